/*
 * Lets a patient book a time slot with one doctor taken from the arguments. Three request objects
 * share the fragment as listener. StaffFilter loads the weekly schedule and the bookable dates,
 * RequestStore loads the time slots once a date is clicked, and RequestHandler submits the
 * booking. Their results arrive in onValueReplaced, which fills the seven day views and the two
 * grids. It also records the chosen date, time and slot id, which the submit button checks before
 * sending.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.ToastUtil2;
import app.notify.handlers.RequestHandler;
import app.notify.handlers.RequestStore;
import app.notify.handlers.StaffFilter;
import app.manager.PatientManager;
import app.clinic.model.ApiResponse;
import app.clinic.model.ClinicSchedule;
import app.clinic.model.DoctorProfile;
import app.clinic.model.DoctorSchedule;
import app.clinic.model.GenericResponse;
import app.clinic.model.PatientCard;
import app.clinic.model.ScheduleDetailRecord;
import app.ui.adapter.ItemSelectAdapter;
import app.ui.adapter.SelectableTextAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miremex.packet.R;
import com.miremex.packet.ui.widget.DayView;
import com.miremex.packet.ui.widget.RoundAngleImageView;
import com.miremex.packet.util.ImageLoadUtils;
import com.miremex.packet.util.PhoneValidator;

import java.util.ArrayList;
import java.util.List;

public class OnlineBookingFragment extends TitleBarFragment implements View.OnClickListener {
    private RecyclerView timeRecycler;
    private RecyclerView dateRecycler;
    private TextView orderDataTv;
    private TextView orderTimeTv;
    private TextView selectedTimeTv;
    private DoctorProfile doctorInfo;
    private EditText nameEt;
    private EditText phoneEt;
    private EditText sexEt;
    private EditText ageEt;
    private TextView doctorNameTv;
    private TextView introTv;
    private TextView goodAtTv;
    private SelectableTextAdapter dateAdapter;
    private ItemSelectAdapter timeAdapter;
    private StaffFilter presenter;
    private RequestStore timePresenter;
    private Button submitBtn;
    private RequestHandler bookPresenter;
    private RoundAngleImageView headImg;
    private DayView dayView1, dayView2, dayView3, dayView4, dayView5, dayView6, dayView7;
    private LinearLayout ageLayout;


    /**
     * Weekly schedule entries, appended on each schedule response and drawn by bindDayViews.
     */
    private ArrayList<ClinicSchedule> dateList = new ArrayList<>();
    private RadioGroup stateGroup;
    private RadioButton chuzhenBtn, fuzhenBtn;
    private LinearLayout sexLayout;
    private ArrayList<DoctorSchedule> dateItems = new ArrayList<>();
    private ArrayList<ScheduleDetailRecord> timeItems = new ArrayList<>();
    /**
     * Selection state written by the date and time click listeners and read by submit. A slot id
     * of 0 means no time has been picked yet.
     */
    private String selectedDate = "";
    private String selectedTime = "";
    private int selectedTimeSlot = 0;

    /**
     * Places each schedule entry in the day view for its weekday number, with 1 through 7 mapping
     * to dayView1 through dayView7. The day views are found in onViewInflated before loadData
     * runs, so they exist when a schedule response arrives.
     */
    private void bindDayViews() {

        for (ClinicSchedule clinicSchedule : dateList) {
            DayView dayView = null;
            switch (clinicSchedule.getWeekdayNumber()) {
                case 1:
                    dayView = dayView1;
                    break;
                case 2:
                    dayView = dayView2;
                    break;
                case 3:
                    dayView = dayView3;
                    break;
                case 4:
                    dayView = dayView4;
                    break;
                case 5:
                    dayView = dayView5;
                    break;
                case 6:
                    dayView = dayView6;
                    break;
                case 7:
                    dayView = dayView7;
                    break;
            }

            dayView.setData(clinicSchedule);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        setTip("在线预约");

        // The doctor profile must be in the arguments; the header and every request below read it.
        doctorInfo = (DoctorProfile) getArguments().get("EXTRA_NAME_PATGETDOR");
        // The fragment listens to all three request objects, so each callback below tells them
        // apart by key.
        presenter = new StaffFilter();
        presenter.addListener(this);
        timePresenter = new RequestStore();
        timePresenter.addListener(this);
        bookPresenter = new RequestHandler();
        bookPresenter.addListener(this);

        doctorNameTv = findView(R.id.online_dor_name);
        headImg = findView(R.id.online_dor_head_img);
        introTv = findView(R.id.online_dor_jianjie);
        goodAtTv = findView(R.id.online_dor_shanchang);
        sexLayout = findView(R.id.online_pat_sex_layout);
        ageLayout = findView(R.id.online_pat_age_layout);
        orderDataTv = findView(R.id.order_data);
        orderTimeTv = findView(R.id.order_time);
        stateGroup = findView(R.id.state_group);
        chuzhenBtn = findView(R.id.chuzhen);
        fuzhenBtn = findView(R.id.fuzhen);
        selectedTimeTv = findView(R.id.yuyue_TV);
        nameEt = findView(R.id.online_pat_name);
        phoneEt = findView(R.id.online_pat_phone);
        sexEt = findView(R.id.online_pat_sex);
        ageEt = findView(R.id.online_pat_age);
        submitBtn = findView(R.id.online_submit_btn);
        dateRecycler = findView(R.id.order_date_recycle);
        timeRecycler = findView(R.id.order_time_recycle);

        // Dates show in two columns; the time grid gets its four-column layout only when slots
        // arrive.
        dateRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        goodAtTv.setText(doctorInfo.getSpecialty());
        introTv.setText(doctorInfo.getIntroduction());
        // Name, sex and department are joined on one line, separated by runs of spaces.
        doctorNameTv.setText(doctorInfo.getDoctorName() + "        " + doctorInfo.getSex() + "        " + doctorInfo.getDeptName());
        ImageLoadUtils.loadImage(doctorInfo.getPhotoUrl(), headImg);

        // Prefills name and phone from the current patient card. The radio listener below restores
        // these values when any option other than 初诊 is chosen.
        final PatientCard patientCard = PatientManager.getInstance().getPatient();

        nameEt.setText(patientCard.getPatientName());
        phoneEt.setText(patientCard.getTelephone());

        stateGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int id = group.getCheckedRadioButtonId();
            RadioButton radioButton = findView(id);
            CharSequence check = radioButton.getText();

            // Choosing 初诊 shows the age and sex fields and clears name and phone so new details
            // can be typed. Any other choice hides those fields and refills the card's name and
            // phone.
            if (check.equals("初诊")) {
                ageLayout.setVisibility(View.VISIBLE);
                sexLayout.setVisibility(View.VISIBLE);
                nameEt.setText("");
                phoneEt.setText("");
            } else {
                ageLayout.setVisibility(View.GONE);
                sexLayout.setVisibility(View.GONE);
                nameEt.setText(patientCard.getPatientName());
                phoneEt.setText(patientCard.getTelephone());
            }
        });

        submitBtn.setOnClickListener(v -> {
            String name = nameEt.getText().toString().trim();
            String phone = phoneEt.getText().toString().trim();
            // Checks run in order and the first failure wins. Name and phone are rejected only
            // when both are empty, and a phone is validated only when present. Example: a date is
            // clicked but no time, so selectedDate is set and selectedTime is empty. The third
            // check needs both empty, so it passes, and the slot check (still 0) stops the submit.
            if (name.equals("") && phone.equals("")) {
                ToastUtil2.show("姓名和电话不能为空!");
            } else if (!TextUtils.isEmpty(phone) && !PhoneValidator.isValidPhone(phone)) {
                ToastUtil2.show("请输入正确的手机号！");
            } else if (selectedDate.equals("") && selectedTime.equals("")) {
                ToastUtil2.show("请选择您要预约的时间!");
            } else if (selectedTimeSlot == 0) {
                ToastUtil2.show("请选择预约时间!");
            } else {
                // Sex and age are sent as typed and may be empty, since their fields are hidden
                // unless 初诊 is chosen.
                String sex = sexEt.getText().toString().trim();
                String age = ageEt.getText().toString().trim();
                bookPresenter.loadInsertYuyue(name, phone, sex, age, doctorInfo.getDoctorId(), selectedTimeSlot, "from_Android", 0, 0, "");
            }
        });

        // The day views only display the schedule here, so their check boxes are disabled.
        dayView1 = view.findViewById(R.id.fragment_paiban_modify_day_1);
        dayView1.disableCheckBoxes();
        dayView2 = view.findViewById(R.id.fragment_paiban_modify_day_2);
        dayView2.disableCheckBoxes();
        dayView3 = view.findViewById(R.id.fragment_paiban_modify_day_3);
        dayView3.disableCheckBoxes();
        dayView4 = view.findViewById(R.id.fragment_paiban_modify_day_4);
        dayView4.disableCheckBoxes();
        dayView5 = view.findViewById(R.id.fragment_paiban_modify_day_5);
        dayView5.disableCheckBoxes();
        dayView6 = view.findViewById(R.id.fragment_paiban_modify_day_6);
        dayView6.disableCheckBoxes();
        dayView7 = view.findViewById(R.id.fragment_paiban_modify_day_7);
        dayView7.disableCheckBoxes();

        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // Any of the four requests on this screen shows the error state, but the call always
        // continues to the base class and returns its answer.
        if (presenter.matchStatus(key) || presenter.matchCount(key) || timePresenter.hasDorSchedule(key)
                || bookPresenter.matchesChargeCode(key)) {
            showErrorState();
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.matchStatus(key) || presenter.matchCount(key) || timePresenter.hasDorSchedule(key)
                || bookPresenter.matchesChargeCode(key)) {
            hideStateLayout();
        }
        return super.onKeyQueried(key);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.matchStatus(key)) {
            //医生排班数据
            GenericResponse<List<ClinicSchedule>> response = (GenericResponse<List<ClinicSchedule>>) value;
            if (response.getResult() != null) {
                // Entries are appended rather than replaced, so each schedule response adds to the
                // list before the day views are redrawn.
                dateList.addAll(response.getResult());
                bindDayViews();
            }
        } else if (presenter.matchCount(key)) {
            //医生预约日期
            GenericResponse<List<DoctorSchedule>> response = (GenericResponse<List<DoctorSchedule>>) value;

            if (response.getResult() != null) {
                dateItems.clear();
                dateItems.addAll(response.getResult());

                // A new adapter and click listener are built for each date response.
                dateAdapter = new SelectableTextAdapter(dateItems);
                dateRecycler.setAdapter(dateAdapter);
                dateAdapter.setItemClickListener((v, position) -> {
                    // Every date click marks the clicked view, stores the date, and clears the
                    // time and slot. This keeps a slot picked for an earlier date from being
                    // submitted with the new one. The slot list then reloads for this doctor and
                    // date id.
                    v.setBackgroundResource(R.drawable.online_order_tv_bg);
                    selectedDate = dateItems.get(position).getDorDate();
                    selectedTime = "";
                    selectedTimeSlot = 0;

                    //预约时间
                    timePresenter.loadDorSchedule(doctorInfo.getDoctorId(), dateItems.get(position).getId());
                });
            }
        } else if (timePresenter.hasDorSchedule(key)) {
            //预约时间段
            GenericResponse<List<ScheduleDetailRecord>> response = (GenericResponse<List<ScheduleDetailRecord>>) value;
            if (response.getResult() != null) {
                timeItems.clear();
                timeItems.addAll(response.getResult());
                // Slots show in four columns, and the layout manager is set again on each
                // response.
                timeRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                timeAdapter = new ItemSelectAdapter(timeItems);
                timeRecycler.setAdapter(timeAdapter);

                timeAdapter.setItemClickListener((v, position) -> {
                    // A slot click records the slot's time text and id, and shows the date and
                    // time joined by spaces.
                    selectedTime = timeItems.get(position).getScheduleTime();
                    selectedTimeSlot = timeItems.get(position).getScheduleDetailId();
                    selectedTimeTv.setText(selectedDate + "    " + selectedTime);
                });
            }
        } else if (bookPresenter.matchesChargeCode(key)) {
            //预定医生
            GenericResponse<List<ApiResponse>> response = (GenericResponse<List<ApiResponse>>) value;
            if (response.getResult() != null) {
                List<ApiResponse> apiResponse = response.getResult();
                // Only the first entry of the booking result is read. A success field of "T" shows
                // the success dialog, whose confirm closes the activity; anything else shows the
                // error dialog with the returned text.
                if (apiResponse.get(0).getSuccess().equals("T")) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText("预约成功!");
                    pDialog.setContentText(apiResponse.get(0).getReturnString());
                    pDialog.setConfirmText("确定");
                    pDialog.setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        finishActivity();
                    });
                    pDialog.show();
                } else {
                    SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("预约失败!");
                    pDialog.setContentText(apiResponse.get(0).getReturnString());
                    pDialog.setConfirmText("确定");
                    pDialog.setConfirmClickListener(Dialog::dismiss);
                    pDialog.show();
                }
            } else {
                // A null result is reported as a request error with a toast.
                ToastUtil2.show("请求错误,请重试!");
            }
        }
        // Every branch still passes the value on to the base class.
        return super.onValueReplaced(key, value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.online_detail_layout;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void loadData() {
        // Loads the weekly schedule and the bookable dates; time slots load only after a date is
        // clicked.
        presenter.loadStatus(doctorInfo.getDoctorId());
        presenter.loadCount(doctorInfo.getDoctorId());
    }

    @Override
    protected void setupTitleBar() {

    }
}
