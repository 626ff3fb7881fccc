/*
 * Edits a staff member's weekly duty schedule and the date range it applies to. loadData fires two
 * requests at once. loadStatus returns one ClinicSchedule per weekday, and loadGraduationSchool
 * returns the ScheduleTime with the three daily time ranges. fillData is called after each reply
 * and fills the views only once both have arrived. Submit sends the time ranges and all 21 day and
 * period choices through loadFullRecord. Its success then chains loadPairValue with the chosen
 * start and end dates, and a loading dialog stays up across both requests. The staff member comes
 * from the arguments in onDataReady and must be set before loadData runs.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.ClinicSchedule;
import app.clinic.model.GenericResponse;
import app.clinic.model.ScheduleTime;
import app.clinic.model.SimpleResponse;
import app.clinic.model.UserAccount;
import app.notify.handlers.StaffFilter;
import app.ui.dialog.DatePickerDialog2;

import app.common.core.util.DateFormatUtil;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.miremex.packet.ui.widget.DayView;
import com.miremex.packet.ui.widget.NoonView;
import com.miremex.packet.util.ImageLoadUtils;
import com.miremex.packet.util.TextConvertUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 修改排班
 */
public class ScheduleModifyFragment extends TitleBarFragment {

    /**
     * Created in onViewInflated before loadData; every callback checks its match methods to tell
     * the four requests apart.
     */
    private StaffFilter presenter;

    /**
     * Set from the "EXTRA_NAME_STAFF" argument; its user id is sent with every request.
     */
    private UserAccount staff;
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView infoTv;
    private TextView minuteTv;
    private DayView day1View;
    private DayView day2View;
    private DayView day3View;
    private DayView day4View;
    private DayView day5View;
    private DayView day6View;
    private DayView day7View;

    /**
     * Weekday rows from the loadStatus reply; they are appended with addAll, not replaced.
     */
    private ArrayList<ClinicSchedule> dayScheduleList = new ArrayList<>();
    /**
     * Becomes true only when the weekday reply arrives; together with a non-null schedule, it lets
     * fillData proceed.
     */
    private boolean daysLoaded;
    /**
     * First element of the ScheduleTime reply; it stays null if that reply's list is empty, and
     * fillData then returns early every time.
     */
    private ScheduleTime schedule;

    private NoonView morningNoonView;
    private NoonView afternoonNoonView;
    private NoonView nightNoonView;
    private TextView startTimeView;
    private TextView endTimeView;
    /**
     * Epoch milliseconds of the chosen range; fillData sets the defaults, the date picker
     * overwrites them, submit compares them and loadPairValue formats them.
     */
    private long startMillis;
    private long endMillis;

