/*
 * Searchable list of prescription templates loaded through RequestHandler.loadChufangTemp. It
 * sends an empty keyword at first and the typed keyword on search, and callbacks are matched by
 * matchesChargeBranchAlt. Tapping a row opens that template with selectMode, and the right title
 * opens the new-template screen. Between onAttach and onDetach it is registered with EventBus.
 * When a List<DrugItem> is posted, as MedicineSelectFragment does after a selection, it finishes
 * its own activity as well.
 */
package com.miremex.packet.ui.fragment;

import android.content.Context;
import android.view.View;

import app.clinic.model.DrugItem;
import app.clinic.model.DrugTemplate;
import app.clinic.model.GenericResponse;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.CommonInfoAdapter4;
import app.event.PagedListController;

import com.miremex.packet.R;
import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//模板列表
public class TemplateListFragment extends SearchBaseFragment<DrugTemplate> {
    /**
     * Read from EXTRA_NAME_VALUE in onDataReady, defaulting to false, and passed on when a
     * template is opened.
     */
    private boolean selectMode;
    private RequestHandler requestHandler;

    //收到已选药品事件时关闭
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with the unregister in onDetach, so events are received only
        // while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finishActivity runs on the UI thread. The item list itself
     * is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedTemp(List<DrugItem> items) {
        finishActivity();
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();
        ScreenLauncher.openTitledScreenK(getContext(),"新增模板");

    }

    @Override
    protected String getSearchHint() {
        return "输入关键字搜索";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTip("我的模板");
        // Shows "新增模板" as right-side text, and tapping that text triggers onTitleRightClick.
        setTitle("新增模板");
        setDividerOffset(getResources().getDimensionPixelOffset(R.dimen.common_list_top_height));
        recyclerView.setVisibility(View.VISIBLE);

        setItemListener((v, pos, template) -> {
            ScreenLauncher.openTemperature(getContext(), (DrugTemplate) template, selectMode);
        });

        // The handler must exist before loadData, which issues the first request.
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        loadData();

    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (requestHandler.matchesChargeBranchAlt(key)) {
            showErrorState();
            return true;
        } else
            return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (requestHandler.matchesChargeBranchAlt(key)) {
            hideStateLayout();
            stopRefreshing();
            // After the overlay is hidden, an empty adapter shows "暂无模板" instead.
            if (isAdapterEmpty()) {
                showEmptyState("暂无模板");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesChargeBranchAlt(key)) {
            replaceData(((GenericResponse<List<DrugTemplate>>) value).getResult());
            return true;
        } else
            return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String keyword) {
        // An empty keyword sends the same request as loadData, so clearing the box and searching
        // reloads every template.
        requestHandler.loadChufangTemp(keyword);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        selectMode = getArguments().getBoolean("EXTRA_NAME_VALUE", false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestHandler.loadChufangTemp("");
    }

    @Override
    protected ListAdapter<DrugTemplate> createAdapter() {
        return new CommonInfoAdapter4();
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
