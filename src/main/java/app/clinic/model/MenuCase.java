/*
 * Links a menu identifier to a case name and picture path, all strings that Gson fills from the
 * annotated keys and that only getters expose.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class MenuCase extends EmptyModel {

    @SerializedName("menu_name_identi")
    private String menuIdentifier;

    @SerializedName("pic_path")
    private String picturePath;

    @SerializedName("case_name")
    private String caseName;


    public String getCaseName() {
        return caseName;
    }


    public String getMenuIdentifier() {
        return menuIdentifier;
    }


    public String getPicturePath() {
        return picturePath;
    }

}
