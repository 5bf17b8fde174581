package com.drarono.autoeasy.launch;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The link the app was opened with from another app. When that link carries a "backurl"
 * parameter, the main page shows a button leading back to the calling app; once the button has
 * been hidden it does not come back.
 */
public class LaunchConfig {
    private static final String BACK_URL_PARAM = "backurl";
    private static final LaunchConfig INSTANCE = new LaunchConfig();

    private String scheme;
    private String backUri;

    private LaunchConfig() {
    }

    public static LaunchConfig getInstance() {
        return INSTANCE;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
        backUri = null;
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        try {
            Uri uri = Uri.parse(scheme);
            if (uri.isHierarchical()) {
                backUri = uri.getQueryParameter(BACK_URL_PARAM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getScheme() {
        return scheme;
    }

    public boolean hasBackApp() {
        return !TextUtils.isEmpty(backUri);
    }

    public String getBackUri() {
        return backUri;
    }

    public void onBackAppHidden() {
        backUri = null;
    }
}
