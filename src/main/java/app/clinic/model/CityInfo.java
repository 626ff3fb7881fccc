/*
 * Pairs a city id with its name, read by Gson from the city_id and city_name keys; an absent key
 * leaves 0 or null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class CityInfo extends EmptyModel {
    @SerializedName("city_id") private int cityId;
    @SerializedName("city_name") private String cityName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
