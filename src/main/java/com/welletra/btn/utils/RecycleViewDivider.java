/*
 * Reserves space for RecyclerView item dividers and draws them. The two-argument constructor loads
 * the theme's listDivider drawable, and the five-argument one also builds a filled Paint. When
 * both exist, both fill the same rectangle. onDraw picks a routine by orientation, and
 * getItemOffsets sets the spacing.
 */
package com.welletra.btn.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
  private static final int[] ATTRS = new int[]{
      android.R.attr.listDivider
  };

  private Paint paint;
  private Drawable divider;
  /**
   * Thickness in pixels of each strip and of the reserved gap; 2 unless the five-argument
   * constructor sets it.
   */
  private int dividerHeight = 2;
  private int orientation;

  public RecycleViewDivider(Context context, int orientation) {
    // Any value other than the two LinearLayoutManager constants throws before any theme resource
    // is read.
    if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
      throw new IllegalArgumentException("请输入正确的参数！");
    }
    this.orientation = orientation;

    final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
    divider = typedArray.getDrawable(0);
    typedArray.recycle();
  }

  public RecycleViewDivider(Context context, int orientation, int divicerHeight, int color, int alpha) {
    // Delegating first means the theme drawable is still loaded alongside the paint.
    this(context, orientation);
    this.dividerHeight = divicerHeight;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(color);
    paint.setAlpha(alpha);
    paint.setStyle(Paint.Style.FILL);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
    // VERTICAL goes to drawHorizontal, which puts strips at each child's right edge; any other
    // value goes to drawVertical, which puts strips under each child.
    if (orientation == LinearLayoutManager.VERTICAL){
      drawHorizontal(c, parent);
    }else {
      drawVertical(c, parent);
    }
  }

  // 获取分割线尺寸
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Every item, the last included, gets dividerHeight of bottom space whatever the orientation.
    super.getItemOffsets(outRect, view, parent, state);
    // 设定底部边距为分割线高度
    outRect.set(0, 0, 0, dividerHeight);
  }

  private void drawVertical(Canvas c, RecyclerView parent) {
    final int left = parent.getPaddingLeft();
    final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
    final int childSize = parent.getChildCount(); // item个数
    // Every attached child gets a strip, so 5 children give 5 strips.
    for (int i = 0; i < childSize; i++) {
      final View child = parent.getChildAt(i); // 获取item
      // Example: child bottom 300, bottom margin 4 and dividerHeight 2 give a strip from y=304 to
      // y=306, across the padded width.
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
      // item下边界
      final int top = child.getBottom() + layoutParams.bottomMargin;
      // 加上dividerHeight得到分割线矩形的底部位置
      final int bottom = top + dividerHeight;
      if (divider != null) {
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
      }
      if (paint != null) {
        c.drawRect(left, top, right, bottom, paint);
      }
    }
  }

  private void drawHorizontal(Canvas c, RecyclerView parent) {
    final int top = parent.getPaddingTop();
    final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
    final int childSize = parent.getChildCount();
    // Stops one short, so 5 children give only 4 strips and none follows the last one.
    for (int i = 0; i < childSize -1; i++) {
      final View child = parent.getChildAt(i);
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Example: child right 200, right margin 0 and dividerHeight 2 give a strip from x=200 to
      // x=202.
      final int left = child.getRight() + layoutParams.rightMargin;
      final int right = left + dividerHeight;
      if (divider != null) {
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
      }
      if (paint != null) {
        c.drawRect(left, top, right, bottom, paint);
      }
    }
  }
}
