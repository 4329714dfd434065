/*
 * Checks the app's shared pieces without going through its screens: the persistent store behind
 * MyApplication, AppApi's request path on success and on connection failure, and what application
 * start registers with the call SDK and the location client. Answer records each callback as text
 * holding the request code, and notes the thread the callback ran on. A test can therefore check
 * both the payload and that answers arrive on the main thread.
 */
package com.welletra.btn;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.welletra.btn.common.AppStore;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.model.WeatherEvent;
import com.welletra.btn.network.DataCleaner;
import com.welletra.btn.ui.CallActivity;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.LocationHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class CoreTest extends AppTest {

    /** Records what a request hands back, and on which thread. */
    static class Answer implements DataCleaner.ResponseCallback {
        final List<String> got = new ArrayList<>();
        Thread thread;

        @Override
        public void onSuccess(int requestCode, String response) {
            thread = Thread.currentThread();
            got.add(requestCode + " ok " + response);
        }

        @Override
        public void onError(int requestCode, String message) {
            thread = Thread.currentThread();
            got.add(requestCode + " error " + message);
        }
    }

    @Test
    public void storeIsOneAndSurvivesARestart() {
        MyApplication app = MyApplication.getInstance();
        // Values are written through appComponent, cache and saveUserInfo. A fresh AppStore over
        // the same application reads all of them back, and clearing it empties what appComponent
        // and cache see, so all three share one backing store.
        app.appComponent.put("rateTo", "USD,JPY");
        app.appComponent.save("cover", "yes");
        app.cache.put("rateBase", new com.welletra.btn.model.ExchangeRate("USD", "美元", "1", "1"));
        // The third constructor argument is the member id, read back below as "7".
        AppApi.getInstance().saveUserInfo(new UserInfo("acc", "token", "7", "", "13900000000", "名", "f"));

        AppStore restarted = new AppStore(app);
        assertEquals("USD,JPY", restarted.getAsString("rateTo"));
        assertEquals("yes", restarted.getAsString("cover"));
        assertEquals("USD", ((com.welletra.btn.model.ExchangeRate) restarted.getAsObject("rateBase")).getRateF());
        assertEquals("7", ((UserInfo) restarted.get("userInfo")).getMemberId());
        restarted.clear();
        assertNull(app.appComponent.get("userInfo"));
        assertNull(app.cache.getString("rateTo"));
    }

    @Test
    public void requestAnswersOnTheMainThreadWithItsCode() {
        Answer answer = new Answer();
        // Request code 77 has no meaning to the server; it only has to come back unchanged in the
        // callback.
        AppApi.getInstance().requestFishExchangeInfo(77, MyApplication.getInstance(), new String[]{"USD", "CNY"}, answer);
        waitFor("the answer", () -> !answer.got.isEmpty());
        assertSame(Looper.getMainLooper().getThread(), answer.thread);
        // The expected text is the stub server's reply verbatim, with the inner rate list carried
        // as an escaped JSON string.
        assertEquals("77 ok {\"Status\":true,\"Message\":\"[{\\\"currencyT\\\":\\\"CNY\\\",\\\"currencyT_Name\\\":\\\"人民币\\\",\\\"exchange\\\":\\\"7.1000\\\"}]\",\"Remark\":\"\"}",
                answer.got.get(0));
    }

    @Test
    public void unreachableServerEndsInOnError() {
        Context app = MyApplication.getInstance();
        // A context whose resources return a server URL on localhost port 1 and pass every other
        // string through, so the request cannot connect while the rest of the app's configuration
        // stays as it is.
        Context elsewhere = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                Resources base = super.getResources();
                return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.server_url ? "http://localhost:1/api" : super.getString(id);
                    }
                };
            }
        };
        Answer answer = new Answer();
        AppApi.getInstance().requestVersionInfo(5, elsewhere, answer);
        waitFor("the error", () -> !answer.got.isEmpty());
        // A failed connection reaches onError with the app's server_excep text as its message.
        assertEquals("5 error " + app.getString(R.string.server_excep), answer.got.get(0));
    }

    public static class CityListener {
        String city;

        @Subscribe
        public void onEvent(WeatherEvent event) {
            city = event.getCityName();
        }
    }

    @Test
    public void startWiresTheCallServiceAndTheLocationClient() {
        // An incoming call with the bare extra "N" still starts CallActivity from the application
        // context, which shows the call observer was registered at start.
        AVChatManager.getInstance().deliverIncomingCall("N");
        assertEquals(CallActivity.class.getName(),
                shadowOf(MyApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());

        CityListener listener = new CityListener();
        EventBus.getDefault().register(listener);
        try {
            // The location result is posted back through the main looper, so idle() runs it before
            // the city is checked. The finally block unregisters the listener so that it does not
            // stay on the shared default bus for later tests.
            LocationHelper.getInstance().requestLocation();
            idle();
            assertEquals("北京", listener.city);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
