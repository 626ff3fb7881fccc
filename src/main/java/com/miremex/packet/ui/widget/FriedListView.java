/*
 * Bottom-sheet content that lists items of any type T, with the caller supplying both the rows
 * and, through ItemListener, how each item is labelled and what happens when one is picked. The
 * owner must hand in the BottomSheetDialog that hosts this view so that cancel and item taps can
 * close it. setDatas replaces the adapter's rows, and a tap reports the item and then dismisses
 * the sheet.
 */
package com.miremex.packet.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.packet.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class FriedListView<T> extends LinearLayout {
    private BottomSheetDialog bottomSheet;
    private FriedAdapter<T> adapter;
    private ItemListener<T> listener;

    public FriedListView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_fried_list, this);
        findViewById(R.id.cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheet != null) bottomSheet.dismiss();
            }
        });
        adapter = new FriedAdapter<>(getContext());
        // The listener is still null here because this runs from the constructor, so
        // setOnItemListener forwards the real one to the adapter later.
        adapter.setItemListener(listener);
        ListView list = findViewById(R.id.data_lv);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Reads the item back from the list's adapter and casts it to T; that adapter
                    // is the FriedAdapter built above, so it holds only T values.
                    listener.onItemSelected((T) parent.getAdapter().getItem(position));
                }
                // Dismissal comes after the callback, so the listener runs while the sheet is
                // still showing.
                if (bottomSheet != null) bottomSheet.dismiss();
            }
        });
    }

    public void setBottomSheetDialog(BottomSheetDialog sheet) {
        this.bottomSheet = sheet;
    }

    /**
     * The elements are copied into the adapter's own list; an empty list clears the rows.
     */
    public void setDatas(List<T> list) {
        adapter.setItems(list);
    }

    public void setOnItemListener(ItemListener<T> listener) {
        this.listener = listener;
        // Also pushes the listener to the adapter, which needs getItemText to label rows; without
        // it the rows keep whatever text the layout or a recycled view already had.
        if (adapter != null) adapter.setItemListener(listener);
    }

    public interface ItemListener<T> {
        void onItemSelected(T fried);

        String getItemText(T t);
    }

    /**
     * Plain list adapter whose ids are row positions and whose labels come from
     * ItemListener.getItemText.
     */
    private static class FriedAdapter<T> extends BaseAdapter {
        private Context context;
        private ArrayList<T> items;
        private ItemListener<T> listener;

        public FriedAdapter(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        public void setItemListener(ItemListener<T> listener) {
            this.listener = listener;
        }

        public void setItems(List<T> items) {
            // Clearing and refilling keeps the same list instance, and notifyDataSetChanged then
            // makes the ListView redraw.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated without a parent, and the root is cast to TextView below, so the
                // item_fried layout's root must be a TextView.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_fried, null);
            }
            TextView text = (TextView) convertView;
            T item = getItem(position);
            if (listener != null) {
                text.setText(listener.getItemText(item));
            }
            return convertView;
        }
    }
}
