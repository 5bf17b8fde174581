/*
 * Shows one news entry as a vertical LinearLayout. It inflates its item layout, binds the child
 * views through ButterKnife and fills them from a News in setData. The user header, bottom bar and
 * related view each receive the same news, position and adapter, and a tap anywhere on the item is
 * forwarded to the adapter's onItemClick.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.comm.util.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewNews extends LinearLayout implements View.OnClickListener, NewsItemView{
    @BindView(R2.id.user_top)
    ItemSubViewUserTop mUserPicView;
    @BindView(R2.id.tv_news_title)
    TextView mTitleView;
    @BindView(R2.id.iv_news_single)
    ImageView mPicCoverView;
    @BindView(R2.id.count_single)
    TextView mTxtCount;
    @BindView(R2.id.bottom)
    ItemSubViewNewBottom mBottomView;
    @BindView(R2.id.relevant)
    ItemBottomRelevant mBottomRelevant;

    private Context context;
    /**
     * position, news and clickListener are written together by setData and read by onClick; until
     * a News arrives they stay unset and clicks are ignored.
     */
    private int position;
    private News news;
    private ChannelTabAdapter clickListener;

    public ItemViewNews(Context context){
        super(context);
        init(context);
    }

    public ItemViewNews(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public ItemViewNews(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.news_itemivew_news, this, true);
        // Binding has to follow the inflate, because the bound views only exist once the layout is
        // attached to this view.
        ButterKnife.bind(this);
        setOnClickListener(this);
        setOrientation(LinearLayout.VERTICAL);
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(int position, INewsData newData, ChannelTabAdapter listener){
        // Data that is not a News is ignored, leaving the previous item's content and click target
        // in place.
        if (newData instanceof News){
            news = (News) newData;
            this.position = position;
            this.clickListener = listener;
            mUserPicView.setData(news, position, clickListener, mTitleView);
            mBottomView.bindWithView(news, position, clickListener, mTitleView);
            mBottomRelevant.setData(news, position, clickListener);
            mTitleView.setText(news.title);
            // With no cover images the image view is not touched; otherwise the first image is
            // loaded with 16 dp corners converted to pixels.
            if (!CollectionUtils.isEmpty(news.coverImgs))
            ImageLoader.loadRoundCorner(news.coverImgs.get(0), DensityUtils2.dp2px(16.0F),mPicCoverView);
            // Count text is written only for a positive imgCount, e.g. 3 gives "3图"; otherwise the
            // field is cleared.
            if (news.imgCount > 0) mTxtCount.setText(news.imgCount + "图");
            else mTxtCount.setText("");
        }
    }

    @Override
    public void onClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (clickListener != null && news != null){
            // This item always passes null and 0 as the last two arguments.
            clickListener.onItemClick(context, position, news, null, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
