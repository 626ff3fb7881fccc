/*
 * Holds one drug line from a template as Gson fills it, plus a selected mark that the client sets.
 * Parsed values have getters only; selected is the one field with a setter.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class DrugItem extends SimpleResponse {

    @SerializedName("code_item_name")
    private String itemName;

    /**
     * Float count, so 2.5 parses as-is while a missing key gives 0.0.
     */
    @SerializedName("code_item_count")
    private float itemCount;

    @SerializedName("temp_jianfa_id")
    private int templateDecoctionId;

    @SerializedName("temp_jianfa_name")
    private String templateDecoctionName;

    @SerializedName("code_item_id")
    private int itemId;

    /**
     * Starts false on a new instance; only setSelected changes it here.
     */
    private boolean selected;


    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public float getItemCount() {
        return itemCount;
    }


    public int getItemId() {
        return itemId;
    }


    public String getItemName() {
        return itemName;
    }


    public int getTemplateDecoctionId() {
        return templateDecoctionId;
    }


    public String getTemplateDecoctionName() {
        return templateDecoctionName;
    }


    public boolean isSelected() {
        return selected;
    }

}
