/*
 * Shows one patient's record images below a summary card. The card is built from the patient
 * passed in the fragment arguments. onDataReady reads that patient, and onViewInflated and
 * loadData both dereference it, so the argument must be present before either runs. onViewInflated
 * fills the card, inserts it into the root layout, creates requestHandler and then calls loadData.
 * loadData asks for images by patient id, and the matchesChargeOwner key routes the error,
 * completion and result callbacks.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.clinic.model.GenericResponse;
import app.clinic.model.ImageInfo;
import app.clinic.model.PatientProfile;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.BlankListAdapter;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Shows one patient's summary card above a list of record images. No paging controller is used,
 * and the images come from requestHandler alone.
 */
public class PatientImageFragment extends TitleBarListFragment<ImageInfo> {
    private RequestHandler requestHandler;
    /**
     * Set from the "EXTRA_NAME_PATIENT" argument in onDataReady.
     */
    private PatientProfile patient;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("病历图像");
        // The card is inflated without a parent and its "more" icon is hidden.
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.item_my_patient, null);
        item.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);
        ImageView iconImage = item.findViewById(R.id.item_my_patient_icon_iv);
        TextView nameTv = item.findViewById(R.id.item_my_patient_name_tv);
        TextView phoneTv = item.findViewById(R.id.item_my_patient_phone_tv);
        TextView age = item.findViewById(R.id.item_my_patient_age_tv);
        TextView pid = item.findViewById(R.id.item_my_patient_pid_tv);
        TextView sex = item.findViewById(R.id.item_my_patient_sex_tv);
        TextView card_no = item.findViewById(R.id.card_no);
        TextView yb_card = item.findViewById(R.id.yb_card);
        TextView account = item.findViewById(R.id.account);
        TextView visitcount = item.findViewById(R.id.number);
        nameTv.setText(patient.getPatientName());
        pid.setText("(pid:  "+patient.getPatientId()+")");
        // The phone line is hidden when the number is null or empty.
        if(TextUtils.isEmpty(patient.getPatientTel())){
            phoneTv.setVisibility(View.GONE);
        }else {
            phoneTv.setText(patient.getPatientTel());
            phoneTv.setVisibility(View.VISIBLE);
        }
        // Concatenating with an empty string passes text, so a numeric age is never read by
        // setText as a resource id.
        age.setText(""+patient.getPatientAge());
        sex.setText(patient.getPatientSex());
        card_no.setText("自费卡号： "+patient.getCardNo());
        yb_card.setText("医保卡号： "+patient.getInsuranceCardNo());
        account.setText("自费卡号余额:  "+patient.getCardBalance());
        visitcount.setText("看病次数:  "+patient.getVisitCount());
        // Any patient for whom isMale is false gets the woman icon and orange text.
        if (patient.isMale()) {
            iconImage.setImageResource(R.drawable.ic_patient_man);
            sex.setTextColor(getContext().getResources().getColor(R.color.common_green));

        } else {
            iconImage.setImageResource(R.drawable.ic_patient_woman);
            sex.setTextColor(getContext().getResources().getColor(R.color.common_orange));
        }
        ((LinearLayout) view).addView(item, 1);
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        recyclerView.setVisibility(View.VISIBLE);
        // requestHandler must exist before loadData, which calls it directly.
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        loadData();

    }

    @Override
    public boolean onKeyRemoved(String key) {
        if(requestHandler.matchesChargeOwner(key)){
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if(requestHandler.matchesChargeOwner(key)){
            hideStateLayout();
            stopRefreshing();
            // The empty message is shown only after a completed request leaves the adapter with no
            // rows.
            if (isAdapterEmpty()) {
                showEmptyState("暂无病历图像");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if(requestHandler.matchesChargeOwner(key)){
            List<ImageInfo> list = ((GenericResponse<List<ImageInfo>>)value).getResult();
            // Each response replaces every row; there is no paging.
            replaceData(list);
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    /**
     * Builds a full-size ImageView showing the launcher icon, decoded from its raw resource
     * stream. The stream is closed in finally, and an error on close is ignored.
     */
    public ImageView getImageView() {
        ImageView image = new ImageView(getContext());
        image.setLayoutParams(new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        InputStream inputStream = getResources().openRawResource(R.mipmap.ic_launcher);
        Drawable drawable;
        try {
            drawable = BitmapDrawable.createFromStream(inputStream,null);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        image.setImageDrawable(drawable);
        return image;
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // Cast to PatientProfile; the caller must have stored a patient under this key.
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
    }

    @Override
    protected void loadData() {
        // The request is sent after the parent class's loadData.
        super.loadData();
        requestHandler.loadPatientCasePic(patient.getPatientId());

    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    protected ListAdapter<ImageInfo> createAdapter() {
        return new BlankListAdapter();
    }
}
