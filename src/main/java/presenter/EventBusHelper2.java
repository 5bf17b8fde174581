package presenter;

public class EventBusHelper2 {
    /**
     * Each helper acts only after checking O00000Oo, so repeating a call does nothing.
     */
    public static void registerIfNeeded(Object subscriber) {
        if (!org.greenrobot.eventbus.O00000o0.O000000o().O00000Oo(subscriber)) {
            org.greenrobot.eventbus.O00000o0.O000000o().O000000o(subscriber);
        }
    }

    public static void unregisterIfRegistered(Object subscriber) {
        if (org.greenrobot.eventbus.O00000o0.O000000o().O00000Oo(subscriber)) {
            org.greenrobot.eventbus.O00000o0.O000000o().O00000o0(subscriber);
        }
    }
}
