/* Stand-in for the Shuzilm device-id SDK (not served): lets the app's calls run; sends and records nothing. */
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    public static void init(Context context, String key) {
    }

    public static void getQueryID(Context context, String channel, String message) {
    }
}
