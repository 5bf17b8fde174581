/*
 * Renders a news item made of a title, a bottom bar and a three-image strip from a bound News, and
 * sends taps on the item to the bound actions. bindData stores the news, actions and position in
 * fields, and onClick reads them later, so a click before any successful bind does nothing. The
 * item hides itself when the news has fewer than three cover images. Every path through onClick is
 * wrapped in matching instrumentation enter and exit calls.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.comm.ItemViewArticleThree;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemNakedCarPriceThreeImg extends ItemViewArticleThree implements NewsItemView<INewsData> {

    /**
     * Set together only by bindData; onClick reads them and treats a null news or listener as not
     * yet bound.
     */
    private News boundNews;
    private NewsItemActions listener;
    private int boundPosition;

    public ItemNakedCarPriceThreeImg(Context context) {
        super(context);
    }

    public ItemNakedCarPriceThreeImg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemNakedCarPriceThreeImg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        // Null data or data that is not a News is ignored, so the fields and views keep whatever
        // an earlier bind put there.
        if (data != null && data instanceof News) {
            listener = actions;
            boundNews = (News) data;
            boundPosition = position;
            // In these two modes the title is set as plain text; in any other mode the news id and
            // type go to setReadText along with the title.
            if (listener.getMode() == NewsItemActions.MODE_1108 ||
                    listener.getMode() == NewsItemActions.MODE_1107) {
                mArticleTitleTv.setText(boundNews.title);
            } else {
                mArticleTitleTv.setReadText(boundNews.title, boundNews.id, boundNews.type);
            }
            // The bottom bar is bound before the image check below, so it is filled even when the
            // item then hides itself.
            mBarBottom.setVisibility(VISIBLE);
            mBarBottom.bindWithView(boundNews, position, actions, mArticleTitleTv);
            List<String> imgs = boundNews.coverImgs;
            // Null, empty, one or two cover images hide the whole item and skip the image bind;
            // for example, two images give GONE. With three or more the item is set VISIBLE again,
            // which undoes a hide left on a recycled view by an earlier bind.
            if (CollectionUtils.isEmpty(imgs) || imgs.size() <= 2) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            mItemThreeImageView.bindData(position, data, actions);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (null == boundNews || null == listener) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Uses the position and news saved at bind time with a final argument of 1, where the
        // community item passes 0, and then marks the title as read.
        listener.handleNewsTapDefault(getContext(), boundPosition, boundNews, null, 1);
        if (mArticleTitleTv != null) {
            mArticleTitleTv.markAsRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
