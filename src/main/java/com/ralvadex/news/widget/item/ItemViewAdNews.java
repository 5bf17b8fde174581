/*
 * Shows an ad as a title and one cover image, and passes taps on the whole row to the
 * NewsItemListener. init inflates and binds the layout. bindData stores the News, listener and
 * position that onClick later uses, so a tap is ignored until a News with an adBean has been
 * bound.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.comm.util.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 文章 item 1张图
 */
@NBSInstrumented
public class ItemViewAdNews extends LinearLayout implements View.OnClickListener, NewsItemView {

    private Context context;
    private News news;
    @BindView(R2.id.tv_news_title)
    TextView mTitleView;
    @BindView(R2.id.iv_news_single)
    ImageView mPicCoverView;
    private NewsItemListener listener;

    private int position;

    public ItemViewAdNews(Context context) {
        super(context);
        this.init(context);
    }

    public ItemViewAdNews(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ItemViewAdNews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated into this view before ButterKnife.bind, which needs the inflated
        // children to fill mTitleView and mPicCoverView.
        inflate(context,R.layout.news_itemivew_ad_news, this );
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
        // -1 and -2 make the row match the list width and wrap its content height.
        setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    }



    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemListener listener) {
        if (data == null || !(data instanceof News)) {
            return;
        }
        news = (News) data;
        this.listener = listener;
        this.position = position;

        if (news.adBean != null) {
            mTitleView.setText(news.adBean.getTitle());
            if (news.adBean.getPicUrls() != null && news.adBean.getPicUrls().length > 0) {
                String s = news.adBean.getPicUrls()[0];
                // Only the first URL of the first picUrls entry is shown. The length check
                // matters: for s = ";" split returns an empty array and no image is loaded, while
                // for s = "a;b" only "a" goes to loadRoundImage with DensityUtils.dp2px(16).
                String[] strings = s.split(";");
                if (strings != null && strings.length > 0) {
                    String s1 = strings[0];
                    //图片
                    ImageLoader.loadRoundImage(s1, DensityUtils.dp2px(16), mPicCoverView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A tap is ignored unless a News with an adBean has been bound. Otherwise the listener
        // gets the position from the last bindData.
        if (news != null && news.adBean != null) {
            listener.onAdClick(getContext(), news.adBean, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
