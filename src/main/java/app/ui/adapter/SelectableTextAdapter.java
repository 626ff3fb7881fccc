/*
 * Shows DoctorSchedule dates as single-choice cells in a RecyclerView. A parallel list of
 * booleans, one per schedule, marks the selected cell. A tap clears every flag, selects the tapped
 * cell, redraws the whole list and then gives the position to the OnItemClickListener. Cells get
 * tap handling only if a listener was set before they were bound.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clinic.model.DoctorSchedule;

import com.miremex.packet.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableTextAdapter extends RecyclerView.Adapter<SelectableTextAdapter.SelectableTextViewHolder> {

    /**
     * Held by reference; its size at construction fixes how many selection flags exist.
     */
    private List<DoctorSchedule> items;
    /**
     * Matches items by index; a true flag marks the cell drawn green with white text.
     */
    private List<Boolean> selected = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    // 自定义点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 设置点击监听
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public SelectableTextAdapter(List<DoctorSchedule> items) {
        this.items = items;
        // Every date starts unselected, with one flag per item present when the adapter is built.
        for (int i = 0; i < this.items.size(); i++) {
            selected.add(false);
        }
    }

    @Override
    public SelectableTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_recycle, parent, false);

        return new SelectableTextViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(SelectableTextViewHolder holder, final int position) {
        DoctorSchedule item = items.get(position);
        holder.textView.setText(item.getDorDate());
        // Text size 13 here, where ItemSelectAdapter uses 15 with the same cell layout.
        holder.textView.setTextSize(13);
        // The selected cell shows white text on common_green; the rest show black text on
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
            // The handler is attached only when a listener exists at bind time.
            holder.itemView.setOnClickListener(v -> {
                for (int i = 0; i < selected.size(); i++) {
                    selected.set(i, false);
                }
                // The loop has just cleared this flag, so negating it always selects; tapping the
                // current cell keeps it selected. For example, with date 0 selected, tapping date
                // 2 leaves only index 2 true.
                selected.set(position, !selected.get(position));
                // The whole list is redrawn because the old selection index is not stored.
                notifyDataSetChanged();
                // The listener gets the position captured at bind time, after the redraw has been
                // requested.
                itemClickListener.onItemClick(holder.itemView, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SelectableTextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public SelectableTextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.order_recycle_content);
        }
    }
}
