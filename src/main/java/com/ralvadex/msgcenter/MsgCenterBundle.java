package com.ralvadex.msgcenter;

import android.app.Application;

import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.library.ylog.YLog;

/**
 * The message centre module. Its class also names the module's own cache
 * (CacheManager.getInstance(MsgCenterBundle.class)): the do-not-disturb switches of the message
 * groups and the notification times.
 */
@BundleInfo(name = "msg", description = "消息中心组件", version = "1.0")
public class MsgCenterBundle implements IBundle {

    @Override
    public void bind(Application application, boolean debug) {
        YLog.d("MsgCenterBundle bind");
    }

    @Override
    public void onAppEvent(BundleEvent event) {
    }

    @Override
    public void unbind() {
        YLog.d("MsgCenterBundle unbind");
    }
}
