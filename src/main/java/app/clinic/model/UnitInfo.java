/*
 * Pairs a unit id with its name from the unit_id and unit_name keys via Gson; missing keys leave 0
 * or null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class UnitInfo extends EmptyModel {
    @SerializedName("unit_id") private int unitId;
    @SerializedName("unit_name") private String unitName;

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }
}
