/*
 * Maps an id and the xiyi_dinogist text from JSON; the Java field keeps the key's spelling and
 * both are read-only.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class DiagnosisRecord extends EmptyModel {

    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "xiyi_dinogist")
    private String xiyiDinogist;

    public int getId() {
        return id;
    }

    public String getXiyiDinogist() {
        return xiyiDinogist;
    }
}
