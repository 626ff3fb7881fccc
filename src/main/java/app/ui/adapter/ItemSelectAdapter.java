/*
 * Shows ScheduleDetailRecord times as single-choice cells in a RecyclerView. A parallel list of
 * booleans, one per item, records which cell is selected. A tap clears all flags, sets the tapped
 * one, redraws every cell and then gives the position to the ItemClickListener. Cells get tap
 * handling only if a listener was set before they were bound.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clinic.model.ScheduleDetailRecord;

import com.miremex.packet.R;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.ItemSelectViewHolder> {

    /**
     * Held by reference, not copied; its size at construction fixes the length of selected.
     */
    private List<ScheduleDetailRecord> items;
    /**
     * Matches items by index; a true flag paints that cell green with white text.
     */
    private List<Boolean> selected = new ArrayList<>();
    private ItemClickListener itemClickListener;

    // 自定义点击接口
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // 设置点击监听
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ItemSelectAdapter(List<ScheduleDetailRecord> items) {
        this.items = items;
        for (int i = 0; i < this.items.size(); i++) {
            // One false flag for each item present now; the flags do not grow if the list grows
            // later.
            selected.add(false);
        }
    }

    @Override
    public ItemSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_recycle, parent, false);

        return new ItemSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemSelectViewHolder holder, final int position) {
        ScheduleDetailRecord item = items.get(position);
        holder.textView.setText(item.getScheduleTime());
        holder.textView.setTextSize(15);
        // The selected cell shows white text on common_green; all other cells show black text on
        // common_white.
        if(selected.get(position) == true) {
            holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.textView.setBackgroundResource(R.color.common_green);
        } else {
            holder.textView.setTextColor(Color.parseColor("#000000"));
            holder.textView.setBackgroundResource(R.color.common_white);
        }

        // 绑定点击监听到整个 item
        if (itemClickListener != null) {
            // With no listener set, no handler is attached during this bind.
            holder.itemView.setOnClickListener(v -> {
                for (int i = 0; i < selected.size(); i++) {
                    selected.set(i, false);
                }
                // After the loop the tapped flag is false, so negating it always selects; tapping
                // the selected cell keeps it selected. For example, with cell 2 selected, tapping
                // cell 4 leaves only index 4 true.
                selected.set(position, !selected.get(position));
                // Every cell is redrawn because the previously selected index is not tracked.
                notifyDataSetChanged();
                // The listener gets the position captured when this cell was bound.
                itemClickListener.onItemClick(holder.itemView, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ItemSelectViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.order_recycle_content);
        }
    }
}
