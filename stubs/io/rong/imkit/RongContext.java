/* Stand-in for the RongCloud IM SDK (not served): lets the app's calls run; there is no IM server, so it never connects. */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/** The IM kit is never initialised here, so there is no context: getInstance() answers null. */
public class RongContext extends ContextWrapper {
    private static RongContext sInstance;

    private RongContext(Context base) {
        super(base);
    }

    public static RongContext getInstance() {
        return sInstance;
    }
}
