/*
 * Declares one presenter type shared by an ask-list view and a reply-list view; both views have
 * the same loading, retry, empty and count methods, and differ in that the ask list adds
 * showAskList and setRefreshing while the reply list adds showReplyList and showLoadMore.
 */
package presenter;

import com.ralvadex.libinteraction_qa.model.InteractionAskBean;
import com.ralvadex.libinteraction_qa.model.InteractionReplayBean;

public interface InteractionContract {
    interface InteractionPresenter extends BaseContract.BasePresenter {
        void loadAsks(int plId, int status);

        /**
         * Takes a String poolVersion, while showReplyList on the view reports an int status.
         */
        void loadReplies(int plId, String poolVersion);

        void likeItem(int id, int status);
    }

    interface AskListView extends BaseContract.BaseView<InteractionPresenter> {
        void showLoading();

        void hideLoading();

        void showRetry();

        void showEmpty();

        void showCount(int count);

        void showAskList(InteractionAskBean ask, int plId, int status);

        void setRefreshing(boolean refreshing);
    }

    interface ReplyListView extends BaseContract.BaseView<InteractionPresenter> {
        void showLoading();

        void hideLoading();

        void showRetry();

        void showEmpty();

        void showCount(int count);

        void showReplyList(InteractionReplayBean reply, int plId, int status);

        void showLoadMore();
    }
}
