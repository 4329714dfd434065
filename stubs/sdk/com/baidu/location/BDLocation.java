/* Stand-in for the Baidu location SDK (the location device, not served here): a plain replacement that reports the city of the setting btn.location.city. */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * a() POI list, b() time, c() latitude, d() longitude, g() result code, j() address, k() city.
 */
public class BDLocation {
    private final String time;
    private final int code;
    private final String city;

    public BDLocation(String time, int code, String city) {
        this.time = time;
        this.code = code;
        this.city = city;
    }

    public List<Poi> a() {
        return new ArrayList<>();
    }

    public String b() {
        return time;
    }

    /**
     * Always 0 here, unlike the Baidu SDK, whose location carries the fix's latitude; d() likewise
     * always gives 0 longitude.
     */
    public double c() {
        return 0;
    }

    public double d() {
        return 0;
    }

    public int g() {
        return code;
    }

    public String j() {
        return city;
    }

    public String k() {
        return city;
    }
}
