/*
 * Shows a detailed prescription suggestion: a list of prescription items framed by a header of
 * patient fields and a footer holding the dose count. The title and value arguments are read in
 * onDataReady. loadData sends them, together with the user type, through a QueryHandler that this
 * fragment registers with in onViewInflated. When a matching result arrives, all its items fill
 * the list and the first item also fills the header and footer text.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.event.PagedListController;
import app.notify.handlers.QueryHandler;
import app.manager.UserManager;
import app.clinic.model.GenericResponse;
import app.clinic.model.PrescriptionItem;
import app.ui.adapter.RecipeSuggestDetailAdapter;

import com.miremex.packet.R;
import com.mk.core.ui.widget.ListAdapter;

import java.util.List;

/**
 * 处方建议 详细
 */

public class PrescriptionSuggestDetailFragment extends TitleBarListFragment<PrescriptionItem> {


    /**
     * Read from EXTRA_NAME_TITLE and EXTRA_NAME_VALUE in onDataReady and passed unchanged as query
     * parameters in loadData.
     */
    private String title;
    private String value;

    private QueryHandler presenter;

    private TextView ageTv;
    private TextView sexTv;
    private TextView complaintTv;
    private TextView diagnosisTv;
    private TextView symptomTv;
    private TextView dosageTv;

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        setTitle("处方建议详细");
        recyclerView.setVisibility(View.VISIBLE);
        presenter = new QueryHandler();
        presenter.addListener(this);
        setDividerSize(0);

        // topView holds the age, sex, complaint, diagnosis and symptom fields and is added as a
        // header; bottomView holds the dosage field and is added as a footer. The lookups below
        // depend on which layout holds which id.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.recipe_suggest_detail_top, null);
        addHeaderView(topView);
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.recipe_suggest_detail_bottom, null);
        addFooterView(bottomView);

        ageTv = topView.findViewById(R.id.recipe_suggest_age);
        sexTv = topView.findViewById(R.id.recipe_suggest_sex);
        complaintTv = topView.findViewById(R.id.recipe_suggest_zhusu);
        diagnosisTv = topView.findViewById(R.id.recipe_suggest_zhenduan);
        symptomTv = topView.findViewById(R.id.recipe_suggest_zhengzhuang);

        dosageTv = bottomView.findViewById(R.id.recipe_suggest_detail_jishu);

        // The request is sent only after the header and footer text views have been looked up,
        // because the result callback writes into them.
        loadData();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.matchesQueryEighth(key)) {
            List<PrescriptionItem> result = ((GenericResponse<List<PrescriptionItem>>) value).getResult();
            replaceData(result);

            // Header and footer are filled only when the result has at least one item. With three
            // items, all three go to the list and the first supplies age, sex, complaint,
            // diagnosis, symptoms and count. An empty result leaves any header text from an
            // earlier response in place.
            if (((List) ((GenericResponse) value).getResult()).size() > 0) {
                PrescriptionItem data = ((GenericResponse<List<PrescriptionItem>>) value).getResult().get(0);
                ageTv.setText(data.getAdviceAge());
                sexTv.setText(data.getPatientSex());
                complaintTv.setText(data.getChiefComplaint());
                diagnosisTv.setText(data.getDiagnosis());
                symptomTv.setText(data.getSymptoms());
                // For a count of 7 the footer reads "剂数:   7".
                dosageTv.setText("剂数:   " + data.getCount());
            }

            return true;
        }
        return super.onValueReplaced(key, value);
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // A matching change shows the loading state and is consumed rather than passed on.
        if (presenter.matchesQueryEighth(key)) {
            showLoadingState();
            return true;
        }
        return super.onValueChanged(key, value);
    }


    @Override
    public boolean onKeyRemoved(String key) {
        if (presenter.matchesQueryEighth(key)) {
            showErrorState();
            return true;
        }
        return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        // Unlike the other list screens, no empty-state message is shown here when the result has
        // no items.
        if (presenter.matchesQueryEighth(key)) {
            hideStateLayout();
            stopRefreshing();
            return true;
        } else {
            return super.onKeyQueried(key);
        }
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        title = (String) this.getArguments().get("EXTRA_NAME_TITLE");
        value = (String) this.getArguments().get("EXTRA_NAME_VALUE");
    }

    @Override
    protected void loadData() {
        // The user type is made a string by prefixing an empty string. The fixed values "0" and an
        // empty string surround title and value in the call.
        presenter.setQuerySeventh("" + UserManager.getInstance().getUserType(),
                "0", title, value, "");
    }

    @Override
    protected PagedListController createPresenter() {
        return null;
    }

    @Override
    protected ListAdapter<PrescriptionItem> createAdapter() {
        // The adapter is built with no click handler.
        return new RecipeSuggestDetailAdapter();
    }
}
