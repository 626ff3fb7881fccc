/*
 * Gson-mapped id and name pair, read-only through its two getters; absent keys leave 0 and null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class Clinic extends EmptyModel {

    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
