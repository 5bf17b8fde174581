package com.drarono.autoeasy.module.news.contract;

import com.drarono.autoeasy.base.BaseContract;
import com.drarono.autoeasy.html2local.model.LCommentModle;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.html2local.widget.LEmptyCommentView;
import com.drarono.autoeasy.model.RelativeVideo;
import com.drarono.autoeasy.model.Video;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;

import java.util.List;

/**
 * A video detail page drawn locally: the video with its text, its live counts, related videos and
 * comments.
 */
public interface LiveContract {

    /**
     * onCommnet comes from the empty-comments item, asking to write the first comment.
     */
    interface View extends LEmptyCommentView.onCommentListener {
        void showLoading();

        void hideLoading();

        void showError();

        boolean isActive();

        void setPresenter(Presenter presenter);

        void showContentView(Video video);

        /**
         * fromCache tells that the counts come from the cache, before the network answered.
         */
        void showRealtimeView(RealTimeData realTimeData, boolean fromCache);

        void showRelativevideoView(List<RelativeVideo> relativeVideos);

        /**
         * The player was started: the play count goes up by one.
         */
        void palyClick();

        /**
         * A page of comments, appended after those shown.
         */
        void setComment(List<LT> commentList);

        void onEndLoadCompeletedWithoutMoveFooter();

        /**
         * No more comments to load.
         */
        void setEndLoadEnable();

        /**
         * Opens the reply box for a comment with a hint.
         */
        void toPersonCommentWithHit(HeadNewsCommentModle modle, String temp, String hitContent);

        /**
         * Opens the reply box for a comment with the draft saved for it.
         */
        void toPersonCommentWithContent(HeadNewsCommentModle modle, String temp, String hitContent);

        /**
         * Shows a comment the user just sent, before the list is loaded again.
         */
        void insertFackComment(LCommentModle modle);
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
