/*
 * Animates opening and closing groups of an expandable list by briefly replacing a group's child
 * rows with one placeholder row whose height changes over time. expandGroupAnimated and
 * collapseGroupAnimated mark the group as animating in the adapter's per-group GroupInfo. While
 * that flag is set, the adapter reports startPosition + 1 children, zero-height placeholders
 * before startPosition, and at startPosition a placeholder that measures and draws the real child
 * views while an ExpandAnimation runs. finishGroupAnimation clears the flag. setAdapter links list
 * and adapter and must run before either animated call.
 */
package com.welletra.btn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class AnimatedExpandableListView extends ExpandableListView {
    private static final String TAG = AnimatedExpandableListAdapter.class.getSimpleName();

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getAnimationDuration() {
        return 300;
    }

    /**
     * Every path ends in expandGroup; the branches only decide whether the adapter is put into its
     * animating state first.
     */
    @SuppressLint({"NewApi"})
    public boolean expandGroupAnimated(int groupPosition) {
        boolean isLastGroup = groupPosition == this.adapter.getGroupCount() - 1;
        int versionCode = Build.VERSION.SDK_INT;
        boolean result;
        // The last group uses the platform's animated expandGroup overload, available from API
        // level 14, instead of the placeholder animation.
        if (isLastGroup && versionCode >= 14) {
            result = this.expandGroup(groupPosition, true);
        } else {
            long packedPosition = getPackedPositionForGroup(groupPosition);
            int flatPosition = getFlatListPosition(packedPosition);
            boolean isInView;
            if (flatPosition != -1) {
                int firstVisiblePosition = getFirstVisiblePosition();
                int relativePosition = flatPosition - firstVisiblePosition;
                // The group skips the animation only when its header row is on screen and its
                // bottom reaches the list's bottom edge. A header below the visible rows, or one
                // with no flat position, is still animated.
                if (relativePosition < getChildCount() && getChildAt(relativePosition).getBottom() >= getBottom()) {
                    isInView = false;
                } else {
                    isInView = true;
                }
            } else {
                isInView = true;
            }
            if (isInView) {
                // startPosition 0 makes the placeholder cover the whole group, so the adapter
                // reports a single child row for it while the flag is set.
                this.adapter.setExpandingState(groupPosition, 0);
                result = this.expandGroup(groupPosition);
            } else {
                // Resetting the stored height to -1 makes a later animated collapse measure the
                // children again instead of reusing an old height.
                this.adapter.resetGroupHeight(groupPosition);
                result = this.expandGroup(groupPosition);
            }
        }
        return result;
    }

    public boolean collapseGroupAnimated(int groupPosition) {
        // Groups scrolled out of view or reaching past the bottom collapse without animation
        boolean collapseDirectly;
        long packedPosition = getPackedPositionForGroup(groupPosition);
        int flatPosition = getFlatListPosition(packedPosition);
        if (flatPosition != -1) {
            int firstVisiblePosition = getFirstVisiblePosition();
            int relativePosition = flatPosition - firstVisiblePosition;
            // Unlike expandGroupAnimated, a header scrolled above the first visible row also
            // collapses directly, while a group with no flat position is animated.
            if (relativePosition >= 0 && relativePosition < getChildCount()) {
                if (getChildAt(relativePosition).getBottom() >= getBottom()) {
                    collapseDirectly = true;
                } else {
                    collapseDirectly = false;
                }
            } else {
                collapseDirectly = true;
            }
        } else {
            collapseDirectly = false;
        }
        boolean result;
        if (collapseDirectly) {
            result = this.collapseGroup(groupPosition);
        } else {
            // If the first visible row is a child of this group, the collapse starts from that
            // child, skipping rows already scrolled off. For example, with child 3 at the top,
            // startPosition is 3: children 0 to 2 become zero-height and the placeholder draws
            // children 3 onwards.
            long first = this.getExpandableListPosition(this.getFirstVisiblePosition());
            int firstChildPosition = this.getPackedPositionChild(first);
            int firstGroupPosition = this.getPackedPositionGroup(first);
            if (firstChildPosition == -1 || firstGroupPosition != groupPosition) {
                firstChildPosition = 0;
            }
            this.adapter.setCollapsingState(groupPosition, firstChildPosition);
            // notifyDataSetChanged rebuilds the rows so the adapter's overrides see the collapsing
            // state. collapseGroup is not called here, so the result is the group's current
            // expanded state.
            this.adapter.notifyDataSetChanged();
            result = this.isGroupExpanded(groupPosition);
        }
        return result;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height limit with a large AT_MOST bound, so the list is measured
        // tall enough for its rows instead of to the height it was offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        // The superclass receives the adapter before the type check, so an adapter of another type
        // is already set when the ClassCastException is thrown.
        super.setAdapter(adapter);
        if (!(adapter instanceof AnimatedExpandableListAdapter)) {
            throw new ClassCastException(adapter.toString() + " must implement AnimatedExpandableListAdapter");
        } else {
            this.adapter = (AnimatedExpandableListAdapter) adapter;
            // Gives the adapter the list it reads the animation duration from.
            this.adapter.setListView(AnimatedExpandableListView.this);
        }
    }

    /**
     * Drives a view's layout height from startHeight to endHeight and copies each step into the
     * group's measuredHeight, so a collapse begun mid-expand starts from the height actually
     * shown.
     */
    private static class ExpandAnimation extends Animation {
        private GroupInfo groupInfo;
        private int deltaHeight;
        private int startHeight;
        private View view;

        private ExpandAnimation(View view, int startHeight, int endHeight, GroupInfo groupInfo) {
            this.startHeight = startHeight;
            this.deltaHeight = endHeight - startHeight;
            this.view = view;
            this.groupInfo = groupInfo;
            view.getLayoutParams().height = startHeight;
            view.requestLayout();
        }

        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            int height;
            if (interpolatedTime < 1.0F) {
                // Linear step with truncation: going from 0 to 300, interpolatedTime 0.5 gives
                // 150. The final frame sets the exact end height, which truncation could miss by a
                // pixel.
                height = this.startHeight + (int) (this.deltaHeight * interpolatedTime);
                this.view.getLayoutParams().height = height;
                this.groupInfo.measuredHeight = height;
                this.view.requestLayout();
            } else {
                height = this.startHeight + this.deltaHeight;
                this.view.getLayoutParams().height = height;
                this.groupInfo.measuredHeight = height;
                this.view.requestLayout();
            }

        }
    }

    /**
     * A plain View, not a ViewGroup, that keeps a list of already measured child views and paints
     * them one below another; they are never added to it as real children.
     */
    static class ExpandableChildView extends View {
        private List childViews;
        private Drawable divider;
        private int dividerHeight;
        private int dividerWidth;

        public ExpandableChildView(Context context) {
            super(context);
            this.childViews = new ArrayList();
        }

        public void clearChildViews() {
            this.childViews.clear();
        }

        public void setDivider(Drawable divider, int dividerWidth, int dividerHeight) {
            if (divider != null) {
                this.divider = divider;
                this.dividerWidth = dividerWidth;
                this.dividerHeight = dividerHeight;
                divider.setBounds(0, 0, dividerWidth, dividerHeight);
            }

        }

        public void addChildView(View childView) {
            // Lays the child out at the placeholder's current width and the child's measured
            // height, so measure must already have run.
            childView.layout(0, 0, this.getWidth(), childView.getMeasuredHeight());
            this.childViews.add(childView);
        }

        public void dispatchDraw(Canvas canvas) {
            canvas.save();
            if (this.divider != null) {
                this.divider.setBounds(0, 0, this.dividerWidth, this.dividerHeight);
            }

            int N = this.childViews.size();

            // Each child is clipped to its measured height and drawn at the current offset. The
            // canvas then moves down by the divider height, when a divider is set, and by the
            // child's height. The outer save and restore undo all these translations.
            for (int i = 0; i < N; ++i) {
                View childView = (View) this.childViews.get(i);
                canvas.save();
                canvas.clipRect(0, 0, this.getWidth(), childView.getMeasuredHeight());
                childView.draw(canvas);
                canvas.restore();
                if (this.divider != null) {
                    this.divider.draw(canvas);
                    canvas.translate(0.0F, this.dividerHeight);
                }

                canvas.translate(0.0F, childView.getMeasuredHeight());
            }

            canvas.restore();
        }

        protected void onLayout(boolean changed, int left, int t, int r, int b) {
            super.onLayout(changed, left, t, r, b);
            int N = this.childViews.size();

            for (int i = 0; i < N; ++i) {
                View childView = (View) this.childViews.get(i);
                int width = childView.getMeasuredWidth();
                int height = childView.getMeasuredHeight();
                // All children are placed at the same top-left corner; the stacking comes only
                // from the translations in dispatchDraw.
                childView.layout(left, t, left + width, t + height);
            }

        }
    }

    /**
     * Adapter to extend in place of BaseExpandableListAdapter. Subclasses supply getRealChildView
     * and getRealChildrenCount, and the final overrides switch between real rows and the animation
     * placeholder.
     */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        private AnimatedExpandableListView listView;
        /**
         * GroupInfo per group position, created on first access; state is keyed by index, so it
         * stays with the position if groups are inserted or removed.
         */
        private SparseArray groupInfos;

        public AnimatedExpandableListAdapter() {
            this.groupInfos = new SparseArray();
        }

        private void setListView(AnimatedExpandableListView listView) {
            this.listView = listView;
        }

        private void setExpandingState(int groupPosition, int startPosition) {
            GroupInfo groupInfo = this.getGroupInfo(groupPosition);
            groupInfo.animating = true;
            groupInfo.startPosition = startPosition;
            groupInfo.expanding = true;
        }

        private GroupInfo getGroupInfo(int groupPosition) {
            GroupInfo groupInfo = (GroupInfo) this.groupInfos.get(groupPosition);
            if (groupInfo == null) {
                groupInfo = new GroupInfo();
                this.groupInfos.put(groupPosition, groupInfo);
            }

            return groupInfo;
        }

        private void setCollapsingState(int groupPosition, int startPosition) {
            GroupInfo groupInfo = this.getGroupInfo(groupPosition);
            groupInfo.animating = true;
            groupInfo.startPosition = startPosition;
            groupInfo.expanding = false;
        }

        /**
         * Only clears the flag; from then on getChildrenCount, getChildType and getChildView
         * return the real values again.
         */
        final void finishGroupAnimation(int groupPosition) {
            GroupInfo groupInfo = this.getGroupInfo(groupPosition);
            groupInfo.animating = false;
        }

        /**
         * Number of view types reserved for real children; it must be at least the number of
         * distinct values getRealChildType returns. For example, three real types need 3 here,
         * giving four types in all.
         */
        public int getChildViewTypeBase() {
            return 1;
        }

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public int getRealChildType(int groupPosition, int childPosition) {
            return 0;
        }

        public abstract int getRealChildrenCount(int groupPosition);

        protected ViewGroup.LayoutParams createLayoutParams() {
            return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        }

        public void resetGroupHeight(int groupPosition) {
            this.getGroupInfo(groupPosition).measuredHeight = -1;
        }

        public final int getChildType(int groupPosition, int childPosition) {
            GroupInfo groupInfo = this.getGroupInfo(groupPosition);
            int ret;
            // Type 0 is kept for the placeholder and real types move up by one, so the list never
            // recycles a placeholder into getRealChildView as convertView.
            if (groupInfo.animating) {
                ret = 0;
            } else {
                ret = this.getRealChildType(groupPosition, childPosition) + 1;
            }

            return ret;
        }

        public final int getChildTypeCount() {
            return this.getChildViewTypeBase() + 1;
        }

        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            GroupInfo groupInfo = this.getGroupInfo(groupPosition);
            View childView;
            if (!groupInfo.animating) {
                childView = this.getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            } else {
                if (convertView instanceof ExpandableChildView) {
                    childView = convertView;
                } else {
                    childView = new ExpandableChildView(parent.getContext());
                    AbsListView.LayoutParams expandedHeight = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    childView.setLayoutParams(expandedHeight);
                }

                // Rows before startPosition shrink to zero height; only the row at startPosition
                // shows the animated content.
                if (childPosition < groupInfo.startPosition) {
                    childView.getLayoutParams().height = 0;
                } else {
                    ExpandableListView expandableListView = (ExpandableListView) parent;
                    ExpandableChildView expandableChildView = (ExpandableChildView) childView;
                    expandableChildView.clearChildViews();
                    Drawable divider = expandableListView.getDivider();
                    expandableChildView.setDivider(divider, parent.getMeasuredWidth(), expandableListView.getDividerHeight());
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY);
                    int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    int totalHeight = 0;
                    int maxHeight = parent.getHeight();
                    int childrenCount = this.getRealChildrenCount(groupPosition);

                    for (int i = groupInfo.startPosition; i < childrenCount; ++i) {
                        // convertView is always null here, so getRealChildView must build a fresh
                        // view; its layout params, if set, must be AbsListView.LayoutParams
                        // because of the cast below.
                        View realChildView = this.getRealChildView(groupPosition, i, i == childrenCount - 1, null, parent);
                        AbsListView.LayoutParams params = (AbsListView.LayoutParams) realChildView.getLayoutParams();
                        if (params == null) {
                            params = (AbsListView.LayoutParams) this.createLayoutParams();
                            realChildView.setLayoutParams(params);
                        }

                        int height = params.height;
                        if (height > 0) {
                            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                        } else {
                            height = heightMeasureSpec;
                        }

                        realChildView.measure(widthMeasureSpec, height);
                        totalHeight += realChildView.getMeasuredHeight();
                        // Measuring stops once the children fill the list's height. For example,
                        // with a 1000-pixel list, startPosition 0 and ten children of 300 pixels,
                        // the loop stops at i = 3 with 1200 and adds 1200 / 4 * 6 = 1800, giving
                        // 3000.
                        if (totalHeight >= maxHeight) {
                            expandableChildView.addChildView(realChildView);
                            // Estimate the remaining children from the average height so far
                            totalHeight += totalHeight / (i + 1) * (childrenCount - (i + 1));
                            break;
                        }

                        expandableChildView.addChildView(realChildView);
                    }

                    // Tag 1 marks a running expand animation, 2 a running collapse animation
                    Object tag = expandableChildView.getTag();
                    int tagInt;
                    if (tag == null) {
                        tagInt = 0;
                    } else {
                        tagInt = (Integer) tag;
                    }

                    Animation animation;
                    // The tag check keeps repeated getChildView calls for the same placeholder
                    // from starting a second animation of the same kind.
                    if (groupInfo.expanding && tagInt != 1) {
                        animation = new ExpandAnimation(expandableChildView, 0, totalHeight, groupInfo);
                        animation.setDuration(this.listView.getAnimationDuration());
                        animation.setAnimationListener(new ExpandAnimationListener(this, groupPosition, expandableChildView));
                        expandableChildView.startAnimation(animation);
                        expandableChildView.setTag(1);
                    } else if (!groupInfo.expanding && tagInt != 2) {
                        // A collapse starts from the last height recorded for the group, so one
                        // that interrupts an expansion shrinks from the height shown; only an
                        // unknown height of -1 falls back to the fresh total.
                        if (groupInfo.measuredHeight == -1) {
                            groupInfo.measuredHeight = totalHeight;
                        }

                        animation = new ExpandAnimation(expandableChildView, groupInfo.measuredHeight, 0, groupInfo);
                        animation.setDuration(this.listView.getAnimationDuration());
                        animation.setAnimationListener(new CollapseAnimationListener(this, groupPosition, expandableListView, groupInfo, expandableChildView));
                        expandableChildView.startAnimation(animation);
                        expandableChildView.setTag(2);
                    }
                }
            }

            return childView;
        }

        public final int getChildrenCount(int groupPosition) {
            GroupInfo groupInfo = this.getGroupInfo(groupPosition);
            int ret;
            if (groupInfo.animating) {
                // While animating, the group shows startPosition + 1 rows, so startPosition 3
                // gives 4 rows.
                ret = groupInfo.startPosition + 1;
            } else {
                ret = this.getRealChildrenCount(groupPosition);
            }

            return ret;
        }
    }

    static class GroupInfo {
        boolean animating;
        boolean expanding;
        int measuredHeight;
        int startPosition;

        private GroupInfo() {
            this.animating = false;
            this.expanding = false;
            this.measuredHeight = -1;
        }

    }
}
