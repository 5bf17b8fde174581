package com.ralvadex.news.model.event;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvadex.news.model.FocusListModel;
import java.util.List;

/**
 * Events of the news pages, sent on the default EventBus.
 */
public class NewsEvent {

    /**
     * The viewer followed (state 1) or unfollowed (0) a user; isClick when it came from a follow
     * button, userList the users recommended after a follow, from the page that sent it.
     */
    public static class NewsFocusChangeEvent {
        public int state;
        public int userId;
        public int position = -1;
        public boolean isClick;
        public List<FocusListModel.UserModel> userList;
        public int from;

        public NewsFocusChangeEvent(int state, int userId) {
            this.state = state;
            this.userId = userId;
        }

        public NewsFocusChangeEvent(int state, int userId, int position) {
            this(state, userId);
            this.position = position;
        }

        public NewsFocusChangeEvent(int state, int userId, boolean isClick) {
            this(state, userId);
            this.isClick = isClick;
        }

        public NewsFocusChangeEvent(int state, int userId, boolean isClick, List<FocusListModel.UserModel> userList) {
            this(state, userId, isClick);
            this.userList = userList;
        }

        public NewsFocusChangeEvent(int state, int userId, boolean isClick, List<FocusListModel.UserModel> userList, int from) {
            this(state, userId, isClick, userList);
            this.from = from;
        }
    }

    /**
     * The comment count of an article or video changed.
     */
    public static class NewsCommentChangeEvent {
        public int count;
        public String newsId;

        public NewsCommentChangeEvent(int count, String newsId) {
            this.count = count;
            this.newsId = newsId;
        }

        public NewsCommentChangeEvent(int count, int newsId) {
            this(count, String.valueOf(newsId));
        }
    }

    /**
     * The praise of an article or video changed: the new state (1 praised) and, where the sender
     * knows it, the praise count.
     */
    public static class NewsPraiseChangeEvent {
        public int state;
        public int count;
        public String newsId;

        public NewsPraiseChangeEvent(int state, String newsId) {
            this.state = state;
            this.newsId = newsId;
        }

        public NewsPraiseChangeEvent(int state, int newsId) {
            this(state, String.valueOf(newsId));
        }

        public NewsPraiseChangeEvent(int count, String newsId, int state) {
            this(state, newsId);
            this.count = count;
        }

        public NewsPraiseChangeEvent(int count, int newsId, int state) {
            this(count, String.valueOf(newsId), state);
        }
    }

    /**
     * Counts of a feed item changed on its detail page; -1 means unchanged.
     */
    public static class UpdateAction {
        public String id;
        public int type;
        public int mCommentCount = -1;
        public int mPraiseCount = -1;
        public boolean praiseStatus;
    }

    /**
     * Unread message counts, parsed from the bundle message's JSON.
     */
    public static class MessageCountUpdate {
        public int sysMsgCount;
        public int userMsgCount;

        /**
         * Reads sysMsgCount and userMsgCount; false when the message is not such JSON.
         */
        public boolean parese(String message) {
            try {
                JsonObject json = new JsonParser().parse(message).getAsJsonObject();
                if (!json.has("sysMsgCount") && !json.has("userMsgCount")) {
                    return false;
                }
                sysMsgCount = json.has("sysMsgCount") ? json.get("sysMsgCount").getAsInt() : 0;
                userMsgCount = json.has("userMsgCount") ? json.get("userMsgCount").getAsInt() : 0;
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * A post the user just published, shown at the top of the follow feed.
     */
    public static class DynamicInfo {
        public String id;
        public String title;
        public List<String> list;
    }

    public static class SignEvent {
        public boolean isClick;

        public SignEvent() {
        }

        public SignEvent(boolean isClick) {
            this.isClick = isClick;
        }
    }

    public static class ActivityExpireEvent {
    }

    public static class InquirySuccessEvent {
    }

    public static class UpdateProgramState {
        public int mPosition;

        public UpdateProgramState(int position) {
            this.mPosition = position;
        }
    }
}
