/*
 * Events about message counts: total, system, headline and community counts, a community-only
 * count, the latest followed topic id and price order counts. All values are passed as strings.
 * Two marker events carry no data.
 */
package com.drarono.autoeasy.event;

public class MessageEvent {
    public static class MessageCountUpdateEvent {
    }

    public static class MessageCountEvent {
        /**
         * Argument order is total, system, headline, community; the last lands in mCheYouCount.
         */
        public MessageCountEvent(String mTotalCount, String mSystemCount,
                                 String mHeadLineCount, String mCheyouCount) {
            this.mTotalCount = mTotalCount;
            this.mSystemCount = mSystemCount;
            this.mHeadLineCount = mHeadLineCount;
            this.mCheYouCount = mCheyouCount;
        }

        public String mTotalCount;
        public String mSystemCount;
        public String mHeadLineCount;
        public String mCheYouCount;
    }

    public static class MessageShequCountEvent {
        public MessageShequCountEvent(String mCount) {
            // Stores its single count under the same field name, mCheYouCount, that
            // MessageCountEvent uses for the community count.
            this.mCheYouCount = mCount;
        }

        public String mCheYouCount;
    }

    //关注列表最近更新的帖子ID
    public static class MessageLatestFollowedTopicIdEvent {
        public MessageLatestFollowedTopicIdEvent(String latestFollowedTopicId) {
            this.mLatestFollowedTopicId = latestFollowedTopicId;
        }

        public String mLatestFollowedTopicId;
    }

    public static class PirceCountEvent {
        /**
         * Order id and counts arrive as strings, so receivers parse them if they need numbers.
         */
        public PirceCountEvent(String orderId, String priceCount,
                               String orderCount) {
            this.mOriderId = orderId;
            this.mPirceCount = priceCount;
            this.mOriderCount = orderCount;
        }

        public String mOriderId;
        public String mPirceCount;
        public String mOriderCount;
    }

    public static class UserMessageUpdateEvent {
    }
}
