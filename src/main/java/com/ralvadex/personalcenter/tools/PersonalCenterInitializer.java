package com.ralvadex.personalcenter.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralvadex.personalcenter.PersonalCenterManager;

/**
 * Sets the personal centre up when its bundle binds: init opens its draft-box database, register
 * keeps PersonalCenterManager's list of the personal centre's open screens.
 */
public class PersonalCenterInitializer {

    private static boolean registered;

    public static void init() {
        PersonalCenterManager.getInstance().initDaoSession();
    }

    public static synchronized void register() {
        Application application = PersonalCenterManager.getInstance().getApplication();
        if (registered || application == null) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (isOwn(activity)) {
                    PersonalCenterManager.getInstance().addActivity(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (isOwn(activity)) {
                    PersonalCenterManager.getInstance().removeActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private static boolean isOwn(Activity activity) {
        return activity.getClass().getName().startsWith("com.ralvadex.personalcenter.");
    }
}
