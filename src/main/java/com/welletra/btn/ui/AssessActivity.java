/*
 * Serves as the one-line rating screen. Choosing good or bad reveals the tag area and fills its
 * checkboxes from the matching string array. Submit gathers that choice, the checked tags and the
 * typed text into a four-slot array and sends it through AppApi. The server's JSON reply decides
 * between a success toast that closes the screen and a toast showing the server's Message.
 */
package com.welletra.btn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welletra.btn.MyApplication;
import com.welletra.btn.R;
import com.welletra.btn.network.DataCleaner;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.ToastUtils;

/**
 * 一句话评价界面
 */
public class AssessActivity extends BaseActivity implements DataCleaner.ResponseCallback {
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;                //左侧按钮
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.rb_good)
    RadioButton rbGood;
    @BindView(R.id.rb_bad)
    RadioButton rbBad;
    @BindView(R.id.cb_parent)
    RelativeLayout cbParent;
    @BindView(R.id.et_assess_content)
    EditText etAssessContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private String[] submitData;
    private StringBuilder tagBuilder;

    //数据源
    @BindArray(R.array.assess_good)
    String[] goodDatas;
    @BindArray(R.array.assess_bad)
    String[] badDatas;

    //显示时间
    private void showTime() {
        // The time text arrives in the "data" extra and is shown after the time_long label and two
        // spaces.
        Intent intent = getIntent();
        String time = intent.getStringExtra("data");
        tvTopName.setText(getString(R.string.time_long)+"  " + time);
    }

    /**
     * This handler runs both when a button is checked and when it is unchecked, so each case acts
     * only if its own button is now checked; the button being unchecked does nothing.
     */
    @OnCheckedChanged({R.id.rb_good,R.id.rb_bad})
    public void rbtnOnChecked(CompoundButton button) {
        // The tag area is revealed on the first check and stays visible afterwards.
        if (cbParent.getVisibility() == View.INVISIBLE) {
            cbParent.setVisibility(View.VISIBLE);           //第一次选中显示,加载数据
        }
        switch (button.getId()) {
            case R.id.rb_good:
                if (rbGood.isChecked()) {                   //好评
                    showTags(goodDatas, true);
                }
                break;
            case R.id.rb_bad:
                if (rbBad.isChecked()) {                    //坏评
                    showTags(badDatas, false);
                }
                break;
        }

    }

    /**
     * 根据数据源显示
     * @param tagDatas  数据源
     */
    private void showTags(String[] tagDatas,boolean isGood) {
        // Every child of the tag area must be a CheckBox, and tagDatas needs at least as many
        // entries as there are children. Switching between good and bad restyles each tag and
        // unchecks it, so earlier picks are dropped.
        if (cbParent != null) {
            int childCount = cbParent.getChildCount();
            for ( int i = 0; i < childCount; i++) {
                CheckBox childAt = (CheckBox) cbParent.getChildAt(i);   //获取每一个tag
                //设置样式
                if (isGood) {
                    childAt.setBackgroundResource(R.drawable.assess_tab_good_selector);
                }else {
                    childAt.setBackgroundResource(R.drawable.assess_tab_bad_selector);
                }
                childAt.setText(tagDatas[i]);                           //设置显示
                //tag取消勾选
                childAt.setChecked(false);
            }
        }
    }

    /**
     * 数据收集0.app标识 01.好评或坏评 02.tag 03.content
     */
    private void collectSubmitData() {
        // The array and builder are made on the first submit and reused; setLength(0) empties the
        // builder so tags from an earlier submit are not repeated.
        if (submitData == null) {
            submitData = new String[4];
            tagBuilder = new StringBuilder();
        }
        tagBuilder.setLength(0);
        //收集数据
        submitData[0] = MyApplication.getInstance().appTag;
        // click only reaches this point with one of the two buttons checked, so not-good means
        // bad.
        submitData[1] = rbGood.isChecked() ? "good":"bad";
        if (cbParent != null) {
            int childCount = cbParent.getChildCount();
            for ( int i = 0; i < childCount; i++) {
                CheckBox childAt = (CheckBox) cbParent.getChildAt(i);   //获取每一个tag
                if (childAt.isChecked()) {
                    // Each checked tag is followed by a comma, so checked tags "A" and "B" give
                    // "A,B,", and no checked tags give an empty string.
                    String tag = childAt.getText().toString() + ",";
                    tagBuilder.append(tag);
                }
            }
        }
        submitData[2] = tagBuilder.toString();
        submitData[3] = etAssessContent.getText().toString().trim();

    }

    @OnClick({R.id.iv_top_back,R.id.btn_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:                  //左侧
                finish();
                break;
            case R.id.btn_submit:                   //提交
                // Submit is refused with a prompt until good or bad is chosen.
                if (!rbBad.isChecked() && !rbGood.isChecked()) {
                    ToastUtils.show(this,R.string.valuation);
                    return;
                }
                collectSubmitData();
                // Request code 130 tags this request; the reply comes back to this screen in
                // onSuccess or onError.
                AppApi.getInstance().requestSaveServiceValuation(130,this,submitData,this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_assess);
        // Binding must come before showTime, which writes to tvTopName.
        ButterKnife.bind(this);

        showTime();
    }

    @Override
    public void onSuccess(int requestCode, String s) {
        // A false Status keeps the screen open and shows the server's Message text.
        JSONObject jsonObject = JSONObject.parseObject(s);
        boolean status = jsonObject.getBoolean("Status");
        if (status) {       //请求成功
            ToastUtils.show(this,R.string.submit_success);
            finish();
        }else {            //请求失败,提示错误
            String msg = jsonObject.getString("Message");
            ToastUtils.show(this,msg);
        }
    }

    @Override
    public void onError(int requestCode, String s) {
        ToastUtils.show(this,s);
    }
}
