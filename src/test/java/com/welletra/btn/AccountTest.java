/*
 * Drives the account screens against the stub server. A member is logged in through AppTest's
 * helpers, then the profile, settings and guide screens are started directly and their buttons
 * clicked. Each click either changes the cached and stored user or starts another activity, which
 * the test checks through the intent the screen asked Android to start. The idle() calls between
 * clicks are needed because ButterKnife's debounced listeners ignore a second click until the main
 * looper runs again.
 */
package com.welletra.btn;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.ui.AboutActivity;
import com.welletra.btn.ui.DescriptAct;
import com.welletra.btn.ui.GuideActivity;
import com.welletra.btn.ui.InfoActivity;
import com.welletra.btn.ui.MainActivity;
import com.welletra.btn.ui.SettingActivity;
import com.welletra.btn.utils.AppApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    @Test
    public void profileShowsAndSavesTheUser() throws Exception {
        UserInfo user = logIn(newMobile(), start(MainActivity.class));
        InfoActivity info = start(InfoActivity.class);
        assertEquals(user.getMobile(), ((TextView) info.findViewById(R.id.tv_mobile)).getText().toString());
        // A freshly logged-in member is shown as male, so the man button starts checked.
        assertTrue(((RadioButton) info.findViewById(R.id.rb_gender_man)).isChecked());
        ((EditText) info.findViewById(R.id.input_username)).setText("张三");
        ((RadioButton) info.findViewById(R.id.rb_gender_woman)).setChecked(true);
        info.findViewById(R.id.btn_save).performClick();
        // Saving goes through a request, so the test polls for the success toast instead of
        // checking right after the click.
        waitFor("the save", () -> info.getString(R.string.set_sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张三", AppApi.getInstance().getUserInfo().getName());
        // Choosing the woman button stores gender "f".
        assertEquals("f", AppApi.getInstance().getUserInfo().getGender());

        AppApi.getInstance().setUserInfo(null); // a new start reads the user from the store
        InfoActivity restarted = start(InfoActivity.class);
        assertEquals("张三", ((EditText) restarted.findViewById(R.id.input_username)).getText().toString());
        assertTrue(((RadioButton) restarted.findViewById(R.id.rb_gender_woman)).isChecked());
    }

    @Test
    public void settingsLeadToProfileAboutHelpAndLogOut() throws Exception {
        MainActivity main = start(MainActivity.class);
        UserInfo user = logIn(newMobile(), main);
        SettingActivity setting = start(SettingActivity.class);
        assertEquals(user.getMobile(), ((TextView) setting.findViewById(R.id.setting_name)).getText().toString());
        setting.findViewById(R.id.btn_edit).performClick();
        // The edit button only starts InfoActivity; the intent is consumed here and not followed.
        assertEquals(InfoActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        idle();
        setting.findViewById(R.id.about_layout).performClick();
        AboutActivity about = follow(setting, AboutActivity.class);
        about.findViewById(R.id.iv_menu_left_back).performClick();
        assertTrue(about.isFinishing());
        idle();
        setting.findViewById(R.id.help_layout).performClick();
        // Help starts a screen with a position extra of 10; the default of 0 in getIntExtra makes
        // a missing extra fail the check.
        assertEquals(10, nextStarted(setting).getIntExtra("position", 0));
        idle();

        setting.findViewById(R.id.btn_logout).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Confirming the exit dialog finishes both screens, starts MainActivity afresh, removes
        // the stored user while keeping the isFirstLoad marker, and ends the NIMClient login.
        exit.findViewById(R.id.ok).performClick();
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        Intent restart = nextStarted(setting);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(MyApplication.getInstance().appComponent.get("userInfo"));
        assertEquals("Loaded", MyApplication.getInstance().appComponent.getString("isFirstLoad"));
        assertNull(NIMClient.getService(AuthService.class).getLoginInfo());
        assertFalse(AppApi.getInstance().isLoggedIn());
    }

    @Test
    public void guideLeadsToBuyingOrTheDescription() {
        GuideActivity guide = start(GuideActivity.class);
        guide.findViewById(R.id.buy_manyu_btn).performClick();
        // Buying starts a screen with position 13 and closes the guide; every branch finishes the
        // guide, so a fresh one is started for each.
        assertEquals(13, nextStarted(guide).getIntExtra("position", 0));
        assertTrue(guide.isFinishing());

        idle();
        guide = start(GuideActivity.class);
        guide.findViewById(R.id.anniu_info).performClick();
        DescriptAct descript = follow(guide, DescriptAct.class);
        // The description is read from the first child of the content frame, which the test
        // expects to be a TextView.
        TextView text = (TextView) ((ViewGroup) descript.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(descript.getString(R.string.descript), text.getText().toString());

        idle();
        guide = start(GuideActivity.class);
        guide.findViewById(R.id.close_guide).performClick();
        assertTrue(guide.isFinishing());
    }
}
