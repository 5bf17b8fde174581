/*
 * Plugs the interaction module into the host's bundle system. bind prepares module URLs,
 * configuration, the two local databases and emoji data. onAppEvent turns host event codes into
 * EventBus posts. Setup in bind runs only in the main process, and unbind only logs.
 */
package com.ralvadex.interaction;

import android.app.Application;
import android.text.TextUtils;

import com.ralvadex.emoji.YcEmojiUtil;
import com.ralvadex.interaction.forum.model.event.MsgCountChangeEvent;
import com.ralvadex.interaction_evaluation.bean.ChangeCityBean;
import com.ralvadex.interactionbase.model.FocusUserInfo;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.library.ylog.YLog;
import presenter.ApiUrls6;
import presenter.ForumConfig;
import presenter.ForumDatabase;
import presenter.ImageSpec;
import presenter.QaUrls;
import presenter.ZoneApi2;

import java.lang.reflect.Type;

@BundleInfo(
        id = "1007",
        name = "interaction",
        description = "互动组件",
        version = "1.0",
        apiVersion = "1.0"
)
@NBSInstrumented
public class InteractionBundle implements IBundle {
    @Override
    public void bind(Application application, boolean b) {
        // Other processes of the app skip all setup, so the registrations and databases exist only
        // in the main process; the flag b is passed unchanged to each registration call.
        if(DensityUtils2.isMainProcess(application)){
            QaUrls.registerModule(b);
            ApiUrls6.registerModules(b);
            ForumConfig.initModule(b);
            ZoneApi2.registerModule(b);
            // Also starts listening to the remote offline-database config (see
            // InteractionDatabase.init).
            InteractionDatabase.getInstance().init(application);
            ForumDatabase.getInstance().init(application);
            YcEmojiUtil.updateModel(application);
        }
    }


    @Override
    public void onAppEvent(BundleEvent bundleEvent) {
        String data = bundleEvent.getData();
        switch (bundleEvent.getCode()){
            // 切换城市
            case 1004:
                // Sticky, so a subscriber that registers after the city change still receives the
                // latest ChangeCityBean.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ChangeCityBean());
                break;
            // 消息数变化
            case 2002:
                MsgCountChangeEvent event = new MsgCountChangeEvent();
                // Posted only when parese reports success, so unparsed payloads never reach
                // subscribers.
                if(event.parese(data)){
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                }
                break;
            case 1006:
                // A null or empty payload is ignored without parsing.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        Gson mGson = new Gson();
                        // The JSON is parsed into FocusUserInfo through the instrumentation
                        // wrapper around Gson; any parse error is caught below and only printed.
                        Type type = new TypeToken<FocusUserInfo>() {
                        }.getType();
                        // 用户或品牌关注状态改变
                        FocusUserInfo focusUserInfo = (FocusUserInfo) NBSGsonInstrumentation.fromJson(mGson, data, type);
                        if (focusUserInfo != null) {
                            // Unlike the other codes, this post is not sticky. uid is turned into
                            // a string (42 becomes "42") and paired with followType and line.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new
                                    ImageSpec(focusUserInfo.uid + "", focusUserInfo.followType, focusUserInfo
                                    .line));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void unbind() {
        YLog.d("InteractionBundle unbind");
    }
}
