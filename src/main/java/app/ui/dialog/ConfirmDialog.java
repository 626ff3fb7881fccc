/*
 * A yes/no dialog whose title and content start hidden. setContent shows the content when given
 * text. The chained setters store click callbacks, which the two buttons run before closing the
 * dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miremex.packet.R;

public class ConfirmDialog extends Dialog {

    private TextView titleView;

    private TextView contentView;

    private TextView sureView;

    private TextView cancelView;

    private View.OnClickListener sureListener;

    private View.OnClickListener cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.dialog_confirm_title);
        contentView = findViewById(R.id.dialog_confirm_content);
        sureView = findViewById(R.id.dialog_confirm_sure);
        cancelView = findViewById(R.id.dialog_confirm_cancel);

        // Both text views start hidden, so a dialog with nothing set shows only its buttons.
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        findViewById(R.id.dialog_confirm_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback field is read when the button is clicked, so a listener set after
                // construction, or even after show, is still used.
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                // The dialog closes after the callback returns, and also when no callback was set.
                dismiss();
            }
        });
        findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * 设置取消监听
     */
    public ConfirmDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmDialog setContent(String content) {
        contentView.setText(content);
        // Null or empty content hides the view again, so setContent("") undoes an earlier
        // non-empty call.
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 设置确认监听
     */
    public ConfirmDialog setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }
}
