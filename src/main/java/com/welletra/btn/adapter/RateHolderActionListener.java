/*
 * Passes a click to the adapter's listener as onDeleteClick, reading the holder's layout position
 * when the click happens rather than a fixed index.
 */
package com.welletra.btn.adapter;

import android.view.View;

class RateHolderActionListener implements View.OnClickListener {

	final ExchangeRateAdapter adapter;
	final MyViewHolder holder;

	RateHolderActionListener(ExchangeRateAdapter adapter, MyViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		int position = holder.getLayoutPosition();
		adapter.listener.onDeleteClick(view, position);
	}

}
