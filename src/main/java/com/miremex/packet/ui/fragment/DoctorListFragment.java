/*
 * Shows the doctors of one clinic branch, with a booking action and a chat action for each doctor.
 * A branch id stored in SharedPreferences, one file per patient name, decides the path in
 * loadData. With a stored branch, the doctor query runs at once. Without one, branchPresenter
 * loads the branch list, and onValueReplaced opens a picker whose choice is saved and then
 * queried. doctorPresenter and branchPresenter both report back through the keyed callbacks here,
 * which share the error and refresh handling.
 */
package com.miremex.packet.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.Clinic;
import app.clinic.model.DoctorProfile;
import app.clinic.model.GenericResponse;
import app.event.PagedListController;
import app.manager.PatientManager;
import app.notify.handlers.QueryHandler;
import app.notify.handlers.RequestStore;
import app.ui.adapter.DoctorAdapter;
import app.ui.dialog.BranchSelectDialog;

import com.miremex.packet.R;
import com.miremex.packet.TXIM.activity.ChatActivity;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DoctorListFragment extends TitledListFragment<DoctorProfile> implements View.OnClickListener {

	@Override
	protected PagedListController createPresenter() {
		return null;
	}

	private QueryHandler doctorPresenter;

	private TextView branchPhoneView;
	private EditText searchInput;
    private Button searchButton;
	private ImageView telImage;

	/**
	 * Branch list from the latest branch response; loadData treats an empty list as branches not
	 * yet fetched.
	 */
	private ArrayList<Clinic> doctors = new ArrayList<>();

	private RequestStore branchPresenter;
	private SharedPreferences prefs;

    @Override
    protected void createLayoutManager() {
        super.createLayoutManager();

        // Besides the base layout setup, this requests the branch list; its response opens the
        // branch picker in onValueReplaced.
        branchPresenter.loadSettings();
    }

	@Override
	protected void onViewInflated(View view) {
		super.onViewInflated(view);

		setTip("医生列表");

		final View mFootView = LayoutInflater.from(getContext()).inflate(R.layout.online_order_layout, null);
		addFooterView(mFootView);

		String patientId = PatientManager.getInstance().getPatientName();
		// The preferences file is named after the current patient name, so each patient keeps
		// their own saved branch.
		prefs = getActivity().getSharedPreferences(patientId, Context.MODE_PRIVATE);
		branchPhoneView = mFootView.findViewById(R.id.fendian_phone);

		telImage = mFootView.findViewById(R.id.dor_tel_img);
		searchInput = mFootView.findViewById(R.id.search_ED);
		searchButton = mFootView.findViewById(R.id.search_BT);
		telImage.setOnClickListener(this);
        searchButton.setOnClickListener(this);

		rightTv.setVisibility(View.GONE);

		doctorPresenter = new QueryHandler();
		doctorPresenter.addListener(this);

		branchPresenter = new RequestStore();
        branchPresenter.addListener(this);

		recyclerView.setVisibility(View.VISIBLE);
	}

	@Override
	protected ListAdapter<DoctorProfile> createAdapter() {

		return new DoctorAdapter(new DoctorAdapter.OnOrderClickListener() {

			@Override
			public void onOrderClick(DoctorProfile doctorProfileInfo, int position) {

				ScreenLauncher.openPatientGetDor(getContext(), doctorProfileInfo);
			}
		}, new DoctorAdapter.OnCommunicateClickListener() {
			@Override
			public void onCommunicateClick(DoctorProfile doctorProfileInfo, int position) {
				ChatInfo chatInfo = new ChatInfo();
				chatInfo.setChatName(doctorProfileInfo.getDoctorName());
				chatInfo.setType(1);
				// The doctor's name serves as both the chat title and the chat id.
				chatInfo.setId(doctorProfileInfo.getDoctorName());
				Intent intent = new Intent();
				intent.setClass(getContext(), ChatActivity.class);
				intent.putExtra("chatInfo", chatInfo);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onChanged(boolean changed) {

		super.onChanged(changed);
	}

	@Override
	public boolean onKeyRemoved(String key) {
		if (doctorPresenter.matchesQueryFifth(key) || branchPresenter.hasSettings(key)) {

			showErrorState();
			return true;
		}

		return super.onKeyRemoved(key);
	}

	@Override
	public boolean onKeyQueried(String key) {

		if (doctorPresenter.matchesQueryFifth(key) || branchPresenter.hasSettings(key)) {

			stopRefreshing();
			hideStateLayout();
			// Unlike onKeyRemoved, a matching key returns false after stopping the refresh,
			// instead of reporting the event as handled.
			return false;
		}

		return super.onKeyQueried(key);
	}

	@Override
	public boolean onValueReplaced(String key, Object value) {

		// Branch results are checked first. Keys matched by neither presenter, and keys matched by
		// either one, all still reach super at the end.
		if (branchPresenter.hasSettings(key)) {

			// 获取诊所列表
			final GenericResponse newBranchResult = (GenericResponse) value;

			doctors.clear();
			// The list is replaced, not appended to, so repeated branch loads don't duplicate
			// entries in the picker.
			doctors.addAll((Collection<Clinic>) newBranchResult.getResult());

			new BranchSelectDialog(getContext(), doctors, new BranchSelectDialog.OnBranchSelectListener() {

				@Override
				public void onSelected(Clinic branch) {

					doctorPresenter.setQueryCount(branch.getId());

					setRightText(branch.getName());

					SharedPreferences.Editor editor = prefs.edit();
					// clear() wipes every key in this patient's preferences before the three
					// values are written; apply() saves them asynchronously.
					editor.clear();
					editor.putInt("login_id", PatientManager.getInstance().getPatientType());
					editor.putInt("fendian_id", branch.getId());
					editor.putString("fendian_name", branch.getName());
					editor.apply();
				}

				@Override
				public void onCancel() {

				}
			}).show();

		}

		else if (doctorPresenter.matchesQueryFifth(key)) {

			final GenericResponse result = (GenericResponse) value;

			replaceData((List<DoctorProfile>) result.getResult());
		}

		return super.onValueReplaced(key, value);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		default:
			break;
		}

	}

	@Override
	protected void loadData() {

		// 获取当前分店
		if (doctors.size() == 0 || prefs.getInt("fendian_id", -1) >= 0) {

			final int branchId = prefs.getInt("fendian_id", -1);
			final String branchName = prefs.getString("fendian_name", "");

			if (branchId >= 0) {

				doctorPresenter.setQueryCount(branchId);

				setRightText(branchName);
			}
			else {

				branchPresenter.loadSettings();
			}
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		// Reloads only when the fragment becomes visible to the user while its view is already
		// shown.
		if (isVisibleToUser && isVisible()) {
			loadData();
		}

		super.setUserVisibleHint(isVisibleToUser);
	}

}
