/*
 * Shows the About screen with a titled top bar whose back icon closes it. The layout is set before
 * ButterKnife.bind so the views exist, and the title is set only after binding fills topBarName.
 */
package com.welletra.btn.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welletra.btn.R;

/**
 * 「关于我们」页
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_menu_left_back)
    ImageView back;
    @BindView(R.id.top_bar_name)
    TextView topBarName;
    private Unbinder unbinder;

    @OnClick(R.id.iv_menu_left_back)
    public void click() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        applyStatusBarColor(R.color.c_3b3b3c);
        unbinder = ButterKnife.bind(this);
        topBarName.setText(getResources().getString(R.string.about));
    }

    @Override
    protected void onDestroy() {
        // Releases the views and the back listener; the unbinder throws if this runs twice.
        unbinder.unbind();
        super.onDestroy();
    }
}
