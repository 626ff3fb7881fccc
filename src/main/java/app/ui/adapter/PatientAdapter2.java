/*
 * Shows patient profiles with contact, card and visit details, plus registration and history
 * buttons. The holder extends PatientItemHolder, so the parent's bindData runs first and this
 * holder then fills its own views. The adapter keeps a listener and two hide flags. setOptions
 * changes the flags and createViewHolder copies them into each new holder, so setOptions must be
 * called before rows are created to affect them. On each bind the holder fills the text, picks the
 * avatar and sex colour, hides buttons according to the flags and wires both buttons to the
 * listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clinic.model.PatientProfile;

import com.miremex.packet.R;
import com.mk.core.ui.widget.BaseViewHolder;
import com.mk.core.ui.widget.ListAdapter;

public class PatientAdapter2 extends ListAdapter<PatientProfile> {

    /**
     * Read only when a holder is created, so changing it later leaves existing holders with the
     * old value.
     */
    private boolean hideRegistration;
    private boolean hideHistory;
    private PatientActionListener listener;

    public PatientAdapter2(PatientActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_patient;
    }

    /**
     * Returns this so the call can be chained on the constructor. For example, new
     * PatientAdapter2(l).setOptions(true, false) hides the registration button only.
     */
    public PatientAdapter2 setOptions(boolean hideRegistration, boolean hideHistory) {
        this.hideRegistration = hideRegistration;
        this.hideHistory = hideHistory;
        return this;
    }

    @Override
    public BaseViewHolder<PatientProfile> createViewHolder(View view, int position) {
        return new PatientViewHolder(view, listener, hideRegistration, hideHistory);
    }


    private static class PatientViewHolder extends PatientItemHolder {
        private ImageView avatarIv;
        private TextView nameText2;
        private TextView pidText;
        private TextView ageText2;
        private TextView sexText2;
        private TextView cardNoText;
        private TextView ybCardText;
        private TextView accountText;
        private TextView numberText;
        private LinearLayout btnLayout;
        private TextView secondPhoneText;
        private TextView registerTimeText;
        private TextView addressText;
        private TextView phoneText2;
        private View registrationBtn;
        private View historyBtn;
        private PatientActionListener listener;

        private boolean hideRegistration;
        private boolean hideHistory;

        PatientViewHolder(View itemView, PatientActionListener listener, boolean hideRegistration, boolean hideHistory) {
            super(itemView);
            avatarIv = findView(R.id.item_my_patient_icon_iv);
            nameText2 = findView(R.id.item_my_patient_name_tv);
            pidText = findView(R.id.item_my_patient_pid_tv);
            phoneText2 = findView(R.id.item_my_patient_phone_tv);
            // phoneText is inherited from PatientItemHolder and is hidden here, because this row
            // shows the number through phoneText2 and secondPhoneText instead.
            phoneText.setVisibility(View.GONE);
            secondPhoneText = findView(R.id.item_patient_phone_tv);
            ageText2 = findView(R.id.item_my_patient_age_tv);
            sexText2 = findView(R.id.item_my_patient_sex_tv);
            cardNoText = findView(R.id.card_no);
            ybCardText = findView(R.id.yb_card);
            accountText = findView(R.id.account);
            numberText = findView(R.id.number);
            btnLayout = findView(R.id.btn_layout);
            registerTimeText = findView(R.id.item_patient_register_time_tv);
            addressText = findView(R.id.item_patient_address_tv);
            registrationBtn = findView(R.id.registration_btn);
            historyBtn = findView(R.id.history_btn);
            // The more icon is hidden once at creation, since no bind step touches it again.
            findView(R.id.item_my_patient_more_iv).setVisibility(View.GONE);
            this.listener = listener;
            this.hideRegistration = hideRegistration;
            this.hideHistory = hideHistory;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(PatientProfile data, int position) {
            super.bindData(data, position);
            nameText2.setText(data.getPatientName());
            pidText.setText("(pid:  " + data.getPatientId() + ")");
            // TextUtils.isEmpty is true for both null and "", so either one hides phoneText2. The
            // else branch makes it visible again for a reused row that was hidden before.
            if (TextUtils.isEmpty(data.getPatientTel())) {
                phoneText2.setVisibility(View.GONE);
            }
            else {
                phoneText2.setText(data.getPatientTel());
                phoneText2.setVisibility(View.VISIBLE);
            }
            // Appending "" turns the age into a String, so setText treats it as text whatever the
            // getter's type.
            ageText2.setText(data.getPatientAge() + "");
            sexText2.setText(data.getPatientSex());
            cardNoText.setText("自费卡号： " + data.getCardNo());
            ybCardText.setText("医保卡号： " + data.getInsuranceCardNo());
            accountText.setText("自费卡号余额:  " + data.getCardBalance());
            numberText.setText("看病次数:  " + data.getVisitCount());
            // isMale picks the man or woman icon and a green or orange colour for the sex text.
            // Both branches set both, so a reused row is fully reset.
            if (data.isMale()) {
                avatarIv.setImageResource(R.drawable.ic_patient_man);
                sexText2.setTextColor(getContext().getResources().getColor(R.color.common_green));
            } else {
                avatarIv.setImageResource(R.drawable.ic_patient_woman);
                sexText2.setTextColor(getContext().getResources().getColor(R.color.common_orange));
            }

            // Hides only the registration button. The flags never change
            // for a holder, so no branch restores visibility.
            if (hideRegistration) {
                registrationBtn.setVisibility(View.GONE);
            }
            // This hides btnLayout, the container view, not just historyBtn.
            if (hideHistory) {
                btnLayout.setVisibility(View.GONE);
            }

            secondPhoneText.setText(data.getPatientTel());
            registerTimeText.setText(data.getRegisterTime());
            addressText.setText(data.getHomeAddress());
            // Every bind replaces the lambda, so each click passes the profile bound last. With a
            // null listener the click does nothing.
            registrationBtn.setOnClickListener((v -> {
                if (listener != null) {
                    listener.onRegisterClick(data);
                }
            }));
            historyBtn.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHistoryClick(data);
                }
            });
        }
    }

    public interface PatientActionListener {
        void onRegisterClick(PatientProfile data);
        void onHistoryClick(PatientProfile data);
    }


}
