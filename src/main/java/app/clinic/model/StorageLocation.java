/*
 * Pairs a kufang id with its name, filled by Gson from kufang_id and kufang_name; absent keys
 * leave 0 or null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class StorageLocation extends EmptyModel {
    @SerializedName("kufang_id") private int kufangId;
    @SerializedName("kufang_name") private String kufangName;

    public int getKufangId() {
        return kufangId;
    }

    public String getKufangName() {
        return kufangName;
    }
}
