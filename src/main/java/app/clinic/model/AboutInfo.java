/*
 * Gson-mapped holder for one text value read from the JSON key "about", exposed read-only.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class AboutInfo extends EmptyModel {

    @SerializedName(value = "about")
    private String about;

    public String getAbout() {
        return about;
    }
}
