/*
 * Shows the current patient's appointment records as a list of ClinicBranchInfo items, then asks
 * for coarse location access after the first load. A RequestHandler fetches the history. It and a
 * QueryHandler both report back through the key callbacks below, and each callback checks which
 * handler owns the key before acting. onKeyRemoved shows the error state, onKeyQueried ends the
 * refresh and shows an empty message when no rows are held, and onValueReplaced puts the records
 * into the adapter. Both handlers must exist before loadData runs, because loadData and every
 * callback dereference them.
 */
package com.miremex.packet.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;

import app.clinic.model.ApiResult;
import app.clinic.model.ClinicBranchInfo;
import app.clinic.model.GenericResponse;
import app.event.PagedListController;
import app.manager.PatientManager;
import app.notify.handlers.QueryHandler;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.OrderInfoAdapter;
import app.util.ToastUtil2;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.miremex.packet.ui.activity.ScreenLauncher;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

/**
 * 预约信息界面
 */
public class AppointmentFragment extends TitleBarListFragment<ClinicBranchInfo> {
    private RequestHandler requestHandler;
    private QueryHandler registerPresenter;

    /**
     * Only coarse location is requested; a denial just shows a toast, and the list keeps working
     * without it.
     */
    private void requestLocationPermission() {
        PermissionBuilder request = PermissionX.init(this).permissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        request.onExplainRequestReason((scope, data) -> scope.showRequestReasonDialog(data,
                "需要定位权限以确定您与预约门店的距离!",
                "确定", "取消"));

        request.request((isGranted, data, others) -> {
            if (!isGranted) {
                ToastUtil2.show("权限被拒绝,无法确定您与门店的距离!");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        setTitle("预约信息");

        recyclerView.setVisibility(View.VISIBLE);

        setTitle("");

        // Handlers are built and registered here, before loadData, because loadData and the
        // callbacks below use both fields.
        requestHandler = new RequestHandler();
        requestHandler.addListener(this);
        registerPresenter = new QueryHandler();
        registerPresenter.addListener(this);

        loadData();

        requestLocationPermission();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        // A key from either handler routes to the error state; any other key goes to the
        // superclass.
        if (requestHandler.matchesChargeMode(key) || registerPresenter.matchesQueryFirst(key)) {
            showErrorState();
            return true;
        }

        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (requestHandler.matchesChargeMode(key) || registerPresenter.matchesQueryFirst(key)) {
            hideStateLayout();
            stopRefreshing();
            // The empty message appears only if the adapter holds no rows at the moment the
            // request ends.
            if (isAdapterEmpty()) {
                showEmptyState("暂无预约信息");
            }
            return true;
        }

        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (requestHandler.matchesChargeMode(key)) {
            GenericResponse<List<ClinicBranchInfo>> response = (GenericResponse<List<ClinicBranchInfo>>) value;

            replaceData(response.getResult());

            return true;
        } else if (registerPresenter.matchesQueryFirst(key)) {
            // Only the first ApiResult's message is shown, and a null or empty list shows nothing;
            // unlike the branch above, this one then still falls through to the superclass.
            GenericResponse<List<ApiResult>> result = (GenericResponse<List<ApiResult>>) value;
            if (result.getResult() != null && !result.getResult().isEmpty()) {
                ApiResult patOrderRegister = result.getResult().get(0);
                ToastUtil2.showMessage(patOrderRegister.getReturnString());
            }
        }

        return super.onValueReplaced(key, value);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The first argument is always "0" here, paired with the patient type held by
        // PatientManager.
        requestHandler.loadPatientAppointmentHistory("0", PatientManager.getInstance().getPatientType());
    }

    @Override
    protected ListAdapter<ClinicBranchInfo> createAdapter() {
        // Clicking a row opens the target screen with that row's branch id; the false flag is
        // passed to the adapter as is.
        return new OrderInfoAdapter((clinicBranchInfo) -> ScreenLauncher.openValueFloat(getContext(), clinicBranchInfo.getBranchId(), 0.21f), false);
    }

    @Override
    protected PagedListController createPresenter() {
        // No paged controller is used; loading goes through requestHandler.
        return null;
    }


}
