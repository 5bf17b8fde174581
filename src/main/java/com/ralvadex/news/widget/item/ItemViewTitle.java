/*
 * A fixed heading row in the news list: a text view that gives itself full-width list layout
 * params, 20dp/16dp padding, 22sp fake-bold dark text and a constant caption. bindData ignores its
 * arguments, so every binding shows the same text.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;

/**
 * 新闻列表 标题
 */
public class ItemViewTitle extends AppCompatTextView implements NewsItemView {

    public ItemViewTitle(Context context) {
        this(context, null);
    }

    public ItemViewTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemViewTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // RecyclerView params are set here so the row fills the list width without the adapter
        // supplying any.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(16), DensityUtils2.dp2px(20), DensityUtils2.dp2px(16));
        setTextColor(getResources().getColor(R.color.news_comm_color_222222));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // Fake bold thickens the strokes of the current typeface instead of switching to a bold
        // font.
        getPaint().setFakeBoldText(true);

        setText("猜你喜欢");
    }

    @Override
    public void bindData(int position, INewsData mData, NewsItemActions channelInfo) {

    }

    @Override
    public View getView() {
        return this;
    }
}
