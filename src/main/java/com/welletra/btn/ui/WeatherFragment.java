/*
 * Displays one forecast day as six text labels. onCreateView inflates the layout and binds the
 * labels; after that, bindWeather fills them from a WeatherInfo and clearWeather resets them to "-
 * -". Both setters need the view to have been created first, or the label fields are still null.
 */
package com.welletra.btn.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletra.btn.R;
import com.welletra.btn.model.WeatherInfo;

public class WeatherFragment extends Fragment {
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_temp_max_min)
    TextView tvTempMaxMin;
    @BindView(R.id.tv_visib)
    TextView tvVisib;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temp_now)
   TextView nowTemp;
    public WeatherFragment() {

    }

    public static WeatherFragment newInstance() {
        return new WeatherFragment();
    }

    @SuppressLint("SetTextI18n")
    public void bindWeather(WeatherInfo info) {
        // Units are added here: a percent sign for humidity, km for visibility, and degree marks
        // on the range, shown as "min°-max°".
        tvHumidity.setText(info.getHum() + "%");
        tvWeather.setText(info.getWeather());
        tvVisib.setText(info.getVisib() + "km");
        tvTempMaxMin.setText(info.getTemperMin() + "°-" + info.getTemperMax() + "°");
        // Wind name and direction share one label on two lines.
        tvWind.setText(info.getWindName() + "\n" + info.getWindDirec());
        // An empty current temperature stays empty instead of showing a lone degree mark.
        nowTemp.setText("".equals(info.getNowTemp())?"" : info.getNowTemp() + "°");
    }

    public void clearWeather() {
        tvHumidity.setText("- -");
        tvWeather.setText("- -");
        tvVisib.setText("- -");
        tvTempMaxMin.setText("- -");
        tvWind.setText("- -");
        nowTemp.setText("- -");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather, container, false);
        // Binds against the inflated fragment view rather than the activity, since the fragment
        // has its own layout.
        ButterKnife.bind(this, view);
        return view;
    }
}
