/*
 * An ad row built on the ItemAdRightImage layout. Its inherited mTitleView and mPicCoverView are
 * filled from the News item's adBean, and a tap passes the ad and the bound position to
 * NewsItemActions.handleAdClick.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.ItemAdRightImage;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewAdRightImage extends ItemAdRightImage implements View.OnClickListener, NewsItemView {

    private News news;
    private int position;
    private NewsItemActions clickListener;

    public ItemViewAdRightImage(Context context) {
        super(context);
    }

    public ItemViewAdRightImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewAdRightImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions listener) {
        if (newsData != null && newsData instanceof News) {
            news = (News) newsData;
            clickListener = listener;
            this.position = position;
            if (news.adBean != null) {
                mTitleView.setText(news.adBean.getTitle());
                if (news.adBean.getPicUrls() != null && news.adBean.getPicUrls().length > 0) {
                    // Shows only the first ';'-separated URL of the first picUrls entry, drawn
                    // with rounded corners at NewsTools' standard radius.
                    ImageLoader.displayCorner(news.adBean.getPicUrls()[0].split(";")[0], NewsTools.getCorneRadius(), mPicCoverView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dropped when unbound or without an ad. A bound row needs a non-null clickListener,
        // because it is called without a check.
        if (news == null || news.adBean == null) return;
        clickListener.handleAdClick(getContext(), news.adBean, position);
    }

    @Override
    public View getView() {
        return this;
    }
}
