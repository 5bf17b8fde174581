/*
 * Presenter for the live-room screen. Each load method builds a request from the LiveRepository,
 * runs it through HttpClient with a NetCallback, and passes the result of execute() to
 * addDisposables. Each callback checks isViewAttached before anything else, then forwards either
 * the data or a null or error result to the matching LiveRoomView method. Chat runs over a
 * LiveSocketManager whose listener sends socket messages to the view according to their type
 * string. Loads can chain: a successful relevant-car load triggers loadRedPackage for the first
 * car in the list.
 */
package com.ralvadex.news.widget.live.item;

import presenter.ChatSocket;
import presenter.LiveRepository;
import presenter.LiveUrls;
import presenter.NetCallback;
import presenter.StarLevelApi;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.news.comm.base.BasePresenter;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.live.model.LiveCommentsModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.NewsRecommendLive;
import com.ralvadex.news.model.RedPackageActivityModel;
import com.ralvadex.news.model.ShareLiveModel;
import com.ralvadex.news.untils.LiveSocketManager;
import com.ralvadex.news.untils.CityUtils;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.HashMap;
import java.util.List;

public class LiveRoomPresenterImpl extends BasePresenter<LiveRoomContract.LiveRoomView> implements LiveRoomContract.LiveRoomPresenter {
    private int visitCount;
    private LiveSocketManager liveChatClient;
    /**
     * Used by every connection that subscribeChat opens; it drops null messages and any message
     * that arrives after the view has detached.
     */
    private ChatSocket.ChatSocketListener chatListener = new ChatSocket.ChatSocketListener() {
        @Override
        public void onMessage(LiveNewMsgModel msg) {
            if (msg == null || !isViewAttached()) {
                return;
            }
            // Types are matched as strings. "7", "login" and "6" all hand the whole message to
            // addChatMessage, while the other handled cases pass msg.data or one of its fields.
            switch (msg.type) {
                case "7":
                case "login":
                case "6":
                    view.addChatMessage(msg);
                    break;
                case "barrage":
                    view.addBarrage(msg.data);
                    break;
                case "support":
                    view.showSupportCount(msg.data.total);
                    break;
                case "livestatus":
                    view.onLiveStatusChanged(msg.data.status);
                    break;
                case "totalvisit":
                    view.showVisitCount(msg.data.count);
                    break;
                case "8":
                    //延时通知
                    if (view != null && msg.data != null) {
                        String text = msg.data.text;
                        long noticeLastTime = msg.data.noticeLastTime;
                        if (noticeLastTime > 0) {
                            // noticeLastTime is compared in seconds with the current epoch second.
                            // For example, a notice ending 300 s from now is capped to 120, one
                            // ending in 45 s shows 45, and one already past shows nothing.
                            long diffTime = noticeLastTime - (System.currentTimeMillis() / 1000);
                            if (diffTime > 0) {
                                if (diffTime > 120) {
                                    diffTime = 120;
                                }
                                view.showCountdownNotice(text, (int) diffTime);
                            }
                        }
                    }
                    break;
                case "9":
                    if (view != null) {
                        view.onLiveEnd();
                    }
                    break;
                // show_online and any unknown type fall through with no view update.
                case "show_online":
                default:
                    break;
            }
        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onClosing(int code, String reason) {

        }

        @Override
        public void onClosed(int code, String reason) {

        }
    };
    /**
     * Builds every request this presenter sends; it is final and created with the presenter, so it
     * is never null.
     */
    private final LiveRepository messageSender = new LiveRepository();

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
        if (messageSender != null) {
            messageSender.setLiveId(visitCount + "");
        }
    }

    private StarLevelApi requestHelper = new StarLevelApi();

