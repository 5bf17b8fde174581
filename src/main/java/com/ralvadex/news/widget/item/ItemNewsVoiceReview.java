/*
 * Community review row with a top bar, title, review bar, one-line content, sub-image block and
 * bottom bar. bindData first lets the base class bind the shared parts. It then rewrites the title
 * with a leading community icon, colours and fills the content, binds the images and hides the
 * bottom like count. Its own onClick replaces the base tap handling: it opens the detail page,
 * reports the click, and marks the item read both in the views and in NewsPageState.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.CommunityIconSpan;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
@SuppressWarnings("ResourceType")
public class ItemNewsVoiceReview extends ItemNewsView implements View.OnClickListener, NewsItemView {

    ItemSubImageView subImageView;

    public ItemNewsVoiceReview(Context context) {
        super(context);
        initView(context);
    }

    public ItemNewsVoiceReview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemNewsVoiceReview(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Registers the listener a second time; the overridden onClick below is what runs either way.
     */
    private void initView(Context context) {
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(20), 0, DensityUtils2.dp2px(20), DensityUtils2.dp2px(0));
        setOnClickListener(this);
    }

    @Override
    protected void addChildViews() {
        addTopView();
        addTitleView();
        addReviewBar();
        addContentView();
        addImageLayout();
        addBottomView();
        addExtraViews();
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions newsActions) {
        // The base call is what stores data into news, so the lines below expect data to be a
        // News.
        super.bindData(position, data, newsActions);
        //在标题前面加上一个社区标签图片
        CommunityIconSpan communityIconSpan = new CommunityIconSpan(getContext(), R.drawable.news_ico_community_label);
        String title = news.title;
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        // Two spaces: the icon span covers only the first, and the second separates the icon from
        // the text. For example, title "abc" becomes icon + " abc".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  ");
        spannableStringBuilder.setSpan(communityIconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(title);

        // Overwrites the text the base bindData set through setReadText.
        titleView.setText(spannableStringBuilder);

        subImageView.bindData(position, data, newsActions);

        //底部不显示点赞数
        bottomView.setShowAgreeCountView(false);

        //根据已读状态改变字体颜色
        boolean readState = NewsPageState.getInstance().isRead(news.id, news.type);
        // Grey once NewsPageState has this id and type marked read, otherwise the normal dark
        // colour.
        int colorResid = readState ? R.color.news_color_A7A7A7 : R.color.news_comm_color_222222;
        int color = ResourceUtils.getColor(colorResid);
        contentView.setTextColor(color);
        String content = news.content;
        // Content is stored encrypted and decrypted before display. If it is empty, setText is
        // skipped and the view keeps its earlier text.
        if (!TextUtils.isEmpty(content)) {
            content = CipherUtils.aesDecryptUrlSafe(content, "CONTENT_KEY_PLACEHOLDER");
            contentView.setText(content);
        }
    }

    @Override
    protected View getImageLayout() {
        subImageView = new ItemSubImageView(context);
        return subImageView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (news != null) {
            // getContext() must be an Activity here, or the cast throws.
            NewsRouter.openSummarizeKobeiDetail((Activity) getContext(), String.valueOf(news.id), news);
            if (clickListener != null) {
                clickListener.trackNewsClick(getContext(), position, news,"");
            }
            // Unlike the base class there are no null checks here: addChildViews in this class
            // always adds every part used below.
            titleView.markAsRead();

            contentView.refreshRead();
            reviewBar.refresh();
            //标记为已读
            NewsPageState.getInstance().markRead(news.id, news.type);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
