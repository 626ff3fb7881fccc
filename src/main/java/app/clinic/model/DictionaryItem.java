/*
 * Maps a dictionary entry's int code and name from JSON; a missing app_code leaves the code at 0.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class DictionaryItem extends EmptyModel {

    @SerializedName("app_code")
    private int appCode;

    @SerializedName("zidian_name")
    private String dictionaryName;


    public int getAppCode() {
        return appCode;
    }


    public String getDictionaryName() {
        return dictionaryName;
    }

}
