/*
 * Backs a ViewPager with page views built once in the constructor. instantiateItem attaches the
 * prebuilt view for a position and returns that same view as the page key, isViewFromObject
 * matches by identity, and destroyItem only detaches the view, so views persist across swipes.
 * recycleBitmaps frees the decoded bitmaps once the pages are no longer needed.
 */
package com.welletra.btn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welletra.btn.R;

import java.util.ArrayList;

/**
 * Shows three fixed images, one reused ImageView per page, each drawn from its own bitmap decoded
 * from the resource, so recycleBitmaps never recycles one that the resource cache shares.
 */
public class SamplePagerAdapter extends PagerAdapter {

	/**
	 * Prebuilt page views indexed by page position, kept for the adapter's life and reattached on
	 * each instantiateItem.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private int[] imageResIds = new int[] { R.drawable.fl1, R.drawable.fl2,
			R.drawable.fl3 };
	private Context context;

	public SamplePagerAdapter(Context context) {
		super();
		this.context = context;
		initViews();
	}

	private void initViews() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		for (int index = 0; index < imageResIds.length; index++) {
			ImageView view = new ImageView(context);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
					BitmapFactory.decodeResource(context.getResources(), imageResIds[index])));
			view.setLayoutParams(params);
			views.add(view);
		}

	}

	public void recycleBitmaps() {
		for (int i = 0; i < 3; i++) {
			ImageView imageView = (ImageView) views.get(i);
			if (imageView == null)
				return;
			Drawable drawable = imageView.getBackground();
			if ((drawable != null) && (drawable instanceof BitmapDrawable)) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				if ((bitmap != null) && (!bitmap.isRecycled())) {
					bitmap.recycle();
					// Clears the background so the view never draws a bitmap that has been
					// recycled.
					imageView.setBackgroundDrawable(null);
				}
			}
		}
		System.gc();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; it stays in views and is reused when the page comes back.
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return imageResIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position), 0);
		// The view itself serves as the page key, which isViewFromObject compares by identity.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
