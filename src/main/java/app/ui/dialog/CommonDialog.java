/*
 * A two-button message dialog. The constructor only stores the title, message, cancel flag and
 * confirm listener. onCreate then inflates the layout, fills in the texts, sends both buttons to
 * one shared click handler and sets the window width.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.miremex.packet.R;

public class CommonDialog extends Dialog {

	private OnConfirmListener listener;
	private Context context;
	private Boolean cancelable;
	private String title;
	private String message;

	public CommonDialog(Context context, String title, String message, boolean cancelable, OnConfirmListener listener) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.listener = listener;
		this.title = title;
		this.message = message;
		this.cancelable = cancelable;
	}

	private void initViews()
	{

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);

		setContentView(view);

		TextView okbBtn = view.findViewById(R.id.tv_ok);

		TextView titleText = view.findViewById(R.id.dialog_title);

		TextView msgText = view.findViewById(R.id.dialog_body);

		TextView cancelBtn = view.findViewById(R.id.tv_cancel);

		titleText.setText(title);

		msgText.setText(message);

		okbBtn.setOnClickListener(new ButtonClickListener());

		cancelBtn.setOnClickListener(new ButtonClickListener());

		Window dialogWindow = getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸

		// The width is taken from the screen metrics: a display 1080 pixels wide gives (int)(1080
		// * 0.8) = 864 pixels.
		lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕80%

		dialogWindow.setAttributes(lp);

		// When the cancelable flag is true, the cancel button is hidden and only the OK button
		// remains.
		if (cancelable)
		{
			cancelBtn.setVisibility(View.GONE);
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		initViews();
	}

	private class ButtonClickListener implements android.view.View.OnClickListener
	{

		/**
		 * Both buttons share this handler and are told apart by view id. OK calls onConfirm when a
		 * listener is set, cancel only closes the dialog, and any other id returns without
		 * dismissing.
		 */
		public void onClick(View arg0)
		{
			switch (arg0.getId())
			{
				case R.id.tv_ok:
					if (listener != null)
						listener.onConfirm();
					break;

				case R.id.tv_cancel:
					break;

				default:
					return;
			}
			dismiss();

		}

	}

	public interface OnConfirmListener
	{

		public void onConfirm();

	}
}
