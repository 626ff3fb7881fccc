/*
 * Maps the yongfa_id and yongfa_name keys, the same two keys UsageMethod binds, to an int and a
 * name.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class Dosage extends EmptyModel {

    @SerializedName("yongfa_id")
    private int dosageId;

    @SerializedName("yongfa_name")
    private String dosageName;


    public int getDosageId() {
        return dosageId;
    }


    public String getDosageName() {
        return dosageName;
    }

}
