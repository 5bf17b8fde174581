/*
 * Presenter for a live room screen that loads chat comments, relevant car info, follow state,
 * likes and first-watch data, and reports all of it to one LiveRoomView. loadChatPage, setSort and
 * setSpeed share a single comments callback, and the pageType field they set decides whether
 * results are appended, prepended or replace the list. Follow requests go through a separate
 * StarLevelApi, and a successful follow is also posted as JSON on BundleEventBus. Requests passed
 * to addDisposable are handed to the inherited dispose() by unsubscribe(), and several lifecycle
 * methods only forward one view call or do nothing.
 */
package presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.model.CarInfoLiveBean;
import com.ralvadex.news.model.CommentBack;
import com.ralvadex.news.model.FirstWatchLive;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.live.model.LiveCommentsModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforbundle.event.BundleEventBus;

import java.util.List;

public class LiveRoomPresenter2 extends BasePresenter2 implements LiveRoomContract2.LiveRoomPresenter {
    /**
     * Set by each comment loader just before its request and read by commentsCallback when a
     * response arrives: 1 appends, -1 prepends, and any other value replaces the list; being one
     * field, it holds whichever value was set most recently.
     */
    private int pageType; //判断加载历史记录还是下拉刷新
    private LiveRoomContract2.LiveRoomView view;
    private LiveRepository repository;
    /**
     * Separate client, used only for the follow request in setChatEnabled.
     */
    private final StarLevelApi followRepository;
    private String liveId;

    public LiveRoomPresenter2(LiveRoomContract2.LiveRoomView view, String liveId) {
        this.view = view;
        this.repository = new LiveRepository(liveId);
        this.followRepository = new StarLevelApi();
        this.liveId = liveId;
    }

    /**
     * Shared by loadChatPage, setSort and setSpeed; a null result or missing data still calls the
     * view method, passing null as the list.
     */
    private AvailableListener<HttpResult<LiveCommentsModel>> commentsCallback = new AvailableListener<HttpResult<LiveCommentsModel>>() {
        @Override
        public void onSuccess(String tag, HttpResult<LiveCommentsModel> result) {
            if (view.isActive()) {
                if (pageType == 1) {
                    view.appendMessages(result != null && result.data != null ? result.data.common : null);
                } else if (pageType == -1) {
                    view.prependMessages(result != null && result.data != null ? result.data.common : null);
                } else {
                    view.showMessages(result != null && result.data != null ? result.data.common : null);
                }
            }
        }

        @Override
        public void onFail(String tag, Throwable e) {
            if (view.isActive()) {
                // On failure, the view receives the pageType value itself, for example -1 after a
                // request that prepends.
                view.showOnlineCount(pageType);
            }
        }
    };

    /**获取相关车型信息*/
    @Override
    public void loadChatRange(final int max, int seriesId, final int dealerId) {
        // The series id becomes a string by concatenation, for example 42 becomes "42", before the
        // relevant-car request.
        HttpClient.request(repository.getRelevantCars("" + seriesId))
                  .callback(new AvailableListener<HttpResult<List<RelevantCarNewModel>>>() {
                      @Override
                      public void onSuccess(String tag, HttpResult<List<RelevantCarNewModel>> result) {
                          if (view == null || !view.isActive()) {
                              return;
                          }

                          if (PageStateHelper.isResultValid(result) && !CollectionUtils.isEmpty(result.data)) {
                              // Only the first car in the list is used, and a null first entry
                              // ends the handling without updating the view.
                              RelevantCarNewModel car = result.data.get(0);
                              if(car == null){
                                  return;
                              }
                              car.appendDealerIdAfterSchema(dealerId);
                              CarInfoLiveBean carInfoBean = new CarInfoLiveBean();
                              carInfoBean.schema = car.schema;
                              // isShow is 0 for a null or empty schema and 1 otherwise, as
                              // TextUtils.isEmpty treats both null and "" as empty.
                              carInfoBean.isShow = TextUtils.isEmpty(car.schema)?0:1;
                              view.showCarInfo(carInfoBean);
                          }
                      }

                      @Override
                      public void onFail(String tag, Throwable e) {
                          // Failures are only logged, and the car info on the view is left as it
                          // was.
                          Log.e("error",e.toString());
                      }
                  })
                  .execute();
    }

    @Override
    public void setPage(int page) {
        view.showCount(page);
    }

    @Override
    public void start() {
        view.showLoading();
    }

    @Override
    public void pause() {
        view.showError();
    }

