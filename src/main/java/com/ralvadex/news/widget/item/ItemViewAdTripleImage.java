/*
 * An ad row with up to three images on the ItemAdTripleImage layout. bindData splits the ad's
 * first picUrls entry into separate URLs, stores them as news.coverImgs and loads them into the
 * inherited imageViews. A tap passes the ad and position to handleAdClick.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.comm.ItemAdTripleImage;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class ItemViewAdTripleImage extends ItemAdTripleImage implements View.OnClickListener, NewsItemView<INewsData> {
    private News news;
    private int position;
    private NewsItemActions clickListener;

    public ItemViewAdTripleImage(Context context) {
        super(context);
    }

    public ItemViewAdTripleImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewAdTripleImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
                    // One picUrls entry holds all image URLs joined by ';'. Arrays.asList gives a
                    // fixed-size list that replaces any earlier coverImgs.
                    news.coverImgs = Arrays.asList(news.adBean.getPicUrls()[0].split(";"));
                    List<String> dataList = news.coverImgs;
                    int size = dataList.size();
                    // The cap of three matches the number of image slots. Example: 5 URLs fill all
                    // three slots, while 2 URLs fill only the first two and leave the third
                    // unchanged.
                    if (size > 3) {
                        size = 3;
                    }
                    for (int i = 0; i < size; i++) {
                        // Corner radius 0 draws square images.
                        ImageLoader.displayCorner(dataList.get(i), 0, imageViews[i]);
                    }
                }
            }
            this.clickListener = listener;
        }
    }

    @Override
    public void onClick(View v) {
        // Same guard as the other ad rows. clickListener is assumed set once a News has been
        // bound.
        if (news == null || news.adBean == null) return;
        clickListener.handleAdClick(getContext(), news.adBean, position);
    }

    @Override
    public View getView() {
        return this;
    }
}
