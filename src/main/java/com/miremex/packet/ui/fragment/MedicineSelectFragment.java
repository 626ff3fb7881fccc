/*
 * Shows the drugs of one prescription template, all preselected. When the right title is clicked
 * it posts the still-selected items on EventBus and finishes the activity. onDataReady reads the
 * template and a flag from the arguments. onViewInflated dereferences the template, so it relies
 * on onDataReady having run first. Drug details come from
 * RequestHandler.loadPrescriptionTempDetail, and callbacks are matched by matchesChargeStatus.
 */
package com.miremex.packet.ui.fragment;

import android.view.View;

import app.clinic.model.DrugItem;
import app.clinic.model.DrugTemplate;
import app.clinic.model.GenericResponse;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.TempAdapter;
import app.event.PagedListController;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MedicineSelectFragment extends TitleBarListFragment<DrugItem> {
    private DrugTemplate selectedTemp;
    private RequestHandler requestHandler;
    /**
     * Read from EXTRA_NAME_VALUE, defaulting to false. It is passed to the adapter and decides
     * whether the right title reads "选择药品".
     */
    private boolean showTitle;

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        List<DrugItem> items = new ArrayList<>();
        // Collects checked items in adapter order. If nothing is checked, a toast is shown and the
        // screen stays open.
        for (DrugItem item : adapter.getItems()) {
            if (item.isSelected()) {
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            ToastUtil2.show("请选择药品！");
            return;
        }
        // The list itself is the event. TemplateListFragment subscribes to List<DrugItem> and
        // finishes its own activity when it receives this post.
        EventBus.getDefault().post(items);
        finishActivity();
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip(selectedTemp.getTemplateName());
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        recyclerView.setVisibility(View.VISIBLE);
        // The item listener is left empty, so a row tap does nothing here.
        setItemListener((v, pos, item) -> {
        });
        if (showTitle)
            setTitle("选择药品");
        // The handler must exist before loadData, which uses it to request the template's drugs.
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        loadData();

    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (requestHandler.matchesChargeStatus(key)) {
            showErrorState();
            return true;
        } else
            return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (requestHandler.matchesChargeStatus(key)) {
            hideStateLayout();
            stopRefreshing();
            return true;
        } else
            return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesChargeStatus(key)) {
            List<DrugItem> drugItems = ((GenericResponse<List<DrugItem>>) value).getResult();
            for (DrugItem item : drugItems) {
                // Every returned drug starts selected, so confirming without changes sends the
                // whole template.
                item.setSelected(true);
            }
            replaceData(drugItems);
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // Expects a DrugTemplate under EXTRA_NAME_TEMP. Both loadData and the tip dereference it.
        selectedTemp = (DrugTemplate) getArguments().get("EXTRA_NAME_TEMP");
        showTitle = getArguments().getBoolean("EXTRA_NAME_VALUE", false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestHandler.loadPrescriptionTempDetail(selectedTemp.getTemplateId());
    }

    @Override
    protected ListAdapter<DrugItem> createAdapter() {
        return new TempAdapter(showTitle);
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
