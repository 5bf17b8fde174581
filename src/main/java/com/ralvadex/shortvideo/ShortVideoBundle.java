/*
 * Entry point that the bundle framework uses for the short-video module: bind starts
 * ShortVideoSdk, and onAppEvent turns app-wide events into EventBus posts. For event code 1006 the
 * event data is JSON that is parsed into InternationResultUserBean and posted again as a
 * follow-state GloalBean for subscribers such as the video screens. Any parse or mapping failure
 * is swallowed, so a bad payload posts nothing.
 */
package com.ralvadex.shortvideo;

import android.app.Application;

import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.interaction.model.GloalBeanOne;
import com.ralvadex.interaction.model.InternationResultUserBean;
import presenter.GsonProvider2;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.library.ylog.YLog;

import org.greenrobot.eventbus.EventBus;

@BundleInfo(id = "1010", name = "shortvideo", version = "1.0", description = "小视频组件", apiVersion = "1.0")
@NBSInstrumented
public class ShortVideoBundle implements IBundle {

    @Override
    public void bind(Application application, boolean isDebug) {
        ShortVideoSdk.getInstance().init(application, isDebug);
    }

    @Override
    public void onAppEvent(BundleEvent bundleEvent) {
        // Despite the name, this holds the event's JSON payload.
        String bundleName = bundleEvent.getData();
        switch (bundleEvent.getCode()) {
            case 1006:
                try {
                    Gson gson = GsonProvider2.getGson();
                    InternationResultUserBean internationResultUserBean = (InternationResultUserBean) NBSGsonInstrumentation.fromJson(gson, bundleName, InternationResultUserBean.class);
                    // A flag value of 3 posts nothing; any other value posts eventCode 1 with the
                    // user id as a string.
                    if (internationResultUserBean.isFlag != 3) {
                        GloalBean gloalBean = new GloalBean();
                        gloalBean.eventCode = 1;
                        gloalBean.data = new GloalBeanOne();
                        gloalBean.data.id = internationResultUserBean.getUid()+"";
                        // followType 1 sets status to true and 0 sets it to false; other values
                        // leave status at its default.
                        if (internationResultUserBean.followType == 1) {
                            gloalBean.data.status = true;
                        } else if (internationResultUserBean.followType == 0) {
                            gloalBean.data.status = false;
                        }
                        EventBus.getDefault().post(gloalBean);
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void unbind() {
        YLog.i("InteractionBundle unbind");
    }
}
