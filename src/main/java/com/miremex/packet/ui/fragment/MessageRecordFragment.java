/*
 * Shows the short-message history for the current patient type through a RequestHandler.
 * onViewInflated registers this fragment as the handler's listener and then loads. Callbacks whose
 * key passes matchesChargeKind are handled here: removed shows the error state, queried clears the
 * spinner and shows an empty message when the list has no rows, and replaced fills the list. All
 * other keys go to the superclass.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import app.manager.PatientManager;
import app.clinic.model.GenericResponse;
import app.clinic.model.SmsMessage;
import app.notify.handlers.RequestHandler;
import app.ui.adapter.CommonInfoAdapter3;
import app.event.PagedListController;

import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

public class MessageRecordFragment extends TitleBarListFragment<SmsMessage> {

    private RequestHandler presenter;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        setTip("短信记录");
        recyclerView.setVisibility(View.VISIBLE);
        presenter = new RequestHandler();
        presenter.addListener(this);
        // Called only after the listener is registered, so the response callbacks reach this
        // fragment.
        loadData();
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (presenter.matchesChargeKind(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.matchesChargeKind(key)) {
            hideStateLayout();
            stopRefreshing();
            stopRefreshing();
            // Reads the adapter at the moment this callback fires, so the empty message depends on
            // whether rows were already replaced.
            if (isAdapterEmpty()) {
                showEmptyState("暂无短信记录");
            }
            return true;
        }
        return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object data) {
        if (presenter.matchesChargeKind(key)) {
            // Assumes a GenericResponse whose result is a List<SmsMessage>; any other payload
            // fails at this cast.
            replaceData((List<SmsMessage>) ((GenericResponse) data).getResult());
            return true;
        }
        return super.onValueReplaced(key, data);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Sends "0" with the patient type from PatientManager; the results arrive through the
        // callbacks above.
        presenter.loadPatShortMessageHistory("0", PatientManager.getInstance().getPatientType());
    }


    @Override
    protected ListAdapter<SmsMessage> createAdapter() {
        return new CommonInfoAdapter3();
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

}
