/*
 * Links AboutActivity's fields to its layout views and the back view's click to click(). bind
 * returns an unbinder that later clears those fields and the listener. bind must run after the
 * layout is set, and unbind only once.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class AboutActivity$$ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    AboutUnbinder unbinder = createUnbinder(target);
    View view;
    // Throws if the view is missing from the layout, naming the field and method in the message.
    view = finder.findRequiredView(source, R.id.iv_menu_left_back, "field 'back' and method 'click'");
    target.back = finder.castView(view, R.id.iv_menu_left_back, "field 'back'");
    // Kept so that unbind can remove the click listener from this exact view.
    unbinder.backView = view;
    view.setOnClickListener(new AboutClickListener(this, target));
    target.topBarName = finder.castView(finder.findRequiredView(source, R.id.top_bar_name, "field 'topBarName'"), R.id.top_bar_name, "field 'topBarName'");
    return unbinder;
  }

  protected AboutUnbinder createUnbinder(AboutActivity target) {
    return new AboutUnbinder(target);
  }

  protected static class AboutUnbinder implements Unbinder {
    private AboutActivity target;

    View backView;

    protected AboutUnbinder(AboutActivity target) {
      this.target = target;
    }

    protected void unbindViews(AboutActivity target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.topBarName = null;
    }

    @Override
    public final void unbind() {
      // A second unbind fails rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
