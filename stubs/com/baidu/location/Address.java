/* Stand-in for the Baidu Location SDK (not served; it locates through native code and Baidu servers): it never gets a fix. */
package com.baidu.location;

public final class Address {
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
