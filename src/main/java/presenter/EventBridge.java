/*
 * Connects the bundle event bus to the host and to active bundles. register keeps a single host
 * listener in a static field and subscribes an EventForwarder to BundleEventBus. Each event that
 * forwarder receives comes back through dispatch, which wraps it in an AppEvent and hands the same
 * object first to the host listener, then to every active bundle.
 */
package presenter;

import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforhost.BundleEventListener;
import com.drarono.bundleforhost.BundleInfo2;
import com.drarono.bundleforhost.BundleManager;

import java.util.Collection;

public class EventBridge {
    private static BundleEventListener hostHandler = null;

    /**
     * 注册Host的事件监听并订阅EventBus
     *
     * @param receiver Host的事件监听
     */
    public static void register(BundleEventListener receiver) {
        // A later call replaces the stored host listener.
        hostHandler = receiver;
        BundleEventBus.getInstance().subscribe(new EventForwarder());
    }

    /**
     * 将事件传递到Host和Bundle
     *
     * @param eventId 事件类型
     * @param message 状态内容
     */
    static void dispatch(@EventConstans.AppEventId int eventId, String message) {
        // 通知所有Bundle
        Collection<BundleInfo2> bundles = BundleManager.getActiveBundles();
        // With no active bundles the event is dropped entirely, including the host listener call.
        if (bundles.isEmpty()) {
            return;
        }
        BundleEvent event = createEvent(eventId, message);
        if (hostHandler != null) {
            hostHandler.onEvent(event);
        }
        for (BundleInfo2 bundle : bundles) {
            bundle.onEvent(event);
        }

    }

    /**
     * 创建事件
     *
     * @param eventId 事件类型
     * @param message 状态内容
     */
    static BundleEvent createEvent(@EventConstans.AppEventId int eventId, String message) {
        return new AppEvent(message, eventId);
    }
}
