package com.drarono.autoeasy.module.news.contract;

import com.drarono.autoeasy.base.BaseContract;
import com.drarono.autoeasy.html2local.model.LCommentModle;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.netmodel.RealTimeData;
import com.drarono.autoeasy.html2local.widget.LEmptyCommentView;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;

import java.util.List;

/**
 * A video of a car's gallery: the video, its counts, the other videos of the gallery and the
 * comments.
 */
public interface VideoPicsContract {

    /**
     * onCommnet comes from the empty-comments item, asking to write the first comment.
     */
    interface View extends LEmptyCommentView.onCommentListener {
        void showLoading();

        void hideLoading();

        void showError();

        boolean isActive();

        void setPresenter(Presenter presenter);

        void showContentView(GalleryVideoBean video);

        void showRealtimeView(RealTimeData data, boolean fromCache);

        void showPicsVideoView(List<GalleryVideoBean> videos);

        void palyClick();

        void setComment(List<LT> comments);

        void onEndLoadCompeletedWithoutMoveFooter();

        /**
         * No more comments to load.
         */
        void setEndLoadEnable();

        /**
         * Opens the reply box for a comment: hint is the text shown in it, eventString the
         * statistics event of the tap.
         */
        void toPersonComment(HeadNewsCommentModle comment, String hint, String eventString);

        void insertFackComment(LCommentModle comment);
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
