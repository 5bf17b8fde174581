/*
 * A community-post news item with a title that starts with a community icon, followed by either a
 * text excerpt or a sub-image view, depending on whether the post has cover images. bindData reads
 * the base view's news field straight after the base bind. onClick uses the base's news, position
 * and clickListener to open the post and mark the title and content as read. getImageLayout
 * supplies the ItemSubImageView for the image slot, and addChildViews also adds a content view.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.CommunityIconSpan;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemNewsCommunityView extends ItemNewsView implements View.OnClickListener, NewsItemView {
    ItemSubImageView subImageView;

    public ItemNewsCommunityView(Context context) {
        super(context);
        initView(context);
    }

    public ItemNewsCommunityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemNewsCommunityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(20), 0, DensityUtils2.dp2px(20), DensityUtils2.dp2px(0));
        // The whole item is its own click listener, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }

    @Override
    protected void addChildViews() {
        addTopView();
        addTitleView();
        addContentView();
        addImageLayout();
        addBottomView();
        addExtraViews();
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        super.bindData(position, data, actions);

        // A null or empty title hides the title view instead of showing the icon alone.
        if (TextUtils.isEmpty(news.title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setReadText(this.buildTitle(news.title), news.id, news.type);
        }
        // Without cover images, the content is shown only when it is non-empty. Content longer
        // than 200 characters is cut to its first 199; for example, 250 characters become 199,
        // while exactly 200 are shown in full.
        if (CollectionUtils.isEmpty(news.coverImgs)) {
            subImageView.setVisibility(GONE);
            String content = news.content;
            if (!TextUtils.isEmpty(news.content)) {
                contentView.setVisibility(VISIBLE);
                if (content != null && content.length() > 200) {
                    content = content.substring(0, 199);
                }
                contentView.setText(content);

            } else {
                contentView.setVisibility(GONE);
            }
        } else {
            // With cover images, the text excerpt is hidden and the sub-image view is bound
            // instead.
            contentView.setVisibility(GONE);
            subImageView.setVisibility(VISIBLE);
            subImageView.bind(position, data, actions);
        }

    }

    /**
     * Starts with two spaces. The icon span covers only the first, and the second stays as a gap
     * before the title. SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended title out of the span, and an
     * empty title gives just the icon and the gap.
     */
    private SpannableStringBuilder buildTitle(@NonNull String title) {
        CommunityIconSpan communityIconSpan = new CommunityIconSpan(getContext(), R.drawable.news_icon_community);

        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder("  ");
        ssb.setSpan(communityIconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(title);
        return ssb;
    }

    @Override
    protected View getImageLayout() {
        subImageView = new ItemSubImageView(context);
        return subImageView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (this.news != null) {
            // The final argument here is 0, where ItemNakedCarPriceThreeImg passes 1. Both the
            // title and the content are marked as read whichever of them is visible.
            this.clickListener.handleNewsTapDefault(this.getContext(), this.position, this.news, null, 0);
            this.titleView.markAsRead();
            this.contentView.markAsRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
