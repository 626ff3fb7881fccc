/*
 * Lists PrescriptionInfo2 records in the fragment_zhenduan layout. Each row shows only the chufang
 * number after a label. ListAdapter supplies the layout through getLayoutRes and binds each row
 * through the holder.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.PrescriptionInfo2;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class DiagnosisAdapter extends ListAdapter<PrescriptionInfo2> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.fragment_zhenduan;
    }

    @Override
    public BaseViewHolder<PrescriptionInfo2> createViewHolder(View v, int viewType) {
        return new DiagnosisViewHolder(v);
    }

    private static class DiagnosisViewHolder extends BaseViewHolder<PrescriptionInfo2> {
        private TextView prescriptionIdText;

        public DiagnosisViewHolder(View itemView) {
            super(itemView);
            prescriptionIdText = findView(R.id.chufang_id);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(PrescriptionInfo2 item, int position) {
            // The leading spaces indent the label. String concatenation turns a null chufang
            // number into the text "null".
            prescriptionIdText.setText("  处方号：" + item.getChufangNo());
        }
    }
}
