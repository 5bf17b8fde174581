/*
 * Bundle entry point described by BundleInfo: bind records the debug flag in the static IS_DEBUG,
 * and onAppEvent turns certain app events into EventBus events. For event type 1005 with non-empty
 * data, the JSON is parsed into a UserEventBean. When its eventCode is 2 or 4, an "add_car" Event
 * carrying the raw JSON is posted.
 */
package com.ralvadex.carservice;

import android.app.Application;

import com.ralvadex.carservice.bean.Event;
import com.ralvadex.carservice.bean.UserEventBean;
import com.ralvadex.libcommon.tools.StringUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.library.ylog.YLog;

import org.greenrobot.eventbus.EventBus;

@BundleInfo(
        id = "1004",
        name = "carservice",
        version = "1.0",
        description = "服务",
        apiVersion = "1.0"
)
@NBSInstrumented
public class CarServiceBundle implements IBundle {


    public static boolean IS_DEBUG = false;


    @Override
    public void bind(Application application, boolean isDebug) {
        IS_DEBUG = isDebug;
        YLog.d("CarServiceBundle bind  " + isDebug);
    }

    @Override
    public void onAppEvent(BundleEvent appEvent) {
        String data = appEvent.getData();

        if (appEvent.getType() == 1005) {
            if (StringUtils.isEmpty(data)) {
                return;
            }
            Gson gson = new Gson();
            UserEventBean userEventBean = NBSGsonInstrumentation.fromJson(gson, data, UserEventBean.class);
            if (userEventBean.eventCode == 2 || userEventBean.eventCode == 4) {
                // Posting sticky keeps the latest event, so subscribers that register later still
                // receive it.
                EventBus.getDefault().postSticky(new Event("add_car", data));
            }
        }
    }

    @Override
    public void unbind() {
        YLog.d("CarServiceBundle unbind");
    }
}
