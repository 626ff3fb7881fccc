/*
 * Holds an application configuration record whose fields Gson fills from the annotated JSON keys.
 * It has getters only, so after parsing callers read these values but no method here changes them.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class AppConfig extends EmptyModel {

    /**
     * A missing id leaves this at 0.
     */
    @SerializedName("id")
    private int appId;

    @SerializedName("name")
    private String appName;

    /**
     * Each URL-like field is kept as plain text; nothing here checks or normalises it.
     */
    @SerializedName("database_jiekou")
    private String databaseApiUrl;

    @SerializedName("weixin_zhifu_url")
    private String wechatPayUrl;

    @SerializedName("short_message_id")
    private String smsId;

    @SerializedName("gonggao_text")
    private String noticeText;

    @SerializedName("gonggao_http")
    private String noticeUrl;

    @SerializedName("bofang_url")
    private String playUrl;


    public String getDatabaseApiUrl() {
        return databaseApiUrl;
    }


    public String getPlayUrl() {
        return playUrl;
    }


    public String getNoticeUrl() {
        return noticeUrl;
    }


    public String getNoticeText() {
        return noticeText;
    }


    public int getAppId() {
        return appId;
    }


    public String getAppName() {
        return appName;
    }


    public String getSmsId() {
        return smsId;
    }


    public String getWechatPayUrl() {
        return wechatPayUrl;
    }

}
