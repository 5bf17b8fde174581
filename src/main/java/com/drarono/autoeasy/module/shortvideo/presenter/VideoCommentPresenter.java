package com.drarono.autoeasy.module.shortvideo.presenter;

import com.fxmaxlove.xzr.rxbus.RxBus;
import com.google.gson.reflect.TypeToken;
import com.drarono.autoeasy.module.shortvideo.contract.VideoCommentContract;
import com.drarono.autoeasy.module.shortvideo.model.VideoComment;
import com.drarono.autoeasy.module.shortvideo.model.VideoCommentPostSuccess;
import com.drarono.autoeasy.module.shortvideo.model.VideoCommentsModel;
import com.drarono.autoeasy.module.shortvideo.view.VideoCommentWrapper;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.datasource.VideoCommentDataSource;
import com.ralvadex.shortvideo.datasource.VideoDataSource2;
import com.ralvadex.shortvideo.finals.VideoApiUrls;
import com.ralvadex.interaction.model.VideoCommentIdBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import presenter.ApiCallback;
import presenter.ApiUrls;
import presenter.GsonProvider2;
import presenter.HttpRequests;

/**
 * Loads a video's comments page by page (hot comments come with the first page) from the comment
 * service, and sends new comments, replies, likes and deletions.
 */
public class VideoCommentPresenter implements VideoCommentContract.Presenter {

    private static final int PAGE_SIZE = 20;
    /** The comment service's product id of short videos (as the module's comment source sends it). */
    private static final int PRODUCT_ID = 9;

    private final VideoCommentContract.View view;
    private final VideoDataSource2 rawSource = new VideoDataSource2();
    private final VideoCommentDataSource commentSource = new VideoCommentDataSource();
    private long videoId;
    private int page = 1;

    public VideoCommentPresenter(VideoCommentContract.View view) {
        this.view = view;
    }

    /** One page of comments, read as the comment panel's model. */
    private Observable<HttpResult<VideoCommentsModel>> comments(int pageNum) {
        String url = VideoApiUrls.newsCommentDataUrl + "?objectId=" + videoId + "&pageNum=" + pageNum
                + "&pageSize=" + PAGE_SIZE + "&productId=" + PRODUCT_ID;
        return rawSource.requestRawResponse(url).map(new Function<ResponseBody, HttpResult<VideoCommentsModel>>() {
            @Override
            public HttpResult<VideoCommentsModel> apply(ResponseBody body) throws Exception {
                return GsonProvider2.getGson().fromJson(body.string(), new TypeToken<HttpResult<VideoCommentsModel>>() {
                }.getType());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadHotComments(long videoId) {
        if (this.videoId != videoId) {
            view.resetComments();
        }
        this.videoId = videoId;
        page = 1;
        HttpRequests.subscribeResult(comments(page), new ApiCallback<HttpResult<VideoCommentsModel>>() {
            @Override
            public void onSuccess(HttpResult<VideoCommentsModel> result) {
                if (!view.isActive()) {
                    return;
                }
                view.stopRefresh();
                if (result == null || !result.isSuccess() || result.data == null) {
                    view.setLoadFailureVisible(true);
                    return;
                }
                view.setLoadFailureVisible(false);
                List<VideoComment> hot = result.data.listHot;
                if (hot == null || hot.isEmpty()) {
                    view.hideHotComments();
                } else {
                    view.setHotComments(hot);
                }
                List<VideoComment> all = result.data.listAll;
                view.setComments(all);
                view.setEmptyVisible((hot == null || hot.isEmpty()) && (all == null || all.isEmpty()));
                view.setEndLoadEnable(result.data.pageCount > page);
            }

            @Override
            public void onFail(Throwable e) {
                if (view.isActive()) {
                    view.stopRefresh();
                    view.setLoadFailureVisible(true);
                }
            }
        });
    }

    @Override
    public void loadMoreComments() {
        HttpRequests.subscribeResult(comments(page + 1), new ApiCallback<HttpResult<VideoCommentsModel>>() {
            @Override
            public void onSuccess(HttpResult<VideoCommentsModel> result) {
                if (!view.isActive()) {
                    return;
                }
                view.stopLoadmore();
                if (result == null || !result.isSuccess() || result.data == null) {
                    return;
                }
                page++;
                view.appendComments(result.data.listAll);
                view.setEndLoadEnable(result.data.pageCount > page);
            }

            @Override
            public void onFail(Throwable e) {
                if (view.isActive()) {
                    view.stopLoadmore();
                }
            }
        });
    }

    @Override
    public void sendComment(String content) {
        send(null, content, null);
    }

    @Override
    public void replyComment(VideoComment comment, String content) {
        send(comment.id, content, comment.createTime);
    }

    /** A comment (parentId null) or a reply; the new one goes on top of the list. */
    private void send(String parentId, final String content, String parentTime) {
        view.showLoading();
        HttpRequests.subscribeResult(commentSource.syncComment(videoId, parentId, content, "", parentTime),
                new ApiCallback<HttpResult<VideoCommentIdBean>>() {
                    @Override
                    public void onSuccess(HttpResult<VideoCommentIdBean> result) {
                        view.hideLoading();
                        if (result == null || !result.isSuccess() || !view.isActive()) {
                            return;
                        }
                        VideoComment comment = new VideoComment();
                        if (result.data != null) {
                            comment.id = result.data.id;
                            comment.uuid = result.data.uuid;
                        }
                        comment.content = content;
                        comment.userId = ShortVideoRouterHelper.getUserId();
                        comment.userName = ShortVideoRouterHelper.getUserName();
                        comment.userUrl = ShortVideoRouterHelper.getUserAvatar();
                        comment.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                        view.addComment(comment);
                        view.setEmptyVisible(false);
                        RxBus.getDefault().post(new VideoCommentPostSuccess(videoId));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void likeComment(VideoComment comment, final VideoCommentWrapper wrapper) {
        com.ralvadex.interaction.model.VideoComment bean = new com.ralvadex.interaction.model.VideoComment();
        bean.uuid = comment.uuid;
        bean.id = comment.id;
        HttpRequests.subscribeResult(commentSource.likeComment(bean), new ApiCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(HttpResult<Object> result) {
                if (result != null && result.isSuccess() && view.isActive()) {
                    wrapper.applyPraise(true);
                }
            }
        });
    }

    @Override
    public void deleteComment(VideoComment comment) {
        String url = ApiUrls.commentDeleteUrl + "?id=" + comment.id + "&uuid=" + comment.uuid;
        rawSource.requestRawResponse(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        if (view.isActive()) {
                            loadHotComments(videoId);
                        }
                    }
                });
    }
}
