package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The group chat block of a video detail page.
 */
public class ChatModel implements INewDetailData {
    /** View type of the group chat block in the detail list. */
    public static final int VIEW_TYPE = 48;

    public NewsDynamicModel.Chat chat;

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
}
