/*
 * Holds a staff account's login, role, image, printer and fendian details as read by Gson on top
 * of SimpleResponse. Every field is filled only by deserialization except deadDatetime, which also
 * has a setter so callers can replace it after loading. Several Java names differ from their JSON
 * keys (fendian_* become branch*, yuyue_url becomes appointmentUrl), so renaming a field is
 * harmless but changing an annotation value stops that key from being read.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class StaffProfile extends SimpleResponse {
    @SerializedName("pic_zhifubao") private String picZhifubao;
    @SerializedName("pic_weixin") private String picWeixin;
    /**
     * loginId and roleId are ints, so a missing key reads as 0 rather than null.
     */
    @SerializedName("login_id") private int loginId;
    @SerializedName("name") private String name;
    @SerializedName("admin_tel") private String adminTel;
    /**
     * The four numbered picture fields and the head picture are plain strings returned unchanged;
     * nothing here ties them into a list or order.
     */
    @SerializedName("pic_0") private String pic0;
    @SerializedName("pic_1") private String pic1;
    @SerializedName("pic_2") private String pic2;
    @SerializedName("pic_3") private String pic3;
    @SerializedName("pic_head") private String picHead;
    @SerializedName("app_printer_id") private String appPrinterId;
    @SerializedName("role_id") private int roleId;
    @SerializedName("reg_datetime") private String regDatetime;
    @SerializedName("role_name") private String roleName;
    @SerializedName("yuyue_url") private String appointmentUrl;
    @SerializedName("admin_email") private String adminEmail;
    /**
     * Stored as raw text; no date parsing happens in this class.
     */
    @SerializedName("dead_datetime") private String deadDatetime;

    @SerializedName("fendian_id") private int branchId;
    @SerializedName("fendian_name") private String branchName;
    @SerializedName("fendian_address") private String branchAddress;
    @SerializedName("fendian_yuyue_tel") private String branchAppointmentTel;
    @SerializedName("fendian_jianjie") private String branchIntro;

    /**
     * No format check is made; the given string replaces whatever Gson read.
     */
    public void setDeadDatetime(String deadDatetime) {
        this.deadDatetime = deadDatetime;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public String getDeadDatetime() {
        return deadDatetime;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getBranchIntro() {
        return branchIntro;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchAppointmentTel() {
        return branchAppointmentTel;
    }

    public int getLoginId() {
        return loginId;
    }

    public String getName() {
        return name;
    }

    public String getAdminTel() {
        return adminTel;
    }

    public String getPic0() {
        return pic0;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPicZhifubao() {
        return picZhifubao;
    }

    public String getPicHead() {
        return picHead;
    }

    public String getPicWeixin() {
        return picWeixin;
    }

    public String getAppPrinterId() {
        return appPrinterId;
    }

    public String getRegDatetime() {
        return regDatetime;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getAppointmentUrl() {
        return appointmentUrl;
    }
}
