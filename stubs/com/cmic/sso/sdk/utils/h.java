/* Stand-in for a helper of the China Mobile one-click sign-in SDK (not served), under its shrunk name: gives the preference key for a name; here the name itself. */
package com.cmic.sso.sdk.utils;

public class h {

    public static String a(String key) {
        return key;
    }
}
