/*
 * Connects InfoActivity's view fields to the views in its content and attaches click listeners to
 * the save and back views, returning a ViewUnbinder that undoes both. bind fills every field and
 * keeps the two clickable views in the unbinder. unbind later clears the fields and detaches those
 * listeners, and it can run only once.
 */
package com.welletra.btn.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class InfoActivity$$ViewBinder implements ViewBinder<InfoActivity> {
    @Override
    public Unbinder bind(Finder finder, InfoActivity target, Object source) {
        // The unbinder is created first so that each clickable view can be stored in it as soon as
        // it is found, because unbindViews needs those views to detach their listeners.
        ViewUnbinder unbinder = createUnbinder(target);
        // findRequiredView fails when the layout lacks the id, and the description string names
        // the field in that error; castView then converts the view to the field's declared type.
        target.topBarName = finder.castView(finder.findRequiredView(source, R.id.top_bar_name, "field 'topBarName'"), R.id.top_bar_name, "field 'topBarName'");
        target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        View view;
        // The lookup result is kept as a plain View so that one lookup serves both the typed field
        // and the listener registration.
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'click'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
        unbinder.saveView = view;
        view.setOnClickListener(new InfoClick(this, target));
        target.rbGenderMan = finder.castView(finder.findRequiredView(source, R.id.rb_gender_man, "field 'rbGenderMan'"), R.id.rb_gender_man, "field 'rbGenderMan'");
        target.rbGenderWoMan = finder.castView(finder.findRequiredView(source, R.id.rb_gender_woman, "field 'rbGenderWoMan'"), R.id.rb_gender_woman, "field 'rbGenderWoMan'");
        target.EdtUserName = finder.castView(finder.findRequiredView(source, R.id.input_username, "field 'EdtUserName'"), R.id.input_username, "field 'EdtUserName'");
        view = finder.findRequiredView(source, R.id.iv_menu_left_back, "field 'back' and method 'click'");
        target.back = finder.castView(view, R.id.iv_menu_left_back, "field 'back'");
        unbinder.backView = view;
        view.setOnClickListener(new InfoClickListener(this, target));
        return unbinder;
    }

    protected ViewUnbinder createUnbinder(InfoActivity target) {
        return new ViewUnbinder(target);
    }

    protected static class ViewUnbinder implements Unbinder {
        private InfoActivity target;
        View backView;
        View saveView;

        protected ViewUnbinder(InfoActivity target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws instead of clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }

        /**
         * Reached only while target is set; saveView and backView are the views that bind stored.
         */
        protected void unbindViews(InfoActivity target) {
            target.topBarName = null;
            target.tvMobile = null;
            saveView.setOnClickListener(null);
            target.btnSave = null;
            target.rbGenderMan = null;
            target.rbGenderWoMan = null;
            target.EdtUserName = null;
            backView.setOnClickListener(null);
            target.back = null;
        }
    }
}
