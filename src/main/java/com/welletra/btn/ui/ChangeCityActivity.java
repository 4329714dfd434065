/*
 * Lets the user pick a city and returns the chosen name under the "result" extra with RESULT_OK.
 * onCreate hooks a text watcher to the search field and asks DataFactory for the city list. When
 * the list arrives it is stored in cities and shown in the RecyclerView. Each text change filters
 * that full list into the adapter. Tapping a row returns that city's Chinese name; submitting
 * returns the typed text.
 */
package com.welletra.btn.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletra.btn.R;
import com.welletra.btn.adapter.ChangeCityAdapter;
import com.welletra.btn.model.City;
import com.welletra.btn.model.DataFactory;
import com.welletra.btn.utils.DensityUtils;
import com.welletra.btn.utils.RecycleViewDivider;
import com.welletra.btn.utils.StringUtils;
import com.welletra.btn.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChangeCityActivity extends BaseActivity implements ChangeCityAdapter.OnItemClickListener,DataFactory.DataLoadFinishCallback{

    @BindView(R.id.iv_city_back)
    ImageView ivCityBack;
    @BindView(R.id.search_city)
    EditText searchCity;
    @BindView(R.id.iv_submit_city)
    ImageView ivSubmitCity;
    @BindView(R.id.recycleview_all_city)
    RecyclerView mRecyclerView;

    private ChangeCityAdapter adapter;

    /**
     * This holds the full, unfiltered city list. It stays null until dataLoadFinish assigns it.
     */
    private List cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_city);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        setupSearch();
    }

    /**
     * The keyword is lowercased once and compared against each city's lowercased foreign and
     * Chinese names. A city is kept when StringUtils.containsAllChars accepts the keyword for
     * either name. For example, "PAR" becomes "par" before the comparison. The result is a new
     * list, so cities itself is never changed.
     */
    private List filterCities(List cities, String keyword) {
        keyword = keyword.toLowerCase();
        List temp = new ArrayList();
        for (Iterator iterator = cities.iterator(); iterator.hasNext();) {
            City city = (City)iterator.next();
            String foreng = city.getCityForeign().toLowerCase();
            String chinese = city.getCityChinese().toLowerCase();
            if (StringUtils.containsAllChars(foreng, keyword) || StringUtils.containsAllChars(chinese, keyword)) {
                temp.add(city);
            }
        }

        return temp;
    }

    private void setupSearch() {
        searchCity.addTextChangedListener(new EditableWatcher());
        // The callback is registered before the load is requested, so a load that finishes right
        // away still reaches this activity.
        DataFactory.getInstance().setDataLoadFinishCallback(this);
        DataFactory.getInstance().getCityNameList(this);
    }

    private void setupList(List cities){
        adapter = new ChangeCityAdapter(this,cities);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 0.5f), Color.WHITE,
                26));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void onCityClick(int position) {
        // position indexes the adapter's current list, which may be filtered, so a tap after a
        // search picks from the filtered results.
        returnResult(((City) adapter.getCities().get(position)).getCityChinese());
    }

    @Override
    void onTextEdited(Editable s) {
        super.onTextEdited(s);
        // Empty text restores the full list. Each filter starts from cities rather than the
        // previous result, so deleting characters widens the matches again. The list then scrolls
        // back to the top.
        if(!TextUtils.isEmpty(s)) {
            List temp = filterCities(cities, s.toString());
            adapter.setCities(temp);
        } else {
            adapter.setCities(cities);
        }
        mRecyclerView.scrollToPosition(0);
    }

    public void returnResult(String city) {
        Intent intent = new Intent();
        intent.putExtra("result", city);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void dataLoadFinish(List cities) {
        // DataFactory calls this on its worker thread; the views are set up on the main thread.
        runOnUiThread(() -> {
        // cities is assigned on the UI thread, the same thread onTextEdited reads it on.
        this.cities = cities;
        setupList(this.cities);
        });
    }

    @OnClick({R.id.iv_city_back, R.id.iv_submit_city})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_city_back:
                finish();
                break;
            case R.id.iv_submit_city:
                // The typed text is returned as-is, even when it matches no listed city; only an
                // empty field is refused, with a toast.
                if (!TextUtils.isEmpty(searchCity.getText().toString())){
                    returnResult(searchCity.getText().toString());
                } else {
                    ToastUtils.show(this, R.string.please_input_city_name);
                }
                break;
        }
    }
}
