/*
 * Shows a web page in an embedded WebView, with the page address and screen title taken from the
 * fragment arguments. onDataReady reads both values, and onViewInflated sets the title, configures
 * the WebView, attaches the clients and then calls loadData to open the page. The WebViewClient
 * ties each page load to the fragment's state views. They show loading when a page starts, are
 * hidden when it finishes, and show the error state on a load error. Network images are blocked
 * while a page loads.
 */
package com.miremex.packet.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miremex.packet.R;

/**
 * 内置网页浏览
 */
public class WebViewFragment extends TitleBarFragment {

    private WebView webView;

    /**
     * Set from "EXTRA_NAME_URL" in onDataReady; loadData passes it to the WebView.
     */
    private String url;
    /**
     * Set from "EXTRA_NAME_TITLE" in onDataReady; onViewInflated uses it as the screen title.
     */
    private String title;

    @Override
    protected void setupTitleBar() {

    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // Relies on onDataReady having already set title.
        setTitle(title);
        webView = view.findViewById(R.id.fragment_webview_wb);

        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setNeedInitialFocus(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true); // 设置支持Javascript
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 设置允许JS弹窗

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideStateLayout();
                try {
                    // Unblocking images when the page finishes lets them load after the page
                    // itself; any exception from the settings call is ignored.
                    webView.getSettings().setBlockNetworkImage(false);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
                try {
                    // Images are blocked at each page start; the finish callback unblocks them.
                    webView.getSettings().setBlockNetworkImage(true);
                } catch (Exception e) {

                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Error callbacks can arrive after the fragment has been removed; the state views
                // are not touched then.
                if (!isAdded()) {
                    return;
                }

                showErrorState();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // Both overrides only call the base class, so progress and the page's own title leave the
        // fragment's title unchanged.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // getArguments() must be non-null; a missing key yields null for that field.
        url = getArguments().getString("EXTRA_NAME_URL");
        title = getArguments().getString("EXTRA_NAME_TITLE");
    }

    @Override
    protected void loadData() {
        // Called once at the end of onViewInflated, after the WebView and its clients are set up.
        webView.loadUrl(url);
    }

}
