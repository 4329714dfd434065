/*
 * setViewPager stores the pager and, if it already has an adapter, builds one dot per page, hooks
 * up the page listener and the data observer, and highlights the current page. createIndicators
 * reads lastPosition to pick each dot's background, so lastPosition must be reset first to start
 * from an unselected row. Nothing happens for a pager without an adapter.
 */
package com.welletra.btn.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welletra.btn.R;
import com.welletra.btn.utils.DensityUtils;

/**
 * A row of dots, one per page of a ViewPager; the dot of the current page is highlighted.
 * CirclePageListener follows the page and CircleDataSetObserver the page count.
 */
public class CircleIndicator extends LinearLayout {
    ViewPager viewPager;
    int lastPosition = -1;
    Animator animatorIn = ObjectAnimator.ofFloat(null, "alpha", 0.5f, 1f);
    Animator animatorOut = ObjectAnimator.ofFloat(null, "alpha", 1f, 0.5f);
    int indicatorBackgroundResId = R.drawable.dot_selected;
    int indicatorUnselectedBackgroundResId = R.drawable.dot_unselected;
    private final CirclePageListener pageListener = new CirclePageListener(this);
    private final CircleDataSetObserver dataSetObserver = new CircleDataSetObserver(this);

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() != null) {
            // -1 matches no page, so all dots start unselected until onPageSelected below marks
            // the current one.
            lastPosition = -1;
            createIndicators();
            // Removing first keeps a repeated call from registering the page listener twice.
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.addOnPageChangeListener(pageListener);
            viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
            pageListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    void createIndicators() {
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        // At density 2, dots are 16px wide with 8px margins on each side, 32px per dot in all.
        int size = DensityUtils.dp2px(getContext(), 8);
        int margin = DensityUtils.dp2px(getContext(), 4);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            // Needs viewPager and its adapter set, and redraws every dot from scratch after
            // removeAllViews.
            dot.setBackgroundResource(i == lastPosition ? indicatorBackgroundResId : indicatorUnselectedBackgroundResId);
            addView(dot, params);
        }
    }
}
