/*
 * Home screen: a three-column grid of SettlementSummary items under a header with an ad carousel,
 * an announcement row, patient details and shortcut tiles, plus a footer. The header reflects the
 * current patient from PatientManager and the system strings from SystemInfoManager, and
 * refreshHeader runs again on every adapter change through onChanged. List data comes from an
 * IdRequestHandler: loadData sets the request, and callbacks whose key matches it show loading,
 * stop the refresh and replace the list. onClick sends tile taps to ScreenLauncher screens or to
 * an announcement dialog.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.manager.PatientManager;
import app.manager.SystemInfoManager;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientCard;
import app.clinic.model.SettlementSummary;
import app.notify.handlers.IdRequestHandler;
import app.notify.handlers.RequestStore;
import app.ui.adapter.BannerPagerAdapter;
import app.ui.adapter.MenuAdapter;
import app.event.PagedListController;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.miremex.packet.ui.widget.ViewPagerToImageCarousel;
import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends TitledListFragment<SettlementSummary> implements View.OnClickListener {

    /**
     * Lives in the footer, and refreshHeader shows it only when a patient is set and the system
     * user text is non-empty.
     */
    private TextView registerDateView;
    private TextView clinicNameView;
    private TextView announcementView;
    private IdRequestHandler dataPresenter;
    private RequestStore infoPresenter;
    private BannerPagerAdapter adCarouselAdapter;
    /**
     * Fixed image list for the carousel; refreshHeader shows it only while a patient exists.
     */
    private List<String> adImageUrls;

    @SuppressLint("SetTextI18n")
    private void refreshHeader() {
        PatientCard patient = PatientManager.getInstance().getPatient();
        String systemInfo = SystemInfoManager.getInstance().getSystemUser();
        if (patient != null) {
            setTip("欢迎您！" + patient.getPatientName());
            if (!TextUtils.isEmpty(systemInfo)) {
                clinicNameView.setText(systemInfo);
                registerDateView.setVisibility(View.VISIBLE);
                announcementView.setText(SystemInfoManager.getInstance().getSystemName());

            } else {
                registerDateView.setVisibility(View.GONE);
            }
        } else {
            setTip("欢迎您");
            registerDateView.setVisibility(View.GONE);
            clinicNameView.setText("诊所管理系统");
            titleTv.setOnClickListener(null);
        }
        // This uses hasPatient rather than the null check above, so the two tests have to agree
        // for the header to stay consistent.
        if (PatientManager.getInstance().hasPatient()) {
            adCarouselAdapter.setImages(adImageUrls);
        } else {
            adCarouselAdapter.clear();
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("排队信息");
        setDividerOffset(0);
        // Inflated without a parent because addHeaderView attaches the view itself.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.patient_header_view, null);
        addHeaderView(headerView);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_home, null);
        addFooterView(footerView);
        ViewPagerToImageCarousel carousel = headerView.findViewById(R.id.layout_ad);
        adCarouselAdapter = new BannerPagerAdapter(getContext());
        carousel.setAdapter(adCarouselAdapter);
        registerDateView = footerView.findViewById(R.id.footer_home_register_date);
        LinearLayout announcementLayout = headerView.findViewById(R.id.announcement_layout);
        announcementView = headerView.findViewById(R.id.announcement_TV);
        clinicNameView = headerView.findViewById(R.id.fendianname_tv);
        LinearLayout queue_layout = headerView.findViewById(R.id.queue_layout);
        LinearLayout chufang_info = headerView.findViewById(R.id.chufang_info);
        LinearLayout yibao_info = headerView.findViewById(R.id.yibao_info);
        LinearLayout jifen_info = headerView.findViewById(R.id.jifen_info);
        LinearLayout noteSend = headerView.findViewById(R.id.note_send);
        LinearLayout liuyan = headerView.findViewById(R.id.liuyan_interaction);
        LinearLayout patInfoLayout = headerView.findViewById(R.id.pat_info_layout);
        TextView sex = headerView.findViewById(R.id.pat_sex);
        TextView age = headerView.findViewById(R.id.pat_age);
        TextView zifeiNo = headerView.findViewById(R.id.pat_zifei_no);
        TextView zifeiYue = headerView.findViewById(R.id.pat_zifei_no_yue);
        TextView yibaoNo = headerView.findViewById(R.id.pat_yibao_no);
        TextView yibaoYue = headerView.findViewById(R.id.pat_yibao_no_yue);
        TextView phone = headerView.findViewById(R.id.pat_phone);
        // Like refreshHeader, the patient fields are filled only when a patient is set.
        PatientCard patientInfo = PatientManager.getInstance().getPatient();
        if (patientInfo != null) {
            sex.setText("性       别:  " + patientInfo.getSex());
            age.setText("年       龄:  " + patientInfo.getPatientAge());
            zifeiNo.setText("自费卡号:  " + patientInfo.getPayCardNo());
            // Two decimals in the device's default locale, so 12.5 shows as "12.50", or as "12,50"
            // where a comma is the decimal separator.
            zifeiYue.setText("卡上余额:  " + String.format("%.2f", patientInfo.getPayCardAmount()));
            yibaoNo.setText("医保卡号:  " + patientInfo.getInsuranceCardNo());
            yibaoYue.setText("看病次数:  " + patientInfo.getTreatmentCount());
            phone.setText("手机号码:  " + patientInfo.getTelephone());
        }
        recyclerView.setBackgroundColor(Color.WHITE);
        announcementLayout.setOnClickListener(this);
        queue_layout.setOnClickListener(this);
        chufang_info.setOnClickListener(this);
        yibao_info.setOnClickListener(this);
        jifen_info.setOnClickListener(this);
        noteSend.setOnClickListener(this);
        liuyan.setOnClickListener(this);
        // The row is hidden only when both the system name and the system code are empty strings;
        // onClick relies on at least one of them being set.
        if (SystemInfoManager.getInstance().getSystemName().equals("") &&
                SystemInfoManager.getInstance().getSystemCode().equals("")) {
            announcementLayout.setVisibility(View.GONE);
        } else {
            announcementLayout.setVisibility(View.VISIBLE);
        }

        // Created before refreshHeader runs below, and after adCarouselAdapter, which
        // refreshHeader also needs.
        dataPresenter = new IdRequestHandler();
        dataPresenter.addListener(this);
        infoPresenter = new RequestStore();
        infoPresenter.addListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        setDividerSize(0);
        adImageUrls = new ArrayList<>();
        adImageUrls.add("http://media.example/8ddf2763-65c7-4d17-913c-ab7b1a36443d.hypergryph");
        adImageUrls.add("http://media.example/f13572fc-6cea-40d3-b61c-8c22b3338dce.jpg");
        adImageUrls.add("http://media.example/389c204a-4132-4879-a9fb-78346b1a720a.hypergryph");
        // Must come after adImageUrls is built, or setImages would receive null.
        refreshHeader();
    }

    @Override
    public void onChanged(boolean empty) {
        // The header is refreshed before the base class handles the change.
        refreshHeader();
        super.onChanged(empty);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // For this fragment, a removed key that matches the id request means a load is starting,
        // so the loading state is shown.
        if (dataPresenter.matchesIdRequest(key)) {
            showLoading();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // Ends both the pull-to-refresh spinner and the loading layout once the request completes.
        if (dataPresenter.matchesIdRequest(key)) {
            stopRefreshing();
            hideStateLayout();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object data) {
        if (dataPresenter.matchesIdRequest(key)) {
            // The full result replaces the grid; nothing is appended.
            replaceData(((GenericResponse<List<SettlementSummary>>) data).getResult());
            return true;
        }
        return super.onValueReplaced(key, data);
    }

    @Override
    protected boolean shouldInitOnCreate() {
        // Nothing loads on create; the base class decides when loadData runs.
        return false;
    }

    @Override
    protected boolean shouldHideBackView() {
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queue_layout:
                ScreenLauncher.openScreenBa(getContext());
                break;
            case R.id.announcement_layout:
                // A non-empty name with an empty code shows the name in a dialog. Otherwise the
                // code is used as a URL and opened in a titled screen, so a non-empty code always
                // wins.
                if (!SystemInfoManager.getInstance().getSystemName().equals("")) {
                    if (SystemInfoManager.getInstance().getSystemCode().equals("")) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getContext());
                        dialog.setContentText(SystemInfoManager.getInstance().getSystemName());
                        dialog.setTitleText("公告");
                        dialog.show();
                        return;
                    }
                }
                String url = SystemInfoManager.getInstance().getSystemCode();
                if (url != null) {
                    ScreenLauncher.openUrlTitleScreen(getContext(), "公告", url);
                }
                break;
            case R.id.chufang_info:
                ScreenLauncher.openEmptyScreen(getContext());
                break;
            case R.id.note_send:
                ScreenLauncher.openScreenH(getContext());
                break;
            case R.id.liuyan_interaction:
                ScreenLauncher.openScreenJa(getContext());
                break;
            // Clicks that match no case, including tiles wired to this listener without a case of
            // their own, do nothing.
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        // The request arguments are fixed; the response returns through onValueReplaced.
        dataPresenter.setIdRequest(1, "a");
    }

    @Override
    protected ListAdapter createAdapter() {
        MenuAdapter adapter = new MenuAdapter();
        adapter.setSecondLevel(false);
        return adapter;
    }

    @Override
    protected int getGridSpanCount() {
        // Three columns, so nine items fill three rows.
        return 3;
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
