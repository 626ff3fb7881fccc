/*
 * Handles picks from a FriedListView of prescription remarks for a PrescriptionEntryFragment;
 * choosing an item copies its remark name into the fragment's remark field.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.PrescriptionRemark;

import com.miremex.packet.ui.widget.FriedListView;

class DiagnosisPickerBinder implements FriedListView.ItemListener<PrescriptionRemark> {
    final PrescriptionEntryFragment holder;

    DiagnosisPickerBinder(PrescriptionEntryFragment holder) {
        this.holder = holder;
    }

    @Override
    public String getItemText(PrescriptionRemark drug) {
        // Returns null for every item, so no label is supplied from this binder.
        return null;
    }

    @Override
    public void onItemSelected(PrescriptionRemark itemInfo) {
        holder.remarkEt.setText(itemInfo.getRemarkName());
    }
}
