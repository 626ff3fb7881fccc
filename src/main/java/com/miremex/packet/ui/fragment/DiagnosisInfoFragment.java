/*
 * Shows the diagnosis page for one registration: a patient summary header, a header with visit
 * time and diagnoses, the prescription list, and a footer with up to four case images. onDataReady
 * reads the patient, the registration and a details flag from the arguments. onViewInflated builds
 * the views, then creates the RequestHandler and calls loadData. loadData sends three requests
 * keyed by the registration id. onValueReplaced sorts each response by its key into the list, the
 * image slots or the header texts. Between onAttach and onDetach the fragment is also an EventBus
 * subscriber that closes its activity.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.clinic.model.ChargeItem2;
import app.clinic.model.GenericResponse;
import app.clinic.model.ImageInfo;
import app.clinic.model.PatientProfile;
import app.clinic.model.PrescriptionInfo2;
import app.clinic.model.RegistrationRecord;
import app.clinic.model.VisitDiagnosisRecord;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.DiagnosisAdapter;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.util.ImageLoadUtils;
import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiagnosisInfoFragment extends TitleBarListFragment<PrescriptionInfo2> {
    /**
     * Set from the arguments in onDataReady; it fills the summary header and is passed to the
     * prescription screen.
     */
    private PatientProfile patient;
    private PrescriptionInfo2 registration;
    /**
     * Its registration id keys all three loads in loadData and is passed to the prescription
     * screen on tap.
     */
    private RegistrationRecord registration2;
    private RequestHandler model;
    /**
     * Read from EXTRA_NAME_VALUE with a default of false and passed unchanged to the prescription
     * screen.
     */
    private boolean showDetails;
    private TextView guahaoTimeText;
    private TextView complaintText;
    private TextView diagnosisText;
    private TextView westDiagnosisText;
    /**
     * The four footer slots, in the order they are added; image responses fill them by index.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * The image that getImageView copies into the full-screen dialog; a tap on a slot sets it to
     * that slot.
     */
    private ImageView currentImage;

    /**
     * Opens a full-screen, title-less dialog showing the current image; tapping the image closes
     * it.
     */
    public void showFullImage() {
        final Dialog mBottomDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // getImageView (below) builds a new ImageView from currentImage; it is not
        // the fragment's root view.
        ImageView imageView = getImageView();
        mBottomDialog.setContentView(imageView);
        mBottomDialog.show();
        imageView.setOnClickListener(v -> mBottomDialog.dismiss());
    }

    /**
     * Reads patient, so onDataReady must have filled it first. Builds the summary header, the
     * diagnosis header and the image footer, then registers with the handler and starts loading.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(final View rootView) {
        super.onViewInflated(rootView);

        setTip("诊断信息");

        recyclerView.setVisibility(View.VISIBLE);//头标题


        // The root is cast to LinearLayout so the summary header can be inserted at index 1, right
        // after its first child.
        LinearLayout convertView = (LinearLayout) rootView;

        View headerView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_my_patient, null);
        headerView.findViewById(R.id.item_my_patient_more_iv).setVisibility(View.GONE);

        ImageView icon = headerView.findViewById(R.id.item_my_patient_icon_iv);
        TextView name = headerView.findViewById(R.id.item_my_patient_name_tv);
        TextView phone = headerView.findViewById(R.id.item_my_patient_phone_tv);
        TextView age = headerView.findViewById(R.id.item_my_patient_age_tv);
        TextView idNum = headerView.findViewById(R.id.item_my_patient_pid_tv);
        TextView sex = headerView.findViewById(R.id.item_my_patient_sex_tv);
        TextView adr = headerView.findViewById(R.id.card_no);//自费卡号
        TextView doctor = headerView.findViewById(R.id.yb_card);
        TextView account = headerView.findViewById(R.id.account);
        TextView number = headerView.findViewById(R.id.number);

        name.setText(patient.getPatientName());
        idNum.setText("(pid:  " + patient.getPatientId() + ")");
        // TextUtils.isEmpty is true for null and for "", so the phone row is hidden in both cases.
        if (TextUtils.isEmpty(patient.getPatientTel())) phone.setVisibility(View.GONE);
        else {
            phone.setText(patient.getPatientTel());
            phone.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" turns the age into a String, whatever type it has, before setText.
        age.setText("" + patient.getPatientAge());

        sex.setText(patient.getPatientSex());
        adr.setText("自费卡号： "+patient.getCardNo());
        doctor.setText("医保卡号： "+patient.getInsuranceCardNo());
        account.setText("自费卡号余额:  "+patient.getCardBalance());
        number.setText("看病次数:  "+patient.getVisitCount());

        // Male patients get the man icon and green sex text; every other value gets the woman icon
        // and orange text.
        if (patient.isMale()) {
            icon.setImageResource(R.drawable.ic_patient_man);
            sex.setTextColor(getContext().getResources().getColor(R.color.common_green));
        } else {
            icon.setImageResource(R.drawable.ic_patient_woman);
            sex.setTextColor(getContext().getResources().getColor(R.color.common_orange));
        }

        convertView.addView(headerView, 1);

        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));


        View headerView2 = LayoutInflater.from(getContext()).inflate(
                R.layout.item_chufangno_header_view, null);
        // This list header holds the visit time and diagnosis texts, which stay blank until the
        // diagnosis history response arrives.
        addHeaderView(headerView2);

        View footerView2 = LayoutInflater.from(getContext()).inflate(
                R.layout.item_chufangno_footer_view, null);

        addFooterView(footerView2);

        guahaoTimeText = headerView2.findViewById(R.id.guahao_time_tv);
        complaintText = headerView2.findViewById(R.id.zhusu_tv);
        diagnosisText = headerView2.findViewById(R.id.zhenduan_tv);
        westDiagnosisText = headerView2.findViewById(R.id.xiyi_tv);

        ImageView addLogo1 = footerView2.findViewById(R.id.add_logo_1_iv);
        ImageView addLogo2 = footerView2.findViewById(R.id.add_logo_2_iv);
        ImageView addLogo3 = footerView2.findViewById(R.id.add_logo_3_iv);
        ImageView addLogo4 = footerView2.findViewById(R.id.add_logo_4_iv);

        imageViews.add(addLogo1);
        imageViews.add(addLogo2);
        imageViews.add(addLogo3);
        imageViews.add(addLogo4);


        // The handler is created and the listener registered before loadData, so the three
        // responses reach this fragment.
        model = new RequestHandler();
        model.addListener(this);

        // This first tap handler passes the registration field; once a non-empty prescription list
        // arrives, it is replaced by one that passes the tapped prescription.
        setItemListener((view, position, data) -> ScreenLauncher.openPrescriptionNumber(getContext(),registration2.getRegistrationId(),patient,registration,showDetails));

        loadData();


    }

    @Override
    protected PagedListController createPresenter() {
        // No paging controller is supplied; the three requests in loadData fill the screen.
        return null;
    }


    @Override
    protected ListAdapter<PrescriptionInfo2> createAdapter() {
        return new DiagnosisAdapter();
    }

    @Override
    public boolean onKeyRemoved(final String key) {
        // Only the prescription request's key leads to the error state; failures of the image or
        // history requests go to the base class.
        if (model.matchesOrderMode(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(final String key) {
        if (model.matchesOrderMode(key)) {
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onValueReplaced(final String key, final Object value) {
        if (model.matchesOrderMode(key)) {
            GenericResponse<List<PrescriptionInfo2>> resp = (GenericResponse<List<PrescriptionInfo2>>) value;
            final List<PrescriptionInfo2> list = resp.getResult();
            replaceData(list);

            // An empty list shows the empty message. Otherwise the tap handler is replaced so that
            // tapping position 2 opens the third prescription, list.get(2).
            if (list.size() == 0) {
                showEmptyState("暂无处方号信息");
            } else {
                setItemListener((view, position, data) -> ScreenLauncher.openPrescriptionNumber(getContext(),registration2.getRegistrationId(),patient,list.get(position),showDetails));
            }
        } else if (model.matchesChargeOwner(key)) {
            GenericResponse<List<ImageInfo>> resp = (GenericResponse<List<ImageInfo>>) value;
            // The loop stops at the shorter of the response and the four slots. Six images fill
            // slots 0 to 3 and drop the last two; two images fill slots 0 and 1 and leave slots 2
            // and 3 as they were.
            final List<ImageInfo> list = resp.getResult();

            // 只有四个图片位
            for (int i = 0; i < list.size() && i < imageViews.size(); i++) {
                currentImage = imageViews.get(i);
                ImageLoadUtils.loadImageWithPlaceholder(list.get(i).getPicturePath(), currentImage, R.mipmap.ic_launcher);
                // After the loop, currentImage points at the last slot filled. Without setting it
                // to the clicked view, every tap would show that last image.
                currentImage.setOnClickListener(v -> {
                    // 全屏显示被点击的图片
                    currentImage = (ImageView) v;
                    showFullImage();
                });
            }
        } else if (model.matchesOrderFlagAlt(key)) {
            GenericResponse<List<VisitDiagnosisRecord>> resp = (GenericResponse<List<VisitDiagnosisRecord>>) value;
            final List<VisitDiagnosisRecord> list = resp.getResult();

            // Only the first history record is shown. With no records, the title view is hidden
            // instead.
            if (list.size() > 0) {
                VisitDiagnosisRecord visitDiagnosisRecord = list.get(0);

                String guahaoTime = visitDiagnosisRecord.getRegistrationDate();
                String complaint = visitDiagnosisRecord.getComplaint();
                String zhenduan = visitDiagnosisRecord.getDiagnosis();
                String xiyi = visitDiagnosisRecord.getWesternDiagnosis();

                guahaoTimeText.setText("看诊时间：" + guahaoTime);
                complaintText.setText("        主诉：" + complaint);
                diagnosisText.setText("中医诊断：" + zhenduan);
                westDiagnosisText.setText("西医诊断：" + xiyi);

            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        // Every branch falls through to the base class, including the keys handled above.
        return super.onValueReplaced(key, value);
    }

    /**
     * Builds a new match-parent ImageView that shares currentImage's drawable. currentImage is set
     * only once an image response has filled a slot.
     */
    public ImageView getImageView() {
        ImageView view = new ImageView(getContext());
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setImageDrawable(currentImage.getDrawable());
        return view;
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // patient and registration2 are used in onViewInflated and loadData, so they must be read
        // here before either runs.
        patient = (PatientProfile) getArguments().get("EXTRA_NAME_PATIENT");
        registration2 = (RegistrationRecord) getArguments().get("EXTRA_NAME_REGISTRATION");
        showDetails = getArguments().getBoolean("EXTRA_NAME_VALUE", false);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Registering on attach and unregistering on detach limits event delivery to the time the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any posted List<ChargeItem2> closes the hosting activity; its contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedchufang(List<ChargeItem2> models) {
        finishActivity();
    }




    @Override
    protected void loadData() {
        super.loadData();

        // All three loads use the same registration id. Their responses are matched in
        // onValueReplaced by matchesOrderMode, matchesChargeOwner and matchesOrderFlagAlt.
        model.loadPatientPrescriptionNo(registration2.getRegistrationId());
        model.loadPatientCasePic(registration2.getRegistrationId());
        model.loadPatDiagnosisHistory(registration2.getRegistrationId());
    }

}
