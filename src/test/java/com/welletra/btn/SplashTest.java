/*
 * Starts the splash screen twice under Robolectric's own runner. It checks that nothing opens
 * before 1800 ms and that the screen has opened its next screen and finished by 2000 ms. Without a
 * stored "isFirstLoad" value the next screen is the intro; once one is stored, it is the main
 * screen.
 */
package com.welletra.btn;

import android.content.Intent;
import android.os.Looper;

import com.welletra.btn.ui.FirstLoginActivity;
import com.welletra.btn.ui.MainActivity;
import com.welletra.btn.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Intent startSplash() {
        // setup() carries the activity through create, start and resume.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Nothing has started yet at 1800 ms, but by 2000 ms the splash has finished, so the delay
        // falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartOpensTheIntroThenMainOnceLoaded() {
        assertEquals(FirstLoginActivity.class.getName(), startSplash().getComponent().getClassName());
        // Any stored value marks the intro as seen.
        MyApplication.getInstance().appComponent.put("isFirstLoad", "Loaded");
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
    }
}
