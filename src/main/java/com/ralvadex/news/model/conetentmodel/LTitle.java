/*
 * Carries an article title with its publish mode and publish time, and renders it by passing
 * itself to LTitleView. The view is stretched to full width with a 24dp top margin and no bottom
 * margin.
 */
package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.newstruct.contentitemview.LTitleView;

/**
 * @description:文章标题
 */
public class LTitle implements INewDetailData {

    public int publishMode;
    public String content;
    public String publishTime;

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        LTitleView titleView = new LTitleView(context);
        titleView.setDataToView(this);
        return titleView;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // dp2px scales these margins with screen density; the zero bottom margin replaces any
        // bottom margin the container had set.
        marginLayoutParams.topMargin = DensityUtils2.dp2px(24);
        marginLayoutParams.bottomMargin = DensityUtils2.dp2px(0);
    }
}
