package com.ralvadex.news.model.itemmodel;

import com.ralvadex.news.model.TopicListBean;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * The live counters of an article or video (the praise-and-chat row of its detail page): likes
 * and dislikes with the viewer's votes, comments, page views, whether the viewer saved it and
 * follows its author or program, its copyright note and the group chat about it.
 */
public class NewsDynamicModel implements INewDetailData {
    /** View type of the row in the detail list. */
    public static final int VIEW_TYPE = 46;

    public int id;
    public int type;
    public int ups;
    public int downs;
    public boolean voteUp;
    public boolean voteDown;
    public int comments;
    public int pvs;
    public boolean favorited;
    public boolean followed;
    public boolean programSubscribed;
    public String copyright;
    public Chat chat;
    public List<TopicListBean> topics;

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
     * The group chat about the content: its id, number of messages and the latest ones.
     */
    public static class Chat {
        public String groupId;
        public int totalCount;
        public List<Msg> chatList;
    }

    public static class Msg {
        public String userLogoPath;
        public String msg;
    }
}
