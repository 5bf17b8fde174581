/*
 * Activity base that logs each creation with the concrete class name, runs the base setup, then
 * has Router inject parameters into the activity. Status-bar styling is not applied automatically;
 * subclasses must call setStatusBar themselves.
 */
package com.ralvadex.shortvideo.base;

import com.ralvadex.libcommon.tools.StatusBarUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.Logger;
import com.drarono.router.Router;

public class InteractionActivity extends BPBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.log("TAG", "onCreate " + this.getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
    }

    public void setStatusBar() {
        StatusBarUtils.initStatusBar(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
