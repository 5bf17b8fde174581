package com.ralvadex.personalcenter.base;

import android.support.v4.app.Fragment;

import com.ralvadex.libcommon.BPBaseActivity;

/**
 * Base of the personal centre's activities; a screen that hosts one fragment puts it into a
 * container of its layout with addFragment.
 */
public abstract class BasePersonalCenterActivity extends BPBaseActivity {

    /**
     * Adds the fragment to the container, or replaces the one shown there.
     */
    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    public void loadFragment(int containerId, Fragment fragment) {
        addFragment(containerId, fragment);
    }
}
