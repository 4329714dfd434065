/* Stand-in for the Baidu location SDK (the location device, not served here): a plain replacement that reports the city of the setting btn.location.city. */
package com.baidu.location;

/**
 * Options are kept but change nothing: the stand-in has one way of locating.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mode;
    String coordinateType;
    boolean[] flags = new boolean[5];

    public void a(LocationMode mode) {
        this.mode = mode;
    }

    public void a(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void a(boolean value) {
        flags[0] = value;
    }

    public void b(boolean value) {
        flags[1] = value;
    }

    public void d(boolean value) {
        flags[2] = value;
    }

    public void e(boolean value) {
        flags[3] = value;
    }

    public void f(boolean value) {
        flags[4] = value;
    }
}
