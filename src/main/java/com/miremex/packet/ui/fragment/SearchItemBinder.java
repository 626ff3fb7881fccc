/*
 * Copies a storage location picked in a FriedListView into a FeeItemEditFragment. The location's
 * name becomes the subRoomView text, and the StorageLocation itself is kept as that view's tag.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.StorageLocation;

import com.miremex.packet.ui.widget.FriedListView;

class SearchItemBinder implements FriedListView.ItemListener<StorageLocation> {
    final FeeItemEditFragment holder;

    SearchItemBinder(FeeItemEditFragment feeItemEditFragment) {
        this.holder = feeItemEditFragment;
    }

    @Override
    public String getItemText(StorageLocation itemObj) {
        return null;
    }

    @Override
    public void onItemSelected(StorageLocation itemObj) {
        this.holder.subRoomView.setText(itemObj.getKufangName());
        this.holder.subRoomView.setTag(itemObj);
    }
}
