/*
 * Drives the intro pager through its three pages and checks what each one shows. The dot row marks
 * the current page, and the quick-start button stays hidden until the last page. Tapping that
 * button stores the "isFirstLoad" value, opens the main screen and finishes the intro, so the
 * intro is seen only once. The second test destroys an intro and starts another one. The new intro
 * must draw a bitmap that has not been recycled, even while the recycled one is still referenced.
 */
package com.welletra.btn;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.welletra.btn.ui.FirstLoginActivity;
import com.welletra.btn.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstLoginTest extends AppTest {

    @Test
    public void introPagesLeadToMainAndAreSeenOnce() {
        // On page 0 there are three pages with one dot per page, and the quick button is still
        // hidden.
        FirstLoginActivity activity = start(FirstLoginActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        ViewGroup dots = (ViewGroup) activity.findViewById(R.id.indicator);
        View quick = activity.findViewById(R.id.btn_quick);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(View.INVISIBLE, quick.getVisibility());

        // Selecting page 1 and idling lets the page-change listener run. The dots are then
        // compared by the drawable resource each background was created from.
        pager.setCurrentItem(1);
        idle();
        assertEquals(R.drawable.dot_selected, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot_unselected, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, quick.getVisibility());

        pager.setCurrentItem(2);
        idle();
        // The quick button appears only on index 2, the last of the three pages.
        assertEquals(View.VISIBLE, quick.getVisibility());
        // Null here means first run; the click must leave a non-null value behind, which the
        // splash screen later reads.
        assertNull(MyApplication.getInstance().appComponent.getString("isFirstLoad"));
        quick.performClick();
        assertNotNull(MyApplication.getInstance().appComponent.getString("isFirstLoad"));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The intro finishes after opening main, so going back cannot return to it.
        assertTrue(activity.isFinishing());
    }

    /**
     * Casts the first pager child's background, so it throws ClassCastException if that page is
     * not drawn from a bitmap.
     */
    private static BitmapDrawable firstImage(FirstLoginActivity activity) {
        return (BitmapDrawable) ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0).getBackground();
    }

    @Test
    public void introShownAgainAfterLeavingItDrawsItsImages() {
        FirstLoginActivity first = start(FirstLoginActivity.class);
        BitmapDrawable left = firstImage(first); // still held, so the resource cache keeps its image
        // Destroying the intro recycles the bitmap that the first instance drew.
        destroy(first);
        assertTrue(left.getBitmap().isRecycled());
        // The second instance must get a live bitmap, not the recycled one still reachable through
        // the held reference.
        assertFalse(firstImage(start(FirstLoginActivity.class)).getBitmap().isRecycled());
    }
}
