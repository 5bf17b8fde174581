/*
 * Drives the video detail and interaction screen: each public method starts one request on
 * VideoDetailDataSource through RxHelper.subscribeResult and hands the result to the view. Most
 * success callbacks first check view.isActive() and drop late responses. The list-loading methods
 * share one routing rule: a first page (position or page equal to 1) goes to appendVideoList when
 * isPlay is set and otherwise to setData, and any later page goes to showLoading followed by
 * showVideoList. Only saveVideoState reads and writes the lastId and findStartTime cursor fields.
 * The remaining methods handle one-off actions such as praise, follow, sharing and reporting, and
 * mostly log errors through YLog under TAG.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.interaction.database.model.InteractionPriseBean;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.datasource.VideoDetailDataSource;
import com.ralvadex.interaction.model.FollowState;
import com.ralvadex.interaction.model.ShareUrl;
import com.ralvadex.interaction.model.VideoDataWithOperation;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.shortvideo.videodetail.UserSession;
import com.drarono.library.ylog.YLog;

import java.util.ArrayList;
import java.util.List;

public class VideoPresenter extends BasePresenter implements VideoInteractionContract.VideoInteractionPresenter {
    private static final String TAG = "ayt";
    private final VideoInteractionContract.VideoInteractionView view;
    private final VideoDetailDataSource dataSource;
    /**
     * Paging cursor sent with each saveVideoState request; page 1 clears it and each successful
     * response moves it forward.
     */
    private String lastId = "";
    private String findStartTime = "";
    private PageLoader loader;

    public VideoPresenter(VideoInteractionContract.VideoInteractionView view) {
        this.view = view;
        dataSource = new VideoDetailDataSource();
    }

    @Override
    public void reportPlayback(int position, int col, int col1, int sourceType, String col2) {
        // Same request as saveVideoState with isPlay false, so a first-page result replaces the
        // view's data through setData rather than being appended.
        saveVideoState(false, position, col, col1, sourceType, col2);
    }

    @Override
    public void saveVideoState(final boolean isPlay, final int position, int col, int col1, int sourceType, final String col2) {
        // Starting again at page 1 clears the cursor, so the server is not asked to continue after
        // an item from a previous list.
        if (position == 1) {
            lastId = "";
            findStartTime = "";
        }
        // The cursor values are read when the request is built; the response callback overwrites
        // them for the next call.
        RxHelper.subscribeResult(dataSource.getVideoPageByState(position, col, col1, sourceType, col2, lastId, findStartTime),
                new HttpObserver<HttpResult<VideoList>>(this) {
                    @Override
                    public void onSuccess(HttpResult<VideoList> data) {
                        if (!view.isActive()) {
                            return;
                        }
                        VideoList videoList = data.data;
                        if (videoList != null) {
                            // findStartTime is replaced whenever a VideoList arrives, even an
                            // empty one, while lastId moves only when the list has items; for
                            // example, a last item with id 42 makes lastId "42".
                            findStartTime = videoList.getFindStartTime();
                            List<VideoData> list = videoList.getList();
                            if (!CollectionUtils.isEmpty(list)) {
                                lastId = String.valueOf(list.get(list.size() - 1).getId());
                            }
                        }
                        // The VideoList is passed on even when it is null, so the view receives
                        // null for an empty response.
                        if (position == 1) {
                            if (isPlay) {
                                view.appendVideoList(videoList);
                            } else {
                                view.setData(videoList);
                            }
                        } else {
                            view.showLoading();
                            view.showVideoList(videoList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path also calls showLoading, the same call a later page makes
                        // before showVideoList; it does not check view.isActive().
                        view.showLoading();
                        YLog.e(VideoPresenter.TAG, e.getMessage());
                    }
                });
    }


    @Override
    public void requestVideoDetail(long id) {
        RxHelper.subscribeResult(dataSource.getVideoData(id), new HttpObserver<HttpResult<VideoData>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoData> data) {
                if (!view.isActive()) {
                    return;
                }
                if (data == null || data.data == null) {
                    return;
                }
                view.setVideoDetail(data.data);
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(VideoPresenter.TAG, e.getMessage());
                // On failure the view gets null; a null response on the success path, by contrast,
                // leaves the view untouched.
                view.setVideoDetail(null);
            }
        });
    }

    @Override
    public void setPriseState(int id, boolean col) {
        // Despite the method name, this calls setFollowState, and on success the view receives the
        // server's attentionType.
        RxHelper.subscribeResult(dataSource.setFollowState(id, col), new HttpObserver<HttpResult<FollowState>>(this) {
            @Override
            public void onSuccess(HttpResult<FollowState> data) {
                if (!view.isActive()) {
                    return;
                }
                if (data == null || data.data == null) {
                    YLog.e(VideoPresenter.TAG, "result data is null");
                    // A missing result and a failed request both end in hideLoading, so the view's
                    // loading state is cleared either way.
                    view.hideLoading();
                    return;
                }
                view.updateCurrentPosition(data.data.attentionType);
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(VideoPresenter.TAG, e.getMessage());
                view.hideLoading();
            }
        });
    }

    @Override
    public void sendPrise(long id, int col1, String col2) {
        // col1 is handed back to applyPriseResult together with the server's InteractionPriseBean;
        // a null response is ignored and no view-activity check is made.
        RxHelper.subscribeResult(dataSource.submitEstimate(id, col1, col2), new HttpObserver<HttpResult<InteractionPriseBean>>(this) {
            @Override
            public void onSuccess(HttpResult<InteractionPriseBean> data) {
                if (data== null || data.data == null) {
                    return;
                }
                InteractionPriseBean prise = data.data;
                view.applyPriseResult(prise, col1);
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(VideoPresenter.TAG, e.getMessage());
            }
        });
    }

    @Override
    public void followUser(long id) {
        // The response body is ignored; only failures leave a trace, and that is in the log.
        RxHelper.subscribeResult(dataSource.followUser(id), new HttpObserver<HttpResult<String>>(this) {
            @Override
            public void onSuccess(HttpResult<String> data) {}

            @Override
            public void onError(Throwable e) {
                YLog.e(VideoPresenter.TAG, e.getMessage());
            }
        });
    }

    @Override
    public void deleteVideo(long position) {
        // Fetches one VideoData by the given value and shows it as a one-item list through
        // setData, which replaces the view's data.
        RxHelper.subscribeResult(dataSource.getVideoDetail(position), new HttpObserver<HttpResult<VideoData>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoData> data) {
                if (!view.isActive()) {
                    return;
                }
                // A response the server marks as unsuccessful shows its message as a long toast
                // and leaves the list unchanged.
                if (!data.isSuccess()) {
                    ToastUtils.showLong(data.message);
                    return;
                }
                VideoList list = new VideoList();
                list.setList(new ArrayList<VideoData>());
                list.getList().add(data.data);
                view.setData(list);
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(VideoPresenter.TAG, e.getMessage());
            }
        });
    }

    @Override
    public void unfollowUser(final long col) {
        // The view gets the server's success flag together with col and the current user id from
        // UserSession; a failed request asks the view to revert instead.
        RxHelper.subscribeResult(dataSource.getVideoState(col), new HttpObserver<HttpResult<String>>(this) {
            @Override
            public void onSuccess(HttpResult<String> data) {
                if (!view.isActive()) {
                    return;
                }
                view.updatePriseState(data.isSuccess(), col, UserSession.getInstance().getUserId());
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(VideoPresenter.TAG, e.getMessage());
                view.revertPriseState(col, UserSession.getInstance().getUserId());
            }
        });
    }

    @Override
    public void uploadVideoInfo(int position, String col1, String col2, String col3, boolean col) {
        // Always uses isPlay false, so a first page goes to setData or showVideoList depending on
        // the last flag.
        requestVideoWithOperation(false, position, col1, col2, col3, col);
    }

    private void requestVideoWithOperation(final boolean isPlay, final int page, String col1, String col2, String col3, final boolean isRefresh) {
        RxHelper.subscribeResult(dataSource.getNearbyVideos(page, col1, col2, col3, isRefresh),
                new HttpObserver<HttpResult<VideoDataWithOperation>>(this) {
                    @Override
                    public void onSuccess(HttpResult<VideoDataWithOperation> data) {
                        if (!view.isActive()) {
                            return;
                        }
                        VideoList videoList = new VideoList();
                        // A response without data becomes an empty list rather than null, so the
                        // view always receives a list.
                        videoList.setList(data.data != null ? data.data.getList() : new ArrayList<VideoData>());
                        if (page == 1) {
                            if (isPlay) {
                                view.appendVideoList(videoList);
                            } else {
                                // On a first page without isPlay, isRefresh chooses between
                                // replacing the data and the later-page path of showLoading plus
                                // showVideoList.
                                if (isRefresh) {
                                    view.setData(videoList);
                                } else {
                                    view.showLoading();
                                    view.showVideoList(videoList);
                                }
                            }
                        } else {
                            view.showLoading();
                            view.showVideoList(videoList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading();
                        YLog.e(VideoPresenter.TAG, e.getMessage());
                    }
                });
    }

    public void onDestroy() {

    }

    @Override
    public void cancelPrise(final long oid) {
        // The result is ignored; failures are logged at warning level only.
        RxHelper.subscribeResult(dataSource.executeTask(oid), new HttpObserver<HttpResult<Object>>(this) {
            @Override
            public void onSuccess(HttpResult<Object> data) {}

            @Override
            public void onError(Throwable e) {
                YLog.warn(VideoPresenter.TAG, e.getMessage());
            }
        });
    }

    @Override
    public void uploadVideo(final String id, String filePath, String coverPath, String inShareContent, int col1, long col2, String col3, int col4) {
        // Requests a share image; the view gets showShareInfo only when a non-empty shareUrl comes
        // back, and a failure shows a toast and calls showMessage with the same id.
        RxHelper.subscribeResult(dataSource.getShareImage(filePath, coverPath, inShareContent, col1, col2, col3, col4),
                new HttpObserver<HttpResult<ShareUrl>>() {
                    @Override
                    public void onSuccess(HttpResult<ShareUrl> data) {
                        ShareUrl shareInfo = data.data;
                        if (shareInfo == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(shareInfo.shareUrl)) {
                            return;
                        }
                        view.showShareInfo(id, shareInfo.shareUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("图片生成失败");
                        view.showMessage(id);
                    }
                });
    }

    @Override
    public void sendComment(final String path, String filePath, String coverPath) {
        // Same handling as uploadVideo, but the request is modifyCover; on failure showMessage
        // runs before the toast.
        RxHelper.subscribeResult(dataSource.modifyCover(filePath, coverPath),
                new HttpObserver<HttpResult<ShareUrl>>() {
                    @Override
                    public void onSuccess(HttpResult<ShareUrl> data) {
                        ShareUrl shareInfo = data.data;
                        if (shareInfo == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(shareInfo.shareUrl)) {
                            return;
                        }
                        view.showShareInfo(path, shareInfo.shareUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(path);
                        ToastUtils.show("图片生成失败");
                    }
                });
    }

    public void loadVideoPage(int position, long col, int id) {
        // Always uses isPlay false; position, col and id are passed on as requestVideoPage's
        // position, id and eventId.
        requestVideoPage(false, position, col, id);
    }

    public void requestVideoPage(final boolean isPlay, final int position, final long id, final int eventId) {
        RxHelper.subscribeResult(dataSource.getReleasePage(position, id, eventId), new HttpObserver<HttpResult<VideoList>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoList> data) {
                if (!view.isActive()) {
                    return;
                }
                // No null check: a response without data reaches the view as a null list.
                VideoList list = data.data;
                if (position == 1) {
                    if (isPlay) {
                        view.appendVideoList(list);
                    } else {
                        view.setData(list);
                    }
                } else {
                    view.showLoading();
                    view.showVideoList(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(VideoPresenter.TAG, e.getMessage());
                view.showLoading();
            }
        });
    }

    public void reportVideo(VideoData video, int position) {
        RxHelper.subscribeResult(dataSource.reportVideo(video, position),
                new HttpObserver<HttpResult<String>>(this) {
                    @Override
                    public void onSuccess(HttpResult<String> data) {
                        // Shows the server's message for any non-null response, whatever its
                        // success flag; a failed request shows a string resource instead.
                        if (data != null) {
                            ToastUtils.show(data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(R.string.report_failure);
                    }
                });
    }

    public void startLoader(String path, PageLoadListener listener) {
        // Each call replaces the stored loader with a new PageLoader, so the field only refers to
        // the most recently started load.
        loader = new PageLoader();
        loader.load(path, listener);
    }
}
