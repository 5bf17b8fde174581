package presenter;

import com.drarono.autoeasy.BPApplication;

/**
 * Static holder for the application. getApplication returns null until init or setApplication runs, and
 * every launch task depends on it.
 */
public class AppHolder {

    private static BPApplication app;

    public static void setApplication(BPApplication app) {
        AppHolder.app = app;
    }

    public static BPApplication getApplication(){
        return app;
    }

    /**
     * Called by the application's onCreate in the main process; same as setApplication.
     */
    public static void init(BPApplication app) {
        setApplication(app);
    }

    public static BPApplication getApp() {
        return app;
    }

    public static void startCoreLaunch() {
        new CoreLaunchTask().start2();
    }

    /**
     * The listener is set before start2 so that initAds can notify it.
     */
    public static void startModuleLaunch(ModuleLaunchTask.Listener listener) {
        ModuleLaunchTask launchTask = new ModuleLaunchTask();
        launchTask.setListener(listener);
        launchTask.start2();
    }
}
