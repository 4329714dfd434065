/*
 * Listens to an ItemSlideHelper's slide animation and clears the helper's animator field when the
 * animation ends or is cancelled. On a normal end, the target view is also cleared if the item
 * finished collapsed; a cancelled animation keeps the target view.
 */
package com.welletra.btn.utils;

import android.animation.Animator;
import android.util.Log;

class SlideAnimatorListener implements Animator.AnimatorListener {
    final ItemSlideHelper helper;

    SlideAnimatorListener(ItemSlideHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.animator = null;
        if (helper.isCollapsed()) {
            helper.targetView = null;
        }
        Log.d("ItemSwipeHelper", "onAnimationEnd");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        helper.animator = null;
        Log.d("ItemSwipeHelper", "onAnimationCancel");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
