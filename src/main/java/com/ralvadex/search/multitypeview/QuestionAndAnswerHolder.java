/*
 * Fills one question-and-answer search result row from a SearchInformationBean and routes its
 * clicks. bindData runs on every (re)bind and sets each view's text and visibility, so a recycled
 * holder does not keep values from its previous item. The question and answer text are passed
 * through StringCipher.decrypt and built with icon labels and highlight terms, and up to three
 * cover images are loaded. The click listener set at the end captures the bound data and calls
 * back into onItemClick, which logs the click and then opens the question detail screen.
 */
package com.ralvadex.search.multitypeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.ralvadex.search.utils.SpannableUtils;
import com.ralvadex.search.utils.StringCipher;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuestionAndAnswerHolder extends RecyclerView.ViewHolder {

    /**
     * Length limit passed to SpannableUtils.buildTruncatedLabeledText for the answer text only;
     * the question title is not truncated here.
     */
    private static final int ANSWER_MAX_LENGTH = 100;

    @BindView(R2.id.qa_tv_ask)
    TextView qaTvAsk;
    @BindView(R2.id.qa_tv_answer)
    TextView qaTvAnswer;
    @BindView(R2.id.qa_tv_count)
    TextView qaTvCount;
    @BindView(R2.id.qa_tv_date)
    TextView qaTvDate;
    @BindView(R2.id.qa_tv_car_name)
    TextView qaTvCarName;
    @BindView(R2.id.qa_tv_resolved)
    TextView qaTvResolved;
    @BindView(R2.id.qa_view_answer)
    View viewAnswer;
    @BindView(R2.id.qa_view_bottom)
    View viewBottom;

    @BindView(R2.id.qa_image_one)
    ImageView qaImageOne;
    @BindView(R2.id.qa_image_two)
    ImageView qaImageTwo;
    @BindView(R2.id.qa_image_three)
    ImageView qaImageThree;
    @BindView(R2.id.qa_tv_image_count)
    TextView qaTvImageCount;

    public QuestionAndAnswerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * data.title must be non-null because replaceAll is called on it directly; context must be an
     * Activity for the later click to work.
     */
    public void bindData(final SearchInformationBean data, final Context context, final String keyword, final int position, final String source, final String[] highlight) {
        Drawable ask = DensityUtils.getDrawable(R.drawable.search_ask);
        ask.setBounds(0, 0, DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F));
        // Newlines are replaced with spaces so the title stays on one flowing line of text before
        // the ask icon and highlight terms are applied.
        qaTvAsk.setText(SpannableUtils.buildLabeledText(StringCipher.decrypt(data.title.replaceAll("\n", " ")), highlight, true, ask));
        if (!TextUtils.isEmpty(data.content)) {
            Drawable answer = DensityUtils.getDrawable(R.drawable.search_answer);
            answer.setBounds(0, 0, DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F));
            List<Drawable> labels = new ArrayList<>();
            labels.add(answer);
            // The best-answer badge is added after the answer icon, so the labels array holds one
            // drawable or two, in that order.
            if (data.answerSignGood) {
                Drawable best = DensityUtils.getDrawable(R.drawable.search_best_answer);
                best.setBounds(0, 0, DensityUtils.dp2px(32.0F), DensityUtils.dp2px(20.0F));
                labels.add(best);
            }
            qaTvAnswer.setText(SpannableUtils.buildTruncatedLabeledText(StringCipher.decrypt(data.content.replaceAll("\n", " ")), highlight, ANSWER_MAX_LENGTH, false, labels.toArray(new Drawable[]{})));
            qaTvAnswer.setVisibility(View.VISIBLE);
        } else {
            qaTvAnswer.setVisibility(View.GONE);
        }

        // Image slots are chosen by array length: none hides all three, and 1, 2 or 3-plus load
        // that many images with rounded corners only on the outer edges.
        if (CollectionUtils.isEmpty(data.coverImgs)) {
            qaImageOne.setVisibility(View.GONE);
            qaImageTwo.setVisibility(View.GONE);
            qaImageThree.setVisibility(View.GONE);
        } else if (data.coverImgs.length == 1) {
            ImageLoader.load(data.coverImgs[0]).setCornerRadius(KeywordHighlighter.getCornerRadius()).into(qaImageOne);
            qaImageOne.setVisibility(View.VISIBLE);
            // Unused slots are INVISIBLE, not GONE, so they still take layout space, unlike the
            // no-image case where all three are GONE.
            qaImageTwo.setVisibility(View.INVISIBLE);
            qaImageThree.setVisibility(View.INVISIBLE);
        } else if (data.coverImgs.length == 2) {
            ImageLoader.load(data.coverImgs[0]).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT).into(qaImageOne);
            ImageLoader.load(data.coverImgs[1]).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.RIGHT).into(qaImageTwo);
            qaImageOne.setVisibility(View.VISIBLE);
            qaImageTwo.setVisibility(View.VISIBLE);
            qaImageThree.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.load(data.coverImgs[0]).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.LEFT).into(qaImageOne);
            ImageLoader.load(data.coverImgs[1]).into(qaImageTwo);
            ImageLoader.load(data.coverImgs[2]).setCorners(KeywordHighlighter.getCornerRadius(), CornerType.RIGHT).into(qaImageThree);
            qaImageOne.setVisibility(View.VISIBLE);
            qaImageTwo.setVisibility(View.VISIBLE);
            qaImageThree.setVisibility(View.VISIBLE);
        }
        qaTvImageCount.setText(String.format(Locale.getDefault(), "%d图", data.imgCount));
        // The count badge depends on imgCount, not on coverImgs: imgCount 5 shows "5图" beside
        // three thumbnails, while imgCount 3 hides it.
        qaTvImageCount.setVisibility(data.imgCount > 3 ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(data.serialName)) {
            qaTvCarName.setText(data.serialName);
            qaTvCarName.setVisibility(View.VISIBLE);
        } else {
            qaTvCarName.setVisibility(View.GONE);
        }

        if (data.commentCount <= 0) {
            qaTvCount.setVisibility(View.GONE);
        } else {
            qaTvCount.setText(String.format(Locale.getDefault(), "%d回答", data.commentCount));
            qaTvCount.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.publishTime)) {
            qaTvDate.setVisibility(View.GONE);
        } else {
            qaTvDate.setText(data.publishTime);
            qaTvDate.setVisibility(View.VISIBLE);
        }

        // Only the value 1 marks the question resolved; any other value hides the label but keeps
        // its space.
        qaTvResolved.setVisibility(data.answerResolved == 1 ? View.VISIBLE : View.INVISIBLE);

        // A new listener is made on every bind, so a recycled row's click always refers to the
        // most recently bound data and position.
        itemView.setOnClickListener(new QuestionAnswerClickListener(this, data, context, keyword, position, source));
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
     */
    final void onItemClick(SearchInformationBean data, Context context, String keyword, int position, String source, View v) {
        openDetail(data, (Activity) context, keyword, position, source);
    }

    private void openDetail(SearchInformationBean data, Activity context, String keyword, int position, String source) {
        // The click is logged before navigation, with the numeric type converted through
        // DTypeEnum.getValueByKey.
        SearchEventTracker.trackSearchClick(data.id, DTypeEnum.getValueByKey(data.type), keyword, position, source);
        SearchRouter.openQuestionDetail(context, String.valueOf(data.id), 1);
    }


}
