/*
 * Sends the app's server requests and routes the values stored under their keys. Each load method
 * builds one request, saves its key in a matching String field and then calls sendRequest. The has
 * methods later compare an incoming key against those fields through matchesKey. replaceValue
 * checks login and secondary visit-record replies as StaffProfile and saves them to UserManager,
 * and checks patient replies as PatientCard and saves them to PatientManager. Login and patient
 * replies also send a state-change broadcast. A field stays null until its load method has run.
 */
package app.notify.handlers;

import android.content.Intent;

import app.net.ApiRequest;
import app.clinic.model.GenericResponse;
import app.clinic.model.SimpleResponse;
import app.clinic.model.PatientCard;
import app.clinic.model.StaffProfile;
import app.manager.PatientManager;
import app.manager.UserManager;
import app.net.request.AllSystemReportRequest;
import app.net.request.BranchListRequest;
import app.net.request.CancelAppointmentRequest;
import app.net.request.ChangePasswordRequest;
import app.net.request.CmisPatRegisterRequest;
import app.net.request.CreateBranchRequest;
import app.net.request.CreateBranchRequest2;
import app.net.request.DorScheduleDetailRequest;
import app.net.request.EcomChargeRequest;
import app.net.request.EcomChargeShortMsgRequest;
import app.net.request.InsertLogRequest;
import app.net.request.LoginPatRequest;
import app.net.request.LoginRequest;
import app.net.request.PatInfoMainRequest;
import app.net.request.SmsCodeRequest;
import app.net.request.SystemFeeReportRequest;
import app.net.request.SystemOtherRequest;
import app.util.ToastUtil2;

public class RequestStore extends app.event.EventSubscriber {

    /**
     * Each field holds the key of the most recent request of one kind. Calling the same load
     * method again overwrites that key.
     */
    private String login;
    private String profile;
    private String visitRecord;
    private String secondaryVisitRecord;
    private String patient;
    private String patientRecord;
    private String patientInfo;
    private String record;
    private String dorSchedule;
    private String order;
    private String schedule;
    private String item;
    private String report;
    private String stockItem;
    private String settings;
    private String catalog;
    private String systemFee;

    /**
     * Sends an EcomChargeShortMsgRequest built from zhifuFlag and keeps its key in item for
     * hasItem.
     */
    public void loadItem(int zhifuFlag) {
        ApiRequest<GenericResponse> request = new EcomChargeShortMsgRequest(zhifuFlag);
        this.item = request.getKey();
        this.sendRequest(request);
    }

    /**
     * Sends an EcomChargeRequest for one patient, cash amount, zhifu value and paiban detail id,
     * and stores its key in record.
     */
    public void loadRecord(int patientId, double cash, String zhifu, int paibanDetailId) {
        ApiRequest<GenericResponse> request = new EcomChargeRequest(patientId, cash, zhifu, paibanDetailId);
        this.record = request.getKey();
        this.sendRequest(request);
    }

    public void loadDorSchedule(int dorId, int paibanId) {
        ApiRequest<GenericResponse> request = new DorScheduleDetailRequest(dorId, paibanId);
        this.dorSchedule = request.getKey();
        this.sendRequest(request);
    }

    /**
     * Sends a CancelAppointmentRequest and stores its key in stockItem, so hasStockItem identifies
     * that reply.
     */
    public void loadStockItem(int branchId, int scheduleId, String remark) {
        ApiRequest<GenericResponse> request = new CancelAppointmentRequest(branchId, scheduleId, remark);
        this.stockItem = request.getKey();
        this.sendRequest(request);
    }

    /**
     * Sends a ChangePasswordRequest with the three password strings as given, and stores its key
     * in report.
     */
    public void loadReport(String oldPassword, String newPassword, String confirmPassword) {
        ApiRequest<GenericResponse> request = new ChangePasswordRequest(oldPassword, newPassword, confirmPassword);
        this.report = request.getKey();
        this.sendRequest(request);
    }

    public void loadPatientInfo(String loginId, String clinicName,
                                String telephone, String picPath,
                                String email) {
        ApiRequest<GenericResponse> request = new CreateBranchRequest(loginId, clinicName, telephone, picPath, email);
        this.patientInfo = request.getKey();
        this.sendRequest(request);
    }

