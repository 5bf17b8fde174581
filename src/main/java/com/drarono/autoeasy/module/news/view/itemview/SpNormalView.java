/*
 * Special-topic normal news item, bound through setDate with a SpecialNews and a read flag; it
 * registers no click listener.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.drarono.autoeasy.db.model.SpecialNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class SpNormalView extends BaseNewsNormalView {

    public SpNormalView(Context context) {
        super(context);
    }

    public SpNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void regeisterOnClickListener() {
    }

    public void setDate(SpecialNews news, boolean isRead) {
        mNews = news;
        // The source text comes straight from the item, and setOrgName runs after it; news must
        // not be null.
        mSrc.setText(news.getSrc());
        mTitle.setText(news.getTitle());
        setOrgName();
        setCommentCount(mAssistInfo2, news.getCommentCount());
        // Types 4, 2 and 8 also fill the duration and the visit count with a label; other types
        // leave those fields as they were.
        if (!TextUtils.isEmpty(news.getType()) && (TextUtils.equals(news.getType(), "4")
                || TextUtils.equals(news.getType(), "2") || (TextUtils.equals(news.getType(), "8")))) {
            mVideoDur.setText(news.getDuration());
            mAssistInfo3.setText(ResourceUtils.formatCount(mNews.getTotalvisit()) + "播放");

        }
        setImageAuto(news.getPicCover());
        mTitle.setSelected(isRead);
    }
}
