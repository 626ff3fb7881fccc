/*
 * Lists doctor profiles, each row with an avatar, details, an online marker and two buttons. The
 * adapter takes an order listener and a communicate listener in its constructor and hands both to
 * every holder it creates. On each bind the holder fills the profile's fields and wires the two
 * buttons to pass the bound profile and its position back to those listeners. Either listener may
 * be null, and then its button does nothing.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clinic.model.DoctorProfile;

import com.miremex.packet.R;
import com.miremex.packet.util.ImageLoadUtils;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorAdapter extends ListAdapter<DoctorProfile> {

    /**
     * Set once by the constructor and shared by every holder this adapter creates.
     */
    private OnOrderClickListener orderListener;
    private OnCommunicateClickListener communicateListener;

    public DoctorAdapter(OnOrderClickListener orderListener, OnCommunicateClickListener communicateListener) {
        this.orderListener = orderListener;
        this.communicateListener = communicateListener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.pat_select_dor_item;
    }

    @Override
    public BaseViewHolder<DoctorProfile> createViewHolder(View view, int position) {
        return new DoctorViewHolder(view, orderListener, communicateListener);
    }


    private static class DoctorViewHolder extends BaseViewHolder<DoctorProfile> {

        private CircleImageView avatarImg;
        private TextView nameText;
        private TextView sexText;
        private TextView introText;
        private TextView titleText;
        private Button orderBtn;
        private TextView onlineText;
        private Button communicateBtn;
        private TextView onlineImg;
        private TextView roleNameText;

        private OnOrderClickListener orderListener;
        private OnCommunicateClickListener communicateListener;


        DoctorViewHolder(View itemView, OnOrderClickListener orderListener, OnCommunicateClickListener communicateListener) {
            super(itemView);
            this.orderListener = orderListener;
            this.communicateListener = communicateListener;
            avatarImg = findView(R.id.dor_head_img);
            nameText = findView(R.id.dor_name);
            sexText = findView(R.id.dor_sex);
            introText = findView(R.id.dor_jianjie);
            titleText = findView(R.id.dor_zhicheng);
            orderBtn = findView(R.id.dor_order);
            communicateBtn = findView(R.id.communicate_with_dor);
            onlineText = findView(R.id.dor_online);
            onlineImg = findView(R.id.dor_online_img);
            roleNameText = findView(R.id.role_name);
        }

        @Override
        public void bindData(DoctorProfile data, int position) {
            ImageLoadUtils.loadImage(data.getPhotoUrl(), avatarImg);
            nameText.setText(data.getDoctorName());
            sexText.setText(data.getSex());
            titleText.setText(data.getProfessionalTitle());
            introText.setText(data.getIntroduction());
            roleNameText.setText(data.getRoleName());
            // An online flag of exactly 0 shows the offline text with a red circle, and any other
            // value, such as 1 or 2, shows the online text with a green circle. Both branches set
            // the text and the background, so a reused row never keeps the previous doctor's
            // state.
            if (data.getOnlineFlag() == 0) {
                onlineText.setText("离线");
                onlineImg.setBackground(getContext().getDrawable(R.drawable.red_circle));
            } else {
                onlineText.setText("在线");
                onlineImg.setBackground(getContext().getDrawable(R.drawable.green_circle));
            }

            // The lambdas capture this bind's data and position. Rebinding the row replaces them,
            // so a click always reports the doctor currently shown.
            orderBtn.setOnClickListener(view -> {
                if (orderListener != null) {
                    orderListener.onOrderClick(data, position);
                }
            });

            communicateBtn.setOnClickListener(view -> {
                if (communicateListener != null) {
                    communicateListener.onCommunicateClick(data, position);
                }
            });
        }
    }

    /**
     * Callbacks receive the profile and the adapter position it was bound at.
     */
    public interface OnOrderClickListener {
        void onOrderClick(DoctorProfile data, int position);
    }

    public interface OnCommunicateClickListener {
        void onCommunicateClick(DoctorProfile data, int position);
    }
}
