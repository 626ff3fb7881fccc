/*
 * Supplies Medicine rows to a classic AdapterView through BaseAdapter. It inflates item_drug and
 * reuses recycled views through a holder stored in each view's tag. setDrugs replaces the whole
 * list in place and notifies observers, and each item's id is just its position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.clinic.model.Medicine;

import com.miremex.packet.R;

import java.util.ArrayList;
import java.util.List;

public class DrugAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter and never replaced; setDrugs copies entries into it, so later changes
     * to the caller's list do not appear here.
     */
    private ArrayList<Medicine> drugs;

    public DrugAdapter(Context context) {
        this.context = context;
        this.drugs = new ArrayList<>();
    }

    public void setDrugs(List<Medicine> drugs) {
        // Clearing and then adding keeps the same list instance; a null argument throws in addAll
        // after the old entries are already cleared.
        this.drugs.clear();
        this.drugs.addAll(drugs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return drugs.size();
    }

    @Override
    public Medicine getItem(int position) {
        return drugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay attached to a medicine across setDrugs calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrugViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent, the layout params on item_drug's root are not resolved against
            // the list when inflating.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drug, null);
            viewHolder = new DrugViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view already carries its holder in its tag, which skips the findViewById
            // lookups.
            viewHolder = (DrugViewHolder) convertView.getTag();
        }

        viewHolder.bind(getItem(position));
        return convertView;
    }

    private static class DrugViewHolder {
        private TextView nameTv, priceTv, storeTv;

        public DrugViewHolder(View convertView) {
            nameTv = convertView.findViewById(R.id.name_tv);
            priceTv = convertView.findViewById(R.id.price_tv);
            storeTv = convertView.findViewById(R.id.store_tv);
        }

        @SuppressLint("DefaultLocale")
        public void bind(Medicine drug) {
            nameTv.setText(drug.getName());
            // For example, a price of 12.5 shows as 价格:12.50元 with two decimals, and stock 30 with
            // unit 盒 shows as 库存:30盒.
            priceTv.setText(String.format("价格:%.2f元", drug.getPrice()));
            storeTv.setText(String.format("库存:%s%s", drug.getYaopingKucun(), drug.getUnit()));
        }
    }
}
