package com.ralvadex.news.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * The program (column) a news article belongs to, shown as a block of the detail page;
 * programSubscribed is set from the dynamic request.
 */
public class Program implements INewDetailData {
    /** View type of the program block in the detail list. */
    public static final int VIEW_TYPE = 22;

    public String id;
    public String title;
    public int publishMode;
    public List<ProgramItem> items;
    public transient boolean programSubscribed;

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
     * An article or video of the program.
     */
    public static class ProgramItem {
        public String title;
        public List<String> cover;
    }
}
