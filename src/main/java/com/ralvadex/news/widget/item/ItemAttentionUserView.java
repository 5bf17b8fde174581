package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.model.INewsData;

/**
 * Followed accounts card (头条号关注, TYPE_ATTENTION_USER): the horizontal user list of
 * ItemRecommAttentionUserView, with its exposure report on scroll stop.
 */
public class ItemAttentionUserView extends ItemRecommAttentionUserView implements NewsItemView<INewsData> {

    public ItemAttentionUserView(Context context) {
        super(context);
    }

    public ItemAttentionUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions callback) {
        super.bindData(position, data, callback);
    }

    @Override
    public View getView() {
        return this;
    }
}
