package com.drarono.autoeasy.widget;

import presenter.BaseRouteHandler;
import presenter.SchemeLaunchStep;
import presenter.ShortcutLaunchStep;
import presenter.WidgetLaunchStep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.launch.LaunchManager;

/**
 * The screen the app is opened by from outside: a desktop shortcut (its "scheme" extra), the
 * search widget (WIDGET_CLICK) or a link of the app's scheme from another app. It opens the main
 * page, then the page the entry names over it (through the launch screen when the app has not
 * started yet), and closes itself.
 */
public class ShortCutClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        BaseRouteHandler handler;
        if (intent.hasExtra("scheme")) {
            handler = new ShortcutLaunchStep();
        } else if ("android.intent.action.WIDGET_CLICK".equals(intent.getAction())) {
            handler = new WidgetLaunchStep();
        } else {
            handler = new SchemeLaunchStep();
        }
        handler.prepareData();
        String path = handler.parseActivity(this);
        // Only a link that names a page of the app is stored or followed.
        boolean hasPage = !TextUtils.isEmpty(path) && Router2.build(path).getIntent(this) != null;
        if (!LaunchManager.getInstance().isLaunched()) {
            // A cold start goes through the launch screen (privacy agreement, launch tasks), which
            // opens the main page and then the stored page over it.
            if (hasPage) {
                LaunchManager.getInstance().navigateTo(path);
            }
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            // Opens the main page first, so the entry's page opens over it.
            handler.handleRoute();
            if (hasPage) {
                Router2.build(path).go(this);
            }
        }
        finish();
    }
}
