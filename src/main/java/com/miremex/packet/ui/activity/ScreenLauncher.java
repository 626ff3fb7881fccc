/*
 * Gives other screens one static entry point per destination. Each method packs its arguments into
 * an Intent under fixed string keys, then hands that Intent and the fragment class to show to the
 * launch helpers inherited from FragmentHostActivity. Methods without arguments either call launch
 * or pass an empty Intent, and a few forward a requestCode through launchForResult or
 * launchForResultWithIntent. The methods keep no state of their own, so they can be called in any
 * order. The keys are plain literals repeated in every method, so a destination and its launcher
 * must agree on the exact spelling and on the value type stored under each key.
 */
package com.miremex.packet.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.clinic.model.DoctorSchedule;
import app.clinic.model.Medicine;
import app.clinic.model.VisitRecord;
import app.clinic.model.SettlementSummary;
import app.clinic.model.RegistrationRecord;
import app.clinic.model.ChargeRecord2;
import app.clinic.model.DoctorProfile;
import app.clinic.model.DictionaryItem;
import app.clinic.model.UserAccount;
import app.clinic.model.OrderDetail;
import app.clinic.model.PaymentReceipt;
import app.clinic.model.PatientProfile;
import app.clinic.model.DrugTemplate;
import app.clinic.model.PrescriptionInfo2;
import app.clinic.model.MonthlyPayment;
import app.clinic.model.StaffProfile;
import app.clinic.model.StorageLocation;
import app.clinic.model.DoctorFeeSummary;
import app.clinic.model.StockVoucher;

