/*
 * A horizontal strip of tab views linked to a ViewPager. Tabs come from XML children or from
 * setTabs. Each tab gets a fixed width of screen width divided by visibleTabCount and a click
 * listener that selects its page. setupWithPager installs an IndicatorPageListener, which calls
 * updateScrollPosition, resetTabColors and highlightTab and then forwards events to pageListener.
 */
package com.welletra.btn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.btn.R;

import java.util.List;

public class ViewPagerIndicator extends LinearLayout {

    /**
     * Optional; read by IndicatorPageListener, which forwards each pager callback to it after
     * updating the strip.
     */
    PageChangeListener pageListener;
    private int visibleTabCount = 5;
    private List tabTitles;
    public ViewPager pager;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // Negative values fall back to the default of 5.
        visibleTabCount = typedArray.getInt(R.styleable.ViewPagerIndicator_visible_tab_count, 5);
        if (visibleTabCount < 0) {
            visibleTabCount = 5;
        }
        typedArray.recycle();

    }

    private TextView createTab(String title) {
        TextView tabView = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The width is a share of the full screen, not of this view: 1080 px with 5 visible tabs
        // gives 216 px per tab.
        lp.width = getScreenWidth() / visibleTabCount;
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextColor(0x66ffffff);
        tabView.setText(title);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tabView.setLayoutParams(lp);
        return tabView;
    }

    final void resetTabColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof TextView) {
                TextView tabView = (TextView) childAt;
                tabView.setTextColor(0x66ffffff);
            }
        }
    }

    public void bindClickListeners() {
        // Every child gets a listener, whatever its type; setTabs and onFinishInflate call this
        // after their tabs are in place.
        final int childNums = getChildCount();
        for (int i = 0; i < childNums; i++) {
            final int j = i;
            View child = getChildAt(i);
            child.setOnClickListener(new TabClickListener(this, j));
        }
    }

    /**
     * 高亮View
     *
     * @param position
     */
    protected void highlightTab(int position) {
        // An index outside the children yields null, which fails the instanceof check, so nothing
        // changes.
        View childAt = getChildAt(position);
        if (childAt instanceof TextView) {
            TextView tabView = (TextView) childAt;
            tabView.setTextColor(0xffffff99);
        }
    }

    public void updateScrollPosition(int position, float ratio) {
        int screenWidth = getScreenWidth();
        final int n_width = screenWidth / visibleTabCount;
        // Scrolls only while moving forward from position visibleTabCount - 2 onward, and only
        // when there are more tabs than fit and at least two tabs remain past the current one.
        if (ratio > 0 && position >= (visibleTabCount - 2) && getChildCount() > visibleTabCount
                && position < getChildCount() - 2) {
            if (visibleTabCount != 1) { // 如果不是只显示一个的情况
                // With 5 visible tabs of 216 px, position 4 and ratio 0.5: 108 + (4 - 3) × 216 =
                // 324 px.
                this.scrollTo((int) (ratio * n_width) + (position - (visibleTabCount - 2)) * n_width, 0);
            } else { //当只显示一个，卷动数等于position*width+100%的偏移
                this.scrollTo((int) (ratio * n_width) + (position ) * n_width, 0);
            }
        }

        invalidate();
    }

    public void setupWithPager(ViewPager pager, int def) {
        this.pager = pager;
        // Replaces any listener previously set this way on the pager.
        this.pager.setOnPageChangeListener(new IndicatorPageListener(this));
        pager.setCurrentItem(def);
        // Highlighted directly because setCurrentItem fires no selection callback when def is
        // already the current page.
        this.highlightTab(def);
    }

    public void setTabs(List tabs) {
        // A null or empty list leaves the current tabs unchanged; otherwise every child is
        // replaced, and each item must be a String or the cast throws.
        if (tabs != null && tabs.size() > 0) {
            removeAllViews();
            this.tabTitles = tabs;
            for (Object item : tabTitles) {
                addView(createTab((String) item));
            }
            bindClickListeners();
        }
    }


    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    protected void onFinishInflate() {
        Log.e("TAG", "onFinishInflate");
        super.onFinishInflate();

        final int cChild = getChildCount();
        // XML children get weight 0 and the same fixed width as tabs made by setTabs.
        if (cChild == 0)
            return;

        for (int i = 0; i < cChild; i++) {
            View childView = getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            layoutParams.weight = 0;
            layoutParams.width = getScreenWidth() / visibleTabCount;
            childView.setLayoutParams(layoutParams);
        }

        bindClickListeners();

    }

    public void setVisibleTabCount(int count) {
        // Only widths computed afterwards use the new count; existing tabs keep theirs.
        this.visibleTabCount = count;
    }

    /**
     * Mirrors ViewPager's page-change callbacks for code that observes the indicator.
     */
    public interface PageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);

    }
}
