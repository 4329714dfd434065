/*
 * Draws a pulsing ripple effect inside a RelativeLayout. When built from XML attributes,
 * readAttributes creates a number of RippleView children that share one LayoutParams and one
 * Paint. Each child gets three endlessly repeating animators for scale X, scale Y and fade, with
 * staggered start delays, all collected in one AnimatorSet. startAnimation reveals the ripples and
 * starts the set, and stopAnimation ends it and drops both the set and the view list. The
 * one-argument constructor skips readAttributes, so such an instance has no ripples to animate.
 */
package com.welletra.btn.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.welletra.btn.R;
import com.welletra.btn.utils.DensityUtils;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {

    /**
     * Base circle radius in pixels, from getDimension.
     */
    private float radius;
    private float strokeWidth;

    /**
     * True between startAnimation and stopAnimation; it guards both against acting twice.
     */
    private boolean running = false;
    private Paint paint;
    private AnimatorSet animatorSet; // 动画集合
    private ArrayList rippleViews = new ArrayList<RippleView>();
    /**
     * One LayoutParams object shared by every ripple, so changing its margins moves all of them
     * together.
     */
    private RelativeLayout.LayoutParams layoutParams;

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // In the layout editor no ripples are built, leaving the view empty.
        if (isInEditMode()) {//是否是IDE开发模式
            return;
        }
        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        // 获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        // The defaults are 3000 ms duration, 5 ripples, scale 3 and type 0.
        int rippleColor = ta.getColor(R.styleable.RippleBackground_rb_color, getResources().getColor(R.color.rippelColor));
        strokeWidth = ta.getDimension(R.styleable.RippleBackground_rb_strokeWidth, getResources().getDimension(R.dimen.rippleStrokeWidth));
        radius = ta.getDimension(R.styleable.RippleBackground_rb_radius, getResources().getDimension(R.dimen.rippleRadius));
        int duration = ta.getInt(R.styleable.RippleBackground_rb_duration, 3000);
        int rippleCount = ta.getInt(R.styleable.RippleBackground_rb_rippleAmount, 5);
        float scale = ta.getFloat(R.styleable.RippleBackground_rb_scale, 3);
        int rippleType = ta.getInt(R.styleable.RippleBackground_rb_type, 0);

        ta.recycle(); //属性回收

        // With the defaults, 3000 / 5 = 600 ms, so ripple i starts at i × 600 ms and the five are
        // spread evenly over one cycle.
        int rippleDelay = duration / rippleCount; //波纹延迟时间

        //初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        if (rippleType == 0) {
            // Filled ripples ignore the stroke attribute, so it adds nothing to the view size or
            // to the drawn radius.
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        paint.setColor(rippleColor);

        //初始化波纹布局
        layoutParams = new LayoutParams((int) (2 * (radius + strokeWidth)), (int) (2 * (radius + strokeWidth)));
        // Each ripple is a square sized to hold the circle plus its stroke (radius 64 px with
        // stroke 4 px gives 136 px), horizontally centered, with a top margin from
        // DensityUtils.dp2px(100).
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 100);
        animatorSet = new AnimatorSet(); //初始化动画集合
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        ArrayList<Animator> animatorList = new ArrayList<Animator>();

        for (int i = 0; i < rippleCount; i++) {
            RippleView rippleView = new RippleView(getContext());
            addView(rippleView, layoutParams);
            rippleViews.add(rippleView);

            // Each ripple grows from normal size to scale times larger while fading from opaque to
            // transparent, over one duration.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // The start delay offsets only the first cycle; RESTART repeats then follow each other
            // directly, so the stagger between ripples persists.
            scaleXAnimator.setStartDelay(i * rippleDelay);
            scaleXAnimator.setDuration(duration);
            animatorList.add(scaleXAnimator);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * rippleDelay);
            scaleYAnimator.setDuration(duration);
            animatorList.add(scaleYAnimator);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * rippleDelay);
            alphaAnimator.setDuration(duration);
            animatorList.add(alphaAnimator);
        }

        animatorSet.playTogether(animatorList);

    }

    /**
     * Ripples stay invisible until this shows them. Calling it again while running, or when there
     * are no ripples (built without attributes, or released by stopAnimation), does nothing.
     */
    public void startAnimation() {
        if (!isRunning() && animatorSet != null) {
            for (Object aRippleViews : rippleViews) {
                ((RippleView) aRippleViews).setVisibility(VISIBLE);
            }
            animatorSet.start();
            running = true;
        }
    }

    public void stopAnimation() {
        // The set and the list are dropped after end(); the RippleView children themselves stay in
        // the layout.
        if (isRunning()) {
            animatorSet.end();
            running = false;
            rippleViews.clear();
            rippleViews = null;
            animatorSet = null;
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * An overload taking two margins, not a LayoutParams. Both values go through
     * DensityUtils.dp2px and reach every ripple through the shared layoutParams. Does nothing when
     * no ripples were built.
     */
    public void setLayoutParams(int px1, int px2) {
        if (layoutParams != null) {
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), px1);
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), px2);
            this.requestLayout();
        }
    }

    /**
     * 波纹的View
     */
    private class RippleView extends View {
        /**
         * Starts invisible; startAnimation makes every ripple visible.
         */
        public RippleView(Context context) {
            super(context);
            this.setVisibility(View.INVISIBLE);
        }

        /**
         * Centers the circle and shrinks its radius by strokeWidth: a 136 px view gives centre
         * (68, 68) and radius 64, so a stroke of 4 stays inside the bounds.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            // 取宽和高的最小值
            int radius = Math.min(getWidth(), getHeight()) / 2;
            // 绘制圆
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }
}
