package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.ycbaselib.model.Groupable;

/**
 * One display item of an article or post body. Items of view type 2 build their own view through
 * generateView; the other types are drawn by the list's view holders. getGroupName is the section
 * the item sits in within a sectioned list ("" for body items).
 */
public interface LT extends Groupable, Comparable<LT> {

    /**
     * params are the host's extras, in order: host, list position, FrameSelector, news data,
     * load-now flag, source tag. Items read only the ones they need.
     */
    View generateView(Context context, Object... params);

    void onLayoutParams(ViewGroup.MarginLayoutParams params);

    int getViewType();

    int getIndex();
}
