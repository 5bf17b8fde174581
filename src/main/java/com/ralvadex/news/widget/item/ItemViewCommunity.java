/*
 * Renders a forum post from a News. The title is prefixed with a forum tag, then comes either the
 * post text (shortened and passed to TopicUtils) or an image block, then one of two bottom bars.
 * Which bar shows, whether the author row on top appears, and the top padding all depend on
 * whether the callbacks report MODE_1104. Tapping anywhere opens the post through
 * handleNewsTapDefault and marks the title read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.TopicUtils;
import com.ralvadex.news.widget.SpanEllipsizeTextView;
import com.ralvadex.news.widget.TagSpan;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 资讯圈子文章UI
 */
@NBSInstrumented
public class ItemViewCommunity extends LinearLayout implements View.OnClickListener, NewsItemView {
    @BindView(R.id.itemViewArticleTitleTv)
    MarkReadTextView mItemViewArticleTitleTv;

    @BindView(R.id.itemViewArticleContent)
    SpanEllipsizeTextView mItemViewArticleContent;

    @BindView(R.id.community_image)
    ItemSubImageView mItemSubImageView;

    @BindView(R.id.bar_bottom)
    ItemSubViewNewBottom mBarBottom;

    @BindView(R.id.bar_bottom2)
    ItemNewsSubViewBottom mItemNewsSubViewBottom;

    @BindView(R.id.item_top_view)
    ItemNewsSubViewTop mItemNewsSubViewTop;

    private News news;
    private NewsItemActions listener;
    private Context context;
    private int position;
    private int viewWidth;

    private static final int FORUM_TAG_TYPE = 111;

    public ItemViewCommunity(Context context) {
        super(context);
        init(context);
    }

    public ItemViewCommunity(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemViewCommunity(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        inflate(context, R.layout.news_itemivew_community, this);
        setOrientation(VERTICAL);
        // This padding matches the non-MODE_1104 branch of bindData. bindData sets the padding
        // again on every call, so the value left by a previous bind never carries over.
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(10), DensityUtils2.dp2px(20), 0);
        setBackgroundResource(R.color.news_comm_color_FFFFFF);
        // bind runs after inflate, so the bound ids exist among the children.
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions newsItemActions) {
        this.listener = newsItemActions;
        // iNewsData must be a non-null News. There is no null check, and the news.title read below
        // would fail on null.
        this.news = (News) iNewsData;
        this.position = position;
        // An empty title hides the title view entirely, so the forum tag is not shown either.
        if (TextUtils.isEmpty(news.title)) {
            mItemViewArticleTitleTv.setVisibility(GONE);
        } else {
            mItemViewArticleTitleTv.setVisibility(VISIBLE);
            mItemViewArticleTitleTv.setReadText(buildForumTag(news.title), news.id, news.type);
        }
        // Text is shown only when there are no cover images. With images, the image block replaces
        // the text even if content exists.
        if (CollectionUtils.isEmpty(news.coverImgs)) {
            mItemSubImageView.setVisibility(GONE);
            String content = news.content;
            if (!TextUtils.isEmpty(news.content)) {
                mItemViewArticleContent.setVisibility(VISIBLE);
                // Content longer than 700 characters is cut to its first 699 before topic parsing.
                // For example, a 1000-character post becomes 699 characters.
                if (content.length() > 700)
                    content = content.substring(0, 699);
                // LinkMovementMethod lets clickable spans in the content receive taps.
                mItemViewArticleContent.setMovementMethod(new LinkMovementMethod());
                TopicUtils.bindTopicText(getContext(), mItemViewArticleContent, content, 3, news.id, news.type);

            } else {
                mItemViewArticleContent.setVisibility(GONE);
            }
        } else { //图文混排
            mItemViewArticleContent.setVisibility(GONE);
            mItemSubImageView.setVisibility(VISIBLE);
            // The image block receives the full data and the callbacks, so it handles its own
            // content and taps.
            mItemSubImageView.bind(position, iNewsData, newsItemActions);
        }
        // A null listener falls through to the else branch, which shows the standard bottom bar.
        if (listener != null && listener.getMode() == NewsItemActions.MODE_1104) {
            mItemNewsSubViewBottom.setVisibility(VISIBLE);
            mBarBottom.setVisibility(GONE);
            mItemNewsSubViewBottom.bindWithTextView(news, position, newsItemActions, mItemViewArticleTitleTv);
            // The author row appears only when the post has a user with a non-empty showname. Top
            // padding is 0dp with the row and 12dp without it.
            if (news.user != null && !TextUtils.isEmpty(news.user.showname)) {
                mItemNewsSubViewTop.setVisibility(VISIBLE);
                mItemNewsSubViewTop.bindData(news, position, newsItemActions);
                this.setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(0), DensityUtils2.dp2px(20), 0);
            } else {
                mItemNewsSubViewTop.setVisibility(GONE);
                this.setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12), DensityUtils2.dp2px(20), 0);
            }
        } else {
            // The top padding here is 10dp, the same as set in init.
            this.setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(10), DensityUtils2.dp2px(20), 0);
            mItemNewsSubViewBottom.setVisibility(GONE);
            mBarBottom.setVisibility(VISIBLE);
            mItemNewsSubViewTop.setVisibility(GONE);
            mBarBottom.bindWithView(news, position, newsItemActions, mItemViewArticleTitleTv);
        }
    }

    /**
     * Builds the tag text, a space, then the title. The span range is taken before anything is
     * appended, so TagSpan covers only the tag characters. For example, the title "Hi" yields the
     * tag (spanned), then " Hi".
     */
    private SpannableStringBuilder buildForumTag(@NonNull String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder("论坛");
        TagSpan tagSpan = new TagSpan(getContext(), 12, DensityUtils2.getColor(R.color.news_comm_color_FFFFFF), DensityUtils2.getColor(R.color.news_color_3377FF), DensityUtils2.dp2px(4), 20, 4, "论坛");
        builder.setSpan(tagSpan, builder.length() - "论坛".length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        // A null or empty title leaves only the tag and the trailing space.
        builder.append(TextUtils.isEmpty(title) ? "" : title);
        return builder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            // Unlike the other item views, only listener is checked before the tap is handled.
            listener.handleNewsTapDefault(getContext(), position, news, null, 0);
            mItemViewArticleTitleTv.markAsRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
