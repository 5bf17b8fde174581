package presenter;

import android.app.Application;

/**
 * Start step of the main process, run by BPApplication.onCreate after the data manager is set up.
 * It keeps the application for later steps; the app registers no other work here in this version.
 */
public class StartupInitializer {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
