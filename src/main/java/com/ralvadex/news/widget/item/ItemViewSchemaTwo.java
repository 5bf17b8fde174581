/*
 * Shows a news item as a title stacked over an optional three-image strip. The constructors chain
 * to the three-argument one, whose initView sets the layout params, inflates the layout into this
 * view, binds the children and registers the click listener. bindData stores the actions, news and
 * position that onClick reads and sets the formatted title. It hands the same item to the embedded
 * ItemThreeImageView only when there are covers. A tap forwards the news to the default tap
 * handling and marks the title read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewSchemaTwo extends LinearLayout implements View.OnClickListener,NewsItemView<INewsData>{

    @BindView(R2.id.layout)
    protected LinearLayout mLayout;
    @BindView(R2.id.itemThreeImage)
    ItemThreeImageView mItemThreeImageView;

    @BindView(R2.id.itemViewArticleTitleTv)
    MarkReadTextView mArticleTitleTv;

    private NewsItemActions mViewActions;
    private News mNews;
    private int position;

    public ItemViewSchemaTwo(Context context) {
        this(context,null);
    }

    public ItemViewSchemaTwo(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemViewSchemaTwo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.setLayoutParams(new LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // View.inflate with this as the root attaches the layout's children here, and the later
        // ButterKnife.bind relies on that.
        inflate(context, R.layout.news_item_schema_two, this);

        setOrientation(LinearLayout.VERTICAL);
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12), DensityUtils2.dp2px(20), 0);

        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(mViewActions != null && mNews != null && mViewActions != null && mNews != null) {
            mViewActions.handleNewsTapDefault(getContext(), position, mNews, null,0);
            mArticleTitleTv.markAsRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void bindData(int position,INewsData data, NewsItemActions viewActions) {
        mViewActions = viewActions;
        // The cast needs a non-null News, because mNews fields are read on the next line with no
        // guard.
        mNews = (News) data;
        this.position = position;

        mArticleTitleTv.setReadText(NewsTools.formatTitleContentBySchemea(getContext(), mNews.title, mNews.stick), mNews.id, mNews.type);

        // With no covers the strip is hidden and left unbound, and the early return skips it. The
        // VISIBLE call below restores it when a later bind brings covers again.
        if(CollectionUtils.isEmpty(mNews.coverImgs)){
            mItemThreeImageView.setVisibility(GONE);
            return;
        }

        mItemThreeImageView.setVisibility(VISIBLE);
        mItemThreeImageView.bindData(position,data,viewActions);
    }

    @Override
    public View getView() {
        return this;
    }
}
