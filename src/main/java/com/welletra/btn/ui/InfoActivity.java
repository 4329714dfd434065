/*
 * Shows the cached user's mobile number and lets the user edit their name and gender. onCreate
 * binds the views and fills them from AppApi's cached UserInfo. Save sends the member id, trimmed
 * name and gender code to the server. onSuccess writes the same form values into the cached user
 * only after the server reports Status true, and back finishes the activity.
 */
package com.welletra.btn.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welletra.btn.R;
import com.welletra.btn.network.DataCleaner.ResponseCallback;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.Logger;
import com.welletra.btn.utils.StringUtils;
import com.welletra.btn.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class InfoActivity extends BaseActivity implements ResponseCallback {

    @BindView(R.id.top_bar_name)
    TextView topBarName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.rb_gender_man)
    RadioButton rbGenderMan;
    @BindView(R.id.rb_gender_woman)
    RadioButton rbGenderWoMan;
    @BindView(R.id.input_username)
    EditText EdtUserName;
    @BindView(R.id.iv_menu_left_back)
    ImageView back;
    /**
     * Set from the cache in showUserInfo; onSuccess fetches its own copy instead of using this
     * field.
     */
    UserInfo user;

    private void showUserInfo() {
        topBarName.setText(getResources().getString(R.string.info));
        user = AppApi.getInstance().getUserInfo();
        // With no cached user, the views keep their layout contents and this code checks no radio
        // button.
        if (user != null) {
            tvMobile.setText(user.getMobile());
            EdtUserName.setText(StringUtils.nullToEmpty(user.getName()));
            // Only the exact code "f" selects the woman button; any other value, including null,
            // selects the man button.
            if ("f".equals(user.getGender())) {
                rbGenderWoMan.setChecked(true);
            } else {
                rbGenderMan.setChecked(true);
            }
        }
    }

    /**
     * Returns the trimmed text, or "" when it is blank; for example, "  abc " gives "abc" and "
     * " gives "".
     */
    private String getInputName() {
        String userName = "";
        if (!TextUtils.isEmpty(EdtUserName.getText().toString().trim())) {
            userName = EdtUserName.getText().toString().trim();
        }
        return userName;
    }

    private String getGenderCode() {
        // Returns "m" when the man button is checked and "f" otherwise, which includes the case
        // where neither button is checked.
        return rbGenderMan.isChecked() ? "m" : "f";
    }

    @Override
    public void onSuccess(int type, String response) {
        JSONObject object = JSONObject.parseObject(response);
        Logger.debug("InfoActivity:",object.toString());
        if (object.getBoolean("Status")) {
            ToastUtils.show(this, R.string.set_sucess);
            // The form is read again here, at response time, so any edits made while the request
            // was pending are the values saved.
            UserInfo user = AppApi.getInstance().getUserInfo();
            if (user != null) {
                user.setGender(getGenderCode());
                user.setName(getInputName());
                AppApi.getInstance().saveUserInfo(user);
            }
        } else
            ToastUtils.show(this, object.getString("Message"));
    }

    @Override
    public void onError(int type, String data) {
        ToastUtils.show(this, R.string.server_excep);
    }

    @OnClick({R.id.iv_menu_left_back, R.id.btn_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Nothing is sent when no user is cached; request type 1 comes back to onSuccess
                // or onError, and neither of them checks it.
                if (AppApi.getInstance().getUserInfo() != null)
                    AppApi.getInstance().requestUpdateMemberInfo(1, this, new String[]
                            {AppApi.getInstance().getUserInfo().getMemberId(), getInputName(), getGenderCode()}, this);
                break;
            case R.id.iv_menu_left_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before binding because bind looks the views up in it, and
        // showUserInfo must come after bind because it uses the bound fields.
        setContentView(R.layout.act_info);
        applyStatusBarColor(R.color.c_3b3b3c);
        ButterKnife.bind(this);
        showUserInfo();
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
