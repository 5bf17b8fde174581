/*
 * Shows one News as a dealer row: a cover thumbnail, a title that tracks its read state, and a
 * bottom info bar. init inflates and binds the layout, sets padding, gives the row full-width
 * wrap-content params and makes the whole row clickable. bindData stores the news, position and
 * callbacks. onClick uses them to open the item through handleNewsTapSimple and mark its title
 * read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemViewDealer extends RelativeLayout implements View.OnClickListener, NewsItemView {

    @BindView(2131493407)
    ImageView mIvImage;
    @BindView(R.id.itemViewTitle)
    MarkReadTextView mArticleTitleTv;
    @BindView(R.id.itemSubView)
    ItemSubViewNewBottom itemSubView;


    private NewsItemActions listener;
    private Context context;

    private News news;
    private int position;
    private int screenWidth;

    public ItemViewDealer(Context context) {
        super(context);
        init(context);
    }

    public ItemViewDealer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ItemViewDealer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.news_item_view_dealer_view, this);
        ButterKnife.bind(this);
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12), DensityUtils2.dp2px(20), 0);
        getLayoutParams();
        // LinearLayout params are used even though this is a RelativeLayout, because layout params
        // describe this view to its parent, not to its own children.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        screenWidth = DensityUtils2.getScreenWidth();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both listener and news must be set, so taps before the first bindData only reach the
        // instrumentation calls.
        if (listener != null) {
            if (news != null) {
                // The null is cast to ImageView to pick that overload of handleNewsTapSimple.
                listener.handleNewsTapSimple(context, position, news, (ImageView) null);
                mArticleTitleTv.markAsRead();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions newsItemActions) {
        // Null data returns early, so the row keeps everything from its previous bind.
        if (iNewsData == null) {
            return;
        }
        this.position = position;
        this.listener = newsItemActions;
        // Any non-null data that is not a News throws ClassCastException here.
        this.news = (News) iNewsData;
        DensityUtils2.dp2px(160);
        List<String> coverImgs = news.coverImgs;
        // With no cover images no load is issued, and mIvImage is cleared instead.
        if (!CollectionUtils.isEmpty(coverImgs)) {
            // Only the first cover image is loaded, with the corner radius from
            // NewsTools.getCorneRadius.
            ImageLoader.loadImage(NewsTools.compressImageUrl(coverImgs.get(0), 240), NewsTools.getCorneRadius(), mIvImage);
        } else {
            // Clearing stops a reused row from still showing the image of the news it held before.
            mIvImage.setImageDrawable(null);
        }
        mArticleTitleTv.setReadText(news.title, news.id, news.type);
        // The bottom bar receives the same news, position and callbacks as this row.
        itemSubView.setData(news, position, newsItemActions);
    }

    @Override
    public View getView() {
        return this;
    }
}
