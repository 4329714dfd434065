/*
 * Binds PaymentActivity's back arrow, title, expandable list and scroll view to its fields. Only
 * the back arrow gets a click listener; its view is kept in the unbinder so unbind can remove the
 * listener and then null all four fields. unbind works once: it nulls its activity reference, so a
 * second call throws IllegalStateException.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class PaymentActivity$$ViewBinder implements ViewBinder<PaymentActivity> {
  @Override
  public Unbinder bind(final Finder finder, final PaymentActivity target, Object source) {
    PaymentActivityUnbinder unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so a failed lookup reports both.
    view = finder.findRequiredView(source, R.id.iv_menu_left_back, "field 'ivMenuLeftBack' and method 'click'");
    target.ivMenuLeftBack = finder.castView(view, R.id.iv_menu_left_back, "field 'ivMenuLeftBack'");
    unbinder.backView = view;
    view.setOnClickListener(new PaymentClickListener(this, target));
    target.topBarName = finder.castView(finder.findRequiredView(source, R.id.top_bar_name, "field 'topBarName'"), R.id.top_bar_name, "field 'topBarName'");
    target.expandListview = finder.castView(finder.findRequiredView(source, R.id.expandlistview, "field 'expandListview'"), R.id.expandlistview, "field 'expandListview'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    return unbinder;
  }

  protected PaymentActivityUnbinder createUnbinder(PaymentActivity target) {
    return new PaymentActivityUnbinder(target);
  }

  protected static class PaymentActivityUnbinder implements Unbinder {
    private PaymentActivity activity;

    View backView;

    protected PaymentActivityUnbinder(PaymentActivity target) {
      this.activity = target;
    }

    protected void unbindViews(PaymentActivity target) {
      backView.setOnClickListener(null);
      target.ivMenuLeftBack = null;
      target.topBarName = null;
      target.expandListview = null;
      target.scrollView = null;
    }

    @Override
    public final void unbind() {
      // A null activity means the bindings were already cleared.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);

      // Releases the activity and makes any later unbind call fail at the guard.
      activity = null;
    }
  }
}
