/*
 * Pairs a job title's int id with its name, filled by Gson from the zhicheng_id and zhicheng_name
 * keys.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * 职称信息
 */
public class JobTitleInfo extends EmptyModel {

    @SerializedName("zhicheng_id")
    private int jobTitleId;

    @SerializedName("zhicheng_name")
    private String jobTitleName;

    public int getJobTitleId() {
        return jobTitleId;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }
}
