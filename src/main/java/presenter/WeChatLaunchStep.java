/*
 * A launch route whose target comes from the passed url rather than the activity: parseUrl returns
 * the url unchanged, parseActivity returns null, and openFallback opens home.
 */
package presenter;

import android.app.Activity;

import com.ralvadex.data.DataManager;
import com.drarono.autoeasy.BPApplication;

public class WeChatLaunchStep extends BaseRouteHandler {
    @Override
    public void prepareData() {
        DataManager.getInstance().source = "WeChatWeChat";
    }

    @Override
    protected String getRouteName() {
        return "WeChat";
    }

    @Override
    public void openFallback() {
            BPApplication.launchHome();
    }

    @Override
    public String parseActivity(Activity activity) {
        return null;
    }

    @Override
    public String parseUrl(String url) {
       return url;
    }
}
