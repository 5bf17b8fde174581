package com.drarono.autoeasy.module.news.presenter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.news.contract.YCMediaContract;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.IYCMeidaType;
import com.drarono.autoeasy.module.user.source.AttentionSource;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * Fills a media feed item from its GeneralModel and turns taps into the view's navigation: the
 * item's payload (news, video, live, post, reply or dynamic) decides which detail page opens.
 * Likes, deletes, reports and follows go to the server. The feed the item sits in is given by
 * mPosition; its number goes to the detail pages as the entry position.
 */
public abstract class YCMediaPresenter implements YCMediaContract.NewsPresenter {

    protected final YCMediaContract.NewsViewPresenter mView;
    protected final YCMeidaAdapterPositionManager mPosition;
    protected GeneralModel mData;

    protected YCMediaPresenter(YCMediaContract.NewsViewPresenter view, YCMeidaAdapterPositionManager position) {
        mView = view;
        mPosition = position;
        if (view != null) {
            view.setPresenter(this);
        }
    }

    protected int getItemPos() {
        return mPosition.getForwordInterViewPosition();
    }

    protected boolean isMine() {
        return mData != null && mData.user != null
                && TextUtils.equals(String.valueOf(mData.user.userId), LoginUserInfo.getUserId());
    }

    @Override
    public void bindData(IYCMeidaType model) {
        if (!(model instanceof GeneralModel) || mView == null) {
            return;
        }
        mData = (GeneralModel) model;
        if (mData.user != null) {
            mView.setUserView(mData.user);
        }
        mView.setPublishTimeAndType(mData.createTime);
        String title = mData.getItemViewTitle();
        if (TextUtils.isEmpty(title)) {
            mView.hideTitleView();
        } else {
            mView.setTitle(new SpannableStringBuilder(title));
        }
        mView.setZan(mData.isAgree, String.valueOf(mData.agreeCount));
        mView.setCommentCount(String.valueOf(mData.replyCount), false);
        mView.setShare(mData.ShareData);
        if (mData.isForward) {
            mView.showForwordImgRightBottom(String.valueOf(mData.forwardCount), !mData.isAvailable());
        } else {
            mView.showShareImgRightBottom();
        }
        if (isMine()) {
            mView.showMoreOptionButtonView();
        } else if (mData.user != null && !mData.user.hasFocus()) {
            mView.showAttentionButtonView();
        } else {
            mView.hideRightTopButtonView();
        }
        mView.addSelfView(mData);
    }

    @Override
    public void onItemClicked() {
        if (mData == null) {
            return;
        }
        if (mData.isForward && mData.feedInfo == null) {
            openDynamicDetail();
        } else if (mData.news != null) {
            openNewsDetail();
        } else if (mData.video != null) {
            openVideoDetail();
        } else if (mData.live != null) {
            openLiveDetail();
        } else if (mData.topicReply != null) {
            openAnswerDetail();
        } else if (mData.topic != null) {
            openForumDetail();
        } else {
            openDynamicDetail();
        }
    }

    @Override
    public void onUserClick() {
        if (mData != null && mData.user != null) {
            mView.goPersonCenter(mData.user);
        }
    }

    @Override
    public void onAttentionClick() {
        if (mData == null || mData.user == null) {
            return;
        }
        new AttentionSource().follow(new NetCallback<CheyouParseModel.FollowState>() {
            @Override
            public void onSuccess(CheyouParseModel.FollowState state) {
                if (state != null && mData != null && mData.user != null) {
                    mData.user.followType = state.followType;
                    if (mView.isActive()) {
                        mView.setAttentViewState(state.followType);
                    }
                }
            }
        }, 0, String.valueOf(mData.user.userId));
    }

