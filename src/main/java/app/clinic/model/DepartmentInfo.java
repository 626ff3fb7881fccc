/*
 * Maps a department's "name" and "id" keys; the name is exposed only through the overridden
 * getItemName from NamedItem.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class DepartmentInfo extends NamedItem {

    @SerializedName("name")
    private String departmentName;

    @SerializedName("id")
    private int departmentId;

    public int getDepartmentId() {
        return departmentId;
    }

    @Override
    public String getItemName() {
        return departmentName;
    }
}
