/*
 * Renders one review row: bindData fills a tagged title, an info bar, images and content text
 * decrypted with CipherUtils, then picks between two footer layouts by the mode that
 * NewsItemActions reports. In MODE_1104 the second footer is shown, and so is a top user bar when
 * the user has a show name, which drops the top padding to 0; in every other mode the first footer
 * shows and the top bar is hidden. bindData stores the News, position and actions so that onClick
 * can open the detail page, report the click through the stored actions and mark the title,
 * content and info bar read.
 */
package com.ralvadex.news.widget.item;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.TagSpan;
import com.ralvadex.news.widget.view.MarkReadTextView;

/**
 * 语音点评条目布局
 */

public class ItemViewVoiceReview extends LinearLayout implements View.OnClickListener, NewsItemView<INewsData>{
    /**
     * Content text; its colour is set from the shared read state on each bind, and refreshRead is
     * called on it after a tap.
     */
    @BindView(R2.id.itemReviewContent)
    MarkReadTextView mContentView;
    @BindView(R2.id.itemReviewTitle)
    MarkReadTextView mTitleView;
    @BindView(R2.id.bar_car_info)
    ItemReviewInfoBar mReviewInfoBar;
    @BindView(R2.id.review_image)
    ItemSubImageView mItemPariseImageView;
    @BindView(R2.id.bar_bottom)
    ItemSubViewNewBottom mBarBottom;
    @BindView(R2.id.bar_bottom2)
    ItemNewsSubViewBottom mItemNewsSubViewBottom;
    @BindView(R2.id.item_top_view)
    ItemNewsSubViewTop mItemNewsSubViewTop;
    private News news;
    private int position;
    /**
     * Key passed to CipherUtils.aesDecryptUrlSafe when bindData decodes news.content.
     */
    public static final String contentKey = "CONTENT_KEY_PLACEHOLDER";
    /**
     * Actions from the latest bindData; both onClick and the footer mode choice use it and check
     * it for null first.
     */
    private NewsItemActions reviewCallback;

    public ItemViewVoiceReview(Context context) {
        this(context,null);
    }

