package com.drarono.analytics;

/**
 * Values the statistics send along with events.
 */
public final class AnalyticsParams {

    private AnalyticsParams() {
    }

    /**
     * Where a news item was shown, from the app's NewsFrom values (NewsExtra.NewsFrom): the tab
     * it belongs to (source) and the place itself (sub source).
     */
    public static final class NewsFrom {
        public static final int SOURCE_NEWS = 1;
        public static final int SOURCE_CHEYOU = 2;
        public static final int SOURCE_CHOOSECAR = 3;
        public static final int SOURCE_ACTIVITY = 4;
        public static final int SOURCE_MINE = 5;

        private NewsFrom() {
        }

        /** The tab of a NewsFrom value; 0 for an unknown one. */
        public static int getSource(int from) {
            if ((from >= 1 && from <= 7) || (from >= 34 && from <= 41) || from == 53) {
                return SOURCE_NEWS;
            } else if ((from >= 8 && from <= 11) || (from >= 42 && from <= 45)) {
                return SOURCE_CHEYOU;
            } else if ((from >= 12 && from <= 31) || (from >= 46 && from <= 48) || from == 51 || from == 52) {
                return SOURCE_CHOOSECAR;
            } else if (from == 32) {
                return SOURCE_ACTIVITY;
            } else if (from == 33 || from == 49 || from == 50) {
                return SOURCE_MINE;
            }
            return 0;
        }

        /** The place itself: the NewsFrom value. */
        public static int getSubSource(int from) {
            return from;
        }
    }
}
