/*
 * A feed row for an article with a title, one rounded cover image and a bottom bar. setData stores
 * the item and fills these views. A tap on the row reports the item through handleNewsTapDefault
 * and marks the title as read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

@NBSInstrumented
@SuppressWarnings("all")
public class ItemViewArticle extends LinearLayout implements View.OnClickListener, NewsItemView {
    private News news;
    private NewsItemActions eventDeal;
    private Context context;
    private int position;


    @BindView(R.id.tv_news_title)
    MarkReadTextView mTitleView;

    @BindView(R.id.pic_cover)
    ImageView mPicCoverView;

    @BindView(R.id.bar_bottom)
    ItemSubViewNewBottom mBarBottom;


    public ItemViewArticle(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewArticle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewArticle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // Sets the row to full width and content height before the layout is inflated into it with
        // attachToRoot true.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_article, this, true);
        ButterKnife.bind(this);
        setOnClickListener(this);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Data that is not a News is ignored. eventDeal must be non-null because its mode is read
     * here. In mode 1108 the title is set as plain text; otherwise setReadText gets the id and
     * type so the title can show whether it has been read.
     */
    @Override
    public void setData(int position, INewsData newsData, NewsItemActions eventDeal) {
        if (newsData instanceof News) {
            this.news = (News) newsData;
            this.position = position;
            this.eventDeal = eventDeal;
            mBarBottom.setData(news, position, eventDeal);
            if (this.eventDeal.getMode() == 1108) {
                mTitleView.setText(news.title);
            } else {
                mTitleView.setReadText(news.title, news.id, news.type);
            }
            // With no cover images there is no load call, and the image view is cleared so it
            // does not keep whatever it last showed.
            if (!CollectionUtils.isEmpty(news.coverImgs)) {
                // Only the first cover is used. Its URL is passed through compressImageUrl with
                // 500, and the corner radius is 16dp converted to pixels.
                ImageLoader.loadRoundImage(NewsTools.compressImageUrl(news.coverImgs.get(0), 500),
                        DensityUtils2.dp2px(16.0f),
                        mPicCoverView);
            } else {
                mPicCoverView.setImageDrawable(null);
            }

        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (eventDeal != null && news != null) {
            eventDeal.handleNewsTapDefault(context, position, news, null, 0);
            // The title is marked read right after the tap is reported, so the row changes
            // appearance without a rebind.
            mTitleView.markAsRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }


}
