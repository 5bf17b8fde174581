/*
 * Handles launches from a home-screen widget: parseActivity reports a search click and builds a
 * search link from the cached widget_text, and openFallback opens home.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ralvadex.data.DataManager;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.autoeasy.BPApplication;
import com.drarono.autoeasy.tools.EventReporter;

public class WidgetLaunchStep extends BaseRouteHandler {

    private static final String WIDGET_KEY = "widget";
    private static final String SEARCH_SCHEME_PREFIX = "ralvadex.yicheapp://drarono.app/application.search?key=";
    private static final String TAG = "cbn";

    @Override
    public void openFallback() {
        BPApplication.launchHome();
    }

    @Override
    public String parseActivity(Activity activity) {
        Intent intent = activity.getIntent();
        // The search click is reported only when the activity has an intent, though the intent
        // itself is not read further.
        if (intent == null) {
            return null;
        }
        EventReporter.reportSearchClick();
        String widget = CacheManager.getInstance().getString("widget_text");
        // A missing or empty cached text becomes an empty key, so the link ends in key= with
        // nothing after it; a cached text of sedan gives the prefix followed by sedan.
        if (StringUtils.isEmpty(widget)) {
            widget = "";
        }
        String link = SEARCH_SCHEME_PREFIX + widget;
        Log.i(TAG, "fetchTarget: " + link);
        return link;
    }

    @Override
    public String parseUrl(String url) {
        return null;
    }

    @Override
    public void prepareData() {
        DataManager.getInstance().source = "widget";
    }

    @Override
    protected String getRouteName() {
        return "widget";
    }
}
