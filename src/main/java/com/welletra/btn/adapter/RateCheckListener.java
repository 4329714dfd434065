/*
 * Flips the isChecked flag of the ExchangeRate at a fixed position in the adapter's rates list on
 * each click, without telling the adapter to redraw.
 */
package com.welletra.btn.adapter;

import android.view.View;

import com.welletra.btn.model.ExchangeRate;

class RateCheckListener implements View.OnClickListener {

	final AddRateAdapter adapter;
	final int position;

	RateCheckListener(AddRateAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		((ExchangeRate) adapter.rates.get(position)).isChecked = !((ExchangeRate) adapter.rates.get(position)).isChecked;
	}

}
