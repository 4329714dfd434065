/*
 * Connects LoginActivity's view fields to the login layout and attaches listeners to three views:
 * the get-code text, the login button and the back image. bind keeps each clickable view in the
 * returned ViewUnbinder. Its unbind clears every field and removes those listeners; LoginActivity
 * calls it from onDestroy, and a second call throws.
 */
package com.welletra.btn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class LoginActivity$$ViewBinder implements ViewBinder<LoginActivity> {
    @Override
    public Unbinder bind(Finder finder, LoginActivity target, Object source) {
        // The unbinder is created first so that getCodeView, loginView and backView can be
        // recorded as each view is found.
        ViewUnbinder unbinder = createUnbinder(target);
        // findRequiredView fails on a missing id and names the field from the description string;
        // castView gives the view the field's declared type.
        target.topBarName = finder.castView(finder.findRequiredView(source, R.id.top_bar_name, "field 'topBarName'"), R.id.top_bar_name, "field 'topBarName'");
        target.edtPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.edt_phone_number, "field 'edtPhoneNumber'"), R.id.edt_phone_number, "field 'edtPhoneNumber'");
        View view;
        // Each of the three clickable views gets its own listener object, built from this binder
        // and the target.
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'viewClick'");
        target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        unbinder.getCodeView = view;
        view.setOnClickListener(new LoginViewClickListener(this, target));
        target.edtVerifyCode = finder.castView(finder.findRequiredView(source, R.id.edt_verify_code, "field 'edtVerifyCode'"), R.id.edt_verify_code, "field 'edtVerifyCode'");
        // tvGetVoiceCode is bound without a listener here; its clicks come from the span that
        // LoginActivity sets on its text.
        target.tvGetVoiceCode = finder.castView(finder.findRequiredView(source, R.id.tv_get_voice_code, "field 'tvGetVoiceCode'"), R.id.tv_get_voice_code, "field 'tvGetVoiceCode'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'viewClick'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        unbinder.loginView = view;
        view.setOnClickListener(new LoginButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_menu_left_back, "field 'ivMenuLeftBack' and method 'viewClick'");
        target.ivMenuLeftBack = finder.castView(view, R.id.iv_menu_left_back, "field 'ivMenuLeftBack'");
        unbinder.backView = view;
        view.setOnClickListener(new LoginTextClickListener(this, target));
        return unbinder;
    }

    protected ViewUnbinder createUnbinder(LoginActivity target) {
        return new ViewUnbinder(target);
    }

    protected static class ViewUnbinder implements Unbinder {
        private LoginActivity target;
        View getCodeView;
        View backView;
        View loginView;

        protected ViewUnbinder(LoginActivity target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing twice is refused, because target is null after the first unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }

        /**
         * Listeners are removed from the stored views so that the objects holding the target no
         * longer stay attached once the target is released.
         */
        protected void unbindViews(LoginActivity target) {
            target.topBarName = null;
            target.edtPhoneNumber = null;
            getCodeView.setOnClickListener(null);
            target.tvGetCode = null;
            target.edtVerifyCode = null;
            target.tvGetVoiceCode = null;
            loginView.setOnClickListener(null);
            target.btnLogin = null;
            backView.setOnClickListener(null);
            target.ivMenuLeftBack = null;
        }
    }
}
