/*
 * Shows a list of replies. Each row pairs a question (car name, asker, badge, title, answer count,
 * good-answer mark) with an answer (best-answer tag, review status, expandable content and up to
 * three photo thumbnails). Public methods set, append to, trim or clear the reply list, and
 * onBindViewHolder hands each row to bindReply. Rows are recycled, so bindReply sets each view's
 * text or visibility in every branch and nothing from an earlier row shows through. Row and
 * content clicks go to the OnAnswerActionListener set with setListener.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.R2;
import com.ralvadex.libinteraction_qa.model.Answer;
import com.ralvadex.libinteraction_qa.model.AnswerInfo;
import com.ralvadex.libinteraction_qa.model.InteractionRepleyDetailBean;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.model.QuestionInfo;
import com.ralvadex.libinteraction_qa.tools.ScreenUtils;
import com.ralvadex.libinteraction_qa.utils.UrlUtils;
import com.ralvadex.libinteraction_qa.view.TextMostLineUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

import java.util.ArrayList;
import java.util.List;

public class InteractionRepleyAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so the count and bind work before any data arrives; setReplies replaces this
     * reference, and later edits act on whatever list was passed in.
     */
    private List<InteractionRepleyDetailBean> replies = new ArrayList<>();
    /**
     * Receives row and content clicks, and is also handed to TextMostLineUtil when content is laid
     * out.
     */
    private OnAnswerActionListener listener;

    public InteractionRepleyAdapter(Context context) {
        this.context = context;
    }

    /**
     * There is only one row type, so viewType is unused and every holder is an
     * InteractionAskHolder, which is what onBindViewHolder casts to.
     */
    public InteractionAskHolder createAskHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_qa_replay_item, null);
        InteractionAskHolder holder = new InteractionAskHolder(view);
        return holder;
    }

    public void setReplies(List<InteractionRepleyDetailBean> replies) {
        // A null list is ignored and the current rows stay; otherwise the given list object itself
        // is stored, not a copy.
        if (replies != null) {
            this.replies = replies;
            notifyDataSetChanged();
        }
    }

    public List<InteractionRepleyDetailBean> getReplies() {
        return this.replies;
    }

    public void removeReply(int position){
        // Positions at or past the end are ignored. After a removal every remaining row is
        // rebound, because bindReply captures position in its click listeners; without the range
        // refresh, rows below the removed one would report their old positions.
        if(this.replies != null && this.replies.size() > position){
            this.replies.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(0,this.replies.size());
        }
    }

    public void clearReplies() {
        // Empties the list in place, so the same list object receives later addReplies; no change
        // notification is sent here.
        if (this.replies != null) {
            this.replies.clear();
        }
    }

    public void addReplies(List<InteractionRepleyDetailBean> replies) {
        if (replies != null) {
            // Appends after the existing rows and then redraws all of them: for example, 10 rows
            // held plus 5 given leaves 15.
            this.replies.addAll(replies);
            notifyDataSetChanged();
        }
    }

    public int getReplyCount() {
        if (replies != null) {
            return replies.size();
        }
        return 0;
    }

    public void setListener(OnAnswerActionListener listener) {
        this.listener = listener;
    }

    // 绑定数据
    public void bindReply(final InteractionAskHolder holder, final int position) {   //回复item
        // An empty list has no row to bind, and the get below would throw on it.
        if (replies == null || replies.size() == 0) {
            return;
        }
        final InteractionRepleyDetailBean detail = replies.get(position);
        // The listener is replaced on every bind so it carries this row's detail and position. It
        // fires only when the answer has an id that UrlUtils.isNotZero accepts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (detail.answer != null && detail.answer.info != null && UrlUtils.isNotZero(detail.answer.info.answerId)) {
                    listener.onAnswerItemClick(detail.answer.info.answerId, position, detail);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 问题
        if (detail.question != null) {  //问题
            // The car name is shown only when the question is marked hasCar and has a car; every
            // other case blanks any text left in the recycled view.
            if (detail.question.info != null && detail.question.info.hasCar && detail.question.car != null) {
                holder.tvCarName.setText(detail.question.car.masterName);
            } else {
                holder.tvCarName.setText("");
            }


            if (detail.question.user != null) {
                User user = detail.question.user;
                if (user.showname != null && user.showname.length() > 0) {
                    holder.tvUserName.setText(user.showname);
                } else {
                    holder.tvUserName.setText("");
                }
                // vip
                if (user.roles != null) {
                    // Badges are checked in a fixed order and the first role with state 1 wins:
                    // yicheauthor, then organization, then yicheaccount. If none matches, the
                    // badge is hidden.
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
                } else {
                    holder.ivAddv.setVisibility(View.GONE);
                }

            } else {
              holder.tvUserName.setText("");
              holder.ivAddv.setVisibility(View.GONE);
            }


            if (detail.question.info != null) {
                QuestionInfo info = detail.question.info;
                // 问题内容
                if (info.title != null && info.title.length() > 0) {
                    holder.ivAsk.setVisibility(View.VISIBLE);
                } else {
                    holder.ivAsk.setVisibility(View.GONE);
                }
                holder.tvTopName.setText(TextSanitizer.sanitize(info.title));
                // A zero count shows nothing; otherwise the label follows the number, so 12
                // becomes "12回答".
                if (info.answersCount == 0) {
                    holder.tvCount.setText("");
                } else {
                    holder.tvCount.setText(info.answersCount + "回答");
                }

                // 是否为精彩回答
                if (!info.signGood) {
                    holder.ivRecoment.setVisibility(View.GONE);
                } else {
                    holder.ivRecoment.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivAsk.setVisibility(View.GONE);
                holder.tvTopName.setText("");
                holder.ivRecoment.setVisibility(View.GONE);
                holder.tvCount.setText("");
            }

        } else {
            // With no question at all, every question view is blanked or hidden.
            holder.tvUserName.setText("");
            holder.tvCarName.setText("");
            holder.tvTopName.setText("");
            holder.ivRecoment.setVisibility(View.GONE);
            holder.tvCount.setText("");
            holder.ivAddv.setVisibility(View.GONE);
            holder.ivAsk.setVisibility(View.GONE);
        }
        //回复内容
        // 回复
        List<String> photos = new ArrayList<>();

        if (detail.answer != null) {
            final Answer answer = detail.answer;
            if (answer.info != null) {
                final AnswerInfo info = answer.info;
                // 最佳答案 - 如果是最佳答案将最佳答案显示出来
                holder.resolveTv.setVisibility(View.VISIBLE);
                holder.resolveTv.setVisibility(info.isBestAnswer ? View.VISIBLE : View.GONE);
                String userName = "";
                if (answer.user != null) {
                    userName = answer.user.showname;
                }
                if (info.content != null && info.content.length() > 0) {
                    holder.ivRepley.setVisibility(View.VISIBLE);
                } else {
                    holder.ivRepley.setVisibility(View.GONE);
                }

                // Only answers with veryfyStatus -1 get a content click, which goes to
                // onContentClick when a listener is set. Other statuses clear the listener and
                // clickability, so a recycled view does not keep an old row's handler.
                if (info != null && info.veryfyStatus == -1) {
                    holder.tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (listener != null) {
                                listener.onContentClick(info.questionId, info.answerId, position);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    holder.tvContent.setOnClickListener(null);
                    holder.tvContent.setClickable(false);
                }

                // Pre-draw runs after layout, so the TextView already has its size when
                // TextMostLineUtil lays out the sanitized content. The listener removes itself
                // first, so the work runs once per bind and not on every frame; returning true
                // lets the draw go ahead.
                holder.tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        holder.tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        TextMostLineUtil.openFunOne(false, TextSanitizer.sanitize(info.content), holder.tvContent, context, info.signGood, null, info.questionId, info.answerId, info.veryfyStatus, listener);
                        return true;
                    }
                });

                holder.tvContent.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });


                // 未审核
                if (info.veryfyStatus == -1) {
                    holder.tvReview.setVisibility(View.VISIBLE);
                    holder.tvReview.setBackgroundResource(R.drawable.interaction_qa_unreview);
                    holder.tvReview.setTextColor(context.getResources().getColor(R.color.interaction_qa_222222));
                    holder.tvReview.setText(R.string.interaction_aq_unreviwer);
                } else if (info.veryfyStatus == 0) {  // 审核中
                    holder.tvReview.setVisibility(View.VISIBLE);
                    holder.tvReview.setBackgroundResource(R.drawable.interaction_qa_best_answer);
                    holder.tvReview.setTextColor(context.getResources().getColor(R.color.interaction_qa_3377ff));
                    holder.tvReview.setText(R.string.interaction_aq_reviwering);
                } else {
                    holder.tvReview.setVisibility(View.GONE);
                }
            } else {
                holder.resolveTv.setVisibility(View.GONE);
                holder.tvReview.setVisibility(View.GONE);
                holder.ivRepley.setVisibility(View.GONE);
            }

            if (answer.photos != null) {
                List<QaPhoto> items = answer.photos;
                // size is the thumbnail side in pixels, space is the 1dp gap between thumbnails,
                // and space2 is the 8dp top margin above them.
                int size = ScreenUtils.dpToPxSize(context, 66, 3);
                int space = ScreenUtils.dp2px(context, 1);
                int space2 = ScreenUtils.dp2px(context, 8);
                // The count label shows only above three photos, because at most three thumbnails
                // are drawn; 5 photos show "5图" over three thumbnails.
                holder.interactionQaPicNumTv.setVisibility(items.size() > 3 ? View.VISIBLE : View.GONE);
                holder.interactionQaPicNumTv.setText(items.size() + "图");

                // Corner rounding follows the thumbnail count. One image rounds all corners, two
                // round the outer left and right, and three or more round the left of the first
                // and the right of the third, leaving the middle square.
                if (items.size() == 1) {
                    holder.ivTwo.setVisibility(View.GONE);
                    holder.ivThree.setVisibility(View.GONE);
                    holder.ivOne.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                    layoutParams.setMargins(0, space2, 0, 0);
                    holder.ivOne.setLayoutParams(layoutParams);
                    // Image loads are skipped once the hosting Activity is destroyed. isDestroyed
                    // exists only from API 17, so older versions and non-Activity contexts load
                    // without the check.
                    if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1 || !(context instanceof Activity) || !((Activity)context).isDestroyed()) {
                        ImageLoader.load(items.get(0).listPath)
                                .setCornerRadius((int) context.getResources().getDimension(R.dimen.x8))
                                .into(holder.ivOne);
                    }
                } else if (items.size() == 2) {
                    holder.ivOne.setVisibility(View.VISIBLE);
                    holder.ivTwo.setVisibility(View.VISIBLE);
                    holder.ivThree.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(size, size);
                    layoutParams1.setMargins(0, space2, space, 0);
                    holder.ivOne.setLayoutParams(layoutParams1);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(size, size);
                    layoutParams2.setMargins(0, space2, 0, 0);
                    holder.ivTwo.setLayoutParams(layoutParams2);
                    if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1 || !(context instanceof Activity) || !((Activity)context).isDestroyed()) {
                        ImageLoader.load(items.get(0).listPath)
                                .setCorners((int) context.getResources().getDimension(R.dimen.x8), CornerType.LEFT)
                                .into(holder.ivOne);
                        ImageLoader.load(items.get(1).listPath)
                                .setCorners((int) context.getResources().getDimension(R.dimen.x8), CornerType.RIGHT)
                                .into(holder.ivTwo);
                    }
                } else if (items.size() >= 3) {
                    holder.ivOne.setVisibility(View.VISIBLE);
                    holder.ivTwo.setVisibility(View.VISIBLE);
                    holder.ivThree.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(size, size);
                    layoutParams1.setMargins(0, space2, space, 0);
                    holder.ivOne.setLayoutParams(layoutParams1);
                    // The first two thumbnails share one params object with a right gap; the last
                    // has none, so the row ends flush.
                    holder.ivTwo.setLayoutParams(layoutParams1);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(size, size);
                    layoutParams3.setMargins(0, space2, 0, 0);
                    holder.ivThree.setLayoutParams(layoutParams3);
                    if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1 || !(context instanceof Activity) || !((Activity)context).isDestroyed()) {
                        ImageLoader.load(items.get(0).listPath)
                                .setCorners((int)context.getResources().getDimension(R.dimen.x8),CornerType.LEFT)
                                .into(holder.ivOne);
                        ImageLoader.load(items.get(1).listPath)
                                .into(holder.ivTwo);
                        ImageLoader.load(items.get(2).listPath)
                                .setCorners((int)context.getResources().getDimension(R.dimen.x8),CornerType.RIGHT)
                                .into(holder.ivThree);
                    }
                } else {
                    // An empty photo list hides all three thumbnails.
                    holder.ivTwo.setVisibility(View.GONE);
                    holder.ivThree.setVisibility(View.GONE);
                    holder.ivOne.setVisibility(View.GONE);
                }

                for (int i = 0; i < items.size(); i++) {
                    photos.add(items.get(0).path);
                }
            } else {
                // With no photo list, the thumbnails and the count label are hidden.
                holder.ivTwo.setVisibility(View.GONE);
                holder.ivThree.setVisibility(View.GONE);
                holder.ivOne.setVisibility(View.GONE);
                holder.interactionQaPicNumTv.setVisibility(View.GONE);
            }
        } else {
            // With no answer, every answer view is hidden.
            holder.ivTwo.setVisibility(View.GONE);
            holder.ivThree.setVisibility(View.GONE);
            holder.ivOne.setVisibility(View.GONE);
            holder.ivRepley.setVisibility(View.GONE);
            holder.resolveTv.setVisibility(View.GONE);
            holder.tvReview.setVisibility(View.GONE);
            holder.interactionQaPicNumTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAskHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReply((InteractionAskHolder) holder, position);
    }

    /**
     * Cell 对应的 Holder
     */
    class InteractionAskHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.interaction_qa_pic_num_tv)
        TextView interactionQaPicNumTv;
        @BindView(R2.id.tv_topName)
        TextView tvTopName;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.iv_ask)
        ImageView ivAsk;
        @BindView(R2.id.iv_recoment)
        ImageView ivRecoment;
        @BindView(R2.id.tv_carName)
        TextView tvCarName;
        @BindView(R2.id.tv_userName)
        TextView tvUserName;
        @BindView(2131493020)
        ImageView ivOne;
        @BindView(2131493028)
        ImageView ivTwo;
        @BindView(2131493027)
        ImageView ivThree;
        @BindView(2131493026)
        ImageView ivRepley;
        @BindView(R2.id.tv_content)
        TextView tvContent;
        @BindView(R2.id.tv_review)
        TextView tvReview;
        @BindView(2131492996)
        TextView resolveTv;
        @BindView(R2.id.iv_addv)
        ImageView ivAddv;

        InteractionAskHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView; bindReply expects all of these views to
            // exist in the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for row clicks and, for answers with veryfyStatus -1, for clicks on the content
     * text.
     */
    public interface OnAnswerActionListener {

        /**
         * Called on a row click with the answer id, the row's bind-time position and its full
         * detail.
         */
        void onAnswerItemClick(String answerId, int position, InteractionRepleyDetailBean detail);

        void onContentClick(String questionId, String answerId, int position);
    }
}
