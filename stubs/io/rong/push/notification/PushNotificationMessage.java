/* Stand-in for the RongCloud IM SDK (not served): lets the app's calls run; there is no IM server, so it never connects. */
package io.rong.push.notification;

import io.rong.push.RongPushClient;

/** A push as the receiver gets it; none arrive here, as there is no push channel. */
public class PushNotificationMessage {
    private String objectName;
    private String targetId;
    private String targetUserName;
    private String pushContent;
    private RongPushClient.ConversationType conversationType;

    public String getObjectName() {
        return objectName;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }
}
