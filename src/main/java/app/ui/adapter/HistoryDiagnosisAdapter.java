/*
 * Lists earlier consultation forms so that one can be imported. The adapter stores a single import
 * listener from its constructor and passes it to every holder. Each holder finds its text views
 * and import button once. On each bind it copies the form's complaint, symptoms, histories,
 * diagnosis and registration date into those views, and points the button at the listener with the
 * bound form and position.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.ConsultationForm;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class HistoryDiagnosisAdapter extends ListAdapter<ConsultationForm> {

    private OnImportClickListener listener;

    public HistoryDiagnosisAdapter(OnImportClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.history_zhenduan_all_layout;
    }

    @Override
    public BaseViewHolder<ConsultationForm> createViewHolder(View view, int position) {
        return new HistoryDiagnosisViewHolder(view, listener);
    }


    /**
     * Static, so it keeps no reference to the adapter, and the listener reaches it only through
     * the constructor.
     */
    public static class HistoryDiagnosisViewHolder extends BaseViewHolder<ConsultationForm> {
        private TextView complaintText;
        private TextView symptomText;
        private TextView medicalHistoryText;
        private TextView timeText;
        private TextView personalHistoryText;
        private TextView pastHistoryText;
        private TextView tcmDiagnosisText;
        private Button importBtn;

        private OnImportClickListener listener;

        public HistoryDiagnosisViewHolder(View itemView, OnImportClickListener listener) {
            super(itemView);
            this.listener = listener;
            complaintText = findView(R.id.zhusu_ET);
            symptomText = findView(R.id.symptom_ET);
            medicalHistoryText = findView(R.id.medical_history_ET);
            personalHistoryText = findView(R.id.person_history_ET);
            pastHistoryText = findView(R.id.jiwang_history_ET);
            tcmDiagnosisText = findView(R.id.TCM_diagnosis_one);
            timeText = findView(R.id.bingli_time);
            importBtn = findView(R.id.import_BT);
        }

        @Override
        public void bindData(ConsultationForm data, int position) {
            complaintText.setText(data.getChiefComplaint());
            symptomText.setText(data.getSymptoms());
            medicalHistoryText.setText(data.getPresentIllness());
            personalHistoryText.setText(data.getPersonalHistory());
            pastHistoryText.setText(data.getPastHistory());
            tcmDiagnosisText.setText(data.getTcmDiagnosis1());
            timeText.setText(data.getRegistrationDate());
            // The lambda captures this bind's form and position. A later bind of the same row
            // replaces it, so the click reports the form that is shown.
            importBtn.setOnClickListener(v -> listener.onImportClick(data, position));
        }
    }

    /**
     * Called with the form to import and the position it was bound at.
     */
    public interface OnImportClickListener {
        void onImportClick(ConsultationForm data, int position);
    }
}
