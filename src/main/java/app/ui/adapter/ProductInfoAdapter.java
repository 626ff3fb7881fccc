/*
 * Lists medicines, one Medicine per row in the shared item_config layout, showing name, category,
 * specification, price and stock with an edit button. The listener passed to the adapter decides
 * at holder creation whether the button exists, and with no listener it is hidden on every row.
 * bindData rebuilds the text and points the button at the bound product, so a click calls
 * onProductClick with the medicine currently shown.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.Medicine;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

/**
 * 药品信息列表适配器
 *
 */
public class ProductInfoAdapter extends ListAdapter<Medicine> {
    private OnProductClickListener listener;

    public ProductInfoAdapter(OnProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_config;
    }

    @Override
    public BaseViewHolder<Medicine> createViewHolder(View view, int viewType) {
        return new ProductInfoViewHolder(view, listener);
    }

    public static interface OnProductClickListener {
        void onProductClick(Medicine product);
    }

    private static class ProductInfoViewHolder extends BaseViewHolder<Medicine> {
        private OnProductClickListener listener;
        private TextView name;
        private TextView content;
        private Button modify;
        private LinearLayout swipeMenuLayout;

        public ProductInfoViewHolder(View itemView, OnProductClickListener listener) {
            super(itemView);

            this.listener = listener;
            name = itemView.findViewById(R.id.name_tv);
            content = itemView.findViewById(R.id.value_tv);
            modify = itemView.findViewById(R.id.modify_btn);
            swipeMenuLayout = itemView.findViewById(R.id.SwipeMenuLayout);

            // Visibility is decided once per inflated row from the adapter-wide listener, so the
            // whole list either shows or hides the button.
            modify.setVisibility(this.listener == null ? View.GONE : View.VISIBLE);
        }

        @Override
        public void bindData(final Medicine product, final int position) {
            name.setText(product.getName());
            // The content text has four lines, in this order: category, specification, price and
            // stock with its unit.
            StringBuilder stringBuilder=new StringBuilder();
            stringBuilder.append("类别：").append(product.getFeeClsName()).append("\n");

            stringBuilder.append("规格：").append(product.getGuige()).append("\n");
            // The price is inserted through %s, so it appears in its string form; for example, a
            // price of 12.5 gives 单价：12.5元.
            stringBuilder.append(String.format("单价：%s元", product.getPrice())).append("\n");
            stringBuilder.append("库存数量：").append(product.getYaopingKucun() + product.getUnit());
            content.setText(stringBuilder);

            // The handler is replaced on each bind so it carries the current product. The null
            // check covers rows built without a listener, whose button is already hidden.
            modify.setOnClickListener(v -> {
                if (listener != null)
                    listener.onProductClick(product);
            });
        }
    }
}
