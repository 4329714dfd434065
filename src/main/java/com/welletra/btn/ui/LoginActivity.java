/*
 * Logs a user in with a mobile number and a verification code, or with an open id carried by a
 * WXEvent on the EventBus. The get-code text sends request type 1, and its success posts a
 * countdown task on the handler. The login button, or a WXEvent, sends request type 3. Its success
 * parses the user, starts the account login, caches and saves the user, then routes by the "data"
 * intent extra and finishes. Views must be bound before initViews and addTextWatchers run, and
 * onDestroy unbinds them, unregisters from EventBus and clears the handler.
 */
package com.welletra.btn.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.welletra.btn.R;
import com.welletra.btn.network.DataCleaner.ResponseCallback;
import com.welletra.btn.model.CardEvent;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.model.WXEvent;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.DialogHelper;
import com.welletra.btn.utils.JsonParser;
import com.welletra.btn.utils.Logger;
import com.welletra.btn.utils.StringUtils;
import com.welletra.btn.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements ResponseCallback, DialogHelper.ButtonClickListener {

    @BindView(R.id.top_bar_name)
    TextView topBarName;
    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.tv_get_voice_code)
    TextView tvGetVoiceCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_menu_left_back)
    ImageView ivMenuLeftBack;
    /**
     * Holds the intent extra "data", read in initViews; it decides where a successful login goes
     * and whether the back key exits the app.
     */
    private String extraData;
    /**
     * onSuccess sets this to 120 each time a code request succeeds, just before it posts
     * countdownTask.
     */
    int countdownSeconds = 60;
    /**
     * Runs countdownTask; onDestroy removes every pending callback so that the task stops with the
     * activity.
     */
    Handler handler = new Handler();
    private Runnable countdownTask = new VerifyCodeCountdownTask(this);
    private Unbinder unbinder;

    /**
     * Makes the characters from index 8 to the end clickable and gives them a background. For
     * example, a 12-character string gets both spans over indices 8 to 11, while a string shorter
     * than 8 characters makes setSpan throw. Clicks on the span go to a GetCodeClickListener.
     */
    private SpannableString buildVoiceCodeText(String string) {
        ListenerSpan listenerSpan = new ListenerSpan(new GetCodeClickListener(this));
        SpannableString spanName = new SpannableString(string);
        int sl = spanName.length();
        spanName.setSpan(new BackgroundColorSpan(Color.parseColor("#ffffff")), 8, sl, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanName.setSpan(listenerSpan, 8, sl, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanName;
    }

    private void initViews() {
        topBarName.setText(getResources().getString(R.string.login));
        extraData = getIntent().getStringExtra("data");

        tvGetVoiceCode.setText(buildVoiceCodeText(getResources().getString(R.string.get_voice_code)));
        // LinkMovementMethod is what lets the ClickableSpan receive touches on this TextView.
        tvGetVoiceCode.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void addTextWatchers() {
        // The same watcher is attached to both fields, so edits in either field are handled the
        // same way.
        BaseActivity.EditableWatcher watcher = new EditableWatcher();
        edtVerifyCode.addTextChangedListener(watcher);
        edtPhoneNumber.addTextChangedListener(watcher);
    }

    /**
     * Checks the trimmed number in order: an empty number shows one message, a failed
     * isPhoneNumber check shows another, and only a valid number sends request type 2.
     */
    private void requestVerifyCode() {
        String mobileNumber = edtPhoneNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(mobileNumber)) {
            if (StringUtils.isPhoneNumber(mobileNumber)) {
                AppApi.getInstance().requestSpeechVerificationCode(2, this,
                        new String[]{mobileNumber, "0", ""}, this);
            } else {
                ToastUtils.show(this, R.string.mobile_format_err);
            }
        } else {
            ToastUtils.show(this, R.string.input_mobile_number);
        }
    }


    @Override
    public void onButtonClick(int requestId) {
        switch (requestId) {
            case R.id.btn_confirm:
                requestVerifyCode();
                break;
        }
    }

    @Override
    public void onSuccess(int type, String response) {
        // A null response is ignored. Status false shows the server's Message for any type, while
        // Status true acts only for types 1 and 3.
        if (response != null) {
            JSONObject object = JSONObject.parseObject(response);
            Logger.debug("LoginActivity:",object.toString());
            if (object.getBoolean("Status")) {
                switch (type) {
                    case 1:
                        // Each successful code request restarts the countdown from 120.
                        countdownSeconds = 120;
                        handler.post(countdownTask);
                        break;
                    case 3:
                        UserInfo userInfo = JsonParser.parseUser(object);
                        //请求云信登录
                        AppApi.getInstance().login(userInfo.getYxAccount(), userInfo.getYxToken(), new LoginCallback(this));

                        AppApi.getInstance().setUserInfo(userInfo);
                        AppApi.getInstance().saveUserInfo(userInfo);
                        // "loginToCard" posts a CardEvent, "loginToBuy" opens web page 13, and
                        // anything else, including null, opens "mainAct"; finish runs in every
                        // case.
                        if ("loginToCard".equals(extraData)) {
                             EventBus.getDefault().post(new CardEvent());
                        } else if ("loginToBuy".equals(extraData)) {
                            AppManager.getInstance().openWebPage(this, 13, null);
                        } else {
                            AppManager.getInstance().openPage(this, "mainAct", null);
                        }
                        finish();
                        break;
                }
            } else {
                ToastUtils.show(this, object.getString("Message"));
            }
        }
    }

    @Override
    void onTextEdited(Editable edt) {
        super.onTextEdited(edt);
        // The login button is enabled only while neither field is empty, as StringUtils.isEmpty
        // judges it.
        if (StringUtils.isEmpty(edtVerifyCode) || StringUtils.isEmpty(edtPhoneNumber)) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    @Override
    public void onError(int type, String data) {
        // Shows the error data exactly as given, whatever the request type.
        ToastUtils.show(this, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        applyStatusBarColor(R.color.c_3b3b3c);
        // The Unbinder is kept for onDestroy, and registering with EventBus lets onEvent receive
        // WXEvent posts while the activity lives.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        addTextWatchers();
    }


    @Override
    protected void onDestroy() {
        // Unbinding, unregistering and clearing the handler before super.onDestroy keeps any later
        // binding, event or countdown tick from reaching the finished activity.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(WXEvent event) {
        // An empty message sends nothing; otherwise it sends request type 3, so its success
        // follows the same path as a login with a code.
        if (!TextUtils.isEmpty(event.getMsg())) {
            AppApi.getInstance().requestMemberByOpenId(3, this,
                    new String[]{event.getMsg()}, this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the extra "loginOut", the back key exits the app and the method returns false;
        // every other key, and back in other cases, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && "loginOut".equals(extraData)) {

            AppManager.getInstance().exitApp(this);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * A ClickableSpan that forwards its clicks to a wrapped listener, so the span text can reuse
     * an ordinary OnClickListener.
     */
    class ListenerSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        public ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) { //设置可点击字体颜色，保留下划线
            ds.setColor(Color.parseColor("#45b3ff"));
            ds.setUnderlineText(true);
        }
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

    @OnClick({R.id.iv_menu_left_back, R.id.tv_get_code, R.id.btn_login})
    public void viewClick(View v) {
        // The number is read before the id check, but only the get-code and login branches use it.
        // Both need a non-empty number that passes isPhoneNumber; otherwise a toast is shown and
        // nothing is sent.
        String mobileNumber = edtPhoneNumber.getText().toString().trim();
        if (v.getId() == R.id.iv_menu_left_back) {
            finish();
        } else if (!TextUtils.isEmpty(mobileNumber)) {
            if (StringUtils.isPhoneNumber(mobileNumber)) {
                switch (v.getId()) {
                    case R.id.tv_get_code:
                        // The code request uses type 1, which onSuccess answers by restarting the
                        // countdown.
                        AppApi.getInstance().requestResetPassword(1, this,
                                new String[]{mobileNumber, "0", ""}, this);
                        break;
                    case R.id.btn_login:
                        // The login request sends the number and the trimmed code as type 3, whose
                        // success logs the user in and routes onward.
                        AppApi.getInstance().requestMemberInfo(3, this,
                                new String[]{mobileNumber, edtVerifyCode.getText().toString().trim()}, this);
                        break;
                }
            } else {
                ToastUtils.show(this, R.string.mobile_format_err);
            }
        } else {
            ToastUtils.show(this, R.string.input_mobile_number);
        }
    }
}
