package com.ralvadex.personalcenter.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.drarono.router.Router;
import com.ralvadex.libcommon.BPBaseActivity;

/**
 * Base of the personal centre's activities, with their route parameters injected; a screen that hosts one fragment puts it into a
 * container of its layout with addFragment.
 */
public abstract class BasePersonalCenterActivity extends BPBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
    }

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
