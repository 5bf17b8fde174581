/*
 * Singleton bridge between SDK responses and the host app. postEvent and postResponse stamp a
 * GYResponse with the gyuid when Config is initialized and post it on the internal EventBus, using
 * the response code as the message code. Once register has subscribed this instance, its single
 * subscriber calls dispatch. dispatch does nothing without a context. With a handler set, it
 * forwards straight to SdkCore.dispatchResponse; otherwise it sends a package-scoped broadcast
 * that SdkCore.dispatchIntent can unpack.
 */
package com.g.gysdk.core;

import android.content.Context;
import android.content.Intent;

import com.g.gysdk.GYResponse;
import com.g.gysdk.event.EventMessage;
import com.g.gysdk.event.EventSubscriber;
import com.g.gysdk.util.Logger;

public class GYEventBus implements com.g.gysdk.event.EventBus.Subscriber {
    private static GYEventBus instance;
    /**
     * The one subscriber handed to the bus through getSubscriptions; it forwards every received
     * message to dispatch.
     */
    private final EventSubscriber[] subscribers = {new EventSubscriber() {
        @Override
        public void onEvent(EventMessage message) {
            dispatch(message);
        }
    }};

    public static GYEventBus getInstance() {
        if (instance == null) {
            synchronized (GYEventBus.class) {
                if (instance == null) {
                    instance = new GYEventBus();
                }
            }
        }
        return instance;
    }

    private void sendResponseBroadcast(Context context, GYResponse response) {
        if (null != context) {
            try {
                // The action embeds the app id, so dispatchIntent accepts only broadcasts built
                // for the same app id, and setPackage keeps the broadcast inside this app.
                Intent intent = new Intent("com.getui.gy.action." + Config.getAppId());
                intent.putExtra("response", response);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Exception ignore) {
                //ignore
            }
        }
    }

    public void postEvent(int code, String message) {
        try {
            Logger.debug("GYEventBus", "postEvent code" + code);
            Logger.info("code:" + code + " msg:" + message);
            GYResponse response = GYResponse.obtain(false, code, message);
            if (Config.isInitialized()) {
                response.setGyuid(Config.getGyuid());
            }
            com.g.gysdk.event.EventBus.getDefault().post(EventMessage.create(code, response));
        } catch (Exception ex) {
            Logger.error((Object) ex);
        }
    }

    public void postResponse(GYResponse response) {
        try {
            if (Config.isInitialized()) {
                response.setGyuid(Config.getGyuid());
            }
            // Unlike postEvent, the response keeps its own success flag and message; only its code
            // is copied into the event.
            com.g.gysdk.event.EventBus.getDefault().post(EventMessage.create(response.getCode(), response));
        } catch (Exception ex) {
            Logger.error((Object) ex);
        }
    }

    public void dispatch(EventMessage eventMsg) {
        Logger.debug("GYEventBus", "what:" + eventMsg.what);
        if (null != Config.getContext()) {
            if (null == Config.getHandler()) {
                // If the payload is not a GYResponse, the cast throws and a generic 10013 failure
                // response is broadcast in its place.
                try {
                    sendResponseBroadcast(Config.getContext(), (GYResponse) eventMsg.payload);
                } catch (Exception ex) {
                    Logger.info(ex);
                    GYResponse response = GYResponse.obtain(false, 10013, "未知错误");
                    sendResponseBroadcast(Config.getContext(), response);
                }
            } else {
                SdkCore.getInstance().dispatchResponse(Config.getContext(), (GYResponse) eventMsg.payload, Config.getHandler());
            }
        }
    }

    public void register() {
        com.g.gysdk.event.EventBus.getDefault().register(this);
    }

    @Override
    public EventSubscriber[] getSubscriptions() {
        return subscribers;
    }
}
