/*
 * Forwards push-notification events to AnalyticsTracker after parsing the push type from text.
 * Both overloads drop the event and print the stack trace when the type is not a valid integer,
 * null included.
 */
package com.drarono.autoeasy.asyncontroller;

import android.net.Uri;

import com.drarono.analytics.AnalyticsTracker;

public class AnalysisTabLifeController {

    public static void setPushLog(String desc, String pushType, String pushUrl) {
        try {
            AnalyticsTracker.logPush(Integer.parseInt(pushType), desc, pushUrl, 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param url   url or schema
     */
    public static void setPushLog(String desc, String pushType, String pushUrl, Uri url) {
        try {
            // A null Uri falls back to the four-argument call, so the extra string is sent only
            // when a Uri is given.
            if (url != null) {
                AnalyticsTracker.logPush(Integer.parseInt(pushType), desc, pushUrl, 1, url.toString());
            } else {
                AnalyticsTracker.logPush(Integer.parseInt(pushType), desc, pushUrl, 1);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
