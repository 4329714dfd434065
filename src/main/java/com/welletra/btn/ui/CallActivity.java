/*
 * Shows the call screen for incoming and outgoing network voice calls, turning the screen on and
 * showing it over the lock screen. onCreate binds views, reads call data from the intent and
 * registers hang-up, timeout and auto-hang-up observers, which onDestroy unregisters; the ringtone
 * starts on the first window focus. Buttons answer, cancel, hang up or toggle the speaker through
 * CallHelper, and cancel and hang-up also report to AppApi. finish stops the ringer and, for
 * outgoing calls, opens the rating page with the elapsed call time.
 */
package com.welletra.btn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welletra.btn.MyApplication;
import com.welletra.btn.R;
import com.welletra.btn.utils.AnimationHelper;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.CallHelper;
import com.welletra.btn.utils.RingerHelper;
import com.welletra.btn.widget.MyButton;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.umeng.analytics.MobclickAgent;

/**
 * 拨打/接听电话界面
 */

public class CallActivity extends BaseActivity {
    @BindView(R.id.btn_hungup)
    Button btnReject;
    @BindView(R.id.tv_cancel)
    TextView cancelBtn;
    @BindView(R.id.tv_line_describ)
    TextView describ;
    @BindView(R.id.btn_earPhone)
    MyButton btnEarPhone;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.receive_call_layout)
    LinearLayout receiveCall;
    @BindView(R.id.iv_calling)
    ImageView ivCalling;


    /**
     * Starts true; initCallData and finish read it to choose incoming or outgoing behaviour.
     */
    boolean isIncoming = true;
    String extraAccount;
    String peerAccount;

    /**
     * Set by initCallData and cleared on the first focus gain, so the ringtone or vibration starts
     * once per screen.
     */
    private boolean pendingFocusInit = false;
    /**
     * "Y" or "N", taken from the first character of the call's extra and sent with cancel
     * requests.
     */
    String callFlag = "N";                                     //呼叫标记
    private Unbinder unbinder;
    private HangUpObserver hangUpObserver;
    private TimeoutObserver timeoutObserver;
    private Observer<Integer> autoHangUpObserver;

    /**
     * 初始化呼叫数据
     */
    private void initCallData() {
        pendingFocusInit = true;
        // chatData is the AVChatData that start puts in; without it, the flag and extra account
        // keep their current values.
        AVChatData chatData = (AVChatData) getIntent().getSerializableExtra("chatData");
        if (chatData != null) {     //服务带过来的数据
            String extra = chatData.getExtra();
            if (!TextUtils.isEmpty(extra)) {
                // The extra holds the flag in its first character and the account after it, e.g.
                // "Yabc" gives "Y" and "abc"; an empty extra is taken as no extra.
                callFlag = "Y".equals(extra.substring(0,1)) ? "Y" : "N";
                extraAccount = extra.substring(1, extra.length());
            }else {
                extraAccount = null;
            }
        }
        // The peer defaults to the app tag and is replaced by the extra's account when that is
        // non-empty.
        peerAccount = MyApplication.getInstance().appTag;
        if (!TextUtils.isEmpty(extraAccount)) {
            peerAccount = extraAccount ;
        }
        // Incoming calls animate the answer button until it is tapped.
        if (isIncoming) {
            AnimationHelper.getInstance().startOvershoot(ivCalling);
        }
    }

    /**
     * 启动界面
     */
    public static void start(Context context, AVChatData chatData) {
        // NEW_TASK lets a context that is not an Activity launch the screen.
        Intent intent = new Intent(context, CallActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("chatData", chatData);

        context.startActivity(intent);
    }

    /**
     * 网络电话挂断通知监听器
     */
    private void registerHangUpObserver(){
        hangUpObserver = new HangUpObserver(this);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver,true);
    }

    /**
     * 网络电话呼叫超时通知监听器
     */
    private void registerTimeoutObserver(){
        timeoutObserver = new TimeoutObserver(this);
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver,true);
    }

    @Override
    public void finish() {
        //拨打电话,挂断电话,手动弹评价界面
        if (!isIncoming) {//呼出并且界面未销毁
            // isFinishing turns true once super.finish has run. Repeated finish calls, such as the
            // hang-up button followed by the hang-up notification, therefore open the rating page
            // only once.
            if (!isFinishing()) {
                AppManager.getInstance().openPage(this,"assess",chronometer.getText().toString());
            }
        }
        RingerHelper.getInstance().stopAlert();      //关闭铃声
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //锁屏时显示并点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_call);
        setTranslucentStatus(true);

        AppManager.getInstance().addActivity(this);//添加activity

        //初始化通话数据
        unbinder = ButterKnife.bind(this);
        // Must follow binding, since it animates ivCalling.
        initCallData();
        //监听挂断通知
        registerHangUpObserver();
        //监听呼叫超时通知
        registerTimeoutObserver();
        //监听自动挂断通知
        autoHangUpObserver = CallHelper.getInstance().observeAutoHangUp(this);
    }

    @Override
    protected void onDestroy() {
        // Observers are removed by passing false; the auto-hang-up observer is the one CallHelper
        // returned in onCreate.
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, false);
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, false);
        AVChatManager.getInstance().observeAutoHangUpForLocalPhone(autoHangUpObserver, false);
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key skips super; every other key gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://禁用返回键
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume for Umeng analytics session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && pendingFocusInit) {
            pendingFocusInit = false;
            RingerHelper.getInstance().playRingtoneOrVibrate(this);
        }
    }


    @OnClick({R.id.btn_earPhone,R.id.btn_hungup,R.id.iv_calling,R.id.tv_cancel})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_earPhone:
                //点击免提
                if (!AVChatManager.getInstance().speakerEnabled()) {
                    btnEarPhone.setDrawableTop(R.drawable.speaker_on);
                } else {
                    btnEarPhone.setDrawableTop(R.drawable.speaker_off);
                }
                CallHelper.getInstance().toggleSpeaker();

                break;
            case R.id.btn_hungup:
                //挂断电话,上传时间
                this.chronometer.stop();
                CallHelper.getInstance().hangUp();
                //请求接口
                String timeStr = this.chronometer.getText().toString();
                String[] stringData = {peerAccount,timeStr};
                AppApi.getInstance().requestOverCall(113,this,stringData,null);
                finish();
                break;
            case R.id.tv_cancel:
                // 点击取消呼叫
                AppApi.getInstance().requestCancelCall(112,this,new String[]{peerAccount,callFlag},null);
                CallHelper.getInstance().hangUp();
                finish();
                break;
            case R.id.iv_calling:
                // Answering hides the answer area and the cancel text, then stops the animation
                // and the ringer before accepting the call.
                receiveCall.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                AnimationHelper.getInstance().stopOvershoot();
                RingerHelper.getInstance().stopAlert();      //关闭铃声
                //接电话
                CallHelper.getInstance().acceptCall(new CallAcceptCallback(this));
               break;
        }
    }
}
