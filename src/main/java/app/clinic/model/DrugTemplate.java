/*
 * Describes one drug template read by Gson from the annotated keys; every value is exposed through
 * a getter only and passed through unchanged.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class DrugTemplate extends SimpleResponse {

    @SerializedName("temp_name")
    private String templateName;

    @SerializedName("temp_id")
    private int templateId;

    /**
     * Creation time stays as the server's text; no parsing or time zone handling happens here.
     */
    @SerializedName("create_datetime")
    private String createTime;

    @SerializedName("temp_zhuzhi")
    private String indications;

    @SerializedName("temp_gongxiao")
    private String efficacy;


    public String getCreateTime() {
        return createTime;
    }


    public String getEfficacy() {
        return efficacy;
    }


    public int getTemplateId() {
        return templateId;
    }


    public String getTemplateName() {
        return templateName;
    }


    public String getIndications() {
        return indications;
    }

}
