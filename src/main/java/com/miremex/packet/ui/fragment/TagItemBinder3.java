/*
 * Adapter for a FriedListView of Supplier items: picking one shows its supplier name in the owning
 * VoucherEditFragment's providerTv and stores the Supplier object as that view's tag.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.Supplier;

import com.miremex.packet.ui.widget.FriedListView;

class TagItemBinder3 implements FriedListView.ItemListener<Supplier> {
    final VoucherEditFragment owner;

    TagItemBinder3(VoucherEditFragment owner) {
        this.owner = owner;
    }
    @Override
    public String getItemText(Supplier supplier) {
        return null;
    }

    @Override
    public void onItemSelected(Supplier supplier) {
        owner.providerTv.setText(supplier.getSupplierName());
        owner.providerTv.setTag(supplier);
    }
}
