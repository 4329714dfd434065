/*
 * Binds WeatherActivity's back button, its city-change button and two text labels from the source
 * by resource ID. The two buttons get listeners built from this binder and the target, and the
 * unbinder records them. unbind detaches those listeners and nulls all four fields, and it can run
 * only once.
 */
package com.welletra.btn.ui;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class WeatherActivity$$ViewBinder implements ViewBinder<WeatherActivity> {

    @CallSuper
    @Override
    public Unbinder bind(Finder finder, final WeatherActivity target, Object source) {
        WeatherViewUnbinder unbinder = createUnbinder(target);
        // The description names the field and the onClick method, and it appears in the error if
        // the view is missing.
        View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        unbinder.ivBackView=view;
        view.setOnClickListener(new WeatherClickListener(this,target));
        view = finder.findRequiredView(source, R.id.iv_change_city, "field 'ivChangeCity' and method 'onClick'");
        target.ivChangeCity = finder.castView(view, R.id.iv_change_city, "field 'ivChangeCity'");
        unbinder.ivChangeCityView=view;
        view.setOnClickListener(new WeatherRefreshClickListener(this,target));
        target.tvCityName = finder.castView(finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'"), R.id.tv_city_name, "field 'tvCityName'");
        target.tvWeatherFailed = finder.castView(finder.findRequiredView(source, R.id.tv_weather_failed, "field 'tvWeatherFailed'"), R.id.tv_weather_failed, "field 'tvWeatherFailed'");
        return unbinder;
    }

    protected WeatherViewUnbinder createUnbinder(WeatherActivity target) {
        return new WeatherViewUnbinder(target);
    }

    /**
     * A null target means unbind has already run.
     */
    protected static class WeatherViewUnbinder implements Unbinder {
        View ivBackView;
        View ivChangeCityView;
        private WeatherActivity target;

        protected WeatherViewUnbinder(WeatherActivity target) {
            this.target = target;
        }

        /**
         * Listeners are removed before their fields are nulled; the two text labels need only the
         * field cleared.
         */
        protected void releaseViews(WeatherActivity target) {
            ivBackView.setOnClickListener(null);
            target.ivBack = null;
            ivChangeCityView.setOnClickListener(null);
            target.ivChangeCity = null;
            target.tvCityName = null;
            target.tvWeatherFailed = null;
        }

        @CallSuper
        @Override
        public final void unbind() {
            // A second unbind throws because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }
    }
}
