/*
 * Listener for a FriedListView of usage methods: picking one writes its yongfa name into the
 * prescription editor's chufangUseEt and stores its yongfa id in the editor's tieshuNum field.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.UsageMethod2;

import com.miremex.packet.ui.widget.FriedListView;

class ValueItemBinder implements FriedListView.ItemListener<UsageMethod2> {

    ValueItemBinder(PrescriptionEntryFragment2 fragment) {
        this.holder = fragment;
    }

    @Override
    public void onItemSelected(UsageMethod2 method) {
        this.holder.chufangUseEt.setText(method.getYongfaName());
        this.holder.tieshuNum = method.getYongfaId();
    }

    @Override
    public String getItemText(UsageMethod2 method) {
        return null;
    }

    final PrescriptionEntryFragment2 holder;
}
