/*
 * Acts as the module's entry point for the bundle framework: bind records the debug flag, sets up
 * the manager singleton and then the initializer, and onAppEvent forwards each app event's type
 * onto the default EventBus.
 */
package com.ralvadex.ych;

import android.app.Application;

import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.library.ylog.YLog;

import org.greenrobot.eventbus.EventBus;

/**
 * bundle module info.
 */
@BundleInfo(
        id = "2003",
        name = BuildConfig.BUNDLE_NAME,
        description = "示例组件",
        version = "1.0", minVersion = "1.0"
)
public class YchBundle implements IBundle {

    public static boolean mIsDebug;

    @Override
    public void bind(Application context, boolean isDebug) {
        mIsDebug = isDebug;
        YLog.d("YchBundle bind");
        YchManager.getInstance().init(context, isDebug);
        YchInitializer.init(context, isDebug);
    }

    @Override
    public void onAppEvent(BundleEvent event) {
        // Only the event type is posted, so subscribers match on that type's class rather than on
        // BundleEvent.
        EventBus.getDefault().post(event.getType());
    }

    @Override
    public void unbind() {
        YLog.d("YchBundle unbind");
    }

}
