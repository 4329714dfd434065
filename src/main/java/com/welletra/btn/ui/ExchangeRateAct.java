/*
 * A currency converter screen: a base currency at the top, an amount field, and a list of target
 * currencies whose totals come from a network lookup. The adapter's rate list treats index 0 as
 * the base and the entries after it as targets. The app cache keeps the base object under
 * "rateBase" and the target codes, comma-joined, under "rateTo"; saveRateTo rewrites that string
 * whenever the list changes. onCreate binds the views, builds the list in initView and then calls
 * loadRates, whose reply arrives in onSuccess or onError. A cover overlay is shown until the
 * "cover" cache key holds "yes".
 */
package com.welletra.btn.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welletra.btn.MyApplication;
import com.welletra.btn.R;
import com.welletra.btn.adapter.ExchangeRateAdapter;
import com.welletra.btn.model.DataFactory;
import com.welletra.btn.model.ExchangeRate;
import com.welletra.btn.network.DataCleaner;
import com.welletra.btn.utils.AppApi;
import com.welletra.btn.utils.DialogHelper;
import com.welletra.btn.utils.JsonParser;
import com.welletra.btn.utils.KeyboardUtils;
import com.welletra.btn.utils.Logger;
import com.welletra.btn.utils.RecycleViewDivider;
import com.welletra.btn.utils.StringUtils;
import com.welletra.btn.utils.ToastUtils;

import java.util.Collections;

