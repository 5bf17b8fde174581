/*
 * Search-result variant of the normal news item, bound through setDate with a HeadNews and a read
 * flag; it registers no click listener.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class SearchNormalView extends BaseNewsNormalView {

    public SearchNormalView(Context context) {
        super(context);
    }

    public SearchNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void regeisterOnClickListener() {
    }

    public void setDate(HeadNews news, boolean isRead) {
        mNews = news;
        // Caps the source field, which here holds the raw publish time, at 10 characters; news
        // must not be null.
        mSrc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        mSrc.setText(news.getPublishTime());
        mTitle.setText(news.getTitle());
        //评论
        setCommentCount(mAssistInfo2, news.getCommentCount());
        // Types 4, 2 and 8 also fill the duration and the visit count with a label; other types
        // leave those fields as they were.
        if (!TextUtils.isEmpty(news.getType()) && (TextUtils.equals(news.getType(), "4")
                || TextUtils.equals(news.getType(), "2") || (TextUtils.equals(news.getType(), "8")))) {
            mVideoDur.setText(news.getDuration());
            mAssistInfo3.setText(ResourceUtils.formatCount(mNews.getTotalvisit()) + "播放");
        }
        setImageAuto(news.getPicCover());
        // The selected state marks the title as read.
        mTitle.setSelected(isRead);
    }
}
