/*
 * Connects AssessActivity's fields and handlers to its layout for ButterKnife. bind looks up each
 * required view by id, casts it into the matching target field and attaches click or
 * checked-change listeners. It then loads the two tag string arrays from resources. The unbinder
 * keeps the four views that received listeners, so unbind can detach them and null every bound
 * field; unbind works once and throws if called again.
 */
package com.welletra.btn.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class AssessActivity$$ViewBinder implements ViewBinder<com.welletra.btn.ui.AssessActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.welletra.btn.ui.AssessActivity target, Object source) {
    // The unbinder is created first so that each view with a listener can be recorded in it as the
    // view is bound.
    com.welletra.btn.ui.AssessActivity$$ViewBinder.AssessUnbinder unbinder = createUnbinder(target);
    View view;
    // The description names the field and handler; it is used in the error raised when the layout
    // lacks the view.
    view = finder.findRequiredView(source, R.id.iv_top_back, "field 'ivTopBack' and method 'click'");
    target.ivTopBack = finder.castView(view, R.id.iv_top_back, "field 'ivTopBack'");
    unbinder.ivTopBackView = view;
    view.setOnClickListener(new AssessClickListener(this,target));
    target.tvTopName = finder.castView(finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'"), R.id.tv_top_name, "field 'tvTopName'");
    // The radio buttons get checked-change listeners, which only CompoundButton offers, hence the
    // casts.
    view = finder.findRequiredView(source, R.id.rb_good, "field 'rbGood' and method 'rbtnOnChecked'");
    target.rbGood = finder.castView(view, R.id.rb_good, "field 'rbGood'");
    unbinder.rbGoodView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new AssessCheckedListener(this,target));
    view = finder.findRequiredView(source, R.id.rb_bad, "field 'rbBad' and method 'rbtnOnChecked'");
    target.rbBad = finder.castView(view, R.id.rb_bad, "field 'rbBad'");
    unbinder.rbBadView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new AssessCheckedListenerTwo(this,target));
    target.cbParent = finder.castView(finder.findRequiredView(source, R.id.cb_parent, "field 'cbParent'"), R.id.cb_parent, "field 'cbParent'");
    target.etAssessContent = finder.castView(finder.findRequiredView(source, R.id.et_assess_content, "field 'etAssessContent'"), R.id.et_assess_content, "field 'etAssessContent'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new AssessViewClickListener(this,target));
    // The string arrays come from the source's context resources, so goodDatas and badDatas are
    // filled before the activity's first showTags.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.goodDatas = res.getStringArray(R.array.assess_good);
    target.badDatas = res.getStringArray(R.array.assess_bad);
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can supply its own unbinder.
   */
  protected AssessUnbinder createUnbinder(AssessActivity target) {
    return new AssessUnbinder(target);
  }

  protected static class AssessUnbinder implements Unbinder {
    private AssessActivity target;

    View ivTopBackView;

    View rbGoodView;

    View rbBadView;

    View btnSubmitView;

    protected AssessUnbinder(AssessActivity target) {
      this.target = target;
    }

    /**
     * Listeners are cleared through the stored views rather than the target's fields, because this
     * method nulls those fields.
     */
    protected void releaseViews(AssessActivity target) {
      ivTopBackView.setOnClickListener(null);
      target.ivTopBack = null;
      target.tvTopName = null;
      ((CompoundButton) rbGoodView).setOnCheckedChangeListener(null);
      target.rbGood = null;
      ((CompoundButton) rbBadView).setOnCheckedChangeListener(null);
      target.rbBad = null;
      target.cbParent = null;
      target.etAssessContent = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }

    @Override
    public final void unbind() {
      com.welletra.btn.ui.AssessActivity target = this.target;
      // A null target marks the bindings as already released, so a second unbind throws instead of
      // touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
