/*
 * Shows a prescription payment page in a WebView, lets the user share its URL to WeChat or send it
 * as a charge message, and polls for payment. onDataReady reads the URL and the PaymentReceipt
 * from the arguments. loadData opens the page, runs one charge lookup and starts a timer that
 * repeats the lookup every two seconds. Lookup responses land in onValueReplaced, which keeps the
 * first result in payOrder. Each timer tick also posts a message to payHandler, which on success
 * records the charge, stops polling, posts a CodeHolder event and closes the activity. onDestroy
 * also stops the timer.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.clinic.model.CodeHolder;
import app.clinic.model.GenericResponse;
import app.clinic.model.PaymentReceipt;
import app.clinic.model.SimpleResponse;
import app.clinic.model.SuccessResult;
import app.manager.SystemInfoManager;
import app.notify.handlers.RequestHandler;
import app.util.ToastUtil2;

import com.miremex.packet.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class WebShareFragment extends TitleBarFragment implements View.OnClickListener {

	private WebView webView;

	private RequestHandler reportPresenter;

	private String url;

	private IWXAPI wxApi;

	private PaymentReceipt diagnoseResult;

	/**
	 * Rebuilt on every title click; onClick dismisses the latest popup after a WeChat share.
	 */
	private PopupWindow sharePopup;

	/**
	 * Latest charge lookup result. It stays null until a non-empty result list arrives, and
	 * payHandler does nothing on ticks until then.
	 */
	private SuccessResult payOrder;

	/**
	 * 支付渠道轮询结果
	 */
	@SuppressLint("HandlerLeak")
	Handler payHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// 成功
					if (payOrder != null && payOrder.getSuccess().equals("T")) {
						ToastUtil2.show("支付成功,请到4.1收费菜单中查看!");
						reportPresenter.loadCharge("", diagnoseResult.getRegistrationId() + "",
								diagnoseResult.getMoneySum() + "", "1", diagnoseResult.getPrintCount() + "");
						// Stopping the timer here keeps later ticks from reaching this block again
						// and repeating the charge call.
						cancelPoll();
						// 发事件给页面
						final CodeHolder codeHolder = new CodeHolder(3);
						EventBus.getDefault().post(codeHolder);
						finishActivity();
					}
					break;
			}
		}
	};
	/**
	 * Started in loadData with pollTask, first after 2000 ms and then every 2000 ms; cancelPoll
	 * stops it and drops it.
	 */
	Timer timer = new Timer();
	TimerTask pollTask = new TimerTask() {

		// Runs on the Timer's own background thread, so the UI step is handed to payHandler.
		@Override
		public void run() {
			if (!diagnoseResult.equals("")) {
				// 轮询查询收费结果
				reportPresenter.loadChargeFind(diagnoseResult.getPrintCount(), diagnoseResult.getRegistrationId(),
						SystemInfoManager.getInstance().getSystemKey());
			}

			// The tick message is sent every time, even before any lookup has answered, so the
			// handler judges whatever payOrder holds at that moment.
			Message msg = new Message();
			msg.what = 1;
			payHandler.sendMessage(msg);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_webview;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onViewInflated(View view) {
		super.onViewInflated(view);

		wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);

		reportPresenter = new RequestHandler();
		reportPresenter.addListener(this);

		webView = view.findViewById(R.id.fragment_webview_wb);
		// 设置webview是否可以支持变焦
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setNeedInitialFocus(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideStateLayout();

				try {
					// Network images are blocked while the page loads and unblocked here, so the
					// text shows first; errors from this setting are ignored.
					webView.getSettings().setBlockNetworkImage(false);
				} catch (Exception e1) {
				}

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showLoading();

				try {
					webView.getSettings().setBlockNetworkImage(true);
				} catch (Exception e2) {
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

				// If the fragment is no longer added, the error state is skipped, because there is
				// no attached UI to update.
				if (!isAdded())
					return;
				showErrorState();

				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			// 获取title
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

				// The page title replaces the title-bar tip only while the fragment is visible to
				// the user.
				if (getUserVisibleHint()) {
					setTip(title);
				}
			}
		});

		setRightText("分享");

		loadData();
	}

	/**
	 * The body is empty and doesn't call super, so the base class's title-bar setup isn't applied.
	 */
	@Override
	protected void setupTitleBar() {
	}

	@Override
	public boolean onKeyRemoved(final String key) {

		// A failed charge lookup shows the error state; a completed lookup only hides the state
		// layout, leaving the page visible.
		if (reportPresenter.matchesChargeResultCode(key)) {

			showErrorState();
			return true;
		}

		return super.onKeyRemoved(key);
	}

	@Override
	public boolean onKeyQueried(String key) {

		if (reportPresenter.matchesChargeResultCode(key)) {

			hideStateLayout();

			return true;
		}
		return super.onKeyQueried(key);
	}

	@Override
	public boolean onValueReplaced(String key, Object value) {

		if (reportPresenter.matchesChargeResultCode(key)) {

			// 轮询收费结果
			final GenericResponse pollResult = (GenericResponse) value;
			final List<SuccessResult> results = (List<SuccessResult>) pollResult.getResult();

			if (results != null && !results.isEmpty()) {
				// Only the first entry becomes payOrder. A null or empty list leaves the previous
				// payOrder unchanged.
				payOrder = results.get(0);
			}

			return true;
		}
		else if (reportPresenter.matchesChargeModeAlt(key)) {

			// Takes the first element of the response list as the outcome and shows its message in
			// a toast; this branch still falls through to super.
			final SimpleResponse result = (SimpleResponse) ((List) ((GenericResponse) value).getResult()).get(0);

			if (result != null) {

				boolean success = result.isSuccess();

				ToastUtil2.show(result.getResultString());
			}
		}

		return super.onValueReplaced(key, value);
	}

	@Override
	protected void onDataReady() {

		super.onDataReady();

		url = getArguments().getString("EXTRA_NAME_URL");

		diagnoseResult = (PaymentReceipt) getArguments().get("EXTRA_NAME_DIAGNOSERESULT");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.to_wx_friend:

				// shareMedia maps scene 1 to a WeChat chat and scene 0 to Moments; the popup is
				// dismissed after either one.
				shareWebpage(1);
				sharePopup.dismiss();
				break;

			case R.id.to_wx_circle_of_friends:
				shareWebpage(0);
				sharePopup.dismiss();
				break;
			case R.id.send_charge_msg:
				// Sends the page URL and the registration id with "0"; the popup stays open for
				// this option.
				reportPresenter.loadChargeShortMessage(url, diagnoseResult.getRegistrationId() + "", "0");
				break;

			default:
				break;
		}
	}

	@Override
	protected void onTitleClick() {
		super.onTitleClick();

		showSharePopup(titleView);
	}

	// 开始分享
	private void shareWebpage(int scene) {

		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		shareMedia(webpage, scene);
	}

	private void shareMedia(WXMediaMessage.IMediaObject mediaObject, int scene) {

		WXMediaMessage msg = new WXMediaMessage();
		msg.title = "处方支付";
		msg.description = "示例医馆处方支付";
		msg.mediaObject = mediaObject;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("webpage");
		req.message = msg;

		// 发送到朋友会话
		if (scene == 1) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}

		// 发送到朋友圈
		else if (scene == 0) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}

		// Any scene other than 0 or 1 leaves req.scene unset before sending.
		wxApi.sendReq(req);
	}

	// 获取唯一标识
	private String buildTransactionId(String type) {
		// For example, "webpage" yields "webpage" followed by the current time in milliseconds,
		// and a null type yields the milliseconds alone. Two calls in the same millisecond get the
		// same id.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void showSharePopup(View v) {

		View mPopView = LayoutInflater.from(getContext()).inflate(R.layout.we_chat_share_dialog, null, false);

		LinearLayout toFriend = mPopView.findViewById(R.id.to_wx_friend);
		LinearLayout toFriendCircle = mPopView.findViewById(R.id.to_wx_circle_of_friends);
		final LinearLayout sendChargeMsg = mPopView.findViewById(R.id.send_charge_msg);

		toFriend.setOnClickListener(this);
		toFriendCircle.setOnClickListener(this);
		sendChargeMsg.setOnClickListener(this);

		// Focusable, so the popup takes key events and outside touches; the transparent background
		// set below lets an outside touch dismiss it.
		sharePopup = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		sharePopup.setTouchable(true);
		sharePopup.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets every touch go on to the popup's normal handling.
				return false;
			}
		});

		sharePopup.setBackgroundDrawable(new ColorDrawable(0));
		// Shows below the anchor, which onTitleClick passes in as titleView.
		sharePopup.showAsDropDown(v);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the poll so that no ticks run after the fragment is destroyed.
		cancelPoll();
	}

	@Override
	protected void loadData() {
		// url and diagnoseResult must already be set by onDataReady. The first lookup goes out
		// immediately, before the timer's first tick.
		webView.loadUrl(url);

		// 轮询查询收费结果
		reportPresenter.loadChargeFind(diagnoseResult.getPrintCount(), diagnoseResult.getRegistrationId(),
				SystemInfoManager.getInstance().getSystemKey());
		timer.schedule(pollTask, 2000, 2000);
	}

	private void cancelPoll() {
		// The null check makes repeat calls do nothing, since both the success path and onDestroy
		// call cancelPoll.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
