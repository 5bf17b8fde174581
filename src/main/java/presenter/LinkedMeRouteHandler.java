/*
 * Route handler for deep links carried as LinkProperties in the launching intent. parseActivity
 * extracts the schema path, and openFallback reports the launch.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvadex.data.DataManager;
import com.microquation.linkedme.android.util.LinkProperties;
import com.drarono.autoeasy.BPApplication;
import com.drarono.autoeasy.launch.LaunchManager;
import com.drarono.autoeasy.tools.AppServiceRouter;

/**
 * 深度链接路由
 */
public class LinkedMeRouteHandler extends BaseRouteHandler {

    private final static String schemaKey = "schema";

    @Override
    public void openFallback() {
        // This runs after applyRoute has set launchSource to the route name, so the value set here
        // replaces it before the launch is reported.
        BPApplication.launchSource = "linkdeme";
        BPApplication.reportLaunch();
    }

    @Override
    public void prepareData() {
        DataManager.getInstance().source = "linkedmelinkedme";
    }

    @Override
    protected String getRouteName() {
        return "linkedme";
    }

    @Override
    public String parseActivity(Activity activity) {

        Intent intent = activity.getIntent();
        if (intent != null) {
            LinkProperties properties = intent.getParcelableExtra("lmLinkProperties");
            if (properties != null) {
                String path = (String) properties.O00000Oo().get(schemaKey);
                // Only a non-empty schema counts. An empty or absent one returns null and leaves
                // the launch info untouched.
                if (!TextUtils.isEmpty(path)) {
                    // Paths containing redpacket skip the share red-packet check. All other paths
                    // run it before the launch info is recorded.
                    if (!path.contains("redpacket")) {
                        AppServiceRouter.checkShowShareRedPacket(activity);
                    }
                    LaunchManager.setLaunchInfo("schema=" + path);
                    return path;
                }
            }
        }
        return null;
    }

    @Override
    public String parseUrl(String url) {
        return null;
    }
}
