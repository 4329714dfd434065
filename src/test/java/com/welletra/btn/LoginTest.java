/*
 * Exercises the login screen end to end. It covers the SMS code with its two-minute resend
 * countdown, the voice code sent from its confirm dialog, and input checks with their toasts. It
 * also covers a WeChat code posted on the event bus and the return to the web page that asked for
 * the login. The helpers read and type into views by id. assertLoggedIn waits for the screen to
 * finish and then compares the stored user with the call service's login and the next opened
 * screen.
 */
package com.welletra.btn;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.model.WXEvent;
import com.welletra.btn.ui.LoginActivity;
import com.welletra.btn.ui.MainActivity;
import com.welletra.btn.ui.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    private static String text(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** The user is stored, logged in to the call service, and the main screen opens. */
    private static void assertLoggedIn(LoginActivity login) {
        // The user is read only after the activity finishes, because the login reply arrives
        // asynchronously.
        waitFor("the login", login::isFinishing);
        UserInfo user = (UserInfo) MyApplication.getInstance().appComponent.get("userInfo");
        // Runs queued main-thread work before the call service's login info is compared.
        idle();
        assertEquals(user.getYxAccount(), NIMClient.getService(AuthService.class).getLoginInfo().getAccount());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void phoneAndCodeLogIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        String mobile = newMobile();
        // The login button stays disabled with no input and with only a phone number; it enables
        // only once a code is typed as well.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.edt_phone_number, mobile);
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        login.findViewById(R.id.tv_get_code).performClick();
        // The label's first value after sending is "119s" plus the resend text.
        waitFor("the countdown", () -> !login.findViewById(R.id.tv_get_code).isEnabled());
        assertEquals("119s" + login.getString(R.string.again_send), text(login, R.id.tv_get_code));
        // Advances the main looper 120 times by one second, two minutes in all, past the end of
        // the countdown. The label then returns to its get-code text and the button is enabled
        // again.
        for (int second = 0; second < 120; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());
        assertEquals(login.getString(R.string.get_verify_code), text(login, R.id.tv_get_code));

        // Types the code that smsTo reports for this number, which enables the button.
        type(login, R.id.edt_verify_code, smsTo(mobile));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        assertLoggedIn(login);
        assertEquals(mobile, ((UserInfo) MyApplication.getInstance().appComponent.get("userInfo")).getMobile());
    }

    @Test
    public void voiceCodeIsSentFromItsDialog() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        String mobile = newMobile();
        type(login, R.id.edt_phone_number, mobile);
        TextView voice = (TextView) login.findViewById(R.id.tv_get_voice_code);
        ((Spanned) voice.getText()).getSpans(0, voice.length(), ClickableSpan.class)[0].onClick(voice);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // smsTo may throw before a code exists, so a throw counts as not yet. The wait ends once a
        // six-character code has arrived.
        waitFor("the voice code", () -> {
            try {
                return smsTo(mobile).length() == 6;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void badInputIsRefusedWithItsMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Tapping get-code with an empty number only toasts the input prompt.
        login.findViewById(R.id.tv_get_code).performClick();
        assertEquals(login.getString(R.string.input_mobile_number), ShadowToast.getTextOfLatestToast());
        idle();
        // Five digits fail the format check, which gives a different toast.
        type(login, R.id.edt_phone_number, "12345");
        login.findViewById(R.id.tv_get_code).performClick();
        assertEquals(login.getString(R.string.mobile_format_err), ShadowToast.getTextOfLatestToast());
        idle();
        type(login, R.id.edt_phone_number, newMobile());
        // A well-formed number with a code that was never sent is refused with the server's own
        // message, compared as a literal rather than a resource. The screen stays open and no user
        // is stored.
        type(login, R.id.edt_verify_code, "000000");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(MyApplication.getInstance().appComponent.get("userInfo"));
    }

    @Test
    public void weChatCodeLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        // The login screen receives the WeChat code as a WXEvent on the default EventBus.
        // Prefixing a fresh number gives every run a new code.
        EventBus.getDefault().post(new WXEvent("wx-" + newMobile()));
        assertLoggedIn(login);
    }

    @Test
    public void loginFromTheBuyOrCardPageGoesBackThere() throws Exception {
        // Runs the whole login once for each origin value that the web page can pass as "data".
        for (String data : new String[]{"loginToBuy", "loginToCard"}) {
            idle();
            WebActivity web = start(WebActivity.class);
            LoginActivity login = start(LoginActivity.class, new Intent(web, LoginActivity.class).putExtra("data", data));
            String mobile = newMobile();
            type(login, R.id.edt_phone_number, mobile);
            login.findViewById(R.id.tv_get_code).performClick();
            waitFor("the code", () -> !login.findViewById(R.id.tv_get_code).isEnabled());
            type(login, R.id.edt_verify_code, smsTo(mobile));
            login.findViewById(R.id.btn_login).performClick();
            waitFor("the login", login::isFinishing);
            WebView page = (WebView) ((FrameLayout) web.findViewById(R.id.parent_web)).getChildAt(0);
            // "loginToBuy" opens a page with position 13. "loginToCard" opens nothing and makes
            // the still-open web page load the order page instead.
            if (data.equals("loginToBuy")) {
                assertEquals(13, nextStarted(login).getIntExtra("position", 0));
            } else {
                assertNull(shadowOf(login).getNextStartedActivity());
                assertTrue(shadowOf(page).getLastLoadedUrl().contains("wifi_orderPage2c"));
            }
        }
    }
}
