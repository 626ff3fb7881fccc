/*
 * Carries one picture path from pic_path; the getter returns it unchanged.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class ImageInfo extends EmptyModel {

    @SerializedName("pic_path")
    private String picturePath;


    public String getPicturePath() {
        return picturePath;
    }

}
