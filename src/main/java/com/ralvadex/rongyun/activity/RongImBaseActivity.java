package com.ralvadex.rongyun.activity;

import android.os.Bundle;

import com.drarono.router.Router;
import com.ralvadex.libcommon.BPBaseActivity;

/**
 * Base of the chat module's screens: the page's route parameters (its @IntentParam fields) are
 * injected before the subclass builds its views.
 */
public class RongImBaseActivity extends BPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
    }
}
