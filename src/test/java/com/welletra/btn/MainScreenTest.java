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

import com.welletra.btn.model.UserInfo;
import com.welletra.btn.ui.DescriptAct;
import com.welletra.btn.ui.ExchangeRateAct;
import com.welletra.btn.ui.LoginActivity;
import com.welletra.btn.ui.MainActivity;
import com.welletra.btn.ui.PaymentActivity;
import com.welletra.btn.ui.SettingActivity;
import com.welletra.btn.ui.WeatherActivity;
import com.welletra.btn.ui.WebActivity;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    /** Lets the drawer's slide run its frames (Robolectric draws none, so it scrolls by hand). */
    private static void settle(DrawerLayout drawer) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static String opened(MainActivity main) {
        Intent next = nextStarted(main);
        String name = next.getComponent().getShortClassName().replace(".ui.", "");
        return next.hasExtra("position") ? name + next.getIntExtra("position", 0) : name;
    }

    @Test
    public void gridDrawerAndBarsOpenTheirPages() throws Exception {
        MainActivity main = start(MainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.home_grid);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.grid_new).getVisibility());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(3, null, grid).findViewById(R.id.grid_new).getVisibility());
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_new).getVisibility());

        tap(grid, 0);
        assertEquals("WebActivity13", opened(main));
        for (int position : new int[]{1, 4, 5, 6}) {
            tap(grid, position);
            assertEquals("LoginActivity", opened(main));
        }
        tap(grid, 2);
        assertEquals("ExchangeRateAct", opened(main));
        assertEquals(View.GONE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.grid_new).getVisibility());
        tap(grid, 3);
        assertEquals("WeatherActivity", opened(main));
        assertEquals(View.GONE, grid.getAdapter().getView(3, null, grid).findViewById(R.id.grid_new).getVisibility());
        tap(grid, 7);
        assertEquals("PaymentActivity", opened(main));

        UserInfo user = logIn(newMobile(), main);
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
        assertEquals(user.getMobile(), ((TextView) main.findViewById(R.id.menu_name)).getText().toString());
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
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertFalse(main.isFinishing());
    }
}
