/*
 * Looks up each required view of an ExchangeRateAct by resource id and stores it, cast to its
 * type, in the matching activity field. The back, add and exchange buttons also get a click
 * listener. bind returns an ExchangeRateUnbinder that keeps those three clickable views, so that
 * unbind can later detach their listeners and null every field set here. A binding can be unbound
 * once only.
 */
package com.welletra.btn.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welletra.btn.R;

public class ExchangeRateAct$$ViewBinder implements ViewBinder<ExchangeRateAct> {
  @Override
  public Unbinder bind(Finder finder, final ExchangeRateAct target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    ExchangeRateUnbinder unbinder = createUnbinder(target);
    View view;
    // The found view is held in a local and reused, because the same view feeds the field, the
    // unbinder record and the listener. The description string names the field and method for the
    // finder's error report if the id is absent.
    view = finder.findRequiredView(source, R.id.iv_rate_back, "field 'ivRateBack' and method 'onClick'");
    target.ivRateBack = finder.castView(view, R.id.iv_rate_back, "field 'ivRateBack'");
    unbinder.backView = view;
    // Each listener object is constructed with both this binder and the target activity.
    view.setOnClickListener(new ExchangeRateClickOne(this,target));
    view = finder.findRequiredView(source, R.id.iv_rate_add, "field 'ivRateAdd' and method 'onClick'");
    target.ivRateAdd = finder.castView(view, R.id.iv_rate_add, "field 'ivRateAdd'");
    unbinder.addView = view;
    view.setOnClickListener(new ExchangeRateClickTwo(this,target));
    target.ivCurrentCurrency = finder.castView(finder.findRequiredView(source, R.id.iv_current_currency, "field 'ivCurrentCurrency'"), R.id.iv_current_currency, "field 'ivCurrentCurrency'");
    target.tvCurrentCurrencyF = finder.castView(finder.findRequiredView(source, R.id.tv_current_currency_f, "field 'tvCurrentCurrencyF'"), R.id.tv_current_currency_f, "field 'tvCurrentCurrencyF'");
    target.tvCurrentCurrencyC = finder.castView(finder.findRequiredView(source, R.id.tv_current_currency_c, "field 'tvCurrentCurrencyC'"), R.id.tv_current_currency_c, "field 'tvCurrentCurrencyC'");
    target.inputExchange = finder.castView(finder.findRequiredView(source, R.id.input_exchange, "field 'inputExchange'"), R.id.input_exchange, "field 'inputExchange'");
    view = finder.findRequiredView(source, R.id.iv_exchange, "field 'ivExchange' and method 'onClick'");
    target.ivExchange = finder.castView(view, R.id.iv_exchange, "field 'ivExchange'");
    unbinder.exchangeView = view;
    view.setOnClickListener(new ExchangeRateClickThree(this,target));
    // Only the ViewStub is bound here; its layout is inflated later by the activity, and only when
    // needed.
    target.cover_stub = finder.castView(finder.findRequiredView(source, R.id.cover_stub, "field 'cover_stub'"), R.id.cover_stub, "field 'cover_stub'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycleview, "field 'mRecyclerView'"), R.id.recycleview, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Protected and overridable, so a subclass binder can supply its own unbinder type.
   */
  protected ExchangeRateUnbinder createUnbinder(ExchangeRateAct target) {
    return new ExchangeRateUnbinder(target);
  }

  /**
   * Holds the target until unbinding, plus the three views that carry listeners. Those views must
   * be kept here because the target's fields are nulled during unbinding and can no longer reach
   * them.
   */
  protected static class ExchangeRateUnbinder implements Unbinder {
    private ExchangeRateAct target;

    View backView;
    View addView;
    View exchangeView;

    protected ExchangeRateUnbinder(ExchangeRateAct target) {
      this.target = target;
    }

    /**
     * Each listener removal is paired with nulling its field; views that never got a listener are
     * only nulled.
     */
    protected void unbindViews(ExchangeRateAct target) {
      backView.setOnClickListener(null);
      target.ivRateBack = null;
      addView.setOnClickListener(null);
      target.ivRateAdd = null;
      target.ivCurrentCurrency = null;
      target.tvCurrentCurrencyF = null;
      target.tvCurrentCurrencyC = null;
      target.inputExchange = null;
      exchangeView.setOnClickListener(null);
      target.ivExchange = null;
      target.cover_stub = null;
      target.mRecyclerView = null;
    }

    @Override
    public final void unbind() {
      // A null target doubles as the already-unbound flag, so a second call throws instead of
      // touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
