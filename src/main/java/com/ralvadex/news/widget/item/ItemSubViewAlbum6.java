package com.ralvadex.news.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.model.News;

/**
 * Six pictures in two rows of three of a feed album (the layout of msgcenter's album view); a tapped picture opens the album
 * at that picture.
 */
public class ItemSubViewAlbum6 extends com.ralvadex.msgcenter.view.ItemSubViewAlbum6 {
    private News news;
    private NewsItemActions eventDeal;

    public ItemSubViewAlbum6(Context context) {
        super(context);
    }

    public ItemSubViewAlbum6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(News news) {
        this.news = news;
        if (news == null || news.coverImgs == null) {
            removeAllViews();
            return;
        }
        setData(news.coverImgs.toArray(new String[0]));
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventDeal != null && ItemSubViewAlbum6.this.news != null) {
                        eventDeal.openNewsFromCover(getContext(), 0, index, ItemSubViewAlbum6.this.news);
                    }
                }
            });
        }
    }

    public void setEventDeal(NewsItemActions eventDeal) {
        this.eventDeal = eventDeal;
    }
}
