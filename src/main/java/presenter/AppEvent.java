/*
 * Holds an event ID and a message, both set once by the constructor and returned through the
 * BundleEvent getters; EventBridge.createEvent builds one for each dispatched event.
 */
package presenter;

import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.bundleforbundle.event.EventConstans;

public class AppEvent implements BundleEvent {
    /** 消息/状态内容 */
    private String message;
    /** 事件类型 */
    @EventConstans.AppEventId
    private int eventId;

    /**
     * 创建事件
     */
    public AppEvent(String message, @EventConstans.AppEventId int eventId) {
        this.message = message;
        this.eventId = eventId;
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
