package com.drarono.autoeasy.module.news.presenter;

import android.text.TextUtils;

import com.drarono.autoeasy.html2local.LFragment;
import com.drarono.autoeasy.html2local.model.CommentListener;
import com.drarono.autoeasy.html2local.model.LCommentModle;
import com.drarono.autoeasy.html2local.model.LEmptyCommentModle;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.model.HeadNewsComment;
import com.drarono.autoeasy.model.Video;
import com.drarono.autoeasy.module.news.contract.LiveContract;
import com.drarono.autoeasy.module.news.source.LocalVideoDetailRespository;
import com.drarono.autoeasy.module.news.view.BaseVideoContainer;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.datebase.dao.CommentDraftDao;
import com.drarono.ycbaselib.datebase.model.CommentDraft;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a locally drawn video page for its view: the video, then its live counts, related videos
 * and comments (the hot ones first, then the latest page by page). It also answers taps on
 * comments and on the player.
 */
public class NewsCommentPresenter implements LiveContract.Presenter, CommentListener, BaseVideoContainer.PlayListener {

    private static final int TYPE_COMMENT_VIDEO = 10;
    private static final int TYPE_COMMENT_YAOWEN = 11;
    private static final int TYPE_COMMENT_MEDIA = 13;

    private final LiveContract.View mView;
    private final LocalVideoDetailRespository mRepository;
    private Video mVideo;
    private int mPageIndex = 1;
    private boolean mLoading;
    private boolean mHasComments;

    public NewsCommentPresenter(LiveContract.View view, LocalVideoDetailRespository repository) {
        mView = view;
        mRepository = repository;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showLoading();
        mRepository.requestVideoDetail(new NetCallback<Video>() {
            @Override
            public void onSuccess(Video video) {
                if (!mView.isActive()) {
                    return;
                }
                mView.hideLoading();
                if (video == null) {
                    mView.showError();
                    return;
                }
                mVideo = video;
                mHasComments = false;
                mView.showContentView(video);
                loadRealTimeData();
                loadRelatedVideos();
                mPageIndex = 1;
                loadMoreComments(true);
            }

            @Override
            public void onError(Throwable e) {
                if (mView.isActive()) {
                    mView.hideLoading();
                    mView.showError();
                }
            }
        });
    }

    private void loadRealTimeData() {
        mRepository.requestRealTimeData(new NetCallback<RealTimeData>() {
            @Override
            public void onSuccess(RealTimeData data) {
                if (mView.isActive() && data != null) {
                    mView.showRealtimeView(data, false);
                }
            }
        });
    }

    private void loadRelatedVideos() {
        mRepository.requestRelatedVideos(new NetCallback<LocalVideoDetailRespository.RelativeVideoModel>() {
            @Override
            public void onSuccess(LocalVideoDetailRespository.RelativeVideoModel model) {
                if (mView.isActive() && model != null && model.list != null) {
                    mView.showRelativevideoView(model.list);
                }
            }
        });
    }

    /**
     * Loads the hot comments (isHot true, then the first page of the latest) or the next page of
     * the latest comments.
     */
    public void loadMoreComments(final boolean isHot) {
        if (mVideo == null || mLoading) {
            return;
        }
        mLoading = true;
        mRepository.requestCommentList(new NetCallback<HeadNewsComment>() {
            @Override
            public void onSuccess(HeadNewsComment comment) {
                mLoading = false;
                if (!mView.isActive()) {
                    return;
                }
                int size = comment == null || comment.list == null ? 0 : comment.list.size();
                if (size > 0) {
                    mHasComments = true;
                    List<LT> items = new ArrayList<>();
                    for (HeadNewsCommentModle model : comment.list) {
                        items.add(new LCommentModle(mVideo.newsId, isHot, model, LFragment.TYPE_VEDIO_NEWS, getCommentType(), NewsCommentPresenter.this));
                    }
                    mView.setComment(items);
                }
                if (isHot) {
                    loadMoreComments(false);
                    return;
                }
                mView.onEndLoadCompeletedWithoutMoveFooter();
                if (!mHasComments) {
                    List<LT> empty = new ArrayList<>();
                    empty.add(new LEmptyCommentModle(mView));
                    mView.setComment(empty);
                }
                if (size < LocalVideoDetailRespository.COMMENT_PAGE_SIZE) {
                    mView.setEndLoadEnable();
                } else {
                    mPageIndex++;
                }
            }

            @Override
            public void onError(Throwable e) {
                mLoading = false;
                if (mView.isActive()) {
                    mView.onEndLoadCompeletedWithoutMoveFooter();
                }
            }
        }, isHot, getCommentType(), isHot ? 1 : mPageIndex, mVideo.newsId);
    }

    /**
     * After a comment was sent: the counts are read again (the comment itself is already shown).
     */
    public void refreshComments() {
        loadRealTimeData();
    }

    /**
     * Shows the comment the user just sent at the head of the latest comments.
     */
    public void addComment(HeadNewsCommentModle comment, int commentType) {
        if (mVideo == null || comment == null) {
            return;
        }
        mView.insertFackComment(new LCommentModle(mVideo.newsId, false, comment, LFragment.TYPE_VEDIO_NEWS, commentType, this));
    }

    /**
     * A comment was tapped: the reply box opens with the draft kept for it, or with a hint naming
     * its author.
     */
    @Override
    public void toPersonComment(HeadNewsCommentModle comment, String info) {
        if (comment == null || comment.user == null || mVideo == null) {
            return;
        }
        CommentDraft draftKey = new CommentDraft(UserInfo2.getUserId(), "0", mVideo.newsId + "", getCommentType() + "",
                comment.user.userId + "", comment.getCommentId(), "");
        String draft = CommentDraftDao.getInstance().queryContent(draftKey);
        if (TextUtils.isEmpty(draft)) {
            String hint = "";
            if (comment.user.userId > 0 && !TextUtils.isEmpty(comment.user.nickName)) {
                hint = "回复：" + " " + comment.user.nickName;
            }
            mView.toPersonCommentWithHit(comment, info, hint);
        } else {
            mView.toPersonCommentWithContent(comment, info, draft);
        }
    }

    @Override
    public void plalyClick() {
        mView.palyClick();
    }

    /**
     * The comment type of the video: news type 8 has "11", 31 has "13", others "10".
     */
    private int getCommentType() {
        if (mVideo != null && mVideo.newstype == 8) {
            return TYPE_COMMENT_YAOWEN;
        } else if (mVideo != null && mVideo.newstype == 31) {
            return TYPE_COMMENT_MEDIA;
        }
        return TYPE_COMMENT_VIDEO;
    }
}
