/*
 * Shows one question-and-answer pair from a sell-car response bean. The getters inflate the layout
 * into this view on first use and cache it and its two text views. Because bind writes the
 * question and answer through these getters, using TextUtil.orEmpty, the first bind triggers the
 * inflation.
 */
package com.ralvadex.taoche.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheSellCarInfoResponseBean;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.widget.taoche.BeanBinder;

public class TaoCheSellCarQaLayout extends FrameLayout implements BeanBinder<TaoCheSellCarInfoResponseBean.QuestionUsedcarBean> {

    private View mainView;
    private TextView questionView;
    private TextView answerView;

    public TaoCheSellCarQaLayout(@NonNull Context context) {
        super(context);
    }

    public TaoCheSellCarQaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoCheSellCarQaLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView getQuestionView() {
        // Goes through getMainView so the text view is found even when this getter is the first
        // call on the instance.
        if (questionView == null) {
            questionView = (TextView) getMainView().findViewById(R.id.taoche_sell_car_question);
        }
        return questionView;
    }

    public TextView getAnswerView() {
        if (answerView == null) {
            answerView = (TextView) getMainView().findViewById(R.id.taoche_sell_car_answer);
        }
        return answerView;
    }

    public View getMainView() {
        // mainView is set once and then reused, so each instance inflates the layout into itself
        // at most once.
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.taoche_view_taoche_sell_car_qa, this);
        }
        return mainView;
    }

    @Override
    public void bind(String tag, TaoCheSellCarInfoResponseBean.QuestionUsedcarBean data) {
        // A null bean leaves the current text, or the not-yet-inflated layout, as it was.
        if (data != null) {
            String question = data.getQuestion();
            String answer = data.getAnswer();
            getQuestionView().setText(TextUtil.orEmpty(question));
            getAnswerView().setText(TextUtil.orEmpty(answer));
        }
    }
}
