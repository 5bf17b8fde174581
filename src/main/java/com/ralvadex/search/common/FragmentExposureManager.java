/*
 * Process-wide singleton that keeps one exposure scroll listener per fragment class and refreshes
 * it when that fragment is resumed while marked visible to the user, or when the fragment reports
 * itself visible. Listeners are keyed by the fragment's class name, so a second instance of the
 * same class replaces the first one's listener, and the destroy callback removes the entry for
 * that whole class. Resume and destroy events reach it only after registerCallbacks has attached
 * the lifecycle callbacks to an activity's FragmentManager.
 */
package com.ralvadex.search.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.search.utils.ExposuredScrollListener;

import java.util.HashMap;
import java.util.Map;

public class FragmentExposureManager {

    private static final String TAG = "O00000o0";

    private Map<String, ExposuredScrollListener> listeners = new HashMap<>();
    private FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks;


    private FragmentExposureManager() {
        createCallbacks();
    }

    public void registerCallbacks(FragmentActivity activity) {
        if (lifecycleCallbacks == null) {
            createCallbacks();
        }
        // The false argument limits the callbacks to fragments managed directly by this activity,
        // not nested child fragments.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks, false);
    }

    public void unregisterCallbacks(FragmentActivity activity) {
        if (lifecycleCallbacks != null) {
            activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private boolean isUntracked(Fragment fragment) {
        return !listeners.containsKey(fragment.getClass().getName());
    }

    public void registerListener(Fragment fragment, ExposuredScrollListener listener) {
        if (fragment != null && listener != null) {
            // Refreshes right after registering, without waiting for a resume or visibility event.
            listeners.put(fragment.getClass().getName(), listener);
            listener.refresh();
        }
    }

    private static volatile FragmentExposureManager instance;

    /**
     * Double-checked locking on a volatile field creates the instance once, even when the first
     * calls arrive concurrently.
     */
    public static FragmentExposureManager getInstance() {
        if (instance == null) {
            synchronized (FragmentExposureManager.class) {
                if (instance == null) {
                    instance = new FragmentExposureManager();
                }
            }
        }
        return instance;
    }

    private void createCallbacks() {
        lifecycleCallbacks =
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentResumed(FragmentManager fm, Fragment f) {
                        if (isUntracked(f)) return;
                        // A resumed fragment counts only when getUserVisibleHint is true, so
                        // fragments marked not visible do not refresh.
                        if (f.getUserVisibleHint()) {
                            Logger.log(TAG, f.getClass().getSimpleName() + " --> onFragmentResumed");
                            ExposuredScrollListener listener = listeners.get(f.getClass().getName());
                            if (listener != null) {
                                listener.refresh();
                            }
                        }
                    }

                    @Override
                    public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
                        if (isUntracked(fragment)) return;
                        listeners.remove(fragment.getClass().getName());
                        Logger.log(TAG, fragment.getClass().getSimpleName() + " --> onFragmentDestroyed");
                    }

                };
    }

    public void onFragmentVisible(Fragment fragment) {
        if (isUntracked(fragment)) return;
        // Unlike the resume path, this checks isVisible(), which also requires the fragment to be
        // added, not hidden, and to have its view attached and shown.
        if (fragment.isVisible()) {
            Logger.log(TAG, fragment.getClass().getSimpleName() + " --> onVisibleToUser");
            ExposuredScrollListener listener = listeners.get(fragment.getClass().getName());
            if (listener != null) {
                listener.refresh();
            }
        }
    }
}
