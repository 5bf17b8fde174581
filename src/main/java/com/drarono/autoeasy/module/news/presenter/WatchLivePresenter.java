package com.drarono.autoeasy.module.news.presenter;

import com.drarono.autoeasy.model.LiveCommentsModel;
import com.drarono.autoeasy.module.live.model.LiveChatMsg;
import com.drarono.autoeasy.module.news.contract.LiveContract;
import com.drarono.autoeasy.module.news.contract.LiveView;
import com.drarono.autoeasy.module.news.source.WatchLiveSource;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.autoeasy.model.LiveModel;

import java.util.List;

/**
 * Drives a live room: loads the live, follows its author, pages through the chat history and
 * turns the chat socket's room events (someone joined, the live started or stopped, likes) into
 * changes of the page.
 */
public class WatchLivePresenter implements LiveContract.Presenter {

    private final LiveView.Presenter mView;
    private final WatchLiveSource mSource;
    private LiveModel mLive;
    private int mVisitCount;

    public WatchLivePresenter(LiveView.Presenter view, WatchLiveSource source) {
        mView = view;
        mSource = source;
    }

    @Override
    public void start() {
        mView.showLoading();
        mSource.getLive(new NetCallback<LiveModel>() {
            @Override
            public void onSuccess(LiveModel live) {
                if (!mView.isActive()) {
                    return;
                }
                mView.hideLoading();
                if (live == null) {
                    mView.showLoadFailed();
                    return;
                }
                mLive = live;
                mVisitCount = live.totalvisit;
                mView.setLiveData(live);
                mView.showUserInfo(live);
                mView.refreshCount(mVisitCount);
            }

            @Override
            public void onError(Throwable e) {
                if (mView.isActive()) {
                    mView.hideLoading();
                    mView.showLoadFailed();
                }
            }
        });
    }

    public LiveModel getLive() {
        return mLive;
    }

    /**
     * optype 0 follows the author, 1 stops following.
     */
    public void follow(int userId, int optype) {
        mSource.follow(userId, optype, new NetCallback<CheyouParseModel.FollowState>() {
            @Override
            public void onSuccess(CheyouParseModel.FollowState state) {
                if (mView.isActive() && state != null) {
                    if (mLive != null && mLive.user != null) {
                        mLive.user.followType = state.followType;
                    }
                    mView.showFollowState(state.followType, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView.isActive()) {
                    mView.showFollowError(e == null || e.getMessage() == null ? "" : e.getMessage());
                }
            }
        });
    }

    /**
     * A comment the user just sent, shown at once.
     */
    public void addComment(LiveChatMsg comment) {
        if (comment != null) {
            mView.addPullDownComment(comment);
        }
    }

    /**
     * The chat from its newest page again.
     */
    public void refreshComments(int page) {
        mSource.getComments(page, new CommentsCallback() {
            @Override
            void onComments(List<LiveChatMsg> comments) {
                mView.showNewComments(comments);
            }
        });
    }

    /**
     * The next older page of the chat.
     */
    public void loadMoreComments(int page) {
        mSource.getComments(page, new CommentsCallback() {
            @Override
            void onComments(List<LiveChatMsg> comments) {
                mView.showOldComments(comments);
            }
        });
    }

    /**
     * The messages before minId; index -1 reads by id rather than by page.
     */
    public void loadBeforeComments(int index, int minId) {
        CommentsCallback callback = new CommentsCallback() {
            @Override
            void onComments(List<LiveChatMsg> comments) {
                mView.showBeforeComments(comments);
            }
        };
        if (index == -1) {
            mSource.getCommentsByMinId(minId, callback);
        } else {
            mSource.getComments(index, callback);
        }
    }

    /**
     * Room event 0: someone came in, the visit count goes up.
     */
    public void onReplyBroadcast() {
        mVisitCount++;
        mView.refreshCount(mVisitCount);
    }

    /**
     * Room event 1: the live started.
     */
    public void onFollowBroadcast() {
        mView.startVideo();
    }

    /**
     * Room event 2: the likes the room has sent.
     */
    public void updateLikes(int likes) {
        mView.addHeartCount(likes);
    }

    /**
     * Room event 4: the live stopped.
     */
    public void onShareBroadcast() {
        mView.onVideoEnd();
    }

    /**
     * The chat connection broke: the chat shows it is not live any more.
     */
    public void onSocketError() {
        if (mView.isActive()) {
            mView.setCommentState();
        }
    }

    private abstract class CommentsCallback extends NetCallback<LiveCommentsModel> {

        abstract void onComments(List<LiveChatMsg> comments);

        @Override
        public void onSuccess(LiveCommentsModel model) {
            if (mView.isActive()) {
                onComments(model == null ? null : model.comments);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (mView.isActive()) {
                mView.onReCommentFail(0);
            }
        }
    }
}
