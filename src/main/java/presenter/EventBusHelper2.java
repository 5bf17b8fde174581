package presenter;

public class EventBusHelper2 {
    /**
     * Each helper acts only after checking isRegistered, so repeating a call does nothing.
     */
    public static void registerIfNeeded(Object subscriber) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregisterIfRegistered(Object subscriber) {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }
    }
}
