/*
 * Completes a group collapse once its animation ends. The adapter's animation state for the group
 * is finished, the list collapses the group, and the adapter is refreshed. The group's stored
 * height and the child view's tag are then reset to -1 and 0.
 */
package com.welletra.btn.widget;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

class CollapseAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableListView.AnimatedExpandableListAdapter adapter;
    final int position;
    final ExpandableListView listView;
    final AnimatedExpandableListView.GroupInfo groupInfo;
    final AnimatedExpandableListView.ExpandableChildView itemView;

    CollapseAnimationListener(AnimatedExpandableListView.AnimatedExpandableListAdapter adapter, int position, ExpandableListView listView,
            AnimatedExpandableListView.GroupInfo groupInfo, AnimatedExpandableListView.ExpandableChildView itemView) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.listView = listView;
        this.groupInfo = groupInfo;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only this listener calls collapseGroup; the expand counterpart leaves the list's group
        // state alone, so here the list collapses the group only after the animation has ended.
        this.adapter.finishGroupAnimation(this.position);
        this.listView.collapseGroup(this.position);
        adapter.notifyDataSetChanged();
        groupInfo.measuredHeight = -1;
        itemView.setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
