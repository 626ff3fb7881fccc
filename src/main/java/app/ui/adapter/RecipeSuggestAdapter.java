/*
 * Lists ConsultationRecord entries in item_recipe_suggest rows. Each row shows age, sex, chief
 * complaint, diagnosis and symptoms as raw values with no prefixes. The holder is public static,
 * so it can be built without an adapter instance. It finds its five views as it is constructed and
 * overwrites each of them on every bind.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.clinic.model.ConsultationRecord;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 布局：item_recipe_suggest.xml
 */
public class RecipeSuggestAdapter extends ListAdapter<ConsultationRecord> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_recipe_suggest;
    }

    @Override
    public BaseViewHolder<ConsultationRecord> createViewHolder(View itemView, int viewType) {
        return new RecipeSuggestViewHolder(itemView);
    }
    public static class RecipeSuggestViewHolder extends BaseViewHolder<ConsultationRecord> {
        private TextView ageText = findView(R.id.recipe_suggest_age);        //  年龄
        private TextView sexText = findView(R.id.recipe_suggest_sex);       //  性别
        private TextView complaintText = findView(R.id.recipe_suggest_zhusu); // 主诉
        private TextView diagnosisText = findView(R.id.recipe_suggest_zhenduan);  // 诊断
        private TextView symptomText = findView(R.id.recipe_suggest_zhengzhuang); // 症状
        public RecipeSuggestViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void bindData(ConsultationRecord item, int position) {
            // Every view is set on every bind, so a recycled row never shows the previous record.
            // getAdviceAge is passed to setText directly, without the "" conversion used for ages
            // in the patient holders.
            ageText.setText(item.getAdviceAge());
            // 性别
            sexText.setText(item.getPatientSex());
            // 主诉
            complaintText.setText(item.getChiefComplaint());
            // 诊断
            diagnosisText.setText(item.getDiagnosis());
            //症状
            symptomText.setText(item.getSymptoms());
        }
    }
}
