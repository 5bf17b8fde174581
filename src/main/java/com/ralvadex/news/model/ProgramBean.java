package com.ralvadex.news.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.io.Serializable;
import java.util.List;

/**
 * A program (a series of videos) shown under a news or video page (view type 23), with its
 * episodes; the video page marks its own video (videoId of type type) as selectVideoId.
 */
public class ProgramBean implements INewDetailData, Serializable {
    public String id;
    public boolean programSubscribed;
    public List<ItemsBean> items;
    public transient String selectVideoId;
    public transient String videoId;
    public transient int type;

    @Override
    public int getViewType() {
        return 23;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }

    /**
     * An episode of the program.
     */
    public static class ItemsBean implements Serializable {
        public String entityId;
        public int entityType;
        public String title;
        public int itemNum;
        public List<String> cover;
        public String videoId;
    }
}
