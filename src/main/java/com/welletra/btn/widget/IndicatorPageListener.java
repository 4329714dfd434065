/*
 * Drives ViewPagerIndicator from its ViewPager. Scrolling moves the tab strip and selection
 * re-colours the tabs. Each callback is then forwarded to the indicator's pageListener when one is
 * set.
 */
package com.welletra.btn.widget;

import android.support.v4.view.ViewPager;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final ViewPagerIndicator indicator;

    IndicatorPageListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator.pageListener != null) {
            indicator.pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The strip is scrolled before the forwarded callback runs.
        indicator.updateScrollPosition(position, positionOffset);
        //监听模拟页卡的监听
        if (indicator.pageListener != null) {
            indicator.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // 设置所有View Tab的颜色无焦点
        indicator.resetTabColors();
        // Resetting all tabs first leaves only the newly selected tab highlighted.
        indicator.highlightTab(position);
        if (indicator.pageListener != null) {
            indicator.pageListener.onPageSelected(position);
        }
    }

}
