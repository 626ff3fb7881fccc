/*
 * Shows a labelled pair of start and end times and lets the user change either one through a time
 * picker. The constructor inflates the layout, applies the label text and background from XML
 * attributes, and wires each time view to showTimePicker. setTimes parses strings into the two
 * millisecond fields and displays them, the picker callback rewrites one field and its view, and
 * the getters format the fields back to strings. Until setTimes is called both fields are 0, so
 * the picker opens at the local hour and minute of epoch zero.
 */
package com.miremex.packet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.dialog.TimePickerDialog;
import app.common.lib.util.TimeFormatter;

import com.miremex.packet.R;
import com.miremex.packet.util.TextConvertUtils;

import java.util.Calendar;

/**
 * 中午
 * <br/>
 */
public class NoonView extends LinearLayout {
    /**
     * Milliseconds shared by setTimes, the picker callback and the getters; the picker edits only
     * their hour and minute.
     */
    private long startTime;
    private long endTime;
    private TextView startTimeView;
    private TextView endTimeView;
    public NoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_noon, this);
        TextView room_tv = findViewById(R.id.roon_name_tv);
        startTimeView = findViewById(R.id.roon_time_start_tv);
        endTimeView = findViewById(R.id.roon_time_end_tv);
        // Values are read by position in the NoonView styleable: index 1 is the label text and
        // index 0 its background drawable, so reordering the declared attributes swaps them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoonView);
        String tex = a.getString(1);
        Drawable drawable = a.getDrawable(0);
        // recycle releases the TypedArray, so both values are read out before it.
        a.recycle();
        room_tv.setText(tex);
        room_tv.setBackground(drawable);

        startTimeView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(true);
            }
        });
        endTimeView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(false);
            }
        });
    }

    private void showTimePicker(final boolean isStart) {
        final Calendar calendar = Calendar.getInstance();
        // The calendar keeps the date, seconds and milliseconds of the current value and only hour
        // and minute are replaced, e.g. 12:00:30 picked as 13:15 becomes 13:15:30 on the same day.
        calendar.setTimeInMillis(isStart ? startTime : endTime );
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        new TimePickerDialog(getContext(), h, m, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(int hourOfDay, int minuteOfHour) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minuteOfHour);
                // isStart is captured from the click, so one dialog path writes either the start
                // or the end field and its view.
                if (isStart) {
                    startTime = calendar.getTimeInMillis();
                    startTimeView.setText(TimeFormatter.formatForDisplay(startTime));
                } else {
                    endTime = calendar.getTimeInMillis();
                    endTimeView.setText(TimeFormatter.formatForDisplay(endTime));
                }
            }
        }).show();
    }

    public void setTimes(String startTime, String endTime){
        this.startTime = TextConvertUtils.parseTimeMillis(startTime);
        this.endTime = TextConvertUtils.parseTimeMillis(endTime);

        startTimeView.setText(TimeFormatter.formatForDisplay(this.startTime));
        endTimeView.setText(TimeFormatter.formatForDisplay(this.endTime));
    }

    public String getEndTime() {
        return TimeFormatter.format(endTime);
    }

    public String getStartTime() {
        return TimeFormatter.format(startTime);
    }

}
