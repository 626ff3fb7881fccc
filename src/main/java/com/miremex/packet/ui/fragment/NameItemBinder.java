package com.miremex.packet.ui.fragment;

import app.clinic.model.JobTitleInfo;

import com.miremex.packet.ui.widget.FriedListView;

class NameItemBinder implements FriedListView.ItemListener<JobTitleInfo> {
    final StaffModifyFragment holder;

    NameItemBinder(StaffModifyFragment fragment) {
        this.holder = fragment;
    }

    @Override
    public String getLabel(JobTitleInfo item) {
        return null;
    }

    @Override
    public void bindItem(JobTitleInfo item) {
        holder.titleView2.setText(item.getJobTitleName());
        holder.titleView2.setTag(item);
    }
}
