/* Stand-in for the Baidu location SDK (the location device, not served here): a plain replacement that reports the city of the setting btn.location.city. */
package com.baidu.location;

public class Poi {
    private final String id;
    private final String name;
    private final double rank;

    public Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String a() {
        return id;
    }

    public String b() {
        return name;
    }

    public double c() {
        return rank;
    }
}
