/*
 * A fallback row that only inflates news_item_default into itself. bindData ignores its arguments,
 * so the row shows the same static layout whatever it is given.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;

public class ItemViewDefault extends LinearLayout implements NewsItemView {
    public ItemViewDefault(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewDefault(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewDefault(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true adds the layout's views directly as children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.news_item_default, this, true);
    }

    /**
     * Leaves the view unchanged, so a recycled instance needs no reset between bindings.
     */
    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions callback) {

    }

    @Override
    public View getView() {
        return this;
    }
}
