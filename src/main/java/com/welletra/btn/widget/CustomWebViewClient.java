package com.welletra.btn.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welletra.btn.ui.AppManager;
import com.welletra.btn.utils.PayHelper;

public class CustomWebViewClient extends WebViewClient {
    private String logTag = CustomWebViewClient.class.getSimpleName();
    private Activity activity;
    /**
     * Static, so one pending payment URL is shared by every instance; empty means none is pending.
     */
    public static String pendingUrl = "";
    private Class targetActivity;
    private Boolean handleInternally = true;
    private String linkHost = "";

    /**
     * Internal handling, with no activity or target set.
     */
    public CustomWebViewClient() {
        this(true);
    }

    public CustomWebViewClient(Activity source) {
        this(source, null, true);
    }

    public CustomWebViewClient(Activity source, Class target, Boolean handleInternally) {
        this(source, target, handleInternally, "");
    }

    public CustomWebViewClient(Activity source, Class target, Boolean handleInternally, String targetHost) {
        this.activity = source;
        this.targetActivity = target;
        this.handleInternally = handleInternally;
        this.linkHost = targetHost;
    }

    public CustomWebViewClient(Boolean handleInternally) {
        this(null, null, handleInternally);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // UIWebView disables automatic image loading below API 19; this switches it on once a page
        // has finished.
        if (view.getSettings().getLoadsImagesAutomatically() == false) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // the default implementation cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }


    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        if (handleInternally) {
            if ("button://pophome".equals(url)) {
                AppManager.getInstance().openPage(activity, "mainAct", null);
                activity.finish();
            } else if ("button://poplogin".equals(url)) {
                AppManager.getInstance().openPage(activity, "loginAct", "loginToCard");
            } else {
                String orderInfo = PayHelper.getInstance().fetchOrderInfo(activity, url);
                if (!TextUtils.isEmpty(orderInfo)) {
                    // A second request for the URL already pending clears it and closes the
                    // activity instead of starting another payment.
                    if (CustomWebViewClient.pendingUrl.equals(url))
                    {
                        CustomWebViewClient.pendingUrl = "";
                        activity.finish();
                    }else
                    {
                        CustomWebViewClient.pendingUrl = url;
                        PayHelper.getInstance().pay(activity, orderInfo);
                    }
                } else {
                    view.loadUrl(url);
                }
            }
            // Every internal-mode URL is consumed here, including ones reloaded through
            // view.loadUrl.
            return true;
        } else {

            String domain = Uri.parse(url).getHost();
            // A link with no host, such as tel: or mailto:, never matches linkHost.
            if (domain == null) {
                return false;
            }
            if (!domain.startsWith("http")) {
                domain = "http://" + domain;
            }
            if (!domain.endsWith("/")) {
                domain += "/";
            }
            // A match opens targetActivity with the full URL in the "url" extra and stops the
            // WebView from loading it; returning false lets the WebView load the URL itself.
            if (activity != null && targetActivity != null && domain.equals(linkHost)) {
                Intent intent = new Intent(activity, targetActivity);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return true;
            } else {
                return false;
            }
        }
    }

}
