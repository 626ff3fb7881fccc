/*
 * Sends clinic API requests, one load method per request type, and remembers the key of each
 * type's latest request so the matches methods can later tell whether a response key belongs to
 * it. Every load method builds its request, stores request.getKey() in one string field and then
 * calls the inherited sendRequest, so a field holds a key only after its load method has run, and
 * each new call replaces the previous key. The matches methods hand an incoming key and one stored
 * field to the inherited matchesKey. Matcher names and field names do not line up, so each
 * matcher's comment names the load method whose key it reads. replaceValue hooks the inherited
 * response path so a successful loadCharge result is also published.
 */
package app.notify.handlers;

import app.net.request.PrescriptionDetailRequest;
import app.net.request.PatShortMessageHistoryRequest;
import app.net.request.PatDiagnosisHistoryRequest;
import app.net.request.AppointmentByDateRequest;
import app.net.request.ChargeFindRequest;
import app.net.request.PatChargePrintRequest;
import app.net.request.PatDiagnosisAllRequest;
import app.net.request.ScheduleLeaveRequest;
import app.net.request.AlterZhenjinRequest;
import app.net.request.DoctorRegistrationRequest;
import app.net.request.PatientCardMoneyRequest;
import app.net.request.DoctorPerformanceDetailRequest;
import app.net.request.PatientHistoryLogRequest;
import app.net.request.CodeItemListRequest;
import app.net.request.AlterPatientAddressRequest;
import app.net.request.PatientChargeHistoryRequest;
import app.net.request.ChargeRequest;
import app.net.request.DailyReportRequest;
import app.net.request.PatientMessageRequest;
import app.net.request.JianfaRequest;
import app.net.request.DoctorAppointmentRequest;
import app.net.request.InsertPrescriptionDetailRequest;
import app.net.request.MyPatientsRequest;
import app.net.request.PatientPrescriptionDetailRequest;
import app.net.request.DoctorPerformanceRequest;
import app.net.request.InsertPrescriptionTempRequest;
import app.net.request.PatientPrescriptionNoRequest;
import app.net.request.GuahaoHistoryRequest;
import app.net.request.AllAppointmentsRequest;
import app.net.request.AppointmentScreenUpdateRequest;
import app.net.request.PrescriptionTempDetailRequest;
import app.net.request.PatientAppointmentHistoryRequest;
import app.net.request.SetDetailsRequest;
import app.net.request.ChargeShortMessageRequest;
import app.net.request.ScreenListRequest;
import app.net.request.PatientCasePicRequest;
import app.net.request.ChargeFeeStatusRequest;
import app.net.request.DoctorScreenRequest;
import app.net.request.GuahaoHistoryByLoginRequest;
import app.net.request.DorWorkRequest;
import app.net.request.PatHistoryHuifangRequest;
import app.net.request.ChufangTempRequest;
import app.net.request.YijiFindRequest;
import app.net.request.DoctorInsertPicRequest;
import app.net.request.PatHistoryFeeYbRequest;
import app.net.request.InsertYuyueRequest;
import app.net.request.YijiDoRequest;
import app.net.request.FindPatRequest;
import app.net.request.PatHistoryCardJifenRequest;
import app.net.request.PaibanDetailUpdateRequest;
import app.net.request.PatRegisterRequest;
import app.net.request.PatientCardHistoryRequest;
import app.request.DorAppointmentRequest;
import app.net.ApiRequest;
import app.event.EventSubscriber;
import app.clinic.model.GenericResponse;
import app.clinic.model.SimpleResponse;
import app.manager.UserManager;

public class RequestHandler extends EventSubscriber {
    private String chargeToken;

    /**
     * Tests against the key from loadPatientPrescriptionDetail, held in orderHint.
     */
    public boolean matchesChargeToken(String key) {
        return matchesKey(key, orderHint);
    }

    private String chargeStatus;

    /**
     * Tests against the key from loadPrescriptionTempDetail, held in orderRegion.
     */
    public boolean matchesChargeStatus(String key) {
        return matchesKey(key, orderRegion);
    }

    private String chargeAmount;

    /**
     * Tests against the key from loadScreenList, held in chargeAccount.
     */
    public boolean matchesChargeAmount(String key) {
        return matchesKey(key, chargeAccount);
    }

    private String chargeDetail;

