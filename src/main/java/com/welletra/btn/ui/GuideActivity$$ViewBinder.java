/*
 * Binds three clickable views of a GuideActivity, a close icon and two text buttons, into its
 * fields, and sets on each a click listener built from this binder and the target. The returned
 * GuideUnbinder keeps the three views so unbind can remove their listeners and null the fields. A
 * second unbind throws IllegalStateException.
 */
package com.welletra.btn.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class GuideActivity$$ViewBinder implements ViewBinder<GuideActivity> {
  @Override
  public Unbinder bind(Finder finder, final GuideActivity target, Object source) {
    GuideUnbinder unbinder = createUnbinder(target);
    View view;
    // Each view is looked up once and reused for the field, the unbinder record and the listener.
    view = finder.findRequiredView(source, R.id.close_guide, "field 'closeGuide' and method 'click'");
    target.closeGuide = finder.castView(view, R.id.close_guide, "field 'closeGuide'");
    unbinder.closeView = view;
    view.setOnClickListener(new GuideClickOne(this,target));
    view = finder.findRequiredView(source, R.id.buy_manyu_btn, "field 'buyManyuBtn' and method 'click'");
    target.buyManyuBtn = finder.castView(view, R.id.buy_manyu_btn, "field 'buyManyuBtn'");
    unbinder.buyView = view;
    view.setOnClickListener(new GuideClickTwo(this,target));
    view = finder.findRequiredView(source, R.id.anniu_info, "field 'anniuInfo' and method 'click'");
    target.anniuInfo = finder.castView(view, R.id.anniu_info, "field 'anniuInfo'");
    unbinder.infoView = view;
    view.setOnClickListener(new GuideClickThree(this,target));
    return unbinder;
  }

  protected GuideUnbinder createUnbinder(GuideActivity target) {
    return new GuideUnbinder(target);
  }

  protected static class GuideUnbinder implements Unbinder {
    private GuideActivity target;

    /**
     * The views are kept here rather than read back from the target, because unbindViews nulls the
     * target fields as it goes.
     */
    View closeView;
    View buyView;
    View infoView;

    protected GuideUnbinder(GuideActivity target) {
      this.target = target;
    }

    protected void unbindViews(GuideActivity target) {
      closeView.setOnClickListener(null);
      target.closeGuide = null;
      buyView.setOnClickListener(null);
      target.buyManyuBtn = null;
      infoView.setOnClickListener(null);
      target.anniuInfo = null;
    }

    @Override
    public final void unbind() {
      // A null target means bindings were already cleared, so a repeat call fails here instead of
      // touching null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
