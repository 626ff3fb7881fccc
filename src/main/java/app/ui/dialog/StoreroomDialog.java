/*
 * List dialog for choosing one fee category: the adapter shows each category's name, the confirm
 * button hands the checked row to StoreroomListener.onSelect, and cancel calls onCancel. Both
 * buttons dismiss the dialog, except that confirm with a listener and no checked row shows a toast
 * and stays open.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.clinic.model.FeeCategory;

import app.util.ToastUtil2;

import com.miremex.packet.R;

import java.util.ArrayList;
import java.util.List;

public class StoreroomDialog extends Dialog {

    private StoreroomAdapter adapter;
    private ListView listView;
    private StoreroomListener listener;

    public StoreroomDialog(Context context, List<FeeCategory> categories, StoreroomListener listener) {
        super(context);
        setContentView(R.layout.dialog_kufang);

        this.listView = findViewById(R.id.dialog_list);
        this.listener = listener;

        adapter = new StoreroomAdapter(getContext());
        // The adapter copies the list into its own, so later changes to categories are not shown.
        adapter.setItems(categories);
        listView.setAdapter(adapter);

        findViewById(R.id.dialog_sure).setOnClickListener(v -> {
            // Without a listener there is nothing to hand the choice to, so the row check is
            // skipped and the dialog just closes.
            if(null != StoreroomDialog.this.listener) {
                // A negative position means no row is checked.
                int position = listView.getCheckedItemPosition();
                if(position < 0) {
                    ToastUtil2.show("请选择类别");
                    return;
                }
                StoreroomDialog.this.listener.onSelect(adapter.getItem(position));
            }
            dismiss();
        });

        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            if(null != StoreroomDialog.this.listener) {
                StoreroomDialog.this.listener.onCancel();
            }
            dismiss();
        });

        // Touching outside no longer closes it; the back key is not blocked here and closes it
        // without calling onCancel.
        setCanceledOnTouchOutside(false);
    }

    public interface StoreroomListener {
        void onSelect(FeeCategory category);
        void onCancel();
    }

    private static class StoreroomAdapter extends BaseAdapter {

        private ArrayList<FeeCategory> items;
        private Context context;

        public StoreroomAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
        }

        /**
         * Replaces the whole contents and tells the list to redraw.
         */
        public void setItems(final List<FeeCategory> categories) {
            items.clear();
            items.addAll(categories);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public FeeCategory getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are just positions.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if(view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // The row layout's root must be a TextView, since it is cast below; recycled views
                // skip the inflate.
                view = inflater.inflate(R.layout.item_storeroom, null);
            }
            TextView textView = (TextView)view;
            FeeCategory category = getItem(i);
            textView.setText(category.getFeeClassName());
            return view;
        }
    }
}
