/*
 * Adds a rubber-band pull to a ScrollView: at the top or bottom scroll limit, finger movement
 * shifts the first child by a quarter of the distance, and lifting the finger lays it back with a
 * short slide. onTouchEvent passes each event to handleTouchMove before normal scrolling.
 * originalBounds holds the resting position and, while non-empty, marks a pull in progress.
 */
package com.welletra.btn.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BoundScrollView extends ScrollView {
    private View content;
    private float lastY;
    private Rect originalBounds;

    public BoundScrollView(Context context) {
        super(context);
        this.originalBounds = new Rect();
    }

    public BoundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.originalBounds = new Rect();
    }

    public void restorePosition() {
        TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, this.content.getTop(), this.originalBounds.top);
        anim.setDuration(200L);
        this.content.startAnimation(anim);
        this.content.layout(this.originalBounds.left, this.originalBounds.top, this.originalBounds.right, this.originalBounds.bottom);
        // Emptying the bounds ends the pull, so the next drag at a boundary captures fresh bounds.
        this.originalBounds.setEmpty();
    }

    public void handleTouchMove(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastY = ev.getY();
                return;
            case MotionEvent.ACTION_UP:
                if (this.isPulledDown()) {
                    this.restorePosition();
                }
                return;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // The difference is cast to int before dividing, so a 10-pixel drag down gives d =
                // -2 and shifts the content 2 pixels down; moves under 4 pixels give 0.
                int d = (int) (this.lastY - y) / 4;
                this.lastY = y;
                if (!this.isAtScrollBoundary()) {
                    return;
                } else if (this.originalBounds.isEmpty()) {
                    this.originalBounds.set(this.content.getLeft(), this.content.getTop(), this.content.getRight(), this.content.getBottom());
                    return;
                } else {
                    int top = this.content.getTop() - d;
                    int bottom = this.content.getBottom() - d;
                    int right = this.content.getRight();
                    int left = this.content.getLeft();
                    this.content.layout(left, top, right, bottom);
                    return;
                }
            default:
        }
    }

    public boolean isPulledDown() {
        return !originalBounds.isEmpty();
    }

    public boolean isAtScrollBoundary() {
        int scrollRange = this.content.getMeasuredHeight() - this.getHeight();
        int scrollPos = this.getScrollY();
        // With 1500 pixels of content in a 1000-pixel view the range is 500, so positions 0 and
        // 500 count. Content shorter than the view gives a negative range, and position 0 still
        // counts.
        return scrollPos == 0 || scrollPos == scrollRange;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (this.getChildCount() > 0) {
            // content is set only here, from the first child at inflation; a view built in code
            // leaves it null, and touches then go straight to the ScrollView.
            this.content = this.getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        if (this.content == null) {
            result = super.onTouchEvent(ev);
        } else {
            this.handleTouchMove(ev);
            result = super.onTouchEvent(ev);
        }
        return result;
    }
}
