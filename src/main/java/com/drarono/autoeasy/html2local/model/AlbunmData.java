/*
 * Holds one album entry, a total plus one Album record, as a list item that renders through
 * AlbumNewsView at full width.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.widget.AlbumNewsView;

public class AlbunmData implements LT
{
    public static class Album
    {
        public int modelId;
        public String photoName;
        public String modelName;
        public String photoUrl;
        public String groupId;
        public int positionId;
        public int styleId;
        public String groupName;
        public int photoId;
    }

    public int total;
    public Album data;

    @Override
    public int getViewType()
    {
        // View type 2, the same as LImage and LArticleDesc.
        return 2;
    }

    @Override
    public String getGroupName()
    {
        return "";
    }

    @Override
    public View generateView(Context context, Object... viewInfo)
    {
        AlbumNewsView albumNewsView = new AlbumNewsView(context);
        albumNewsView.setDataToView(this);
        return albumNewsView;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams layoutParams)
    {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getIndex()
    {
        // Index 0 makes it sort together with images and text, ahead of ads and comments.
        return 0;
    }

    @Override
    public int compareTo(@NonNull LT another)
    {
        // Orders items by ascending getIndex, so a negative result puts this item first.
        return this.getIndex() - another.getIndex();
    }
}
