package com.welletra.btn.model;

public class WeatherEvent {

    String cityName;
    static final String pattern = "市";

    public WeatherEvent(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        //去掉城市名字末尾的“市”字
        if (cityName != null && cityName.endsWith(pattern)) {
            // Stores the trimmed name, so each call can strip another trailing 市: "北京市市" gives
            // "北京市", then "北京".
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        return cityName;
    }
}
