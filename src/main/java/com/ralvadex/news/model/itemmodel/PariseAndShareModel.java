package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The like-and-share row under an article: whether the viewer liked content mId of type mType,
 * the like count and what to share. mIsSucess is false while the like state is not loaded.
 */
public class PariseAndShareModel implements INewDetailData {
    /** View type of the row in the detail list. */
    public static final int VIEW_TYPE = 54;

    public String mId;
    public int mType;
    public boolean mIsParise;
    public int mParise;
    public boolean mIsSucess;
    public ShareData shareData;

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
