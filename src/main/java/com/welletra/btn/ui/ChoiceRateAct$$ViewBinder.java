/*
 * Binds ChoiceRateAct's back icon, confirm button, search field and rate list from the layout.
 * bind attaches a separate listener class to each of the two clickable views and keeps both views
 * on the unbinder. unbind detaches both listeners and nulls the four fields, and it can run only
 * once.
 */
package com.welletra.btn.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class ChoiceRateAct$$ViewBinder implements ViewBinder<ChoiceRateAct> {
  @Override
  public Unbinder bind(Finder finder, ChoiceRateAct target, Object source) {
    ChoiceRateUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_rate_back, "field 'ivRateBack' and method 'onClick'");
    target.ivRateBack = finder.castView(view, R.id.iv_rate_back, "field 'ivRateBack'");
    // The clickable view is stored on the unbinder so its listener can be removed after
    // target.ivRateBack is nulled.
    unbinder.backView = view;
    view.setOnClickListener(new ChoiceRateClickOne(this, target));
    view = finder.findRequiredView(source, R.id.confirm_add, "field 'confirmAdd' and method 'onClick'");
    target.confirmAdd = finder.castView(view, R.id.confirm_add, "field 'confirmAdd'");
    unbinder.confirmView = view;
    view.setOnClickListener(new ChoiceRateClickTwo(this, target));
    target.searchRateView = finder.castView(finder.findRequiredView(source, R.id.search_rate, "field 'searchRateView'"), R.id.search_rate, "field 'searchRateView'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycleview_all_rate, "field 'mRecyclerView'"), R.id.recycleview_all_rate, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own ChoiceRateUnbinder.
   */
  protected ChoiceRateUnbinder createUnbinder(ChoiceRateAct target) {
    return new ChoiceRateUnbinder(target);
  }

  protected static class ChoiceRateUnbinder implements Unbinder {
    private ChoiceRateAct target;

    View backView;

    View confirmView;

    protected ChoiceRateUnbinder(ChoiceRateAct target) {
      this.target = target;
    }

    protected void clearBindings(ChoiceRateAct target) {
      // Each listener is removed before or alongside nulling the fields, so the views stop
      // referring to the activity.
      backView.setOnClickListener(null);
      target.ivRateBack = null;
      confirmView.setOnClickListener(null);
      target.confirmAdd = null;
      target.searchRateView = null;
      target.mRecyclerView = null;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }
  }
}
