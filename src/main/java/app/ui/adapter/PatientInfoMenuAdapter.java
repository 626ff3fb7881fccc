/*
 * Shows menu cases as an icon with a name. Each holder finds the two views once, and each bind
 * sets the name and then either the default icon or a picture loaded from the case's path.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.model.MenuCase;

import com.miremex.packet.R;
import com.miremex.packet.util.ImageLoadUtils;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class PatientInfoMenuAdapter extends ListAdapter<MenuCase> {

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_patient_info_detail;
    }

    @Override
    public BaseViewHolder<MenuCase> createViewHolder(View view, int position) {
        return new PatientInfoMenuViewHolder(view);
    }

    private static class PatientInfoMenuViewHolder extends BaseViewHolder<MenuCase> {

        private TextView menuNameText;
        private ImageView menuIcon;

        public PatientInfoMenuViewHolder(View view) {
            super(view);
            menuNameText = findView(R.id.menu_name_tv);
            menuIcon = findView(R.id.menu_icon_iv);
        }

        /**
         * getColor resolves the colour resource id to an actual colour value before setTextColor
         * uses it.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void bindData(MenuCase data, int position) {
            // The name is always set. With a null or empty path the default icon is set. Colour
            // and size are set only in the branch with a picture.
            menuNameText.setText(data.getCaseName());
            if(TextUtils.isEmpty(data.getPicturePath()))
                menuIcon.setImageResource(R.drawable.ic_default);
            else {
                ImageLoadUtils.loadImage(data.getPicturePath(), menuIcon);
                menuNameText.setTextColor(menuNameText.getResources().getColor(R.color.common_black));
                // setTextSize with one argument takes the size in sp, so 20 means 20 scaled
                // pixels.
                menuNameText.setTextSize(20);
            }
        }
    }
}
