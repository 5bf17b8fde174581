package com.ralvadex.clues;

import android.app.Application;

import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.library.ylog.YLog;

/**
 * The price-inquiry (clue) module. Its class also names the module's own cache
 * (CacheManager.getInstance(CluesBundle.class)), where the forms keep the user's name, mobile and
 * call settings.
 */
@BundleInfo(name = "clues", description = "询价线索组件", version = "1.0")
public class CluesBundle implements IBundle {

    @Override
    public void bind(Application application, boolean debug) {
        YLog.d("CluesBundle bind");
    }

    @Override
    public void onAppEvent(BundleEvent event) {
    }

    @Override
    public void unbind() {
        YLog.d("CluesBundle unbind");
    }
}
