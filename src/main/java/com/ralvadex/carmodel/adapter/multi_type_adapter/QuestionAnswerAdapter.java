/*
 * Binds one question-and-answer row: it decrypts and shows the question title, shows an answer
 * counter only when the count is nonzero, and attaches a click listener to the row layout.
 * bindQuestion takes the question id text from questionIdOf, parses it to a long, and passes it
 * with the parsed position to the row's setTimeIndex. The same id, the question and the bean go
 * into a QuestionClickListener, which also receives this adapter. openQuestionDetail sends the id
 * text from questionIdOf to the detail page through the router, then records a click event with
 * the parsed id, the position and the series id.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.Question;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.QuestionAndAnswerBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.QuestionInfo;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.ViewRelativeLayout;
import com.ralvadex.data.Eventor;
import com.drarono.router.Router;

class QuestionAnswerAdapter extends BaseMultiTypeAdapter<QuestionAndAnswerBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * Kept for the router call in openQuestionDetail, which passes it as the activity parameter.
     */
    private Context context;

    public QuestionAnswerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_qa_commen_ask_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull QuestionAndAnswerBean bean) {
        //问答
        bindQuestion(holder, bean);
    }

    /**
     * The %d format uses the default locale, which lint flags; the warning is suppressed for this
     * method. The row is cleared when the question is null, and title and count are cleared
     * when its info is null.
     */
    @SuppressLint("DefaultLocale")
    public void bindQuestion(BaseWrapperMultiTypeViewHolder helper, QuestionAndAnswerBean mDataBean) {
        //问答
        Question bean = mDataBean.question;

        TextView mQuestionTitleView = helper.findViewById(R.id.tv_top_name);
        TextView mAmountView = helper.findViewById(R.id.tv_ask_amount);
        ViewRelativeLayout mQuestionContent = helper.findViewById(R.id.rl_content);

        if (bean != null) {
            // questionIdOf returns empty text when the info is missing or its id is not positive,
            // so the parse can receive an empty string here.
            long questionId = CarModelUtils.parseLongSafe(questionIdOf(bean));
            mQuestionContent.setTimeIndex(questionId, CarModelUtils.parseIntSafe(mDataBean.pos));
            mQuestionContent.setOnClickListener(new QuestionClickListener(this, bean, questionId, mDataBean));
            QuestionInfo feedInfo = bean.info;
            if (feedInfo != null) {
                mQuestionTitleView.setText(CryptoUtils.decrypt(feedInfo.title));
                int answerCount = feedInfo.answersCount;
                // A zero count hides the counter. A count of 12 shows it with the text "12回答".
                if (answerCount == 0) {
                    mAmountView.setVisibility(View.GONE);
                } else {
                    mAmountView.setVisibility(View.VISIBLE);
                    mAmountView.setText(String.format("%d回答", answerCount));
                }

            } else {
                mQuestionTitleView.setText("");
                mAmountView.setVisibility(View.GONE);
            }
        } else {
            // Removing the listener stops a recycled row from keeping the previous question's
            // click target.
            mQuestionContent.setOnClickListener(null);
            mQuestionTitleView.setText("");
            mAmountView.setVisibility(View.GONE);
        }
    }

    /**
     * 打开问答详情
     */
    final void openQuestionDetail(Question bean, long questionId, QuestionAndAnswerBean mDataBean, View v) {
        // The detail page receives the id as text, and empty text when the id is not positive.
        // key_from is fixed at 0.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("openQuestionDetailPage")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_questionId", questionIdOf(bean))
                .addMethodParams("key_from", 0)
                .execute();

        // The event id is the parsed long from bindQuestion, while the router received the text
        // form.
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setId(String.valueOf(questionId))
                .setPosition(String.valueOf(mDataBean.pos))
                .setSerialId(mDataBean.serialId)
                .setPage("car_model")
                .setElement("answer")
                .setCategory("chexingzongshu")
                .build()
                .send();
    }

    /**
     * Gives the id as decimal text only when it is positive, so 4512 becomes "4512". A null
     * question, null info, or an id of 0 or less all give "".
     */
    private String questionIdOf(Question bean) {
        if (bean != null && bean.info != null && bean.info.questionId > 0)
            return "" + bean.info.questionId;
        return "";
    }
}
