/*
 * ButterKnife view binder for WebActivity. bind looks up the required view with id parent_web in
 * the source, casts it into the parentWeb field and returns an unbinder holding the target. unbind
 * nulls parentWeb and drops the target, so a second unbind throws IllegalStateException.
 */
package com.welletra.btn.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class WebActivity$$ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    WebActivity$$ViewBinder.WebActivityUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this field description when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.parent_web, "field 'parentWeb'");
    target.parentWeb = finder.castView(view, R.id.parent_web, "field 'parentWeb'");
    return unbinder;
  }

  protected WebActivityUnbinder createUnbinder(WebActivity target) {
    return new WebActivityUnbinder(target);
  }

  protected static class WebActivityUnbinder implements Unbinder {
    private WebActivity target;

    protected WebActivityUnbinder(WebActivity target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearField(target);
      target = null;
    }

    protected void clearField(WebActivity target) {
      target.parentWeb = null;
    }
  }
}
