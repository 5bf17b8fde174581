/*
 * Counts activities that have started but not yet stopped through one process-wide lifecycle
 * callback, and calls Collector.manualUpload when that count drops to zero, which is when the app
 * leaves the foreground. register does nothing while a callback is held. unRegister releases the
 * callback so register can install a fresh one, but the counter itself is never reset.
 */
package com.selnotec.framework.starbucks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class BackFrontChange {

    private static Application.ActivityLifecycleCallbacks callbacks;
    private static int activityAount;

    public static void register(Application application) {
        if (null != callbacks) {
            return;
        }

        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityAount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Start and stop calls come in pairs, so zero means no activity of this app is
                // visible. For example, when A opens B the count goes from 1 to 2 to 1 and never
                // reaches zero.
                activityAount--;

                //当退到后台
                if (activityAount == 0) {
                    Collector.manualUpload();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };

        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public static void unRegister(Application application) {
        if (null != callbacks) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            callbacks = null;
        }
    }
}
