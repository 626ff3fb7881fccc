/*
 * Binds usage-method choices from a FriedListView to PrescriptionEntryFragment2. Selecting an item
 * writes its name into the fragment's chufangJiagongEt and stores its id in extraCount.
 * getItemText supplies no text.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.UsageMethod;

import com.miremex.packet.ui.widget.FriedListView;

class PatientItemBinder implements FriedListView.ItemListener<UsageMethod> {
    final PrescriptionEntryFragment2 fragment;

    PatientItemBinder(PrescriptionEntryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getItemText(UsageMethod data) {
        return null;
    }

    @Override
    public void onItemSelected(UsageMethod item) {
        fragment.chufangJiagongEt.setText(item.getUsageName());
        fragment.extraCount = item.getUsageId();
    }
}
