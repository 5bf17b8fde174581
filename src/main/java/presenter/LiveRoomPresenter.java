/*
 * Drives a live room screen. It fetches room data over HTTP, runs billboards and notices through
 * BillboardController and StartLiveUseCase, tracks elapsed time with LiveDurationTimer, and
 * receives chat socket events as a ChatClientListener. The constructor builds these helpers and a
 * ChatSocketClient, but the socket connects only when onDismiss() runs and is torn down by
 * showEmpty(). Socket callbacks update totalVisit and push messages to the view. hideLoading()
 * builds the end-of-live summary from the counters kept here, and most network callbacks check
 * isViewAttached() first.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.live.model.LiveBillBoard;
import com.ralvadex.live.model.LiveBillboardNotice;
import com.ralvadex.live.model.LiveCanPusherModel;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.live.model.LiveCommentsModel;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.live.model.LiveOverModel;

import java.util.List;

public class LiveRoomPresenter extends ChatSocketClient.ChatClientListener implements LiveRoomContract.LiveRoomView {
    private LiveRepository api = new LiveRepository();
    private long liveId;
    private int likes;
    private String title;
    private LiveDurationTimer liveTimer;
    private int roomType;
    private LiveRoomContract.LiveRoomPresenter view;
    /**
     * Starts from the constructor argument and is overwritten by each totalvisit socket message,
     * so hideLoading() reports the latest count.
     */
    private int totalVisit;
    private MessageCache msgCache;
    private StartLiveUseCase noticeLoader;
    private BillboardController billboardManager;
    private ChatSocketClient socketClient;

    public LiveRoomPresenter(LiveRoomContract.LiveRoomPresenter live, long liveId, int roomType, int totalVisit, long liveTimeCount, int likes, String title) {
        this.view = live;
        this.totalVisit = totalVisit;
        this.liveId = liveId;
        this.roomType = roomType;
        this.likes = likes;
        this.title = title;
        // Kept only to share with BillboardController.
        msgCache = new MessageCache();
        // Relays each billboard event to the view. Both loading and showing call updateFlags(true,
        // false).
        billboardManager = new BillboardController(api, liveId, msgCache, new BillboardController.BillboardView() {
            @Override
            public void onBillboardsLoaded(List<LiveBillBoard> billBoards) {
                view.showBillboards(billBoards);
                view.updateFlags(true, false);
            }

            @Override
            public void onShown() {
                view.updateFlags(true, false);
            }

            @Override
            public void onNoticeSent(String notice) {
                view.handleSystemNotice(notice);
            }
        });
        noticeLoader = new StartLiveUseCase();
        // liveTimeCount is multiplied by 1000 for the timer, so 90 becomes 90000, while the
        // display reads getElapsedSeconds().
        liveTimer = new LiveDurationTimer(liveTimeCount * 1000);
        if (view != null) {
            // The initial duration text reaches the view immediately, before the timer has any
            // listener.
            view.sendMessage(LiveDurationTimer.formatDuration(liveTimer.getElapsedSeconds()));
        }
        // The id is appended as decimal text to the base socket URL. Building the client does not
        // connect it.
        socketClient = new ChatSocketClient(LiveUrls.wsUrl + liveId, this);
    }


    @Override
    public void onDismiss() {
        // connect() acts only once per client, so repeated onDismiss() calls do not open more
        // sockets.
        socketClient.connect();
    }

    @Override
    public void showLoading() {
        billboardManager.start();
        noticeLoader.start(liveId, roomType, new StartLiveUseCase.StartCallback() {
            @Override
            public void onSuccess2(LiveBillboardNotice notice) {

                // A notice is shown only when present and its getNeedTime() is positive. That
                // value is passed on as the number of seconds to display.
                if (notice != null && notice.liveNotice != null) {
                    int needShowSeconds = notice.liveNotice.getNeedTime();
                    if (needShowSeconds > 0) {
                        billboardManager.showNotice(notice.liveNotice.content, needShowSeconds);
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
        // Neither callback uses the result of the info request.
        HttpClient.request(api.getLiveInfo(liveId)).callback(new NetCallback<HttpResult<String>>() {

            @Override
            public void onSuccess(String url, HttpResult<String> stringHttpResult) {

            }

            @Override
            public void onFail(String url, Throwable e) {

            }

        }).execute();
    }

    @Override
    public void showKeyboard() {
        HttpClient.request(api.getCanPusher(liveId)).callback(new NetCallback<HttpResult<LiveCanPusherModel>>() {
            @Override
            public void onSuccess(String url, HttpResult<LiveCanPusherModel> liveCanPusherModelHttpResult) {
                if (!view.isViewAttached()) {
                    return;
                }
                // A successful result without data still updates the status, with canpush taken as
                // false. An unsuccessful result changes nothing.
                if (liveCanPusherModelHttpResult != null) {
                    if (liveCanPusherModelHttpResult.isSuccess()) {
                        LiveCanPusherModel model = liveCanPusherModelHttpResult.data;
                        if (model != null) {
                            view.updateStatus(model.canpush, liveCanPusherModelHttpResult.message);
                        } else {
                            view.updateStatus(false, liveCanPusherModelHttpResult.message);
                        }
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                // A network failure both shows the error as a toast and reports the status as
                // false.
                ToastUtils.show(e.getMessage());
                view.updateStatus(false, e.getMessage());
            }
        }).execute();

    }

    @Override
    public void hideKeyboard() {
        // The timer is stopped before the state request is sent. That request's result is not
        // used.
        onLiveEnd();
        HttpClient.request(api.getLiveState(liveId)).callback(new NetCallback<HttpResult<String>>() {

            @Override
            public void onSuccess(String url, HttpResult<String> stringHttpResult) {

            }

            @Override
            public void onFail(String url, Throwable e) {

            }

        }).execute();
        billboardManager.onResume();
    }

    @Override
    public void onLiveStart() {
        // Returns if the timer is already running. Otherwise it only installs a listener that
        // forwards each duration text to view.sendMessage.
        if (liveTimer.isRunning()) {
            return;
        }
        liveTimer.setListener(new LiveDurationTimer.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(String durationText) {
                view.sendMessage(durationText);
            }
        });

    }

    @Override
    public void onLiveEnd() {
        if (liveTimer != null) {
            liveTimer.stop();
        }
    }

    @Override
    public void refreshUi() {
        if (liveTimer != null) {
            liveTimer.resume();
        }
    }

    @Override
    public void showLiveId(long minId) {
        // Fetches comments for the room's own liveId together with minId. The second argument to
        // appendComments is true only when minId is 0.
        HttpClient.request(api.getCommentsByMinId(liveId, minId)).callback(new NetCallback<HttpResult<LiveCommentsModel>>() {

            @Override
            public void onSuccess(String url, HttpResult<LiveCommentsModel> liveCommentsModelHttpResult) {
                if (!view.isViewAttached()) {
                    return;
                }
                if (liveCommentsModelHttpResult != null) {
                    // notifyEnded runs for any non-null result, whether or not it succeeded, and
                    // also on failure while the view is attached.
                    view.notifyEnded();
                    if (liveCommentsModelHttpResult.isSuccess()) {
                        LiveCommentsModel model = liveCommentsModelHttpResult.data;
                        if (model != null) {
                            view.appendComments(model, minId == 0);
                        }
                    } else {
                        ToastUtils.show(liveCommentsModelHttpResult.message);
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                if (view.isViewAttached()) {
                    view.notifyEnded();
                    ToastUtils.show(e.getMessage());
                }
            }
        }).execute();


    }

    @Override
    public void showTitle(String title) {
        // Only an empty title does anything: the view is told to show relevant cars with null.
        if (StringUtils.isEmpty(title)) {
            if (view != null && view.isViewAttached()) {
                view.showRelevantCars(null);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Both notice methods hand their text unchanged to the billboard controller.
        billboardManager.cancelNotice(msg);
    }

    @Override
    public void showMessage(String msg) {
        billboardManager.publishNotice(msg);
    }

    @Override
    public void showViewerCount(long liveId, int pageNumber) {

        // Uses the liveId argument, not the field. onRetryExhausted passes the field and page 0.
        // Only the model's common list is added to the chat.
        HttpClient.request(api.getCommentsPage(liveId, pageNumber)).callback(new NetCallback<HttpResult<LiveCommentsModel>>() {

            @Override
            public void onSuccess(String url, HttpResult<LiveCommentsModel> liveCommentsModelHttpResult) {
                if (!view.isViewAttached()) {
                    return;
                }
                if (liveCommentsModelHttpResult != null) {
                    if (liveCommentsModelHttpResult.isSuccess()) {
                        LiveCommentsModel model = liveCommentsModelHttpResult.data;
                        if (model != null) {
                            view.addChatMessages(model.common);
                        }
                    } else {
                        ToastUtils.show(liveCommentsModelHttpResult.message);
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                if (view.isViewAttached()) {
                    ToastUtils.show(e.getMessage());
                }
            }
        }).execute();

    }

    @Override
    public void hideLoading() {
        // The timer's elapsed seconds become the summary's duration. Visits, likes, id and title
        // come from fields, and no request is made.
        long duration = getLiveId();
        LiveOverModel model = new LiveOverModel();
        model.duration = duration;
        model.totalVisit = totalVisit;
        model.likes = likes;
        model.liveId = liveId;
        model.title = title;
        view.showLiveOver(model);
    }

    @Override
    public void showEmpty() {
        // Teardown errors are printed, not thrown. If destroy() throws, billboardManager.stop() is
        // skipped.
        try {
            if (socketClient != null) {
                socketClient.destroy();
            }
            billboardManager.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取直播计时器的已播时长
     */
    @Override
    public long getLiveId() {
        return liveTimer.getElapsedSeconds();

    }


    @Override
    public void onBarrage(LiveNewMsgModel msg) {
        // Barrage messages go to the view unchanged.
        view.showNewMessage(msg);
    }

    @Override
    public void onTotalVisit(LiveNewMsgModel msg) {
        LiveChatMsg chat = msg.data;
        // A totalvisit message without data leaves the count and the view as they were.
        if (chat != null) {
            this.totalVisit = chat.count;
            view.onPageChanged(totalVisit);
        }
    }

    @Override
    public void onBroadcastMessage(LiveNewMsgModel msg) {
        if (msg != null) {
            view.queueNewMessage(msg);
        }
    }


    @Override
    public void onRetryExhausted() {
        // Runs after every fifth failed retry and reloads comment page 0 through showViewerCount
        // while the socket keeps retrying.
        showViewerCount(liveId, 0);
    }
}
