package com.drarono.autoeasy.module.news.contract;

import com.drarono.autoeasy.base.BaseContract;
import com.drarono.autoeasy.module.live.model.LiveChatMsg;
import com.drarono.autoeasy.model.LiveModel;

import java.util.List;

/**
 * The live room page as its presenter drives it: the live, its author, counts, player and chat.
 */
public interface LiveView {

    /**
     * Implemented by the live room page.
     */
    interface Presenter {
        void setPresenter(BaseContract.BasePresenter presenter);

        void showLoading();

        void showLoadFailed();

        void hideLoading();

        void setLiveData(LiveModel liveModel);

        void showUserInfo(LiveModel live);

        /**
         * followType 0: not followed; cancelOrAttentionSuccess tells that the user just changed it.
         */
        void showFollowState(int followType, boolean cancelOrAttentionSuccess);

        void refreshCount(int count);

        void addHeartCount(int count);

        void startVideo();

        void stopVideo();

        void setCommentState();

        void showNewComments(List<LiveChatMsg> data);

        void showBeforeComments(List<LiveChatMsg> data);

        void showOldComments(List<LiveChatMsg> data);

        void onReCommentFail(int total);

        void onVideoEnd();

        void addPullDownComment(LiveChatMsg msg);

        void showReminder(String reminder);

        void showFollowError(String message);

        void selectTab(int index);

        boolean isActive();
    }
}
