/*
 * Checks the main screen's navigation and notices. Eight grid tiles show "new" badges on tiles 2
 * and 3 until tapped. Some tiles open the login screen until a user logs in and open numbered web
 * pages afterwards. The left drawer has five entries and closes on Back, and the right bar opens a
 * page. Other tests cover the server-driven update dialog and its forced form, and an unused-card
 * notice that depends on the logged-in member. They also cover the one-key call flow through the
 * wait screen, its timeout and the guide, and the rotation animation of a recreated screen.
 * opened() turns each started intent into a short name plus its position so one string comparison
 * checks both.
 */
package com.welletra.btn;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welletra.btn.common.UpdateService;
import com.welletra.btn.model.AppUpdateModel;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.ui.CallWaitActivity;
import com.welletra.btn.ui.GuideActivity;
import com.welletra.btn.ui.MainActivity;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.DialogHelper;
import com.welletra.btn.widget.RippleBackground;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    /** Lets the drawer's slide run its frames (Robolectric draws none, so it scrolls by hand). */
    private static void settle(DrawerLayout drawer) {
        // Sixty 20 ms steps advance the clock by 1.2 s. computeScroll is called after each step so
        // the drawer's scroller moves as it would per frame.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static void tap(GridView grid, int position) {
        // The item id passed is the position itself.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static String opened(MainActivity main) {
        Intent next = nextStarted(main);
        // The short class name starts with ".ui."; removing it and appending any position turns
        // ".ui.WebActivity" with position 13 into "WebActivity13".
        String name = next.getComponent().getShortClassName().replace(".ui.", "");
        return next.hasExtra("position") ? name + next.getIntExtra("position", 0) : name;
    }

    @Test
    public void gridDrawerAndBarsOpenTheirPages() throws Exception {
        MainActivity main = start(MainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.home_grid);
        // Views are freshly built from the adapter, so they show the current badge state rather
        // than anything cached on screen.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.grid_new).getVisibility());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(3, null, grid).findViewById(R.id.grid_new).getVisibility());
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_new).getVisibility());

        // Tile 0 and tile 7 open their pages without a login; tiles 1, 4, 5 and 6 send a
        // logged-out user to the login screen.
        tap(grid, 0);
        assertEquals("WebActivity13", opened(main));
        for (int position : new int[]{1, 4, 5, 6}) {
            tap(grid, position);
            assertEquals("LoginActivity", opened(main));
        }
        tap(grid, 2);
        assertEquals("ExchangeRateAct", opened(main));
        // Once tile 2 has been opened, its badge stays gone; tile 3 below behaves the same.
        assertEquals(View.GONE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.grid_new).getVisibility());
        tap(grid, 3);
        assertEquals("WeatherActivity", opened(main));
        assertEquals(View.GONE, grid.getAdapter().getView(3, null, grid).findViewById(R.id.grid_new).getVisibility());
        tap(grid, 7);
        assertEquals("PaymentActivity", opened(main));

        UserInfo user = logIn(newMobile(), main);
        // Indexed by tile position, with zeros only as filler for tiles not in the loop. For
        // example, tile 4 maps to 15, so it must open "WebActivity15".
        int[] pages = {0, 16, 0, 0, 15, 12, 14};
        for (int position : new int[]{1, 4, 5, 6}) {
            tap(grid, position);
            assertEquals("WebActivity" + pages[position], opened(main));
        }

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.iv_menu_left_bar).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        ListView menu = (ListView) main.findViewById(R.id.drawer_list);
        assertEquals(5, menu.getAdapter().getCount());
        // The drawer header shows the logged-in user's mobile number.
        assertEquals(user.getMobile(), ((TextView) main.findViewById(R.id.menu_name)).getText().toString());
        // Clicking entry 4 with a null view both closes the drawer and opens the settings screen.
        menu.performItemClick(null, 4, 4);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals("SettingActivity", opened(main));

        main.findViewById(R.id.iv_menu_right_bar).performClick();
        assertEquals("DescriptAct", opened(main));
        idle();

        main.findViewById(R.id.iv_menu_left_bar).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // Back while the drawer is open closes the drawer and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerServerVersionOffersTheUpdate() {
        MainActivity main = start(MainActivity.class);
        // The update dialog appears without any tap, after the version check's reply.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("优化一键呼叫"));
        // The force button is hidden for a normal update; the bottom buttons are used instead.
        assertEquals(View.GONE, dialog.findViewById(R.id.force_update).getVisibility());
        // Update starts UpdateService with the download URL on the application context and
        // dismisses the dialog.
        dialog.findViewById(R.id.update).performClick();
        Intent service = shadowOf(MyApplication.getInstance()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("url").endsWith("/download/btn-update.apk"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unusedCardNoticeShowsForItsMemberOnly() throws Exception {
        MainActivity main = start(MainActivity.class);
        View card = main.findViewById(R.id.unuse_card);
        // This fixed number's account is expected to hold exactly one unused card.
        logIn("13800000001", main);
        // The notice is checked again only after a pause and resume here.
        pauseAndResume(main);
        waitFor("the card notice", () -> card.getVisibility() == View.VISIBLE);
        assertEquals("您有1张未使用的服务卡", ((TextView) main.findViewById(R.id.tv_msg)).getText().toString());
        card.performClick();
        Intent web = nextStarted(main);
        // Tapping the notice opens web position 19 with the card URL.
        assertEquals(19, web.getIntExtra("position", 0));
        assertEquals("http://www.portal.example/wifi/wifi_wxMycard?card=1", web.getStringExtra("url"));

        // Clears the stored user before a second, fresh account logs in. That account has no card,
        // so the notice must hide.
        AppApi.getInstance().setUserInfo(null);
        logIn(newMobile(), main);
        pauseAndResume(main);
        waitFor("the notice to hide", () -> card.getVisibility() == View.GONE);
    }

    @Test
    public void oneKeyCallWaitsForTheAgentOrOpensTheGuide() throws Exception {
        MainActivity main = start(MainActivity.class);
        View call = main.findViewById(R.id.btn_call);
        // Logged out, the call button opens the login screen.
        call.performClick();
        assertEquals("LoginActivity", opened(main));
        idle();

        logIn(newMobile(), main);
        // Logged in, the call opens the wait screen and passes the application's appTag as "data".
        call.performClick();
        Intent waitIntent = awaitStarted(main);
        assertEquals(CallWaitActivity.class.getName(), waitIntent.getComponent().getClassName());
        assertEquals(MyApplication.getInstance().appTag, waitIntent.getStringExtra("data"));

        idle();
        // The next press opens the guide instead of another wait screen.
        call.performClick();
        assertEquals(GuideActivity.class.getName(), awaitStarted(main).getComponent().getClassName());

        // The wait screen's ripple runs after half a second. After two more minutes its timeout
        // view is shown, and OK finishes the screen.
        CallWaitActivity waiting = start(CallWaitActivity.class, waitIntent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(((RippleBackground) waiting.findViewById(R.id.ripple_background)).isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        View ok = waiting.findViewById(R.id.timeout_ok);
        ok.performClick();
        assertTrue(waiting.isFinishing());

        idle();
        // After that timeout, a press opens the wait screen again.
        call.performClick();
        assertEquals(CallWaitActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateOffersOnlyTheForceButton() {
        MainActivity main = start(MainActivity.class);
        // The model's "Y" marks the update as forced; the dialog is shown directly, not through a
        // server check.
        new DialogHelper(main).showUpdateDialog(main, new AppUpdateModel(9, "9.0", "http://localhost/u.apk", "Y", "必须更新"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update shows only the force button. The bottom row is gone, so the user has no
        // way to decline.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.force_update).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_bottom).getVisibility());
        // The force button starts the download with the model's URL and finishes the main screen.
        dialog.findViewById(R.id.force_update).performClick();
        assertEquals("http://localhost/u.apk", shadowOf(MyApplication.getInstance()).getNextStartedService().getStringExtra("url"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainScreenAnimatesItsOwnViews() {
        // A first instance is destroyed before a second one starts. One second later, the second
        // instance's own rotate_bg view must have turned past zero.
        destroy(start(MainActivity.class));
        MainActivity main = start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.findViewById(R.id.rotate_bg).getRotation() > 0f);
    }
}
