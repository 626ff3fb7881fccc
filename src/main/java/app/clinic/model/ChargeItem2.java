/*
 * Holds one charge line that Gson fills from the annotated keys, plus a client-side charged mark.
 * Parsed fields have getters only, while charged can be flipped with setCharged.
 */
package app.clinic.model;

import com.google.gson.annotations.SerializedName;

public class ChargeItem2 extends SimpleResponse {

    @SerializedName("cmis_code_item_name")
    private String itemName;

    @SerializedName("code_item_id")
    private int itemId;

    @SerializedName("dor_name")
    private String doctorName;

    /**
     * Stored as float, so a dose of 0.1 is held as about 0.100000001, not exactly.
     */
    @SerializedName("dos")
    private float dosage;

    /**
     * Left as the server's text; no date parsing happens here.
     */
    @SerializedName("fee_datetime")
    private String feeTime;

    /**
     * A missing sum stays 0.0; the two sums are never compared with each other.
     */
    @SerializedName("fee_sum")
    private double feeSum;

    @SerializedName("fee_sum_price")
    private double feeSumPrice;

    @SerializedName("jianfa_id")
    private int decoctionId;

    @SerializedName("jishu")
    private int count;

    @SerializedName("small_unit")
    private String smallUnit;

    @SerializedName("title")
    private String title;

    /**
     * Has no annotation, so under Gson's default naming a key named charged would fill it;
     * otherwise it starts false.
     */
    private boolean charged;


    public void setCharged(boolean charged){this.charged=charged;}


    public String getItemName() {
        return itemName;
    }


    public int getItemId() {
        return itemId;
    }


    public String getDoctorName() {
        return doctorName;
    }


    public float getDosage() {
        return dosage;
    }


    public String getFeeTime() {
        return feeTime;
    }


    public double getFeeSum() {
        return feeSum;
    }


    public double getFeeSumPrice() {
        return feeSumPrice;
    }


    public int getDecoctionId() {
        return decoctionId;
    }


    public int getCount() {
        return count;
    }


    public String getSmallUnit() {
        return smallUnit;
    }


    public String getTitle() {
        return title;
    }

    public boolean isCharged() {
        return charged;
    }
}
