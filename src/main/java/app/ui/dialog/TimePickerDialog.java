/*
 * Lets the user pick an hour and minute in a 24-hour TimePicker and reports them to a listener on
 * confirm. Cancel closes the dialog without calling the listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.miremex.packet.R;

public class TimePickerDialog extends Dialog {

    private TimePicker timePicker;

    public TimePickerDialog(Context context, int hour, int minute, OnTimeSetListener listener) {
        super(context);
        setContentView(R.layout.dialog_time);
        timePicker = findViewById(R.id.dialog_time_tp);
        // In 24-hour mode the hour runs from 0 to 23, so 14 appears as 14 rather than 2 PM.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);

        findViewById(R.id.dialog_time_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker is read when confirm is clicked, so any scrolling by the user is
                // included; with a null listener the dialog still closes.
                if (listener != null) {
                    listener.onTimeSet(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                }
                dismiss();
            }
        });
        findViewById(R.id.dialog_time_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public interface OnTimeSetListener {
        void onTimeSet(int hour, int minute);
    }
}
