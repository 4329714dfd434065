/*
 * Binds MainActivity's layout views to its fields, puts click listeners on five of them, and
 * returns an unbinder that later clears both. bind looks up each required view from the source
 * through the Finder and casts it into the matching target field. Each clickable view is also
 * stored in the unbinder, so unbind can detach its listener after the target fields are nulled.
 * unbind works once: it nulls its activity reference, so a second call throws
 * IllegalStateException.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class MainActivity$$ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MainActivity target, Object source) {
    // Created before any lookup so that each clickable view can be recorded in it as soon as it is
    // found.
    MainActivityUnbinder unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the handler method, so a failed lookup reports
    // both.
    view = finder.findRequiredView(source, R.id.iv_menu_left_bar, "field 'ivMenuLeftBar' and method 'viewUnLoginClick'");
    target.ivMenuLeftBar = finder.castView(view, R.id.iv_menu_left_bar, "field 'ivMenuLeftBar'");
    unbinder.leftBarView = view;
    // Each clickable view gets its own listener instance, built from this binder and the target.
    view.setOnClickListener(new MainUnLoginClickListener(this, target));
    target.ivMenuLeftBack = finder.castView(finder.findRequiredView(source, R.id.iv_menu_left_back, "field 'ivMenuLeftBack'"), R.id.iv_menu_left_back, "field 'ivMenuLeftBack'");
    target.topBarName = finder.castView(finder.findRequiredView(source, R.id.top_bar_name, "field 'topBarName'"), R.id.top_bar_name, "field 'topBarName'");
    view = finder.findRequiredView(source, R.id.iv_menu_right_bar, "field 'ivMenuRightBar' and method 'viewUnLoginClick'");
    target.ivMenuRightBar = finder.castView(view, R.id.iv_menu_right_bar, "field 'ivMenuRightBar'");
    unbinder.rightBarView = view;
    view.setOnClickListener(new MainUnLoginButtonListener(this, target));
    target.drawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'viewLoginClick'");
    target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
    unbinder.callView = view;
    view.setOnClickListener(new MainLoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menu_bar, "field 'menuBar' and method 'viewLoginClick'");
    target.menuBar = finder.castView(view, R.id.menu_bar, "field 'menuBar'");
    unbinder.menuBarView = view;
    view.setOnClickListener(new MainLoginButtonListener(this, target));
    target.rotateBg = finder.castView(finder.findRequiredView(source, R.id.rotate_bg, "field 'rotateBg'"), R.id.rotate_bg, "field 'rotateBg'");
    target.drawerList = finder.castView(finder.findRequiredView(source, R.id.drawer_list, "field 'drawerList'"), R.id.drawer_list, "field 'drawerList'");
    target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.unuse_card, "field 'unuseCard' and method 'viewUnLoginClick'");
    target.unuseCard = finder.castView(view, R.id.unuse_card, "field 'unuseCard'");
    unbinder.unuseCardView = view;
    view.setOnClickListener(new MainUnLoginTextListener(this, target));
    target.menuName = finder.castView(finder.findRequiredView(source, R.id.menu_name, "field 'menuName'"), R.id.menu_name, "field 'menuName'");
    target.TvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'TvMsg'"), R.id.tv_msg, "field 'TvMsg'");
    target.homeGrid = finder.castView(finder.findRequiredView(source, R.id.home_grid, "field 'homeGrid'"), R.id.home_grid, "field 'homeGrid'");
    return unbinder;
  }

  /**
   * bind relies on the returned object having the five view fields it fills in.
   */
  protected MainActivityUnbinder createUnbinder(MainActivity target) {
    return new MainActivityUnbinder(target);
  }

  /**
   * Holds the bound activity and the five clickable views, which are needed to remove their
   * listeners at unbind time.
   */
  protected static class MainActivityUnbinder implements Unbinder {
    private MainActivity activity;

    View leftBarView;

    View rightBarView;

    View callView;

    View menuBarView;

    View unuseCardView;

    protected MainActivityUnbinder(MainActivity target) {
      this.activity = target;
    }

    /**
     * Listeners are cleared through the stored view references rather than the target fields,
     * because the same pass nulls those fields; ivMenuLeftBar, for example, is nulled right after
     * its view's listener is removed.
     */
    protected void unbindViews(MainActivity target) {
      leftBarView.setOnClickListener(null);
      target.ivMenuLeftBar = null;
      target.ivMenuLeftBack = null;
      target.topBarName = null;
      rightBarView.setOnClickListener(null);
      target.ivMenuRightBar = null;
      target.drawerLayout = null;
      callView.setOnClickListener(null);
      target.btnCall = null;
      menuBarView.setOnClickListener(null);
      target.menuBar = null;
      target.rotateBg = null;
      target.drawerList = null;
      target.topBar = null;
      unuseCardView.setOnClickListener(null);
      target.unuseCard = null;
      target.menuName = null;
      target.TvMsg = null;
      target.homeGrid = null;
    }

    @Override
    public final void unbind() {
      // A null activity means unbind already ran.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);

      // Dropping the reference releases the activity and makes any later unbind call fail at the
      // guard above.
      activity = null;
    }
  }
}
