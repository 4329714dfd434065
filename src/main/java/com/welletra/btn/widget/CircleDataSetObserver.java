/*
 * Reacts to ViewPager adapter changes for CircleIndicator: when the page count differs from its
 * number of child views, it adjusts lastPosition and then calls createIndicators.
 */
package com.welletra.btn.widget;

import android.database.DataSetObserver;

class CircleDataSetObserver extends DataSetObserver {
	final CircleIndicator indicator;

	CircleDataSetObserver(CircleIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		if (indicator.viewPager == null) {
			// nothing to do
			return;
		}
		int newCount = indicator.viewPager.getAdapter().getCount();
		int currentCount = indicator.getChildCount();
		if (newCount == currentCount) {
			// nothing to do
			return;
		} else if (indicator.lastPosition < newCount) {
			indicator.lastPosition = indicator.viewPager.getCurrentItem();
		} else {
			// A remembered index at or beyond the new count is cleared, e.g. lastPosition 4 when
			// the adapter now has 3 pages.
			indicator.lastPosition = -1;
		}
		indicator.createIndicators();
	}
}
