/*
 * Picker listener that writes a chosen frequency item back into the drug detail dialog and
 * recomputes its quantity.
 */
package app.ui.dialog;

import app.clinic.model.FrequencyItem;

import com.miremex.packet.ui.widget.FriedListView;

class BatchCallback implements FriedListView.ItemListener<FrequencyItem> {

    final DrugDetailDialog drugDetail;

    BatchCallback(DrugDetailDialog drugDetail){
        this.drugDetail = drugDetail;
    }

    @Override
    public String getItemText(FrequencyItem object) {
        return null;
    }

    @Override
    public void onItemSelected(FrequencyItem obj) {
        drugDetail.batchText.setText(obj.getItemName());
        drugDetail.batch = obj;
        // Needed even though setText already fired the batchText watcher, because that watcher ran
        // before batch was replaced.
        drugDetail.recalcQuantity();
    }
}
