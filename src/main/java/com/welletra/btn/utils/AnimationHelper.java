/*
 * Drives the app's looping view animations from one shared instance. startAnimations builds a slow
 * rotation and a scale pulse on its first call and points them at new views on later calls.
 * stopAnimations cancels both and keeps them for the next start. startSpin and startOvershoot
 * create a new rotation animator on every call and keep only the latest one in a field. stopSpin
 * and stopOvershoot end that animator and drop it only while it is still running.
 */
package com.welletra.btn.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

public class AnimationHelper {
    /**
     * Created eagerly when the class loads, so every caller shares the same animator fields.
     */
    private static AnimationHelper instance = new AnimationHelper();
    private ObjectAnimator spinAnimator;
    private ObjectAnimator overshootAnimator;
    private ObjectAnimator slowRotateAnimator;
    private AnimatorSet pulseSet;

    private AnimationHelper() {

    }

    public static AnimationHelper getInstance() {
        return instance;
    }

    /**
     * The rotate and pulse animators are built only on the first call; each call moves them to
     * the views passed, so a recreated screen animates its own views.
     */
    public void startAnimations(View animation, View avater) {
        final ObjectAnimator scaleXAnimator;
        final ObjectAnimator scaleYAnimator;
        LinearInterpolator linearInterpolator = null;
        // A full turn takes 7000 ms with a linear interpolator, so the speed stays even as each
        // repeat jumps from 360 back to 0.
        if (slowRotateAnimator == null) {
            slowRotateAnimator = ObjectAnimator.ofFloat(animation, "rotation", 0f, 360f);
            slowRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            linearInterpolator = new LinearInterpolator();
            slowRotateAnimator.setInterpolator(linearInterpolator);
            slowRotateAnimator.setDuration(7000l);

        }

        slowRotateAnimator.setTarget(animation);
        slowRotateAnimator.start();
        if (pulseSet == null) {
            // Both axes scale from 1.0 to 1.1 and back in REVERSE mode. With the set's 1000 ms
            // duration, one grow-and-shrink cycle lasts 2000 ms, and the set waits 500 ms before
            // it first starts.
            scaleXAnimator = ObjectAnimator.ofFloat(avater, "scaleX", 1.0f, 1.1f);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator = ObjectAnimator.ofFloat(avater, "scaleY", 1.0f, 1.1f);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pulseSet = new AnimatorSet();
            pulseSet.setDuration(1000l);
            pulseSet.setStartDelay(500l);
            pulseSet.setInterpolator(linearInterpolator);
            pulseSet.playTogether(scaleXAnimator, scaleYAnimator);
        }
        // Setting the set's target moves both scale animators onto the avatar view passed in.
        pulseSet.setTarget(avater);
        pulseSet.start();
    }

    public void startSpin(ImageView imageView) {
        // Each call replaces the field with a new animator. One turn takes 3000 ms and repeats
        // until stopSpin.
        spinAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        final LinearInterpolator linearInterpolator = new LinearInterpolator();
        spinAnimator.setInterpolator(linearInterpolator);
        spinAnimator.setDuration(3000l);
        spinAnimator.start();
    }

    public void stopAnimations() {
        if (slowRotateAnimator != null) {
            // cancel leaves the animators in their fields, so the next startAnimations reuses them
            // instead of building new ones.
            slowRotateAnimator.cancel();
        }
        if (pulseSet != null) {
            pulseSet.cancel();
        }
    }

    public void startOvershoot(ImageView imageView) {
         // The keyframes 0, 45 and 0 make each pass swing out and back, so a reversed repeat
         // follows the same path.
         overshootAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 45, 0.0f);
        overshootAnimator.setRepeatCount(ValueAnimator.INFINITE);
        overshootAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // 动画时长
        overshootAnimator.setDuration(1000l);
        // 动画回弹效果
        overshootAnimator.setInterpolator(new OvershootInterpolator());
        // 开始动画
        overshootAnimator.start();
    }

    public void stopSpin() {
        // Only a running animator is ended and cleared. A stopped one stays in the field until the
        // next startSpin replaces it.
        if (spinAnimator != null && spinAnimator.isRunning()) {
            spinAnimator.end();
            spinAnimator = null;
        }
    }
    public void stopOvershoot() {
        // As in stopSpin, the field is cleared only when the animator was still running.
        if (overshootAnimator != null && overshootAnimator.isRunning()) {
            overshootAnimator.end();
            overshootAnimator = null;
        }
    }
}
