package com.ralvadex.msgcenter.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.drarono.router.Router;
import com.ralvadex.libcommon.BPBaseActivity;

/**
 * Base of the message centre's pages: the app's base page with its route parameters injected,
 * plus putting a page's fragment into its container.
 */
public class MsgBaseActivity extends BPBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
    }

    protected void replaceFragment(@IdRes int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
