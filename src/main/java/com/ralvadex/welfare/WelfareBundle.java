/*
 * Registers the welfare module as a bundle with id 1008 through the BundleInfo annotation. Binding
 * and unbinding do nothing, and each app event is only logged with its name and data.
 */
package com.ralvadex.welfare;

import android.app.Application;

import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.library.ylog.YLog;

@BundleInfo(id = "1008",
        name = "welfare",
        version = "1.0",
        description = "福利商城",
        apiVersion = "1.0")
public class WelfareBundle implements IBundle {

    @Override
    public void bind(Application application, boolean isLibrary) {
    }

    @Override
    public void unbind() {
    }

    @Override
    public void onAppEvent(BundleEvent event) {
        YLog.d("-------WelfareBundle-------iEventParser func:[" + event.getName() + "],event:[" + event.getData() + "]");
    }
}
