package com.drarono.autoeasy.module.news.presenter;

import android.text.TextUtils;

import com.drarono.autoeasy.html2local.LFragment;
import com.drarono.autoeasy.html2local.model.CommentListener;
import com.drarono.autoeasy.html2local.model.LCommentModle;
import com.drarono.autoeasy.html2local.model.LEmptyCommentModle;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.model.HeadNewsComment;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.module.news.contract.VideoPicsContract;
import com.drarono.autoeasy.module.news.source.VideoPicsRespository;
import com.drarono.autoeasy.module.news.view.BaseVideoContainer;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a gallery video's page for its view: the video itself (given), its counts, the other
 * videos of the gallery and the comments (the hot ones first, then the latest page by page).
 */
public class CommentPresenter implements VideoPicsContract.Presenter, CommentListener, BaseVideoContainer.PlayListener {

    private static final int TYPE_COMMENT_VIDEO = 10;
    private static final int TYPE_COMMENT_YAOWEN = 11;
    private static final int TYPE_COMMENT_MEDIA = 13;

    private final VideoPicsContract.View mView;
    private final VideoPicsRespository mRepository;
    private int mPageIndex = 1;
    private boolean mLoading;
    private boolean mHasComments;

    public CommentPresenter(VideoPicsContract.View view, VideoPicsRespository repository) {
        mView = view;
        mRepository = repository;
        mView.setPresenter(this);
    }

    public GalleryVideoBean getVideoBean() {
        return mRepository.getBean();
    }

    @Override
    public void start() {
        GalleryVideoBean video = mRepository.getBean();
        mView.showContentView(video);
        loadRealTimeData();
        mRepository.requestPicsVideoList(new NetCallback<VideoPicsRespository.PicsVideoModel>() {
            @Override
            public void onSuccess(VideoPicsRespository.PicsVideoModel model) {
                if (mView.isActive() && model != null && model.list != null) {
                    mView.showPicsVideoView(model.list);
                }
            }
        });
        mPageIndex = 1;
        mHasComments = false;
        loadComment(true);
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

    /**
     * After a comment was sent: the counts are read again (the comment itself is already shown).
     */
    public void refreshData() {
        loadRealTimeData();
    }

    /**
     * The hot comments (isHot true, then the first page of the latest) or the next page of the
     * latest comments.
     */
    public void loadComment(final boolean isHot) {
        if (mLoading) {
            return;
        }
        mLoading = true;
        final GalleryVideoBean video = mRepository.getBean();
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
                        items.add(new LCommentModle(video.videoId, isHot, model, LFragment.TYPE_VEDIO_NEWS, getCommentType(), CommentPresenter.this));
                    }
                    mView.setComment(items);
                }
                if (isHot) {
                    loadComment(false);
                    return;
                }
                mView.onEndLoadCompeletedWithoutMoveFooter();
                if (!mHasComments) {
                    List<LT> empty = new ArrayList<>();
                    empty.add(new LEmptyCommentModle(mView));
                    mView.setComment(empty);
                }
                if (size < VideoPicsRespository.COMMENT_PAGE_SIZE) {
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
        }, isHot, getCommentType(), isHot ? 1 : mPageIndex, video.videoId);
    }

    /**
     * Shows the comment the user just sent at the head of the latest comments.
     */
    public void insertFakeComment(HeadNewsCommentModle comment, int commentType) {
        if (comment != null) {
            mView.insertFackComment(new LCommentModle(mRepository.getBean().videoId, false, comment, LFragment.TYPE_VEDIO_NEWS, commentType, this));
        }
    }

    /**
     * A comment was tapped: the reply box opens with a hint naming its author.
     */
    @Override
    public void toPersonComment(HeadNewsCommentModle comment, String info) {
        if (comment == null || comment.user == null) {
            return;
        }
        String hint = "";
        if (comment.user.userId > 0 && !TextUtils.isEmpty(comment.user.nickName)) {
            hint = "回复：" + " " + comment.user.nickName;
        }
        mView.toPersonComment(comment, hint, info);
    }

    @Override
    public void plalyClick() {
        mView.palyClick();
    }

    private int getCommentType() {
        int type = mRepository.getBean().type;
        if (type == 8) {
            return TYPE_COMMENT_YAOWEN;
        } else if (type == 31) {
            return TYPE_COMMENT_MEDIA;
        }
        return TYPE_COMMENT_VIDEO;
    }
}
