/*
 * Holds one yuyue date, doctor name and yuyue count from Gson; the date stays an unparsed string
 * and a missing count reads as 0.
 */
package app.clinic.model;

import app.model.EmptyModel;

import com.google.gson.annotations.SerializedName;

public class ReserveEntity extends EmptyModel {
    @SerializedName("yuyue_date")
    private String date;
    @SerializedName("dor_name")
    private String dorName;
    @SerializedName("yuyue_count")
    private int count;

    public String getDate() {
        return date;
    }

    public String getDorName() {
        return dorName;
    }

    public int getCount() {
        return count;
    }
}
