/*
 * A question-and-answer feed row. It shows a decrypted question with an ask icon and an optional
 * reward tag, a decrypted answer with an answer icon and an optional badge, an image strip, and
 * one of two bottom bars. bindData stores the position, item and listener, then picks the layout
 * from the listener's mode. In MODE_1104 the second bottom bar shows, plus a top bar when the
 * author has a name. In any other mode the first bottom bar shows and the top bar is hidden. A tap
 * hands the stored item to the listener and marks both texts as read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.CommunityIconSpan;
import com.ralvadex.news.widget.TagSpan;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewQA extends LinearLayout implements View.OnClickListener, NewsItemView<INewsData> {
    @BindView(R2.id.bar_bottom)
    ItemSubViewNewBottom mBarBottom;
    @BindView(R2.id.itemViewArticleTitleTv)
    MarkReadTextView mArticleTitleTv;
    @BindView(R2.id.tv_subtitle)
    MarkReadTextView mTvSubtitle;
    private Context context;
    /**
     * Set by bindData and read later by onClick and the span builders.
     */
    private News news;
    private int position;
    private NewsItemActions listener;
    @BindView(R2.id.iv_qa_recommend_label)
    ImageView mIvQaRecommendLabel;
    @BindView(R2.id.qa_image)
    ItemSubImageView mItemPariseImageView;
    private int itemWidth, itemSpacing;
    @BindView(R2.id.bar_bottom2)
    ItemNewsSubViewBottom mItemNewsSubViewBottom;
    @BindView(R2.id.item_top_view)
    ItemNewsSubViewTop mItemNewsSubViewTop;

    public ItemViewQA(@NonNull Context context) {
        this(context, null);
    }

    public ItemViewQA(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewQA(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout must be inflated before ButterKnife.bind, which fills the annotated fields
        // from it.
        inflate(context, R.layout.news_itemivew_qa, this);
        setOrientation(VERTICAL);
        // Default padding is 20dp on the sides, 12dp on top and 0 at the bottom. bindData sets it
        // again on each call.
        setPadding(ResourceUtils.dp2px(20.0F), ResourceUtils.dp2px(12.0F), ResourceUtils.dp2px(20.0F), 0);
        ButterKnife.bind(this);
        // Taps anywhere on the row go to onClick.
        setOnClickListener(this);
        DisplayMetrics displayMetrics = ResourceUtils.getDisplayMetrics();
        itemWidth = (displayMetrics.widthPixels - ResourceUtils.dp2px(48.0F)) / 3;
        itemSpacing = ResourceUtils.dp2px(8.0F);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        this.listener = listener;
        // The cast is unchecked, so data must be a News or this throws ClassCastException.
        this.news = (News) data;
        this.position = position;
        // An empty title hides the title view and skips decryption and span building.
        if (TextUtils.isEmpty(news.title)) {
            mArticleTitleTv.setVisibility(GONE);
        } else {
            mArticleTitleTv.setVisibility(VISIBLE);
            // The title arrives encrypted and is decrypted before the icon and tag spans are
            // added.
            final String decryptedTitle = CipherUtils.aesDecryptUrlSafe(news.title, "CONTENT_KEY_PLACEHOLDER");
            mArticleTitleTv.setReadText(buildTitleSpan(decryptedTitle, R.drawable.news_ico_qa_ask), news.id, news.type);
        }
        // A null listener falls through to the else branch.
        if (listener != null && listener.getMode() == NewsItemActions.MODE_1104) {
            mItemNewsSubViewBottom.setVisibility(VISIBLE);
            mBarBottom.setVisibility(GONE);
            mItemNewsSubViewBottom.bindWithTextView(news, position, listener, mArticleTitleTv);
            if (news.user == null || TextUtils.isEmpty(news.user.showname)) {
                // 没有用户名的时候不要top bar
                mItemNewsSubViewTop.setVisibility(GONE);
                // Each branch sets the padding and the visibility of all three bars, so a rebind
                // never keeps values from an earlier item.
                setPadding(ResourceUtils.dp2px(20.0F), ResourceUtils.dp2px(12.0F), ResourceUtils.dp2px(20.0F), 0);
            } else {
                mItemNewsSubViewTop.setVisibility(VISIBLE);
                mItemNewsSubViewTop.bindData(news, position, listener);
                // With the top bar shown the top padding is 0dp instead of 12dp, so the bar sits
                // at the row's top edge.
                setPadding(ResourceUtils.dp2px(20.0F), ResourceUtils.dp2px(0.0F), ResourceUtils.dp2px(20.0F), 0);
            }
        } else {
            setPadding(ResourceUtils.dp2px(20.0F), ResourceUtils.dp2px(12.0F), ResourceUtils.dp2px(20.0F), 0);
            mItemNewsSubViewBottom.setVisibility(GONE);
            mBarBottom.setVisibility(VISIBLE);
            mItemNewsSubViewTop.setVisibility(GONE);
            mBarBottom.bindWithView(news, position, listener, mArticleTitleTv);
        }
        // The content is decrypted and shown even when empty. buildAnswerSpan turns empty text
        // into just the icon and its gap.
        final String decryptedContent = CipherUtils.aesDecryptUrlSafe(news.content, "CONTENT_KEY_PLACEHOLDER");
        mTvSubtitle.setReadText(buildAnswerSpan(decryptedContent, R.drawable.news_ico_qa_answer), news.id, news.type);
        mItemPariseImageView.bind(position, news, listener);
    }

    /**
     * Puts an icon span over the first of two spaces, keeps the second as a gap, adds an optional
     * reward tag, then the title. For example, with reward text "50" and title "Q": "  " has
     * length 2, " " makes 3, "50" makes 5, the tag covers 3 to 5, and " " plus "Q" give length 7.
     */
    private SpannableStringBuilder buildTitleSpan(@NonNull String title, int imageId) {
        CommunityIconSpan iconSpan = new CommunityIconSpan(getContext(), imageId);
        title = TextUtils.isEmpty(title) ? "" : title;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  ");
        spannableStringBuilder.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A tag is added only when the stored item is marked with isOfferAReward equal to 1 and
        // has a non-empty reward text.
        if (news != null && news.isOfferAReward == 1 && !TextUtils.isEmpty(news.rewardCountDesc)) {
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(news.rewardCountDesc);
            // The span range is computed from the builder's end, so it covers exactly the reward
            // text that was just appended.
            spannableStringBuilder.setSpan(new TagSpan(
                    getContext(),
                    12,
                    ResourceUtils.getColor(R.color.news_comm_color_FFFFFF),
                    ResourceUtils.getColor(R.color.news_color_FF4B3A),
                    ResourceUtils.dp2px(4.0F),
                    20,
                    4,
                    news.rewardCountDesc
            ), spannableStringBuilder.length() - news.rewardCountDesc.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }
        spannableStringBuilder.append(title);
        return spannableStringBuilder;
    }

    /**
     * Builds the answer the same way as the title, with an optional badge icon in place of the
     * reward tag. It reads news with no null check, so it relies on bindData having stored the
     * item first.
     */
    private SpannableStringBuilder buildAnswerSpan(@NonNull String content, int imageId) {
        CommunityIconSpan iconSpan = new CommunityIconSpan(getContext(), imageId);
        content = TextUtils.isEmpty(content) ? "" : content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  ");
        spannableStringBuilder.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The space appended here sits at index 2, and the badge span covering 2 to 3 draws that
        // space as the icon. The next space separates the badge from the content.
        if (news.answerSignGood) {
            spannableStringBuilder.append(" ");
            spannableStringBuilder.setSpan(
                    new CommunityIconSpan(getContext(), R.drawable.news_qa_tips_youzhi),
                    2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableStringBuilder.append(" ");
        }
        spannableStringBuilder.append(content);
        return spannableStringBuilder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a listener a tap does nothing, and the texts are not marked as read.
        if (listener != null) {
            listener.handleNewsTapDefault(getContext(), position, news, null, 0);
            mArticleTitleTv.markAsRead();
            mTvSubtitle.markAsRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