import com.miremex.packet.ui.fragment.AccountDetailFragment;
import com.miremex.packet.ui.fragment.CardDetailFragment;
import com.miremex.packet.ui.fragment.DictionaryFragment;
import com.miremex.packet.ui.fragment.RechargeFragment;
import com.miremex.packet.ui.fragment.PaymentFragment;
import com.miremex.packet.ui.fragment.ChangeLogFragment;
import com.miremex.packet.ui.fragment.DictionarySearchFragment;
import com.miremex.packet.ui.fragment.QueueInfoFragment;
import com.miremex.packet.ui.fragment.DiagnosisDictFragment;
import com.miremex.packet.ui.fragment.WebShareFragment;
import com.miremex.packet.ui.fragment.CabinetNumberFragment;
import com.miremex.packet.ui.fragment.MedicalInsuranceFragment;
import com.miremex.packet.ui.fragment.PatientAccountFragment;
import com.miremex.packet.ui.fragment.PatientDetailFragment;
import com.miremex.packet.ui.fragment.DiagnosisInfoFragment;
import com.miremex.packet.ui.fragment.FeeItemEditFragment;
import com.miremex.packet.ui.fragment.PatientInteractionFragment;
import com.miremex.packet.ui.fragment.PrescriptionResultFragment;
import com.miremex.packet.ui.fragment.TcmDiagnosisFragment;
import com.miremex.packet.ui.fragment.AddPatientFragment;
import com.miremex.packet.ui.fragment.PrescriptionEntryFragment;
import com.miremex.packet.ui.fragment.RecordListFragment;
import com.miremex.packet.ui.fragment.PatientLoginFragment;
import com.miremex.packet.ui.fragment.ChargeSummaryFragment;
import com.miremex.packet.ui.fragment.TcmDiagnosisFragment2;
import com.miremex.packet.ui.fragment.LogListFragment;
import com.miremex.packet.ui.fragment.MainTabFragment;
import com.miremex.packet.ui.fragment.FeeSummaryFragment;
import com.miremex.packet.ui.fragment.DoctorTitleFragment;
import com.miremex.packet.ui.fragment.LoginFragment;
import com.miremex.packet.ui.fragment.MessageRecordFragment;
import com.miremex.packet.ui.fragment.IncomeListFragment;
import com.miremex.packet.ui.fragment.BasicDataFragment;
import com.miremex.packet.ui.fragment.MainFragment;
import com.miremex.packet.ui.fragment.PatientRegisterFragment;
import com.miremex.packet.ui.fragment.TitledFragment;
import com.miremex.packet.ui.fragment.StaffModifyFragment;
import com.miremex.packet.ui.fragment.AppointmentFragment;
import com.miremex.packet.ui.fragment.KeywordSearchFragment;
import com.miremex.packet.ui.fragment.NewTemplateFragment;
import com.miremex.packet.ui.fragment.PrescriptionStatusFragment;
import com.miremex.packet.ui.fragment.ComplaintFragment;
import com.miremex.packet.ui.fragment.RoleFragment;
import com.miremex.packet.ui.fragment.VoucherEditFragment;
import com.miremex.packet.ui.fragment.CitySearchFragment;
import com.miremex.packet.ui.fragment.MenuFragment;
import com.miremex.packet.ui.fragment.PayFragment;
import com.miremex.packet.ui.fragment.CompleteInfoFragment;
import com.miremex.packet.ui.fragment.PasswordModifyFragment;
import com.miremex.packet.ui.fragment.SettlementFragment;
import com.miremex.packet.ui.fragment.VoucherOutboundFragment;
import com.miremex.packet.ui.fragment.ChineseSearchFragment;
import com.miremex.packet.ui.fragment.RecordListFragment2;
import com.miremex.packet.ui.fragment.PerformanceDetailFragment;
import com.miremex.packet.ui.fragment.MedicalRecordFragment;
import com.miremex.packet.ui.fragment.CountryListFragment;
import com.miremex.packet.ui.fragment.MyScheduleFragment;
import com.miremex.packet.ui.fragment.CabinetNumberFragment2;
import com.miremex.packet.ui.fragment.LeaderQueryFragment;
import com.miremex.packet.ui.fragment.StaffSearchFragment;
import com.miremex.packet.ui.fragment.MyPatientListFragment;
import com.miremex.packet.ui.fragment.SmsRecordFragment;
import com.miremex.packet.ui.fragment.EvaluationLevelFragment;
import com.miremex.packet.ui.fragment.FrequencyFragment;
import com.miremex.packet.ui.fragment.TechExecuteFragment;
import com.miremex.packet.ui.fragment.TotalFeeFragment;
import com.miremex.packet.ui.fragment.PatientListFragment;
import com.miremex.packet.ui.fragment.StaffSearchFragment2;
import com.miremex.packet.ui.fragment.RecordListFragment3;
import com.miremex.packet.ui.fragment.SmsMaintenanceFragment;
import com.miremex.packet.ui.fragment.PrescriptionFragment;
import com.miremex.packet.ui.fragment.StockListFragment;
import com.miremex.packet.ui.fragment.DrugSearchFragment;
import com.miremex.packet.ui.fragment.OnlineBookingFragment;
import com.miremex.packet.ui.fragment.MedicineSelectFragment;
import com.miremex.packet.ui.fragment.ServerSelectFragment;
import com.miremex.packet.ui.fragment.FeedbackFragment;
import com.miremex.packet.ui.fragment.AppointmentManageFragment;
import com.miremex.packet.ui.fragment.TemplateListFragment;
import com.miremex.packet.ui.fragment.RatingLevelFragment;
import com.miremex.packet.ui.fragment.RegistrationInfoFragment;
import com.miremex.packet.ui.fragment.AppointmentInfoFragment;
import com.miremex.packet.ui.fragment.ProvinceSearchFragment;
import com.miremex.packet.ui.fragment.UnitMaintenanceFragment;
import com.miremex.packet.ui.fragment.MedicalHistoryFragment;
import com.miremex.packet.ui.fragment.AppointmentSourceFragment;
import com.miremex.packet.ui.fragment.PrescriptionSuggestDetailFragment;
import com.miremex.packet.ui.fragment.AboutFragment;
import com.miremex.packet.ui.fragment.PatientImageFragment;
import com.miremex.packet.ui.fragment.WorkScheduleDetailFragment;
import com.miremex.packet.ui.fragment.SymptomSearchFragment;
import com.miremex.packet.ui.fragment.VoucherDetailFragment;
import com.miremex.packet.ui.fragment.PatientInfoFragment;
import com.miremex.packet.ui.fragment.VisitRecordFragment;
import com.miremex.packet.ui.fragment.ShiftListFragment;
import com.miremex.packet.ui.fragment.RegisterFragment;
import com.miremex.packet.ui.fragment.BillQueryTabFragment;
import com.miremex.packet.ui.fragment.VideoPlayFragment;
import com.miremex.packet.ui.fragment.CardRateFragment;
import com.miremex.packet.ui.fragment.PointsDetailFragment;
import com.miremex.packet.ui.fragment.ScheduleModifyFragment;
import com.miremex.packet.ui.fragment.PrescriptionEntryFragment2;
import com.miremex.packet.ui.fragment.WebViewFragment;
import com.mk.core.ui.activity.FragmentHostActivity;

import java.util.List;

