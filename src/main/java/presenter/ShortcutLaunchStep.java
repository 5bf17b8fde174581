/*
 * Handles launches from app shortcuts: parseActivity returns the intent's scheme extra as the
 * route target, reporting a ranking or a condition shortcut event when it equals one of two known
 * links, and openFallback opens home.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.data.DataManager;
import com.drarono.autoeasy.BPApplication;
import com.drarono.autoeasy.tools.EventReporter;

public class ShortcutLaunchStep extends BaseRouteHandler {
    @Override
    protected String getRouteName() {
        return "shortcut";
    }

    @Override
    public String parseUrl(String url) {
        return null;
    }

    @Override
    public void openFallback() {
        BPApplication.launchHome();
    }

    @Override
    public String parseActivity(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }
        // Any other scheme, or a missing one, is returned unchanged, null included, with no event
        // reported.
        String scheme = intent.getStringExtra("scheme");
        if ("ralvadex.yicheapp://drarono.app/xuanche.carrank".equals(scheme)) {
            EventReporter.reportRankingShortcutLaunch();
        } else if ("ralvadex.yicheapp://drarono.app/xuanche.supercarselegate".equals(scheme)) {
            EventReporter.reportConditionShortcutLaunch();
        }
        return scheme;
    }

    @Override
    public void prepareData() {
        DataManager.getInstance().source = "shortcutshortcut";
    }
}
