package presenter;

import com.drarono.autoeasy.BPApplication;

/**
 * Static holder for the application. getApplication returns null until setApplication runs, and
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
