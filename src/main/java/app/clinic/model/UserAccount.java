/*
 * Holds a staff account as Gson fills it from the annotated keys and lets callers edit most of it
 * afterwards through setters. Ids and names that come in pairs are stored apart: setDeptId does
 * not change deptName and setRoleId does not change roleName, so the pair can disagree after such
 * a call. userId and disabledFlag have no setter at all.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class UserAccount extends EmptyModel {

    /**
     * With no setter for userId, only parsing fills it; a missing key leaves 0.
     */
    @SerializedName("id")
    private int userId;

    @SerializedName("name")
    private String userName;

    /**
     * Raw int flag with a getter only; no method here turns it into a boolean, and a missing key
     * gives 0.
     */
    @SerializedName("disabled")
    private int disabledFlag;

    @SerializedName("login_name")
    private String loginName;

    @SerializedName("tel")
    private String telephone;

    @SerializedName("sex")
    private String sex;

    /**
     * setTitleId stores any int with no range check.
     */
    @SerializedName("zhicheng_id")
    private int titleId;

    /**
     * Minutes as an int; setConsultMinutes stores any value, including 0 or negatives, without a
     * check.
     */
    @SerializedName("kanzheng_minute")
    private int consultMinutes;

    @SerializedName("dept")
    private int deptId;

    @SerializedName("dept_name")
    private String deptName;

    @SerializedName("role_name")
    private String roleName;

    @SerializedName("role_id")
    private int roleId;

    @SerializedName("people_pic")
    private String photoUrl;

    @SerializedName("jianjie")
    private String introduction;

    @SerializedName("shangchang")
    private String specialty;

    /**
     * Plain text URL; setSignaturePicUrl replaces it without checking its form.
     */
    @SerializedName("qianming_pic_url")
    private String signaturePicUrl;


    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId){this.deptId=deptId;}
    /**
     * Replaces the specialty text as given; null is stored too.
     */
    public void setSpecialty(String s){this.specialty=s;}
    public String getDeptName() {
        return deptName;
    }


    public void setConsultMinutes(int consultMinutes) {
        this.consultMinutes = consultMinutes;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    public int getDisabledFlag() {
        return disabledFlag;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }


    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }


    public String getSpecialty() {
        return specialty;
    }


    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }


    public int getUserId() {
        return userId;
    }


    public String getIntroduction() {
        return introduction;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }


    public int getConsultMinutes() {
        return consultMinutes;
    }


    public String getLoginName() {
        return loginName;
    }


    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }


    public String getUserName() {
        return userName;
    }


    public void setSignaturePicUrl(String signaturePicUrl) {
        this.signaturePicUrl = signaturePicUrl;
    }


    public String getPhotoUrl() {
        return photoUrl;
    }


    public void setSex(String sex) {
        this.sex = sex;
    }


    public String getSignaturePicUrl() {
        return signaturePicUrl;
    }


    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }


    public int getRoleId() {
        return roleId;
    }


    public String getRoleName() {
        return roleName;
    }


    public String getSex() {
        return sex;
    }


    public String getTelephone() {
        return telephone;
    }


    public int getTitleId() {
        return titleId;
    }

}
