/*
 * A ListView BaseAdapter for QueueNotification rows from zhenshi_waixian_body. Each row shows the
 * appointment number, the patient name and the patient state. Rows alternate between white and
 * light grey backgrounds, and the first row's layout view is hidden. getView inflates a new row on
 * every call instead of reusing convertView.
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

public class ZhenshiListAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as given. getCount reads its current size, so the caller must call
     * notifyDataSetChanged after changing it.
     */
    private List<QueueNotification> items;
    private Context context;

    public ZhenshiListAdapter(List<QueueNotification> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; code that needs the item must read it from the list it
        // supplied.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @SuppressLint({"ViewHolder", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Always inflates a new view, and convertView is never used; the ViewHolder lint warning
        // is suppressed for this.
        View view = LayoutInflater.from(context).inflate(R.layout.zhenshi_waixian_body, parent, false);
        LinearLayout layout = view.findViewById(R.id.layout);
        TextView shunxu = view.findViewById(R.id.shunxu);
        TextView name = view.findViewById(R.id.name);
        TextView status = view.findViewById(R.id.status);

        // Adding "" turns the appointment number into a String for setText.
        shunxu.setText(items.get(position).getAppointmentNo() + "");
        name.setText(items.get(position).getPatientName());
        status.setText(items.get(position).getPatientState());

        // Even positions get white and odd positions get light grey; for example, position 2 is
        // white and position 3 is grey.
        String color = position % 2 == 0 ? "#FFFFFF" : "#F1F1F1";
        layout.setBackgroundColor(Color.parseColor(color));
        // Only the view with id layout is hidden. The row is still counted by getCount and
        // returned below.
        if (position == 0){
            layout.setVisibility(View.GONE);
        }
        return view;
    }
}