    /**
     * 加载之前的聊天数据
     */
    @Override
    public void loadChatPage(int pageNo, int pageSize) {
        // Stored before the request so that commentsCallback can choose how to merge the results.
        pageType = pageNo;
        addDisposable(HttpClient.request(repository.getLiveComments(pageNo, pageSize))
                                .callback(commentsCallback)
                                .execute());
    }

    @Override
    public void setSort(int pageNo) {
        pageType = pageNo;
        // setSort and setSpeed send the same request as each other, with a page size of 0.
        addDisposable(HttpClient.request(repository.getLiveComments(pageNo, 0))
                                .callback(commentsCallback)
                                .execute());
    }

    @Override
    public void setSpeed(int pageNo) {
        pageType = pageNo;
        addDisposable(HttpClient.request(repository.getLiveComments(pageNo, 0))
                                .callback(commentsCallback)
                                .execute());
    }

    @Override
    public void resume() {
        view.hideLoading();
    }

    @Override
    public void sendMessage(LiveChatMsg liveChatMsg) {
        // Shows the message locally and then reports a like count of 0; no request is sent.
        view.showMessage(liveChatMsg);
        view.showLikeCount(0);
    }

    @Override
    public void postComment(int replyId, long commentId, String commentText, AvailableListener<HttpResult<CommentBack>> callback) {
        // The reply id is turned into a string, and the caller's own callback gets the response,
        // so the view is not updated here.
        HttpClient.request(repository.sendComment("" + replyId, commentId, commentText))
                  .callback(callback)
                  .execute();
    }

    @Override
    public void setChatEnabled(final int userId, final boolean state) {
        // The flag sent is the inverse of state, for example state true sends false.
        addDisposable(followRepository.followUserByFlag("" + userId, !state, new NetCallback<HttpResult<FollowResultModel>>() {
            @Override
            public void onSuccess(String tag, HttpResult<FollowResultModel> result) {
                if (!result.isSuccess() || result.data == null || view == null || !view.isActive()) {
                    return;
                }
                view.showFollowResult(result.data);

                // After the result is shown, the user id and new attention type are serialized
                // with Gson and posted on BundleEventBus under appEvent1006 as a JSON string.
                UserInfo info = new UserInfo();
                info.uid = userId;
                info.followType = result.data.attentionType;
                String userInfo = new Gson().toJson(info);
                BundleEventBus.getInstance().post(EventConstans.appEvent1006, userInfo);
            }

            @Override
            public void onFail(String tag, Throwable e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // On failure, the view's muted state is set from the state argument as passed in.
                view.setMuted(state);
            }
        }));
    }

    /**点赞*/
    @Override
    public void setStatus(int liveId) {
        addDisposable(HttpClient.request(repository.likeLive(liveId))
                                .callback(new AvailableListener<HttpResult<Object>>() {
                                    @Override
                                    public void onSuccess(String tag, HttpResult<Object> result) {
                                        if (view == null || !view.isActive()) {
                                            return;
                                        }

                                        // A successful like shows the ended state, and failures
                                        // are ignored.
                                        if (result.isSuccess()) {
                                            view.showEnded();
                                        }
                                    }

                                    @Override
                                    public void onFail(String tag, Throwable e) {
                                    }
                                })
                                .execute());
    }

    @Override
    public void setQuality(int quality) {
        // Only an active view is updated with the quality value.
        if (view == null || !view.isActive()) return;
        view.showStatus(quality);
    }

    @Override
    public void subscribe() {
        addDisposable(HttpClient.request(repository.getFirstWatchLive())
                                .callback(new AvailableListener<HttpResult<FirstWatchLive>>() {
                                    @Override
                                    public void onSuccess(String tag, HttpResult<FirstWatchLive> result) {
                                        // A failed or empty first-watch result is ignored, and so
                                        // is a network failure.
                                        if (!result.isSuccess() || result.data == null || view == null || !view.isActive()) {
                                            return;
                                        }
                                        view.showFirstWatch(result.data);
                                    }

                                    @Override
                                    public void onFail(String tag, Throwable e) {

                                    }
                                })
                                .execute());
    }

    @Override
    public void setFilter(int liveId, int type) {
        // Reports the video with the given type; the success callback has an empty body, so the
        // view is not updated.
        if (repository != null) {
            repository.reportVideo(liveId, type, new ApiCallback<HttpResult<String>>() {
                @Override
                public void onSuccess(@Nullable HttpResult<String> result) {

                }
            });
        }
    }

    @Override
    public void unsubscribe() {
        // Of the requests here, only those passed to addDisposable reach the base class this way;
        // the postComment, loadChatRange and setFilter requests do not.
        dispose();
    }

    @Override
    public void onAction() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }
}
