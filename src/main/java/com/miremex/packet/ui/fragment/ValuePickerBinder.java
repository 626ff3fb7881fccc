/*
 * Handles picks from a FriedListView of usage methods for a PrescriptionEntryFragment by writing
 * the chosen method's name into the fragment's usage field.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.UsageMethod2;

import com.miremex.packet.ui.widget.FriedListView;

class ValuePickerBinder implements FriedListView.ItemListener<UsageMethod2> {
    final PrescriptionEntryFragment holder;

    ValuePickerBinder(PrescriptionEntryFragment holder) {
        this.holder = holder;
    }

    @Override
    public String getItemText(UsageMethod2 frequency) {
        return null;
    }

    @Override
    public void onItemSelected(UsageMethod2 frequency) {
        holder.useEt.setText(frequency.getYongfaName());
        // Also copies the item's id into the fragment's sheetCount field, so the fragment holds
        // the chosen method's id next to its displayed name.
        holder.sheetCount=frequency.getYongfaId();
    }
}
