/*
 * Sends a click to the adapter's listener as onContentClick with the holder's layout position,
 * read at click time so it follows the holder if rows move.
 */
package com.welletra.btn.adapter;

import android.view.View;

/**
 * holder视图点击监听
 */
class RateHolderClickListener implements View.OnClickListener {

	final ExchangeRateAdapter adapter;
	final MyViewHolder holder;

	RateHolderClickListener(ExchangeRateAdapter adapter, MyViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		int position = holder.getLayoutPosition();
		adapter.listener.onContentClick(view, position);
	}

}
