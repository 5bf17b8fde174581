/* Stand-in for the Getui GTC SDK (not served): lets the app's calls run; does nothing. */
package com.getui.gtc;

import android.content.Context;

public class GtcManager {

    public static void init(Context context) {
    }
}