    /**
     * Likes the item, or takes the like back; a double tap only likes.
     */
    @Override
    public void onZanClick(boolean fromDoubleTap) {
        if (mData == null || (fromDoubleTap && mData.isAgree)) {
            return;
        }
        final boolean agree = !mData.isAgree;
        final GeneralModel item = mData;
        mData.isAgree = agree;
        mData.agreeCount = Math.max(0, mData.agreeCount + (agree ? 1 : -1));
        mView.setZan(mData.isAgree, String.valueOf(mData.agreeCount));
        CheyouController.postDynamicAgree(mData.feedId, agree, new NetCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // the view already shows the new state
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (item.isAgree == agree) {
                    item.isAgree = !agree;
                    item.agreeCount = Math.max(0, item.agreeCount + (agree ? -1 : 1));
                    if (mData == item && mView.isActive()) {
                        mView.setZan(item.isAgree, String.valueOf(item.agreeCount));
                    }
                }
            }
        });
    }

    @Override
    public void onCommentClick() {
        if (mData == null) {
            return;
        }
        if (!mData.isForward && mData.topic != null && mData.topicReply == null) {
            CheyouList topic = mData.topic;
            mView.goCheyouDetailToComment(String.valueOf(topic.topicId), topic, true, getItemPos(), String.valueOf(mData.feedId));
        } else if (!mData.isForward && mData.news != null) {
            mView.goAlbumCommentPics(mData.news, getItemPos());
        } else {
            mView.goDynamicCommentDetail(mData.feedId, getItemPos());
        }
    }

    @Override
    public void onForwardClick() {
        if (mData != null) {
            mView.goDynamicPublicActivity(mData, getItemPos());
        }
    }

    @Override
    public void onShareClick() {
        if (mData == null || mData.ShareData == null) {
            return;
        }
        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        params.shareModel = mData.ShareData;
        mView.showShareDialog(params);
    }

    /**
     * Own items may be deleted; other users' items reported or marked not interesting.
     */
    @Override
    public void onMoreOptionClick() {
        boolean mine = isMine();
        mView.showMoreOptionDialog(!mine, !mine, mine, false, 0);
    }

    @Override
    public void onReportClick(String from) {
        if (mData != null && mData.user != null) {
            NewsController.reportDynamic(mData.feedId, mData.user.userId);
        }
    }

    /**
     * The item leaves this list view; the server keeps no record of it.
     */
    @Override
    public void onNotInterestedClick() {
        mView.showEmptyView(mData != null && mData.isForward);
    }

    @Override
    public void onConfirmDelete() {
        if (mData == null) {
            return;
        }
        NewsController.deleteDynamic(mData.feedId, new NetCallback<NewsController.DeleteDynamicResult>() {
            @Override
            public void onSuccess(NewsController.DeleteDynamicResult result) {
                if (result != null && result.res && mView.isActive()) {
                    mView.showEmptyView(mData.isForward);
                }
            }
        });
    }

    /**
     * These feeds offer no fourth option (see onMoreOptionClick), so there is nothing to do.
     */
    @Override
    public void onFourthOptionClick() {
    }

    @Override
    public void onAlbumClicked() {
        if (mData != null && mData.news != null) {
            mView.goAlbumPics(mData.news, getItemPos());
        }
    }

    @Override
    public void openNewsDetail() {
        if (mData != null && mData.news != null) {
            mView.goNewsDetail(mData.news, getItemPos());
        }
    }

    @Override
    public void openVideoDetail() {
        if (mData != null && mData.video != null) {
            mView.goVideoDetail(mData.video.transform(), getItemPos());
        }
    }

    @Override
    public void openLiveDetail() {
        if (mData != null && mData.live != null) {
            mView.goLiveDetail(String.valueOf(mData.live.liveid), getItemPos());
        }
    }

    @Override
    public void openForumDetail() {
        if (mData != null && mData.topic != null) {
            CheyouList topic = mData.topic;
            mView.goCheyouDetailPageFroResult(String.valueOf(topic.topicId), topic, true, getItemPos(), String.valueOf(mData.feedId));
        }
    }

    @Override
    public void openAnswerDetail() {
        if (mData != null && mData.topicReply != null) {
            mView.goAnswerDetail(mData.topicReply.commentId, getItemPos());
        }
    }

    @Override
    public void openDynamicDetail() {
        if (mData != null) {
            mView.goDynamicDetail(mData.feedId, getItemPos());
        }
    }

    @Override
    public void openTopicDetail() {
        openForumDetail();
    }

    /**
     * Opens what a forwarded item shares: the original item's own page.
     */
    @Override
    public void openSharedContent() {
        if (mData == null || mData.feedInfo == null) {
            return;
        }
        GeneralModel shared = mData.feedInfo;
        if (shared.news != null) {
            mView.goNewsDetail(shared.news, getItemPos());
        } else if (shared.video != null) {
            mView.goVideoDetail(shared.video.transform(), getItemPos());
        } else if (shared.live != null) {
            mView.goLiveDetail(String.valueOf(shared.live.liveid), getItemPos());
        } else if (shared.topic != null) {
            mView.goCheyouDetailPageFroResult(String.valueOf(shared.topic.topicId), shared.topic, true, getItemPos(),
                    String.valueOf(shared.feedId));
        } else {
            mView.goDynamicDetail(shared.feedId, getItemPos());
        }
    }
}
