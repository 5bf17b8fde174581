/* Stand-in for the QuestMobile analytics SDK (not served), under the shrunk name the code calls: lets the call run; records nothing. */
package com.github.questmobile;

import android.app.Application;

public class O00000Oo {

    public static void O000000o(Application application, boolean debug, String channel) {
    }
}
