package com.ralvadex.news.widget.autoshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.IndexHeaderBannerView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;

/**
 * The banner in the auto show (车展) and live lists: the header banner, which reports its ad
 * when the list tells it it is shown.
 */
public class ItemViewAutoBannerStyle extends IndexHeaderBannerView implements NewsItemView<INewsData> {

    public ItemViewAutoBannerStyle(Context context) {
        super(context);
    }

    public ItemViewAutoBannerStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        super.bindData(position, data, actions);
    }

    @Override
    public View getView() {
        return this;
    }
}
