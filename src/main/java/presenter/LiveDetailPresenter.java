/*
 * Presenter for a live broadcast page, built for one of two views: a chat view or a red-packet
 * view, chosen by which constructor runs, while the other view field stays null. HTTP requests are
 * built by a LiveRepository bound to the live id and run through HttpClient, and each callback
 * reports its outcome to a view instead of returning it. Pushed updates arrive through a
 * LiveSocketManager connection that release() opens and start() closes. The shared messageListener
 * sends each socket message to whichever view is present and active, based on its type string.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.live.model.LiveCommentsModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.RedPackageActivityModel;
import com.ralvadex.news.model.ShareLiveModel;
import com.ralvadex.news.untils.LiveSocketManager;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.List;

/**
 * 该presenter是支持聊天功能的presenter
 */
public class LiveDetailPresenter extends BasePresenter2 implements LiveChatContract.ChatPresenter {
    /**
     * Set only by the chat-view constructor and null otherwise, which is why the chat callbacks
     * check it before use.
     */
    private LiveChatContract.ChatView liveView;
    private String liveId;
    /**
     * Set only by the red-packet constructor and null when the presenter was built for the chat
     * view.
     */
    private LiveChatContract.RedPacketView contentView;
    /**
     * Built in both constructors with the live id, so every request made here targets that one
     * broadcast.
     */
    private LiveRepository repository;
    /**
     * Null until release() runs; start() checks for null before disconnecting, so calling start()
     * first does nothing.
     */
    private LiveSocketManager messagePoller; //处理长连接的util类

    /**
     * Binds the presenter to the chat view; contentView stays null, so the handlers that check it
     * skip their red-packet updates.
     */
    public LiveDetailPresenter(String liveId, LiveChatContract.ChatView liveView) {
        this.liveId = liveId;
        this.liveView = liveView;
        repository = new LiveRepository(liveId);

    }

    /**
     * Red-packet counterpart of the constructor above; here liveView stays null instead.
     */
    public LiveDetailPresenter(String liveId, LiveChatContract.RedPacketView contentView) {
        this.liveId = liveId;
        this.contentView = contentView;
        repository = new LiveRepository(liveId);
    }

