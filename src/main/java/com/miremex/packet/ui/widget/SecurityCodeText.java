/*
 * Text view acting as a button that requests an SMS verification code and then counts down before
 * it can be used again. A click with a phone number accepted by PhoneValidator generates a random
 * 4-character code and passes phone and code to a RequestStore, which reports back through the
 * DataListener callbacks. A successful response disables the view and starts run, which
 * reschedules itself each second until reset restores the default label. reset also runs on detach
 * so no tick stays posted.
 */
package com.miremex.packet.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.clinic.model.GenericResponse;
import app.clinic.model.SimpleResponse;
import app.event.DataListener;
import app.notify.handlers.RequestStore;
import app.common.lib.util.RandomUtils;
import app.util.ToastUtil2;
import com.miremex.packet.util.PhoneValidator;

import com.miremex.packet.R;

/**
 * 验证码
 * <br/>
 */
@SuppressLint("AppCompatCustomView")
public class SecurityCodeText extends TextView implements View.OnClickListener, Runnable, DataListener {
    private RequestStore smsHelper;
    private String defaultText;
    /**
     * Must be supplied through setPhoneEt; while it is null a click does nothing.
     */
    protected TextView phoneEt;
    /**
     * Seconds left in the countdown; run shows the value and then decrements it.
     */
    private long waitTime = 60;
    private String code;

    public SecurityCodeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        waitTime = 60;
        defaultText = getResources().getString(R.string.login_text_security_code);
        this.setText(defaultText);
        setOnClickListener(this);
        smsHelper = new RequestStore();
        smsHelper.addListener(this);
    }

    /**
     * Cancels any pending tick, restores 60 seconds and the default label, and re-enables
     * clicking.
     */
    public void reset() {
        removeCallbacks(this);
        waitTime = 60;
        setEnabled(true);
        setText(defaultText);
    }

    /**
     * 重置按钮状态
     */
    @Override
    public boolean onValueChanged(String uniqueKey, Object value) {
        // hasSchedule filters out keys this helper did not start; only those restore the button
        // and show the fixed failure message.
        if (smsHelper.hasSchedule(uniqueKey)) {
            setEnabled(true);
            setText(defaultText);
            ToastUtil2.show("\u53d1\u9001\u77ed\u4fe1\u9a8c\u8bc1\u7801\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyRemoved(String uniqueKey) {
        return false;
    }

    @Override
    public boolean onKeyValue(String uniqueKey, Object value) {
        return false;
    }

    @Override
    public boolean onKeyQueried(String uniqueKey) {
        return false;
    }

    /**
     * 设置倒计时
     */
    @Override
    public boolean onValueReplaced(String uniqueKey, Object value) {
        String text;
        boolean result;
        if (smsHelper.hasSchedule(uniqueKey)) {
            // value is cast to GenericResponse with a SimpleResponse result, so any other type
            // throws ClassCastException.
            GenericResponse response = (GenericResponse) value;
            SimpleResponse resp = (SimpleResponse) response.getResult();
            if (resp != null && resp.isSuccess()) {
                waitTime = 60;
                setEnabled(false);
                // post queues run on the UI thread, which first shows the 60s label.
                post(this);
                text = resp.getResultString();
                result = true;
            } else {
                setEnabled(true);
                setText(defaultText);
                text = "\u53d1\u9001\u77ed\u4fe1\u9a8c\u8bc1\u7801\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01";
                result = true;
            }
            // Success shows the server's result text and failure the fixed message; both return
            // true for keys this helper scheduled.
            ToastUtil2.show(text);
            return result;
        }
        return false;
    }

    public String getCode() {
        return code;
    }

    @Override
    public final void onClick(View v) {
        if (null != phoneEt && PhoneValidator.isValidPhone(phoneEt.getText().toString())) {
            String phone = phoneEt.getText().toString().trim();
            // The code is stored before the request so getCode can return it; it stays null until
            // the first accepted click.
            this.code = RandomUtils.randomCode(4);
            smsHelper.loadSchedule(phone, code);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    public void run() {
        // Because the test is >= 0 the label runs from 60s down to 0s, 61 ticks about one second
        // apart, before reset.
        if (waitTime >= 0) {
            setText(waitTime + "s");
            postDelayed(this, 1000);
            waitTime--;
        } else {
            reset();
        }
    }

    public void setPhoneEt(TextView phoneEt) {
        this.phoneEt = phoneEt;
        // Any pending tick is cancelled and waitTime set to -1, so a run call before the next
        // success goes straight to reset; the enabled state and label are left unchanged.
        removeCallbacks(this);
        setWaitTime(-1);
    }

    protected void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }
}
