/*
 * Feeds a RecyclerView with the mixed rows of a question detail screen: the question body, its
 * pictures, the source car, the answer count, the answers, topic tags, a clue card, forum strips
 * and a reward topic. Each bean's getStateType picks a view type in getDataItemViewType,
 * getLayoutId maps that type to a layout, createItemViewHolder sizes the answer thumbnails, and
 * bindData fills each row and routes taps to the OnQuestionDetailListener given to setListener.
 * Partial refreshes arrive as payloads through onBindViewHolder and touch only the adopt badge,
 * the praise and comment counts or the follow state. Tap handlers change the beans in place, and
 * answer beans cache their folded text, so later rebinds show the same values.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.view.ClueCarView;
import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.activity.TopicDetailActivity;
import com.ralvadex.libinteraction_qa.event.QaEventReporter;
import com.ralvadex.libinteraction_qa.model.Answer;
import com.ralvadex.libinteraction_qa.model.ChangeAttention;
import com.ralvadex.libinteraction_qa.model.ForumContentBean;
import com.ralvadex.libinteraction_qa.model.ForumTitleBean;
import com.ralvadex.libinteraction_qa.model.IBaseQuestionDetailBean;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionDetailAnswerListBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailAnswerNumBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailClueCardBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailContentBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailFromBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailLikeBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailMoreBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailPicBean;
import com.ralvadex.libinteraction_qa.model.QuestionInfo;
import com.ralvadex.libinteraction_qa.model.QuestionRewardTopicBean;
import com.ralvadex.libinteraction_qa.model.QuestionTopickListBean;
import com.ralvadex.libinteraction_qa.model.QuestionTopickTypeBean;
import com.ralvadex.libinteraction_qa.utils.UrlUtils;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.FlowLayout;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.TagAdapter;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.TagFlowLayout;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情页回答列表数据
 */
public class QuestionDetailAdapter extends CommonRecycleViewAdapter<IBaseQuestionDetailBean> {
    /**
     * ZAN_OR_RELY_STATE and ADOPT_ANSWER_SUCCESS are compared with equals against the first
     * payload in bindPayloads. A caller passes one of them to notifyItemChanged to refresh part of
     * a row instead of rebinding all of it.
     */
    public static final String ZAN_OR_RELY_STATE = "zanOrRelyState";
    public static final String ADOPT_ANSWER_SUCCESS = "adoptAnswerSuccess";
    public static final String LOAN_STATE = "loanState";

    /**
     * View type ids returned by getDataItemViewType and turned into layouts by getLayoutId. They
     * only need to differ from one another. TYPE_ANSWER is also the fallback for any state type
     * not listed, which includes the answer state 4.
     */
    private static final int TYPE_ANSWER = 5005;
    private static final int TYPE_CONTENT = 5006;
    private static final int TYPE_PIC = 5007;
    private static final int TYPE_FROM = 5008;
    private static final int TYPE_ANSWER_NUM = 5009;
    private static final int TYPE_NO_ANSWER = 5010;
    private static final int TYPE_MORE = 5011;
    private static final int TYPE_LIKE = 5012;
    private static final int TYPE_QUESTION_LIKE = 5013;
    private static final int TYPE_TOPICK_LIST = 5014;
    private static final int TYPE_CLUE_CARD = 5015;
    private static final int TYPE_FORUM_TITLE = 5016;
    private static final int TYPE_FORUM_CONTENT = 5017;
    private static final int TYPE_SIMILAR_CAR_TITLE = 5018;
    private static final int TYPE_REWARD = 5019;

    /**
     * Together with publishButtonVisible, decides whether a verified answer shows the enabled
     * adopt button. The button appears only when this is true and publishButtonVisible is false.
     */
    private boolean canAdopt;
    /**
     * Once true, through the constructor or setAdopted, verified answers no longer offer adoption.
     * Only the best answer keeps a badge, and the others hide the adopt view.
     */
    private boolean publishButtonVisible;
    /**
     * Width in pixels that single question pictures are stretched to. Their heights follow from
     * the photo's aspect ratio in the TYPE_PIC branch.
     */
    private int imageWidth;
    /**
     * May stay null. Every click handler checks it before calling, so taps do nothing until
     * setListener is called.
     */
    private OnQuestionDetailListener listener;
    /**
     * When this is 2, taps on the question author's name, time or avatar finish the hosting
     * Activity instead of opening a profile.
     */
    private int sourceType;

