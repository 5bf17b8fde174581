/*
 * Shows one news item as a vertical card, with a cover image above a formatted title, inflated
 * into this LinearLayout. All three constructors chain to the three-argument one, which runs
 * initView once to inflate the layout, bind the children and make this view its own click
 * listener. bindData stores the position, news and actions that onClick reads, and fills the image
 * and title. A tap passes the stored news to the actions' default tap handling, then marks the
 * title as read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ralvadex.news.widget.view.AutoHeightImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemViewSchema extends LinearLayout implements View.OnClickListener ,NewsItemView{

    /**
     * Set by bindData and passed back to the actions when the item is tapped.
     */
    private int position;
    private News news;

    @BindView(R2.id.mItemViewSchemaPicIv)
    AutoHeightImageView mItemViewSchemaPicIv;

    @BindView(R2.id.mItemViewSchemaTitle)
    MarkReadTextView mItemViewSchemaTitle;

    private NewsItemActions listener;
    private Context context;

    public ItemViewSchema(Context context) {
        this(context,null);
    }

    public ItemViewSchema(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemViewSchema(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // Inflating with attachToRoot true adds the layout's children directly under this view,
        // which the ButterKnife.bind call that follows needs in order to find them.
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_schema,this,true);

        ButterKnife.bind(this);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setOrientation(LinearLayout.VERTICAL);
        // 20dp on the left and right and 12dp on top, with no bottom padding.
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12), DensityUtils2.dp2px(20), 0);

        setOnClickListener(this);
    }

    @Override
    public void bindData(final int position, INewsData data, NewsItemActions listener){
        // A null item returns before any field is touched, so the view keeps whatever the previous
        // bind set.
        if(data == null){
            return;
        }

        this.listener = listener;
        // The cast requires every non-null item given to this view to be a News; any other
        // INewsData type throws ClassCastException.
        news = (News) data;
        this.position = position;

        List<String> coverImgs = news.coverImgs;

        // set image pic
        ImageLoader.loadImage(NewsTools.compressImageUrl(CollectionUtils.isEmpty(coverImgs)? "" : coverImgs.get(0), 500),
                NewsTools.getCorneRadius(),mItemViewSchemaPicIv);

        // format a title.
        mItemViewSchemaTitle.setReadText(NewsTools.formatTitleContentBySchemea(getContext(), news.title, news.stick), news.id, news.type);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Until bindData has supplied both actions and news, a tap does nothing beyond the
        // instrumentation enter and exit calls.
        if(listener != null && news != null) {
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
