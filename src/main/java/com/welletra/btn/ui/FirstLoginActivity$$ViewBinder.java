/*
 * Binds the view pager, the quick-start text and the circle indicator of a FirstLoginActivity by
 * resource id into its fields. No listeners are set here, so the returned FirstLoginUnbinder only
 * nulls those three fields. Its unbind throws if called a second time.
 */
package com.welletra.btn.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;
import com.welletra.btn.widget.CircleIndicator;

public class FirstLoginActivity$$ViewBinder implements ViewBinder<FirstLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, FirstLoginActivity target, Object source) {
    FirstLoginUnbinder unbinder = createUnbinder(target);
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.btnQuick = finder.castView(finder.findRequiredView(source, R.id.btn_quick, "field 'btnQuick'"), R.id.btn_quick, "field 'btnQuick'");
    target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    return unbinder;
  }

  protected FirstLoginUnbinder createUnbinder(FirstLoginActivity target) {
    return new FirstLoginUnbinder(target);
  }

  /**
   * Keeps the target only so it can clear the fields and detect a repeated unbind.
   */
  protected static class FirstLoginUnbinder implements Unbinder {
    private FirstLoginActivity target;

    protected FirstLoginUnbinder(FirstLoginActivity target) {
      this.target = target;
    }

    protected void unbindViews(FirstLoginActivity target) {

      target.viewpager = null;
      target.btnQuick = null;
      target.indicator = null;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
