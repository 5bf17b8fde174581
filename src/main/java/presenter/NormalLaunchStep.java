/*
 * Handles an ordinary launch: handleRoute opens home and marks the launch as normal only when
 * LaunchManager counts no activities; with one or more counted nothing opens, and openFallback,
 * called either way, does nothing here.
 */
package presenter;

import android.app.Activity;

import com.drarono.autoeasy.BPApplication;
import com.drarono.autoeasy.launch.LaunchManager;

public class NormalLaunchStep extends BaseRouteHandler {
    @Override
    public void prepareData() {

    }

    @Override
    protected String getRouteName() {
        return "normal";
    }

    @Override
    public void handleRoute() {
        if (LaunchManager.getInstance().getActivityCount() == 0) {
            BPApplication.normalLaunch = true;
            BPApplication.launchHome();
        }
        openFallback();
    }

    @Override
    public void openFallback() {

    }

    @Override
    public String parseActivity(Activity activity) {
        return null;
    }

    @Override
    public String parseUrl(String url) {
        return null;
    }
}
