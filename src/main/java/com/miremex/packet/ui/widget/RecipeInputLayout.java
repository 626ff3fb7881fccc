/*
 * Shows one prescription as an inflated row: a number label, an adapter-backed item list, a dose
 * count, a total price, and modify and delete buttons. The constructor keeps the given order and
 * builds the views at once, seeding the adapter with that order's items. Later setters change only
 * the shown texts and list rows. Button taps go to a listener that can be registered at any time,
 * because each tap reads the current listener.
 */
package com.miremex.packet.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.clinic.model.OrderDetail;
import app.clinic.model.VisitRecord;
import app.ui.adapter.RecipeInputAdapter;

import com.miremex.packet.R;

import java.util.List;

/**
 * 处方录入布局：显示处方号、药品列表、剂数和总价，并提供修改、删除按钮。
 */

public class RecipeInputLayout<T> extends LinearLayout {
    /**
     * The order given at construction; setData changes only the list rows, not this field.
     */
    private OrderDetail data;
    private OnRecipeInputLayoutClickListener clickListener;

    private TextView chufangNo, modificationChufang, deleteChufang, textTv, drugJishu, drugSumPrice;
    private ListView chufangListView;
    private RecipeInputAdapter adapter;

    public RecipeInputLayout(Context context, int type, OrderDetail order) {
        super(context);
        this.data = order;
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.registration, this);
        this.chufangNo = findViewById(R.id.chufang_no);
        modificationChufang = findViewById(R.id.modification_chufang);
        deleteChufang = findViewById(R.id.delete_chufang);
        this.textTv = findViewById(R.id.text_tv);
        this.drugJishu = findViewById(R.id.drug_jishu);
        this.drugSumPrice = findViewById(R.id.drug_sum_price);
        this.chufangListView = findViewById(R.id.chufang_listView);
        // Relies on data already being set, which the constructor does before calling initViews.
        adapter = new RecipeInputAdapter(data.getItems(), getContext());
        chufangListView.setAdapter(adapter);

        // A tap with no listener registered does nothing.
        modificationChufang.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onModifyClick();
            }
        });
        deleteChufang.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onDeleteClick();
            }
        });
    }

    /**
     * Assumes the view is attached to a ViewGroup parent.
     */
    public void removeFromParent() {
        ((ViewGroup) getParent()).removeView(this);
    }

    public OrderDetail getData() {
        return data;
    }

    public void setChufang_no(String chufang_no) {
        chufangNo.setText(chufang_no);
    }

    public void setData(List<VisitRecord> list) {
        adapter.setItems(list);
    }

    public void setJiShu(String sum) {
        drugJishu.setText(sum);
    }

    public void setOnRecipeInputLayoutClickListener(OnRecipeInputLayoutClickListener onRecipeInputLayoutClickListener) {
        clickListener = onRecipeInputLayoutClickListener;
    }

    public void setprice(String price) {
        drugSumPrice.setText(price);
    }

    public interface OnRecipeInputLayoutClickListener {
        void onDeleteClick();

        void onModifyClick();
    }
}
