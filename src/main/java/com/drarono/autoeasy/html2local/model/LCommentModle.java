/*
 * Carries one comment, its hot or latest flag and a listener as a list item. generateView returns
 * null, and the group name separates hot comments from latest ones.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;

public class LCommentModle implements LT
{
    public HeadNewsCommentModle mData;

    public CommentListener mListener;

    public int mType;
    public int mCtype;

    public boolean mIsHot;

    public LCommentModle(int newsId, boolean isHot, HeadNewsCommentModle data, int type, int currentType, CommentListener listener)
    {
        // Writes the news id into the passed comment model as text, so data must not be null and
        // the caller's object is changed.
        data.setNewsid(newsId + "");
        this.mData = data;
        this.mType = type;
        this.mCtype = currentType;
        this.mIsHot = isHot;
        this.mListener = listener;
    }

    @Override
    public View generateView(Context context, Object... viewInfo)
    {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams)
    {
    }

    @Override
    public int getViewType()
    {
        return 0;
    }

    @Override
    public String getGroupName()
    {
        // Hot comments fall under the hot-comments heading and all others under latest comments.
        return mIsHot ? "热门评论" : "最新评论";
    }

    @Override
    public int getIndex()
    {
        // Index 5 places comments after ads at 4 and before the empty-comment item at 6.
        return 5;
    }

    @Override
    public int compareTo(@NonNull LT another)
    {
        return this.getIndex() - another.getIndex();
    }
}
