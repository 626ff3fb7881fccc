/*
 * Schedule entry mapped from JSON. The integer flags qingjia and shangban are turned into
 * booleans, and qingjia is also available raw.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class DoctorSchedule extends EmptyModel {

    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "dor_date")
    private String dorDate;
    @SerializedName(value = "dor_id")
    private int dorId;
    @SerializedName(value = "qingjia")
    private int qingjia;
    @SerializedName(value = "shangban")
    private int shangban;

    public String getDorDate() {
        return dorDate;
    }

    public int getDorId() {
        return dorId;
    }

    public int getId() {
        return id;
    }

    public int getQingjia() {
        return qingjia;
    }

    /**
     * Only the value 1 counts; 0, any other integer or a missing key gives false. isOnDuty applies
     * the same rule to shangban.
     */
    public boolean isOnLeave() {
        return qingjia == 1;
    }

    public boolean isOnDuty() {
        return shangban == 1;
    }
}
