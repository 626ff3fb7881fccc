/*
 * Handles picks from a FriedListView of departments for a StaffModifyFragment by showing the
 * chosen department's name in the fragment's department view.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.Department;

import com.miremex.packet.ui.widget.FriedListView;

/*
 * 科室
 * */
class ItemPickerBinder implements FriedListView.ItemListener<Department> {
    final StaffModifyFragment holder;

    ItemPickerBinder(StaffModifyFragment holder) {
        this.holder = holder;
    }

    @Override
    public String getItemText(Department departmentInfo) {
        return null;
    }

    @Override
    public void onItemSelected(Department departmentInfo) {
        holder.departmentView.setText(departmentInfo.getDeptName());
        // The whole Department object is kept as the view's tag, so the chosen item stays with the
        // view alongside its displayed name.
        holder.departmentView.setTag(departmentInfo);
    }
}