    /**
     * Sends a CmisPatRegisterRequest with the six strings in the order received, and keeps its key
     * in patientRecord.
     */
    public void loadPatientRecord(String clinicName, String clinicJieshao,
                                  String email, String telephone,
                                  String etcInfo, String picPath) {
        ApiRequest<GenericResponse> request = new CmisPatRegisterRequest(clinicName, clinicJieshao, email, telephone, etcInfo, picPath);
        this.patientRecord = request.getKey();
        this.sendRequest(request);
    }

    /**
     * Sends a CreateBranchRequest2 with the fifteen strings in the order received. patientReport
     * only decides which field stores the key. If it is true, the key goes to visitRecord and is
     * matched by hasVisitRecord. If it is false, the key goes to secondaryVisitRecord, whose
     * replies replaceValue handles like login replies.
     */
    public void loadVisitRecord(String clinicName, String clinicJieshao,
                                String email, String clinicAddress,
                                String picPath0, String picPath1,
                                String picPath2, String picPath3,
                                String shenfenId, String zhuguan, String jianchaKey,
                                String bingcheng, String bingli, String huayan, String zhenduan,
                                boolean patientReport) {
        ApiRequest<GenericResponse> request = new CreateBranchRequest2(clinicName, clinicJieshao,
                email, clinicAddress,
                picPath0, picPath1,
                picPath2, picPath3,
                shenfenId, zhuguan, jianchaKey,
                bingcheng, bingli, huayan, zhenduan);
        String key = request.getKey();
        if(patientReport) {
            this.visitRecord = key;
        } else {
            this.secondaryVisitRecord = key;
        }
        this.sendRequest(request);
    }

    public void loadCatalog() {
        ApiRequest<GenericResponse> request = new PatInfoMainRequest();
        this.catalog = request.getKey();
        this.sendRequest(request);
    }

    public void loadSystemFee(String beginDatetime, String endDatetime) {
        ApiRequest<GenericResponse> request = new SystemFeeReportRequest(beginDatetime, endDatetime);
        this.systemFee = request.getKey();
        this.sendRequest(request);
    }

    /**
     * Delegates unchanged; replaceValue calls it to store a failed reply under its key.
     */
    @Override
    public boolean putValue(String key, Object value) {
        return super.putValue(key, value);
    }

    public void loadSettings() {
        ApiRequest<GenericResponse> request = new BranchListRequest();
        this.settings = request.getKey();
        this.sendRequest(request);
    }

    /**
     * The key is read but not kept, so no field or has method tracks the reply to this request.
     */
    public void submitForm(String formData, String token) {
        ApiRequest<GenericResponse> request = new InsertLogRequest(formData, token);
        request.getKey();
        this.sendRequest(request);
    }

    /**
     * A value under a login or secondary visit-record key must be a GenericResponse whose result
     * is a StaffProfile, or the casts throw ClassCastException. For patient keys the result must
     * be a PatientCard instead. A null value skips these checks and goes straight to the base
     * store.
     */
    @Override
    public boolean replaceValue(String key, Object value) {
        if(hasLogin(key) || hasSecondaryVisitRecord(key)) {
            if(value != null) {
                GenericResponse r = (GenericResponse) value;
                StaffProfile result = (StaffProfile) r.getResult();
                // A missing result shows a toast and still falls through to the base replaceValue
                // and the broadcast.
                if(result == null) {
                    ToastUtil2.showToast("提交错误,请重试");
                } else {
                    SimpleResponse en = result;
                    // The error message is replaced by the result string before the success test,
                    // so both outcomes carry it.
                    r.setErrorMessage(en.getResultString());
                    // The profile is saved first, so USER_INFO_CHANGE is published only after
                    // UserManager holds it.
                    if(en.isSuccess()) {
                        UserManager.getInstance().saveUser(result);
                        publish("USER_INFO_CHANGE", en);
                    } else {
                        // On failure the reply is stored through putValue and false is returned at
                        // once, which skips super.replaceValue and the broadcast.
                        putValue(key, r);
                        return false;
                    }
                }
            }
        } else if(hasPatient(key)) {
            if(value != null) {
                GenericResponse r = (GenericResponse) value;
                // Patient replies follow the same three outcomes. A null result shows a toast,
                // success saves to PatientManager and publishes PAT_INFO_CHANGE, and failure
                // stores the reply through putValue and returns false.
                PatientCard patient = (PatientCard) r.getResult();
                if(patient == null) {
                    ToastUtil2.showToast("提交错误,请重试");
                } else {
                    SimpleResponse en = patient;
                    r.setErrorMessage(en.getResultString());
                    if(en.isSuccess()) {
                        PatientManager.getInstance().savePatient(patient);
                        publish("PAT_INFO_CHANGE", en);
                    } else {
                        putValue(key, r);
                        return false;
                    }
                }
            }
        }
        // Reached on success, on a null result, on a null value, or for any other key; the base
        // store's result becomes this method's return value.
        boolean result = super.replaceValue(key, value);
        // Only login and patient keys broadcast, and only after the base store. Secondary
        // visit-record keys send no broadcast, even though they are handled as StaffProfile above.
        if (hasLogin(key)) {
            getContext().sendBroadcast(new Intent("com.mk.android.action.ACTION_USER_LOGIN_STATE_CHANGE"));
        } else if (hasPatient(key)) {
            getContext().sendBroadcast(new Intent("com.mk.android.action.ACTION_PAT_LOGIN_STATE_CHANGE"));
        }
        return result;
    }

