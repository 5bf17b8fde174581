/*
 * Base for vertical news list rows. Each subclass's addChildViews picks which add helpers run and
 * in what order, and that order is the top-to-bottom stacking of the parts. A part field stays
 * null unless its helper ran, so bindData and onClick check each one before use. bindData stores
 * the News, position and action handler, then passes them to the parts that exist. A tap is
 * forwarded to the handler only when both a News and a handler are set, and then the title is
 * marked read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
@SuppressWarnings("ResourceType")
public abstract class ItemNewsView extends LinearLayout implements View.OnClickListener {

    protected ItemNewsSubViewTop topView;
    protected MarkReadTextView titleView, contentView;
    protected ItemReviewInfoBar reviewBar;
    protected View imageLayout;

    protected ItemNewsSubDivederView divider;
    protected ItemNewsSubViewBottom bottomView;

    /**
     * Set only by bindData, so taps do nothing until a News has been bound.
     */
    protected NewsItemActions clickListener;
    protected Context context;
    protected News news;
    protected int position;


    public ItemNewsView(Context context) {
        super(context);
        initView(context);
    }

    public ItemNewsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemNewsView(Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor. addChildViews is called last, inside the base constructor, so
     * subclass add helpers and getImageLayout run before the subclass's own constructor body.
     */
    private void initView(Context context) {
        this.context = context;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        setOrientation(LinearLayout.VERTICAL);
        addChildViews();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (clickListener != null && news != null) {
            clickListener.handleNewsTapDefault(context, position, news, null, 0);
            // The title is marked read only after the handler call; a row built without a title
            // part skips this.
            if (titleView != null) {
                titleView.markAsRead();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    protected void addTopView() {
        topView = new ItemNewsSubViewTop(context);
        addView(topView);
    }

    /**
     * Title limited to two lines; addArticleTitleView builds the same view but allows three lines.
     */
    protected void addTitleView() {
        titleView = getMarkReadTextView();
        titleView.setMaxLines(2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setLineSpacing(0, 1.2f);
        titleView.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
        titleView.setLayoutParams(createMarginParams(12));
        addView(titleView);

    }

    /**
     * Both title helpers get their view through this factory, so a subclass can supply a different
     * MarkReadTextView; addContentView does not go through it.
     */
    protected MarkReadTextView getMarkReadTextView() {
        return new MarkReadTextView(context);
    }

    protected void addArticleTitleView() {
        titleView = getMarkReadTextView();
        titleView.setMaxLines(3);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setLineSpacing(0, 1.2f);
        titleView.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
        titleView.setLayoutParams(createMarginParams(12));
        addView(titleView);

    }

    protected void addContentView() {
        contentView = new MarkReadTextView(context);
        contentView.setMaxLines(1);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setLineSpacing(0, 1.2f);
        contentView.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
        contentView.setLayoutParams(createMarginParams(12));
        addView(contentView);
    }

    protected void addReviewBar() {
        reviewBar = new ItemReviewInfoBar(context);
        reviewBar.setLayoutParams(createMarginParams(8));
        addView(reviewBar);
    }

    /**
     * The view comes from the subclass's getImageLayout, so that method must return a non-null
     * view whenever this helper is used.
     */
    protected void addImageLayout() {
        imageLayout = getImageLayout();
        imageLayout.setLayoutParams(createMarginParams(8));
        addView(imageLayout);
    }

    protected void addBottomView() {
        bottomView = new ItemNewsSubViewBottom(context);
        bottomView.setLayoutParams(createMarginParams(8));
        addView(bottomView);
    }

    protected abstract void addChildViews();

    protected abstract View getImageLayout();

    /**
     * Empty hook that subclasses call last in addChildViews; an override can append more parts
     * below the rest.
     */
    protected void addExtraViews() {

    }

    // The top margin is the given number of dp.
    private LinearLayout.LayoutParams createMarginParams(int topMarginInDP) {
        // Width matches the parent and height wraps the content. Only the top margin differs
        // between parts: 12dp for text, 8dp for bars and images.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils2.dp2px((float) topMarginInDP);
        return layoutParams;
    }

    /**
     * Data that is not a News is ignored, and the earlier binding stays in place.
     */
    public void bindData(int position, INewsData data, NewsItemActions newsActions) {
        if (data instanceof News) {
            news = (News) data;
            this.position = position;
            clickListener = newsActions;
            if (topView != null) {
                topView.bindData(news, position, newsActions);
            }
            if (bottomView != null) {
                // Bound before the title text is set, and handed the title view itself along with
                // the data.
                bottomView.bindWithTextView(news, position, newsActions, titleView);
            }
            if (titleView != null) {
                // For type 62 the title text is not set here and keeps whatever it held before.
                if (news.type != 62) {
                    titleView.setReadText(news.title, news.id, news.type);
                }

                if (news.type != 30) {
                    int type = news.type;
                }
            }
            if (reviewBar != null) {
                reviewBar.setData(news, position, newsActions);
            }

        }
    }

}
