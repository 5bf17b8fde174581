package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;
import java.io.Serializable;
import java.util.List;

/**
 * Feed card of users recommended to follow (row type NewsItemView.TYPE_RECOMMEND_USER), also the answer of a follow request that brings new recommendations.
 */
public class FocusListModel extends INewsData {
    public List<UserModel> userList;
    public boolean isShowLine;
    public boolean followedStatus;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_RECOMMEND_USER;
    }

    public static class UserModel implements Serializable {
        public int userId;
        public String showName;
        public String avatarPath;
        public String summary;
        public int authStatus;
        public int attentionstatus;
    }
}
