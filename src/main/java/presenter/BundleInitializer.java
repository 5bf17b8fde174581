/*
 * Sets up the bundle manager in two steps. init loads the config and then registers the shared
 * TabEventHandler as its event listener, and start calls BundleManager.start separately so callers
 * choose when it runs.
 */
package presenter;

import android.app.Application;

import com.drarono.bundleforhost.BundleManager;

public class BundleInitializer {

    private static String bundleDir = "bundles";

    public static void init(Application application, boolean loadJsonNow) {

        //bundle 配置初始化
        BundleManager.initConfig();

        BundleManager.init(
                application,
                TabEventHandler.getInstance(),
                loadJsonNow
        );
    }

    public static void start() {
        BundleManager.start();
    }
}
