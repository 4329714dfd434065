/*
 * Holds the views of one target currency row and wires its two click targets when the holder is
 * made. The listeners receive the adapter and the holder itself, not a position, because a holder
 * is created once and then rebound to many rows.
 */
package com.welletra.btn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletra.btn.R;

/**
 * One target currency row: a tap on the row makes it the base, its delete control removes it.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    ImageView flag;
    TextView code;
    TextView name;
    TextView total;

    MyViewHolder(ExchangeRateAdapter adapter, View itemView) {
        super(itemView);
        flag = (ImageView) itemView.findViewById(R.id.rate_flag);
        code = (TextView) itemView.findViewById(R.id.rate_code);
        name = (TextView) itemView.findViewById(R.id.rate_name);
        total = (TextView) itemView.findViewById(R.id.rate_total);
        itemView.setOnClickListener(new RateHolderClickListener(adapter, this));
        itemView.findViewById(R.id.rate_delete).setOnClickListener(new RateHolderActionListener(adapter, this));
    }
}
