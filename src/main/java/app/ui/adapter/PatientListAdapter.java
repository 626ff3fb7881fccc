/*
 * Feeds patient names to an AdapterView through a plain BaseAdapter. The count comes from the list
 * passed in, and each getView call inflates a row and writes the name at that position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.clinic.model.PatientAlias;

import com.miremex.packet.R;

import java.util.List;

public class PatientListAdapter extends BaseAdapter {

    /**
     * Kept as passed, not copied, so changes to the caller's list appear once the adapter is told
     * its data changed.
     */
    private List<PatientAlias> items;
    private Context context;

    public PatientListAdapter(List<PatientAlias> items, Context context){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates a new row, and the ViewHolder suppression
        // silences lint about that.
        View view = LayoutInflater.from(context).inflate(R.layout.pat_listview, parent, false);
        TextView tv = view.findViewById(R.id.pat_tv);
        // Each row shows the name of the patient at its own position.
        tv.setText(items.get(position).getPatientName());
        return view;
    }
}
