/*
 * Turns fastjson server responses into model objects. In each response the Message field holds the
 * payload as a string, which is parsed again and then mapped field by field into a UserInfo, a
 * list of WeatherInfo or a list of ExchangeRate.
 */
package com.welletra.btn.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welletra.btn.model.ExchangeRate;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.model.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

public class JsonParser {
    /**
     * 解析用户信息
     */
    public static UserInfo parseUser(JSONObject object) {
        UserInfo userInfo;
        // A missing Message parses to null here, and the method then returns an empty UserInfo
        // rather than null.
        JSONObject message = JSONObject.parseObject(object.getString("Message"));
        if(message == null) {
            userInfo = new UserInfo();
        } else {
            // Member id, user name and gender come from the nested fishmember string; account,
            // token, icon and mobile come from Message itself.
            JSONObject fishMember = JSONObject.parseObject(message.getString("fishmember"));
            userInfo = new UserInfo(message.getString("accid"),message.getString("acctoken"),
                    fishMember.getString("memberid"),message.getString("icon"),
                    message.getString("mobile"),fishMember.getString("username"),fishMember.getString("gender"));
        }
        return userInfo;
    }

    /**
     * 解析天气信息
     */
    public static List parseWeather(JSONObject object) {
        List<WeatherInfo> list = new ArrayList<>();
        // With no Message or no daily_forecast array, the returned list is empty rather than null.
        JSONObject message = JSONObject.parseObject(object.getString("Message"));
        JSONArray array = null;
        if(message != null) {
            array = message.getJSONArray("daily_forecast");
        }
        if (array != null) {
            for (int i = 0 ;i <array.size();i++){
                JSONObject obj = array.getJSONObject(i);
               // Only the first entry gets the temperature from Message.now.tmp; later entries get
               // an empty string in that slot.
               if(i == 0) {
                   list.add( new WeatherInfo(obj.getString("daily_txt"),obj.getString("daily_hum"),
                           obj.getString("daily_max"),obj.getString("daily_min"),
                           obj.getString("daily_dir"),obj.getString("daily_sc"),
                           obj.getString("daily_vis"),obj.getString("daily_date"),
                           message.getJSONObject("now").getString("tmp")));

               } else {
                   list.add( new WeatherInfo(obj.getString("daily_txt"),obj.getString("daily_hum"),
                           obj.getString("daily_max"),obj.getString("daily_min"),
                           obj.getString("daily_dir"),obj.getString("daily_sc"),
                           obj.getString("daily_vis"),obj.getString("daily_date"),""));
               }

            }

        }
        return list;
    }

    public static ArrayList parseExchangeRates(JSONObject object) {
        ArrayList<ExchangeRate> exchangeRates = new ArrayList<>();
        // Here Message holds a JSON array string. Each element becomes an ExchangeRate built from
        // its currencyT, currencyT_Name and exchange fields.
        JSONArray array = JSONArray.parseArray(object.getString("Message"));
        for (int i = 0; i < array.size(); i++){
            exchangeRates.add(new ExchangeRate(array.getJSONObject(i).getString("currencyT"),array.getJSONObject(i).getString("currencyT_Name"),
                    array.getJSONObject(i).getString("exchange"),array.getJSONObject(i).getString("exchange")));
        }
        return exchangeRates;
    }
}
