package com.ralvadex.news.model.event;

/**
 * Follow events of the news module.
 */
public class FocusEvent {

    /**
     * A program was subscribed (mType true) or unsubscribed; mPosition is its position in the list
     * that changed it.
     */
    public static class FocusProgramEvent {
        public String mProgramId;
        public boolean mType;
        public int mPosition;

        public FocusProgramEvent(String programId, boolean type, int position) {
            this.mProgramId = programId;
            this.mType = type;
            this.mPosition = position;
        }
    }

    /** The followed users changed: the follow list reloads. */
    public static class FocusRefreshFocusEvent {
    }

    /** The fans changed: the fans list reloads. */
    public static class FocusRefreshFanEvent {
    }

    /** The members changed: the member list reloads. */
    public static class FocusRefreshMemberEvent {
    }
}
