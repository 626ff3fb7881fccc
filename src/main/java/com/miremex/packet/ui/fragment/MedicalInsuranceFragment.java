/*
 * Shows one patient's medical-insurance fee history. onViewInflated reads the PatientProfile from
 * the arguments, fills a patient header view and inserts it into the root layout above the list,
 * then creates insurancePresenter and starts loading. loadData asks insurancePresenter for the
 * history by patient id. The keyed callbacks turn its responses into the error state, the empty
 * message or the list rows, and keys the presenter doesn't match go to super.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.GenericResponse;
import app.clinic.model.OutpatientSerialRecord;
import app.clinic.model.PatientProfile;
import app.event.PagedListController;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.YibaoAdapter;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class MedicalInsuranceFragment extends TitleBarListFragment<OutpatientSerialRecord> {

	@Override
	protected PagedListController createPresenter() {
		return null;
	}

	/**
	 * Required argument "EXTRA_NAME_PATIENT"; the header setup and every load dereference it.
	 */
	private PatientProfile patient;

	private RequestHandler insurancePresenter;

	@SuppressLint("SetTextI18n")
	@Override
	protected void onViewInflated(View view) {
		super.onViewInflated(view);

		setTip("医保信息");

		patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");

		View patientView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_patient, null);
		patientView.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);

		ImageView patientIcon = patientView.findViewById(R.id.item_my_patient_icon_iv);
		TextView patientNameText = patientView.findViewById(R.id.item_my_patient_name_tv);
		TextView patientPhoneText = patientView.findViewById(R.id.item_my_patient_phone_tv);
		TextView patientAgeText = patientView.findViewById(R.id.item_my_patient_age_tv);
		TextView patientPidText = patientView.findViewById(R.id.item_my_patient_pid_tv);
		TextView patientSexText = patientView.findViewById(R.id.item_my_patient_sex_tv);

		TextView cardNumber = patientView.findViewById(R.id.card_no);
		TextView ybCard = patientView.findViewById(R.id.yb_card);

		TextView account = patientView.findViewById(R.id.account);
		TextView number = patientView.findViewById(R.id.number);
		patientNameText.setText(patient.getPatientName());
		// For example, patient id 42 shows as "(pid:  42)", with two spaces after the colon.
		patientPidText.setText("(pid:  " + patient.getPatientId() + ")");

		// An empty or null phone number hides the phone line instead of leaving a blank gap.
		if (TextUtils.isEmpty(patient.getPatientTel()))
			patientPhoneText.setVisibility(View.GONE);
		else {
			patientPhoneText.setText(patient.getPatientTel());
			patientPhoneText.setVisibility(View.VISIBLE);
		}

		// Appending "" turns the age into text; an int passed alone to setText would be read as a
		// string resource id.
		patientAgeText.setText(patient.getPatientAge() + "");
		patientSexText.setText(patient.getPatientSex());

		cardNumber.setText("自费卡号： " + patient.getCardNo());
		ybCard.setText("医保卡号： " + patient.getInsuranceCardNo());
		account.setText("自费卡号余额:  " + patient.getCardBalance());
		number.setText("看病次数:  " + patient.getVisitCount());

		// Male patients get the man icon and green sex text; all other patients get the woman icon
		// and orange sex text.
		if (patient.isMale()) {
			patientIcon.setImageResource(R.drawable.ic_patient_man);
			patientSexText.setTextColor(getContext().getResources().getColor(R.color.common_green));
		}
		else {
			patientIcon.setImageResource(R.drawable.ic_patient_woman);
			patientSexText.setTextColor(getContext().getResources().getColor(R.color.common_orange));
		}

		((LinearLayout) view).addView(patientView, 1);

		// The header insert needs the root view to be a LinearLayout and puts the header at index
		// 1, after its first child. The divider offset then uses the common list top height.
		setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));

		insurancePresenter = new RequestHandler();
		insurancePresenter.addListener(this);

		recyclerView.setVisibility(View.VISIBLE);

		loadData();
	}

	@Override
	public boolean onKeyRemoved(String key) {

		if (insurancePresenter.matchesChargeDetailAlt(key)) {

			showErrorState();
			return true;
		}

		return super.onKeyRemoved(key);
	}

	@Override
	public boolean onKeyQueried(String key) {

		if (insurancePresenter.matchesChargeDetailAlt(key)) {

			hideStateLayout();
			stopRefreshing();

			// Shows the no-insurance-info message only when the list is still empty after the
			// query finishes.
			if (isAdapterEmpty())
				showEmptyState("暂无医保信息");

			return true;
		}

		return super.onKeyQueried(key);
	}

	@Override
	public boolean onValueReplaced(String key, Object value) {

		if (insurancePresenter.matchesChargeDetailAlt(key)) {

			final GenericResponse result = (GenericResponse) value;

			replaceData((List<OutpatientSerialRecord>) result.getResult());

			return true;
		}

		return super.onValueReplaced(key, value);
	}

	@Override
	protected void loadData() {

		// super.loadData runs first, and then the insurance history is requested for the patient
		// id.
		super.loadData();

		// 查询医保信息
		insurancePresenter.loadPatHistoryFeeYb(patient.getPatientId());
	}

	@Override
	protected ListAdapter<OutpatientSerialRecord> createAdapter() {
		return new YibaoAdapter();
	}

}
