/*
 * Wires SettingActivity's layout into its fields and click handling. bind looks up each required
 * view in the source by resource ID and casts it into the matching activity field. For the five
 * clickable views it also attaches a listener built from this binder and the target. The returned
 * unbinder keeps those five views so it can later detach their listeners, and unbind reverses the
 * whole binding only once. Every lookup is required, so bind needs the layout to exist first.
 */
package com.welletra.btn.ui;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class SettingActivity$$ViewBinder implements ViewBinder<SettingActivity> {

    @CallSuper
    @Override
    public Unbinder bind(Finder finder, final SettingActivity target, Object source) {
        // The unbinder is created first so each clickable view can be recorded in it as soon as it
        // is found.
        SettingViewUnbinder unbinder = createUnbinder(target);
        target.settingHead = finder.castView(finder.findRequiredView(source, R.id.setting_head, "field 'settingHead'"), R.id.setting_head, "field 'settingHead'");
        target.settingName = finder.castView(finder.findRequiredView(source, R.id.setting_name, "field 'settingName'"), R.id.setting_name, "field 'settingName'");
        // The description string ends up in the error if the ID is missing, and it names both the
        // field and viewClick as the method this view serves.
        View view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'viewClick'");
        target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
        // Kept apart from the target field because releaseViews detaches listeners through these
        // references.
        unbinder.editView=view;
        view.setOnClickListener(new SettingItemClickListener(this,target));
        view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'viewClick'");
        target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
        unbinder.logoutView=view;
        view.setOnClickListener(new SettingButtonClickListener(this,target));
        target.topBarName = finder.castView(finder.findRequiredView(source, R.id.top_bar_name, "field 'topBarName'"), R.id.top_bar_name, "field 'topBarName'");
        view = finder.findRequiredView(source, R.id.about_layout, "field 'about' and method 'viewClick'");
        target.about = finder.castView(view, R.id.about_layout, "field 'about'");
        unbinder.aboutView=view;
        view.setOnClickListener(new SettingTextClickListener(this,target));
        view = finder.findRequiredView(source, R.id.help_layout, "field 'help' and method 'viewClick'");
        target.help = finder.castView(view, R.id.help_layout, "field 'help'");
        unbinder.helpView=view;
        view.setOnClickListener(new SettingIconClickListener(this,target));
        view = finder.findRequiredView(source, R.id.iv_menu_left_back, "field 'back' and method 'viewClick'");
        target.back = finder.castView(view, R.id.iv_menu_left_back, "field 'back'");
        unbinder.backView=view;
        view.setOnClickListener(new SettingRowClickListener(this,target));
        return unbinder;
    }

    /**
     * A protected hook, so a subclass binder can return its own unbinder; bind uses whatever this
     * returns.
     */
    protected SettingViewUnbinder createUnbinder(SettingActivity target) {
        return new SettingViewUnbinder(target);
    }

    /**
     * Holds the target until unbind runs; a null target marks the bindings as already cleared.
     */
    protected static class SettingViewUnbinder implements Unbinder {
        View editView;
        View logoutView;
        View aboutView;
        View helpView;
        View backView;

        private SettingActivity target;

        protected SettingViewUnbinder(SettingActivity target) {
            this.target = target;
        }

        /**
         * Each listener is detached before its field is nulled, so no view keeps a reference back
         * to the activity through its listener.
         */
        protected void releaseViews(SettingActivity target) {
            target.settingHead = null;
            target.settingName = null;
            editView.setOnClickListener(null);
            target.btnEdit = null;
            logoutView.setOnClickListener(null);
            target.btnLogout = null;
            target.topBarName = null;
            aboutView.setOnClickListener(null);
            target.about = null;
            helpView.setOnClickListener(null);
            target.help = null;
            backView.setOnClickListener(null);
            target.back = null;
        }

        @CallSuper
        @Override
        public final void unbind() {
            // The first call nulls target, so any later call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Cleared only after releaseViews, so that method still gets the live target.
            target = null;
        }
    }
}
