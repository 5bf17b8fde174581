/*
 * Runs module-level startup through LaunchTask.start2. doInit, on the io scheduler, loads the home
 * news cache, sets up the main tabs and helper, then address data and app startup. initSteps, on
 * the calling thread, sets up the ad SDK and notifies the listener, loads the app config, then
 * registers title-bar styles, the player, the common library and the gallery callback. The
 * listener must be set before start2 because initAds reads it during initSteps, and AppHolder must
 * already hold the application.
 */
package presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ralvadex.lib.player.PlayerManager;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.address.AddressManager;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.widgets.navigation.DefaultTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.PrimaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.SecondaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TitleBarFactory;
import com.ralvadex.libgallery.GalleryCallbackHolder;
import com.ralvadex.libgallery.imp.GalleryCallback;
import com.ralvadex.news.untils.HomeNewsCache;
import com.drarono.autoeasy.MainHelper;
import com.drarono.autoeasy.tools.EventReporter;
import com.drarono.ssp.ad.AdManager;

/**
 * 模块相关
 */

public class ModuleLaunchTask extends LaunchTask {

    private static final String AD_APP_ID = "YOUR_AD_APP_ID";

    @Override
    void doInit() {
        HomeNewsCache.getInstance().load();
        initAdsAndNav();
        initLibs();
    }

    private void initLibs() {
        initAddress(AppHolder.getApplication());
        AppStartup.start(AppHolder.getApplication(), false);
    }

    @Override
    void initSteps() {
        initAds();
        initConfig();
        initModules();
    }

    private void initModules() {
        // Supplies three title-bar styles: default for titles, primary for tab titles, secondary
        // for tabs.
        TitleBarFactory.setStyles(new TitleBarFactory.Styles() {
            @Override
            public TabTitleStyle titleStyle() {
                return new DefaultTitleStyle();
            }

            @Override
            public TabTitleStyle tabTitleStyle() {
                return new PrimaryTitleStyle();
            }

            @Override
            public TabTitleStyle tabStyle() {
                return new SecondaryTitleStyle();
            }
        });

        // Delegates the player's activity-for-result launches to ActivityLauncher.
        PlayerManager.init(AppHolder.getApplication(), new ActivityIntentProvider() {
            @Override
            public io.reactivex.Observable<Intent> startActivityForResult(Activity sourceActivity, Intent targetIntent) {
                return ActivityLauncher.launch(sourceActivity, targetIntent);
            }
        });

        CommonLibInitializer.init(AppHolder.getApplication(), false, null);

        // Close events are ignored; image downloads are forwarded to EventReporter with id, url
        // and ratio.
        GalleryCallbackHolder.setCallback(new GalleryCallback() {
            @Override
            public void onClose() {

            }

            @Override
            public void onImageDownload(String id, String url, int ratio) {
                EventReporter.reportImageDownload(id, url, ratio);
            }
        });
    }

    private static void initAddress(Application application) {
        // Opens the address database with 0 before syncing, both on the io thread from doInit.
        AddressManager.getInstance().initDatabase(0);
        AddressManager.getInstance().syncAddress();
    }

    private void initAds() {
        AdManager.getInstance().init(AppHolder.getApplication(), AD_APP_ID);
        if (!AppGlobals.isDebug()) {
            AdManager.getInstance().setEnvironment(2);
        } else {
            // In debug builds the cached adsdk value picks the environment: 0 or missing gives 2,
            // 1 gives 1, and any other value, say 5, gives 0; release builds always use 2.
            int adSdk = CacheManager.getInstance().getInt("adsdk", 0);
            if (adSdk == 0) {
                AdManager.getInstance().setEnvironment(2);
            } else if (adSdk == 1) {
                AdManager.getInstance().setEnvironment(1);
            } else {
                AdManager.getInstance().setEnvironment(0);
            }
        }
        // Called on the thread that ran start2, after ad init but before config and modules are
        // set up, and possibly before doInit has finished.
        if (listener != null) {
            listener.onReady();
        }
    }

    private void initConfig() {
        AppConfigManager.loadAppConfig();
    }

    public void initAdsAndNav() {
        MainTabs.init(AppHolder.getApplication(), true);
        MainHelper.ensureInitialized(AppHolder.getApplication(), true);
    }

    @Override
    boolean isEnabled() {
        return true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Optional; when null, initAds skips the ready notification.
     */
    private Listener listener;

    public interface Listener {
        void onReady();
    }
}