    /**长连接处理*/
    private ChatSocket.ChatSocketListener messageListener = new ChatSocket.ChatSocketListener() {
        // Every socket message goes to dispatchMessage; the failure and close callbacks below have
        // empty bodies, so a dropped connection is not reported to either view.
        @Override
        public void onMessage(LiveNewMsgModel data) {
            dispatchMessage(data);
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

        // Routes one message by its type to each view separately, updating a view only when it is
        // non-null and active; "show_online" and any unlisted type change nothing. A null message
        // is dropped before either view is touched.
        private void dispatchMessage(LiveNewMsgModel data) {
            if (data == null) return;

            // A view that is not active gets nothing, and messages received meanwhile are not
            // queued for later.
            if (liveView != null && liveView.isActive()) {
                switch (data.type) {
                    // A "barrage" message becomes a chat line here, while the same type becomes a
                    // red-packet display in the content-view switch below.
                    case "barrage":
                        liveView.showMessage(data.data);
                        break;
                    case "show_online":
                        break;
                    case "login":
                        liveView.showPinned(data.data);
                        break;
                    case "livestatus":
                        // Each case reads only the field its view method needs: "livestatus" gives
                        // status, "totalvisit" gives count, "support" gives total.
                        liveView.showOnline(data.data.status);
                        break;
                    case "totalvisit":
                        liveView.showStatus(data.data.count);
                        break;
                    case "support":
                        liveView.showCount(data.data.total);
                        break;
                    default:
                        break;
                }
            }

            // This check is separate from the one above rather than an else branch, so both
            // switches can run for the same message.
            if (contentView != null && contentView.isActive()) {
                switch (data.type) {
                    case "barrage":
                        contentView.showRedPacket(data.data);
                        break;
                    case "show_online":
                        break;
                    case "livestatus":
                        contentView.showCountdown(data.data.status);
                        break;
                    case "totalvisit":
                        contentView.showProgress(data.data.count);
                        break;
                    case "support":
                        contentView.showRedPacketCount(data.data.total);
                        break;
                    case "login":
                        contentView.removeMessage(data.data);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 更新直播消息
     */
    @Override
    public void refresh() {
        // Fetches the details of the bound live id for the chat view; on failure, the exception
        // message is shown as a tip.
        HttpClient.request(repository.getLive())
                  .callback(new AvailableListener<HttpResult<LiveModel>>() {
                      @Override
                      public void onSuccess(String tag, HttpResult<LiveModel> result) {
                          if (liveView == null || !liveView.isActive()) {
                              return;
                          }

                          if (result.data == null) {
                              liveView.showTip("直播ID详情不存在");
                          }

                          liveView.showLive(result.data);
                      }

                      @Override
                      public void onFail(String tag, Throwable e) {
                          if (liveView == null || !liveView.isActive()) {
                              return;
                          }
                          liveView.showTip(e.getMessage());
                      }
                  })
                  .execute();
    }

    @Override
    public void release() {
        // Connects to LiveUrls.wsUrl with the live id appended as plain text, for example id "123"
        // gives the base URL followed by "123", and sends incoming messages to messageListener.
        messagePoller = new LiveSocketManager();
        messagePoller.connect(LiveUrls.wsUrl + liveId, messageListener);
    }

    @Override
    public void start() {
        // Disconnects only when release() has already created the manager.
        if (messagePoller != null) messagePoller.disconnect();
    }

    /**拉相关的车*/
    @Override
    public void sendWithLimit(String targetId, final int dealerId) {
        // An empty target id skips the network request and at once clears the relevant-car list in
        // the red-packet view.
        if (StringUtils.isEmpty(targetId)) {
            if (contentView != null && contentView.isActive()) {
                contentView.showRelevantCars(null);
            }
            return;
        }
        HttpClient.request(repository.getRelevantCars(targetId))
                  .callback(new AvailableListener<HttpResult<List<RelevantCarNewModel>>>() {
                      @Override
                      public void onSuccess(String tag, HttpResult<List<RelevantCarNewModel>> result) {
                          if (contentView == null || !contentView.isActive()) return;

                          // An invalid result and an empty list are handled the same way: the view
                          // gets null rather than an empty list.
                          if (!PageStateHelper.isResultValid(result) || CollectionUtils.isEmpty(result.data)) {
                              contentView.showRelevantCars(null);
                          } else {

                              List<RelevantCarNewModel> models = result.data;
                              // Each non-null car has the dealer id added to its schema in place,
                              // so the list passed on below is the same list, now changed; null
                              // entries stay in it.
                              for (int i = 0; i < models.size(); i++) {
                                  RelevantCarNewModel model = models.get(i);
                                  if (model != null) {
                                      model.appendDealerIdAfterSchema(dealerId);
                                  }
                              }
                              contentView.showRelevantCars(result.data);
                          }
                      }

                      @Override
                      public void onFail(String tag, Throwable e) {
                          if (contentView == null || !contentView.isActive()) return;
                          // A network failure also clears the car list, the same as the
                          // invalid-result path.
                          contentView.showRelevantCars(null);
                      }
                  })
                  .execute();
    }

    /**拉红包*/
    @Override
    public void sendTo(int bgPrice, String content) {
        // Requests the red-packet activity for the given price and content; the view gets the
        // data, or null when the result is invalid or the request fails.
        HttpClient.request(repository.getRedPackageActivity(bgPrice, content))
                  .callback(new AvailableListener<HttpResult<RedPackageActivityModel>>() {
                      @Override
                      public void onSuccess(String tag, HttpResult<RedPackageActivityModel> result) {
                          if (contentView == null || !contentView.isActive()) return;

                          if (!PageStateHelper.isResultValid(result)) {
                              contentView.showActivity(null);
                          } else {
                              contentView.showActivity(result.data);
                          }
                      }

                      @Override
                      public void onFail(String tag, Throwable e) {
                          if (contentView == null || !contentView.isActive()) return;
                          contentView.showActivity(null);
                      }
                  })
                  .execute();
    }

    //获取分享地址.
    @Override
    public void send(String jumpUrl) {
        // Requests the share link for jumpUrl and passes its shareUrl to the chat view's
        // showWarning, or null when the result is invalid or the request fails.
        HttpClient.request(repository.getShareLive(jumpUrl))
                  .callback(new AvailableListener<HttpResult<ShareLiveModel>>() {
                      @Override
                      public void onSuccess(String tag, HttpResult<ShareLiveModel> result) {
                          if (PageStateHelper.isResultValid(result)) {
                              liveView.showWarning(result.data.shareUrl);
                          } else {
                              liveView.showWarning(null);
                          }
                      }

                      @Override
                      public void onFail(String tag, Throwable e) {
                          if (liveView == null || !liveView.isActive()) return;
                          liveView.showWarning(null);
                      }
                  })
                  .execute();
    }

    //获取分享地址.
    @Override
    public void search(String shareUrl) {
        // Same share-link request as send(), but the link, or null, goes to the red-packet view's
        // showRedPacketTip.
        HttpClient.request(repository.getShareLive(shareUrl))
                  .callback(new AvailableListener<HttpResult<ShareLiveModel>>() {
                      @Override
                      public void onSuccess(String tag, HttpResult<ShareLiveModel> result) {
                          if (PageStateHelper.isResultValid(result)) contentView.showRedPacketTip(result.data.shareUrl);
                          else contentView.showRedPacketTip(null);
                      }

                      @Override
                      public void onFail(String tag, Throwable e) {
                          if (contentView == null || !contentView.isActive()) return;

                          contentView.showRedPacketTip(null);
                      }
                  })
                  .execute();
    }

    @Override
    public void loadRange(int minId, int size, final boolean scrollToEnd) {
        // Loads a range of comments from minId with the given size; on a valid result, the comment
        // list and the scrollToEnd flag go to the red-packet view together.
        HttpClient.request(repository.getLiveCommentsByMinId(minId, size))
                  .callback(new AvailableListener<HttpResult<LiveCommentsModel>>() {
                      @Override
                      public void onSuccess(String tag, HttpResult<LiveCommentsModel> result) {
                          if (contentView == null || !contentView.isActive()) return;

                          // An invalid result leaves the view unchanged; only a failed request
                          // leads to showLoading.
                          if (PageStateHelper.isResultValid(result)) contentView.showMessages(result.data.common, scrollToEnd);
                      }

                      @Override
                      public void onFail(String tag, Throwable e) {
                          if (contentView == null || !contentView.isActive()) return;

                          contentView.showLoading();
                      }
                  })
                  .execute();
    }

    /**点赞*/
    @Override
    public void loadPage(int liveId) {
        // Sends a like for the given id; of the requests in this presenter, only this one's handle
        // is passed to addDisposable.
        addDisposable(HttpClient.request(repository.likeLive(liveId))
                                .callback(new AvailableListener<HttpResult<Object>>() {
                                    @Override
                                    public void onSuccess(String tag, HttpResult<Object> result) {
                                        if (contentView == null || !contentView.isActive()) {
                                            return;
                                        }

                                        // Only a successful like hides the loading state, and a
                                        // failure is ignored.
                                        if (result.isSuccess()) {
                                            contentView.hideLoading();
                                        }
                                    }

                                    @Override
                                    public void onFail(String tag, Throwable e) {
                                    }
                                })
                                .execute());
    }
}
