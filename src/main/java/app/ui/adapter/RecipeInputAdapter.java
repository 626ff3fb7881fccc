/*
 * Lists VisitRecord entries as drug rows in a ListView, showing each record's primary name and its
 * ratio. Rows are recycled through a view holder kept in the view's tag, and setItems swaps the
 * backing list and redraws.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.clinic.model.VisitRecord;

import com.miremex.packet.R;

import java.util.List;

public class RecipeInputAdapter extends BaseAdapter {

    private Context context;

    private List<VisitRecord> items;

    public RecipeInputAdapter(List<VisitRecord> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The caller's list is stored by reference, not copied, so changes made to it later appear on
     * the next refresh.
     */
    public void setItems(List<VisitRecord> items) {
        this.items = null;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null here, because size() is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {return null;}

    @Override
    public long getItemId(int position) {return position;}

    @SuppressLint({"InflateParams", "SetTextI18n", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecipeViewHolder holder;
        // A row is inflated only when no recycled view is passed in; its holder is stored as the
        // tag so reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recipeinput_layout, parent, false);
            holder = new RecipeViewHolder();
            holder.drugName = convertView.findViewById(R.id.drug_name);
            holder.drugCount = convertView.findViewById(R.id.drug_count);
            convertView.setTag(holder);
        } else {
            holder = (RecipeViewHolder) convertView.getTag();
        }
        holder.drugName.setText(items.get(position).getPrimaryRecord().getName());
        // Concatenating with an empty string gives setText a String whatever type the ratio has,
        // so a numeric ratio is never read as a resource id.
        holder.drugCount.setText("" + items.get(position).getRatio());
        return convertView;
    }

    static class RecipeViewHolder {
        TextView drugName;
        TextView drugCount;
    }
}
