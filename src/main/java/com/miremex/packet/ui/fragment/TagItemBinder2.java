/*
 * Copies a unit picked in a FriedListView into a FeeItemEditFragment, setting unitView's text to
 * the unit name and its tag to the UnitInfo object.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.UnitInfo;

import com.miremex.packet.ui.widget.FriedListView;

class TagItemBinder2 implements FriedListView.ItemListener<UnitInfo> {
    final FeeItemEditFragment holder;

    TagItemBinder2(FeeItemEditFragment feeItemEditFragment) {
        this.holder = feeItemEditFragment;
    }

    @Override
    public String getItemText(UnitInfo itemObj) {
        return null;
    }

    @Override
    public void onItemSelected(UnitInfo itemObj) {
        this.holder.unitView.setText(itemObj.getUnitName());
        this.holder.unitView.setTag(itemObj);
    }
}
