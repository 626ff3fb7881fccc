/*
 * Shows a searchable list of medicines, either for one storeroom passed in the arguments or with
 * no storeroom at all. A StaffFilter request loads the full list. Its keyed callbacks switch
 * between the error, loading and data states, and search filters the kept copy locally by name.
 * Any Medicine event posted on EventBus while the fragment is attached triggers a reload.
 */
package com.miremex.packet.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.event.PagedListController;
import app.util.ToastUtil2;
import app.notify.handlers.StaffFilter;
import app.clinic.model.ConfigEntry;
import app.clinic.model.GenericResponse;
import app.clinic.model.Medicine;
import app.clinic.model.StorageLocation;
import app.ui.adapter.ProductInfoAdapter;

import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrugSearchFragment extends SearchBaseFragment<Medicine> {

    private StaffFilter staffFilter;

    /**
     * 所有的药品
     */
    private ArrayList<Medicine> allDrugs = new ArrayList<>();

    /**
     * 当前的仓库
     */
    private StorageLocation stockItem;

    /**
     * text 是否包含 all
     */
    private boolean containsText(String all, String text) {
        // Returns true only when text is non-empty and contains all as a substring, so a null or
        // empty medicine name never matches. Search passes the keyword as all and the medicine
        // name as text. Example: keyword 阿莫 matches the name 阿莫西林.
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        if (text.contains(all)) {
            return true;
        }

        return false;
    }

    @Override
    protected void onTitleRightClick() {
        super.onTitleRightClick();

        ScreenLauncher.openDrug(getContext(), null);
    }

    @Override
    protected String getSearchHint() {
        return "输入汉字检索";
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // stockItem is read from the arguments in onDataReady, and null means no storeroom. With
        // no storeroom the tip comes from the title argument, the 新增 title action appears, and
        // item clicks open the drug screen.
        if (stockItem == null) {
            setTip(getArguments().getString("EXTRA_NAME_TITLE"));
            setTitle("新增");
        } else {
            setTip(stockItem.getKufangName() + "药品查询");
        }

        staffFilter = new StaffFilter();
        staffFilter.addListener(this);
        loadData();
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // A value change on the city-name request only shows a failure toast; every other key goes
        // to the base class.
        if (staffFilter.matchCityName(key)) {
            ToastUtil2.show("修改失败，请稍后重试！");
            return true;
        }

        return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // The level key is the medicine-list request and shows the error state here; the city-name
        // request shows a loading dialog instead.
        if (staffFilter.matchLevel(key)) {
            showErrorState();
            return true;
        }

        if (staffFilter.matchCityName(key)) {
            showLoadingDialog();
            return true;
        }

        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (staffFilter.matchLevel(key)) {
            hideStateLayout();
        } else if (staffFilter.matchCityName(key)) {
            dismissLoadingDialog();
        } else {
            return super.onKeyQueried(key);
        }

        // Refreshing stops only for the two keys handled above; other keys have already returned
        // through the base class.
        stopRefreshing();
        return true;
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (staffFilter.matchLevel(key)) {
            GenericResponse<ArrayList<Medicine>> result = (GenericResponse<ArrayList<Medicine>>) value;

            replaceData(result.getResult());
            // The same list becomes both the shown data and allDrugs, the source each search
            // filters. Every search therefore starts from all loaded medicines, not from the
            // previous filtered result.
            allDrugs = result.getResult();
            return true;
        }
        if (staffFilter.matchCityName(key)) {
            GenericResponse<ConfigEntry> result = (GenericResponse<ConfigEntry>) value;
            ConfigEntry data = result.getResult();
            ToastUtil2.show("修改成功！");
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    protected void search(String keyword) {

        // An empty keyword shows a hint and leaves the current list as it is; it does not restore
        // all medicines.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil2.show("输入汉字检索！");
            return;
        }

        ArrayList<Medicine> filtered = new ArrayList<>();

        // Keeps the medicines whose name contains the keyword, in their loaded order, then shows
        // only those.
        for (Medicine item : allDrugs) {
            if (containsText(keyword, item.getName())) {
                filtered.add(item);
            }
        }

        replaceData(filtered);
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();

        stockItem = (StorageLocation) getArguments().get("EXTRA_NAME_KUFANG");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registration here pairs with unregistering in onDetach, so Medicine events reach
        // onVoucherRefresh only while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoucherRefresh(Medicine medicine) {
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        String storageId = null;
        if (stockItem != null) {
            // Concatenating with an empty string turns the id into text, so an id of 12 is sent as
            // "12". With no storeroom, null is sent.
            storageId = stockItem.getKufangId() + "";
        }
        staffFilter.loadLevel(storageId);
    }

    @Override
    protected ListAdapter<Medicine> createAdapter() {
        ProductInfoAdapter.OnProductClickListener l = null;

        // Only the no-storeroom mode gets a click listener; with a storeroom the adapter receives
        // null.
        if (stockItem == null) {
            l = (item) -> ScreenLauncher.openDrug(getContext(), item);
        }

        return new ProductInfoAdapter(l);
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }
}
