/*
 * Hosts a web view that is built in code and added to the bound parentWeb container, then loads
 * one of a fixed set of pages chosen by the "position" extra that AppManager.openWebPage sets.
 * Most pages get the signed-in member id and its encoded form appended as query parameters. The
 * activity also listens for CardEvent on EventBus to reload the order page, and acts as the
 * PayHelper callback, loading a page or stepping back after a payment result. The back key walks
 * the web view's history before it leaves the activity.
 */
package com.welletra.btn.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welletra.btn.R;
import com.welletra.btn.model.CardEvent;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.PayHelper;
import com.welletra.btn.utils.PayHelper.PayCallback;
import com.welletra.btn.utils.ParamUtils;
import com.welletra.btn.utils.ToastUtils;
import com.welletra.btn.widget.CustomWebViewClient;
import com.welletra.btn.widget.UIWebView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends BaseActivity implements PayCallback {

    @BindView(R.id.parent_web)
    FrameLayout parentWeb;
    private UIWebView webView;
    /**
     * Replaced by the user's member id on each loadPage when user info exists; otherwise it keeps
     * its previous value.
     */
    private String memberId = "";
    private Unbinder unbinder;

    /**
     * 初始化UIWebView
     */
    private void initWebView() {
        webView = new UIWebView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.setIsShowProgress(true);
        webView.setWebViewClient(new CustomWebViewClient(this));
        // parentWeb must already be bound, which is why onCreate calls ButterKnife.bind before
        // initWebView.
        parentWeb.addView(webView);
        int position = getIntent().getIntExtra("position", 0);
        // A missing extra gives 0, so no page loads; positions that have no case in loadPage load
        // nothing either.
        if (position > 0) {
            loadPage(position);
        }
        // Registers this activity on the PayHelper singleton so that payment results come back to
        // onPayResult.
        PayHelper.getInstance().setPayCallback(this);
    }

    /**
     * 加载页面
     */
    private void loadPage(int positon) {
        if (AppApi.getInstance().getUserInfo() != null) {
            memberId = AppApi.getInstance().getUserInfo().getMemberId();
        }
        // Query shared by most pages; with member id "M1" it becomes "memberId=M1&f=" +
        // ParamUtils.encode("M1") + "&from=button".
        String param = "memberId=" + memberId + "&f=" + ParamUtils.encode(memberId) + "&from=button";
        switch (positon) {
            case 10:// 帮助
                webView.loadUrl("http://www.portal.example/wifi/help.html?from=button");
                break;
            case 11:
                // 点击卡券
                webView.loadUrl("http://www.portal.example/wifi/wifi_wxMyvoucher?" + param);
                break;
            case 12:
                // 点击wifi
                webView.loadUrl("http://www.portal.example/wifi/wifi_wxMywifi?" + param);
                break;
            case 13:
                // 点击首页
                String url = "http://www.portal.example/wifi/wx_index_c.html?fromdepartment=button&memberId=" + memberId + "&f=" + ParamUtils.encode(memberId);
                webView.loadUrl(url);
                break;
            case 14:
                // 点击保单
                webView.loadUrl("http://www.portal.example/wifi/wifi_wxMypolicy?" + param);
                break;
            case 15:
                // 点击储值卡
                webView.loadUrl("http://www.portal.example/wifi/wifi_wxMycard?" + param);
                break;
            case 16:
                // 点击我的优惠券
                webView.loadUrl("http://www.portal.example/wifi/wifi_wxCouponPage?" + param);
                break;
            case 18:
                // Same query as the others plus a flush flag; onEvent reloads this page.
                webView.loadUrl("http://www.portal.example/wifi/wifi_orderPage2c?" + param + "&flush=Y");
                break;
            case 19:
                // Loads the caller-supplied "url" extra, and does nothing when it is absent or
                // empty.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
                    webView.loadUrl(getIntent().getStringExtra("url"));
                }
                break;
            default:
                break;
        }
    }

    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_web);
        // Binding must come before initWebView, which adds the web view to parentWeb.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Views are detached and the web view destroyed before unbind, because unbind sets
        // parentWeb to null.
        parentWeb.removeAllViews();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(CardEvent event) {
        // Any CardEvent, whatever its contents, reloads the order page of position 18.
        loadPage(18);
    }

    @Override
    public void onPayResult(com.alipay.sdk.util.a payResult) {
        if (payResult != null) {
            // The status string from b() picks the branch. "9000" loads the string from a() in the
            // web view. "6001" shows the cancel_pay message, and any other status shows
            // pay_failed; both then step back in web history. A null result is ignored.
            if (TextUtils.equals(payResult.b(), "9000")) {
                webView.loadUrl(payResult.a());
            } else if (TextUtils.equals(payResult.b(), "6001")) {
                ToastUtils.show(this, R.string.cancel_pay);
                goBack();
            } else {
                ToastUtils.show(this, R.string.pay_failed);
                goBack();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the web history while there is any; only at its start does the key
        // fall through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
