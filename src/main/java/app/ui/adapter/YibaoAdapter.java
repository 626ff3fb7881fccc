/*
 * Lists OutpatientSerialRecord entries in the fragment_yibao layout. The title shows the oper
 * datetime, and five further text views show the record id, outpatient serial, patient name,
 * receipt serial and oper name, each after a label. ListAdapter inflates the rows and calls
 * bindData.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

import app.clinic.model.OutpatientSerialRecord;

public class YibaoAdapter extends ListAdapter<OutpatientSerialRecord> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.fragment_yibao;
    }

    @Override
    public BaseViewHolder<OutpatientSerialRecord> createViewHolder(View v, int viewType) {
        return new YibaoViewHolder(v);
    }

    private static class YibaoViewHolder extends BaseViewHolder<OutpatientSerialRecord> {
        /**
         * bindData fills oneText with the record id, stText with the outpatient serial, ndText
         * with the patient name, rdText with the receipt serial and thText with the oper name.
         */
        private TextView titleText;
        private TextView stText;
        private TextView ndText;
        private TextView rdText;
        private TextView oneText;
        private TextView thText;

        public YibaoViewHolder(View itemView) {
            super(itemView);
            titleText = findView(R.id.tv_title);
            stText = findView(R.id.tv_st);
            ndText = findView(R.id.tv_nd);
            rdText = findView(R.id.tv_rd);
            oneText = findView(R.id.tv_one);
            thText = findView(R.id.tv_th);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(OutpatientSerialRecord item, int position) {
            titleText.setText(item.getOperDatetime());
            // Concatenation turns any null value into the text "null" after its label.
            oneText.setText("身份证：" + item.getRecordId());
            stText.setText("门诊流水号：" + item.getOutpatientSerial());
            ndText.setText("持卡人姓名:" + item.getPatientName());
            rdText.setText("单据流水号：" + item.getReceiptSerial());
            thText.setText("操作人：" + item.getOperName());
        }
    }
}
