package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * The lists of what a user follows (users, communities): the list page shows rows and refresh
 * state, the presenter loads pages and decides what a tap opens.
 */
public interface AttentionContract {

    interface AttentionView2 {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void showRefreshing();

        void completeRefresh();

        void finishRefresh();

        void setLoadMoreEnabled(boolean enabled);

        void showRefreshTime(String time);

        void showRefreshTime(long time);

        void showToast(String msg);

        void showUserList(List<UserMsg> userMsgList);

        void showForumList(List<ForumList> forumLists);

        void hideLoadingFooter();

        void openForum(ForumList forumList);

        void openUser(UserMsg userMsg);
    }

    interface AttentionPresenterApi extends BasePresenter {
        void setUserId(int userId);

        void refresh();

        void loadMore();

        void onUserClick(UserMsg userMsg);

        void onForumClick(ForumList forumList);
    }
}
