/*
 * A guide screen with three actions, each ending in finish, so any tap closes the guide. The
 * binding made in onCreate is undone in onDestroy.
 */
package com.welletra.btn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welletra.btn.R;

public class GuideActivity extends BaseActivity{
    @BindView(R.id.close_guide)
    ImageView closeGuide;
    @BindView(R.id.buy_manyu_btn)
    TextView buyManyuBtn;
    @BindView(R.id.anniu_info)
    TextView anniuInfo;
    private Unbinder unbinder;

    @OnClick({R.id.close_guide,R.id.buy_manyu_btn,R.id.anniu_info})
    public void click(View v){
        switch (v.getId()){
            case R.id.close_guide:
                finish();
                break;
            case R.id.buy_manyu_btn:
                // The next page is opened first and this activity then finishes, so going back
                // from that page does not return here.
                AppManager.getInstance().openWebPage(this, 13,null);
                finish();
                break;
            case R.id.anniu_info:
                AppManager.getInstance().openPage(this, "descriptAct", null);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setTranslucentStatus(true);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding runs before super.onDestroy, while the views are still attached.
        unbinder.unbind();
        super.onDestroy();
    }
}
