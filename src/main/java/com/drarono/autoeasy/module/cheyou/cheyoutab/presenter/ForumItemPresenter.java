package com.drarono.autoeasy.module.cheyou.cheyoutab.presenter;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.ForumItemData;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.ForumItemContract;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The presenter of one post row in the community lists: turns the post into what the row shows
 * and turns the row's taps into the pages they open.
 *
 * @see ForumItemContract
 */
public class ForumItemPresenter implements ForumItemContract.Presenter {

    private static final int REQUEST_DETAIL = 1001;
    private static final int REQUEST_LOGIN = 1002;

    private final ForumItemContract.ItemView view;
    private final int sourceTab;
    private CheyouList data;
    private int position;

    public ForumItemPresenter(ForumItemContract.ItemView view, int sourceTab) {
        this.view = view;
        this.sourceTab = sourceTab;
        view.setPresenter(this);
    }

    @Override
    public void bindData(CheyouList data, int position) {
        this.data = data;
        this.position = position;
        view.setMyPosInList(position);
        if (data == null) {
            return;
        }
        if (data.processedContent == null) {
            data.processContent();
        }
        // The row reads these fields as follows: imageUrl is the title line, lastReplyTime the
        // comment count, commentCount the comment icon, replyCount the view count, isPinned and
        // viewCount the like state and count, likeCount and score the upload state and progress,
        // title the publish time.
        ForumItemData item = new ForumItemData();
        item.user = data.user;
        item.imageUrl = data.title;
        item.summary = data.processedContent;
        item.content = data.content;
        item.imageUrls = data.imageList;
        item.tagCount = data.imageCount;
        item.pageIndex = position;
        item.lastReplyTime = data.commentCount;
        item.commentCount = R.drawable.comment_card_footer_pinglun;
        item.replyCount = data.viewCount;
        item.enabled = true;
        item.isPinned = data.agreed;
        item.viewCount = data.agreeCount;
        item.likeCount = 0;
        item.score = data.uploadPercent;
        item.title = data.publishTime;
        item.forum = data.forum;
        item.isFollowed = data.forum != null && data.forum.followed;
        item.vote = data.vote;
        item.shareInfo = data.shareInfo;
        item.carModelInfo = data.carModelInfo;
        item.imageWords = data.imageListAndWords;
        item.robotComment = data.robotComment;
        item.selectedIndex = position;
        item.shareCount = data.topicId;
        view.showTopic(item);
    }

    @Override
    public int getSourceTab() {
        return sourceTab;
    }

    @Override
    public void onItemClick() {
        if (data == null) return;
        view.statisticGoDetailPage();
        if (data.koubei != null && data.koubei.kbid != 0) {
            view.goReputationDetail(data.koubei.kbid, 0, data.state);
            return;
        }
        view.goCheyouDetailPageFroResult(String.valueOf(data.topicId), data, true, REQUEST_DETAIL, String.valueOf(sourceTab));
    }

    @Override
    public void onAvatarClick() {
        if (data != null && data.user != null) {
            view.goPersonalCenter(data.user);
        }
    }

    @Override
    public void onNicknameClick() {
        onAvatarClick();
    }

    @Override
    public void onForumClick() {
        if (data != null && data.forum != null) {
            view.goShequHome(data.forum);
        }
    }

    @Override
    public void onCommentClick() {
        if (data == null) return;
        view.goCheyouDetailToComment(String.valueOf(data.topicId), data, true, REQUEST_DETAIL, String.valueOf(sourceTab));
    }

    @Override
    public void onLikeClick(final boolean like) {
        if (data == null) return;
        if (!LoginUtils.isLogin()) {
            view.goLoginPage(REQUEST_LOGIN);
            return;
        }
        final CheyouList post = data;
        view.enableLikeButton(false);
        CheyouHomeController.postAgreeNew(new NetCallback<Object>(view) {
            @Override
            public void onSuccess(Object result) {
                post.agreed = like;
                post.agreeCount = Math.max(0, post.agreeCount + (like ? 1 : -1));
                EventBus.getDefault().post(new CheyouEvent.AgreeEvent(post.topicId, post.agreeCount, post.agreed));
                if (view.isActive() && post == data) {
                    view.setZanTextState(true, post.agreed, post.agreeCount);
                    view.enableLikeButton(true);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view.isActive()) {
                    view.enableLikeButton(true);
                }
            }
        }, post.topicId, like);
    }

    @Override
    public void onStateClick() {
        // A failed upload is retried by opening the post, where it can be sent again.
        onItemClick();
    }

    @Override
    public void onImageClick(ArrayList<String> urls, int clickIndex) {
        if (data == null) return;
        view.goBiPicActivity(urls, clickIndex, String.valueOf(data.topicId), sourceTab, data.topicId);
    }

    @Override
    public void onShareNewsClick() {
        if (data == null || data.shareInfo == null) return;
        view.goAlbumBigPicActivity(data, 0);
    }
}
