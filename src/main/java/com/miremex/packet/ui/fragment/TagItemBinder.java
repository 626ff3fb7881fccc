/*
 * Listener that, when a fee category is picked in a FriedListView, writes the category's name into
 * the fee-item editor's categoryView and stores the FeeCategory itself as that view's tag.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.FeeCategory;

import com.miremex.packet.ui.widget.FriedListView;

class TagItemBinder implements FriedListView.ItemListener<FeeCategory> {

    TagItemBinder(FeeItemEditFragment fragment) {
        this.holder = fragment;
    }

    @Override
    public void onItemSelected(FeeCategory category) {
        this.holder.categoryView.setText(category.getFeeClassName());
        this.holder.categoryView.setTag(category);
    }

    @Override
    public String getItemText(FeeCategory category) {
        return null;
    }

    final FeeItemEditFragment holder;
}
