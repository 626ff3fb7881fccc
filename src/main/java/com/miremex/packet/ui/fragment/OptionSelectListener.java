/*
 * Fills the owning PrescriptionEntryFragment's process field and usage code when a UsageMethod is
 * picked from a FriedListView. It writes directly into the owner's fields, so it keeps a reference
 * to that fragment.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.UsageMethod;

import com.miremex.packet.ui.widget.FriedListView;

class OptionSelectListener implements FriedListView.ItemListener<UsageMethod> {
    final PrescriptionEntryFragment owner;

    OptionSelectListener(PrescriptionEntryFragment prescriptionEntryFragment) {
        owner = prescriptionEntryFragment;
    }

    @Override
    public void onItemSelected(UsageMethod optionData) {
        owner.processEt.setText(optionData.getUsageName());
        owner.usageCode = optionData.getUsageId();
    }

    @Override
    public String getItemText(UsageMethod optionData) {
        return null;
    }


}
