/*
 * Manages a video's comment sheet. It fetches comment pages from VideoCommentDataSource, posts
 * replies and new comments, and toggles likes, then pushes the results into a VideoCommentContract
 * view. loadReplies starts a session for one video id and resets the page counter. loadComments
 * then fetches the following pages through the shared currentPage and videoId fields. Each
 * callback returns early when the view reports inactive, and successful posts put a
 * VideoCommentPostSuccess carrying the video id on the default EventBus.
 */
package presenter;

import android.support.annotation.Nullable;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.base.InteractionPresenter;
import com.ralvadex.shortvideo.datasource.VideoCommentDataSource;
import com.ralvadex.shortvideo.model.UserStatus;
import com.ralvadex.interaction.model.VideoComment;
import com.ralvadex.interaction.model.VideoCommentIdBean;
import com.ralvadex.interaction.model.VideoCommentPostSuccess;
import com.ralvadex.interaction.model.VideoCommentsModel;
import com.ralvadex.shortvideo.widget.shortvideo.VideoCommentWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentPresenter extends InteractionPresenter implements VideoCommentContract.VideoCommentPresenter {

    /**
     * Holds the page to request next. loadReplies resets it to 1, and each non-empty page response
     * advances it by one.
     */
    private int currentPage = 1;
    /**
     * Only loadReplies sets this. replyComment and reportComment post against whatever id was
     * loaded last, so loadReplies must run first.
     */
    private long videoId;
    private VideoCommentContract.VideoCommentView view;
    private VideoCommentDataSource dataSource;

    public CommentPresenter(VideoCommentContract.VideoCommentView view) {
        this.view = view;
        dataSource = new VideoCommentDataSource();
    }

    @Override
    public void loadComments() {
        // Fetches the page after the ones already shown for the current videoId. The CacheCallback
        // hands back an untyped result, which handleSuccess casts before processing.
        RxHelper.subscribeResult(dataSource.getVideoComments(videoId, currentPage), new CacheCallback(this) {
            @Override
            public void handleSuccess(Object result) {
                handleResult((HttpResult<VideoCommentsModel>) result);
            }

            @Override
            public void handleError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.showError();
            }

            // A missing or empty list leaves currentPage and the end-load state untouched, so the
            // next call asks for the same page again. Example: page 2 returning 20 items keeps
            // end-load on and moves currentPage to 3, while a 7-item page turns end-load off.
            public void handleResult(HttpResult<VideoCommentsModel> videoModel) {
                if (!view.isActive()) {
                    return;
                }
                view.showError();
                if (videoModel == null || videoModel.data == null ||
                        CollectionUtils.isEmpty(videoModel.data.list)) {
                    return;
                }
                view.setEndLoadEnable(videoModel.data.list.size() >= 20);//每页20条
                currentPage++;
                view.showReplies(videoModel.data.list);
            }
        });
    }

    @Override
    public void loadReplies(long id) {
        // Starts over by resetting the page counter and clearing the list before the request, so
        // the first-page response lands in an empty list.
        videoId = id;
        currentPage = 1;
        view.clearComments();
        // This is always true here, because currentPage was just set to 1.
        if (currentPage == 1) {
            view.notifyDataChanged();
        }
        RxHelper.subscribeResult(dataSource.getVideoComments(videoId, currentPage), new HttpObserver<HttpResult<VideoCommentsModel>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoCommentsModel> videoModel) {
                if (!view.isActive()) {
                    return;
                }
                view.hideLoading();
                // Hot comments come from the separate hotList field of the same first-page
                // response and are shown whether or not the regular list is empty.
                if (videoModel != null && videoModel.data != null &&
                        !CollectionUtils.isEmpty(videoModel.data.hotList)) {
                    view.showComments(videoModel.data.hotList);
                } else {
                    view.showNoHotComments();
                }

                // With no regular comments, the broadcast reports a count of 0 and the method
                // returns before the page counter moves.
                if (videoModel == null || videoModel.data == null ||
                        CollectionUtils.isEmpty(videoModel.data.list)) {
                    VideoCommentPostSuccess commentPostSuccess = new VideoCommentPostSuccess(videoId);
                    commentPostSuccess
                            .comentCount = 0;
                    org.greenrobot.eventbus.EventBus.getDefault().post(commentPostSuccess);
                    view.setRefreshing(true);
                    return;
                }
                view.setRefreshing(false);
                // A full page of 20 keeps end-load enabled, and fewer items means the last page
                // was reached. After this first page currentPage is 2, which loadComments requests
                // next.
                view.setEndLoadEnable(videoModel.data.list.size() >= 20);//每页20条
                currentPage++;
                view.appendComments(videoModel.data.list);
                VideoCommentPostSuccess commentPostSuccess = new VideoCommentPostSuccess(videoId);
                // The broadcast count is the server's total for the video, not the size of this
                // page.
                commentPostSuccess.comentCount = videoModel.data.total;
                org.greenrobot.eventbus.EventBus.getDefault().post(commentPostSuccess);
            }

            @Override
            public void onError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.hideLoading();
                view.setLoadingMore(true);
            }
        });
    }

    @Override
    public void replyComment(final VideoComment comment, final String content) {
        // Shown while the post is in flight. Every outcome that finds the view still active hides
        // it again.
        view.showEmptyState();
        // Sends the parent comment's id and createTime along with the anchorId from setAnchorId,
        // which stays null until that setter is called.
        RxHelper.subscribeResult(dataSource.syncComment(videoId, comment.id, content, anchorId, comment.createTime),
                new CacheCallback(this) {
                    @Override
                    public void handleSuccess(Object result) {
                        handleResult((HttpResult<VideoCommentIdBean>) result);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // When the view is gone, the failure toast is still shown but the view
                        // itself is left alone.
                        if (!view.isActive()) {
                            ToastUtils.show("发布评论失败");
                            return;
                        }
                        // Shows the exception's message, and falls back to the fixed failure text
                        // if showing it throws.
                        try {
                            ToastUtils.show(e.getMessage());
                        } catch (Exception ex) {
                            ToastUtils.show("发布评论失败");
                        }

                        view.hideEmptyState();
                    }

                    public void handleResult(HttpResult<VideoCommentIdBean> result) {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideEmptyState();
                        // A null result, or one without data, counts as a failed post. A non-empty
                        // server message is preferred over the fixed failure text.
                        if (result == null) {
                            ToastUtils.show("发布评论失败");
                            return;
                        }
                        if (result.data == null) {
                            if (result.message.isEmpty()) {
                                ToastUtils.show("发布评论失败");
                            } else {
                                ToastUtils.show(result.message);
                            }
                            return;
                        }
                        // The server returns only the new uuid. The rest of the comment is built
                        // locally from the typed content and the current user's id, name and
                        // avatar.
                        VideoComment videoComment = new VideoComment();
                        videoComment.uuid = result.data.uuid;
                        videoComment.content = content;
                        videoComment.userId = ShortVideoRouterHelper.getUserId();
                        videoComment.showName = ShortVideoRouterHelper.getShowName();
                        videoComment.avatarPath = ShortVideoRouterHelper.getAvatarPath();
                        // createTime is the device's local time at the moment the server confirmed
                        // the post.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                        videoComment.createTime = df.format(new Date());
                        // A single reply entry records the parent comment's author id, name and
                        // text, so the new comment carries what it answers.
                        List<VideoComment.CommentReplay> fullRepliesModels = new ArrayList<>();
                        VideoComment.CommentReplay fullRepliesModel = new VideoComment.CommentReplay();
                        fullRepliesModels.add(fullRepliesModel);
                        videoComment.setCommentFullReplies(fullRepliesModels);
                        fullRepliesModel.setUserId(comment.userId);
                        fullRepliesModel.setUsername(comment.showName);
                        fullRepliesModel.setContent(comment.content);
                        view.addComment(videoComment);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new VideoCommentPostSuccess(videoId));
                    }
                });
    }

    @Override
    public void reportComment(final String content, final int position) {
        view.showEmptyState();
        // Unlike replyComment, this sends an empty parent id and an empty time, so no parent
        // comment is referenced.
        RxHelper.subscribeResult(dataSource.syncComment(videoId, "", content, anchorId, ""), new CacheCallback(this) {

            @Override
            public void handleSuccess(Object result) {
                handleResult((HttpResult<VideoCommentIdBean>) result);
            }

            @Override
            public void handleError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                try {
                    ToastUtils.show(e.getMessage());
                } catch (Exception ex) {
                    ToastUtils.show("发布评论失败");
                }
                view.hideEmptyState();
            }

            public void handleResult(HttpResult<VideoCommentIdBean> result) {
                if (!view.isActive()) {
                    return;
                }
                view.hideEmptyState();
                if (result == null) {
                    ToastUtils.show("发布评论失败");
                    return;
                }
                if (result.data == null) {
                    if (result.message.isEmpty()) {
                        ToastUtils.show("发布评论失败");
                    } else {
                        ToastUtils.show(result.message);
                    }
                    return;
                }
                VideoComment videoComment = new VideoComment();
                videoComment.uuid = result.data.uuid;
                videoComment.content = content;
                videoComment.userId = ShortVideoRouterHelper.getUserId();
                videoComment.showName = ShortVideoRouterHelper.getShowName();
                videoComment.avatarPath = ShortVideoRouterHelper.getAvatarPath();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                videoComment.createTime = df.format(new Date());
                view.addComment(videoComment);
                view.setRefreshing(false);
                view.setLoadingMore(false);
                // Records a STATUS_ATTENTION update keyed by the video id with position + 1, so a
                // caller passing position 0 records 1.
                UserStatusHelper.updateStatus(UserStatus.Status.STATUS_ATTENTION, new UserStatus.UserEventData(String.valueOf(videoId), true, position + 1));
                org.greenrobot.eventbus.EventBus.getDefault().post(new VideoCommentPostSuccess(videoId));
            }
        });
    }

    /**
     * Sent with every post from replyComment and reportComment. It is null until setAnchorId is
     * called.
     */
    private String anchorId;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void clearState() {
    }

    @Override
    public void bindComment(VideoComment comment, final VideoCommentWrapper presenter) {
        // The like state is switched on before the request. Only a failed request with an active
        // view switches it back, and success leaves it as set.
        presenter.onLikeChanged(true);
        RxHelper.subscribeResult(dataSource.likeComment(comment), new HttpObserver<HttpResult<Object>>(this) {
            @Override
            public void onSuccess(HttpResult<Object> videoComment) {
                if (!view.isActive()) {
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                presenter.onLikeChanged(false);
            }
        });
    }

    @Override
    public void likeComment(VideoComment comment) {
        // Sends the comment to dataSource.reportComment. It toasts the server's message for a
        // non-null result, or the report_failure string on error. The observer is built without
        // the presenter, and neither callback checks the view.
        RxHelper.subscribeResult(dataSource.reportComment(comment), new HttpObserver<HttpResult<String>>() {
            @Override
            public void onSuccess(@Nullable HttpResult<String> result) {
                if (result != null) {
                    ToastUtils.show(result.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(R.string.report_failure);
            }
        });
    }
}
