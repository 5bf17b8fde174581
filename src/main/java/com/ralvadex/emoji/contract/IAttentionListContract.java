package com.ralvadex.emoji.contract;

import com.ralvadex.emoji.model.FansAndFollow;
import com.ralvadex.emoji.model.User;

import java.util.List;

/**
 * The mention list (@ someone): the users the signed-in user follows, paged, and a user search.
 * Type 0 of the paging methods is the follow list, 1 the search list.
 */
public interface IAttentionListContract {

    interface IView {
        boolean isAvailable();

        void setDataToView(List<FansAndFollow> resultList);

        void setMoreData(List<FansAndFollow> resultList);

        void setEmptyView();

        void setErrorView();

        void refreshDataFinished();

        void loadMoreDataFinished(int type);

        void setEnableMore(boolean enable, int type);

        int getAdapterDataCount();

        void searchUserSuccess(String searchKey, List<User> userData, int searchPageIndex);

        void searchUserFail(String searchKey, Throwable e);
    }

    interface IPresenter {
        void getFansOrFollow();

        void searchUser(String key);
    }
}
