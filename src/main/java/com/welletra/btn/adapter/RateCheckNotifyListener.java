/*
 * Flips isChecked of the ExchangeRate at the position captured at construction, then calls
 * notifyItemChanged so that row is rebound and shows the new state.
 */
package com.welletra.btn.adapter;

import android.view.View;

import com.welletra.btn.model.ExchangeRate;

class RateCheckNotifyListener implements View.OnClickListener {

	final AddRateAdapter adapter;
	final int position;

	RateCheckNotifyListener(AddRateAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		((ExchangeRate) adapter.rates.get(position)).isChecked = !((ExchangeRate) adapter.rates.get(position)).isChecked;
		adapter.notifyItemChanged(position);
	}

}
