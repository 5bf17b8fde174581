package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;

/**
 * Programme row under a column tab (TYPE_COLUMN_ITEM).
 * No data in the app carries this row type yet, so the row shows the empty default item.
 */
public class TabColumnItemView extends LinearLayout implements NewsItemView<INewsData> {

    public TabColumnItemView(Context context) {
        super(context);
        initView(context);
    }

    public TabColumnItemView(Context context, @Nullable AttributeSet attrs) {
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
