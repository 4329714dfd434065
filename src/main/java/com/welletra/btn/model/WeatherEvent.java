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
            // Returns the trimmed name without storing it, so every call gives the same name.
            return cityName.substring(0, cityName.length() - 1);
        }
        return cityName;
    }
}
