/*
 * Runs one quiz question on screen in two rounds, driven by the embedded countdown. showQuestion
 * binds up to three options and starts the question round; a click reports the chosen option
 * through OnAnswerSelectedListener and locks the options. When the countdown ends, onFinish hides
 * the view, reports -1 if nothing was picked, and clears questionShown, which both show calls
 * check first. showAnswer then accepts only an answer for the same question, starts the result
 * round with the user's outcome, and shows each option's count, rate and mark.
 */
package com.drarono.autoeasy.module.answer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.answer.model.Answer;
import com.drarono.autoeasy.module.answer.model.AnswerOpt;
import com.drarono.autoeasy.module.answer.model.CurrentResult;
import com.drarono.autoeasy.module.answer.model.Question;
import com.drarono.autoeasy.module.answer.model.QuestionOpt;
import com.drarono.autoeasy.module.answer.presenter.AnswerPresenter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class QuestionView extends RelativeLayout implements View.OnClickListener, CountDownView.OnCountdownFinishListener {

    private TextView titleView;
    private SelectionView optionView1, optionView2, optionView3;
    private CountDownView countDown; // 倒计时
    private View resultLayout;
    private TextView tipView;
    /**
     * The option clicked in this question round. onClick resets the previous one, and onFinish
     * clears it.
     */
    private SelectionView selectedOption;
    private Question question;
    /**
     * Set by both show calls and cleared only in onFinish. While it is set, showQuestion returns
     * false and showAnswer does nothing.
     */
    private boolean questionShown;
    private AnswerPresenter.AnswerRoundStatus roundStatus;
    private OnAnswerSelectedListener answerListener;

    public QuestionView(Context context) {
        super(context);
        initViews(context);
    }


    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = ResourceUtils.getInflater(context);
        inflater.inflate(2130969677, this, true);
        titleView = (TextView) findViewById(R.id.tv_title);
        optionView1 = (SelectionView) findViewById(R.id.sv_option1);
        optionView2 = (SelectionView) findViewById(R.id.sv_option2);
        optionView3 = (SelectionView) findViewById(R.id.sv_option3);

        countDown = (CountDownView) findViewById(R.id.view_count_down);
        tipView = (TextView) findViewById(R.id.tv_tips);
        resultLayout = findViewById(R.id.layout_result);
        countDown.setOnCountdownFinishListener(this);
        optionView1.setOnClickListener(this);
        optionView2.setOnClickListener(this);
        optionView3.setOnClickListener(this);
    }

    public void setOnAfterSelectedOption(OnAnswerSelectedListener listener) {
        answerListener = listener;
    }

    public void setOptionEnable(boolean enable) {
        optionView1.setEnabled(enable);
        optionView2.setEnabled(enable);
        optionView3.setEnabled(enable);
    }

    /**
     * Set to 1 while a question can be answered and to 2 while an answer is shown; onClick ignores
     * clicks in state 2.
     */
    private int state;

    /**
     * 显示问题
     */
    public boolean showQuestion(Question question, AnswerPresenter.AnswerRoundStatus roundStatus) {
        // Returns false while a question or an answer is still up, so the caller learns that this
        // question was not shown.
        if (questionShown) {
            return false;
        }
        resultLayout.setVisibility(GONE);
        setOptionEnable(true);
        Log.d("YZCM", "显示题目: ----------题目index[" + question.index + "],Id[" + question.questionId + "，是否出局isOut[" + roundStatus.isOut() + "]");
        this.roundStatus = roundStatus;
        this.question = question;
        questionShown = true;
        setVisibility(VISIBLE);
        state = 1;
        if (!this.roundStatus.isOut()) {
            tipView.setVisibility(GONE);
        } else {
            // The late message needs a logged-in user who is not eliminated and whose late index
            // equals this question's index; every other out case shows the watching message.
            if (!this.roundStatus.isEliminated() && ResourceUtils.isLogin()) {
                if (this.roundStatus.isLate() && roundStatus.lateIndex == question.index) {
                    tipView.setText("您来晚了，不能答题");
                } else {
                    tipView.setText("观战中，不能答题");
                }
            } else {
                tipView.setText("观战中，不能答题");
            }
            tipView.setVisibility(VISIBLE);
        }
        titleView.setText(question.index + "." + question.title);
        if (!CollectionUtils.isEmpty(question.options)) {
            int count = question.options.size();
            // Only the first three options are bound, one per SelectionView.
            count = Math.min(3, count);
            for (int i = 0; i < count; i++) {
                QuestionOpt opt = question.options.get(i);
                switch (i) {
                    case 0:
                        optionView1.bindOption(opt, this.roundStatus.isOut());
                        break;
                    case 1:
                        optionView2.bindOption(opt, this.roundStatus.isOut());
                        break;
                    case 2:
                        optionView3.bindOption(opt, this.roundStatus.isOut());
                        break;

                }
            }
        }
        // Result 0 is ignored in state 1. isOut becomes the countdown's watching flag, so a user
        // who is out sees the overlay while the timer still runs and finishes.
        countDown.startRound(state, 0, this.roundStatus.isOut());
        return true;
    }

    /**
     * Linear search by optionId. Returns null for an empty list, a null option or no match.
     */
    private AnswerOpt findAnswerOpt(List<AnswerOpt> arrays, QuestionOpt option) {
        if (!CollectionUtils.isEmpty(arrays) && option != null) {
            int size = arrays.size();
            for (int i = 0; i < size; i++) {
                AnswerOpt answerOpt = arrays.get(i);
                if (answerOpt.optionId == option.optionId) {
                    return answerOpt;
                }
            }
        }
        return null;
    }

    private boolean isCorrectOption(List<Integer> corrects, int optionId) {
        // The int is boxed and List.contains compares by equals, so ids match by value; an empty
        // list gives false.
        return !CollectionUtils.isEmpty(corrects) && corrects.contains(optionId);
    }

    /**
     * 显示答案
     */
    public void showAnswer(Answer answer, int selectedId, boolean revive) {
        // Runs only after the question's countdown has cleared questionShown; an answer that
        // arrives while the question is still up is ignored.
        if (questionShown || question == null || answer == null) {
            return;
        }
        if (question.questionId != answer.questionId) {
            Log.d("YZCM", "显示答案: ----------题目id[" + question.questionId + "]和结果id[" + answer.questionId + "]不匹配----------");
            return;
        }

        setOptionEnable(false);
        Log.d("YZCM", "显示答案: ----------题目id[" + question.questionId + "]下一题显示出局[" + roundStatus.isOut() + "]");
        questionShown = true;
        setVisibility(VISIBLE);
        state = 2;
        tipView.setVisibility(GONE);
        // The result layout appears only when revive is true.
        if (revive) {
            resultLayout.setVisibility(VISIBLE);
        } else {
            resultLayout.setVisibility(GONE);
        }
        if (!CollectionUtils.isEmpty(question.options)) {
            //判断用户是否正确
            boolean isCorrect = isCorrectOption(answer.correctOptionIds, selectedId);
            //设置倒计时结果
            Log.d("YZCM", "显示答案:" + "-----用户答对了[" + isCorrect + "]，是否使用了复活卡[" + revive + "]");
            countDown.startWithResult(state, isCorrect ? CurrentResult.RESULT_SUCCESS : CurrentResult.RESULT_FAILED);
            int count = question.options.size();
            count = Math.min(3, count);
            for (int i = 0; i < count; ++i) {
                QuestionOpt opt = question.options.get(i);
                //从结果中找出对应的item
                AnswerOpt answerOpt = findAnswerOpt(answer.options, opt);
                if (answerOpt != null) {
                    //该选项是否为正确答案
                    boolean isCorrectOpt = isCorrectOption(answer.correctOptionIds, answerOpt.optionId);
                    //用户是否选择了该选项
                    boolean isSelectedOption = (selectedId == answerOpt.optionId);
                    // Mark for each option: 1 for correct, 2 for the user's wrong pick, 0 for
                    // neither. If the user picked 5 and 7 is correct, option 5 gets 2, option 7
                    // gets 1, and any other option gets 0.
                    int result = 0;
                    if (isSelectedOption) {
                        result = isCorrect ? 1 : 2;
                    } else {
                        result = isCorrectOpt ? 1 : 0;
                    }
                    switch (i) {
                        case 0:
                            optionView1.showResult(answerOpt.getSelectedCount(), answerOpt.rate, result);
                            break;
                        case 1:
                            optionView2.showResult(answerOpt.getSelectedCount(), answerOpt.rate, result);
                            break;
                        case 2:
                            optionView3.showResult(answerOpt.getSelectedCount(), answerOpt.rate, result);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onFinish(int state) {
        // Called at the end of both rounds. Clearing questionShown here is what lets the next
        // showAnswer or showQuestion through.
        questionShown = false;
        setVisibility(GONE);
        // A question round with no click reports option -1; a clicked option was already reported
        // from onClick.
        if (state == 1 && answerListener != null && this.question != null) {
            int qid = this.question.questionId;
            if (selectedOption == null) {
                answerListener.onAnswerSelected(qid, -1);
            }
        }
        selectedOption = null;
    }

    /**
     * 选择答案
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Clicks count only for a user who is not out, outside the answer state, and logged in.
        if (roundStatus.isOut()) {
            return;
        }
        if (state == 2) {
            return;
        }
        if (!ResourceUtils.isLogin()){
            return;
        }
        // Clears the earlier pick's look before marking the new one.
        if (selectedOption != null) {
            selectedOption.reset();
        }
        switch (v.getId()) {
            case R.id.sv_option1:
                optionView1.showPending();
                break;
            case R.id.sv_option2:
                optionView2.showPending();
                break;
            case R.id.sv_option3:
                optionView3.showPending();
                break;
        }
        // The cast holds because only the three option views have this click listener.
        selectedOption = (SelectionView) v;
        // Disabling all options stops further picks until the next showQuestion.
        setOptionEnable(false);
        // Reports the pick at once, so onFinish later sees selectedOption set and sends nothing
        // more.
        if (state == 1 && answerListener != null && this.question != null) {
            int qid = this.question.questionId;
            int oid = selectedOption.getOptionId();
            answerListener.onAnswerSelected(qid, oid);
        }
    }

    /**
     * Receives the question id and the chosen option id, or -1 when time ran out without a pick.
     */
    public interface OnAnswerSelectedListener {
        void onAnswerSelected(int qid, int optId);
    }
}
