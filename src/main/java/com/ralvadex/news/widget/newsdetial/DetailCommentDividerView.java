package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;

/**
 * The band between a detail page's content and its comments; the page scrolls to it to show
 * the comments.
 */
public class DetailCommentDividerView extends FrameLayout implements INewsDetailView {

    public DetailCommentDividerView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(8.0F)));
        setBackgroundColor(DensityUtils2.getColor(R.color.news_color_EEEEEE));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper helper) {
    }

    @Override
    public void setViewTheme(int theme) {
        setBackgroundColor(theme == 1 ? 0xFF111111 : DensityUtils2.getColor(R.color.news_color_EEEEEE));
    }
}
