package com.miremex.packet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.ClinicSchedule;

/**
 * One weekday column of the work template: the weekday name over three check boxes for the
 * morning, afternoon and night sessions. Each getter gives "1" when its session is worked, else "0".
 */
public class DayView extends LinearLayout {
    private TextView weekdayView;
    private CheckBox morningBox;
    private CheckBox afternoonBox;
    private CheckBox nightBox;

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        weekdayView = new TextView(context);
        weekdayView.setGravity(Gravity.CENTER);
        addView(weekdayView);
        morningBox = addBox(context);
        afternoonBox = addBox(context);
        nightBox = addBox(context);
    }

    private CheckBox addBox(Context context) {
        CheckBox box = new CheckBox(context);
        addView(box);
        return box;
    }

    public void setData(ClinicSchedule schedule) {
        weekdayView.setText(schedule.getWeekdayLabel());
        morningBox.setChecked(schedule.isMorning());
        afternoonBox.setChecked(schedule.isAfternoon());
        nightBox.setChecked(schedule.isNight());
    }

    /**
     * Makes the column read-only, for screens that only show the template.
     */
    public void disableCheckBoxes() {
        morningBox.setEnabled(false);
        afternoonBox.setEnabled(false);
        nightBox.setEnabled(false);
    }

    public String getMorning() {
        return morningBox.isChecked() ? "1" : "0";
    }

    public String getAfternoon() {
        return afternoonBox.isChecked() ? "1" : "0";
    }

    public String getNight() {
        return nightBox.isChecked() ? "1" : "0";
    }
}
