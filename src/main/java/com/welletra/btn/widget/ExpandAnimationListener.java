/*
 * Runs when a group's expand animation ends. The adapter's animation state for that group is
 * finished, the adapter is refreshed, and the child view's tag is reset to 0. The list's own
 * expanded state is not changed here.
 */
package com.welletra.btn.widget;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableListView.AnimatedExpandableListAdapter adapter;
    final int position;
    final AnimatedExpandableListView.ExpandableChildView itemView;

    ExpandAnimationListener(AnimatedExpandableListView.AnimatedExpandableListAdapter adapter, int position,
            AnimatedExpandableListView.ExpandableChildView itemView) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.finishGroupAnimation(this.position);
        adapter.notifyDataSetChanged();
        itemView.setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
