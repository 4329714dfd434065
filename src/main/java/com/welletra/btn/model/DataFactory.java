/*
 * Builds list data for screens: drawer entries from two parallel resource arrays, payment entries
 * from two string arrays, and currency and city lists parsed from JSON assets on a
 * ThreadPoolManager thread. The currency list is cached in the static volatile field list;
 * getRateNameList returns it once loaded, and clear() drops it. The city list is not cached and
 * reaches the caller only through the callback stored on the singleton, which runs on the worker
 * thread. That callback must be set before the worker finishes parsing.
 */
package com.welletra.btn.model;

import android.content.Context;
import android.content.res.AssetManager;

import com.welletra.btn.R;
import com.welletra.btn.network.ThreadPoolManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataFactory {

    /**
     * Called on the worker thread with the parsed city list; not called when reading or parsing
     * throws.
     */
    public interface DataLoadFinishCallback {
        void dataLoadFinish(List list);
    }

    private static DataFactory instance = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static DataFactory getInstance() {
        if (instance == null) {
            instance = new DataFactory();
        }
        return instance;
    }

    /**
     * Read by the city worker after parsing, so whichever callback is set at that moment receives
     * the list; null means the result is dropped.
     */
    DataLoadFinishCallback dataLoadFinishCallback;

    /**
     * iconIds and strIds pair by index, five each; initMenu loops over iconIds.length, so strIds
     * must be at least as long.
     */
    private static int[] iconIds = {
            R.drawable.service_card_menu,
            R.drawable.payment_menu,
            R.drawable.wifi_menu,
            R.drawable.coupon_menu,
            R.drawable.setting_menu
    };
    private static int[] strIds = {
            R.string.order,
            R.string.payment_card,
            R.string.wifi_reserve,
            R.string.coupon,
            R.string.setting
    };

    /**
     * Returns a new list on each call, with labels resolved from the context's resources at call
     * time.
     */
    public static List initMenu(final Context context) {
        List<DrawerMenu> menuDatas = new ArrayList<>();
        for (int i = 0; i < iconIds.length; i++) {
            menuDatas.add(new DrawerMenu(iconIds[i], context.getResources().getString(strIds[i])));
        }
        return menuDatas;
    }

    /**
     * The group and child arrays pair by index, with the loop bounded by groups.length. For
     * example, 3 groups and 3 children give 3 entries, each wrapping one PaymentModel. A shorter
     * child array throws ArrayIndexOutOfBoundsException.
     */
    public static List initPaymentData(Context context) {
        List<PaymentListModel> datas = new ArrayList<>();

        String[] groups = context.getResources().getStringArray(R.array.group);
        String[] childs = context.getResources().getStringArray(R.array.child);

        for (int i = 0; i < groups.length; i++) {
            PaymentModel pModel = new PaymentModel(childs[i]);
            PaymentListModel lModel = new PaymentListModel(groups[i], pModel);

            datas.add(lModel);
        }

        return datas;
    }

    /**
     * Sorted currency entries; null before the first load completes and after clear(). It is
     * volatile so the worker's assignment is seen by other threads.
     */
    public static volatile List list = null;

    /**
     * Returns the cached list only when it has entries. Otherwise it queues a load and returns at
     * once with whatever list holds then, which can be null or empty.
     */
    public static List getRateNameList(final Context context) {
        // The first call queues a load and returns null; a call after the load finishes returns
        // the cache. Each call made while the cache is still null or empty queues another load.
        if (list != null && list.size() > 0) {
            return list;
        }

        // Loads the currency names in the background; the list is filled asynchronously
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Filled aside and published only when complete, so callers never see a
                    // partial list; a failed read leaves it as it was and the next call loads again.
                    List loaded = new ArrayList();
                    AssetManager am = context.getAssets();
                    StringBuilder sb = new StringBuilder();
                    BufferedReader br = new BufferedReader(new InputStreamReader(am.open("rate_name_convert.json")));
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Spaces are removed from every line before parsing, including those
                        // inside values, so a name "A B" is stored as "AB".
                        sb.append(line.replaceAll(" ", ""));
                    }
                    // An empty file skips parsing, but the empty list is still published, so later
                    // calls see size 0 and load again.
                    if (sb.length() > 0) {
                        JSONObject jsonObject = new JSONObject(sb.toString());
                        JSONObject jsonRslt = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonRslt.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // The entry's "code" goes into rateF and "name" into rateC, unchecked.
                            // A missing key throws JSONException and aborts the whole load.
                            loaded.add(new ExchangeRate(
                                    jsonArray.getJSONObject(i).getString("code"),
                                    jsonArray.getJSONObject(i).getString("name"),
                                    false
                            ));
                        }
                    }
                    br.close();
                    // A no-arg ExchangeRate serves as the comparator, ordering entries by rateF.
                    Collections.sort(loaded, new ExchangeRate());
                    list = loaded;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // Returns right after queueing, not after loading.
        ThreadPoolManager.getInstance().execute(runnable);
        return list;
    }

    /**
     * Every call parses the asset afresh into a new list. Unlike the currency read, spaces inside
     * lines are kept.
     */
    public void getCityNameList(final Context context) {
        final List cityList = new ArrayList();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    AssetManager am = context.getAssets();
                    StringBuilder sb = new StringBuilder();
                    BufferedReader br = new BufferedReader(new InputStreamReader(am.open("city_name_convert.json")));
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    if (sb.length() > 0) {
                        JSONObject jsonObject = new JSONObject(sb.toString());
                        JSONObject jsonRslt = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonRslt.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            cityList.add(new City(
                                    jsonArray.getJSONObject(i).getString("code"),
                                    jsonArray.getJSONObject(i).getString("name")
                            ));
                        }
                    }
                    br.close();
                    if (dataLoadFinishCallback != null) {
                        dataLoadFinishCallback.dataLoadFinish(cityList);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        ThreadPoolManager.getInstance().execute(runnable);

    }

    public void setDataLoadFinishCallback(DataLoadFinishCallback dataLoadFinishCallback) {
        this.dataLoadFinishCallback = dataLoadFinishCallback;
    }

    /**
     * Empties the shared list object in place before dropping the reference, so a caller still
     * holding the returned list sees it become empty.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            list = null;
        }
    }
}
