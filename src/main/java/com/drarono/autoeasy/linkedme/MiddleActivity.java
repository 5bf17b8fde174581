package com.drarono.autoeasy.linkedme;

import presenter.LinkedMeRouteHandler;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.BPApplication;
import com.drarono.autoeasy.launch.LaunchManager;

/**
 * The screen the LinkedME SDK opens for a deep link (its "lmLinkProperties" extra). It opens the
 * main page when the app was not running, then the page the link names, and closes itself.
 */
public class MiddleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkedMeRouteHandler handler = new LinkedMeRouteHandler();
        handler.prepareData();
        String path = handler.parseActivity(this);
        // This screen is the only one alive on a cold start from a link.
        if (LaunchManager.getInstance().getActivityCount() <= 1) {
            BPApplication.launchHome();
        }
        if (!TextUtils.isEmpty(path)) {
            Router2.build(path).go(this);
        }
        handler.handleRoute();
        finish();
    }
}
