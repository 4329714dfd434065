/*
 * On click, switches the indicator's ViewPager to the tab's stored index, and the pager's listener
 * then highlights that tab. Needs pager to have been set by setupWithPager.
 */
package com.welletra.btn.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final ViewPagerIndicator indicator;
    final int position;

    TabClickListener(ViewPagerIndicator indicator, int position) {
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.indicator.pager.setCurrentItem(position);
    }
}
