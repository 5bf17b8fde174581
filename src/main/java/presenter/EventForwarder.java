/*
 * Receives the event ID and message from BundleEventBus and passes both unchanged to
 * EventBridge.dispatch for delivery.
 */
package presenter;

import com.drarono.bundleforbundle.event.BundleEventReceiver;
import com.drarono.bundleforbundle.event.EventConstans;

public class EventForwarder implements BundleEventReceiver {
    @Override
    public void onEvent(@EventConstans.AppEventId int eventId, String message) {
        EventBridge.dispatch(eventId, message);
    }
}