/**
 * Every member declared here is a static helper. Through FragmentHostActivity the class has
 * launch, launchWithIntent, launchForResult and launchForResultWithIntent, and every method below
 * delegates to one of them.
 */
public class ScreenLauncher extends FragmentHostActivity {

	/**
	 * Passes only the class to launch, so no Intent is built and AddPatientFragment receives no
	 * extras.
	 */
	public static void openBlankScreen(Context context) {
		launch(context, AddPatientFragment.class);
	}

	/**
	 * Unlike the plain launches, this forwards requestCode to launchForResult, so a caller can
	 * tell this screen's result apart from others by that code. ServerSelectFragment gets no
	 * extras.
	 */
	public static void openIndexScreen(Context context, int requestCode) {
		launchForResult(context, ServerSelectFragment.class, requestCode);
	}

	/**
	 * Sends four extras to DiagnosisInfoFragment: position as an int, registration and patient as
	 * objects, and isEdit as a boolean under the generic EXTRA_NAME_VALUE key. For example,
	 * openRegistrationDetail(ctx, 2, reg, pat, true) stores 2 under EXTRA_NAME_POSITION and true
	 * under EXTRA_NAME_VALUE. Other methods put Strings under EXTRA_NAME_VALUE, so the reader of
	 * this screen must use the boolean getter.
	 */
	public static void openRegistrationDetail(Context context,
			int position,
			RegistrationRecord registration,
			PatientProfile patient, boolean isEdit) {
		// The Intent is created with no target. This method only sets extras on it and names the
		// screen through the class argument of launchWithIntent.
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_REGISTRATION", registration);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		intent.putExtra("EXTRA_NAME_VALUE", isEdit);
		launchWithIntent(context, DiagnosisInfoFragment.class, intent);
	}

