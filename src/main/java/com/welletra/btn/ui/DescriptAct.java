/*
 * A static screen: onCreate only inflates activity_descript, with no behaviour or data beyond the
 * layout.
 */
package com.welletra.btn.ui;

import android.os.Bundle;

import com.welletra.btn.R;

/**
 * Shows the description of the service.
 */
public class DescriptAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_descript);
    }
}