    /**
     * Tests against the key from loadGuahaoHistoryByLogin, held in orderLimit.
     */
    public boolean matchesChargeDetail(String key) {
        return matchesKey(key, orderLimit);
    }

    private String chargeOwner;

    /**
     * Tests against the key from loadPatientCasePic, held in orderSource.
     */
    public boolean matchesChargeOwner(String key) {
        return matchesKey(key, orderSource);
    }

    private String chargeRef;

    /**
     * Tests against the key from loadPatHistoryHuifang, held in orderCount.
     */
    public boolean matchesChargeRef(String key) {
        return matchesKey(key, orderCount);
    }

    private String chargeNote;

    /**
     * Tests against the key from loadDoctorInsertPic, held in orderBranch.
     */
    public boolean matchesChargeNote(String key) {
        return matchesKey(key, orderBranch);
    }

    private String chargeCode;

    /**
     * Tests against the key from loadInsertYuyue, held in chargeDescription.
     */
    public boolean matchesChargeCode(String key) {
        return matchesKey(key, chargeDescription);
    }

    private String chargeDate;

    /**
     * Tests against the key from loadPatHistoryCardJifen, held in chargeStatus.
     */
    public boolean matchesChargeDate(String key) {
        return matchesKey(key, chargeStatus);
    }

    private String chargeTerm;

    /**
     * Tests against the key from loadPrescriptionDetail, held in chargeKind.
     */
    public boolean matchesChargeTerm(String key) {
        return matchesKey(key, chargeKind);
    }

    private String chargeLabel;

    /**
     * Tests against chargeCurrency, which both loadDorAppointment and loadAppointmentByDate write,
     * so it holds the key of whichever of the two ran last.
     */
    public boolean matchesChargeLabel(String key) {
        return matchesKey(key, chargeCurrency);
    }

    private String chargeDescription;

    /**
     * Tests against the key from loadPatDiagnosisAll, held in chargeSource.
     */
    public boolean matchesChargeDescription(String key) {
        return matchesKey(key, chargeSource);
    }

    private String chargeRegion;

    /**
     * Tests against the key from loadAlterZhenjin, held in orderItems.
     */
    public boolean matchesChargeRegion(String key) {
        return matchesKey(key, orderItems);
    }

    private String chargeAccount;

    /**
     * Tests against the key from loadAlterPatientAddress, held in orderTerms.
     */
    public boolean matchesChargeAccount(String key) {
        return matchesKey(key, orderTerms);
    }

    private String chargeBranch;

    /**
     * Tests against the key from loadDoctorAppointment, held in chargeDate.
     */
    public boolean matchesChargeBranch(String key) {
        return matchesKey(key, chargeDate);
    }

    private String chargeSerial;

    /**
     * Tests against the key from loadMyPatients, held in chargeResultCode.
     */
    public boolean matchesChargeSerial(String key) {
        return matchesKey(key, chargeResultCode);
    }

    private String chargeLimit;

    /**
     * Tests against the key from loadDoctorPerformance, held in orderLabel.
     */
    public boolean matchesChargeLimit(String key) {
        return matchesKey(key, orderLabel);
    }

    private String chargeRank;

    /**
     * Tests against the key from loadAllAppointments, held in chargeHint.
     */
    public boolean matchesChargeRank(String key) {
        return matchesKey(key, chargeHint);
    }

    private String chargeMode;

    /**
     * Tests against the key from loadPatientAppointmentHistory, held in orderCode.
     */
    public boolean matchesChargeMode(String key) {
        return matchesKey(key, orderCode);
    }

    private String chargeKind;

    /**
     * Tests against the key from loadPatShortMessageHistory, held in orderKind.
     */
    public boolean matchesChargeKind(String key) {
        return matchesKey(key, orderKind);
    }

    private String chargeResultCode;

    /**
     * Tests against the key from loadChargeFind, held in chargeCode.
     */
    public boolean matchesChargeResultCode(String key) {
        return matchesKey(key, chargeCode);
    }

    private String chargeSource;

    /**
     * Tests against the key from loadPatChargePrint, held in orderChannel.
     */
    public boolean matchesChargeSource(String key) {
        return matchesKey(key, orderChannel);
    }

    private String chargeReceipt;

    /**
     * Tests against the key from loadScheduleLeave, held in chargeSerial.
     */
    public boolean matchesChargeReceipt(String key) {
        return matchesKey(key, chargeSerial);
    }

