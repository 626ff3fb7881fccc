/*
 * Pairs a country id with its name, filled by Gson from country_id and country_name; a missing id
 * stays 0 and a missing name null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class CountryInfo extends EmptyModel {
    @SerializedName("country_id") private int countryId;
    @SerializedName("country_name") private String countryName;

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }
}
