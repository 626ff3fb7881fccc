/*
 * Shows the change-log entries of one patient under a header card that describes that patient.
 * onViewInflated reads the PatientProfile argument, fills in the header and inserts it, creates
 * the RequestHandler and calls loadData, which asks the handler for the patient's history log by
 * patient id. The handler reports back through the key callbacks. Each override acts only when
 * matchesOrderLabel accepts the key and otherwise defers to the superclass. The override shows an
 * error, ends the refresh with an empty-state message, or replaces the adapter's rows with the
 * result list.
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
import app.clinic.model.LoginLogRecord;
import app.clinic.model.PatientProfile;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.LoginRecordAdapter;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class ChangeLogFragment extends TitleBarListFragment<LoginLogRecord> {
    private RequestHandler requestHandler;
    private PatientProfile patient;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("变更日志");
        // The fragment must be created with a PatientProfile under this key, because every later
        // step reads patient, including loadData.
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        // The header is inflated without a parent, so it carries no layout params of its own and
        // the addView call below gives it the LinearLayout's defaults.
        View head = LayoutInflater.from(getContext()).inflate(R.layout.item_my_patient, null);
        head.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);
        ImageView icon = head.findViewById(R.id.item_my_patient_icon_iv);
        TextView name = head.findViewById(R.id.item_my_patient_name_tv);
        TextView phone = head.findViewById(R.id.item_my_patient_phone_tv);
        TextView age = head.findViewById(R.id.item_my_patient_age_tv);
        TextView pid = head.findViewById(R.id.item_my_patient_pid_tv);
        TextView sex = head.findViewById(R.id.item_my_patient_sex_tv);
        TextView card = head.findViewById(R.id.card_no);
        TextView yb_card = head.findViewById(R.id.yb_card);
        TextView acc = head.findViewById(R.id.account);
        TextView times = head.findViewById(R.id.number);
        name.setText(patient.getPatientName());
        pid.setText("(pid:  " + patient.getPatientId() + ")");
        // An empty or null phone hides the field rather than showing a blank line.
        if (TextUtils.isEmpty(patient.getPatientTel())) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setText(patient.getPatientTel());
            phone.setVisibility(View.VISIBLE);
        }
        age.setText(patient.getPatientAge() + "");
        sex.setText(patient.getPatientSex());
        card.setText("自费卡号： " + patient.getCardNo());
        yb_card.setText("医保卡号： " + patient.getInsuranceCardNo());
        acc.setText("自费卡号余额:  " + patient.getCardBalance());
        times.setText("看病次数:  " + patient.getVisitCount());
        // Any profile for which isMale is false, not only a female one, gets the woman icon and
        // orange text.
        if (patient.isMale()) {
            icon.setImageResource(R.drawable.ic_patient_man);
            sex.setTextColor(getContext().getResources().getColor(R.color.common_green));
        } else {
            icon.setImageResource(R.drawable.ic_patient_woman);
            sex.setTextColor(getContext().getResources().getColor(R.color.common_orange));
        }
        LinearLayout root = (LinearLayout) view;
        // Index 1 places the header directly after the root's first child, ahead of the views that
        // follow it.
        root.addView(head, 1);
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        recyclerView.setVisibility(View.VISIBLE);
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (requestHandler.matchesOrderLabel(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (requestHandler.matchesOrderLabel(key)) {
            hideStateLayout();
            stopRefreshing();
            // The message shows only if the adapter has no rows when this callback runs, for
            // example after a reply whose result list was empty.
            if (isAdapterEmpty()) {
                showEmptyState("暂无日志变更信息");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesOrderLabel(key)) {
            GenericResponse holder = (GenericResponse) value;
            replaceData((List) holder.getResult());
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This relies on onViewInflated having set patient and requestHandler, and the reply comes
        // back through the key callbacks above.
        requestHandler.loadPatientHistoryLog(patient.getPatientId());
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    protected ListAdapter<LoginLogRecord> createAdapter() {
        return new LoginRecordAdapter();
    }
}
