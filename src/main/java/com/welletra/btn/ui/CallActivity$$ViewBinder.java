/*
 * Connects CallActivity's fields and viewClick handler to its layout for ButterKnife. Each
 * required view is found by id and cast into its field. The four clickable views (hang up, cancel,
 * speaker and answer) get click listeners and are recorded in the unbinder. unbind detaches those
 * listeners and nulls all bound fields once; a second call throws.
 */
package com.welletra.btn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class CallActivity$$ViewBinder implements ViewBinder<com.welletra.btn.ui.CallActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.welletra.btn.ui.CallActivity target, Object source) {
    com.welletra.btn.ui.CallActivity$$ViewBinder.CallUnbinder unbinder = createUnbinder(target);
    View view;
    // The hang-up button's id is btn_hungup while its field is btnReject; both names are used as
    // they stand.
    view = finder.findRequiredView(source, R.id.btn_hungup, "field 'btnReject' and method 'viewClick'");
    target.btnReject = finder.castView(view, R.id.btn_hungup, "field 'btnReject'");
    unbinder.hangUpView = view;
    view.setOnClickListener(new CallActivityClickOne(this,target));
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'cancelBtn' and method 'viewClick'");
    target.cancelBtn = finder.castView(view, R.id.tv_cancel, "field 'cancelBtn'");
    unbinder.cancelView = view;
    view.setOnClickListener(new CallActivityClickTwo(this,target));
    target.describ = finder.castView(finder.findRequiredView(source, R.id.tv_line_describ, "field 'describ'"), R.id.tv_line_describ, "field 'describ'");
    view = finder.findRequiredView(source, R.id.btn_earPhone, "field 'btnEarPhone' and method 'viewClick'");
    target.btnEarPhone = finder.castView(view, R.id.btn_earPhone, "field 'btnEarPhone'");
    unbinder.earPhoneView = view;
    view.setOnClickListener(new CallActivityClickThree(this,target));
    target.chronometer = finder.castView(finder.findRequiredView(source, R.id.chronometer, "field 'chronometer'"), R.id.chronometer, "field 'chronometer'");
    // Fields with no handler are bound without being stored in the unbinder, since no listener
    // needs removing.
    target.receiveCall = finder.castView(finder.findRequiredView(source, R.id.receive_call_layout, "field 'receiveCall'"), R.id.receive_call_layout, "field 'receiveCall'");
    view = finder.findRequiredView(source, R.id.iv_calling, "field 'ivCalling' and method 'viewClick'");
    target.ivCalling = finder.castView(view, R.id.iv_calling, "field 'ivCalling'");
    unbinder.callingView = view;
    view.setOnClickListener(new CallActivityClickFour(this,target));
    return unbinder;
  }

  protected CallUnbinder createUnbinder(CallActivity target) {
    return new CallUnbinder(target);
  }

  protected static class CallUnbinder implements Unbinder {
    private CallActivity target;

    View hangUpView;

    View cancelView;

    View earPhoneView;

    View callingView;

    protected CallUnbinder(CallActivity target) {
      this.target = target;
    }

    /**
     * Listeners are removed through the stored views, because the target's fields are set to null
     * alongside them.
     */
    protected void releaseViews(CallActivity target) {
      hangUpView.setOnClickListener(null);
      target.btnReject = null;
      cancelView.setOnClickListener(null);
      target.cancelBtn = null;
      target.describ = null;
      earPhoneView.setOnClickListener(null);
      target.btnEarPhone = null;
      target.chronometer = null;
      target.receiveCall = null;
      callingView.setOnClickListener(null);
      target.ivCalling = null;
    }

    @Override
    public final void unbind() {
      CallActivity target = this.target;
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
