/*
 * Handles picks from a FriedListView of roles for a StaffModifyFragment. It shows the role name in
 * the fragment's role view and keeps the RoleInfo as that view's tag.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.RoleInfo;

import com.miremex.packet.ui.widget.FriedListView;

class ProjectPickerBinder implements FriedListView.ItemListener<RoleInfo> {
    final StaffModifyFragment holder;

    ProjectPickerBinder(StaffModifyFragment holder) {
        this.holder = holder;
    }

    @Override
    public String getItemText(RoleInfo departmentInfo) {
        // Returns null for every role, so no item label comes from this binder.
        return null;
    }

    @Override
    public void onItemSelected(RoleInfo departmentInfo) {
        holder.roleView.setText(departmentInfo.getRoleName());
        holder.roleView.setTag(departmentInfo);
    }
}
