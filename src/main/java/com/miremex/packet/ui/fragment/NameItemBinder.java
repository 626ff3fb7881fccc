/*
 * Selection listener for a job-title list that writes the chosen title's name into
 * StaffModifyFragment's titleView2 and keeps the whole JobTitleInfo as that view's tag.
 */
package com.miremex.packet.ui.fragment;

import app.clinic.model.JobTitleInfo;

import com.miremex.packet.ui.widget.FriedListView;

class NameItemBinder implements FriedListView.ItemListener<JobTitleInfo> {
    final StaffModifyFragment holder;

    NameItemBinder(StaffModifyFragment fragment) {
        this.holder = fragment;
    }

    @Override
    public String getItemText(JobTitleInfo item) {
        return null;
    }

    @Override
    public void onItemSelected(JobTitleInfo item) {
        holder.titleView2.setText(item.getJobTitleName());
        holder.titleView2.setTag(item);
    }
}
