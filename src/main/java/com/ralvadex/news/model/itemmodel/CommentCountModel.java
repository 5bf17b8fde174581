/*
 * Data holder for the detail-list entry with view type 6. It leaves layout params unchanged and
 * returns a null view.
 */
package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

public class CommentCountModel implements INewDetailData {
    public String newsTitle;
    public String avatarpath;
    public String userName;
    public String publishTime;
    public int userId;
    public int objectId;
    /**
     * AlbumCommentDialog takes this as its starting comment total when this model heads the list.
     */
    public int commentCount;
    public int productId;
    public boolean canClose;

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams params) {

    }

    @Override
    public int getViewType() {
        return 6;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }
}
