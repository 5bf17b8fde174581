/* Stand-in for the APK channel reader (not served): the APK built here carries no channel block, so the default is returned. */
package com.channel.reader.helper;

import android.content.Context;

public class ChannelUtils {

    public static String getChannel(Context context, String key, String defaultValue) {
        return defaultValue;
    }
}
