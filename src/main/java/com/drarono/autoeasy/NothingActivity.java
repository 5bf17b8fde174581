package com.drarono.autoeasy;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * The target of "doNothing" links: opening it only brings the app to the front; it shows nothing
 * and closes at once.
 */
public class NothingActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
