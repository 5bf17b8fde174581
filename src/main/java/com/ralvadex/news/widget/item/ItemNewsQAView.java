/*
 * Renders a question-and-answer feed card. The question goes in the title and the answer in the
 * content; each is decrypted from the bound News with DECRYPT_KEY and prefixed with inline icon
 * spans. addChildViews picks the parts, getImageLayout supplies the cover image child, and
 * bindData fills them after the parent's own binding. A tap anywhere on the card goes to onClick,
 * which hands the item to the action handler and marks both text parts as clicked.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.CommunityIconSpan;
import com.ralvadex.news.widget.TagSpan;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemNewsQAView extends ItemNewsView implements OnClickListener, NewsItemView {

    /**
     * Key passed to CipherUtils.aesDecryptUrlSafe for both the title and the content in bindData.
     */
    private static final String DECRYPT_KEY = "YOUR_DECRYPT_KEY";

    /**
     * Assigned only in getImageLayout; bindData dereferences it without a null check, so
     * getImageLayout must have run first.
     */
    ItemSubImageView subImageView;

    public ItemNewsQAView(Context context) {
        super(context);
        initView(context);
    }

    public ItemNewsQAView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemNewsQAView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        // 20dp on the left and right; ItemNewsSubImageView subtracts the same 40dp from the screen
        // width when it sizes its cover.
        this.setPadding(DensityUtils2.dp2px(20.0F), 0, DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(0.0F));
        setOnClickListener(this);
    }

    @Override
    protected void addChildViews() {
        // Unlike ItemNewsVideoView this also adds the content part, which bindData fills with the
        // answer.
        addTopView();
        addTitleView();
        addContentView();
        addImageLayout();
        addBottomView();
        addExtraViews();
    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions clickListener) {
        super.bindData(position, iNewsData, clickListener);


        // The emptiness test is on the stored, still encrypted title; an empty one hides the title
        // row instead of showing a lone icon.
        if (TextUtils.isEmpty(news.title)) {
            this.titleView.setVisibility(GONE);
        } else {
            this.titleView.setVisibility(VISIBLE);
            this.titleView.bindTitle(buildTitleText(CipherUtils.aesDecryptUrlSafe(news.title, DECRYPT_KEY), R.drawable.news_ico_qa_ask), news.id, news.type);
        }
        // The answer is always bound; when it decrypts to nothing only the icon prefix shows.
        this.contentView.bindContent(buildAnswerText(CipherUtils.aesDecryptUrlSafe(news.content, DECRYPT_KEY), R.drawable.news_ico_qa_answer), news.id, news.type);

        this.subImageView.bindData(position, news, clickListener);

    }

    /**
     * Builds the icon, an optional reward tag, then the title. The two-space seed gives the icon
     * span index 0 and a gap at index 1. With rewardCountDesc "5", one space makes the length 3
     * and "5" makes it 4, so the TagSpan covers 3 to 4 and a trailing space comes before the
     * title. A null or empty title becomes an empty string.
     */
    private SpannableStringBuilder buildTitleText(@NonNull String title, int iconResId) {
        CommunityIconSpan iconSpan = new CommunityIconSpan(getContext(), iconResId);
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  ");
        spannableStringBuilder.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (this.news != null && this.news.isOfferAReward == 1 && !TextUtils.isEmpty(this.news.rewardCountDesc)) {
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(this.news.rewardCountDesc);
            spannableStringBuilder.setSpan(new TagSpan(this.getContext(),
                            12,
                            DensityUtils2.getColor(R.color.news_comm_color_FFFFFF),
                            DensityUtils2.getColor(R.color.news_color_FF4B3A),
                            DensityUtils2.dp2px(4.0f), 20, 4, this.news.rewardCountDesc),
                    spannableStringBuilder.length() - this.news.rewardCountDesc.length(),
                    spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }
        spannableStringBuilder.append(title);
        return spannableStringBuilder;
    }

    /**
     * Builds the icon, an optional second icon, then the text. When answerSignGood is set, the
     * space appended at index 2 carries the second icon and one more space separates it from the
     * text, giving icon, gap, icon, gap, text.
     */
    private SpannableStringBuilder buildAnswerText(@NonNull String text, int iconResId) {
        CommunityIconSpan iconSpan = new CommunityIconSpan(getContext(), iconResId);
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  ");
        spannableStringBuilder.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (news.answerSignGood) {
            spannableStringBuilder.append(" ");
            CommunityIconSpan qaIconSpan = new CommunityIconSpan(getContext(), R.drawable.news_qa_tips_youzhi);
            spannableStringBuilder.setSpan(qaIconSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }
        spannableStringBuilder.append(text);

        return spannableStringBuilder;
    }

    @Override
    protected View getImageLayout() {
        subImageView = new ItemSubImageView(context);
        return subImageView;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Taps are ignored until both the item and the handler are present.
        if (news != null && clickListener != null) {
            // Passes no image view and 0 as the last argument; ItemNewsSubViewBottom passes 1 for
            // its comment tap.
            clickListener.handleNewsTapDefault(getContext(), position, news, null, 0);
            titleView.markClicked();
            contentView.markClicked();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
