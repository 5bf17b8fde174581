/*
 * Declares both sides of the live-room screen. LiveRoomView lists the callbacks that receive
 * loaded data, chat-socket events and errors. LiveRoomPresenter lists the requests that produce
 * them. The presenter answers each load with the matching view method: loadLiveDetail with
 * showLiveDetail or onLiveDetailError, and subscribeChat with addChatMessage, addBarrage and the
 * count, status, notice and end callbacks.
 */
package com.ralvadex.news.widget.live.item;

import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.news.comm.base.BaseView;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.NewsRecommendLive;
import com.ralvadex.news.model.RedPackageActivityModel;
import com.ralvadex.news.model.ShareConfig;

import java.util.List;

public interface LiveRoomContract {
    interface LiveRoomView extends BaseView {
        /**
         * The presenter passes type 0 when the recommended-lives result is invalid and 1 when that
         * request fails.
         */
        void onLoadError(Throwable throwable, int type);

        void showChatHistory(List<LiveChatMsg> chatMsgList, boolean goBottom);

        void onSupportSuccess();

        void addChatMessage(LiveNewMsgModel msgModel);

        void addBarrage(LiveChatMsg chatMsg);

        /**
         * The presenter passes seconds only in the range 1 to 120, after limiting them.
         */
        void showCountdownNotice(String title, int seconds);

        void onLiveStatusChanged(final int status);

        void showVisitCount(int visitCount);

        void showSupportCount(int supportCount);

        void showLiveDetail(LiveModel model);

        void onLiveDetailError();

        void showRecommendLives(List<NewsRecommendLive> liveList);

        void setReleventCarList(List<RelevantCarNewModel> relevantCarNewModels);

        void setShareLiveImage(String result);

        void showRedPackage(RedPackageActivityModel model);

        void onLiveEnd();

        void onCommentsError();

        void showShareConfig(ShareConfig config);

        void showSystemMessage(LiveChatMsg chatMsg);
    }

    interface LiveRoomPresenter {
        void loadLiveDetail();

        /**
         * Each call replaces any earlier chat connection.
         */
        void subscribeChat(String liveId);

        void unsubscribeChat();

        void loadRelevantCars(String serialId, int dealerId);

        void loadShareImage(String id);

        void loadRedPackage(int serialId, String cityId);

        void loadComments(int liveId, int minId, boolean goBottom);

        void supportLive(int liveId);

        void reportLiveStatus(int pageSize);
    }
}