    public QuestionDetailAdapter(Context context, List<IBaseQuestionDetailBean> data, boolean canAdopt, boolean publishButtonVisible, int sourceType) {
        super(context, data);
        this.canAdopt = canAdopt;
        this.publishButtonVisible = publishButtonVisible;
        // Leaves a 40dp margin. For example, on a 1080 px wide screen at density 3, 40dp is 120
        // px, so pictures get 960 px.
        imageWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40.0F);
        this.sourceType = sourceType;
    }

    /**
     * Index in data of the first answer row (state type 4), or -1 when data is null or holds no
     * answer. Like the other finders below, it returns an index into data with no header offset
     * added.
     */
    public int getAnswerStartPosition() {
        if (data == null) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStateType() == 4) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Index of the first answer-count row (state type 3), or -1 when there is none or data is
     * null.
     */
    public int getAnswerNumPosition() {
        if (data == null) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStateType() == 3) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Index of the first no-answer placeholder row (state type -1), or -1 when there is none.
     */
    public int getNoAnswerPosition() {
        if (data == null) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStateType() == -1) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Index of the first load-more row (state type 5), or -1 when there is none.
     */
    public int getLoadMorePosition() {
        if (data == null) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStateType() == 5) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Index of the first clue card row (state type 9), or -1 when there is none.
     */
    public int getClueCardPosition() {
        if (data == null) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStateType() == 9) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Index of the first question content row (state type 0), or -1 when there is none.
     */
    public int getContentPosition() {
        if (data == null) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStateType() == 0) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Counts every row of state type 4 rather than stopping at the first. It returns 0 for null or
     * empty data.
     */
    public int getAnswerCount() {
        if (data == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStateType() == 4) {
                count++;
            }
        }
        return count;
    }

    /**
     * Only stores the flag. Rows already on screen keep their adopt badge until they are rebound,
     * for example with the ADOPT_ANSWER_SUCCESS payload.
     */
    public void setAdopted(boolean publishButtonVisibility) {
        this.publishButtonVisible = publishButtonVisibility;
    }

    @Override
    public CommonRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the item view itself.
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        CommonRecyclerViewHolder commonRecyclerViewHolder = new CommonRecyclerViewHolder(view);
        if (viewType == TYPE_ANSWER) {
            // Sizes the three answer thumbnails once per holder, as squares a third of the screen
            // width minus the x48 dimension. If x48 resolved to 48 px on a 1080 px screen, each
            // thumbnail would be 1032 / 3 = 344 px square.
            int imageWidth = (int) (DensityUtils2.getScreenWidth() - context.getResources().getDimension(R.dimen.x48));
            View image1 = commonRecyclerViewHolder.getView(R.id.interaction_qa_image_1);
            View image2 = commonRecyclerViewHolder.getView(R.id.interaction_qa_image_2);
            View image3 = commonRecyclerViewHolder.getView(R.id.interaction_qa_image_3);
            ViewGroup.LayoutParams imageLayout = image1.getLayoutParams();
            imageLayout.width = imageWidth / 3;
            imageLayout.height = imageWidth / 3;
            image1.setLayoutParams(imageLayout);

            imageLayout = image2.getLayoutParams();
            imageLayout.width = imageWidth / 3;
            imageLayout.height = imageWidth / 3;
            image2.setLayoutParams(imageLayout);

            imageLayout = image3.getLayoutParams();
            imageLayout.width = imageWidth / 3;
            imageLayout.height = imageWidth / 3;
            image3.setLayoutParams(imageLayout);
        }
        return commonRecyclerViewHolder;
    }

    @Override
    public void bindData(final CommonRecyclerViewHolder holder, final int position, IBaseQuestionDetailBean object) {
        // Dispatches on the holder's view type. The instanceof check in each branch skips any bean
        // whose class does not match that type.
        if (holder.getItemViewType() == TYPE_ANSWER) {
            if (object instanceof QuestionDetailAnswerListBean) {
                final QuestionDetailAnswerListBean answerBean = (QuestionDetailAnswerListBean) object;
                if (answerBean.answer == null) {
                    return;
                }
                TextView adoptTv = (TextView) holder.getView(R.id.interaction_qa_adopt_tv);
                ImageView signGoodIv = (ImageView) holder.getView(R.id.interaction_qa_sign_good_iv);
                // The width returned for the adopt badge, padding included, is passed to bindUser
                // so the name and car label leave room for it on the same line.
                int adoptWidth = bindAdoptState(position, answerBean, adoptTv, signGoodIv);
                // roleType 1 marks the answer author. bindUser then hides the follow button and
                // always opens the profile when the avatar is tapped.
                bindUser(holder, R.id.interaction_qa_header_icon_iv, answerBean.answer.user, R.id.interaction_qa_header_iv, R.id.interaction_qa_tv_car_message, R.id.interaction_qa_answer_name_tv, R.id.qa_attention_view, adoptWidth, 1, position);
                // The name and the time both open the answer author's homepage. They do so only
                // when the context is an Activity and the answer has a user.
                holder.getView(R.id.interaction_qa_answer_name_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof Activity && answerBean.answer.user != null) {
                            ModuleRouter.openPersonalHomepage((Activity) context, 1, answerBean.answer.user.uid);
                        }
                    }
                });
                holder.getView(R.id.interaction_qa_time_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof Activity && answerBean.answer.user != null) {
                            ModuleRouter.openPersonalHomepage((Activity) context, 1, answerBean.answer.user.uid);
                        }
                    }
                });
                // Time, counts, praise state and text all come from info. When info is null these
                // views are not set in this bind.
                if (answerBean.answer.info != null) {
                    holder.setText(R.id.interaction_qa_time_tv, answerBean.answer.info.createTime);
                    // Type 0 shows the praise placeholder when the count is zero. Type 1 below
                    // shows the comment placeholder instead.
                    setPraiseText(holder, R.id.interaction_qa_praise_tv, answerBean.answer.info.uzan, 0);
                    setPraiseText(holder, R.id.interaction_qa_comment_tv, answerBean.answer.info.ucomment, 1);
                    holder.getView(R.id.interaction_qa_comment_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Reports the comment count held when the row was bound, along
                                // with the whole Answer, so the listener can open the comment
                                // view.
                                listener.onCommentClick(position, answerBean.answer.info.answerId, answerBean.answer.info.ucomment,answerBean.answer);
                            }
                        }
                    });
                    setPraiseIcon(holder, R.id.interaction_qa_praise_tv, answerBean.answer.info.isZan);
                    holder.getView(R.id.interaction_qa_praise_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An answer is praised at most once: a tap on an answer already
                            // praised changes nothing and sends nothing.
                            if (answerBean.answer.info != null && !answerBean.answer.info.isZan) {
                                // The bean is updated right after the visual feedback. A later
                                // ZAN_OR_RELY_STATE payload or a recycled rebind then reads isZan
                                // true and the raised count, so the row stays praised.
                                new EventTracker.EventBuilder().setAction("dianzan").setItemId(answerBean.answer.info.answerId).setItemType("answer").build().report();
                                UrlUtils.bounceView(context, holder.getView(R.id.interaction_qa_praise_tv));
                                setPraiseIcon(holder, R.id.interaction_qa_praise_tv, true);
                                answerBean.answer.info.isZan = true;
                                answerBean.answer.info.uzan += 1;
                                setPraiseText(holder, R.id.interaction_qa_praise_tv, answerBean.answer.info.uzan, 0);
                                if (listener != null) {
                                    // Falls back to uid 0 when the answer has no user. The
                                    // listener receives the uid as a string.
                                    int uid = 0;
                                    if(answerBean.answer != null && answerBean.answer.user != null) {
                                        uid = answerBean.answer.user.uid;
                                    }
                                    listener.onPraiseClick(position, answerBean.answer.info.answerId, "" + uid);
                                }
                            }
                        }
                    });
                    TextView answerContentTv = (TextView) holder.getView(R.id.interaction_qa_answer_content_tv);
                    // The answer text is sanitized before folding, and the 3377FF color is used
                    // for the appended fold marker.
                    setTextWithFold(answerBean, TextSanitizer.sanitize(answerBean.answer.info.content),
                            answerContentTv,context.getResources().getColor(R.color.interaction_c_3377FF));
                }
                FrameLayout fl_answer_photo = (FrameLayout) holder.getView(R.id.interaction_qa_pic_fl);
                // The photo strip is hidden both when the list is null and when it is empty, and
                // is filled only when it has at least one photo.
                if (answerBean.answer.photos != null) {
                    if (answerBean.answer.photos.size() <= 0) {
                        fl_answer_photo.setVisibility(View.GONE);
                    } else {
                        fl_answer_photo.setVisibility(View.VISIBLE);
                        bindPhotos(holder, answerBean.answer.photos);
                        // bindPhotos shows at most three thumbnails, so the total count label
                        // appears only when there are more. For example, 5 photos show three
                        // images plus the label "5图".
                        holder.getView(R.id.interaction_qa_pic_num_tv).setVisibility(answerBean.answer.photos.size() <= 3 ? View.GONE : View.VISIBLE);
                        holder.setText(R.id.interaction_qa_pic_num_tv, answerBean.answer.photos.size() + "图");
                    }
                } else {
                    fl_answer_photo.setVisibility(View.GONE);
                }
            }
        } else if (holder.getItemViewType() == TYPE_CONTENT) {
            if (object instanceof QuestionDetailContentBean) {
                final QuestionDetailContentBean contentBean = (QuestionDetailContentBean) object;
                if (contentBean.question == null) {
                    return;
                }
                final QuestionInfo questionInfo = contentBean.question.info;
                LinearLayout footerLayout = (LinearLayout) holder.getView(R.id.interaction_ll_reward_footer);
                // The reward footer shows only for questions that ask a reward. It displays the
                // coin amount, and its "more" tap reports the reward id.
                if (questionInfo != null && questionInfo.askReward) {
                    footerLayout.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) holder.getView(R.id.interaction_reward_count);
                    TextView textViewMore = (TextView) holder.getView(R.id.interaction_reward_more);
                    textView.setText("悬赏" + questionInfo.coin + "车币");
                    textViewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // The reward id is turned into a string, and "1" is passed as the
                                // from value for taps that come from the question body.
                                listener.onRewardClick("" + questionInfo.rewardId, "1");
                            }
                        }
                    });
                } else {
                    footerLayout.setVisibility(View.GONE);
                }
                TextView adoptTv = (TextView) holder.getView(R.id.interaction_qa_adopt_tv);
                int adoptWidth = 0;
                // Review status -1 and 0 get a badge next to the author. Any other status hides
                // it, and adoptWidth then stays 0.
                if (contentBean.question.info.veryfyStatus == -1) {
                    adoptTv.setVisibility(View.VISIBLE);
                    adoptTv.setBackgroundResource(R.drawable.interaction_qa_adopt_question_detail_state_1bg);
                    adoptTv.setTextColor(context.getResources().getColor(R.color.interaction_c_222222));
                    adoptTv.setText("审核未通过");
                    adoptWidth = (int) adoptTv.getPaint().measureText("审核未通过");
                } else if (contentBean.question.info.veryfyStatus == 0) {
                    adoptTv.setTextColor(context.getResources().getColor(R.color.interaction_c_3377FF));
                    adoptTv.setVisibility(View.VISIBLE);
                    adoptTv.setBackgroundResource(R.drawable.interaction_qa_adopt_question_detail_state_bg);
                    adoptTv.setText("审核中");
                    adoptWidth = (int) adoptTv.getPaint().measureText("审核中");
                } else {
                    adoptTv.setVisibility(View.GONE);
                }
                // Padding is added only when a badge was measured. For example, 90 px of text plus
                // left and right padding of 20 px each gives 130 px reserved.
                if (adoptWidth > 0) {
                    adoptWidth += (adoptTv.getPaddingLeft() + adoptTv.getPaddingRight());
                }
                // roleType 0 marks the question author. For them bindUser may show the follow
                // button, and taps honour sourceType 2.
                bindUser(holder, R.id.interaction_qa_header_icon_iv, contentBean.question.user, R.id.interaction_qa_header_iv, R.id.interaction_qa_tv_car_message, R.id.interaction_qa_answer_name_tv, R.id.qa_attention_view, adoptWidth, 0, position);
                holder.getView(R.id.interaction_qa_answer_name_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof Activity && contentBean.question.user != null) {
                            // When sourceType is 2, tapping the author closes this screen instead
                            // of opening the profile.
                            if(sourceType == 2) {
                                ((Activity) context).finish();
                            } else {
                                ModuleRouter.openPersonalHomepage((Activity) context, 1, contentBean.question.user.uid);
                            }
                        }
                    }
                });
                holder.getView(R.id.interaction_qa_time_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof Activity && contentBean.question.user != null) {
                            if(sourceType == 2) {
                                ((Activity) context).finish();
                            } else {
                                ModuleRouter.openPersonalHomepage((Activity) context, 1, contentBean.question.user.uid);
                            }
                        }
                    }
                });
                if (contentBean.question.info != null) {
                    holder.setText(R.id.interaction_qa_time_tv, contentBean.question.info.createTime);
                    holder.setText(R.id.interaction_qa_title_tv, TextSanitizer.sanitize(contentBean.question.info.title));
                    if (TextUtils.isEmpty(contentBean.question.info.content)) {
                        holder.getView(R.id.interaction_qa_content_tv).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.interaction_qa_content_tv).setVisibility(View.VISIBLE);
                        holder.setText(R.id.interaction_qa_content_tv, TextSanitizer.sanitize(contentBean.question.info.content));
                    }
                    TextView checkingTv = (TextView) holder.getView(R.id.interaction_qa_checking_tv);
                    // Status 1 hides the review notice. Status 0 shows a fixed pending text. Any
                    // other status shows the server's veryfyMessage, or a fixed rejection text
                    // when that message is empty.
                    if (contentBean.question.info.veryfyStatus == 1) {
                        checkingTv.setVisibility(View.GONE);
                    } else if (contentBean.question.info.veryfyStatus == 0) {
                        checkingTv.setVisibility(View.VISIBLE);
                        checkingTv.setText("提问审核中，审核结果会在1-3个工作日站内短通知您");
                    } else {
                        checkingTv.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(contentBean.question.info.veryfyMessage)) {
                            checkingTv.setText("内容审核未通过，请重新编辑提交");
                        } else {
                            checkingTv.setText(contentBean.question.info.veryfyMessage);
                        }
                    }
                    ((ImageView) holder.getView(R.id.interaction_qa_essence_iv)).setVisibility(contentBean.question.info.signGood ? View.VISIBLE : View.GONE);
                }
            }
        } else if (holder.getItemViewType() == TYPE_PIC) {
            if (object instanceof QuestionDetailPicBean) {
                QuestionDetailPicBean picBean = (QuestionDetailPicBean) object;
                if (picBean.photo == null) {
                    return;
                }
                ImageView imageView = (ImageView) holder.getView(R.id.interaction_qa_info_iv);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                QaPhoto qaPhoto = picBean.photo;
                // Zero sizes become 1 so the division below cannot throw. For example, width 0 and
                // height 600 at imageWidth 960 gives a height of 600 * 960 / 1 = 576000.
                int w = qaPhoto.width == 0 ? 1 : qaPhoto.width;
                int h = qaPhoto.height == 0 ? 1 : qaPhoto.height;
                layoutParams.width = imageWidth;
                // Multiplies before dividing to keep integer precision. For example, a 800x600
                // photo at imageWidth 960 gets a height of 600 * 960 / 800 = 720.
                layoutParams.height = h * imageWidth / w;
                imageView.setLayoutParams(layoutParams);
                ImageLoader.load(qaPhoto.detailPath)
                        .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                        .setCornerRadius((int) context.getResources().getDimension(R.dimen.x6)).into(imageView);
            }
        } else if (holder.getItemViewType() == TYPE_FROM) {
            if (object instanceof QuestionDetailFromBean) {
                final QuestionDetailFromBean fromBean = (QuestionDetailFromBean) object;
                // The car link shows only when the bean says it has a car and the car object is
                // present. Otherwise the whole link row is hidden.
                if (fromBean.hasCar && fromBean.car != null) {
                    holder.getView(R.id.interaction_qa_to_rl).setVisibility(View.VISIBLE);
                    holder.setText(R.id.interaction_qa_to_tv, fromBean.car.serialName + "车型问答");
                    holder.getView(R.id.interaction_qa_to_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onCarClick(position, fromBean.car.serialId, fromBean.car.serialName);
                            }
                        }
                    });
                } else {
                    holder.getView(R.id.interaction_qa_to_rl).setVisibility(View.GONE);
                }
            }
        } else if (holder.getItemViewType() == TYPE_ANSWER_NUM) {
            if (object instanceof QuestionDetailAnswerNumBean) {
                QuestionDetailAnswerNumBean answerNumBean = (QuestionDetailAnswerNumBean) object;
                // The answer-count text hides for zero or negative sizes and otherwise shows the
                // size followed by the answers suffix, such as "3个回答".
                if (answerNumBean.size <= 0) {
                    holder.getView(R.id.interaction_qa_answer_num_tv).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.interaction_qa_answer_num_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.interaction_qa_answer_num_tv, answerNumBean.size + "个回答");
                }
            }
        } else if (holder.getItemViewType() == TYPE_MORE) {
            if (object instanceof QuestionDetailMoreBean) {
                final QuestionDetailMoreBean moreBean = (QuestionDetailMoreBean) object;
                // isShow only toggles the button. The click listener is attached either way and
                // hands the button view itself to onMoreClick.
                holder.getView(R.id.interaction_qa_open_more_tv).setVisibility(moreBean.isShow ? View.VISIBLE : View.GONE);
                holder.getView(R.id.interaction_qa_open_more_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreClick(holder.getView(R.id.interaction_qa_open_more_tv));
                        }
                    }
                });
            }
        } else if (holder.getItemViewType() == TYPE_LIKE) {
            if (object instanceof QuestionDetailLikeBean) {
                QuestionDetailLikeBean likeBean = (QuestionDetailLikeBean) object;
                TextView topName = (TextView) holder.getView(R.id.tv_top_name);
                TextView tvCount = (TextView) holder.getView(R.id.tv_count);
                RelativeLayout footerLayout = (RelativeLayout) holder.getView(R.id.rv_footer);
                final Question question = likeBean.mQustion;
                // The title and count are set only when both the question and its info exist. The
                // count view hides at zero or below, but its text is still set.
                if (question != null && question.info != null) {
                    if (question.info.answersCount <= 0) {
                        tvCount.setVisibility(View.GONE);
                    } else {
                        tvCount.setVisibility(View.VISIBLE);
                    }
                    topName.setText(TextSanitizer.sanitize(question.info.title));
                    // formatAnswerCount caps the text, so 1200 shows as "999+" while 12 shows with
                    // its suffix.
                    tvCount.setText(formatAnswerCount(question.info.answersCount));
                }
            }
        } else if (holder.getItemViewType() == TYPE_QUESTION_LIKE) {

        } else if (holder.getItemViewType() == TYPE_TOPICK_LIST) {
            if (object instanceof QuestionTopickListBean) {
                final QuestionTopickListBean questionTopickListBean = (QuestionTopickListBean) object;
                TagFlowLayout flowTagLayout = (TagFlowLayout) holder.getView(R.id.id_flowlayouttopick);
                // At most one topic tag can be selected at a time in this flow layout.
                flowTagLayout.setMaxSelectCount(1);
                flowTagLayout.setCantInvert(false);
                // A new TagAdapter is built on every bind. Its getView inflates one TextView per
                // topic and prefixes the title with "#".
                TagAdapter tagAdapter = new TagAdapter<QuestionTopickTypeBean>(questionTopickListBean.topicList) {

                    @Override
                    public View getView(FlowLayout parent, int position, QuestionTopickTypeBean dbBean) {
                        return createTagView(parent, position, dbBean);
                    }

                    private View createTagView(FlowLayout parent, int position, QuestionTopickTypeBean dbBean) {
                        TextView tv = (TextView) inflater.inflate(R.layout.interaction_qa_topick_type_layout_flow_tag, null);
                        // Topics with topicType 1 get the highlighted background and text color.
                        // Other topics keep the tag layout's default look.
                        if (dbBean.topicType == 1) {
                            tv.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.interaction_qa_topick_flowlayout_tag_143377ff_bg));
                            tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.interaction_c_3377FF));
                        }
                        tv.setText("#" + dbBean.title);
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                    }
                };
                // The first tag is marked selected before the adapter is attached, so it starts
                // selected.
                tagAdapter.setSelectedList(0);
                flowTagLayout.setAdapter(tagAdapter);
                flowTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        if (questionTopickListBean != null && questionTopickListBean.topicList != null && questionTopickListBean.topicList.size() >= position) {
                            // Opens the topic detail screen with the selected topic's id turned
                            // into a string.
                            TopicDetailActivity.startTopic(context, questionTopickListBean.topicList.get(position).id + "");
                        }
                    }
                });
            }
        } else if (holder.getItemViewType() == TYPE_CLUE_CARD) {
            if (object instanceof QuestionDetailClueCardBean) {
                bindClueCard(holder, (QuestionDetailClueCardBean) object);
            }
        } else if (holder.getItemViewType() == TYPE_FORUM_TITLE) {
            if (object instanceof ForumTitleBean) {
                ForumTitleBean titleBean = (ForumTitleBean) object;
                TextView tvTitle = (TextView) holder.getView(R.id.tv_forum_title);
                // dataSource 1 and 2 each pick a fixed heading. Any other value leaves whatever
                // text the view already had.
                if (titleBean.dataSource == 1) {
                    tvTitle.setText("相关论坛");
                } else if (titleBean.dataSource == 2) {
                    tvTitle.setText("猜你喜欢的论坛");
                }
            }
        } else if (holder.getItemViewType() == TYPE_FORUM_CONTENT) {
            if (object instanceof ForumContentBean) {
                ForumContentBean contentBean = (ForumContentBean) object;
                bindForumContent(holder, contentBean);
            }
        } else if (holder.getItemViewType() == TYPE_REWARD) {
            if (object instanceof QuestionRewardTopicBean) {
                QuestionRewardTopicBean questionRewardTopicBean = (QuestionRewardTopicBean) object;
                TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                tvTag.setText(questionRewardTopicBean.tag);
                tvContent.setText(questionRewardTopicBean.title);
            }
        }
    }

    /**
     * Builds a new horizontal list with a QaForumListAdapter on each bind, tagged with the bean's
     * id. It returns early, leaving the inner list as it was, when the bean is null or its list is
     * empty.
     */
    private void bindForumContent(CommonRecyclerViewHolder holder, final ForumContentBean bean) {
        if (bean == null || CollectionUtils.isEmpty(bean.list)) {
            return;
        }
        RecyclerView rvForum = (RecyclerView) holder.getView(R.id.rl_forum_content);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvForum.setLayoutManager(layoutManager);
        final QaForumListAdapter adapter = new QaForumListAdapter(context, bean.list);
        adapter.setSource(bean.id);
        rvForum.setAdapter(adapter);
        // Recycled holders keep the RecyclerView they already had, so old scroll listeners are
        // removed first. Otherwise each rebind would add another listener and report exposure
        // again for earlier data.
        rvForum.clearOnScrollListeners();
        rvForum.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager == null || adapter == null) {
                        return;
                    }
                    int[] visibleRange = computeVisibleRange(layoutManager);
                    if (visibleRange == null) return;
                    // Reports exposure only when scrolling settles, for the adapter's data between
                    // the first and last visible positions under the forum bean's id.
                    QaEventReporter.reportForumPostExposure(adapter.getData(), visibleRange[0], visibleRange[1], bean.id);
                }
            }
        });
    }

    /**
     * Returns the first and last visible positions as a two-element array. It returns null only
     * when no layout manager is given. With no visible items both entries are
     * RecyclerView.NO_POSITION (-1).
     */
    private int[] computeVisibleRange(LinearLayoutManager layoutManager) {
        if (layoutManager == null) return null;
        int[] range = new int[2];
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        range[0] = first;
        range[1] = last;
        return range;
    }

    /**
     * Marks the bean before handing it to the clue card view. showEnquiry becomes 1 when
     * referPrice is non-empty and 0 otherwise, and the view is bound with the "wenda" source.
     */
    private void bindClueCard(CommonRecyclerViewHolder holder, final QuestionDetailClueCardBean bean) {
        ClueCarView clueCarView = (ClueCarView) holder.getView(R.id.qa_clue_car);
        if (bean != null) {
            if (TextUtils.isEmpty(bean.referPrice)) {
                bean.showEnquiry = 0;
            } else {
                bean.showEnquiry = 1;
            }
        }

        clueCarView.bindData("wenda", bean);
        clueCarView.setInterface(new ClueCarView.EnquiryCallback() {
            @Override
            public void onEnquiry(String status) {
            }
        });
    }

    /**
     * Counts above 999 give "999+" with no suffix. Any other value, zero or negative included,
     * gives the number followed by the answers suffix, for example 42 gives "42回答".
     */
    private String formatAnswerCount(int count) {
        if (count > 999) {
            return "999+";
        }
        return count + "回答";
    }

    /**
     * Sets the adopt badge and the good-answer mark for one answer and returns the badge width in
     * pixels, padding included, or 0 when nothing is shown. Both bindData and the
     * ADOPT_ANSWER_SUCCESS payload call it, so the two paths always agree.
     */
    private int bindAdoptState(final int position, final QuestionDetailAnswerListBean answerBean, final TextView adoptView, ImageView signGoodIv) {
        int width = 0;
        if (answerBean == null || answerBean.answer == null || answerBean.answer.info == null) {
            return width;
        }
        // Status -1 (rejected) and 0 (under review) show a disabled badge and hide the good-answer
        // mark. Status 1 may offer adoption. Any other status hides both views.
        if (answerBean.answer.info.veryfyStatus == -1) {
            adoptView.setEnabled(false);
            adoptView.setVisibility(View.VISIBLE);
            adoptView.setTextColor(context.getResources().getColor(R.color.interaction_c_222222));
            adoptView.setBackgroundResource(R.drawable.interaction_qa_adopt_question_detail_state_1bg);
            adoptView.setPadding(DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(8.0F), DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(8.0F));
            adoptView.setText("审核未通过");
            width = (int) adoptView.getPaint().measureText("审核未通过");
            signGoodIv.setVisibility(View.GONE);
        } else if (answerBean.answer.info.veryfyStatus == 0) {
            adoptView.setEnabled(false);
            adoptView.setVisibility(View.VISIBLE);
            adoptView.setTextColor(context.getResources().getColor(R.color.interaction_c_3377FF));
            adoptView.setBackgroundResource(R.drawable.interaction_qa_adopt_question_detail_state_bg);
            adoptView.setText("审核中");
            adoptView.setPadding(DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(8.0F), DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(8.0F));
            width = (int) adoptView.getPaint().measureText("审核中");
            signGoodIv.setVisibility(View.GONE);
        } else if (answerBean.answer.info.veryfyStatus == 1) {
            // The enabled adopt button is offered only to a viewer who may adopt while
            // publishButtonVisible is false. Its tap sends the answer id to onAdoptClick.
            if (canAdopt && !publishButtonVisible) {
                adoptView.setEnabled(true);
                adoptView.setVisibility(View.VISIBLE);
                adoptView.setTextColor(context.getResources().getColor(R.color.interaction_c_3377FF));
                adoptView.setBackgroundResource(R.drawable.interaction_qa_adopt_question_detail_bg);
                adoptView.setText("采纳回答");
                adoptView.setPadding(DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(8.0F), DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(8.0F));
                width = (int) adoptView.getPaint().measureText("采纳回答");
                adoptView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdoptClick(position, answerBean.answer.info.answerId);
                        }
                    }
                });
            } else {
                // Without the adopt option, only the best answer keeps a green badge, with smaller
                // 8dp by 2dp padding. Other answers hide the badge.
                if (answerBean.answer.info.isBestAnswer) {
                    adoptView.setEnabled(false);
                    adoptView.setTextColor(context.getResources().getColor(R.color.interaction_FFFEFE));
                    adoptView.setVisibility(View.VISIBLE);
                    adoptView.setBackgroundResource(R.drawable.interaction_qa_2aca41_4_4_4_0_solid);
                    adoptView.setText("已采纳");
                    adoptView.setPadding(DensityUtils2.dp2px(8.0F), DensityUtils2.dp2px(2.0F), DensityUtils2.dp2px(8.0F), DensityUtils2.dp2px(2.0F));
                    width = (int) adoptView.getPaint().measureText("已采纳");
                } else {
                    adoptView.setEnabled(false);
                    adoptView.setVisibility(View.GONE);
                }
            }
            // The good-answer mark depends only on signGood, and only verified answers reach this
            // check.
            if (answerBean.answer.info.signGood) {
                signGoodIv.setVisibility(View.VISIBLE);
            } else {
                signGoodIv.setVisibility(View.GONE);
            }
        } else {
            adoptView.setEnabled(false);
            adoptView.setVisibility(View.GONE);
            signGoodIv.setVisibility(View.GONE);
        }
        // For example, at density 3 the "审核中" badge gets 12dp of padding on each side, 36 px
        // apiece. Measured text of 90 px then returns 90 + 72 = 162 px.
        if (width > 0) {
            width += (adoptView.getPaddingLeft() + adoptView.getPaddingRight());
        }
        return width;
    }

    /**
     * Loads list thumbnails into the three fixed image views. One photo gets all corners rounded,
     * two photos round the outer corners, and three or more fill all three views.
     */
    private void bindPhotos(CommonRecyclerViewHolder holder, List<QaPhoto> list) {
        if (list == null) {
            return;
        }
        ImageView imageView1 = (ImageView) holder.getView(R.id.interaction_qa_image_1);
        ImageView imageView2 = (ImageView) holder.getView(R.id.interaction_qa_image_2);
        ImageView imageView3 = (ImageView) holder.getView(R.id.interaction_qa_image_3);
        if (list.size() == 1) {
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
            ImageLoader.load(list.get(0).listPath)
                    .setCornerRadius((int) context.getResources().getDimension(R.dimen.x8)).into(imageView1);
        } else if (list.size() == 2) {
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.GONE);
            ImageLoader.load(list.get(0).listPath)
                    .setCorners((int) context.getResources().getDimension(R.dimen.x8), CornerType.LEFT).into(imageView1);
            ImageLoader.load(list.get(1).listPath)
                    .setCorners((int) context.getResources().getDimension(R.dimen.x8), CornerType.RIGHT).into(imageView2);
        } else {
            // With three or more photos only the first three are shown. The middle image has no
            // rounded corners, so the strip reads as one rounded block.
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.VISIBLE);
            ImageLoader.load(list.get(0).listPath)
                    .setCorners((int) context.getResources().getDimension(R.dimen.x8), CornerType.LEFT).into(imageView1);
            ImageLoader.load(list.get(1).listPath).into(imageView2);
            ImageLoader.load(list.get(2).listPath)
                    .setCorners((int) context.getResources().getDimension(R.dimen.x8), CornerType.RIGHT).into(imageView3);
        }
    }

    /**
     * Maps each view type to its layout. Every type not listed, TYPE_ANSWER included, uses the
     * answer item layout.
     */
    @Override
    public int getLayoutId(int itemType) {
        if (itemType == TYPE_CONTENT) {
            return R.layout.interaction_qa_question_detail_content_item;
        } else if (itemType == TYPE_PIC) {
            return R.layout.interaction_qa_question_detail_pic_item;
        } else if (itemType == TYPE_FROM) {
            return R.layout.interaction_qa_question_from_item;
        } else if (itemType == TYPE_ANSWER_NUM) {
            return R.layout.interaction_qa_question_num_item;
        } else if (itemType == TYPE_NO_ANSWER) {
            return R.layout.interaction_qa_question_no_answer_item;
        } else if (itemType == TYPE_MORE) {
            return R.layout.interaction_qa_question_detail_answer_more_item;
        } else if (itemType == TYPE_LIKE) {
            return R.layout.interaction_qa_like_item;
        } else if(itemType == TYPE_QUESTION_LIKE) {
            return R.layout.interaction_qa_question_like_item;
        } else if (itemType == TYPE_SIMILAR_CAR_TITLE) {
            return R.layout.interaction_qa_question_similar_car_title_item;
        } else if (itemType == TYPE_CLUE_CARD) {
            return R.layout.interaction_qa_clue_card_item;
        } else if (itemType == TYPE_TOPICK_LIST) {
            return R.layout.interaction_qa_topick_type_item;
        } else if (itemType == TYPE_FORUM_TITLE) {
            return R.layout.interaction_qa_forum_title_item;
        } else if (itemType == TYPE_FORUM_CONTENT) {
            return R.layout.interaction_qa_forum_content_item;
        } else if (itemType == TYPE_REWARD) {
            return R.layout.interaction_qa_question_detail_reward_item;
        } else {
            return R.layout.interaction_qa_question_detail_answer_item;
        }
    }

    /**
     * Maps the bean's state type to a view type: 0 content, 1 picture, 2 source car, -1 no answer,
     * 3 answer count, 5 more, 6 like, 7 question like, 12 similar car title, 8 topic list, 9 clue
     * card, 10 forum title, 11 forum content and 13 reward. Every other value, such as 4, is
     * treated as an answer.
     */
    @Override
    public int getDataItemViewType(int position) {
        if (data.get(position).getStateType() == 0) {
            return TYPE_CONTENT;
        } else if (data.get(position).getStateType() == 1) {
            return TYPE_PIC;
        } else if (data.get(position).getStateType() == 2) {
            return TYPE_FROM;
        } else if (data.get(position).getStateType() == -1) {
            return TYPE_NO_ANSWER;
        } else if (data.get(position).getStateType() == 3) {
            return TYPE_ANSWER_NUM;
        } else if (data.get(position).getStateType() == 5) {
            return TYPE_MORE;
        } else if (data.get(position).getStateType() == 6) {
            return TYPE_LIKE;
        } else if(data.get(position).getStateType() == 7) {
            return TYPE_QUESTION_LIKE;
        } else if (data.get(position).getStateType() == 12) {
            return TYPE_SIMILAR_CAR_TITLE;
        } else if (data.get(position).getStateType() == 8) {
            return TYPE_TOPICK_LIST;
        } else if (data.get(position).getStateType() == 9) {
            return TYPE_CLUE_CARD;
        } else if (data.get(position).getStateType() == 10) {
            return TYPE_FORUM_TITLE;
        } else if (data.get(position).getStateType() == 11) {
            return TYPE_FORUM_CONTENT;
        } else if (data.get(position).getStateType() == 13) {
            return TYPE_REWARD;
        } else {

            return TYPE_ANSWER;
        }
    }

    /**
     * Swaps the left compound drawable between the pressed and unpressed praise icons. No drawable
     * is set on the other sides.
     */
    private void setPraiseIcon(CommonRecyclerViewHolder holder, int viewId, boolean isZan) {
        TextView textView = (TextView) holder.getView(viewId);
        if (isZan) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interaction_base_common_praise_pressed, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interaction_base_common_praise_unpress, 0, 0, 0);
        }
    }

    /**
     * Shows the number when count is non-zero, so 15 gives "15". At zero, type 0 gives the praise
     * placeholder and any other type gives the comment placeholder.
     */
    private void setPraiseText(CommonRecyclerViewHolder holder, int viewId, int count, int type) {
        String text = "点赞";
        if (count == 0) {
            if (type == 0) {
                text = "点赞";
            } else {
                text = "评论";
            }
        } else {
            text = count + "";
        }
        holder.setText(viewId, text);
    }

    /**
     * Every bind, full or partial, goes through bindPayloads, which falls back to the base
     * adapter's full bind when there are no payloads.
     */
    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position, List<Object> payloads) {
        bindPayloads(holder, position, payloads);
    }

    /**
     * Looks only at the first payload. A String triggers a partial refresh of the adopt badge or
     * the praise and comment counts, and a ChangeAttention updates the follow button.
     */
    public void bindPayloads(CommonRecyclerViewHolder holder, int position, List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            if (payloads.get(0) instanceof String) {
                String payload = (String) payloads.get(0);
                if (ADOPT_ANSWER_SUCCESS.equals(payload)) {
                    // Rebinds only the adopt badge and the good-answer mark from the bean's
                    // current state, leaving the text, photos and user views untouched.
                    if (data.get(position) instanceof QuestionDetailAnswerListBean) {
                        TextView adoptTv = (TextView) holder.getView(R.id.interaction_qa_adopt_tv);
                        ImageView signGoodIv = (ImageView) holder.getView(R.id.interaction_qa_sign_good_iv);
                        bindAdoptState(position, (QuestionDetailAnswerListBean) data.get(position), adoptTv, signGoodIv);
                    }
                } else if (ZAN_OR_RELY_STATE.equals(payload)) {
                    if (data.get(position) instanceof QuestionDetailAnswerListBean) {
                        final QuestionDetailAnswerListBean answerBean = (QuestionDetailAnswerListBean) data.get(position);
                        setPraiseIcon(holder, R.id.interaction_qa_praise_tv, answerBean.answer.info.isZan);
                        setPraiseText(holder, R.id.interaction_qa_praise_tv, answerBean.answer.info.uzan, 0);
                        setPraiseText(holder, R.id.interaction_qa_comment_tv, answerBean.answer.info.ucomment, 1);
                    }
                }
            } else if (payloads.get(0) instanceof ChangeAttention) {
                BaseAttentionView attView = (BaseAttentionView) holder.getView(R.id.qa_attention_view);
                if (attView == null) return;
                ChangeAttention changeAttention = (ChangeAttention) payloads.get(0);
                // The data index comes from the payload rather than from the holder's position
                // argument.
                int postion = changeAttention.position;
                int userId = changeAttention.userId;
                int attentionState = changeAttention.attentionState;
                if (data.get(postion) instanceof QuestionDetailContentBean) {
                    QuestionDetailContentBean contentBean = (QuestionDetailContentBean) data.get(postion);
                    Question question = contentBean.question;
                    if (question != null) {
                        // Attention state 2 hides the follow view. Any other state shows it.
                        if (attentionState == 2) {
                            attView.setVisibility(View.GONE);
                        } else {
                            attView.setVisibility(View.VISIBLE);
                            User user = question.user;
                            // The bean and the view change only when the question author's uid
                            // matches the payload's userId. Storing followType on the user keeps
                            // the state correct when the row is fully rebound later.
                            if (user != null && user.uid == userId) {
                                user.followType = attentionState;
                                attView.setConcernState(attentionState);
                            }
                        }
                    }
                }
            }
        } else {
            // No payloads means a full bind, which reaches bindData through the base adapter.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Fills the avatar, role icon, car-owner label, technician tag, name and follow button for one
     * user. It sizes the name and car label with limitTextWidths so they share the row with the
     * badge of width width.
     */
    private void bindUser(CommonRecyclerViewHolder holder, final int headerId, final User user, final int roleIconViewId,
                          final int roleDepictId, final int headerNameId, final int attentionViewId, int width, final int roleType, final int position) {
        ImageView headerIconIv = (ImageView) holder.getView(roleIconViewId);
        BaseAttentionView attentionView = (BaseAttentionView) holder.getView(attentionViewId);
        // A null user gets an empty image load with circle crop and a hidden follow button. The
        // name, labels and click handlers are not set in that case.
        if (user == null) {
            ImageLoader.load("")
                    .setCircleCrop(true).into(headerIconIv);
            if (attentionView != null) {
                attentionView.setVisibility(View.GONE);
            }
            return;
        }
        final ImageView vImageView = (ImageView) holder.getView(headerId);
        final TextView identityTv = (TextView) holder.getView(roleDepictId);
        TextView nameTv = (TextView) holder.getView(headerNameId);
        final boolean isSelf = ModuleRouter.isCurrentUser(user.uid);
        // When the user is not the current viewer, 78dp is kept free on the right, matching the
        // space of the follow button that may be shown.
        int paddingRight = (isSelf ? 0 : DensityUtils2.dp2px(78.0F));
        // Answer authors (roleType 1) never get the follow button. For question authors it shows
        // unless the user is the viewer, and its tap reports the user and roleType.
        if (roleType == 1) {
            if (attentionView != null) {
                attentionView.setVisibility(View.GONE);
            }
        } else {
            if (attentionView != null) {
                if (isSelf) {
                    attentionView.setVisibility(View.GONE);
                } else {
                    attentionView.setVisibility(View.VISIBLE);
                    attentionView.setConcernState(user.followType);
                }
                attentionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAttentionClick(position, user, roleType);
                        }
                    }
                });

            }
        }
        int nameWidth = 0;
        // An empty or null showname measures as the empty string, so it reserves no width.
        if (TextUtils.isEmpty(user.showname)) {
            nameWidth = (int) nameTv.getPaint().measureText("");
        } else {
            nameWidth = (int) nameTv.getPaint().measureText(user.showname);
        }


        ImageLoader.load(UrlUtils.fixUrl(user.avatarpath))
                .setCircleCrop(true).into(headerIconIv);
        // Role data drives the icons and labels. Without it, the width limit counts only the name,
        // and the identity, V icon and technician views are hidden.
        if (user.roles != null) {
            vImageView.setVisibility(View.VISIBLE);
            if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null && user.roles.caridentification.state == 1) {
                identityTv.setVisibility(View.VISIBLE);
            } else {
                identityTv.setVisibility(View.GONE);
            }
            // Only one V icon shows, chosen in this order: yicheauthor, then organization, then
            // yicheaccount, each only when its state is 1.
            if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                vImageView.setVisibility(View.VISIBLE);
                vImageView.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
            } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                vImageView.setVisibility(View.VISIBLE);
                vImageView.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
            } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                vImageView.setVisibility(View.VISIBLE);
                vImageView.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
            } else {
                vImageView.setVisibility(View.GONE);
            }
            if (user.roles.technician != null && user.roles.technician.state == 1) {
                holder.getView(R.id.interaction_qa_technician_tv).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.interaction_qa_technician_tv).setVisibility(View.GONE);
            }
            // A technician tag reserves the x60 dimension of width, and only when its state is 1.
            int techWidth = (user.roles.technician != null && user.roles.technician.state == 1) ? DensityUtils2.getDimensionPixelSize(R.dimen.x60) : 0;

            int identityWidth = 0;
            if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null) {
                if (!TextUtils.isEmpty(user.roles.caridentification.defaultcar.serialname)) {
                    // The car label's width is its measured text plus the x16 dimension. It stays
                    // 0 when the serial name is empty.
                    identityWidth = (int) identityTv.getPaint().measureText(user.roles.caridentification.defaultcar.serialname + "车主") + DensityUtils2.getDimensionPixelSize(R.dimen.x16);
                }
            }
            // The widths are capped before the text is set, so long names are limited to the
            // computed maximum when they render.
            limitTextWidths(nameTv, identityTv, nameWidth, techWidth, identityWidth, paddingRight, width);
            nameTv.setText(TextUtils.isEmpty(user.showname) ? "" : user.showname);
            if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null && user.roles.caridentification.defaultcar.serialname != null) {
                identityTv.setText(user.roles.caridentification.defaultcar.serialname + "车主");
            } else {
                identityTv.setVisibility(View.GONE);
            }
        } else {
            limitTextWidths(nameTv, identityTv, nameWidth, 0, 0, paddingRight, width);
            nameTv.setText(TextUtils.isEmpty(user.showname) ? "" : user.showname);
            identityTv.setVisibility(View.GONE);
            vImageView.setVisibility(View.GONE);
            holder.getView(R.id.interaction_qa_technician_tv).setVisibility(View.GONE);
        }
        // The avatar opens the user's homepage, except that a question author's avatar finishes
        // the Activity when sourceType is 2. It does nothing if the context is not an Activity.
        headerIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context instanceof Activity) {
                    if (sourceType == 2 && roleType == 0){
                        ((Activity)context).finish();
                    } else {
                        ModuleRouter.openPersonalHomepage((Activity) context, 1, user.uid);
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Rows already bound read the field when tapped, so they use
     * the new one.
     */
    public void setListener(OnQuestionDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Splits the free width between name and car label. For example, a 1080 px screen with 80dp =
     * 240 px, a paddingRight of 234 px and no technician or badge leaves a max of 606. A name of
     * 300 and a label of 200 fit as they are. A name of 500 and a label of 200 keep the label and
     * cap the name at 406. A label of 500 with editTvWidth 160 gives the label 446 and the name
     * 160.
     */
    private void limitTextWidths(TextView nameTv, TextView identityTv, int nameMeasureWith, int technicianWith, int identityWidth, int paddingRight, int adoptWidth) {
        // The measured width of a fixed four-character text is the smallest width the name is
        // squeezed to when both texts cannot fit.
        int editTvWidth = (int) nameTv.getPaint().measureText("站点编辑");
        int maxWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(80.0F) - technicianWith - paddingRight - adoptWidth;
        int identityVisibleWidth = identityWidth;
        int nameVisibleWidth = nameMeasureWith;
        if (nameMeasureWith + identityWidth < maxWidth) {
            nameTv.setMaxWidth(nameVisibleWidth);
            identityTv.setMaxWidth(identityVisibleWidth);
        } else {
            if (maxWidth - identityWidth > editTvWidth) {
                identityTv.setMaxWidth(identityVisibleWidth);
                nameTv.setMaxWidth(maxWidth - identityVisibleWidth);
            } else {
                identityTv.setMaxWidth(maxWidth - editTvWidth);
                nameTv.setMaxWidth(editTvWidth);
            }
        }
    }

    /**
     * Returns the default logo path, with its marked segment replaced by the given color when the
     * color is non-empty.
     */
    private String getAvatarUrl(String color) {
        String path = "https://image.cdn.example/car/default/images/logo/masterbrand/png/100/m_9_100.png";
        if (!TextUtils.isEmpty(color)) return path.replace("_9_", "_" + color + "_");
        return path;
    }

    /**
     * Shows the answer text and, once it is laid out, cuts anything past six lines so the sixth
     * line ends with the colored "...详情" marker. The result is cached on the bean, so a rebind of
     * the same bean reuses it without measuring again.
     */
    private void setTextWithFold(final QuestionDetailAnswerListBean answerBean, final String content, final TextView textView, final int color) {
        if (textView == null) {
            return;
        }
        // A cached fold is reused whatever the current view width is. It is computed only on the
        // first bind that finds more than six lines.
        if (answerBean.spannableString != null) {
            textView.setText(answerBean.spannableString);
            return;
        }else {
            textView.setText(content);
        }
        // The check is deferred to the view's message queue so it runs after the text is laid out.
        // Before that, getLineCount and getLayout can still report 0 lines or null.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if(textView.getLineCount() <= 6) {
                    return;
                }
                Layout layout = textView.getLayout();
                if(layout == null) {
                    return;
                }
                // index is the end offset of the sixth line, and lastLineStart is the end of the
                // fifth, which is where the sixth line starts.
                int index = layout.getLineEnd(5);
                int lastLineStart = layout.getLineEnd(4);
                if(index < 1) {
                    return;
                }
                int width = 1;
                TextPaint paint = textView.getPaint();
                float buttonWidth = paint.measureText("..." + "详情");
                // Walks back from the end of the sixth line until the removed characters are wider
                // than the marker, staying past the line start. For example, with a 90 px marker
                // and 40 px characters, width goes 1 (40 px), 2 (80 px), 3 (120 px > 90) and
                // stops, so three characters are removed.
                while (index - width >= 0 && index <= content.length() && index - width > lastLineStart + 1
                        && paint.measureText(TextSanitizer.sanitize(content.substring(index - width, index))) <= buttonWidth) {
                    width ++;
                }
                // Gives up without folding when the cut point would fall before the first
                // character or past the end of the content.
                if(index - width < 1 || index - width > content.length()) {
                    return;
                }
                String s = content.substring(0, index - width);
                String text = s + "..." + "详情";
                SpannableString ss = new SpannableString(text);
                // Colors only the trailing marker, measured from the end so the span fits whatever
                // length was kept.
                ss.setSpan(new ForegroundColorSpan(color), ss.length() - ("..." + "详情").length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ss);
                answerBean.spannableString = ss;
            }
        });
    }

    /**
     * Creates the list on first use. It offsets the inserted position by the header count because
     * adapter positions include headers while the data indices do not.
     */
    public void addBean(IBaseQuestionDetailBean item) {
        if (null == this.data) this.data = new ArrayList<>();
        this.data.add(item);
        notifyItemInserted(data.size() - 1 + getHeaderCount());
    }

    /**
     * Reports only the question content row as not clickable to the base adapter. Every other type
     * returns true.
     */
    @Override
    protected boolean isClickableType(int viewType) {
        if (viewType == TYPE_CONTENT) return false;
        return true;
    }

    /**
     * Callbacks for row taps. Positions are the bind-time positions, and ids are passed through as
     * strings from the beans.
     */
    public interface OnQuestionDetailListener {
        void onAdoptClick(int position, String answerId);

        void onPraiseClick(int position, String answerId, String belongId);

        void onAttentionClick(int position, User user, int roleType);

        void onMoreClick(View view);

        void onCarClick(int postion, String serialId, String serialName);

        void onRewardClick(String rewardId, String from);

        void onCommentClick(int postion, String belongId, int count,Answer answer);
    }
}
