/*
 * Process-wide singleton that caches one PatientCard in memory and mirrors it as JSON under a
 * single key in the "PATIENT" store supplied by PrefsStore. getPatient restores the cache lazily
 * from that JSON, and each convenience getter goes through it, returning 0, 0f or an empty string
 * when no patient is stored. clearPatient wipes both the cache and the whole store.
 * logoutAndBroadcast does the same and then announces the change with an app-wide broadcast.
 */
package app.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.clinic.model.PatientCard;
import app.core.BaseApplication;
import app.prefs.PrefsStore;
import com.google.gson.Gson;

public class PatientManager extends PrefsStore {

    private static PatientManager instance;

    private PatientCard patient;

    private PatientManager() {
    }

    /**
     * 获取单例
     *
     * @return instance of the PatientManager
     */
    public static PatientManager getInstance() {
        if (instance == null) {
            synchronized (PatientManager.class) {
                if (instance == null) {
                    instance = new PatientManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null card is rejected with false and the stored patient is left intact. Otherwise the
     * cache is updated first, then the result of the synchronous commit is returned.
     */
    public boolean savePatient(PatientCard patient) {
        if (patient == null) {
            return false;
        }
        this.patient = patient;
        SharedPreferences.Editor editor = getEditor();
        editor.putString("patient_key_id", new Gson().toJson(patient));
        return editor.commit();
    }

    @Override
    protected String prefsName() {
        return "PATIENT";
    }

    /**
     * 清空病人信息
     *
     */
    public boolean clearPatient() {
        patient = null;
        SharedPreferences.Editor editor = getEditor();
        // clear removes every key in this store, not only the patient entry.
        editor.clear();
        return editor.commit();
    }

    public int getPatientId() {
        PatientCard patient = getPatient();
        if (patient != null) {
            return patient.getPatientId();
        }
        return 0;
    }

    public int getPatientType() {
        PatientCard patient = getPatient();
        if (patient != null) {
            return patient.getLoginId();
        }
        return 0;
    }

    public PatientCard getPatient() {
        // Preferences are read only while the cache is null. If nothing is stored, null is
        // returned and the next call reads again.
        if (patient == null) {
            String json = getPref().getString("patient_key_id", "");
            if (!TextUtils.isEmpty(json)) {
                patient = new Gson().fromJson(json, PatientCard.class);
            }
        }
        return patient;

    }

    public String getPatientName() {
        PatientCard patient = getPatient();
        if (patient != null) {
            return patient.getPatientName();
        }
        return "";
    }

    public String getPatientPhone() {
        PatientCard patient = getPatient();
        if (patient != null) {
            return patient.getPayCardNo();
        }
        return "";
    }

    public float getPatientBalance() {
        PatientCard patient = getPatient();
        if (patient != null) {
            return patient.getPayCardAmount();
        }
        return 0f;
    }

    /**
     * A stored patient whose login id is 0 counts as absent, just like having no patient.
     */
    public boolean hasPatient() {
        return getPatientType() != 0;
    }

    /**
     * 登出用户
     */
    public void logoutAndBroadcast(){
        // The store is cleared before the broadcast, so receivers that query this manager already
        // find no patient.
        clearPatient();
        Intent intent = new Intent("com.mk.android.action.ACTION_PAT_LOGIN_STATE_CHANGE");
        BaseApplication.getInstance().sendBroadcast(intent);
    }
}
