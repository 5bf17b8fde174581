/*
 * Builds the intent that opens LoginGuideActivity in guide mode and keeps a count in shared
 * preferences of how often that guide was shown. LoginGuideActivity raises the count, and
 * shouldShowGuide reads it back.
 */
package com.drarono.autoeasy.module.login.activity;

import presenter.SpUtils;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.libcommon.tools.AppInfo2;

/**
 * Guide login intent holder & counter.
 */
public class GuideLoginHelper {
    private static GuideLoginHelper instance;
    /**
     * Appending the version name gives each app version its own key, so the count begins again at
     * zero after an update.
     */
    private static final String GUIDE_SHOW_COUNT_KEY = "guide_login_show_count" +
            AppInfo2.getInstance().getVersionName();
    private GuideLoginHelper() {
    }

    public static GuideLoginHelper getInstance() {
        if (instance == null) {
            synchronized (GuideLoginHelper.class) {
                if (instance == null) {
                    instance = new GuideLoginHelper();
                }
            }
        }
        return instance;
    }

    public Intent createGuideIntent(Activity activity) {
        Intent intent = new Intent(activity, LoginGuideActivity.class);
        intent.putExtra("guide", true);
        return intent;
    }

    public void onCancel() {
    }

    void reset() {
    }


    void incrementShowCount() {
        int showCount = SpUtils.get(GUIDE_SHOW_COUNT_KEY, 0);
        showCount++;
        SpUtils.put(GUIDE_SHOW_COUNT_KEY, showCount);
    }

    public boolean shouldShowGuide() {
        // True for stored counts 0 and 1; after two increments the count is 2 and this returns
        // false.
        return SpUtils.get(GUIDE_SHOW_COUNT_KEY, 0) <= 1;
    }
}
