/*
 * Listener that copies the remark name of the PrescriptionRemark picked in a FriedListView into
 * the prescription editor's remarkEt field; getItemText supplies no text and returns null.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.PrescriptionRemark;

import com.miremex.packet.ui.widget.FriedListView;

class TextItemBinder implements FriedListView.ItemListener<PrescriptionRemark> {

    TextItemBinder(PrescriptionEntryFragment2 fragment) {
        this.holder = fragment;
    }

    @Override
    public void onItemSelected(PrescriptionRemark remark) {
        this.holder.remarkEt.setText(remark.getRemarkName());
    }

    @Override
    public String getItemText(PrescriptionRemark remark) {
        return null;
    }

    final PrescriptionEntryFragment2 holder;
}
