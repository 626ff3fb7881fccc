/*
 * Selection listener for a dosage list that copies the chosen dosage's name into
 * PrescriptionEntryFragment's methodEt and its id into that fragment's unitCode.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.Dosage;

import com.miremex.packet.ui.widget.FriedListView;

class TextItemBinder2 implements FriedListView.ItemListener<Dosage> {
    final PrescriptionEntryFragment holder;

    TextItemBinder2(PrescriptionEntryFragment fragment) {
        this.holder = fragment;
    }

    @Override
    public String getItemText(Dosage item) {
        return null;
    }

    @Override
    public void onItemSelected(Dosage item) {
        holder.methodEt.setText(item.getDosageName());
        holder.unitCode = item.getDosageId();
    }
}
