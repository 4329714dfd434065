/*
 * Shows a waiting screen for a call and closes it when an InComeCallEvent arrives or the reject
 * button is pressed. onCreate binds the views, registers for EventBus events, reads the "data"
 * extra into callData and posts message 1 to CallWaitHandler after 500 ms. Rejecting sends a
 * cancel request only when callData is non-empty, then finishes. onDestroy undoes this setup: it
 * unregisters, stops the spin and ripple, drops the handler's pending messages and unbinds.
 */
package com.welletra.btn.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welletra.btn.R;
import com.welletra.btn.model.InComeCallEvent;
import com.welletra.btn.utils.AnimationHelper;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.widget.MyButton;
import com.welletra.btn.widget.RippleBackground;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallWaitActivity extends BaseActivity {

    @BindView(R.id.rotate_bar)
    ImageView rotateBar;
    @BindView(R.id.btn_reject)
    MyButton btnReject;
    @BindView(R.id.ripple_background)
    RippleBackground rippleBackground;
    @BindView(R.id.time_out)
    ViewStub timeOut;

    private Unbinder unbinder;

    /**
     * onDestroy removes all pending messages and nulls this handler, so no delayed message reaches
     * the destroyed activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CallWaitHandler(this);

    /**
     * This is null when the intent has no "data" extra; the reject path checks for that before
     * sending a cancel request.
     */
    String callData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_wait);
        setTranslucentStatus(true);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        callData = getIntent().getStringExtra("data");
        // The message is posted with what = 1 and a 500 ms delay.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The animations must be stopped before unbind, because unbind nulls rippleBackground and
        // its animation could then no longer be stopped.
        stopRingAndRipple();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * rippleBackground is null once the bindings are cleared, so the null check keeps a late call
     * from failing.
     */
    final void stopRingAndRipple() {
        AnimationHelper.getInstance().stopSpin();
        if (rippleBackground != null) {
            rippleBackground.stopAnimation();
        }
    }

    @Subscribe
    public void onEvent(InComeCallEvent event) {
        // Any InComeCallEvent closes the screen, whatever the event holds.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is ignored while waiting for the call
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the default back handling, so the
            // activity does not finish.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause here is paired with the resume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.btn_reject})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reject:
                // finish() runs right after the cancel request is issued, so the screen closes
                // whether or not a request was sent.
                if (!TextUtils.isEmpty(callData)) {
                    AppApi.getInstance().requestCancelCall(111, this, new String[] {callData, "N"}, null);
                }
                finish();
                break;
        }
    }
}