    public void loadProfile(String branchId) {
        ApiRequest<GenericResponse> request = new AllSystemReportRequest(branchId);
        this.profile = request.getKey();
        this.sendRequest(request);
    }

    /**
     * Storing the key in login makes hasLogin match the reply, which replaceValue then saves to
     * UserManager on success.
     */
    public void login(String loginName, String password) {
        ApiRequest<GenericResponse> request = new LoginRequest(loginName, password);
        this.login = request.getKey();
        this.sendRequest(request);
    }

    public void loadOrder(String userId) {
        ApiRequest<GenericResponse> request = new SystemOtherRequest(userId);
        this.order = request.getKey();
        this.sendRequest(request);
    }

    /**
     * The key stored in patient sends the reply to the PatientCard branch of replaceValue.
     */
    public void loadPatient(String clinicName, String telephone) {
        ApiRequest<GenericResponse> request = new LoginPatRequest(clinicName, telephone);
        this.patient = request.getKey();
        this.sendRequest(request);
    }

    public void loadSchedule(String telphone, String code) {
        ApiRequest<GenericResponse> request = new SmsCodeRequest(telphone, code);
        this.schedule = request.getKey();
        this.sendRequest(request);
    }

    /**
     * Each has method reports whether key matches the stored key of its kind, as decided by
     * matchesKey.
     */
    public boolean hasProfile(String key) {
        return matchesKey(key, profile);
    }

    public boolean hasStockItem(String key) {
        return matchesKey(key, stockItem);
    }

    public boolean hasVisitRecord(String key) {
        return matchesKey(key, visitRecord);
    }

    public boolean hasSecondaryVisitRecord(String key) {
        return matchesKey(key, secondaryVisitRecord);
    }

    public boolean hasDorSchedule(String key) {
        return matchesKey(key, dorSchedule);
    }

    public boolean hasSettings(String key) {
        return matchesKey(key, settings);
    }

    public boolean hasOrder(String key) {
        return matchesKey(key, order);
    }

    public boolean hasLogin(String key) {
        return matchesKey(key, login);
    }

    public boolean hasSystemFee(String key) {
        return matchesKey(key, systemFee);
    }

    public boolean hasCatalog(String key) {
        return matchesKey(key, catalog);
    }

    public boolean hasPatient(String key) {
        return matchesKey(key, patient);
    }

    public boolean hasPatientRecord(String key) {
        return matchesKey(key, patientRecord);
    }

    public boolean hasRecord(String key) {
        return matchesKey(key, record);
    }

    public boolean hasItem(String key) {
        return matchesKey(key, item);
    }

    public boolean hasPatientInfo(String key) {
        return matchesKey(key, patientInfo);
    }

    public boolean hasSchedule(String key) {
        return matchesKey(key, schedule);
    }

    public boolean hasReport(String key) {
        return matchesKey(key, report);
    }
}
