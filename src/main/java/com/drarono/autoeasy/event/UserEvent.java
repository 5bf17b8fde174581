/*
 * Defines holder classes for user session and profile changes: login and logout outcomes, a chat
 * conversation target, an unread-message signal, a new user name or avatar URL, a user's car by
 * master id and a network diagnostics result. Login and logout restrict their state with a
 * source-retention int annotation, so lint can flag values other than FAILURE or SUCCESS.
 */
package com.drarono.autoeasy.event;

import android.support.annotation.IntDef;

import com.drarono.autoeasy.model.NetworkDiagnosticsResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * user Event
 */
public class UserEvent {
    public static class LoginEvent {
        /**
         * SOURCE retention means only tooling checks the annotation and it is gone at runtime, so
         * a raw or cast int still compiles and is stored.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({FAILURE, SUCCESS})
        public @interface STATE {
        }

        /**
         * These values must match the IntDef list above. LogoutEvent repeats the same constants
         * separately, so a change here does not reach it.
         */
        public static final int FAILURE = 0;
        public static final int SUCCESS = 1;

        @STATE
        public int state;

        public LoginEvent(@STATE int state) {
            this.state = state;
        }
    }

    public static class LogoutEvent {
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({FAILURE, SUCCESS})
        public @interface STATE {
        }

        public static final int FAILURE = 0;
        public static final int SUCCESS = 1;

        @STATE
        public int state;

        public LogoutEvent(@STATE int state) {
            this.state = state;
        }
    }

    public static class ConversationEvent {
        public String mTargetId;

        /**
         * The no-argument form leaves mTargetId null, so readers of the field must accept a
         * missing target.
         */
        public ConversationEvent() {
        }

        public ConversationEvent(String targetId) {
            mTargetId = targetId;
        }
    }

    /**
     * Carries no data; its type alone is the signal.
     */
    public static class UnReadMessageNumEvent {
    }

    public static class UserNameEvent {
        public String newUserName;
        public UserNameEvent(String userName) {
            newUserName = userName;
        }
    }

    public static class UserAvatarEvent {
        public String avatarUrl;
        public UserAvatarEvent(String url) {
            avatarUrl = url;
        }
    }

    public static class UserCarEvent {
        public String masterId;

        public UserCarEvent(String masterId) {
            this.masterId = masterId;
        }
    }
    public static class NetworkDiagnosticsEvent{
        public NetworkDiagnosticsResult mResult;
        public NetworkDiagnosticsEvent(NetworkDiagnosticsResult result){
            mResult = result;
        }
    }
}
