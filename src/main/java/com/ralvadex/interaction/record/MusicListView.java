/*
 * Shows a single-choice ListView of TCAudioControl.MediaEntity items. loadMedia stores the list,
 * wraps it in a MusicListAdapter and installs it. setData only replaces the stored list and leaves
 * the adapter alone. getCount and getAdapter are overridden to report the stored list and adapter
 * fields.
 */
package com.ralvadex.interaction.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class MusicListView extends ListView {

    private BaseAdapter adapter;
    List<TCAudioControl.MediaEntity> mediaList = null;

    /**
     * Plain holder of three row views with package-private fields.
     */
    public static class ViewHolder{
        ImageView icon;
        TextView title;
        TextView subtitle;
    }

    public MusicListView(Context context) {
        super(context);
        initView(context);
    }

    public MusicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Changes only the list that getCount reads; the adapter keeps its own list until loadMedia
     * runs again.
     */
    public void setData(List<TCAudioControl.MediaEntity> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    private void initView(Context context) {
        // Single choice lets at most one row be checked at a time.
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    /**
     * Replaces the list and creates a new adapter on each call, so earlier adapter state is
     * dropped.
     */
    public void loadMedia(LayoutInflater layoutInflater, List<TCAudioControl.MediaEntity> mediaList) {
        this.mediaList = mediaList;
        adapter = new MusicListAdapter(layoutInflater, mediaList);
        setAdapter(adapter);
    }

    /**
     * 获取总数
     */
    @Override
    public int getCount() {
        // Reads the list field, not the adapter. It throws NullPointerException until setData or
        // loadMedia has stored a non-null list.
        return mediaList.size();
    }
}