	/**
	 * Pairs a list position with a DictionaryItem stored under EXTRA_NAME_ZIDIAN. Many
	 * dictionary-style launchers below send the same two keys and differ only in the fragment
	 * class.
	 */
	public static void openDictionaryPosition(Context context,
			int position, DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, EvaluationLevelFragment.class, intent);
	}

	/**
	 * registrationId is stored as an int under EXTRA_NAME_REGISTRATION_ID. The prescription number
	 * object goes under EXTRA_NAME_CHUFANGNO, which is a different key from the EXTRA_NAME_CHUFANG
	 * used elsewhere. A reader that confuses the two finds the expected extra missing.
	 */
	public static void openPrescriptionNumber(Context context,
			int registrationId, PatientProfile patient, PrescriptionInfo2 prescriptionNo,
			boolean isEdit) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_REGISTRATION_ID", registrationId);
		intent.putExtra("EXTRA_NAME_CHUFANGNO", prescriptionNo);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		intent.putExtra("EXTRA_NAME_VALUE", isEdit);
		launchWithIntent(context, PrescriptionFragment.class, intent);
	}

	/**
	 * beginTime and endTime are stored as the Strings given, with no parsing or checking. Their
	 * format is whatever the caller and PerformanceDetailFragment agree on, and a null string is
	 * stored as a null extra.
	 */
	public static void openPerformance(Context context, int position,
			DoctorFeeSummary performance, String beginTime, String endTime) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_PERFORMANCE", performance);
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_BEGINTIME", beginTime);
		intent.putExtra("EXTRA_NAME_ENDTIME", endTime);
		launchWithIntent(context, PerformanceDetailFragment.class, intent);
	}

	/**
	 * Sends a single extra: the DoctorSchedule under EXTRA_NAME_WORKTIMEITEM, for
	 * WorkScheduleDetailFragment.
	 */
	public static void openWorkTimeItem(Context context,
			DoctorSchedule workTimeItem) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_WORKTIMEITEM", workTimeItem);
		launchWithIntent(context, WorkScheduleDetailFragment.class, intent);
	}

	/**
	 * The Medicine goes to FeeItemEditFragment under EXTRA_NAME_DRUG. Passing a model object to
	 * putExtra compiles only because its declared type fits one of Intent's putExtra overloads.
	 */
	public static void openDrug(Context context, Medicine drug) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_DRUG", drug);
		launchWithIntent(context, FeeItemEditFragment.class, intent);
	}

	/**
	 * The parameters come menu first, then position, which is the reverse of the dictionary
	 * launchers. The position still uses the same EXTRA_NAME_POSITION key.
	 */
	public static void openMenu(Context context,
			SettlementSummary menu, int position) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_MENU", menu);
		intent.putExtra("EXTRA_NAME_POSITION", position);
		launchWithIntent(context, MenuFragment.class, intent);
	}

	/**
	 * Sends patient, registration and order detail under the same keys as openPrescription, and
	 * adds isEdit as a boolean under EXTRA_NAME_VALUE for PrescriptionResultFragment.
	 */
	public static void openPrescriptionList(Context context,
			PatientProfile patient, RegistrationRecord registration,
			OrderDetail prescription, boolean isEdit, List<VisitRecord> records) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		intent.putExtra("EXTRA_NAME_REGISTRATION", registration);
		intent.putExtra("EXTRA_NAME_CHUFANG", prescription);
		intent.putExtra("EXTRA_NAME_VALUE", isEdit);
		launchWithIntent(context, PrescriptionResultFragment.class, intent);
	}

	/**
	 * Sends the ChargeRecord2 under EXTRA_NAME_CHARGEINFO to AccountDetailFragment. A null record
	 * is still written under the key.
	 */
	public static void openChargeInfo(Context context,
			ChargeRecord2 chargeInfo) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_CHARGEINFO", chargeInfo);
		launchWithIntent(context, AccountDetailFragment.class, intent);
	}

	/**
	 * Sends the chosen DoctorProfile to OnlineBookingFragment under EXTRA_NAME_PATGETDOR. The
	 * reader must spell this key exactly the same way.
	 */
	public static void openPatientGetDor(Context context,
			DoctorProfile doctor) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_PATGETDOR", doctor);
		launchWithIntent(context, OnlineBookingFragment.class, intent);
	}

	/**
	 * openStaffScreenY and openStaffScreenZ reuse this EXTRA_NAME_STAFF key for a UserAccount and
	 * differ only in their target fragment.
	 */
	public static void openStaff(Context context, UserAccount staff) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_STAFF", staff);
		launchWithIntent(context, StaffModifyFragment.class, intent);
	}

	/**
	 * Sends one PatientProfile to MedicalHistoryFragment. openPatientScreenDa sends the same
	 * single extra to PatientDetailFragment.
	 */
	public static void openPatient(Context context,
			PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, MedicalHistoryFragment.class, intent);
	}

	/**
	 * Sends patient and registration to PrescriptionEntryFragment2 with no order detail and no
	 * request code. openPrescription, by contrast, targets PrescriptionEntryFragment through
	 * launchForResultWithIntent.
	 */
	public static void openPatientRegistration(Context context,
			PatientProfile patient, RegistrationRecord registration) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		intent.putExtra("EXTRA_NAME_REGISTRATION", registration);
		launchWithIntent(context, PrescriptionEntryFragment2.class, intent);
	}

	/**
	 * Sends the same three object extras as openPrescriptionList but no flag, and launches through
	 * launchForResultWithIntent. Here requestCode comes before the Intent in the argument list.
	 * Whoever handles the result must match on this requestCode.
	 */
	public static void openPrescription(Context context,
			PatientProfile patient, RegistrationRecord registration,
			OrderDetail prescription, int requestCode) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		intent.putExtra("EXTRA_NAME_REGISTRATION", registration);
		intent.putExtra("EXTRA_NAME_CHUFANG", prescription);
		launchForResultWithIntent(context, PrescriptionEntryFragment.class, requestCode, intent);
	}

	/**
	 * Here EXTRA_NAME_CHUFANG holds a String, not the OrderDetail that openPrescription stores
	 * under that key. EXTRA_NAME_VALUE also holds a String rather than a boolean. Code reading
	 * these keys must know which launcher filled them.
	 */
	public static void openRegistrationText(Context context,
			PatientProfile patient, RegistrationRecord registration,
			String prescription, String value, int requestCode) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		intent.putExtra("EXTRA_NAME_REGISTRATION", registration);
		intent.putExtra("EXTRA_NAME_CHUFANG", prescription);
		intent.putExtra("EXTRA_NAME_VALUE", value);
		launchForResultWithIntent(context, MedicalRecordFragment.class, requestCode, intent);
	}

	/**
	 * Sends the DrugTemplate under EXTRA_NAME_TEMP, together with the isEdit boolean, to
	 * MedicineSelectFragment.
	 */
	public static void openTemperature(Context context,
			DrugTemplate template, boolean isEdit) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TEMP", template);
		intent.putExtra("EXTRA_NAME_VALUE", isEdit);
		launchWithIntent(context, MedicineSelectFragment.class, intent);
	}

	/**
	 * Sends a PaymentReceipt under EXTRA_NAME_DIAGNOSERESULT to SettlementFragment.
	 * openUrlDiagnoseResult reuses this key for WebShareFragment.
	 */
	public static void openDiagnoseResult(Context context,
			PaymentReceipt diagnoseResult) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_DIAGNOSERESULT", diagnoseResult);
		launchWithIntent(context, SettlementFragment.class, intent);
	}

	/**
	 * Sends one MonthlyPayment extra under EXTRA_NAME_PAYFREE for PayFragment.
	 */
	public static void openPayFree(Context context,
			MonthlyPayment payFree) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_PAYFREE", payFree);
		launchWithIntent(context, PayFragment.class, intent);
	}

	/**
	 * Opens CompleteInfoFragment in two modes, depending on whether user is null. For example,
	 * openUser(ctx, null) stores false plus a null EXTRA_NAME_USER, while a non-null profile
	 * stores true plus that profile.
	 */
	public static void openUser(Context context,
			StaffProfile user) {
		Intent intent = new Intent();
		// EXTRA_NAME_VALUE tells whether a user was passed in
		intent.putExtra("EXTRA_NAME_VALUE", user != null);
		// The user is written even when null, so the boolean stored just above, not whether the
		// key exists, is what separates the two modes.
		intent.putExtra("EXTRA_NAME_USER", user);
		launchWithIntent(context, CompleteInfoFragment.class, intent);
	}

	/**
	 * Sends the StockVoucher under EXTRA_NAME_VOUCHER. openVoucherScreenN and openVoucherScreenX
	 * send the same extra to the outbound and detail screens.
	 */
	public static void openVoucher(Context context,
			StockVoucher voucher) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_VOUCHER", voucher);
		launchWithIntent(context, VoucherEditFragment.class, intent);
	}

	/**
	 * Stores the String under EXTRA_NAME_VALUE and the float amount under EXTRA_NAME_NAME. For
	 * example, openValueFloat(ctx, "x", 12.5f) yields a String extra plus a float extra of 12.5,
	 * so RechargeFragment must read EXTRA_NAME_NAME as a float.
	 */
	public static void openValueFloat(Context context,
			String value, float amount) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_VALUE", value);
		intent.putExtra("EXTRA_NAME_NAME", amount);
		launchWithIntent(context, RechargeFragment.class, intent);
	}

	/**
	 * Sends a title and a patient, here to PatientImageFragment. Many methods below send exactly
	 * these two extras and differ only in the fragment class.
	 */
	public static void openTitledPatient(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, PatientImageFragment.class, intent);
	}

	/**
	 * Same as openTitledPatient, but adds a boolean under EXTRA_NAME_VALUE and targets
	 * PatientInfoFragment.
	 */
	public static void openTitledPatientFlag(Context context,
			String title, PatientProfile patient, boolean flag) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		intent.putExtra("EXTRA_NAME_VALUE", flag);
		launchWithIntent(context, PatientInfoFragment.class, intent);
	}

	/**
	 * Sends both a URL string and the PaymentReceipt to WebShareFragment. The URL is stored as
	 * given, without any checks.
	 */
	public static void openUrlDiagnoseResult(Context context,
			String url, PaymentReceipt diagnoseResult) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_URL", url);
		intent.putExtra("EXTRA_NAME_DIAGNOSERESULT", diagnoseResult);
		launchWithIntent(context, WebShareFragment.class, intent);
	}

	/**
	 * Sends the title and a StorageLocation, the latter under EXTRA_NAME_KUFANG, to
	 * DrugSearchFragment.
	 */
	public static void openTitledStorage(Context context,
			String title, StorageLocation storage) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_KUFANG", storage);
		launchWithIntent(context, DrugSearchFragment.class, intent);
	}

	/**
	 * Both arguments are Strings. value goes under EXTRA_NAME_VALUE for
	 * PrescriptionSuggestDetailFragment.
	 */
	public static void openTitledValue(Context context,
			String title, String value) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_VALUE", value);
		launchWithIntent(context, PrescriptionSuggestDetailFragment.class, intent);
	}

	/**
	 * Sends only the isEdit boolean to TemplateListFragment.
	 */
	public static void openFlag(Context context, boolean isEdit) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_VALUE", isEdit);
		launchWithIntent(context, TemplateListFragment.class, intent);
	}

	/**
	 * Builds an Intent with no extras and still calls launchWithIntent rather than launch.
	 * openScreenH, openScreenBa and several others follow the same pattern.
	 */
	public static void openEmptyScreen(Context context) {
		Intent intent = new Intent();
		launchWithIntent(context, PrescriptionStatusFragment.class, intent);
	}

	/**
	 * Sends position and DictionaryItem to CabinetNumberFragment. openDictionaryScreenO sends the
	 * same extras to CabinetNumberFragment2.
	 */
	public static void openDictionaryScreenC(Context context, int position,
			DictionaryItem item){
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, CabinetNumberFragment.class, intent);
		
	}

	/**
	 * Sends the UserAccount to ShiftListFragment under the shared EXTRA_NAME_STAFF key.
	 */
	public static void openStaffScreenY(Context context,
			UserAccount staff) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_STAFF", staff);
		launchWithIntent(context, ShiftListFragment.class, intent);
	}

	/**
	 * Despite the parameter name, item is a PatientProfile, and it is stored under
	 * EXTRA_NAME_PATIENT for PatientDetailFragment.
	 */
	public static void openPatientScreenDa(Context context,
			PatientProfile item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_PATIENT", item);
		launchWithIntent(context, PatientDetailFragment.class, intent);
	}

	/**
	 * Sends the voucher under EXTRA_NAME_VOUCHER to VoucherOutboundFragment.
	 */
	public static void openVoucherScreenN(Context context,
			StockVoucher voucher) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_VOUCHER", voucher);
		launchWithIntent(context, VoucherOutboundFragment.class, intent);
	}

	/**
	 * Sends only the URL to VideoPlayFragment. Unlike openUrlTitleScreen, no title is sent.
	 */
	public static void openUrlScreen(Context context, String url) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_URL", url);
		launchWithIntent(context, VideoPlayFragment.class, intent);
	}

	/**
	 * Sends a title and a patient to CardRateFragment.
	 */
	public static void openTitledPatientScreenZ(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, CardRateFragment.class, intent);
	}

	/**
	 * The URL is written before the title, which does not matter because extras are read back by
	 * key. WebViewFragment receives both.
	 */
	public static void openUrlTitleScreen(Context context, String title,
			String url) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_URL", url);
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, WebViewFragment.class, intent);
	}

	/**
	 * Passes only LoginFragment's class to launch, so no Intent or extras are built.
	 */
	public static void openBlankScreenH(Context context) {
		launch(context, LoginFragment.class);
	}

	/**
	 * Sends position and DictionaryItem to LogListFragment.
	 */
	public static void openDictionaryScreenG(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, LogListFragment.class, intent);
	}

	/**
	 * Sends the same UserAccount extra as openStaff, here to ScheduleModifyFragment.
	 */
	public static void openStaffScreenZ(Context context,
			UserAccount staff) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_STAFF", staff);
		launchWithIntent(context, ScheduleModifyFragment.class, intent);
	}

	/**
	 * Sends the voucher under EXTRA_NAME_VOUCHER to VoucherDetailFragment.
	 */
	public static void openVoucherScreenX(Context context,
			StockVoucher voucher) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_VOUCHER", voucher);
		launchWithIntent(context, VoucherDetailFragment.class, intent);
	}

	/**
	 * A title-only launcher: like the other title-only methods, it sends a single EXTRA_NAME_TITLE
	 * String, here to NewTemplateFragment.
	 */
	public static void openTitledScreenK(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, NewTemplateFragment.class, intent);
	}

	/**
	 * Sends a title and a patient to CardDetailFragment.
	 */
	public static void openTitledPatientScreenA(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, CardDetailFragment.class, intent);
	}

	/**
	 * Passes only MainFragment's class to launch, with no extras.
	 */
	public static void openScreenI(Context context) {
		launch(context, MainFragment.class);
	}

	/**
	 * Sends position and DictionaryItem to SmsMaintenanceFragment.
	 */
	public static void openDictionaryScreenS(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, SmsMaintenanceFragment.class, intent);
	}

	/**
	 * Sends only the title to LeaderQueryFragment.
	 */
	public static void openTitledScreenP(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, LeaderQueryFragment.class, intent);
	}

	/**
	 * Sends a title and a patient to ChangeLogFragment.
	 */
	public static void openTitledPatientScreenB(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, ChangeLogFragment.class, intent);
	}

	/**
	 * The flag is fixed at true, so callers cannot open MyPatientListFragment with false through
	 * this method.
	 */
	public static void openFlaggedScreen(Context context) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_VALUE", true);
		launchWithIntent(context, MyPatientListFragment.class, intent);
	}

	/**
	 * Sends position and DictionaryItem to AppointmentSourceFragment.
	 */
	public static void openDictionaryScreenW(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, AppointmentSourceFragment.class, intent);
	}

	/**
	 * Sends only the title to ChineseSearchFragment.
	 */
	public static void openTitledScreenN(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, ChineseSearchFragment.class, intent);
	}

	/**
	 * Sends a title and a patient to PatientAccountFragment.
	 */
	public static void openTitledPatientScreenD(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, PatientAccountFragment.class, intent);
	}

	/**
	 * Launches MessageRecordFragment with an empty Intent.
	 */
	public static void openScreenH(Context context) {
		Intent intent = new Intent();
		launchWithIntent(context, MessageRecordFragment.class, intent);
	}

	/**
	 * Sends position and DictionaryItem to ComplaintFragment.
	 */
	public static void openDictionaryScreenK(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, ComplaintFragment.class, intent);
	}

	/**
	 * Sends only the title to StaffSearchFragment. openTitledScreenRb sends the same extra to
	 * StaffSearchFragment2.
	 */
	public static void openTitledScreenP2(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, StaffSearchFragment.class, intent);
	}

	/**
	 * Sends a title and a patient to PatientInteractionFragment.
	 */
	public static void openTitledPatientScreenE(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, PatientInteractionFragment.class, intent);
	}

	/**
	 * Launches QueueInfoFragment with an empty Intent.
	 */
	public static void openScreenBa(Context context) {
		Intent intent = new Intent();
		launchWithIntent(context, QueueInfoFragment.class, intent);
	}

	public static void openDictionaryScreenO(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, CabinetNumberFragment2.class, intent);
	}

	/**
	 * Sends only the title to RecordListFragment3. RecordListFragment and RecordListFragment2 are
	 * opened the same way by openTitledScreenF and openTitledScreenN9.
	 */
	public static void openTitledScreenS(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, RecordListFragment3.class, intent);
	}

	/**
	 * Sends a title and a patient to RegistrationInfoFragment.
	 */
	public static void openTitledPatientScreenV(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, RegistrationInfoFragment.class, intent);
	}

	/**
	 * Launches AppointmentFragment with an Intent that carries no extras.
	 */
	public static void openScreenJa(Context context) {
		Intent intent = new Intent();
		launchWithIntent(context, AppointmentFragment.class, intent);
	}

	/**
	 * Sends position and DictionaryItem to RoleFragment.
	 */
	public static void openDictionaryScreenKb(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, RoleFragment.class, intent);
	}

	public static void openTitledScreenU(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, FeedbackFragment.class, intent);
	}

	/**
	 * Sends a title and a patient to VisitRecordFragment.
	 */
	public static void openTitledPatientScreenY(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, VisitRecordFragment.class, intent);
	}

	/**
	 * Passes only PatientLoginFragment's class to launch.
	 */
	public static void openScreenFa(Context context) {
		launch(context, PatientLoginFragment.class);
	}

	public static void openDictionaryScreenUb(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, RatingLevelFragment.class, intent);
	}

	public static void openTitledScreenF(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, RecordListFragment.class, intent);
	}

	public static void openTitledPatientScreenZ2(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, PointsDetailFragment.class, intent);
	}

	/**
	 * Passes only MainTabFragment's class to launch, with no extras.
	 */
	public static void openScreenGa(Context context) {
		launch(context, MainTabFragment.class);
	}

	public static void openDictionaryScreenVb(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, UnitMaintenanceFragment.class, intent);
	}

	/**
	 * Sends only the title to BillQueryTabFragment.
	 */
	public static void openTitledScreenYb(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, BillQueryTabFragment.class, intent);
	}

	public static void openTitledPatientScreenV9(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, AppointmentInfoFragment.class, intent);
	}

	/**
	 * Passes only PatientRegisterFragment's class to launch. openScreenYa instead opens
	 * RegisterFragment through an empty Intent.
	 */
	public static void openScreenIa(Context context) {
		launch(context, PatientRegisterFragment.class);
	}

	public static void openDictionaryScreenBc(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, DiagnosisDictFragment.class, intent);
	}

	public static void openTitledScreenM(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, PasswordModifyFragment.class, intent);
	}

	public static void openTitledPatientScreenPa(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, SmsRecordFragment.class, intent);
	}

	public static void openScreenRa(Context context) {
		launch(context, PatientListFragment.class);
	}

	/**
	 * Sends position and DictionaryItem to TcmDiagnosisFragment2. openDictionaryScreenEc sends the
	 * same extras to TcmDiagnosisFragment.
	 */
	public static void openDictionaryScreenFc(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, TcmDiagnosisFragment2.class, intent);
	}

	public static void openTitledScreenN9(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, RecordListFragment2.class, intent);
	}

	/**
	 * Sends a title and a patient to MedicalInsuranceFragment.
	 */
	public static void openTitledPatientScreenCc(Context context,
			String title, PatientProfile patient) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		intent.putExtra("EXTRA_NAME_PATIENT", patient);
		launchWithIntent(context, MedicalInsuranceFragment.class, intent);
	}

	/**
	 * Launches SymptomSearchFragment with an empty Intent.
	 */
	public static void openScreenXa(Context context) {
		Intent intent = new Intent();
		launchWithIntent(context, SymptomSearchFragment.class, intent);
	}

	public static void openDictionaryScreenGc(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, DoctorTitleFragment.class, intent);
	}

	public static void openTitledScreenO(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, MyScheduleFragment.class, intent);
	}

	public static void openScreenYa(Context context) {
		Intent intent = new Intent();
		launchWithIntent(context, RegisterFragment.class, intent);
	}

	/**
	 * Sends position and DictionaryItem to CitySearchFragment. ProvinceSearchFragment and
	 * CountryListFragment receive the same pair through openDictionaryScreenVa and
	 * openDictionaryScreenOc.
	 */
	public static void openDictionaryScreenL(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, CitySearchFragment.class, intent);
	}

	public static void openTitledScreenR(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, TotalFeeFragment.class, intent);
	}

	/**
	 * Launches AboutFragment with an empty Intent.
	 */
	public static void openScreenWb(Context context) {
		Intent intent = new Intent();
		launchWithIntent(context, AboutFragment.class, intent);
	}

	public static void openDictionaryScreenOc(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, CountryListFragment.class, intent);
	}

	/**
	 * Sends a single String under EXTRA_NAME_VALUE to AppointmentManageFragment. openValueScreenR
	 * does the same for TechExecuteFragment, so for these screens the key holds a String rather
	 * than a boolean.
	 */
	public static void openValueScreenU(Context context, String value) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_VALUE", value);
		launchWithIntent(context, AppointmentManageFragment.class, intent);
	}

	/**
	 * Sends position and DictionaryItem to DictionaryFragment. openDictionaryScreenB sends the
	 * same pair to DictionarySearchFragment.
	 */
	public static void openDictionaryScreenA(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, DictionaryFragment.class, intent);
	}

	public static void openTitledScreenFb(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, ChargeSummaryFragment.class, intent);
	}

	public static void openDictionaryScreenB(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, DictionarySearchFragment.class, intent);
	}

	public static void openTitledScreenGb(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, FeeSummaryFragment.class, intent);
	}

	/**
	 * Sends position and DictionaryItem to FrequencyFragment.
	 */
	public static void openDictionaryScreenQa(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, FrequencyFragment.class, intent);
	}

	public static void openTitledScreenHb(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, IncomeListFragment.class, intent);
	}

	public static void openDictionaryScreenVa(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, ProvinceSearchFragment.class, intent);
	}

	/**
	 * Sends only the title to TitledFragment.
	 */
	public static void openTitledScreenIb(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, TitledFragment.class, intent);
	}

	public static void openDictionaryScreenEc(Context context, int position,
			DictionaryItem item) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_POSITION", position);
		intent.putExtra("EXTRA_NAME_ZIDIAN", item);
		launchWithIntent(context, TcmDiagnosisFragment.class, intent);
	}

	public static void openTitledScreenJb(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, KeywordSearchFragment.class, intent);
	}

	public static void openTitledScreenRb(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, StaffSearchFragment2.class, intent);
	}

	public static void openTitledScreenSb(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, StockListFragment.class, intent);
	}

	/**
	 * Sends only the title to PaymentFragment, which is a different class from the PayFragment
	 * used by openPayFree.
	 */
	public static void openTitledScreenAc(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, PaymentFragment.class, intent);
	}

	public static void openValueScreenR(Context context, String value) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_VALUE", value);
		launchWithIntent(context, TechExecuteFragment.class, intent);
	}

	/**
	 * The last title-only launcher, sending a single EXTRA_NAME_TITLE String to BasicDataFragment.
	 */
	public static void openTitledScreenHc(Context context,
			String title) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_NAME_TITLE", title);
		launchWithIntent(context, BasicDataFragment.class, intent);
	}

}
