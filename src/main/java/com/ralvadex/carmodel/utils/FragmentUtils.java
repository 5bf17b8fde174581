package com.ralvadex.carmodel.utils;

import presenter.RequestCallback;

import android.support.v4.app.Fragment;

/**
 * Checks made before a late result touches a screen.
 */
public class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * True while the fragment is added to a living activity.
     */
    public static boolean isFragmentAlive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached()
                && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }

    public static boolean isValid(RequestCallback callback) {
        return callback != null && callback.canReceive();
    }
}
