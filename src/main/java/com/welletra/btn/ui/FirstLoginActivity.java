/*
 * An intro pager with a dot indicator and a quick button shown only on page index 2. onCreate
 * binds the views, then wires the page listener, adapter and indicator. onDestroy frees the
 * pager's bitmaps before unbinding. Pause and resume are reported to MobclickAgent.
 */
package com.welletra.btn.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welletra.btn.R;
import com.welletra.btn.adapter.SamplePagerAdapter;
import com.welletra.btn.widget.CircleIndicator;
import com.umeng.analytics.MobclickAgent;

public class FirstLoginActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_quick)
    TextView btnQuick;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    private SamplePagerAdapter pagerAdapter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_first_login);
        unbinder = ButterKnife.bind(this);
        viewpager.addOnPageChangeListener(this);
        btnQuick.setOnClickListener(new FirstLoginClick(this));
        pagerAdapter = new SamplePagerAdapter(this);
        viewpager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the pager already has its adapter when handed to the
        // indicator.
        indicator.setViewPager(viewpager);
    }

    @Override
    protected void onDestroy() {
        // Bitmaps are recycled and views removed before unbind, because unbind sets viewpager to
        // null.
        if (viewpager != null) {
            pagerAdapter.recycleBitmaps();
            viewpager.removeAllViews();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // default is written first but applies to every index except 2, so the button hides again
        // when swiping back from the last page.
        switch (position) {
            default:
                btnQuick.setVisibility(View.INVISIBLE);
                break;
            case 2:
                btnQuick.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
