/*
 * Shows a single-choice list of StorageLocation entries in a dialog and reports the chosen one, or
 * a cancel, to an OnStoreSelectListener. It reuses the dialog_kufang layout without setting its
 * title. The given list is copied into a private adapter, and on confirm the ListView's checked
 * position is mapped back to an item. Touching outside the dialog does not close it.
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

import app.clinic.model.StorageLocation;

import app.util.ToastUtil2;

import com.miremex.packet.R;

import java.util.ArrayList;
import java.util.List;

public class StoreSelectDialog extends Dialog {

    private ListView listView;

    private OnStoreSelectListener listener;

    private StoreAdapter adapter;

    public StoreSelectDialog(Context context, List<StorageLocation> items, OnStoreSelectListener listener) {
        super(context);
        setContentView(R.layout.dialog_kufang);
        listView = findViewById(R.id.dialog_list);

        this.listener = listener;
        // 初始化适配器
        adapter = new StoreAdapter(getContext());
        adapter.setItems(items);
        listView.setAdapter(adapter);
        // 点击确定
        findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the selection is never checked, and confirm just closes the
                // dialog.
                if (StoreSelectDialog.this.listener != null) {
                    int pos = listView.getCheckedItemPosition();
                    // A negative checked position means no row is chosen, so a toast asks for a
                    // category and the dialog stays open.
                    if (pos < 0) {
                        ToastUtil2.show("请选择类别");
                        return;
                    }
                    StoreSelectDialog.this.listener.onSelected(adapter.getItem(pos));
                }
                StoreSelectDialog.this.dismiss();
            }
        });
        // 点击取消
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StoreSelectDialog.this.listener != null) {
                    StoreSelectDialog.this.listener.onCancel();
                }
                StoreSelectDialog.this.dismiss();
            }
        });
        // 点击外部不能关闭 需要手动点击
        setCanceledOnTouchOutside(false);
    }


    private static class StoreAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<StorageLocation> items;

        public StoreAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
        }

        /**
         * Clearing before adding makes each call replace the rows; a null list would throw inside
         * addAll.
         */
        public void setItems(List<StorageLocation> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public StorageLocation getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_storeroom, null);
            }

            // The row layout's root is cast to TextView, so it must be one; each row shows the
            // location's getKufangName value.
            TextView textView = (TextView) convertView;
            textView.setText(getItem(position).getKufangName());
            return textView;
        }
    }

    /**
     * 选择监听
     */
    public interface OnStoreSelectListener {
        /**
         * 选中
         *
         * @param bean 选中的对象
         */
        void onSelected(StorageLocation bean);

        /**
         * Called by the cancel button just before the dialog is dismissed.
         */
        void onCancel();
    }
}
