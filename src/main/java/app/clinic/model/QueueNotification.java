/*
 * Holds one queue call parsed by Gson: the doctor, the appointment number and patient, the
 * patient's state, and the text to be spoken. Unlike SimpleResponse, it exposes its success value
 * as the raw String from getSuccess with no "T" test, so callers decide how to read it. Ids and
 * the appointment number are int and read 0 when absent.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     实体类：
 *      {@link #appointmentNo} 预约号 yuyue_no
 *      {@link #doctorId} 医生ID
 *      {@link #notificationId} ID
 *      {@link #patientName} 病人名称
 *      {@link #patientState}
 *      {@link #speakText} 语音内容
 *      {@link #success} 是否操作成功
 * </pre>
 */
public class QueueNotification extends EmptyModel {

    @SerializedName("pat_name")
    private String patientName;

    @SerializedName("pat_state")
    private String patientState;

    @SerializedName("dor_id")
    private int doctorId;

    @SerializedName("speak_text")
    private String speakText;

    @SerializedName("yuyue_no")
    private int appointmentNo;

    @SerializedName("success")
    private String success;

    @SerializedName("id")
    private int notificationId;

    public int getDoctorId() {
        return doctorId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientState() {
        return patientState;
    }

    public String getSpeakText() {
        return speakText;
    }

    public String getSuccess() {
        return success;
    }

    public int getAppointmentNo() {
        return appointmentNo;
    }
}
