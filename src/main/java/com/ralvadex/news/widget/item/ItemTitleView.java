/*
 * Supplies a fixed heading row for a RecyclerView list. The constructor sets full width and
 * content height, padding, color, a fake-bold 22sp size and the text "猜你喜欢". bindData changes none
 * of this, so every position it is bound to shows the same heading.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;

public class ItemTitleView extends AppCompatTextView implements NewsItemView {


    public ItemTitleView(Context context) {
        this(context, null);
    }

    public ItemTitleView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, so each creation path gets
        // the same styling.
        this(context, attrs, -1);
    }

    public ItemTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row spans the list width and grows to
        // fit its text.
        setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(16), DensityUtils.dp2px(20),
                DensityUtils.dp2px(16));
        setTextColor(getResources().getColor(R.color.news_color_222222));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        getPaint().setFakeBoldText(true);
        setText("猜你喜欢");
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemListener listener) {
    }

    @Override
    public View getView() {
        return this;
    }
}
