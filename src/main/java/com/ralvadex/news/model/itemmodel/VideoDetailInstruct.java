package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * The instruction videos of the car serial a news or video page is about, in groups (videoList);
 * the detail presenters flatten them into mVideoList and set mSeriesId before showing the block.
 */
public class VideoDetailInstruct implements INewDetailData {
    /** View type of the block in the detail list. */
    public static final int VIEW_TYPE = 29;

    public List<VideoDetailInstructModel> videoList;
    public transient int mSeriesId;
    public transient List<VideoDetailInstructModel.InstructVideo> mVideoList;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }

    /**
     * A group of instruction videos.
     */
    public static class VideoDetailInstructModel {
        public List<InstructVideo> videos;

        public static class InstructVideo {
            public String picture;
            public String firstPicture;
        }
    }
}
