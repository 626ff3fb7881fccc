/*
 * Maps dept_id and dept_name from JSON; getters return them as parsed, with 0 or null when keys
 * are absent.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class Department extends EmptyModel {

    @SerializedName(value = "dept_id")
    private int deptId;
    @SerializedName(value = "dept_name")
    private String deptName;

    public int getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }
}
