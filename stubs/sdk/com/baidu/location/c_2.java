/* Stand-in for the Baidu location SDK (the location device, not served here): a plain replacement that reports the city of the setting btn.location.city. */
package com.baidu.location;

/**
 * Receives the located positions.
 */
public interface c_2 {
    void a(BDLocation location);
}
