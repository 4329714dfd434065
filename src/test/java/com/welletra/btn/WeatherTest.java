/*
 * Checks the weather screen for a located city: one tab and one page per forecast day, the current
 * and range temperatures, and a pull-to-refresh reload. It covers an unknown city answered with
 * the server's reason, and a failed request that shows the failure label. It also runs the city
 * picker, where an empty search is refused, typing filters the list and choosing a city replaces
 * the located one. Hand-built replies, with no days or fewer days than before, must leave the
 * screen consistent. located() waits for the first load of three days before any test goes on.
 */
package com.welletra.btn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welletra.btn.ui.ChangeCityActivity;
import com.welletra.btn.ui.WeatherActivity;
import com.welletra.btn.utils.DateHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeatherTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ViewGroup tabs(WeatherActivity weather) {
        return (ViewGroup) weather.findViewById(R.id.id_indicator);
    }

    /** The weather of the located city is shown, one tab and page per day. */
    private static WeatherActivity located(WeatherActivity weather) {
        // Three tabs mean the three-day reply has been shown; the city label must then hold the
        // expected located name.
        waitFor("the weather", () -> tabs(weather).getChildCount() == 3);
        assertEquals("北京", text(weather, R.id.tv_city_name));
        return weather;
    }

    @Test
    public void locatedCityWeatherShowsPerDayAndRefreshes() throws Exception {
        WeatherActivity weather = located(start(WeatherActivity.class));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // Tab 0 shows today's weekday, a newline and the month-day part. substring(5) drops the
        // four-digit year and its dash from the yyyy-MM-dd text.
        assertEquals(DateHelper.getWeekdayFromString(today) + "\n" + today.substring(5),
                ((TextView) tabs(weather).getChildAt(0)).getText().toString());
        assertEquals(3, ((ViewPager) weather.findViewById(R.id.weather_pager)).getAdapter().getCount());
        assertEquals("8°", text(weather, R.id.tv_temp_now));
        assertEquals("-2°-12°", text(weather, R.id.tv_temp_max_min));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) weather.findViewById(R.id.swipe_refreshlayout);
        // The refresh listener has no getter, so it is read from the private mListener field.
        // Refreshing is set first so the wait can see the reload turn it off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor("the reload", () -> !refresh.isRefreshing());
        // A successful reload leaves the failure label hidden.
        assertEquals(View.GONE, weather.findViewById(R.id.tv_weather_failed).getVisibility());
    }

    @Test
    public void unknownCityAndFailedRequestAreShown() {
        WeatherActivity weather = located(start(WeatherActivity.class));
        weather.findViewById(R.id.iv_change_city).performClick();
        // The picker's result is delivered against the intent that was actually started, so the
        // request code matches.
        shadowOf(weather).receiveResult(shadowOf(weather).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "火星"));
        // An unknown city is answered with the server's own message, and the current temperature
        // falls back to "- -".
        waitFor("the server's reason", () -> "未知城市: 火星".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("- -", text(weather, R.id.tv_temp_now));

        // With any failure, the label shows the failed_weather text rather than the message passed
        // in.
        weather.onError(901, weather.getString(R.string.server_excep));
        assertEquals(View.VISIBLE, weather.findViewById(R.id.tv_weather_failed).getVisibility());
        assertEquals(weather.getString(R.string.failed_weather), text(weather, R.id.tv_weather_failed));
    }

    @Test
    public void chosenCityReplacesTheLocatedOne() {
        WeatherActivity weather = located(start(WeatherActivity.class));
        weather.findViewById(R.id.iv_change_city).performClick();
        ShadowActivity.IntentForResult request = shadowOf(weather).getNextStartedActivityForResult();
        ChangeCityActivity change = start(ChangeCityActivity.class, request.intent);
        // The city list is filled asynchronously; its adapter is set only once the six cities have
        // loaded.
        waitFor("the cities", () -> ((RecyclerView) change.findViewById(R.id.recycleview_all_city)).getAdapter() != null);
        RecyclerView list = (RecyclerView) change.findViewById(R.id.recycleview_all_city);
        assertEquals(6, list.getAdapter().getItemCount());

        // Submitting an empty search only toasts a prompt and keeps the picker open.
        change.findViewById(R.id.iv_submit_city).performClick();
        assertEquals(change.getString(R.string.please_input_city_name), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.search_city)).setText("东");
        // Typing one character filters the list to a single match at once.
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Measures at 480 by 800 px and lays out, so position 0 has a view holder whose item can
        // be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Choosing a city finishes the picker with the city's name as "result".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(change.isFinishing());
        Intent chosen = shadowOf(change).getResultIntent();
        assertEquals("东京", chosen.getStringExtra("result"));

        shadowOf(weather).receiveResult(request.intent, shadowOf(change).getResultCode(), chosen);
        // The chosen city's reply replaces the located city's temperature and name.
        waitFor("the chosen city's weather", () -> "11°".equals(text(weather, R.id.tv_temp_now)));
        assertEquals("东京", text(weather, R.id.tv_city_name));
    }

    /** A successful reply with the given number of days. */
    private static String forecast(int days) {
        JSONArray daily = new JSONArray();
        for (int i = 0; i < days; i++) {
            daily.add(new JSONObject().fluentPut("daily_txt", "晴").fluentPut("daily_date", "2026-12-1" + i));
        }
        JSONObject message = new JSONObject().fluentPut("daily_forecast", daily).fluentPut("now", new JSONObject().fluentPut("tmp", "3"));
        return new JSONObject().fluentPut("Status", true).fluentPut("Message", message.toJSONString()).toJSONString();
    }

    @Test
    public void emptyOrShorterForecastsKeepTheScreen() {
        // The system property makes location report an unknown city. It is cleared in finally so
        // later starts in this test locate normally.
        System.setProperty("btn.location.city", "火星市");
        WeatherActivity unknown;
        try {
            unknown = start(WeatherActivity.class);
            waitFor("the server's reason", () -> "未知城市: 火星".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("btn.location.city");
        }
        // A reply with no days adds no tabs.
        unknown.onSuccess(901, forecast(0));
        assertEquals(0, tabs(unknown).getChildCount());

        WeatherActivity weather = located(start(WeatherActivity.class));
        ViewPager pager = (ViewPager) weather.findViewById(R.id.weather_pager);
        // While page 2 is showing, a one-day reply arrives. Moving back to page 1 must show the "-
        // -" placeholder for its range instead of failing on the missing day.
        pager.setCurrentItem(2);
        idle();
        weather.onSuccess(901, forecast(1));
        pager.setCurrentItem(1);
        idle();
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("- -", ((TextView) page.getView().findViewById(R.id.tv_temp_max_min)).getText().toString());
    }
}
