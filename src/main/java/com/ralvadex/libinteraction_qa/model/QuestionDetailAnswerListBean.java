package com.ralvadex.libinteraction_qa.model;

import android.text.SpannableString;

/**
 * An answer row of a question detail.
 */
public class QuestionDetailAnswerListBean implements IBaseQuestionDetailBean {
    public Answer answer;
    public SpannableString spannableString;

    @Override
    public int getStateType() {
        return 4;
    }
}
