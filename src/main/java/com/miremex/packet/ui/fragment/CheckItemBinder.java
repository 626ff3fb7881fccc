/*
 * Adapter for a FriedListView of Diagnosis items: picking one copies its diagnosis name into the
 * owning MedicalRecordFragment's tcmDiagnosisOneEdit, while getItemText returns null for every
 * item.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.Diagnosis;

import com.miremex.packet.ui.widget.FriedListView;

class CheckItemBinder implements FriedListView.ItemListener<Diagnosis> {
    final MedicalRecordFragment owner;

    CheckItemBinder(MedicalRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public String getItemText(Diagnosis diagnosis) {
        return null;
    }

    @Override
    public void onItemSelected(Diagnosis diagnosis) {
        owner.tcmDiagnosisOneEdit.setText(diagnosis.getDiagnosisName());
    }
}
