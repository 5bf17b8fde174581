package com.drarono.bundleforbundle.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries app events (an id from EventConstans and a message) to every subscribed receiver.
 */
public class BundleEventBus {

    private static final BundleEventBus INSTANCE = new BundleEventBus();
    private static final List<BundleEventReceiver> RECEIVERS = new CopyOnWriteArrayList<>();

    protected BundleEventBus() {
    }

    public static BundleEventBus getInstance() {
        return INSTANCE;
    }

    public void subscribe(BundleEventReceiver receiver) {
        if (receiver != null) RECEIVERS.add(receiver);
    }

    public void post(@EventConstans.AppEventId int eventId, String message) {
        for (BundleEventReceiver receiver : RECEIVERS) {
            receiver.onEvent(eventId, message);
        }
    }

    public void postEvent(@EventConstans.AppEventId int eventId, String message) {
        post(eventId, message);
    }

    public void send(@EventConstans.AppEventId int eventId, String message) {
        post(eventId, message);
    }

    public void sendEvent(@EventConstans.AppEventId int eventId, String message) {
        post(eventId, message);
    }
}
