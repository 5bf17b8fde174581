/*
 * Holds the Application and its display metrics in static fields. setApplication fills both, so
 * each getter returns null until it has run.
 */
package presenter;

import android.app.Application;
import android.util.DisplayMetrics;

public class AppContext {
    private static Application application;
    private static DisplayMetrics displayMetrics;

    public static Application getApplication() {
        return application;
    }

    private static void initDisplayMetrics(Application application) {
        displayMetrics = new DisplayMetrics();
        displayMetrics = application.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return displayMetrics;
    }

    public static void setApplication(Application application) {
        AppContext.application = application;

        // Reads the metrics from the same application argument, so both getters become non-null in
        // one call.
        initDisplayMetrics(application);
    }

}
