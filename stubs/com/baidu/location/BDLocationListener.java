/* Stand-in for the Baidu Location SDK (not served; it locates through native code and Baidu servers): it never gets a fix. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