    private String chargeTarget;

    /**
     * Tests against the key from loadDoctorRegistration, held in orderDetail.
     */
    public boolean matchesChargeTarget(String key) {
        return matchesKey(key, orderDetail);
    }

    private String chargeMemo;

    /**
     * Tests against the key from loadDailyReport, held in chargeNote.
     */
    public boolean matchesChargeMemo(String key) {
        return matchesKey(key, chargeNote);
    }

    private String chargeTag;

    /**
     * Tests against the key from loadInsertPrescriptionTemp, held in orderSummary.
     */
    public boolean matchesChargeTag(String key) {
        return matchesKey(key, orderSummary);
    }

    private String chargeHint;

    private String chargeSignature;

    private String chargeCurrency;

    private String orderId;

    private String orderNumber;

    private String orderDetail;

    private String orderTotal;

    private String orderStatus;

    private String orderOwner;

    private String orderItems;

    private String orderTerms;

    private String orderSummary;

    public boolean matchesOrderSummary(String key) {
        return matchesKey(key, orderOwner);
    }

    private String orderRegion;

    /**
     * Tests against the key from loadPatientCardHistory, held in chargeRef.
     */
    public boolean matchesOrderRegion(String key) {
        return matchesKey(key, chargeRef);
    }

    private String orderRef;

    /**
     * Tests against the key from loadPatientCardMoney, held in chargeToken.
     */
    public boolean matchesOrderRef(String key) {
        return matchesKey(key, chargeToken);
    }

    private String orderLabel;

    /**
     * Tests against the key from loadPatientHistoryLog, held in chargeOwner.
     */
    public boolean matchesOrderLabel(String key) {
        return matchesKey(key, chargeOwner);
    }

    private String orderNote;

    /**
     * Tests against the key from loadPatientChargeHistory, held in orderMode.
     */
    public boolean matchesOrderNote(String key) {
        return matchesKey(key, orderMode);
    }

    private String orderCount;

    /**
     * Tests against the key from loadCharge, held in orderNote; replaceValue relies on this test
     * to pick out charge responses.
     */
    public boolean matchesOrderCount(String key) {
        return matchesKey(key, orderNote);
    }

    private String orderBranch;

    /**
     * Tests against the key from loadPatientMessage, held in chargeAmount.
     */
    public boolean matchesOrderBranch(String key) {
        return matchesKey(key, chargeAmount);
    }

    private String orderCode;

    /**
     * Tests against the key from loadInsertPrescriptionDetail, held in chargeTarget.
     */
    public boolean matchesOrderCode(String key) {
        return matchesKey(key, chargeTarget);
    }

    private String orderMode;

    /**
     * Tests against the key from loadPatientPrescriptionNo, held in orderTag.
     */
    public boolean matchesOrderMode(String key) {
        return matchesKey(key, orderTag);
    }

    private String orderKind;

    /**
     * Tests against the key from loadDorWork, held in chargeLabel.
     */
    public boolean matchesOrderKind(String key) {
        return matchesKey(key, chargeLabel);
    }

    private String orderLimit;

    /**
     * Tests against the key from loadYijiFind, held in chargeMemo.
     */
    public boolean matchesOrderLimit(String key) {
        return matchesKey(key, chargeMemo);
    }

    private String orderChannel;

    /**
     * Tests against the key from loadFindPat, held in chargeSignature.
     */
    public boolean matchesOrderChannel(String key) {
        return matchesKey(key, chargeSignature);
    }

    private String orderFlag;

    /**
     * Tests against the key from loadDoctorPerformanceDetail, held in orderRef.
     */
    public boolean matchesOrderFlag(String key) {
        return matchesKey(key, orderRef);
    }

    private String orderSource;

    /**
     * Tests against the key from loadCodeItemList, held in orderStatus.
     */
    public boolean matchesOrderSource(String key) {
        return matchesKey(key, orderStatus);
    }

    private String orderTag;

    /**
     * Tests against the key from loadJianfa, held in orderTotal.
     */
    public boolean matchesOrderTag(String key) {
        return matchesKey(key, orderTotal);
    }

    private String orderHint;

    /**
     * Tests against the key from loadGuahaoHistory, held in orderId.
     */
    public boolean matchesOrderHint(String key) {
        return matchesKey(key, orderId);
    }

