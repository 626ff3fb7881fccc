/*
 * Feeds dosage choices from a FriedListView back into a PrescriptionEntryFragment2: selecting an
 * item writes its dosage name into the fragment's chufangJianfaEt field and its id into
 * dosageFlag.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.Dosage;

import com.miremex.packet.ui.widget.FriedListView;

class DoctorItemBinder implements FriedListView.ItemListener<Dosage> {
    final PrescriptionEntryFragment2 holder;

    DoctorItemBinder(PrescriptionEntryFragment2 prescriptionEntryFragment2) {
        this.holder = prescriptionEntryFragment2;
    }

    @Override
    public String getItemText(Dosage item) {
        return null;
    }

    @Override
    public void onItemSelected(Dosage itemObj) {
        this.holder.chufangJianfaEt.setText(itemObj.getDosageName());
        this.holder.dosageFlag = itemObj.getDosageId();
    }
}
