/*
 * Base activity for the short-video screens that registers itself with the RecordSession singleton
 * once the base creation has run, and unregisters after the base teardown has run.
 */
package com.ralvadex.shortvideo.base;

import presenter.RecordSession;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 小视频基类
 */
public class BaseUGCActivity extends InteractionActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecordSession.getInstance().markActivityActive(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecordSession.getInstance().markActivityInactive(this);
    }
}
