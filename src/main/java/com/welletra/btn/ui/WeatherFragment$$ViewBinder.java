/*
 * Binds WeatherFragment's six weather labels from the inflated view by resource ID and returns an
 * unbinder that nulls those fields. None of these views gets a click listener, so the unbinder
 * keeps only the target. bind fails if any of the six IDs is missing from the source.
 */
package com.welletra.btn.ui;

import android.support.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class WeatherFragment$$ViewBinder implements ViewBinder<WeatherFragment> {

    @CallSuper
    @Override
    public Unbinder bind(Finder finder, final WeatherFragment target, Object source) {
        WeatherFragmentViewUnbinder unbinder = createUnbinder(target);
        target.tvHumidity = finder.castView(finder.findRequiredView(source, R.id.tv_humidity, "field 'tvHumidity'"), R.id.tv_humidity, "field 'tvHumidity'");
        target.tvWind = finder.castView(finder.findRequiredView(source, R.id.tv_wind, "field 'tvWind'"), R.id.tv_wind, "field 'tvWind'");
        target.tvTempMaxMin = finder.castView(finder.findRequiredView(source, R.id.tv_temp_max_min, "field 'tvTempMaxMin'"), R.id.tv_temp_max_min, "field 'tvTempMaxMin'");
        target.tvVisib = finder.castView(finder.findRequiredView(source, R.id.tv_visib, "field 'tvVisib'"), R.id.tv_visib, "field 'tvVisib'");
        target.tvWeather = finder.castView(finder.findRequiredView(source, R.id.tv_weather, "field 'tvWeather'"), R.id.tv_weather, "field 'tvWeather'");
        // The field nowTemp is bound to the tv_temp_now ID, so the field name and the ID name
        // differ here.
        target.nowTemp = finder.castView(finder.findRequiredView(source, R.id.tv_temp_now, "field 'nowTemp'"), R.id.tv_temp_now, "field 'nowTemp'");
        return unbinder;
    }

    protected WeatherFragmentViewUnbinder createUnbinder(WeatherFragment target) {
        return new WeatherFragmentViewUnbinder(target);
    }

    protected static class WeatherFragmentViewUnbinder implements Unbinder {
        private WeatherFragment target;

        protected WeatherFragmentViewUnbinder(WeatherFragment target) {
            this.target = target;
        }

        /**
         * Only clears fields; once this runs, bindWeather and clearWeather would reach null views.
         */
        protected void releaseViews(WeatherFragment target) {
            target.tvHumidity = null;
            target.tvWind = null;
            target.tvTempMaxMin = null;
            target.tvVisib = null;
            target.tvWeather = null;
            target.nowTemp = null;
        }

        @CallSuper
        @Override
        public final void unbind() {
            // A second call throws, since the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }
    }
}
