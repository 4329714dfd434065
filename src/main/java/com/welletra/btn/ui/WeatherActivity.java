/*
 * Shows a multi-day forecast for one city as swipeable WeatherFragment pages, with a tab indicator
 * and pull-to-refresh. A WeatherEvent delivered by EventBus supplies the city and starts the
 * request through AppApi, and the result comes back to onSuccess or onError. weatherList holds the
 * last parsed days and is shared by showWeather and onPageSelected. fragments holds the pages,
 * which are created once from the first non-empty response. A city picked in ChangeCityActivity
 * comes back through onActivityResult and reruns the refresh setup.
 */
package com.welletra.btn.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welletra.btn.R;
import com.welletra.btn.model.WeatherEvent;
import com.welletra.btn.model.WeatherInfo;
import com.welletra.btn.network.DataCleaner.ResponseCallback;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.DateHelper;
import com.welletra.btn.utils.JsonParser;
import com.welletra.btn.utils.Logger;
import com.welletra.btn.utils.ToastUtils;
import com.welletra.btn.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeatherActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener, ResponseCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_change_city)
    ImageView ivChangeCity;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_weather_failed)
    TextView tvWeatherFailed;
    private ViewPager viewPager;
    private SwipeRefreshLayout refreshLayout;
    private ViewPagerIndicator indicator;
    /**
     * Pages that back the pager adapter, indexed by pager position.
     */
    List<Fragment> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter adapter;
    private List<WeatherInfo> weatherList;
    /**
     * "- -" serves both as the placeholder label and as the value onEvent treats as no city.
     */
    private String cityName="- -";

    /**
     * Reads tvCityName, so it needs ButterKnife.bind to have run first; onCreate calls it after
     * binding.
     */
    private void initViews() {
        viewPager = (ViewPager) super.findViewById(R.id.weather_pager);
        // The touch listener lets onTouch turn pull-to-refresh off while the pager is being
        // dragged.
        viewPager.setOnTouchListener(this);
        indicator = (ViewPagerIndicator) super.findViewById(R.id.id_indicator);
        viewPager.addOnPageChangeListener(this);
        refreshLayout = (SwipeRefreshLayout) super.findViewById(R.id.swipe_refreshlayout);
        setupRefresh(refreshLayout, tvCityName.getText().toString());
    }

    private void setupRefresh(SwipeRefreshLayout refreshLayout, String city) {
        // Sets the spinner's end position 60 dp below the top, converted to pixels for the current
        // screen density.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        refreshLayout.setColorSchemeResources(R.color.c_ff4545, R.color.c_45b3ff, R.color.c_f79600);
        SwipeRefreshLayout.OnRefreshListener onRefreshListener=new WeatherRefreshListener(this);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // post queues the runnable on the UI thread to run later, whereas onRefresh below runs at
        // once; the listener set above also serves later pulls.
        refreshLayout.post(new WeatherRefreshRunnable(this,refreshLayout));
        onRefreshListener.onRefresh();
    }

    /**
     * Each tab label is the weekday for the day's date, a newline, then the second and third
     * dash-separated fields of the date, so "Y-M-D" gives the weekday plus "\nM-D". A date with
     * fewer than three fields makes the split indexing throw.
     */
    private void showWeather(List<WeatherInfo> weatherList) {
        WeatherFragment fragment;
        List<String> tabs = new ArrayList<>();
        String[] splitString;
        // Pages are built only from the first list with days. Later lists only rebind the current
        // page when they reach it, so the page count stays at that response's size.
        if (fragments.size() == 0 && weatherList.size() > 0) {
            for (WeatherInfo info : weatherList) {
                fragment = WeatherFragment.newInstance();
                splitString = info.getDate().split("-");
                tabs.add(DateHelper.getWeekdayFromString(info.getDate()) + "\n" + splitString[1] + "-" + splitString[2]);
                fragments.add(fragment);
            }
            // The adapter exists only after this branch has run; the failure path in onSuccess
            // checks fragments before touching it.
            adapter = new WeatherPagerAdapter(this, getSupportFragmentManager());
            indicator.setTabs(tabs);
            viewPager.setAdapter(adapter);
            indicator.setupWithPager(viewPager, 0);
            ((WeatherFragment) fragments.get(0)).bindWeather(weatherList.get(0));
        } else if (weatherList.size() > viewPager.getCurrentItem()) {
                ((WeatherFragment) fragments.get(viewPager.getCurrentItem())).bindWeather(weatherList.get(viewPager.getCurrentItem()));
                adapter.notifyDataSetChanged();
        }
        // Set on every success, so the label matches the city the data was requested for.
        tvCityName.setText(cityName);
    }

    @Override
    public void onSuccess(int code, String response) {
        // On failure the "Message" field is itself JSON text, and its "status" entry is what the
        // toast shows.
        JSONObject object = JSONObject.parseObject(response);
        Logger.log("weather:", object.toString());
        if (object.getBoolean("Status")) {
            weatherList = JsonParser.parseWeather(object);
            showWeather(weatherList);
            tvWeatherFailed.setVisibility(View.GONE);
        } else {
            // a failed first request leaves no list, pages or adapter yet
            if (weatherList != null) {
                weatherList.clear();
            }
            // Pages exist only after a successful list, and only the current one is blanked.
            if (fragments.size() > 0) {
                ((WeatherFragment) fragments.get(viewPager.getCurrentItem())).clearWeather();
                adapter.notifyDataSetChanged();
            }
            ToastUtils.show(this, JSONObject.parseObject(object.getString("Message")).getString("status"));
        }
        // Stops the spinner on both branches.
        refreshLayout.setRefreshing(false);
    }

    /**
     * The translucent status flag exists only from KitKat on; older versions, or on being false,
     * leave the window unchanged.
     */
    public void setTranslucentStatus(boolean on) {
        if (on && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        }
    }

    /**
     * A network failure shows the failure text and stops the spinner, and existing pages keep
     * their old content.
     */
    @Override
    public void onError(int code, String message) {
        tvWeatherFailed.setText(getResources().getString(R.string.failed_weather));
        tvWeatherFailed.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        ToastUtils.show(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code onClick uses to open ChangeCityActivity. Other codes are ignored,
        // and a cancel or missing data keeps the current city.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK && data != null) {
                cityName = data.getStringExtra("result");
                tvCityName.setText(cityName);
                // Runs the whole refresh setup again, which sets a new listener and starts another
                // refresh.
                setupRefresh(refreshLayout, cityName);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_change_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_change_city:
               startActivityForResult(new Intent(this,ChangeCityActivity.class),10);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_loc);
        ButterKnife.bind(this);
        initViews();
        // Registered after the views are ready because onEvent writes to them; onDestroy
        // unregisters before calling super.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(WeatherEvent weatherEvent) {
        cityName=weatherEvent.getCityName();
        tvCityName.setVisibility(View.VISIBLE);
        // A null or "- -" city means no location was found and shows the location failure text;
        // any other city sends the weather request, with this activity as its callback.
        if (cityName == null || "- -".equals(cityName)) {
            tvWeatherFailed.setText(getResources().getString(R.string.failed_loc));
            tvWeatherFailed.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
        } else {
            tvWeatherFailed.setVisibility(View.GONE);
            tvCityName.setText(cityName);
            AppApi.getInstance().requestFishWeatherInfo(901, this, new String[]{cityName}, this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Binds the selected page from the list. With no day for it, the current page is blanked
        // instead.
        if (weatherList != null&&weatherList.size()>position) {
            ((WeatherFragment) fragments.get(position)).bindWeather(weatherList.get(position));
            adapter.notifyDataSetChanged();
        } else {
            ((WeatherFragment) fragments.get(viewPager.getCurrentItem())).clearWeather();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * While a finger moves on the pager, pull-to-refresh is off, so a sideways swipe is not taken
     * as a pull; release or cancel turns it back on. Returning false leaves the event to the
     * pager.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                refreshLayout.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                refreshLayout.setEnabled(true);
                break;
        }
        return false;
    }

}
