/*
 * Lays out a vertical list of answer texts for a feedback question, one styled TextView per
 * answer, rebuilt from scratch on each setAnswers call.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FeedBackFAQ;
import com.ralvadex.personalcenter.model.TextStyle;
import com.ralvadex.personalcenter.tools.TextStyleUtils;

import java.util.List;

public class FeedBackAnswerView extends LinearLayout {

    public FeedBackAnswerView(Context context) {
        this(context, null);
    }

    public FeedBackAnswerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBackAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Old children are removed first, so a null or empty list leaves the view empty instead of
     * showing stale answers.
     */
    public void setAnswers(List<FeedBackFAQ.AnswerBean> answers) {
        removeAllViews();
        if (CollectionUtils.isEmpty(answers)) {
            return;
        }
        addAnswerViews(answers);
    }

    private void addAnswerViews(List<FeedBackFAQ.AnswerBean> answers) {
        // Answers are added in list order.
        for (FeedBackFAQ.AnswerBean answer : answers) {
            addView(createAnswerView(answer));
        }
    }

    private View createDivider() {
        final View divider = new View(getContext());
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(1.0F)));
        divider.setBackgroundColor(DensityUtils2.getColor(R.color.personcenter_skin_color_ln_2_press));
        return divider;
    }

    private TextView createAnswerView(FeedBackFAQ.AnswerBean answerBean) {
        final TextView answerView = new TextView(getContext());
        // The top margin of 16 is in raw pixels, while the line spacing is converted through
        // dp2px. The text size is 14 sp.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = 16;
        answerView.setLayoutParams(lp);
        answerView.setLineSpacing(DensityUtils2.dp2px(8.0F), 1f);
        answerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The link movement method lets clickable spans in the styled text respond to taps. The
        // styling comes from the answer's style list, applied over its content.
        answerView.setMovementMethod(LinkMovementMethod.getInstance());
        final List<TextStyle> styleBeans = answerBean.getStyle();
        TextStyleUtils.applyStyle(answerView, answerBean.getContent(), styleBeans);
        return answerView;
    }
}
