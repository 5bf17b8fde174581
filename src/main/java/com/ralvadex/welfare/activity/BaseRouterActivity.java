/*
 * Base activity whose onCreate, right after the parent's, has Router fill the intent-parameter
 * fields, so subclasses can read them in their own onCreate.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvadex.libcommon.BPBaseActivity;
import com.drarono.router.Router;

class BaseRouterActivity extends BPBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
    }
}
