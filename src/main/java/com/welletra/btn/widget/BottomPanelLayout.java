/*
 * A LinearLayout panel that a vertical swipe moves down or back up. onInterceptTouchEvent takes
 * the gesture from children once the finger passes the touch slop, and onTouchEvent compares the
 * release point with the start point. A drop of more than 100 px expands the panel and a rise of
 * more than 100 px collapses it. Each move swaps the arrow image on the first child and notifies
 * the listener, so setListener must be called before any swipe completes.
 */
package com.welletra.btn.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welletra.btn.R;
import com.welletra.btn.utils.DensityUtils;

public class BottomPanelLayout extends LinearLayout {
    float touchStartY;

    PanelStateListener listener;

    public BottomPanelLayout(Context context) {
        super(context);
    }

    public BottomPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Slides the panel 116dp below its laid-out position over 400 ms. The first child must be an
     * ImageView, because it is cast here.
     */
    private void expand() {
        touchStartY = 0;
        ObjectAnimator.ofFloat(this, "translationY", DensityUtils.dp2px(getContext(),116)).setDuration(400).start();
        ((ImageView) (getChildAt(0))).setImageResource(R.drawable.arrow_up);
        listener.onExpanded();
    }

    private void collapse() {
        touchStartY = 0;
        // A translation of 0 returns the panel to its layout position.
        ObjectAnimator.ofFloat(this, "translationY", 0).setDuration(400).start();
        ((ImageView) (getChildAt(0))).setImageResource(R.drawable.arrow_down);
        listener.onCollapsed();
    }

    public void setListener(PanelStateListener listener) {
        this.listener = listener;
    }

    /**
     * The down point kept only for the slop test, because onTouchEvent may overwrite touchStartY.
     */
    private float interceptStartY;
    private boolean intercepting;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptStartY = ev.getY();
                // Also the start of a swipe that a child takes first and this panel takes over.
                touchStartY = ev.getY();
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float v = Math.abs(interceptStartY - ev.getY());
                // Uses absolute distance, so moving either way past the slop takes the gesture.
                // For example, with an 8 px slop a 5 px move leaves the events with the child.
                if (v < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    intercepting = false;
                } else {
                    intercepting = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
        }
        return intercepting;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                // Returning true claims the gesture, so MOVE and UP reach this view when no child
                // consumed DOWN.
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // The threshold is raw pixels, not dp. A press at 50 and release at 180 gives 130
                // and expands the panel, while 60 to 120 stays within ±100 and does nothing.
                if (event.getY() - touchStartY > 100) {
                    expand();
                } else if (event.getY() - touchStartY < -100) {
                    collapse();
                }
                break;

        }
        return super.onTouchEvent(event);
    }

    public interface PanelStateListener {
        void onExpanded();

        void onCollapsed();
    }
}
