/*
 * Holds one configuration row of id, code, value and remark from Gson; only the id and value can
 * be changed afterwards through setters, while code and remark stay as deserialized.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class ConfigEntry extends SimpleResponse {
    @SerializedName("CONFIG_id") private String configId;
    @SerializedName("config_code") private String configCode;
    @SerializedName("config_value") private String configValue;
    @SerializedName("remark") private String remark;

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    /**
     * No check is made, so a null or empty value is stored as given.
     */
    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigId() {
        return configId;
    }

    public String getRemark() {
        return remark;
    }

    public String getConfigValue() {
        return configValue;
    }
}
