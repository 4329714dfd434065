/*
 * Forwards a click to the adapter's listener as onCityClick, passing the position fixed when this
 * listener was built.
 */
package com.welletra.btn.adapter;

import android.view.View;

class CityClickListener implements View.OnClickListener {

	final ChangeCityAdapter adapter;
	final int position;

	CityClickListener(ChangeCityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onCityClick(position);
	}

}
