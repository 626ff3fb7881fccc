/*
 * Picker listener for the usage list: shows the chosen item's name in the drug detail dialog and
 * stores it as spec, which the confirm button later passes on.
 */
package app.ui.dialog;

import app.clinic.model.UsageItem;

import com.miremex.packet.ui.widget.FriedListView;

class DrugSpecCallback implements FriedListView.ItemListener<UsageItem> {

    final DrugDetailDialog drugDetail;

    DrugSpecCallback(DrugDetailDialog drugDetail){
        this.drugDetail = drugDetail;
    }

    @Override
    public String getItemText(UsageItem object) {
        return null;
    }

    @Override
    public void onItemSelected(UsageItem obj) {
        drugDetail.useText.setText(obj.getItemName());
        drugDetail.spec = obj;
    }
}
