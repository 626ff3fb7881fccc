/*
 * Gives a pinci entry an id, name and quantity from Gson, and returns pinciName from NamedItem's
 * getItemName so code typed against NamedItem reads that name.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class FrequencyItem extends NamedItem {
    @SerializedName("pinci_id") private int pinciId;
    @SerializedName("pinci_name") private String pinciName;
    @SerializedName("shuliang") private int quantity;

    @Override
    public String getItemName() {
        return pinciName;
    }

    public int getPinciId() {
        return pinciId;
    }

    public int getQuantity() {
        return quantity;
    }
}
