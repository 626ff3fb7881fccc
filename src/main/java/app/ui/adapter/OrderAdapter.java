/*
 * BaseAdapter over a QueueNotification list: each row shows appointment number, patient name and
 * patient state on alternating backgrounds, the count follows the list size and the row id is the
 * position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.QueueNotification;

import com.miremex.packet.R;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private List<QueueNotification> orders;
    private Context context;

    public OrderAdapter(List<QueueNotification> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads row content straight from the list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewHolder", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.zhenshiwaixian_land, parent, false);
        LinearLayout layout = view.findViewById(R.id.layout);
        TextView num = view.findViewById(R.id.shunxu);
        TextView name = view.findViewById(R.id.name);
        TextView status = view.findViewById(R.id.status);
        num.setText(orders.get(position).getAppointmentNo()+"");
        name.setText(orders.get(position).getPatientName());
        status.setText(orders.get(position).getPatientState());
        // Even positions get white and odd ones light grey: position 4 gives #FFFFFF and position
        // 5 gives #F1F1F1.
        layout.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#FFFFFF" : "#F1F1F1"));
        // The row at position 0 keeps its slot, but its inner layout is hidden, so the first list
        // entry is counted yet not displayed.
        if (position == 0) {
            layout.setVisibility(View.GONE);
        }
        return view;
    }

}