    /**
     * Sends serialId, liveId and kind as string parameters. A valid result goes to
     * showRecommendLives. An invalid result calls onLoadError with type 0, and a failed request
     * calls it with type 1, each time with a new empty Throwable.
     */
    public void loadRecommendLives(int serialId, int liveId, int kind) {
        HashMap<String, String> params = new HashMap<>();
        params.put("serialId", serialId + "");
        params.put("liveId", liveId + "");
        params.put("kind", kind + "");
        addDisposables(
                HttpClient.request(messageSender.getNewsRecommendLives(params))
                        .callback(new NetCallback<HttpResult<List<NewsRecommendLive>>>() {
                            @Override
                            public void onSuccess(String tag, HttpResult<List<NewsRecommendLive>> result) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (PageStateHelper.isResultValid(result)) {
                                    view.showRecommendLives(result.data);
                                } else {
                                    view.onLoadError(new Throwable(), 0);
                                }
                            }

                            @Override
                            public void onFail(String tag, Throwable throwable) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                view.onLoadError(new Throwable(), 1);
                            }
                        }).execute()
        );
    }

    @Override
    public void loadLiveDetail() {
        // Both an invalid result and a failed request end in onLiveDetailError, so the view sees a
        // single error path for the detail.
        addDisposables(
                HttpClient.request(messageSender.getLive()).callback(new NetCallback<HttpResult<LiveModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<LiveModel> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (PageStateHelper.isResultValid(result)) {
                            view.showLiveDetail(result.data);
                        } else {
                            view.onLiveDetailError();
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.onLiveDetailError();
                    }
                }).execute()
        );
    }

    @Override
    public void subscribeChat(String liveId) {
        // Disconnects any earlier client first, so only one connection feeds chatListener at a
        // time; the new URL is LiveUrls.wsUrl with liveId appended.
        if (liveChatClient != null) {
            liveChatClient.disconnect();
        }
        liveChatClient = new LiveSocketManager();
        liveChatClient.connect(LiveUrls.wsUrl + liveId, chatListener);
    }

    @Override
    public void loadRelevantCars(String serialId, int dealerId) {
        // An empty serialId skips the request and reports a null car list at once, if a view is
        // attached.
        if (StringUtils.isEmpty(serialId)) {
            if (isViewAttached()) {
                view.setReleventCarList(null);
            }
            return;
        }
        addDisposables(
                HttpClient.request(messageSender.getRelevantCars(serialId))
                        .callback(new NetCallback<HttpResult<List<RelevantCarNewModel>>>() {
                            @Override
                            public boolean isAvailable() {
                                return isViewAttached();
                            }

                            @Override
                            public void onSuccess(String tag, HttpResult<List<RelevantCarNewModel>> result) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                // A valid result with an empty list is handled the same way as an
                                // invalid one: the view gets null.
                                if (PageStateHelper.isResultValid(result) && !CollectionUtils.isEmpty(result.data)) {
                                    List<RelevantCarNewModel> data = result.data;
                                    // Each non-null car is given the dealerId through
                                    // appendDealerIdAfterSchema before the list is shown, so the
                                    // view receives models that already carry it.
                                    for (int i = 0, size = data.size(); i < size; i++) {
                                        RelevantCarNewModel carModel = data.get(i);
                                        if (carModel != null) {
                                            carModel.appendDealerIdAfterSchema(dealerId);
                                        }
                                    }
                                    view.setReleventCarList(result.data);
                                    // The list check above ensures element 0 exists; if it is
                                    // non-null, its serialId and the city from CityUtils drive the
                                    // red-package load.
                                    RelevantCarNewModel defaultCarModel = result.data.get(0);
                                    if (defaultCarModel != null) {
                                        loadRedPackage(defaultCarModel.serialId, CityUtils.getCityId());
                                    }
                                } else {
                                    view.setReleventCarList(null);
                                }
                            }

                            @Override
                            public void onFail(String tag, Throwable throwable) {
                                if (isViewAttached()) {
                                    view.setReleventCarList(null);
                                }
                            }
                        }).execute()
        );
    }

    @Override
    public void reportLiveStatus(int newsId) {
    }

    @Override
    public void unsubscribeChat() {
        // Only disconnects; the reference is kept until subscribeChat replaces it with a new
        // client.
        if (liveChatClient != null) {
            liveChatClient.disconnect();
        }
    }

    @Override
    public void loadRedPackage(int serialId, String cityId) {
        addDisposables(
                HttpClient.request(messageSender.getRedPackageActivity(serialId, cityId)).callback(new NetCallback<HttpResult<RedPackageActivityModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<RedPackageActivityModel> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Invalid results and failed requests both end in showRedPackage with
                        // null.
                        if (PageStateHelper.isResultValid(result)) {
                            view.showRedPackage(result.data);
                        } else {
                            view.showRedPackage((RedPackageActivityModel)null);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showRedPackage((RedPackageActivityModel)null);
                    }
                }).execute()
        );
    }

    @Override
    public void loadComments(int liveId, int minId, boolean goBottom) {
        // Fetches comments older than or bounded by minId for liveId, and carries goBottom
        // unchanged to showChatHistory. An invalid result leaves the view untouched, while a
        // failure calls onCommentsError.
        addDisposables(
                HttpClient.request(messageSender.getLiveCommentsByMinId(liveId, minId)).callback(new NetCallback<HttpResult<LiveCommentsModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<LiveCommentsModel> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (PageStateHelper.isResultValid(result)) {
                            view.showChatHistory(result.data.common, goBottom);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.onCommentsError();
                    }
                }).execute()
        );
    }

    @Override
    public void supportLive(int liveId) {
        // Failures are silent; onSupportSuccess is called only when the result's isSuccess is true
        // and the view is still attached.
        HttpClient.request(messageSender.likeLive(liveId)).callback(new NetCallback<HttpResult<Object>>() {
            @Override
            public void onFail(String tag, Throwable throwable) {

            }

            @Override
            public void onSuccess(String tag, HttpResult<Object> result) {
                if (!isViewAttached()) {
                    return;
                }
                if (result.isSuccess()) {
                    view.onSupportSuccess();
                }
            }
        }).execute();
    }

    @Override
    public void loadShareImage(String liveId) {
        // A valid result passes its shareUrl to setShareLiveImage; an invalid result or a failed
        // request passes null instead.
        addDisposables(
                HttpClient.request(messageSender.getShareLive(liveId)).callback(new NetCallback<HttpResult<ShareLiveModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<ShareLiveModel> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (PageStateHelper.isResultValid(result)) {
                            view.setShareLiveImage(result.data.shareUrl);
                        } else {
                            view.setShareLiveImage(null);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.setShareLiveImage(null);
                    }
                }).execute()
        );
    }
}
