/*
 * Event reporting that the user identified by targetId was blocked or unblocked, as isBlocked
 * says.
 */
package com.drarono.autoeasy.event;

public class CoversationEvent {
    public static class UserBlockEvent {
        public UserBlockEvent(String targetId, boolean isBlocked) {
            this.targetId = targetId;
            this.isBlocked = isBlocked;
        }

        public String targetId;
        public boolean isBlocked;
    }
}
