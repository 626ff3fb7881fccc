/*
 * A feedback form: the text typed into one box is passed to a SimpleHandler when the submit button
 * is pressed, and the reply is reported. Empty or whitespace-only text is rejected with a toast.
 * Callbacks whose key matches matchesSimpleValue show a loading dialog on onKeyRemoved and dismiss
 * it on onKeyQueried. On onValueReplaced they toast the reply's result string and clear the box
 * only on success.
 */
package com.miremex.packet.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.clinic.model.GenericResponse;
import app.clinic.model.SimpleResponse;
import app.notify.handlers.SimpleHandler;
import app.util.ToastUtil2;

import com.miremex.packet.R;

public class FeedbackFragment extends TitleBarFragment {
    private EditText contentEdit;
    private SimpleHandler presenter;

    @Override
    protected void setupTitleBar() {
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // The handler is created and listened to before the click listener is set, so a tap can
        // never reach a null presenter.
        presenter = new SimpleHandler();
        presenter.addListener(this);
        setTip(getArguments().getString("EXTRA_NAME_TITLE"));
        contentEdit = view.findViewById(R.id.fragment_feedback_content_et);
        findView(R.id.fragment_feedback_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil2.show("请输入反馈内容！");
                    return;
                }
                presenter.setSimpleValue(content);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void onChanged(boolean changing) {
        super.onChanged(changing);
    }

    @Override
    public boolean onValueChanged(String key, Object value) {
        // Changes for this key are consumed without any visible change.
        if (presenter.matchesSimpleValue(key)) {

            return true;
        } else
            return super.onValueChanged(key, value);
    }

    @Override
    public boolean onKeyRemoved(String key) {
        if (presenter.matchesSimpleValue(key)) {
            showLoadingDialog();
            return true;
        } else
            return super.onKeyRemoved(key);
    }

    @Override
    public boolean onKeyQueried(String key) {
        if (presenter.matchesSimpleValue(key)) {
            dismissLoadingDialog();
            return true;
        } else
            return super.onKeyQueried(key);
    }

    @Override
    public boolean onValueReplaced(String key, Object value) {
        if (presenter.matchesSimpleValue(key)) {
            // Expects a GenericResponse wrapping a SimpleResponse. The message is toasted on both
            // success and failure. On failure the text stays in the box, so the user can resend
            // it.
            SimpleResponse response = ((GenericResponse<SimpleResponse>) value).getResult();
            ToastUtil2.show(response.getResultString());
            if (response.isSuccess()) {
                contentEdit.setText("");
            }
            return true;
        }
        return super.onValueReplaced(key, value);
    }

    /**
     * Left empty, so this screen fetches nothing when it opens.
     */
    @Override
    protected void loadData() {
    }
}
