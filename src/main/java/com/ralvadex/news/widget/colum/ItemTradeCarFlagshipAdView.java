package com.ralvadex.news.widget.colum;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;

/**
 * Car trade flagship ad row (TYPE_TRADE_CAR_FLAGSHIP_AD).
 * No data in the app carries this row type yet, so the row shows the empty default item.
 */
public class ItemTradeCarFlagshipAdView extends LinearLayout implements NewsItemView<INewsData> {

    public ItemTradeCarFlagshipAdView(Context context) {
        super(context);
        initView(context);
    }

    public ItemTradeCarFlagshipAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_item_default, this, true);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
    }

    @Override
    public View getView() {
        return this;
    }
}
