package presenter;

/**
 * Addresses of the live requests made through LiveRepository and the news repositories.
 */
public final class LiveRequests {

    private static final String LIVE_BASE = "https://api.carapp.example/app-video/api/v1/live/";

    private LiveRequests() {
    }

    public static final class Urls {

        private Urls() {
        }

        /**
         * 直播基本信息
         */
        public static final String LIVE_INFO = LIVE_BASE + "get_live_info";
        /**
         * 聊天室消息（分页）
         */
        public static final String COMMENTS_BY_PAGE = LIVE_BASE + "get_comments_by_page";
        /**
         * 聊天室消息（依据minid拉取）
         */
        public static final String COMMENTS_BY_MIN_ID = LIVE_BASE + "get_comments_by_minid";
        /**
         * The same two comment lists as read by LiveApi.
         */
        public static final String commentsPageUrl = COMMENTS_BY_PAGE;
        public static final String commentsMinIdUrl = COMMENTS_BY_MIN_ID;
        /**
         * 发送评论
         */
        public static final String SEND_COMMENT = LIVE_BASE + "send_comment";
        /**
         * 点赞
         */
        public static final String LIKE = LIVE_BASE + "add_likes";
        /**
         * 首次观看直播
         */
        public static final String FIRST_WATCH = LIVE_BASE + "first_watch_live";
        /**
         * 资讯推荐直播
         */
        public static final String RECOMMEND_LIVES = LIVE_BASE + "get_recommend_lives";
    }

    /**
     * 我的直播
     */
    public interface Api {
        String url = LIVE_BASE + "get_my_lives";
    }
}
