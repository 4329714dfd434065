/*
 * Pairs two strings from city data: DataFactory.getCityNameList stores each JSON entry's "code" in
 * cityForeign and its "name" in cityChinese. Setters allow both to change later.
 */
package com.welletra.btn.model;

public class City {
    String cityForeign;         //相应国家英文简称
    String cityChinese;         //相应国家中文名称

    public City(String cityForeign, String cityChinese) {
        this.cityForeign = cityForeign;
        this.cityChinese = cityChinese;
    }

    public String getCityChinese() {
        return cityChinese;
    }

    public String getCityForeign() {
        return cityForeign;
    }

    public void setCityChinese(String cityChinese) {
        this.cityChinese = cityChinese;
    }

    public void setCityForeign(String cityForeign) {
        this.cityForeign = cityForeign;
    }
}
