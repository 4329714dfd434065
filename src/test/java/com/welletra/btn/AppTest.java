/*
 * Shared harness for the Robolectric tests. start() builds and sets up activities and records
 * their controllers so that destroyActivities can tear them down after each test, and the intent
 * helpers read what a screen asked Android to start. Requests to the stub server run on other
 * threads and answer on the main looper, so waitFor alternates idling that looper with short
 * sleeps until a condition holds. logIn and smsTo repeat the login flow by talking to AppApi and
 * the stub server's message endpoint directly.
 */
package com.welletra.btn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welletra.btn.model.UserInfo;
import com.welletra.btn.network.DataCleaner;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs in Robolectric against the stub server. Every activity a
 * test starts is destroyed after it, and the user cached by AppApi is dropped before it, so no
 * test sees another's screens or login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Counter behind newMobile. It is seeded from the clock so that separate runs against the same
     * stub server start at different numbers, and the seed is kept below 9000000 so the value fits
     * the eight digits newMobile pads to.
     */
    private static final AtomicInteger mobiles = new AtomicInteger((int) (System.nanoTime() % 9000000));
    /**
     * Every controller started in the current test, in start order; destroy() removes entries so
     * that teardown does not run their lifecycle again.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void dropCachedUser() {
        AppApi.getInstance().setUserInfo(null);
    }

    @After
    public void destroyActivities() {
        idle(); // lets ButterKnife's debounced clicks be enabled again for the next test
        // A failure on one controller is swallowed so the remaining controllers are still torn
        // down.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        // The default intent targets the class from the application context and carries no extras.
        return start(type, new Intent(MyApplication.getInstance(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible; idling afterwards lets the
        // work the activity posted in those callbacks run before the test inspects it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The user leaves the screen and comes back to it. */
    protected void pauseAndResume(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        idle();
    }

    /** Android destroys a finished screen. */
    protected void destroy(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
        // Dropping the controller keeps destroyActivities from running the lifecycle a second time
        // on it.
        controllers.removeIf(controller -> controller.get() == activity);
    }

    /** Starts the activity that from asked Android to start last, which must be of the given type. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        // nextStarted consumes the intent, so a second follow from the same screen needs a second
        // start.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Waits for a request's answer to start the next activity, then returns it. */
    protected static Intent awaitStarted(Activity from) {
        // peekNextStartedActivity does not consume the intent, so nextStarted can still take it
        // once it appears.
        waitFor("an activity to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        return nextStarted(from);
    }

    protected static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, while requests finish on their threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after 15 seconds of wall time. Each pass runs all pending main-looper work,
        // checks the condition, then sleeps 20 ms so the request threads can progress. Example: a
        // condition that first holds on the third pass returns after about 40 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** A mobile number no other test uses. */
    protected static String newMobile() {
        // Formats "139" followed by the counter padded to eight digits, so a counter of 1234 gives
        // "13900001234".
        return String.format("139%08d", mobiles.incrementAndGet());
    }

    /** The last message the stub server sent to the mobile. */
    protected static String smsTo(String mobile) throws Exception {
        // The endpoint comes from replacing "/api" in the configured server URL with "/sms/" plus
        // the mobile. Only the first line of the reply is returned, or an empty string if there is
        // none.
        URL url = new URL(MyApplication.getInstance().getString(R.string.server_url).replace("/api", "/sms/" + mobile));
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            return in.hasNextLine() ? in.nextLine() : "";
        }
    }

    /** Logs a new member in by mobile and code through AppApi, as LoginActivity does, and stores it. */
    protected static UserInfo logIn(String mobile, Activity activity) throws Exception {
        // Both callbacks write into answer, so each wait below ends on success and on error alike.
        // answer is reset between the requests so that the first reply is not taken for the
        // second.
        AtomicReference<String> answer = new AtomicReference<>();
        DataCleaner.ResponseCallback callback = new DataCleaner.ResponseCallback() {
            @Override
            public void onSuccess(int requestCode, String response) {
                answer.set(response);
            }

            @Override
            public void onError(int requestCode, String message) {
                answer.set(message);
            }
        };
        // Request code 1 makes the stub server send a code to the mobile; its reply is only
        // awaited, never checked.
        AppApi.getInstance().requestResetPassword(1, activity, new String[]{mobile, "0", ""}, callback);
        waitFor("the code", () -> answer.get() != null);
        answer.set(null);
        AppApi.getInstance().requestMemberInfo(3, activity, new String[]{mobile, smsTo(mobile)}, callback);
        waitFor("the member", () -> answer.get() != null);
        // The member reply is parsed with fastjson, then cached in AppApi and written to the
        // store, the two places the app reads the user from.
        UserInfo user = JsonParser.parseUser(com.alibaba.fastjson.JSONObject.parseObject(answer.get()));
        AppApi.getInstance().setUserInfo(user);
        AppApi.getInstance().saveUserInfo(user);
        return user;
    }
}