public class ExchangeRateAct extends BaseActivity implements DataCleaner.ResponseCallback,
        ExchangeRateAdapter.ItemClickListener {


    @BindView(R.id.iv_rate_back)
    ImageView ivRateBack;
    @BindView(R.id.iv_rate_add)
    ImageView ivRateAdd;
    @BindView(R.id.iv_current_currency)
    ImageView ivCurrentCurrency;
    @BindView(R.id.tv_current_currency_f)
    TextView tvCurrentCurrencyF;
    @BindView(R.id.tv_current_currency_c)
    TextView tvCurrentCurrencyC;
    @BindView(R.id.input_exchange)
    EditText inputExchange;
    @BindView(R.id.iv_exchange)
    ImageView ivExchange;
    @BindView(R.id.cover_stub)
    ViewStub cover_stub;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    /**
     * Set only when setupCover inflates the stub; it stays null when the cover was already
     * dismissed.
     */
    RelativeLayout coverLayout;
    private ExchangeRateAdapter adapter;
    private DialogHelper loadingDialog;

    /**
     * The adapter must exist before loadBaseRate runs, because that method adds the base rate to
     * it.
     */
    private void initView() {
        setupCover();
        loadingDialog = new DialogHelper();
        adapter = new ExchangeRateAdapter(this);
        loadBaseRate();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE, 102));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Reads the cached base. When none is cached, it seeds CNY and stores it, so that loadRates
     * reads the same base afterwards.
     */
    private ExchangeRate loadBaseRate() {
        ExchangeRate base = (ExchangeRate) MyApplication.getInstance().cache.getAsObject("rateBase");
        //默认是人民币，否则从缓存中读取
        if (base == null) {
            base = new ExchangeRate("CNY", getString(R.string.renminbi), "1000", "1000");
            MyApplication.getInstance().cache.put("rateBase", base);
        }

        adapter.addRate(base);

        //用于更新顶部显示的不同的币种国旗、币种英文名、币种中文名
        showCurrency(base);
        return base;

    }

    /**
     * Builds the two request parameters: the base code (rateF) and the target list (rateTmp). When
     * no base is cached, rateF falls back to CNY.
     */
    private void loadRates() {
        //当前要兑换的币值
        String rateF, rateC, rateTmp;
        //所有选中币种
        String rateTo;
        rateTo = MyApplication.getInstance().cache.getAsString("rateTo");

        ExchangeRate base = (ExchangeRate) MyApplication.getInstance().cache.getAsObject("rateBase");
        if (base == null) {
            rateF = "CNY";
        } else {
            rateF = base.getRateF();
        }


        // An empty or missing "rateTo" both mean no saved targets. The default list from
        // R.string.rate_to then has the base code removed with replace, and the result is cached
        // so later calls reuse it.
        if (TextUtils.isEmpty(rateTo)) {
            rateTmp = getResources().getString(R.string.rate_to);
            if (rateTmp.contains(rateF)) {
                rateTmp = rateTmp.replace(rateF, "");
            }
            MyApplication.getInstance().cache.put("rateTo", rateTmp);
        } else {
            rateTmp = rateTo;
        }

        // This dialog is dismissed in onSuccess or onError.
        loadingDialog.showLoadingDialog(this);

        AppApi.getInstance().requestFishExchangeInfo(500, this, new String[]{rateF, rateTmp}, this);

    }

    /**
     * Starts at index 1 to skip the base, joins the target codes with commas, and drops the
     * trailing comma. For rates [CNY, USD, EUR] it stores "USD,EUR". With only the base left it
     * stores "", which loadRates treats as unset and refills from the default list.
     */
    private void saveRateTo() {
        //更新选中的币种
        if (adapter != null) {
            if (adapter.getRates().size() > 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 1; i < adapter.getRates().size(); i++) {
                    ExchangeRate rate = adapter.getRates().get(i);
                    builder.append(rate.getRateF()).append(",");
                }
                if (builder.length() > 0) {
                    String rateTo = builder.substring(0, builder.length() - 1);

                    if (rateTo != null) {
                        MyApplication.getInstance().cache.put("rateTo", rateTo);
                    }
                }

            } else {
                MyApplication.getInstance().cache.put("rateTo", "");
            }
        }
    }


    @OnClick({R.id.iv_rate_back, R.id.iv_rate_add, R.id.iv_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rate_back:
                finish();
                break;
            case R.id.iv_rate_add:
                // Request code 1001 is the one onActivityResult checks before reloading.
                startActivityForResult(new Intent(this, ChoiceRateAct.class), 1001);
                break;
            case R.id.iv_exchange:
                // Blank input shows a toast and breaks out early, skipping the keyboard hide.
                if (TextUtils.isEmpty(inputExchange.getText().toString().trim())) {
                    ToastUtils.show(ExchangeRateAct.this, R.string.correct_rate_num);
                    break;
                } else if (Integer.valueOf(inputExchange.getText().toString()) == 0) {
                    adapter.resetTotals();
                } else {
                    loadRates();
                }
                KeyboardUtils.hideKeyboard(ExchangeRateAct.this, inputExchange);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_rate);
        setTranslucentStatus(true);
        ButterKnife.bind(this);
        // Paired with DataFactory.getInstance().clear() in onDestroy.
        DataFactory.getRateNameList(getApplicationContext());
        initView();
        loadRates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.getRates().clear();
        DataFactory.getInstance().clear();
    }

    @Override
    public void onError(int code, String erroMsg) {
        // Only dismisses the dialog; the list keeps whatever it showed before.
        loadingDialog.dismissDialog();

    }

    @Override
    public void onSuccess(int code, String response) {
        // The dialog is dismissed whatever Status is. Only when Status is true is keepFirstRate
        // called, the parsed rates appended, the totals multiplied by the typed amount (0 for an
        // empty field), and the list refreshed.
        JSONObject jsonObject = JSONObject.parseObject(response);
        loadingDialog.dismissDialog();
        if (jsonObject.getBoolean("Status")) {
            adapter.keepFirstRate();
            adapter.getRates().addAll(JsonParser.parseExchangeRates(jsonObject));
            adapter.multiplyTotals(TextUtils.isEmpty(inputExchange.getText()) ? 0 : Integer.valueOf(inputExchange.getText().toString()));
            adapter.refresh();
        }
    }

    /**
     * Adds 1 to position to index the rates list, whose index 0 is the base. The tapped rate
     * becomes the new base: it is cached, shown, and swapped into index 0, so the old base takes
     * the tapped slot. For example, [CNY, USD, EUR] with position 1 becomes [EUR, USD, CNY], and
     * saveRateTo stores "USD,CNY".
     */
    @Override
    public void onContentClick(View view, int position) {
        ExchangeRate rate = adapter.getRates().get(position + 1);
        MyApplication.getInstance().cache.put("rateBase", rate);

        //用于更新顶部显示的币种国旗、币种英文名、币种中文名
        showCurrency(rate);

        Collections.swap(adapter.getRates(),0,position + 1);

        saveRateTo();
        // The amount becomes "0" with the cursor at its end, matching the totals reset that
        // follows.
        inputExchange.setText("0");
        inputExchange.setSelection(inputExchange.getText().length());
        adapter.resetTotals();
    }

    /**
     * 加载主币种图片
     */
    public void showCurrency(ExchangeRate rate) {
        if ("TRY".equals(rate.getRateF())) {
            ivCurrentCurrency.setImageResource(getResources()
                    .getIdentifier(StringUtils.toCurrencyCode(rate.getRateF()) + "1", "drawable",
                            getPackageName()));
        } else {
            ivCurrentCurrency.setImageResource(getResources()
                    .getIdentifier(StringUtils.toCurrencyCode(rate.getRateF()), "drawable",
                            getPackageName()));
        }
        tvCurrentCurrencyF.setText(rate.getRateF());
        tvCurrentCurrencyC.setText(rate.getRateC());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 1001 reloads; a cancelled choice leaves the list as
        // it is.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadRates();
        }
    }

    @Override
    public void onDeleteClick(View view, int position) {
        Logger.d("deleteItem= = =", position + "");
        // More than two entries means the base plus at least two targets, so at least one target
        // remains after the removal.
        if (adapter.getRates().size() > 2) {
            adapter.removeRate(position);
            saveRateTo();
        } else {
            ToastUtils.show(ExchangeRateAct.this, getResources().getString(R.string.at_last_one));
        }


    }

    /**
     * Inflates the overlay only while "cover" is not "yes", and gives its close button an
     * ExchangeRateCoverClick listener.
     */
    private void setupCover() {
        String cover = MyApplication.getInstance().cache.getAsString("cover");
        if ("yes".equals(cover)) {

        } else {
            coverLayout = (RelativeLayout) cover_stub.inflate();
            coverLayout.findViewById(R.id.cover_close).setOnClickListener(new ExchangeRateCoverClick(this));
        }
    }

    /**
     * Until the cover is dismissed, any key press (keyCode is not checked) slides the cover right
     * by its own width over 200 ms, stores "yes" and consumes the event. After that, keys get
     * default handling, so the first back press hides the overlay instead of leaving the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String cover = MyApplication.getInstance().cache.getAsString("cover");
        if ("yes".equals(cover)) {
            return super.onKeyDown(keyCode, event);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(coverLayout, "translationX", 0, coverLayout.getWidth())
                    .setDuration(200);
            animator.start();
            MyApplication.getInstance().cache.put("cover", "yes");
            return true;
        }
    }


}
