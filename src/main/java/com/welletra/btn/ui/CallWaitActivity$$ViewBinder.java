/*
 * Binds the four view fields of CallWaitActivity from its layout and attaches a
 * CallWaitClickListener, built from this binder and the target, to the reject button. bind looks
 * up each required view by id, casts it and stores it on the target. It returns an unbinder that
 * later detaches the listener and nulls those fields.
 */
package com.welletra.btn.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;
import com.welletra.btn.widget.MyButton;
import com.welletra.btn.widget.RippleBackground;

public class CallWaitActivity$$ViewBinder implements ViewBinder<CallWaitActivity> {
  @Override
  public Unbinder bind(Finder finder, CallWaitActivity target, Object source) {
    CallWaitUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'viewClick'");
    target.btnReject = finder.castView(view, R.id.btn_reject, "field 'btnReject'");
    // The reject view is kept on the unbinder so its listener can still be removed after
    // target.btnReject has been nulled.
    unbinder.rejectView = view;
    view.setOnClickListener(new CallWaitClickListener(this, target));
    target.rotateBar = finder.castView(finder.findRequiredView(source, R.id.rotate_bar, "field 'rotateBar'"), R.id.rotate_bar, "field 'rotateBar'");
    target.timeOut = finder.castView(finder.findRequiredView(source, R.id.time_out, "field 'timeOut'"), R.id.time_out, "field 'timeOut'");
    target.rippleBackground = finder.castView(finder.findRequiredView(source, R.id.ripple_background, "field 'rippleBackground'"), R.id.ripple_background, "field 'rippleBackground'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own CallWaitUnbinder subclass.
   */
  protected CallWaitUnbinder createUnbinder(CallWaitActivity target) {
    return new CallWaitUnbinder(target);
  }

  protected static class CallWaitUnbinder implements Unbinder {
    private CallWaitActivity target;

    View rejectView;

    protected CallWaitUnbinder(CallWaitActivity target) {
      this.target = target;
    }

    protected void clearBindings(CallWaitActivity target) {
      rejectView.setOnClickListener(null);
      target.btnReject = null;
      target.rotateBar = null;
      target.timeOut = null;
      target.rippleBackground = null;
    }

    @Override
    public final void unbind() {
      // unbind works once; target is nulled after the first call, so a second call throws instead
      // of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }
  }
}
