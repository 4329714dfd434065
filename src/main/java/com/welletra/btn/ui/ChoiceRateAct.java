/*
 * Lists exchange rates from the shared DataFactory.list so the user can check several, filtering
 * the list as the search text changes. The adapter starts with the rates marked by
 * markCheckedRates. Confirming joins the getRateF values of the checked rates with commas and
 * stores the result under "rateTo" in MyApplication's appComponent. It sets RESULT_OK only when at
 * least one rate was checked; back finishes without setting a result.
 */
package com.welletra.btn.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletra.btn.MyApplication;
import com.welletra.btn.R;
import com.welletra.btn.adapter.AddRateAdapter;
import com.welletra.btn.model.DataFactory;
import com.welletra.btn.model.ExchangeRate;
import com.welletra.btn.utils.DensityUtils;
import com.welletra.btn.utils.Logger;
import com.welletra.btn.utils.RecycleViewDivider;
import com.welletra.btn.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChoiceRateAct extends BaseActivity{

    @BindView(R.id.iv_rate_back)
    ImageView ivRateBack;

    @BindView(R.id.confirm_add)
    TextView confirmAdd;
    @BindView(R.id.search_rate)
    EditText searchRateView;
    @BindView(R.id.recycleview_all_rate)
    RecyclerView mRecyclerView;

    private AddRateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_rate);
        setTranslucentStatus(true);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        searchRateView.addTextChangedListener(new EditableWatcher());
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 0.5f), Color.WHITE,
                102));
        // The adapter works over the shared DataFactory.list. The already-checked rates are marked
        // before the adapter is attached.
        adapter = new AddRateAdapter(this, DataFactory.list);
        adapter.markCheckedRates();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    void onTextEdited(Editable s) {
        super.onTextEdited(s);
        if(!TextUtils.isEmpty(s)) {
            // Each edit filters the full DataFactory.list rather than the previous result, and
            // empty text restores the full list.
            adapter.setRates(filterRates(DataFactory.list, s.toString()));
        } else {
            adapter.setRates(DataFactory.list);
        }
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Both rate names and the key are lowercased, and a rate is kept when
     * StringUtils.containsAllChars accepts the key for either name. For example, a key of "Usd" is
     * compared as "usd". A new list is returned, so the source list is left unchanged.
     */
    private List filterRates(List data, String keyForScreen) {
        keyForScreen = keyForScreen.toLowerCase();
        List<ExchangeRate> filteredRates = new ArrayList();
        for (Iterator iterator = data.iterator(); iterator.hasNext();) {
                  ExchangeRate r = (ExchangeRate)iterator.next();
                  String f = r.getRateF().toLowerCase();
                  String c = r.getRateC().toLowerCase();
                  if (StringUtils.containsAllChars(f, keyForScreen) || StringUtils.containsAllChars(c, keyForScreen)) {
                      filteredRates.add(r);
                  }
              }

        return filteredRates;
    }

    @OnClick({R.id.iv_rate_back, R.id.confirm_add})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_rate_back:
                finish();
                break;
            case R.id.confirm_add:
                confirmSelection();
                break;
        }
    }

    /**
     * For example, checked rates with getRateF values "USD" and "EUR" build "USD,EUR,", which is
     * trimmed to "USD,EUR". With nothing checked, the builder stays null, no result is set, and
     * the activity just finishes.
     */
    private void confirmSelection() {
        List<ExchangeRate> checkedRates = adapter.getCheckedRates();
        StringBuilder stringBuilder = null;
        if (adapter.getCheckedRates().size() > 0){
            stringBuilder = new StringBuilder();
            for (ExchangeRate r : checkedRates){
                stringBuilder.append(r.getRateF()).append(",");
            }
        }
        if (stringBuilder != null) {
            // Drop the trailing comma
            String rates = stringBuilder.substring(0, stringBuilder.length() - 1);
            Logger.log("Choice:", "====== === ===== ======= ===== =======" + rates);
            // The joined text can still be empty: a single checked rate whose getRateF is ""
            // builds ",", which trims to "". Nothing is stored in that case, but RESULT_OK is
            // still set.
            if (rates.length() > 0){
                MyApplication.getInstance().appComponent.put("rateTo", rates);
            }
            setResult(Activity.RESULT_OK);
        }
        finish();
    }
}
