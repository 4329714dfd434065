/*
 * Animates CircleIndicator's children on page selection. The previously selected child gets the
 * unselected background and animatorOut, and the new one gets the selected background and
 * animatorIn. lastPosition then records the new index for the next call.
 */
package com.welletra.btn.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

class CirclePageListener implements ViewPager.OnPageChangeListener {
	final CircleIndicator indicator;

	CirclePageListener(CircleIndicator indicator) {
		super();
		this.indicator = indicator;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (indicator.viewPager.getAdapter() == null || indicator.viewPager.getAdapter().getCount() <= 0) {
			return;
		}
		// An animation still running is ended and cancelled, so each animator can be retargeted
		// and started again from a settled state.
		if (indicator.animatorOut.isRunning()) {
			indicator.animatorOut.end();
			indicator.animatorOut.cancel();
		}
		if (indicator.animatorIn.isRunning()) {
			indicator.animatorIn.end();
			indicator.animatorIn.cancel();
		}

		// -1 means no child was selected before, so nothing is animated out.
		if (indicator.lastPosition >= 0) {
			View currentIndicator = indicator.getChildAt(indicator.lastPosition);
			if (currentIndicator != null) {
				currentIndicator.setBackgroundResource(indicator.indicatorUnselectedBackgroundResId);
				indicator.animatorOut.setTarget(currentIndicator);
				indicator.animatorOut.start();
			}
		}

		View selectedIndicator = indicator.getChildAt(position);
		if (selectedIndicator != null) {
			selectedIndicator.setBackgroundResource(indicator.indicatorBackgroundResId);
			indicator.animatorIn.setTarget(selectedIndicator);
			indicator.animatorIn.start();
		}
		indicator.lastPosition = position;
	}
}
