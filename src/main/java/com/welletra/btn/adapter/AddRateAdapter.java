/*
 * Backs the currency picker. markCheckedRates loads the saved selection from the "rateTo" entry of
 * the store, setRates swaps the visible list for search results, and getCheckedRates reads the
 * selection back. The check flags sit on the ExchangeRate objects, and both marking and reading
 * walk allRates, so a currency checked while a filtered list is shown still counts.
 */
package com.welletra.btn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welletra.btn.MyApplication;
import com.welletra.btn.R;
import com.welletra.btn.model.ExchangeRate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All currencies with a check box each; rates is the list shown now (all or a search's result),
 * the check marks live on the shared ExchangeRate objects.
 */
public class AddRateAdapter extends RecyclerView.Adapter<AddRateAdapter.RateHolder> {
    private final Context context;
    /**
     * The full list, fixed at construction; rates starts as this same list.
     */
    private final List allRates;
    List rates;

    public AddRateAdapter(Context context, List rates) {
        this.context = context;
        this.allRates = rates;
        this.rates = rates;
    }

    /**
     * Checks exactly the currencies stored under "rateTo".
     */
    public void markCheckedRates() {
        String rateTo = MyApplication.getInstance().cache.getString("rateTo");
        // For "USD,EUR" the codes are those two; null or empty leaves every currency unchecked.
        // Codes are matched exactly, so spaces around the commas keep a currency from matching.
        List<String> codes = TextUtils.isEmpty(rateTo) ? new ArrayList<String>() : Arrays.asList(rateTo.split(","));
        for (Object item : allRates) {
            ExchangeRate rate = (ExchangeRate) item;
            rate.isChecked = codes.contains(rate.getRateF());
        }
        // Redraws whichever list is currently shown.
        notifyDataSetChanged();
    }

    public void setRates(List rates) {
        this.rates = rates;
        notifyDataSetChanged();
    }

    public List<ExchangeRate> getCheckedRates() {
        List<ExchangeRate> checked = new ArrayList<>();
        // Walks allRates, not rates, so the result ignores the current search filter.
        for (Object item : allRates) {
            if (((ExchangeRate) item).isChecked) {
                checked.add((ExchangeRate) item);
            }
        }
        return checked;
    }

    @Override
    public RateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RateHolder(LayoutInflater.from(context).inflate(R.layout.item_add_rate, parent, false));
    }

    @Override
    public void onBindViewHolder(RateHolder holder, int position) {
        ExchangeRate rate = (ExchangeRate) rates.get(position);
        holder.code.setText(rate.getRateF());
        holder.name.setText(rate.getRateC());
        holder.check.setChecked(rate.isChecked);
        // The listeners are rebuilt on every bind, so they carry the row's current position in the
        // shown list.
        holder.check.setOnClickListener(new RateCheckListener(this, position));
        holder.itemView.setOnClickListener(new RateCheckNotifyListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return rates == null ? 0 : rates.size();
    }

    static class RateHolder extends RecyclerView.ViewHolder {
        final TextView code;
        final TextView name;
        final CheckBox check;

        RateHolder(View itemView) {
            super(itemView);
            code = (TextView) itemView.findViewById(R.id.rate_code);
            name = (TextView) itemView.findViewById(R.id.rate_name);
            check = (CheckBox) itemView.findViewById(R.id.rate_check);
        }
    }
}
