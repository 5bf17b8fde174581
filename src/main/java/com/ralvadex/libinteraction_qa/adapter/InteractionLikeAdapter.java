/*
 * Binds a list of related questions to compact RecyclerView rows that show a sanitized title and
 * an answer count. Tapping a row opens QuestionDetailActivity directly with the question and its
 * id, without going through the listener. Setting, clearing and appending all refresh every row,
 * and removal sends a ranged notification, so the rows stay in step with the list.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.R2;
import com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity;
import com.ralvadex.libinteraction_qa.model.Question;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class InteractionLikeAdapter extends RecyclerView.Adapter<InteractionLikeAdapter.InteractionAskHolder> {
    private OnLikeActionListener listener;
    private List<Question> questions = new ArrayList<>();
    private Context context;

    public InteractionLikeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public InteractionLikeAdapter.InteractionAskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(InteractionAskHolder holder, int position) {
        bindQuestion(holder, position);
    }

    public InteractionAskHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_qa_like_item, parent, false);
        return new InteractionAskHolder(view);
    }

    public void setQuestions(List<Question> questions) {
        if (questions == null) {
            // Null is replaced by an empty list, so the rows are cleared and later addQuestions
            // and clearQuestions always have a list to work on.
            questions = new ArrayList<>();
        }
        this.questions = questions;
        notifyDataSetChanged();
    }


    public void clearQuestions() {
        if (this.questions != null) {
            questions.clear();
            notifyDataSetChanged();
        }
    }

    public void addQuestions(List<Question> questions) {
        if (questions != null) {
            this.questions.addAll(questions);
            // Appending refreshes every row, not only the inserted range.
            notifyDataSetChanged();

        }
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public int getQuestionCount() {
        if (questions != null) {
            return questions.size();
        }
        return 0;
    }

    public void removeQuestion(int position) {
        if (questions != null && questions.size() > position) {
            questions.remove(position);
            notifyItemRemoved(position);
            // Rebinding all remaining rows updates the positions captured when each row was bound.
            notifyItemRangeChanged(0, questions.size());
        }
    }

    public void bindQuestion(final InteractionAskHolder holder, final int position) {
        if (questions != null && questions.size() != 0) {
            final Question question = questions.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A tap needs a context, a question with info and a non-empty question id;
                    // otherwise it does nothing.
                    if (context != null && question != null && question.info != null && !StringUtils.isEmpty(question.info.questionId)) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        // The whole question is passed under its own key next to its id, and
                        // questionFrom is set to 1 for this entry point.
                        intent.putExtra("keyPageFromQuestionDetailQuestion", question);
                        intent.putExtra("questionId", question.info.questionId);
                        intent.putExtra("questionFrom", 1);
                        context.startActivity(intent);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            if (question != null && question.info != null) {
                // Rows with a zero or negative answer count hide the count label entirely.
                if (question.info.answersCount <= 0) {
                    holder.tvCount.setVisibility(View.GONE);
                } else {
                    holder.tvCount.setVisibility(View.VISIBLE);
                }

                holder.tvTopName.setText(TextSanitizer.sanitize(question.info.title));
                holder.tvCount.setText(formatAnswerCount(question.info.answersCount));

            }

        }
    }

    private String formatAnswerCount(int answersCount) {
        // Example: 1200 answers shows "999+" with no suffix, while 5 answers shows "5回答".
        if (answersCount > 999) {
            return "999+";
        }
        return answersCount + "回答";
    }


    public void setListener(OnLikeActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size() : 0;
    }

    class InteractionAskHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_top_name)
        TextView tvTopName;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.iv_ask)
        ImageView ivAsk;

        InteractionAskHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnLikeActionListener {
        void onQuestionAction(String qid, int pos, Question question);

        void onItemClick(String topickTitle);
    }
}
