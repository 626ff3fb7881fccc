/*
 * Binds each PrescriptionInfo to an item_chufang_state row, showing the patient name, branch,
 * prescription type, number and status as plain values with no prefixes. One layout serves all
 * view types. The holder finds its five text views once when built and overwrites each one on
 * every bind, so recycled rows carry nothing over from a previous item.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.PrescriptionInfo;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 处方状态
 */

public class ChufangStateAdapter extends ListAdapter<PrescriptionInfo> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_chufang_state;
    }

    @Override
    public BaseViewHolder<PrescriptionInfo> createViewHolder(View itemView, int viewType) {
        return new ChufangStateViewHolder(itemView);
    }

    private static class ChufangStateViewHolder extends BaseViewHolder<PrescriptionInfo> {
        private TextView tipsText = findView(R.id.chufang_state_tips);  //  处方状态
        private TextView nameText = findView(R.id.chufang_state_name);   // 病人名字
        private TextView departmentText = findView(R.id.chufang_state_fendian); // 分店
        private TextView categoryText = findView(R.id.chufang_state_category);  // 处方类别
        private TextView numberText = findView(R.id.chufang_state_no);           // 处方编号

        /**
         * Package-private, so only code in this package, such as the enclosing adapter, creates
         * these holders.
         */
        ChufangStateViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(PrescriptionInfo item, int position) {
            // Writes the bound position to standard output on every bind. This has no effect on
            // what the row shows.
            System.out.println(position);
            // 病人名字
            nameText.setText(item.getPatientName());
            // 分店
            departmentText.setText(item.getBranchName());
            // 处方类别
            categoryText.setText(item.getPrescriptionType());
            // 处方编号
            numberText.setText(item.getPrescriptionNo());
            //处方状态
            tipsText.setText(item.getPrescriptionStatus());
        }
    }
}
