/*
 * Bridges app-wide bundle events into this module's EventBus events: bind initializes the module,
 * and onAppEvent switches on the event code. Login and logout codes update the shared
 * UserInfoManager before posting a sticky LoginStateEvent, and codes 1005 and 1006 carry JSON that
 * is parsed with Gson to choose or build the event. Most branches post sticky, so a subscriber
 * that registers later still receives the latest event of that type; profile refresh and follow
 * events are posted plain.
 */
package com.ralvadex.personalcenter;

import presenter.AccountUpdateEvent;
import presenter.IntRange2;
import presenter.LoginStateEvent;
import presenter.NameValue;
import presenter.RefreshEvent;
import presenter.SplitIntPair;

import android.app.Application;
import android.util.Log;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.model.UserEvent;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.PersonalCenterInitializer;
import com.ralvadex.personalcenter.tools.UserInfoManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.library.ylog.YLog;
import com.drarono.viewmodel.user.model.User;

import org.greenrobot.eventbus.EventBus;

@BundleInfo(
        id = "1005",
        name = "personcenter",
        description = "\u7528\u6237\u7ec4\u4ef6",
        version = "1.0",
        minVersion = "1.0"
)
@NBSInstrumented
public class PersonalCenterBundle implements IBundle {


    @Override
    public void bind(Application application, boolean debug) {
        YLog.i("PersonalCenterBundle bind");
        // Runs init before register on every bind. debug is not consulted.
        PersonalCenterInitializer.init();
        PersonalCenterInitializer.register();

    }

    @Override
    public void onAppEvent(BundleEvent bundleEvent) {
        String data = bundleEvent.getData();
        switch (bundleEvent.getCode()) {
            case 1001:
                // On login with a non-empty payload, user info is refreshed first and then the
                // sticky LoginStateEvent is posted.
                if (!StringUtils.isEmpty(data)) {
                    UserInfoManager.getInstance().refreshUserInfo();
                    EventBus.getDefault().postSticky(new LoginStateEvent());
                }
                break;
            case 1002:
                // Logout posts the same LoginStateEvent type as 1001, after clearing the cached
                // user info.
                if (!StringUtils.isEmpty(data)) {
                    UserInfoManager.getInstance().clearUserInfo();
                    EventBus.getDefault().postSticky(new LoginStateEvent());
                }
                break;
            case 1003:

                if (!StringUtils.isEmpty(data)) {
                    // The avatar URL is wrapped under the key string "protrait", spelled as here,
                    // so subscribers must match that exact string.
                    NameValue event = new NameValue("protrait", data);
                    EventBus.getDefault().postSticky(event);
                }

                break;
            case 2002: {
                Log.i("eventMsg", "onAppEvent: " + data);
                // This branch has no empty check, so SplitIntPair receives data as it is, even
                // when null.
                EventBus.getDefault().postSticky(new SplitIntPair(data));
                break;
            }
            case 1004:
                EventBus.getDefault().postSticky(new RefreshEvent());
                break;
            case 1005: {
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                Gson gson = new Gson();
                // Unlike 1006, this parse is not wrapped in a try, so malformed JSON throws out of
                // onAppEvent.
                UserEvent userEvent = (UserEvent) (!(gson instanceof Gson) ? gson.fromJson(data, UserEvent.class)
                        : NBSGsonInstrumentation.fromJson(gson, data, UserEvent.class));
                // Codes 2, 3, 4 and 11 only post LogoutEvent2. Code 1 also posts it, then
                // refreshes user info and sets login state 1. Codes 12, 5 and 14 each post their
                // own event, and any other code posts nothing.
                if (userEvent.eventCode == 2 || userEvent.eventCode == 4 || userEvent.eventCode == 11 || userEvent.eventCode == 3) {
                    EventBus.getDefault().postSticky(new LogoutEvent2());
                } else if (userEvent.eventCode == 1) {
                    EventBus.getDefault().postSticky(new LogoutEvent2());
                    UserInfoManager.getInstance().refreshUserInfo();
                    AppRouter.updateLoginState(1);
                } else if (userEvent.eventCode == 12) {
                    EventBus.getDefault().postSticky(new AccountUpdateEvent());
                } else if (userEvent.eventCode == 5) {
                    // The value under "bigv" is the whole JSON payload, not a single field of it.
                    NameValue bigvEvent = new NameValue("bigv", data);
                    EventBus.getDefault().postSticky(bigvEvent);
                } else if (userEvent.eventCode == 14) {
                    // This event is posted non-sticky, so only subscribers registered at this
                    // moment receive it.
                    EventBus.getDefault().post(new ProfileRefreshEvent());
                }

                break;
            }
            case 1006: {
                // It is posted before parsing, so it fires even when data is empty or is not valid
                // User JSON.
                EventBus.getDefault().post(new ProfileRefreshEvent());
                Gson gson = new Gson();
                User user;
                try {
                    user = (User) (!(gson instanceof Gson) ? gson.fromJson(data, User.class)
                            : NBSGsonInstrumentation.fromJson(gson, data, User.class));
                } catch (JsonParseException e) {
                    user = null;
                }
                // A parse failure or a null result ends the branch without posting the follow
                // event.
                if (user == null) {
                    break;
                }
                EventBus.getDefault().post(new IntRange2(user.followType, user.uid));
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void unbind() {
        YLog.i("PersonalCenterBundle unbind");
    }


    /**
     * These are marker events with no fields. As non-static inner classes, each instance holds a
     * reference to the bundle that created it.
     */
    public class ProfileRefreshEvent {

    }

    public class LogoutEvent2 {
    }
}
