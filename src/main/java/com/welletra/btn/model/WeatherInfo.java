/*
 * Snapshot of weather values, all nine kept as Strings and set once by the constructor; there are
 * only getters. No serialVersionUID is declared, so the JVM derives one from the fields, and
 * changing them breaks reading earlier serialized forms.
 */
package com.welletra.btn.model;

import java.io.Serializable;

public class WeatherInfo implements Serializable {

    String weather;
    String hum;
    String temperMax;
    String temperMin;
    String windDirec;
    String windName;
    String visib;
    String date;
    String nowTemp;

    /**
     * All nine parameters are Strings in the order weather, hum, max, min, wind direction, wind
     * name, visib, date and current temperature. Swapping two arguments compiles without error and
     * puts values in the wrong fields.
     */
    public WeatherInfo(String weather, String hum, String temperMax, String temperMin,
                       String windDirec, String windName, String visib, String date, String nowTemp) {
        this.weather = weather;
        this.hum = hum;
        this.temperMax = temperMax;
        this.temperMin = temperMin;
        this.windDirec = windDirec;
        this.windName = windName;
        this.visib = visib;
        this.date = date;
        this.nowTemp = nowTemp;
    }

    public String getDate() {
        return date;
    }

    public String getHum() {
        return hum;
    }

    public String getNowTemp() {
        return nowTemp;
    }

    public String getTemperMax() {
        return temperMax;
    }

    public String getTemperMin() {
        return temperMin;
    }

    public String getVisib() {
        return visib;
    }

    public String getWeather() {
        return weather;
    }

    public String getWindDirec() {
        return windDirec;
    }

    public String getWindName() {
        return windName;
    }
}
