package com.ralvadex.news.widget.autoshow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.news.R;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.item.AutoShowListener;

/**
 * Placeholder card for an auto show entry that no card shows.
 */
public class ItemViewAutoDefault extends LinearLayout implements AutoShowItemView<IAutoShowData> {

    public ItemViewAutoDefault(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewAutoDefault(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_item_default, this, true);
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
    }

    @Override
    public View getView() {
        return this;
    }
}
