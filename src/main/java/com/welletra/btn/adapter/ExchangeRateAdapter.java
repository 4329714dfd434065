/*
 * Holds the converter's currencies. addRate appends, multiplyTotals fills each target's converted
 * amount, and the list shows every currency except the first. multiplyTotals and keepFirstRate do
 * not notify the list, so the caller must follow them with refresh or another notifying call. Row
 * clicks reach the activity through ItemClickListener.
 */
package com.welletra.btn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletra.btn.R;
import com.welletra.btn.model.ExchangeRate;
import com.welletra.btn.ui.ExchangeRateAct;
import com.welletra.btn.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Index 0 of the list is the base currency, which the screen shows above the list; row p shows
 * list index p + 1.
 */
public class ExchangeRateAdapter extends RecyclerView.Adapter<MyViewHolder> {

    public interface ItemClickListener {
        void onDeleteClick(View view, int position);

        void onContentClick(View view, int position);
    }

    ItemClickListener listener;
    private final Context context;
    private final List<ExchangeRate> rates = new ArrayList<>();

    public ExchangeRateAdapter(ExchangeRateAct activity) {
        this.context = activity;
        this.listener = activity;
    }

    public void addRate(ExchangeRate rate) {
        rates.add(rate);
    }

    public List<ExchangeRate> getRates() {
        return rates;
    }

    /**
     * Drops every target and keeps the base.
     */
    public void keepFirstRate() {
        while (rates.size() > 1) {
            rates.remove(rates.size() - 1);
        }
    }

    /**
     * Each target's total becomes amount x its rate.
     */
    public void multiplyTotals(int amount) {
        for (int i = 1; i < rates.size(); i++) {
            ExchangeRate rate = rates.get(i);
            // Locale.US keeps a dot as the decimal separator; rate 7.1 and amount 3 give "21.30".
            rate.setTotal(String.format(Locale.US, "%.2f", rate.getRate() * amount));
        }
    }

    public void resetTotals() {
        for (int i = 1; i < rates.size(); i++) {
            rates.get(i).setTotal("0");
        }
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void removeRate(int position) {
        // Row p maps to list index p + 1, so removing row 0 drops the first target and keeps the
        // base.
        rates.remove(position + 1);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_rate, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ExchangeRate rate = rates.get(position + 1);
        // "TRY" uses the drawable "try1", since a resource cannot be named after the Java keyword
        // try. Other codes go through StringUtils.toCurrencyCode to name the drawable.
        String flag = "TRY".equals(rate.getRateF()) ? "try1" : StringUtils.toCurrencyCode(rate.getRateF());
        holder.flag.setImageResource(context.getResources().getIdentifier(flag, "drawable", context.getPackageName()));
        holder.code.setText(rate.getRateF());
        holder.name.setText(rate.getRateC());
        holder.total.setText(rate.getTotal());
    }

    @Override
    public int getItemCount() {
        // The max guards an empty list, which would otherwise give -1.
        return Math.max(0, rates.size() - 1);
    }
}
