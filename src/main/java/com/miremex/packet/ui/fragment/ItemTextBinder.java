/*
 * Binds diagnosis records from a FriedListView to MedicalRecordFragment, copying the picked
 * record's getXiyiDinogist text into that fragment's xiyiDiagnosisOneEdit field.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.DiagnosisRecord;

import com.miremex.packet.ui.widget.FriedListView;

class ItemTextBinder implements FriedListView.ItemListener<DiagnosisRecord> {
    final MedicalRecordFragment fragment;

    ItemTextBinder(MedicalRecordFragment medicalRecordFragment) {
        this.fragment = medicalRecordFragment;
    }

    @Override
    public String getItemText(DiagnosisRecord data) {
        // Always returns null, so this listener supplies no item text.
        return null;
    }

    @Override
    public void onItemSelected(DiagnosisRecord diagnosisRecord) {
        this.fragment.xiyiDiagnosisOneEdit.setText(diagnosisRecord.getXiyiDinogist());
    }
}
