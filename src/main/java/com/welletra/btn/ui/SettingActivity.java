/*
 * Shows the settings screen. onCreate inflates the layout, binds the annotated views, then fills
 * the top-bar title and the user's display name from the user info stored in AppApi. viewClick
 * routes the five clickable views by ID to the profile edit page, the about page, a web help page,
 * a logout confirmation dialog, or closing the screen. onPause and onResume report the page to the
 * MobclickAgent analytics library.
 */
package com.welletra.btn.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletra.btn.R;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.DialogHelper;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.setting_head)
    ImageView settingHead;
    @BindView(R.id.setting_name)
    TextView settingName;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.top_bar_name)
    TextView topBarName;
    @BindView(R.id.about_layout)
    RelativeLayout about;
    @BindView(R.id.help_layout)
    RelativeLayout help;
    @BindView(R.id.iv_menu_left_back)
    ImageView back;

    private void setupTopBar() {
        topBarName.setText(getResources().getString(R.string.setting));
        showUserName();
    }


    /**
     * Prefers the name and falls back to the mobile number; the label is left unchanged when both
     * are empty or no user info is stored.
     */
    private void showUserName() {
        UserInfo userInfo = AppApi.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getName())) {
                settingName.setText(userInfo.getName());
            } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
                settingName.setText(userInfo.getMobile());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated fields up in
        // it; setupTopBar runs after binding because it writes to those fields.
        setContentView(R.layout.activity_setting);
        applyStatusBarColor(R.color.c_3b3b3c);
        ButterKnife.bind(this);
        setupTopBar();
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

    /**
     * One handler serves every clicked view; an ID missing from the switch does nothing.
     */
    @OnClick({R.id.btn_edit, R.id.about_layout,R.id.help_layout, R.id.btn_logout, R.id.iv_menu_left_back})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                AppManager.getInstance().openPage(this, "infoAct", null);
                break;
            case R.id.about_layout:
                AppManager.getInstance().openPage(this, "aboutAct", null);
                break;
            case R.id.help_layout:
               AppManager.getInstance().openWebPage(this, 10, null);
               break;
            case R.id.btn_logout:
                // Logout itself is left to the dialog; this only shows it.
                new DialogHelper(this).showExitDialog(this);
                break;
            case R.id.iv_menu_left_back:
                finish();
                break;
        }
    }
}
