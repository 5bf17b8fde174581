/*
 * Shows one news item as a horizontal row with a cover image and a formatted title. It follows the
 * same flow as ItemViewSchema, but uses its own layout and a smaller image size argument. Each
 * constructor calls the LinearLayout super constructor directly and then initView, which inflates
 * the layout, binds the children and registers this view as its click listener. bindData stores
 * the position, news and actions for onClick and loads the image and title. A tap forwards the
 * news to the default tap handling and marks the title read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemViewSchemaOne extends LinearLayout implements
        View.OnClickListener,NewsItemView<INewsData> {

    @BindView(R2.id.itemViewArticlePictureIv)
    ImageView mItemViewSchemaPicIv;

    @BindView(R2.id.itemViewArticleTitleTv)
    MarkReadTextView mItemViewSchemaTitle;

    private NewsItemActions listener;
    private News news;
    private Context context;
    private int position;


    public ItemViewSchemaOne(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewSchemaOne(Context context, @Nullable AttributeSet attrs) {
        // Passing 0 here gives the same result as the three-argument constructor called with
        // defStyleAttr 0.
        super(context, attrs, 0);
        initView(context);
    }

    public ItemViewSchemaOne(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // The layout is inflated and attached to this view first, so ButterKnife.bind on the next
        // line can resolve both bound children.
        LayoutInflater.from(context).inflate(R.layout.news_item_schema_one,this,true);

        ButterKnife.bind(this);
        setLayoutParams(new LinearLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12), DensityUtils2.dp2px(20), 0);

        setOnClickListener(this);
    }

    @Override
    public void bindData(final int position, INewsData data, NewsItemActions listener){
        // There is no null or type guard, so data must be a non-null News for the cast and the
        // coverImgs read below to work.
        this.listener = listener;
        news = (News) data;
        this.position = position;

        List<String> coverImgs = news.coverImgs;

        // set image pic
        ImageLoader.loadImage(NewsTools.compressImageUrl(CollectionUtils.isEmpty(coverImgs)? "" : coverImgs.get(0), 240),
                NewsTools.getCorneRadius(),mItemViewSchemaPicIv);

        // format a title.
        mItemViewSchemaTitle.setReadText(NewsTools.formatTitleContentBySchemea(getContext(), news.title, news.stick), news.id, news.type);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The actions are called only after bindData has set both listener and news, and the
        // instrumentation exit call runs either way.
        if(listener != null && news != null && listener != null && news != null) {
            listener.handleNewsTapDefault(getContext(), position, news, null,0);
            mItemViewSchemaTitle.markAsRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
