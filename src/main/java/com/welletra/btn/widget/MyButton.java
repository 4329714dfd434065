/*
 * Button whose top compound drawable can be swapped by resource id; setDrawableTop clears the
 * other three sides each time.
 */
package com.welletra.btn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose icon above the text can be swapped.
 */
public class MyButton extends Button {

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableTop(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }
}
