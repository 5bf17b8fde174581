package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.itemmodel.VideoDetailInstruct;
import com.ralvadex.news.untils.NewsRouter;

import java.util.List;

/**
 * 视频说明书: the instruction videos of the car series (VideoDetailInstruct); a video opens the
 * series' VR and video guide.
 */
public class DetialInstructView extends DetailCardView {
    private VideoDetailInstruct model;

    public DetialInstructView(Context context) {
        super(context, "DetialInstructView");
        titleView.setText("视频说明书");
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper helper) {
        if (!(data instanceof VideoDetailInstruct)) {
            return;
        }
        this.model = (VideoDetailInstruct) data;
        this.helper = helper;
        this.position = position;
        itemsLayout.removeAllViews();
        List<VideoDetailInstruct.VideoDetailInstructModel.InstructVideo> videos = model.mVideoList;
        if (CollectionUtils.isEmpty(videos)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (VideoDetailInstruct.VideoDetailInstructModel.InstructVideo video : videos) {
            String picture = video.firstPicture != null ? video.firstPicture : video.picture;
            addItem(picture, "", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsRouter.openImageVrVideo(getContext(), String.valueOf(model.mSeriesId));
                    AnalyticsTracker.getInstance().setSerialId(model.mSeriesId).setModule("shipinshuomingshu").send();
                }
            });
        }
    }

    /**
     * The card came into view again: it is reported anew.
     */
    public void refresh() {
        reportExposure();
    }

    public void reportExposure() {
        if (model != null) {
            AnalyticsTracker.getInstance().setSerialId(model.mSeriesId).setModule("shipinshuomingshu").trackShow();
        }
    }
}
