package com.drarono.bundleforbundle.event;

/**
 * An app event as a bundle receives it: its id (see EventConstans) and its message, usually
 * JSON. The other getters read the same two values.
 */
public interface BundleEvent {

    int getEventId();

    String getMessage();

    default int getType() {
        return getEventId();
    }

    default int getCode() {
        return getEventId();
    }

    default int getEventCode() {
        return getEventId();
    }

    default int getEventType() {
        return getEventId();
    }

    default String getName() {
        return String.valueOf(getEventId());
    }

    default String getData() {
        return getMessage();
    }

    default String getExtra() {
        return getMessage();
    }

    /**
     * Nothing to record: every receiver gets every event.
     */
    default void markHandled() {
    }

    static BundleEventBus getInstance() {
        return BundleEventBus.getInstance();
    }
}
