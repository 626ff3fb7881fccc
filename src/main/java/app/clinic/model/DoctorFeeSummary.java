/*
 * Holds one doctor's fee totals as delivered by Gson: name, id, summed fee, patient count and the
 * fee_zhekou amount, all returned unchanged with no arithmetic here.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class DoctorFeeSummary extends EmptyModel {
    @SerializedName("dor_name") private String dorName;
    @SerializedName("dor_id") private int dorId;
    @SerializedName("fee_sum") private double feeSum;
    @SerializedName("pat_count") private int patCount;
    /**
     * Kept apart from feeSum; neither value is derived from the other in this class.
     */
    @SerializedName("fee_zhekou") private double feeZhekou;

    public double getFeeZhekou() {
        return feeZhekou;
    }

    public String getDorName() {
        return dorName;
    }

    public int getDorId() {
        return dorId;
    }

    public double getFeeSum() {
        return feeSum;
    }

    public int getPatCount() {
        return patCount;
    }
}
