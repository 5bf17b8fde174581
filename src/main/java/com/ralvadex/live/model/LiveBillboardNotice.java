package com.ralvadex.live.model;

/**
 * The notice of a live room, shown on the billboard for a while.
 */
public class LiveBillboardNotice {
    public LiveNotice liveNotice;

    public static class LiveNotice {
        public String content;
        /** How many seconds the notice still shows. */
        public int needTime;

        public int getNeedTime() {
            return needTime;
        }
    }
}
