/*
 * Shows a payment screen as a list of expandable groups. onCreate sets the layout and status bar
 * colour, binds the views, and then calls initPage. initPage sets the title, loads the groups from
 * DataFactory, attaches a GroupAdapter with a group-click listener, and scrolls to the top. The
 * back arrow finishes the activity.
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
import com.welletra.btn.adapter.GroupAdapter;
import com.welletra.btn.model.DataFactory;
import com.welletra.btn.widget.AnimatedExpandableListView;
import com.welletra.btn.widget.BoundScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PaymentActivity extends BaseActivity {


    @BindView(R.id.iv_menu_left_back)
    ImageView ivMenuLeftBack;
    @BindView(R.id.top_bar_name)
    TextView topBarName;
    @BindView(R.id.expandlistview)
    AnimatedExpandableListView expandListview;
    @BindView(R.id.scrollView)
    BoundScrollView scrollView;
    /**
     * The adapter is built from this same list object.
     */
    private List paymentGroups;
    private Unbinder unbinder;
    private GroupAdapter groupAdapter;

    @OnClick(R.id.iv_menu_left_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_menu_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initPage() {
        topBarName.setText(getResources().getString(R.string.payment_title));
        paymentGroups = DataFactory.initPaymentData(this);
        setupExpandList();
        // Scrolls to the top only after the list has been filled.
        scrollView.smoothScrollTo(0, 0);
    }

    private void setupExpandList() {
        // The adapter and click listener are attached once; later calls only notify the adapter
        // that the data changed.
        if (groupAdapter == null) {
            groupAdapter = new GroupAdapter(this, paymentGroups);
            expandListview.setAdapter(groupAdapter);
            expandListview.setOnGroupClickListener(new PaymentGroupClickListener(this));
        } else {
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        applyStatusBarColor(R.color.c_3b3b3c);
        // Must come before initPage, which uses the bound fields.
        unbinder = ButterKnife.bind(this);
        initPage();
    }

    @Override
    protected void onDestroy() {
        // Clears the bindings once, before the superclass teardown.
        unbinder.unbind();
        super.onDestroy();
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
