/*
 * Picker listener for the department list: writes the chosen name into the view it was given and
 * stores the item as the dialog's unit, which is read later on confirm.
 */
package app.ui.dialog;

import android.widget.TextView;

import app.clinic.model.DepartmentInfo;

import com.miremex.packet.ui.widget.FriedListView;

class DrugUnitCallback implements FriedListView.ItemListener<DepartmentInfo> {

    final DrugDetailDialog drugDetail;
    final TextView textView;

    DrugUnitCallback(DrugDetailDialog drugDetail, TextView Ttextview){
        this.drugDetail = drugDetail;
        this.textView = Ttextview;
    }

    @Override
    public String getItemText(DepartmentInfo object) {
        return null;
    }

    @Override
    public void onItemSelected(DepartmentInfo obj) {
        textView.setText(obj.getItemName());
        drugDetail.unit = obj;
    }
}
