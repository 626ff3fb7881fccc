/*
 * Shows a single-choice list of Clinic branches in a dialog and reports the chosen one, or a
 * cancel, to an OnBranchSelectListener. The constructor copies the given list into a private
 * BaseAdapter. The confirm button reads the ListView's checked position when it is clicked and
 * maps it back to an item. Touching outside the dialog does not close it.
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

import app.clinic.model.Clinic;

import app.util.ToastUtil2;

import com.miremex.packet.R;

import java.util.ArrayList;
import java.util.List;

public class BranchSelectDialog extends Dialog {


    private TextView titleView;

    private ListView listView;

    private OnBranchSelectListener listener;

    private BranchAdapter adapter;

    public BranchSelectDialog(Context context, List<Clinic> items, OnBranchSelectListener listener) {
        super(context);
        setContentView(R.layout.dialog_kufang);
        listView = findViewById(R.id.dialog_list);
        titleView = findViewById(R.id.title_tv);
        // The dialog_kufang layout is shared with other dialogs, so its title is overwritten here
        // with a branch-selection label.
        titleView.setText("选择分店");
        this.listener = listener;
        // 初始化适配器
        adapter = new BranchAdapter(getContext());
        adapter.setItems(items);
        listView.setAdapter(adapter);
        // 点击确定
        findViewById(R.id.dialog_sure).setOnClickListener(view -> {
            // The selection is checked only when a listener is set; without one, confirm closes
            // the dialog whatever is checked.
            if (BranchSelectDialog.this.listener != null) {
                int pos = listView.getCheckedItemPosition();
                // getCheckedItemPosition returns a negative value when no row is checked, so a
                // toast asks for a store and the dialog stays open.
                if (pos < 0) {
                    ToastUtil2.show("请选择您要登录的门店");
                    return;
                }
                BranchSelectDialog.this.listener.onSelected(adapter.getItem(pos));
            }
            BranchSelectDialog.this.dismiss();
        });
        // 点击取消
        findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
            if (BranchSelectDialog.this.listener != null) {
                BranchSelectDialog.this.listener.onCancel();
            }
            BranchSelectDialog.this.dismiss();
        });

        // 点击外部不能关闭 需要手动点击
        setCanceledOnTouchOutside(false);
    }


    private static class BranchAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Clinic> items;

        public BranchAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
        }

        /**
         * The adapter keeps its own list and clears it first, so each call replaces the rows and
         * later changes to the caller's list do not reach them.
         */
        public void setItems(List<Clinic> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Clinic getItem(int position) {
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

            // The item_storeroom layout's root must be a TextView, because the inflated or
            // recycled view is cast and used directly as the row.
            TextView textView = (TextView) convertView;
            textView.setText(getItem(position).getName());
            return textView;
        }
    }

    /**
     * 选择监听
     */
    public interface OnBranchSelectListener {
        /**
         * 选中
         *
         * @param bean 选中的对象
         */
        void onSelected(Clinic bean);

        /**
         * Called by the cancel button just before the dialog is dismissed.
         */
        void onCancel();
    }

}