    /**
     * Its key is tested by matchesOrderCode; a second call overwrites it, so that matcher then
     * tests only the newer key.
     */
    public void loadInsertPrescriptionDetail(String order_id, String fee_id, String fe_id, String prescription_no, String inst_info) {
        ApiRequest<GenericResponse> request = new InsertPrescriptionDetailRequest(order_id, fee_id, fe_id, prescription_no, inst_info);
        chargeTarget = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderBranch.
     */
    public void loadPatientMessage(int user_id) {
        ApiRequest<GenericResponse> request = new PatientMessageRequest(user_id);
        chargeAmount = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeOwner.
     */
    public void loadPatientCasePic(int user_id) {
        ApiRequest<GenericResponse> request = new PatientCasePicRequest(user_id);
        orderSource = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderHint.
     */
    public void loadGuahaoHistory(String guahao_id) {
        ApiRequest<GenericResponse> request = new GuahaoHistoryRequest(guahao_id);
        orderId = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeNote.
     */
    public void loadDoctorInsertPic(int user_id, int status, String pic_url) {
        ApiRequest<GenericResponse> request = new DoctorInsertPicRequest(user_id, status, pic_url);
        orderBranch = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeToken.
     */
    public void loadPatientPrescriptionDetail(String prescription_id) {
        ApiRequest<GenericResponse> request = new PatientPrescriptionDetailRequest(prescription_id);
        orderHint = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeAccount.
     */
    public void loadAlterPatientAddress(String user_id, String lxr, String lxfs) {
        ApiRequest<GenericResponse> request = new AlterPatientAddressRequest(user_id, lxr, lxfs);
        orderTerms = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderLabel.
     */
    public void loadPatientHistoryLog(int user_id) {
        ApiRequest<GenericResponse> request = new PatientHistoryLogRequest(user_id);
        chargeOwner = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeLimitAlt.
     */
    public void loadPaibanDetailUpdate(int schedule_id, int reg_number, int is_registered) {
        ApiRequest<GenericResponse> request = new PaibanDetailUpdateRequest(schedule_id, reg_number, is_registered);
        chargeLimit = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeBranchAlt.
     */
    public void loadChufangTemp(String doctor_id) {
        ApiRequest<GenericResponse> request = new ChufangTempRequest(doctor_id);
        chargeBranch = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderChannel.
     */
    public void loadFindPat(String key) {
        ApiRequest<GenericResponse> request = new FindPatRequest(key);
        chargeSignature = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeTermAlt.
     */
    public void loadDoctorScreen(String doctor_id, String user_id, String doctor_name) {
        ApiRequest<GenericResponse> request = new DoctorScreenRequest(doctor_id, user_id, doctor_name);
        chargeTerm = request.getKey();
        sendRequest(request);
    }

    /**
     * Tests against the key from loadPatRegister, held in orderNumber.
     */
    public boolean matchesOrderTerms(String key) {
        return matchesKey(key, orderNumber);
    }

    /**
     * Its key is tested by matchesChargeBranch.
     */
    public void loadDoctorAppointment(String yuyue_date, String shiduan_code) {
        ApiRequest<GenericResponse> request = new DoctorAppointmentRequest(yuyue_date, shiduan_code);
        chargeDate = request.getKey();
        sendRequest(request);
    }

    /**
     * Takes no arguments; its key is tested by matchesChargeSerial.
     */
    public void loadMyPatients() {
        ApiRequest<GenericResponse> request = new MyPatientsRequest();
        chargeResultCode = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeCode.
     */
    public void loadInsertYuyue(String it_date, String app_id, String app_name, String app_tel, int doctor_id, int subject_id, String symptomDesc, int other, int buyiao, String machineId) {
        ApiRequest<GenericResponse> request = new InsertYuyueRequest(it_date, app_id, app_name, app_tel, doctor_id, subject_id, symptomDesc, other, buyiao, machineId);
        chargeDescription = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeRank.
     */
    public void loadAllAppointments(String yuyue_date, String start, String end) {
        ApiRequest<GenericResponse> request = new AllAppointmentsRequest(yuyue_date, start, end);
        chargeHint = request.getKey();
        sendRequest(request);
    }

    /**
     * Tests against the key from loadAppointmentScreenUpdate, held in chargeRegion.
     */
    public boolean matchesChargeHint(String key) {
        return matchesKey(key, chargeRegion);
    }

    /**
     * Tests against the key from loadSetDetails, held in chargeReceipt.
     */
    public boolean matchesChargeCurrency(String key) {
        return matchesKey(key, chargeReceipt);
    }

    /**
     * Its key is tested by matchesChargeDate.
     */
    public void loadPatHistoryCardJifen(int user_id) {
        ApiRequest<GenericResponse> request = new PatHistoryCardJifenRequest(user_id);
        chargeStatus = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key goes to chargeCurrency, tested by matchesChargeLabel; loadAppointmentByDate writes
     * the same field, so calling it afterwards replaces this key.
     */
    public void loadDorAppointment(String yuyue_date, String shiduan_code, String type) {
        ApiRequest<GenericResponse> request = new DorAppointmentRequest(yuyue_date, shiduan_code, type);
        chargeCurrency = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderRegion.
     */
    public void loadPatientCardHistory(int user_id) {
        ApiRequest<GenericResponse> request = new PatientCardHistoryRequest(user_id);
        chargeRef = request.getKey();
        sendRequest(request);
    }

    /**
     * Tests against the key from loadChargeShortMessage, held in chargeMode.
     */
    public boolean matchesChargeModeAlt(String key) {
        return matchesKey(key, chargeMode);
    }

    /**
     * Its key is tested by matchesOrderMode.
     */
    public void loadPatientPrescriptionNo(int user_id) {
        ApiRequest<GenericResponse> request = new PatientPrescriptionNoRequest(user_id);
        orderTag = request.getKey();
        sendRequest(request);
    }

    /**
     * Tests against the key from loadChargeFeeStatus, held in chargeRank.
     */
    public boolean matchesChargeRankAlt(String key) {
        return matchesKey(key, chargeRank);
    }

    /**
     * Its key is tested by matchesChargeTagAlt.
     */
    public void loadYijiDo(int guahao_id, int department_id, String doctor_id) {
        ApiRequest<GenericResponse> request = new YijiDoRequest(guahao_id, department_id, doctor_id);
        chargeTag = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeDetailAlt.
     */
    public void loadPatHistoryFeeYb(int user_id) {
        ApiRequest<GenericResponse> request = new PatHistoryFeeYbRequest(user_id);
        chargeDetail = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeRef.
     */
    public void loadPatHistoryHuifang(int user_id) {
        ApiRequest<GenericResponse> request = new PatHistoryHuifangRequest(user_id);
        orderCount = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderFlag.
     */
    public void loadDoctorPerformanceDetail(String begin_date, String end_date) {
        ApiRequest<GenericResponse> request = new DoctorPerformanceDetailRequest(begin_date, end_date);
        orderRef = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeDetail.
     */
    public void loadGuahaoHistoryByLogin(int guahao_id) {
        ApiRequest<GenericResponse> request = new GuahaoHistoryByLoginRequest(guahao_id);
        orderLimit = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeTerm.
     */
    public void loadPrescriptionDetail(String prescription_no) {
        ApiRequest<GenericResponse> request = new PrescriptionDetailRequest(prescription_no);
        chargeKind = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderCount, which replaceValue uses to publish a successful
     * charge result.
     */
    public void loadCharge(String order_id, String fee_id, String pay_amount, String trans_no, String pay_type_id) {
        ApiRequest<GenericResponse> request = new ChargeRequest(order_id, fee_id, pay_amount, trans_no, pay_type_id);
        orderNote = request.getKey();
        sendRequest(request);
    }

    /**
     * Tests against the key from loadPatHistoryFeeYb, held in chargeDetail.
     */
    public boolean matchesChargeDetailAlt(String key) {
        return matchesKey(key, chargeDetail);
    }

    /**
     * Its key is tested by matchesChargeAmount.
     */
    public void loadScreenList(int area_id, String start, String end) {
        ApiRequest<GenericResponse> request = new ScreenListRequest(area_id, start, end);
        chargeAccount = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeStatus.
     */
    public void loadPrescriptionTempDetail(int prescription_temp_id) {
        ApiRequest<GenericResponse> request = new PrescriptionTempDetailRequest(prescription_temp_id);
        orderRegion = request.getKey();
        sendRequest(request);
    }

    /**
     * Takes no arguments; its key is tested by matchesOrderTag.
     */
    public void loadJianfa() {
        ApiRequest<GenericResponse> request = new JianfaRequest();
        orderTotal = request.getKey();
        sendRequest(request);
    }

    /**
     * Takes no arguments; its key is tested by matchesOrderSource.
     */
    public void loadCodeItemList() {
        ApiRequest<GenericResponse> request = new CodeItemListRequest();
        orderStatus = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeKind.
     */
    public void loadPatShortMessageHistory(String phone, int flag) {
        ApiRequest<GenericResponse> request = new PatShortMessageHistoryRequest(phone, flag);
        orderKind = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeMode.
     */
    public void loadPatientAppointmentHistory(String id, int flag) {
        ApiRequest<GenericResponse> request = new PatientAppointmentHistoryRequest(id, flag);
        orderCode = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeMemo.
     */
    public void loadDailyReport(String machineId, String start, String end) {
        ApiRequest<GenericResponse> request = new DailyReportRequest(machineId, start, end);
        chargeNote = request.getKey();
        sendRequest(request);
    }

    /**
     * Shares chargeCurrency and matchesChargeLabel with loadDorAppointment; whichever of the two
     * runs last owns the stored key.
     */
    public void loadAppointmentByDate(String it_date, String week, String machineId) {
        ApiRequest<GenericResponse> request = new AppointmentByDateRequest(it_date, week, machineId);
        chargeCurrency = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderNote.
     */
    public void loadPatientChargeHistory(int user_id) {
        ApiRequest<GenericResponse> request = new PatientChargeHistoryRequest(user_id);
        orderMode = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeHint.
     */
    public void loadAppointmentScreenUpdate(String fee_id, int area_id, int status) {
        ApiRequest<GenericResponse> request = new AppointmentScreenUpdateRequest(fee_id, area_id, status);
        chargeRegion = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeTag.
     */
    public void loadInsertPrescriptionTemp(String inst_info, String lc, String prescription_code, String prescription_desc, String einame, String sh, String inst_name, String drug_code, String cat, String orgflag, String he, int pl) {
        // The current user type from UserManager goes in as the first request argument, ahead of
        // the twelve prescription values.
        ApiRequest<GenericResponse> request = new InsertPrescriptionTempRequest(UserManager.getInstance().getUserType(), inst_info, lc, prescription_code, prescription_desc, einame, sh, inst_name, drug_code, cat, orgflag, he, pl);
        orderSummary = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderFlagAlt.
     */
    public void loadPatDiagnosisHistory(int user_id) {
        ApiRequest<GenericResponse> request = new PatDiagnosisHistoryRequest(user_id);
        orderFlag = request.getKey();
        sendRequest(request);
    }

    /**
     * Tests against the key from loadPatDiagnosisHistory, held in orderFlag.
     */
    public boolean matchesOrderFlagAlt(String key) {
        return matchesKey(key, orderFlag);
    }

    /**
     * Its key is tested by matchesChargeDescription.
     */
    public void loadPatDiagnosisAll(String prescription_no) {
        ApiRequest<GenericResponse> request = new PatDiagnosisAllRequest(prescription_no);
        chargeSource = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeTarget.
     */
    public void loadDoctorRegistration(int user_id, int is_registered) {
        ApiRequest<GenericResponse> request = new DoctorRegistrationRequest(user_id, is_registered);
        orderDetail = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeSource.
     */
    public void loadPatChargePrint(int user_id) {
        ApiRequest<GenericResponse> request = new PatChargePrintRequest(user_id);
        orderChannel = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeResultCode.
     */
    public void loadChargeFind(int order_id, int refundPrice, String reason) {
        ApiRequest<GenericResponse> request = new ChargeFindRequest(order_id, refundPrice, reason);
        chargeCode = request.getKey();
        sendRequest(request);
    }

    /**
     * Tests against the key from loadPaibanDetailUpdate, held in chargeLimit.
     */
    public boolean matchesChargeLimitAlt(String key) {
        return matchesKey(key, chargeLimit);
    }

    /**
     * Its key is tested by matchesOrderKind.
     */
    public void loadDorWork(int user_id) {
        ApiRequest<GenericResponse> request = new DorWorkRequest(user_id);
        chargeLabel = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeRegion.
     */
    public void loadAlterZhenjin(String user_id, String jinji, String lengre) {
        ApiRequest<GenericResponse> request = new AlterZhenjinRequest(user_id, jinji, lengre);
        orderItems = request.getKey();
        sendRequest(request);
    }

    /**
     * Tests against the key from loadChufangTemp, held in chargeBranch.
     */
    public boolean matchesChargeBranchAlt(String key) {
        return matchesKey(key, chargeBranch);
    }

    /**
     * Its key is tested by matchesOrderRef.
     */
    public void loadPatientCardMoney(int user_id) {
        ApiRequest<GenericResponse> request = new PatientCardMoneyRequest(user_id);
        chargeToken = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderLimit.
     */
    public void loadYijiFind(String query, String type) {
        ApiRequest<GenericResponse> request = new YijiFindRequest(query, type);
        chargeMemo = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesOrderTerms.
     */
    public void loadPatRegister(String xb, String sfzh, String name, String password, String code, String status) {
        ApiRequest<GenericResponse> request = new PatRegisterRequest(xb, sfzh, name, password, code, status);
        orderNumber = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeCurrency.
     */
    public void loadSetDetails(String guahaoId, String zhusu, String zhengzhuang, String xianbingshi, String gerenshi, String jiazushi, String jiwangshi, String zhongyiZhenduan1, String zhongyiZhenduan2, String zhongyiZhenduan3, String xiyiZhenduan1, String xiyiZhenduan2, String xiyiZhenduan3, String chuliyijian, String huifangFlag, String remark) {
        ApiRequest<GenericResponse> request = new SetDetailsRequest(guahaoId, zhusu, zhengzhuang, xianbingshi, gerenshi, jiwangshi, jiazushi, zhongyiZhenduan1, zhongyiZhenduan2, zhongyiZhenduan3, xiyiZhenduan1, xiyiZhenduan2, xiyiZhenduan3, chuliyijian, huifangFlag, remark);
        chargeReceipt = request.getKey();
        sendRequest(request);
    }

    /**
     * Tests against the key from loadYijiDo, held in chargeTag.
     */
    public boolean matchesChargeTagAlt(String key) {
        return matchesKey(key, chargeTag);
    }

    /**
     * Its key is tested by matchesChargeLimit.
     */
    public void loadDoctorPerformance(String begin_date, String end_date, int type) {
        ApiRequest<GenericResponse> request = new DoctorPerformanceRequest(begin_date, end_date, type);
        orderLabel = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeReceipt.
     */
    public void loadScheduleLeave(int schedule_id, int stype, int doctor_id) {
        ApiRequest<GenericResponse> request = new ScheduleLeaveRequest(schedule_id, stype, doctor_id);
        chargeSerial = request.getKey();
        sendRequest(request);
    }

    /**
     * Tests against the key from loadDoctorScreen, held in chargeTerm.
     */
    public boolean matchesChargeTermAlt(String key) {
        return matchesKey(key, chargeTerm);
    }

    /**
     * Its key is tested by matchesChargeModeAlt.
     */
    public void loadChargeShortMessage(String prescription_no, String shortMessage, String advice_id) {
        ApiRequest<GenericResponse> request = new ChargeShortMessageRequest(prescription_no, shortMessage, advice_id);
        chargeMode = request.getKey();
        sendRequest(request);
    }

    /**
     * Its key is tested by matchesChargeRankAlt.
     */
    public void loadChargeFeeStatus(int guahao_id) {
        ApiRequest<GenericResponse> request = new ChargeFeeStatusRequest(guahao_id);
        chargeRank = request.getKey();
        sendRequest(request);
    }

    // A successful charge response is also broadcast to other listeners
    @Override
    public boolean replaceValue(String key, Object data) {
        // matchesOrderCount reads orderNote, which only loadCharge sets, so every other response
        // goes straight to the superclass call.
        if (matchesOrderCount(key)) {
            // The casts expect data to be a GenericResponse whose result is a SimpleResponse; any
            // other type here throws ClassCastException.
            SimpleResponse response = (SimpleResponse) ((GenericResponse) data).getResult();
            // A null result, or one whose isSuccess is false, publishes nothing but still reaches
            // the superclass call.
            if (response != null && response.isSuccess()) {
                publish("NOTIFY_CHANGE_CHARGE_SUCCESS", data);
            }
        }
        // The inherited handling runs for every key, whether or not anything was published, and
        // its return value is passed back unchanged.
        return super.replaceValue(key, data);
    }

}
