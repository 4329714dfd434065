/*
 * Runs the home screen: a transparent top bar, a left drawer menu, a grid of services, a call
 * button and a notice card. onCreate sets the layout, registers the activity with AppManager,
 * binds views with ButterKnife and then calls initViews, which also starts a version fetch.
 * Network replies come back to onSuccess and onError tagged with an integer request code, and each
 * callback branches on that code. onResume asks for the notice again each time, and the reply
 * shows or hides unuseCard. Most actions that need an account open the login page when no user is
 * logged in.
 */
package com.welletra.btn.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.welletra.btn.MyApplication;
import com.welletra.btn.R;
import com.welletra.btn.adapter.DrawerMenuAdapter;
import com.welletra.btn.adapter.GridAdapter;
import com.welletra.btn.model.AppUpdateModel;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.network.DataCleaner;
import com.welletra.btn.utils.AnimationHelper;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.AppVersion;
import com.welletra.btn.utils.DialogHelper;
import com.welletra.btn.utils.Logger;
import com.welletra.btn.utils.StringUtils;
import com.welletra.btn.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener, DataCleaner.ResponseCallback {

    /**
     * Static one-slot array shared by every instance; requestNotice overwrites the slot with the
     * current member id before each notice request.
     */
    private static String[] memberIds = new String[1];

    private Unbinder unbinder;

    @BindView(R.id.btn_call)
    Button btnCall;
    @BindView(R.id.rotate_bg)
    ImageView rotateBg;
    @BindView(R.id.menu_bar)
    RelativeLayout menuBar;
    @BindView(R.id.drawer_list)
    ListView drawerList;
    @BindView(R.id.iv_menu_left_bar)
    ImageView ivMenuLeftBar;
    @BindView(R.id.iv_menu_left_back)
    ImageView ivMenuLeftBack;
    @BindView(R.id.top_bar_name)
    TextView topBarName;
    @BindView(R.id.iv_menu_right_bar)
    ImageView ivMenuRightBar;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.unuse_card)
    RelativeLayout unuseCard;
    @BindView(R.id.menu_name)
    TextView menuName;
    @BindView(R.id.tv_msg)
    TextView TvMsg;
    @BindView(R.id.home_grid)
    GridView homeGrid;
    private DrawerMenuAdapter drawerAdapter;
    /**
     * Message text from the last successful notice reply; it stays null until such a reply arrives
     * and is passed to web page 19 when the card is tapped.
     */
    private String unuseMessage;
    private GridAdapter gridAdapter;


    private void initViews() {
        ivMenuLeftBar.setVisibility(View.VISIBLE);
        ivMenuLeftBack.setVisibility(View.GONE);
        topBarName.setText(getResources().getString(R.string.top_bar_name));
        // Only the presence of the flag is checked; viewUnLoginClick sets it, so after one tap on
        // the right bar every later creation shows the btn_point image.
        Object isClick = MyApplication.getInstance().appComponent.get("rightBarIsClick");
        if (isClick != null) {
            ivMenuRightBar.setImageResource(R.drawable.btn_point);
        }
        ivMenuRightBar.setVisibility(View.VISIBLE);
        topBar.setBackgroundColor(Color.parseColor("#00000000"));
        drawerList.setOnItemClickListener(this);
        // The version reply arrives in onSuccess, because this activity is passed as the callback.
        AppVersion.getInstance().fetchVersionInfo(this, this);
        gridAdapter = new GridAdapter(this);
        homeGrid.setAdapter(gridAdapter);
        // The drawer list and the grid share this listener; onItemClick tells them apart by the
        // parent's id.
        homeGrid.setOnItemClickListener(this);
    }

    /**
     * Maps grid positions 1, 4, 5 and 6 to web pages 16, 15, 12 and 14; position 5, for example,
     * opens page 12. Any other position leaves id at -1 and opens nothing. A logged-out user is
     * sent to login whatever the position.
     */
    private void launchServiceAt(int position) {
        if (AppApi.getInstance().isLoggedIn()) {
            int id = -1;
            switch (position) {
                case 1:
                    id = 16;
                    break;
                case 4:
                    id = 15;
                    break;
                case 5:
                    id = 12;
                    break;
                case 6:
                    id = 14;
                    break;
                default:
                    break;
            }
            if (id > 0) {
                AppManager.getInstance().openWebPage(this, id, null);
            }
        } else {
            AppManager.getInstance().openPage(this, "loginAct", null);
        }

    }

    /**
     * For either view, a logged-out tap closes the drawer and opens login instead of the view's
     * own action.
     */
    @OnClick({R.id.btn_call, R.id.menu_bar})
    public void viewLoginClick(View view) {
        if (AppApi.getInstance().isLoggedIn()) {
            switch (view.getId()) {
                case R.id.btn_call:
                    // Disabled so repeated taps cannot send duplicate call requests; only a code-1
                    // reply in onSuccess or onError enables it again, so it stays disabled until
                    // one arrives.
                    btnCall.setEnabled(false);
                    MobclickAgent.onEvent(this, "callBtnClick");
                    // Request code 1 carries a member list holding only the current user's id.
                    AppApi.getInstance().requestStartCall(1, this, new String[]{AppApi.getInstance().getUserInfo().getMemberId()}, this);
                    break;
                case R.id.menu_bar:
                    closeDrawer();
                    AppManager.getInstance().openPage(this, "infoAct", null);
                    break;
                default:
                    break;
            }
        } else {
            closeDrawer();
            AppManager.getInstance().openPage(this, "loginAct", null);
        }
    }

    private void requestNotice() {
        // When logged out no request is sent, and the card keeps whatever visibility it already
        // had.
        if (AppApi.getInstance().isLoggedIn()) {
            memberIds[0] = AppApi.getInstance().getUserInfo().getMemberId();
            AppApi.getInstance().requestCouponInfo(2, this, memberIds, this);
        }
    }

    /**
     * No login check here, so these three views work for logged-out users too.
     */
    @OnClick({R.id.unuse_card, R.id.iv_menu_left_bar, R.id.iv_menu_right_bar})
    public void viewUnLoginClick(View view) {
        switch (view.getId()) {
            case R.id.unuse_card:
                closeDrawer();
                AppManager.getInstance().openWebPage(this, 19, unuseMessage);
                break;
            case R.id.iv_menu_left_bar:
                toggleDrawer();
                break;
            case R.id.iv_menu_right_bar:
                // Saves the flag that initViews reads, so the changed image is kept on later
                // screens.
                MyApplication.getInstance().appComponent.put("rightBarIsClick", true);
                ivMenuRightBar.setImageResource(R.drawable.btn_point);
                AppManager.getInstance().openPage(this, "descriptAct", null);
                break;
        }
    }

    @SuppressLint("RtlHardcoded")
    private void toggleDrawer() {
        // Both views are required; on opening, the menu and user name are refreshed first so the
        // drawer shows current data.
        if (drawerLayout != null && drawerList != null) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                refreshDrawerMenu();
                refreshUserName();
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    private void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    private void refreshDrawerMenu() {
        // The adapter is created and attached on the first open; later opens only notify it of
        // changes.
        if (drawerAdapter == null) {
            drawerAdapter = new DrawerMenuAdapter(this);
            drawerList.setAdapter(drawerAdapter);
        } else {
            drawerAdapter.notifyDataSetChanged();
        }
    }

    private void refreshUserName() {
        UserInfo userInfo = AppApi.getInstance().getUserInfo();
        if (userInfo != null) {
            // Name is preferred over mobile; if there is no user or both values are empty,
            // menuName keeps its earlier text.
            if (!TextUtils.isEmpty(userInfo.getName())) {
                menuName.setText(userInfo.getName());
            } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
                menuName.setText(userInfo.getMobile());
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, String data) {
        // Re-enabled only by the reply to the call request that disabled it.
        if (requestCode == 1) {
            btnCall.setEnabled(true);
        }
        JSONObject jsonObject = JSONObject.parseObject(data);
        Logger.log("MainActivity:", jsonObject.toString());
        if (jsonObject.getBoolean("Status")) {
            JSONObject message;
            switch (requestCode) {
                case 1: // start call
                    // Message holds a nested JSON string, so it is parsed a second time.
                    message = JSONObject.parseObject(jsonObject.getString("Message"));
                    if (message != null) {
                        String callId = message.getString("callid");
                        // The call id is stored in appTag on the application and also passed to
                        // the call-wait page.
                        MyApplication.getInstance().appTag = callId;
                        AppManager.getInstance().openPage(this, "callWaitAct", callId);
                    }
                    break;
                case 2: // unused card notice
                    unuseMessage = jsonObject.getString("Message");
                    // A null or empty Message hides the card, which clears any notice shown
                    // earlier.
                    if (!TextUtils.isEmpty(unuseMessage)) {
                        unuseCard.setVisibility(View.VISIBLE);
                        TvMsg.setText(StringUtils.nullToEmpty(jsonObject.getString("Remark")));
                    } else {
                        unuseCard.setVisibility(View.GONE);
                    }
                    break;
                case 20: // version check
                    message = JSONObject.parseObject(jsonObject.getString("Message"));
                    // Falls back to 1 when versionid cannot be parsed, so the dialog then appears
                    // only if the installed code is below 1. With versionid "12" and an installed
                    // code of 10, the update dialog is shown.
                    int version = 1;
                    try {
                        version = Integer.valueOf(message.getString("versionid"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int code = AppVersion.getInstance().getVersionCode(this);
                    if (version > code) {
                        AppUpdateModel model = new AppUpdateModel(version, message.getString("versioncode"), message.getString("versionurl"), message.getString("isforce"), message.getString("description"));
                        new DialogHelper(this).showUpdateDialog(this, model);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // A failed call request opens the guide page; other failed requests show the server's
            // Message as a toast.
            if (requestCode == 1) {
                AppManager.getInstance().openPage(this, "guide", null);
            } else {
                ToastUtils.show(this, jsonObject.getString("Message"));
            }
        }
    }

    @Override
    public void onError(int requestCode, String message) {
        // Any error on the call request enables the button again, whatever the message is.
        if (requestCode == 1) {
            btnCall.setEnabled(true);
        }
        // Only the notice request reports errors to the user; other failures are silent apart from
        // a failed call request re-enabling the call button.
        switch (requestCode) {
            case 2:
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(this, message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_main);
        // The activity is registered before binding, so AppManager holds it from creation on.
        AppManager.getInstance().addActivity(this);
        // Must run before initViews, which reads the bound fields straight away.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Runs once per activity; a second unbind would throw because the unbinder has already
        // cleared itself.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drawer is closed for taps in either list, including grid taps.
        closeDrawer();
        switch (parent.getId()) {
            case R.id.drawer_list:
                // For a logged-in user, drawer positions 0 to 3 open web pages 15, 14, 12 and 11,
                // and position 4 opens settings; a logged-out user goes to login from any
                // position.
                if (AppApi.getInstance().isLoggedIn()) {
                    switch (position) {
                        case 0:
                            AppManager.getInstance().openWebPage(this, 15, null);
                            break;
                        case 1:
                            AppManager.getInstance().openWebPage(this, 14, null);
                            break;
                        case 2:
                            AppManager.getInstance().openWebPage(this, 12, null);
                            break;
                        case 3:
                            AppManager.getInstance().openWebPage(this, 11, null);
                            break;
                        case 4:
                            AppManager.getInstance().openPage(this, "settingAct", null);
                            break;
                        default:
                            break;
                    }
                } else {
                    AppManager.getInstance().openPage(this, "loginAct", null);
                }
                break;
            case R.id.home_grid:
                // Positions 0, 2, 3 and 7 open without a login check; positions 1, 4, 5 and 6 go
                // through launchServiceAt, which enforces login.
                switch (position) {
                    case 0:
                        AppManager.getInstance().openWebPage(this, 13, null);
                        break;
                    case 1:
                        launchServiceAt(position);
                        break;
                    case 2:
                        Object rateClick = MyApplication.getInstance().appComponent.get("rateClick");
                        // The flag is set and the adapter notified only on the first tap; later
                        // taps just open the page.
                        if (rateClick == null) {
                            MyApplication.getInstance().appComponent.put("rateClick", true);
                            gridAdapter.notifyDataSetChanged();
                        }
                        AppManager.getInstance().openPage(this, "rateAct", null);
                        break;
                    case 3:
                        Object weatherClick = MyApplication.getInstance().appComponent.get("weatherClick");
                        if (weatherClick == null) {
                            MyApplication.getInstance().appComponent.put("weatherClick", true);
                            gridAdapter.notifyDataSetChanged();
                        }
                        AppManager.getInstance().openPage(this, "weatherAct", null);
                        break;
                    case 4:
                        launchServiceAt(position);
                        break;
                    case 5:
                        launchServiceAt(position);
                        break;
                    case 6:
                        launchServiceAt(position);
                        break;
                    case 7:
                        AppManager.getInstance().openPage(this, "paymentAct", null);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer; otherwise it moves the task to the background instead of
        // finishing the activity. The key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Animations stop on every pause and restart in onResume with rotateBg and btnCall.
        AnimationHelper.getInstance().stopAnimations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        AnimationHelper.getInstance().startAnimations(rotateBg, btnCall);
        // Runs on every resume, so the notice card reflects the server's state after the user
        // returns from another page.
        requestNotice();
    }
}
