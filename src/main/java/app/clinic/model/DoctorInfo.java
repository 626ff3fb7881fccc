/*
 * Read-only Gson mapping of a doctor profile made of seven string fields. Each is filled from the
 * JSON key in its annotation and returned unchanged by a matching getter. Nothing is converted or
 * validated, so a key missing from the response makes its getter return null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class DoctorInfo extends EmptyModel {


    /**
     * The JSON names come only from the annotations, so a Java field can be renamed freely while
     * its annotation value stays the same.
     */
    @SerializedName(value = "dor_jianjie")
    private String dorJianjie;
    @SerializedName(value = "dor_pic_path")
    private String dorPicPath;
    @SerializedName(value = "dor_shangchang")
    private String dorShangchang;
    @SerializedName(value = "dor_zhenshi")
    private String dorZhenshi;
    @SerializedName(value = "dor_zhicheng")
    private String dorZhicheng;
    @SerializedName(value = "fendian_pic_0")
    private String fendianPic0;
    @SerializedName(value = "name")
    private String name;

    public String getDorJianjie() {
        return dorJianjie;
    }

    public String getDorPicPath() {
        return dorPicPath;
    }

    public String getDorShangchang() {
        return dorShangchang;
    }

    public String getDorZhenshi() {
        return dorZhenshi;
    }

    public String getDorZhicheng() {
        return dorZhicheng;
    }

    public String getFendianPic0() {
        return fendianPic0;
    }

    public String getName() {
        return name;
    }
}
