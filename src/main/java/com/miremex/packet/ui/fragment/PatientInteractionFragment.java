/*
 * Shows the message history of one PatientProfile, taken from the arguments, below a header
 * describing that patient. The header is built from item_my_patient and added straight into the
 * root LinearLayout rather than into the list. A RequestHandler loads messages by patient id.
 * Callbacks that match matchesOrderBranch show loading, then hide it and show an empty-state text
 * when the list is empty, and replace the list with the result.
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
import app.clinic.model.MessageRecord;
import app.clinic.model.PatientProfile;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.ChatMessageAdapter;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class PatientInteractionFragment extends TitleBarListFragment<MessageRecord> {
    private RequestHandler requestHandler;
    private PatientProfile patient;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("留言互动");
        // Must be present: the header code and loadData both read patient without a null check.
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        View headerView = mLayoutInflater.inflate(R.layout.item_my_patient, null);
        headerView.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);
        ((ImageView) headerView.findViewById(R.id.item_my_patient_icon_iv)).setImageResource(patient.isMale() ? R.drawable.ic_patient_man : R.drawable.ic_patient_woman);
        ((TextView) headerView.findViewById(R.id.item_my_patient_name_tv)).setText(patient.getPatientName());
        TextView pidtv = headerView.findViewById(R.id.item_my_patient_pid_tv);
        pidtv.setText("(pid:  " + patient.getPatientId() + ")");

        TextView phoneTv = headerView.findViewById(R.id.item_my_patient_phone_tv);
        // TextUtils.isEmpty also treats null as empty, so a missing phone hides the row instead of
        // showing "null".
        if (TextUtils.isEmpty(patient.getPatientTel())) {
            phoneTv.setVisibility(View.GONE);
        } else {
            phoneTv.setText(patient.getPatientTel());
            phoneTv.setVisibility(View.VISIBLE);
        }
        ((TextView) headerView.findViewById(R.id.item_my_patient_age_tv)).setText(patient.getPatientAge() + "");
        TextView sextv = headerView.findViewById(R.id.item_my_patient_sex_tv);
        sextv.setText(patient.getPatientSex());

        TextView cardno=headerView.findViewById(R.id.card_no);
        TextView ybcard=headerView.findViewById(R.id.yb_card);
        TextView account=headerView.findViewById(R.id.account);
        TextView number=headerView.findViewById(R.id.number);
        cardno.setText("自费卡号： "+patient.getCardNo());
        ybcard.setText("医保卡号： "+patient.getInsuranceCardNo());
        account.setText("自费卡号余额:  " +patient.getCardBalance() );
        number.setText("看病次数:  "+patient.getVisitCount());


        // Green for male and orange otherwise, matching the icon chosen above.
        sextv.setTextColor(patient.isMale() ?
                getContext().getResources().getColor(R.color.common_green) :
                getContext().getResources().getColor(R.color.common_orange));
        ((LinearLayout) view).addView(headerView, 1);
        // The header went into the root at index 1, so it is a sibling of the list rather than a
        // list header; the divider offset uses the common list top height.
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        // Runs after requestHandler exists, because loadData calls it.
        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (requestHandler.matchesOrderBranch(key)) {
            showLoading();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (requestHandler.matchesOrderBranch(key)) {
            hideStateLayout();
            stopRefreshing();
            // Checked after the request ends, so the empty-state text only appears when no
            // messages exist, not while they are still loading.
            if (isAdapterEmpty()) {
                showEmptyState("暂无聊天记录");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object response1) {
        if (requestHandler.matchesOrderBranch(key)) {
            GenericResponse<List<MessageRecord>> response = (GenericResponse) response1;
            // The whole history replaces the current list on each load.
            replaceData(response.getResult());
            return true;
        }
        return super.onValueReplaced(key, response1);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The base class runs its own loading steps first, then messages are requested by the
        // patient's id.
        requestHandler.loadPatientMessage(patient.getPatientId());
    }

    @Override
    protected ListAdapter<MessageRecord> createAdapter() {
        return new ChatMessageAdapter();
    }

    /**
     * No paged controller. Loading goes through requestHandler instead.
     */
    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
