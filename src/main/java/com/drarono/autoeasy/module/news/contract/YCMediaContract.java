package com.drarono.autoeasy.module.news.contract;

import android.text.SpannableStringBuilder;

import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.IYCMeidaType;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.user.UserMsg;

/**
 * One item of the media feeds (featured, focus, a user's home, dynamics): the item view and the
 * presenter that fills it and handles its taps.
 */
public interface YCMediaContract {

    /**
     * The item view as its presenter sees it.
     */
    interface NewsViewPresenter {
        void setPresenter(NewsPresenter presenter);

        boolean isActive();

        void setData(IYCMeidaType model);

        /**
         * Shows the item's own content (or the empty view when it is gone).
         */
        void addSelfView(IYCMeidaType data);

        void setUserView(UserMsg userMsg);

        void setUserNameViewMarginRight(int margin);

        void setTitle(SpannableStringBuilder title);

        void hideTitleView();

        void setZan(boolean isAgree, String count);

        void setZanEnable(boolean isEnable);

        void hideZanView();

        void setCommentCount(String count, boolean hideCommentCount);

        void hideCommentCount();

        void setAnswerCount(String count);

        void setShare(ShareModel shareModel);

        void showLeftBottomView(String tip);

        void hideLeftBottomView();

        void showShareImgRightBottom();

        void showForwordImgRightBottom(String text, boolean isDeleted);

        void hideRightBottomThirdView();

        void setPublishTimeAndType(String text);

        void showMoreOptionDialog(boolean report, boolean notInterested, boolean delete, boolean fourth, int fourthType);

        void setAttentViewState(int state);

        void showAttentionButtonView();

        void showMoreOptionButtonView();

        void hideRightTopButtonView();

        void showEmptyView(boolean isForword);

        void showContentView(boolean isForword, GeneralModel data);

        void setBottomViewVisible(boolean isVisible);

        void onItemClick();

        void goNewsDetail(HeadNews news, int itemPos);

        void goAlbumPics(HeadNews news, int itemPos);

        void goAlbumCommentPics(HeadNews news, int itemPos);

        void goVideoDetail(VideoModel video, int itemPos);

        void goLiveDetail(String roomId, int itemPos);

        void goReputationDetail(int id, int isTop, int itemPos);

        void goReputationDetailToComment(int id, int type, int position);

        void goCheyouDetailPageFroResult(String id, CheyouList cheyouList, boolean isTitle, int layout, String feedId);

        void goCheyouDetailToComment(String id, CheyouList cheyouList, boolean isTitle, int layout, String feedId);

        void goAnswerDetail(int id, int layout);

        void goByScheml(String scheme);

        void goDynamicDetail(int id, int itemPos);

        void goDynamicCommentDetail(int id, int position);

        void goDynamicPublicActivity(GeneralModel data, int position);

        void goPersonCenter(UserMsg userMsg);

        void showShareDialog(ShareHelper.ShareParams params);
    }

    /**
     * Fills one item view and reacts to its taps.
     */
    interface NewsPresenter {
        void bindData(IYCMeidaType model);

        void onItemClicked();

        void onUserClick();

        void onAttentionClick();

        void onZanClick(boolean fromDoubleTap);

        void onCommentClick();

        void onForwardClick();

        void onShareClick();

        void onMoreOptionClick();

        void onReportClick(String from);

        void onNotInterestedClick();

        void onConfirmDelete();

        void onFourthOptionClick();

        void onAlbumClicked();

        void openNewsDetail();

        void openVideoDetail();

        void openLiveDetail();

        void openForumDetail();

        void openAnswerDetail();

        void openDynamicDetail();

        void openTopicDetail();

        void openSharedContent();
    }
}
