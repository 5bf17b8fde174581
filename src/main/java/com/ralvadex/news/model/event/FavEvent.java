package com.ralvadex.news.model.event;

/**
 * Favourite changes.
 */
public class FavEvent {

    /**
     * A car series was added to (state 1) or removed from the favourites.
     */
    public static class FavCarEvent {
        public String mSriesId;
        public int mState;

        public FavCarEvent(String serialId, int state) {
            this.mSriesId = serialId;
            this.mState = state;
        }
    }
}