    public ItemViewVoiceReview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemViewVoiceReview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates with attachToRoot true so the layout's children become children of this
     * LinearLayout before ButterKnife.bind looks them up; the default padding is 20dp on the sides
     * and 12dp on top.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemivew_review_voice, this, true);
        ButterKnife.bind(this);
        setOnClickListener(this);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DensityUtils2.dp2px(20f),DensityUtils2.dp2px(12f),DensityUtils2.dp2px(20f),0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext(),  LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setItemPrefetchEnabled(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        // The cast requires data to be a News; any other type throws ClassCastException.
        News news = (News) data;
        this.news = news;
        this.position = position;
        this.reviewCallback = actions;

        // 处理标题
        if (TextUtils.isEmpty(news.title)) {
            // An empty or null title hides the title view, so buildReviewLabel is only called with
            // a non-empty title.
            mTitleView.setVisibility(GONE);
        } else {
            mTitleView.setVisibility(VISIBLE);
            mTitleView.setReadText(news.title, news.id, news.type);
            // setText runs after setReadText, so the shown text is the tagged label: a title "Road
            // test" shows as the blue 点评 tag, a space, then "Road test".
            mTitleView.setText(buildReviewLabel(news.title));
        }
        mReviewInfoBar.setData(news, position, actions);

        // 图片
        mItemPariseImageView.bind(position, news, actions);

        // 颜色修改逻辑
        int color = NewsPageState.getInstance().isRead(news.id, news.type)
                ? R.color.news_color_A7A7A7
                : R.color.news_comm_color_222222;
        // Read items (by id and type in NewsPageState) get colour A7A7A7 and unread ones 222222;
        // the colour is set on every bind so a reused row does not keep the previous item's
        // colour.
        mContentView.setTextColor(ResourceUtils.getColor(color));

        String content = news.content;
        if (!TextUtils.isEmpty(content)) {
            // Non-empty content is decrypted before display; empty or null content clears the
            // view.
            mContentView.setText(CipherUtils.aesDecryptUrlSafe(content, contentKey));
        } else {
            mContentView.setText("");
        }

        // A null callback takes the else branch, the same as any mode other than MODE_1104.
        if(reviewCallback != null && reviewCallback.getMode() == NewsItemActions.MODE_1104){
            mItemNewsSubViewBottom.setVisibility(VISIBLE);
            mBarBottom.setVisibility(GONE);
            // The top bar shows only when the item has a user with a non-empty show name; in that
            // case the top padding drops to 0, otherwise the 12dp default is restored.
            if(this.news.user != null && !TextUtils.isEmpty(this.news.user.showname)){
                mItemNewsSubViewTop.setVisibility(VISIBLE);
                mItemNewsSubViewTop.bindData(this.news, position, actions);
                setPadding(DensityUtils2.dp2px(20f),DensityUtils2.dp2px(0f),DensityUtils2.dp2px(20f),0);
            } else {
                mItemNewsSubViewTop.setVisibility(GONE);
                setPadding(DensityUtils2.dp2px(20f),DensityUtils2.dp2px(12f),DensityUtils2.dp2px(20f),0);
            }
            // The agree count view is turned off before binding; this footer also receives the
            // title view.
            mItemNewsSubViewBottom.setShowAgreeCountView(false);
            mItemNewsSubViewBottom.bindWithTextView(this.news, position, actions, mTitleView);
        }
        else {
            // Padding and the visibility of all three bars are reset here because a reused row may
            // have been bound in MODE_1104 before.
            setPadding(DensityUtils2.dp2px(20f),DensityUtils2.dp2px(12f),DensityUtils2.dp2px(20f),0);
            mItemNewsSubViewBottom.setVisibility(GONE);
            mBarBottom.setVisibility(VISIBLE);
            mItemNewsSubViewTop.setVisibility(GONE);
            // 底部信息
            mBarBottom.setVisibility(VISIBLE);
            mBarBottom.bindWithView(news, position, actions, mTitleView);
        }

    }

    /**
     * 处理评标签
     */
    private SpannableStringBuilder buildReviewLabel(@NonNull String title) {
        // The builder holds only "点评" when the span is set, so the range from length minus 2 to
        // length covers exactly positions 0 to 2; the space and title appended afterwards stay
        // outside the EXCLUSIVE_EXCLUSIVE span.
        SpannableStringBuilder text = new SpannableStringBuilder("点评");
        text.setSpan(new TagSpan(getContext(),
                        12,
                        DensityUtils2.getColor(R.color.news_comm_color_FFFFFF),
                        DensityUtils2.getColor(R.color.news_color_3377FF),
                        DensityUtils2.dp2px(4.0f),
                        20,
                        4, "点评"),
                text.length() - "点评".length(),
                text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(" ");
        text.append(TextUtils.isEmpty(title) ? "" : title);
        return text;
    }

    @Override
    public void onClick(View v) {
        if (null != news) {
            // The cast requires the view's context to be an Activity, or ClassCastException is
            // thrown.
            NewsRouter.openSummarizeKobeiDetail((Activity) getContext(), String.valueOf(news.id), news);
            if(this.reviewCallback != null) {
                // The click is reported through the stored actions with an empty string as the
                // last argument; a row bound with null actions only skips this report.
                this.reviewCallback.trackNewsClick(getContext(), this.position, this.news, "");
            }
            // 添加已读
            mTitleView.markAsRead();
            // Title, content and info bar are each refreshed so the row shows as read without a
            // rebind; the shared state is then updated so later binds pick the read colour.
            mContentView.refreshRead();
            mReviewInfoBar.refresh();
            NewsPageState.getInstance().markRead(news.id, news.type);

        }
    }

    @Override
    public View getView() {
        return this;
    }
}
