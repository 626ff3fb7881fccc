/*
 * Holds a doctor's public profile as Gson fills it from the annotated keys. Values pass through
 * unchanged with getters only, and no method here interprets the sex text, the online flag or the
 * image path.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class DoctorProfile extends EmptyModel {

    @SerializedName("id")
    private int doctorId;

    @SerializedName("name")
    private String doctorName;

    @SerializedName("role_name")
    private String roleName;

    @SerializedName("sex")
    private String sex;

    @SerializedName("dept_name")
    private String deptName;

    @SerializedName("zhicheng_name")
    private String professionalTitle;

    /**
     * Stored as sent; no URL is resolved or checked here.
     */
    @SerializedName("people_pic")
    private String photoUrl;

    @SerializedName("shangchang")
    private String specialty;

    /**
     * Raw int from on_line; nothing here maps its numbers to states, and a missing key gives 0.
     */
    @SerializedName("on_line")
    private int onlineFlag;

    @SerializedName("jianjie")
    private String introduction;


    public String getDeptName() {
        return deptName;
    }


    public int getDoctorId() {
        return doctorId;
    }


    public String getIntroduction() {
        return introduction;
    }


    public String getDoctorName() {
        return doctorName;
    }


    public int getOnlineFlag() {
        return onlineFlag;
    }


    public String getPhotoUrl() {
        return photoUrl;
    }


    public String getRoleName() {
        return roleName;
    }


    public String getSex() {
        return sex;
    }


    public String getSpecialty() {
        return specialty;
    }


    public String getProfessionalTitle() {
        return professionalTitle;
    }

}
