/*
 * Binds a list of asked questions to RecyclerView rows that show a title, a review badge, the
 * asker's name with a verified-role icon, a car name and an answer count. setQuestions replaces
 * the list, addQuestions extends it and removeQuestion trims it, and each sends its matching
 * change notification. Row clicks are forwarded to an OnAskActionListener set by the caller. A
 * question's veryfyStatus decides how its title is laid out and which review badge appears, and
 * only status -1 makes the title itself clickable.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.R2;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.utils.UrlUtils;
import com.ralvadex.libinteraction_qa.view.TextMostLineUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.viewmodel.user.model.User;

import java.util.ArrayList;
import java.util.List;

public class InteractionAskAdapter extends RecyclerView.Adapter<InteractionAskAdapter.InteractionAskHolder> {
    private OnAskActionListener listener;
    /**
     * Starts empty. setQuestions swaps in the caller's list by reference, so later add, clear and
     * remove calls change that same list.
     */
    private List<Question> questions = new ArrayList<>();
    private Context context;

    public InteractionAskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public InteractionAskAdapter.InteractionAskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(InteractionAskHolder holder, int position) {
        bindQuestion(holder, position);
    }

    public InteractionAskHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_qa_ask_item, null);
        return new InteractionAskHolder(view);
    }

    public void setQuestions(List<Question> questions) {
        // A null argument is ignored: the current rows stay and no refresh is sent.
        if (questions != null) {
            this.questions = questions;
            notifyDataSetChanged();
        }
    }


    public void clearQuestions() {
        if (this.questions != null) {
            // Empties the list without sending any notification. The rows on screen change only at
            // the next notify call, such as one from setQuestions or addQuestions.
            questions.clear();
        }
    }

    public void addQuestions(List<Question> questions) {
        if (questions != null) {
            // Example: with 5 existing and 3 new items, this notifies 3 items inserted at
            // position 5.
            final int offset = this.questions.size();
            this.questions.addAll(questions);
            if (offset > 0) {
                notifyItemRangeInserted(offset, questions.size());
            } else {
                // When the list was empty before, the whole set is refreshed instead of a ranged
                // insert.
                notifyDataSetChanged();
            }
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
        // Positions at or past the end are ignored.
        if (questions != null && questions.size() > position) {
            questions.remove(position);
            notifyItemRemoved(position);
            // Every remaining row is rebound because bindQuestion captures each row's position in
            // its click listeners. Without this, rows after the removed one would report their old
            // positions.
            notifyItemRangeChanged(0, questions.size());
        }
    }

    public void bindQuestion(final InteractionAskHolder holder, final int position) {
        // With an empty list nothing is bound, and the recycled row keeps its previous content.
        if (questions != null && questions.size() != 0) {
            final Question question = questions.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A click is forwarded only for a question with info whose id passes
                    // UrlUtils.isNotZero.
                    if (question != null && question.info != null && UrlUtils.isNotZero(question.info.questionId)) {
                        listener.onItemClick(question.info.questionId, position, question);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            if (question != null && question.info != null) {
                if (question.info.title != null && question.info.title.length() > 0) {
                    holder.ivAsk.setVisibility(View.VISIBLE);
                } else {
                    holder.ivAsk.setVisibility(View.GONE);
                }
                // Only unreviewed questions (status -1) get a title click that reports
                // onTitleClick. Other states clear the listener and make the title non-clickable,
                // so a recycled row does not keep an earlier handler.
                if (question.info != null && question.info.veryfyStatus == -1) {
                    holder.tvTopName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (listener != null) {
                                listener.onTitleClick(question.info.questionId, position);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    holder.tvTopName.setOnClickListener(null);
                    holder.tvTopName.setClickable(false);
                }
                if (question.info.veryfyStatus == -1) {
                    // TextMostLineUtil sets the title text from a Runnable posted to the view's
                    // queue, so it runs after this binding pass rather than inline. The -1 case
                    // also passes the question id and the listener.
                    holder.tvTopName.post(new Runnable() {
                        @Override
                        public void run() {
                            TextMostLineUtil.onReplayEnd(TextSanitizer.sanitize(question.info.title), context, holder.tvTopName, question.info.questionId, listener);
                        }
                    });

                    holder.tvReview.setVisibility(View.VISIBLE);
                    holder.tvReview.setBackgroundResource(R.drawable.interaction_qa_unreview);
                    holder.tvReview.setTextColor(context.getResources().getColor(R.color.interaction_qa_222222));
                    holder.tvReview.setText(R.string.interaction_aq_unreviwer);
                } else if (question.info.veryfyStatus == 0) {
                    holder.tvTopName.post(new Runnable() {
                        @Override
                        public void run() {
                            TextMostLineUtil.onReplay(TextSanitizer.sanitize(question.info.title), context, holder.tvTopName);
                        }
                    });
                    holder.tvReview.setVisibility(View.VISIBLE);
                    holder.tvReview.setBackgroundResource(R.drawable.interaction_qa_best_answer);
                    holder.tvReview.setTextColor(context.getResources().getColor(R.color.interaction_qa_3377ff));
                    holder.tvReview.setText(R.string.interaction_aq_reviwering);
                } else if (question.info.veryfyStatus == 1) {
                    holder.tvTopName.post(new Runnable() {
                        @Override
                        public void run() {
                            TextMostLineUtil.onReplay(TextSanitizer.sanitize(question.info.title), context, holder.tvTopName);
                        }
                    });
                    holder.tvReview.setVisibility(View.GONE);
                }
                if (question.user != null) {
                    User user = question.user;
                    if (user.showname != null && user.showname.length() > 0) {
                        holder.tvUserName.setText(user.showname);
                    } else {
                        holder.tvUserName.setText("");
                    }
                    if (user.roles != null) {
                        // Badge precedence: an active (state 1) yicheauthor role beats
                        // organization, which beats yicheaccount. With none active the icon is
                        // hidden, and a null roles object leaves the icon as it was.
                        if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                            holder.ivAddv.setVisibility(View.VISIBLE);
                            holder.ivAddv.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo_high);
                        } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                            holder.ivAddv.setVisibility(View.VISIBLE);
                            holder.ivAddv.setImageResource(R.drawable.interaction_base_user_blue_vip_icon_high);
                        } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                            holder.ivAddv.setVisibility(View.VISIBLE);
                            holder.ivAddv.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon_high);
                        } else {
                            holder.ivAddv.setVisibility(View.GONE);
                        }
                    }

                } else {
                    holder.tvUserName.setText("");
                    holder.ivAddv.setVisibility(View.GONE);
                }
                // The car name is shown only when the question is flagged hasCar and carries car
                // data.
                if (question.info.hasCar && question.car != null) {
                    holder.tvCarName.setText(question.car.masterName);
                } else {
                    holder.tvCarName.setText("");
                }
                if (question.info != null) {
                    // Example: 0 answers clears the label, while 12 answers shows "12回答".
                    if (question.info.answersCount == 0) {
                        holder.tvCount.setText("");
                    } else {
                        holder.tvCount.setText(question.info.answersCount + "回答");
                    }
                } else {
                    holder.tvCount.setText("");
                }
            } else {
                // A null question or missing info clears only the badge, the title and the ask
                // icon.
                holder.tvReview.setVisibility(View.GONE);
                holder.tvTopName.setText("");
                holder.ivAsk.setVisibility(View.GONE);
            }

        }
    }


    public void setListener(OnAskActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size() : 0;
    }

    class InteractionAskHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_top_name)
        TextView tvTopName;
        @BindView(R2.id.tv_car_name)
        TextView tvCarName;
        @BindView(R2.id.tv_user_name)
        TextView tvUserName;
        @BindView(R2.id.iv_addv)
        ImageView ivAddv;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.tv_review)
        TextView tvReview;
        @BindView(R2.id.iv_ask)
        ImageView ivAsk;

        InteractionAskHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for taps. onItemClick receives the question id, row position and question.
     * onTitleClick receives the id and position of an unreviewed question.
     */
    public interface OnAskActionListener {
        void onItemClick(String qid, int pos, Question question);

        void onTitleClick(String qid, int pos);
    }
}
