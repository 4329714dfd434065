/*
 * Binds ChangeCityActivity's back and submit icons, its search field and its city list from the
 * layout. bind attaches a different listener class to each icon and records both icon views on the
 * unbinder. unbind clears both listeners and nulls all four fields, and it may be called only
 * once.
 */
package com.welletra.btn.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class ChangeCityActivity$$ViewBinder implements ViewBinder<ChangeCityActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeCityActivity target, Object source) {
    ChangeCityUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_city_back, "field 'ivCityBack' and method 'onClick'");
    target.ivCityBack = finder.castView(view, R.id.iv_city_back, "field 'ivCityBack'");
    // Each clickable view is stored on the unbinder so its listener can be removed after the
    // target's field has been cleared.
    unbinder.backView = view;
    view.setOnClickListener(new ChangeCityClickOne(this, target));
    target.searchCity = finder.castView(finder.findRequiredView(source, R.id.search_city, "field 'searchCity'"), R.id.search_city, "field 'searchCity'");
    view = finder.findRequiredView(source, R.id.iv_submit_city, "field 'ivSubmitCity' and method 'onClick'");
    target.ivSubmitCity = finder.castView(view, R.id.iv_submit_city, "field 'ivSubmitCity'");
    unbinder.submitView = view;
    view.setOnClickListener(new ChangeCityClickTwo(this, target));
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycleview_all_city, "field 'mRecyclerView'"), R.id.recycleview_all_city, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own ChangeCityUnbinder.
   */
  protected ChangeCityUnbinder createUnbinder(ChangeCityActivity target) {
    return new ChangeCityUnbinder(target);
  }

  protected static class ChangeCityUnbinder implements Unbinder {
    private ChangeCityActivity target;

    View backView;

    View submitView;

    protected ChangeCityUnbinder(ChangeCityActivity target) {
      this.target = target;
    }

    protected void clearBindings(ChangeCityActivity target) {
      // Listeners are detached as well as fields being nulled, so the views no longer point back
      // at the activity.
      backView.setOnClickListener(null);
      target.ivCityBack = null;
      target.searchCity = null;
      submitView.setOnClickListener(null);
      target.ivSubmitCity = null;
      target.mRecyclerView = null;
    }

    @Override
    public final void unbind() {
      // Once target is null, a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }
  }
}