    /**
     * Seeds the picker with the current start or end value. On confirm, only year, month and day
     * are replaced in that same Calendar, so the old time of day is kept. For example, a start at
     * 00:00 stays at 00:00 after picking another day.
     */
    private void showDatePicker(final boolean isStart) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(isStart ? startMillis : endMillis);
        // The month comes from Calendar.MONTH, which is zero-based.
        DatePickerDialog2 dlg = new DatePickerDialog2(getContext(), isStart, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                new DatePickerDialog2.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int month, int dayOfMonth) {
                        c.set(year, month, dayOfMonth);
                        TextView v;
                        if (isStart) {
                            startMillis = c.getTimeInMillis();
                            v = startTimeView;
                            v.setText(DateFormatUtil.format(startMillis));
                        } else {
                            endMillis = c.getTimeInMillis();
                            v = endTimeView;
                            v.setText(DateFormatUtil.format(endMillis));
                        }
                    }
                });
        dlg.show();
    }

    @SuppressLint("SetTextI18n")
    private void fillData() {
        // fillData runs after each of the two replies. Whichever reply arrives first returns here
        // or on the next check, and the second reply fills the screen.
        if (!daysLoaded) {
            return;
        }
        if (schedule == null) {
            return;
        }
        nameTv.setText(staff.getUserName());
        minuteTv.setText("看诊能力：" + staff.getConsultMinutes() + "分钟");
        infoTv.setText(staff.getSex() + " " + staff.getRoleName());
        ImageLoadUtils.loadImageWithPlaceholder(staff.getPhotoUrl(), avatarIv, R.drawable.ic_doctor_default);

        // This loop variable shadows the field of the same name; it is a ClinicSchedule, while the
        // field is a ScheduleTime.
        for (ClinicSchedule schedule : dayScheduleList) {
            DayView day = null;
            // Weekday numbers 1 to 7 map to day1View to day7View; every row must carry a number in
            // that range, because day stays null otherwise.
            switch (schedule.getWeekdayNumber()) {
                case 1:
                    day = day1View;
                    break;
                case 2:
                    day = day2View;
                    break;
                case 3:
                    day = day3View;
                    break;
                case 4:
                    day = day4View;
                    break;
                case 5:
                    day = day5View;
                    break;
                case 6:
                    day = day6View;
                    break;
                case 7:
                    day = day7View;
                    break;
                default:
                    break;
            }
            day.setData(schedule);
        }
        // this.schedule names the ScheduleTime field explicitly, distinct from the loop's
        // ClinicSchedule variable above.
        morningNoonView.setTimes(this.schedule.getMorningTime1(), this.schedule.getMorningTime2());
        afternoonNoonView.setTimes(this.schedule.getAfternoonTime1(), this.schedule.getAfternoonTime2());
        nightNoonView.setTimes(this.schedule.getNightTime1(), this.schedule.getNightTime2());

        // The default start is today at 00:00:00.000 local time; opened at 15:42, for example, it
        // gives today's midnight.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        startMillis = c.getTimeInMillis();
        // The default end is parsed from the ScheduleTime's maximum end value.
        endMillis = TextConvertUtils.parseTimeMillis(this.schedule.getPaibanDataMaxEnd());

        startTimeView.setText(DateFormatUtil.format(startMillis));
        endTimeView.setText(DateFormatUtil.format(endMillis));
        // Clears the loading state that loadData showed.
        hideStateLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paiban_modify;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("修改排班作息");

        // Must exist before loadData at the end of this method, which calls presenter.
        presenter = new StaffFilter();
        presenter.addListener(this);
        nameTv = view.findViewById(R.id.fragment_paiban_modify_name_tv);
        minuteTv = view.findViewById(R.id.fragment_paiban_modify_minite_tv);
        infoTv = view.findViewById(R.id.fragment_paiban_modify_info_tv);
        avatarIv = view.findViewById(R.id.fragment_paiban_modify_icon_iv);
        TextView submitButton = view.findViewById(R.id.submit);
        day1View = view.findViewById(R.id.fragment_paiban_modify_day_1);
        day2View = view.findViewById(R.id.fragment_paiban_modify_day_2);
        day3View = view.findViewById(R.id.fragment_paiban_modify_day_3);
        day4View = view.findViewById(R.id.fragment_paiban_modify_day_4);
        day5View = view.findViewById(R.id.fragment_paiban_modify_day_5);
        day6View = view.findViewById(R.id.fragment_paiban_modify_day_6);
        day7View = view.findViewById(R.id.fragment_paiban_modify_day_7);

        morningNoonView = view.findViewById(R.id.fragment_paiban_modify_noon_morning);
        afternoonNoonView = view.findViewById(R.id.fragment_paiban_modify_noon_afternoon);
        nightNoonView = view.findViewById(R.id.fragment_paiban_modify_noon_night);

        startTimeView = view.findViewById(R.id.paibantime_start_tv);
        endTimeView = view.findViewById(R.id.paibantime_end_tv);

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(true);
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(false);
            }
        });
        // Only a start strictly after the end is rejected; equal values, such as the same day at
        // midnight, pass.
        submitButton.setOnClickListener(v -> {
            if(startMillis > endMillis){
                ToastUtil2.show("开始日期不能大于结束日期！");
                return;
            }
            // Argument order is user id, then start and end for morning, afternoon and night, then
            // morning, afternoon and night for day1 through day7: 28 values in all.
            presenter.loadFullRecord(staff.getUserId(), morningNoonView.getStartTime(), morningNoonView.getEndTime(),
                    afternoonNoonView.getStartTime(), afternoonNoonView.getEndTime(), nightNoonView.getStartTime(),
                    nightNoonView.getEndTime(), day1View.getMorning(), day1View.getAfternoon(),
                    day1View.getNight(), day2View.getMorning(), day2View.getAfternoon(), day2View.getNight(),
                    day3View.getMorning(), day3View.getAfternoon(), day3View.getNight(), day4View.getMorning(),
                    day4View.getAfternoon(), day4View.getNight(), day5View.getMorning(), day5View.getAfternoon(),
                    day5View.getNight(), day6View.getMorning(), day6View.getAfternoon(), day6View.getNight(),
                    day7View.getMorning(), day7View.getAfternoon(), day7View.getNight());
        });
        loadData();
    }


    @Override
    protected void setupTitleBar() {
    }

    @Override
    public boolean onValueChanged(String key, Object value) {

        // A failed weekday or time-range load shows the error state, because fillData can never
        // complete without both.
        if (presenter.matchStatus(key)) {
            showErrorState();
            return true;
        }
        if (presenter.matchGraduationSchool(key)) {
            showErrorState();
            return true;
        }
        // A failure of either submit step shows the server's error message and closes the dialog
        // opened for the first step. The raw GenericResponse cast requires every value for these
        // keys to be one.
        if (presenter.matchFullRecord(key) || presenter.matchPairValue(key)) {
            ToastUtil2.show(((GenericResponse) value).getErrorMessage());
            dismissLoadingDialog();
            return true;
        }
        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {

        // The dialog opens when the first submit request starts; it is closed only by the second
        // request's callbacks or by an error, so it stays up across the chained request.
        if (presenter.matchFullRecord(key)) {
            showLoadingDialog();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {

        // Closes the dialog when the date-range request ends.
        if (presenter.matchPairValue(key)) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {

        if (presenter.matchStatus(key)) {
            GenericResponse<List<ClinicSchedule>> daySchedules = (GenericResponse<List<ClinicSchedule>>) value;
            // Rows are added to whatever the list already holds; then the gate flag is set and
            // fillData is tried.
            dayScheduleList.addAll(daySchedules.getResult());
            daysLoaded = true;
            fillData();
            return true;
        }
        if (presenter.matchGraduationSchool(key)) {
            GenericResponse<List<ScheduleTime>> scheduleTime = (GenericResponse<List<ScheduleTime>>) value;
            // An empty result leaves schedule unchanged, which is null on first load, so the
            // screen stays in its loading state.
            if (!scheduleTime.getResult().isEmpty()) {
                this.schedule = scheduleTime.getResult().get(0);
            }
            fillData();
            return true;
        }
        if (presenter.matchFullRecord(key)) {
            // A successful schedule save chains the date-range save, with both dates formatted by
            // formatDate. The range is therefore sent only after the first step succeeds.
            presenter.loadPairValue(staff.getUserId(), DateFormatUtil.formatDate(startMillis), DateFormatUtil.formatDate(endMillis));
            return true;
        }
        if (presenter.matchPairValue(key)) {
            GenericResponse<SimpleResponse> response = (GenericResponse<SimpleResponse>) value;
            // Shows the server's result text for the completed range save.
            ToastUtil2.show(response.getResult().getResultString());
            dismissLoadingDialog();
            return true;
        }

        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // getArguments() must be non-null and hold a UserAccount here, because loadData and submit
        // dereference staff.
        staff = (UserAccount) getArguments().get("EXTRA_NAME_STAFF");
    }

    @Override
    protected void loadData() {
        // Both requests go out back to back, and their replies may arrive in either order;
        // fillData's checks handle that.
        presenter.loadStatus(staff.getUserId());
        presenter.loadGraduationSchool(staff.getUserId());
        showLoading();
    }

}
