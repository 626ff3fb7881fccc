/*
 * Lets the user pick a date in a DatePicker and passes the year, month and day to a listener on
 * confirm. The isStart flag only switches the title between start-date and end-date wording.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.miremex.packet.R;

public class DatePickerDialog2 extends Dialog {

    private DatePicker datePicker;

    public DatePickerDialog2(Context context, boolean isStart, int year, int month, int day,OnDateSetListener listener) {
        super(context);
        setContentView(R.layout.dialog_date);
        TextView title = findViewById(R.id.dialog_date_title);
        title.setText(isStart ? "选择开始日期" : "选择结束日期");
        datePicker = findViewById(R.id.dialog_date_dp);
        // DatePicker months are zero-based, so month 0 passed here is January, and the listener
        // receives months on the same scale.
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            }
        });
        findViewById(R.id.dialog_date_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The values are read from the picker when confirm is clicked, so the listener
                    // gets the date showing at that moment, not the one passed to the constructor.
                    listener.onDateSet(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
                dismiss();
            }
        });
        findViewById(R.id.dialog_date_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                dismiss();
            }
        });
    }


    public interface OnDateSetListener{

        void onDateSet(int year, int month, int day);

    }

}
