/*
 * Feeds a RecyclerView with a mixed list of question-and-answer summaries and empty-state
 * placeholders, choosing a row layout from each item's typeInQaItem value. Binding happens in two
 * steps: the holder's bind fills the row's views, and then bindClickListeners attaches the row
 * click and the answer-button click. The item list, the mode, the display type, the activity, the
 * source and the listener are adapter state shared by binding and by the click callbacks. A row
 * click sends a tracking event and then opens the question detail screen. When both a listener and
 * an activity are set, the detail screen is opened for a result that is reported back through the
 * listener.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity;
import com.ralvadex.libinteraction_qa.model.Answer;
import com.ralvadex.libinteraction_qa.model.AnswerInfo;
import com.ralvadex.libinteraction_qa.model.Car;
import com.ralvadex.libinteraction_qa.model.IQaSummaryItem;
import com.ralvadex.libinteraction_qa.model.QaEmptyItem;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionInfo;
import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.ralvadex.libinteraction_qa.utils.CenteredImageSpan;
import com.ralvadex.libinteraction_qa.widgets.QaItemImageView;
import com.ralvadex.libinteraction_qa.widgets.TagTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.viewmodel.user.model.Role;
import com.drarono.viewmodel.user.model.Roles;
import com.drarono.viewmodel.user.model.User;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QAListAdapter extends RecyclerView.Adapter{

    //是否隐藏底部车型标签
    public boolean hideCarName = false;
    /**
     * Holds both SummaryQA rows and QaEmptyItem placeholders. Several methods cast entries to
     * SummaryQA after checking the type, so only these two kinds are expected here.
     */
    public List<IQaSummaryItem> items;
    /**
     * Receives type 1 when the bottom button is clicked and type 0 when the detail screen returns
     * a result. When it is null, a row click opens the detail screen directly instead of for a
     * result.
     */
    private OnQaItemClickListener listener;
    /**
     * Set by two constructors or by setDisplayTypeWithActivity. If it is null, a row click
     * launches the detail screen from the row view's own context with no result callback.
     */
    private Activity activity;
    /**
     * Read by bindHolder and QAListVH.bind and passed to the detail screen. Mode 5 and mode 6
     * change how the empty row is bound, and modes 6, 0 and 1 show the reward tag on titles.
     */
    private int mode;
    //是否显示底部按钮(回答)
    private int displayType = 0;

    /**
     * Sent with every click tracking event and passed to the detail screen. It stays null unless a
     * constructor that takes a source is used.
     */
    private String source;

    /**
     * All four constructors start with an empty list and display type 0, so the answer button is
     * hidden until setDisplayType(1) is called. They differ only in whether the activity and the
     * source are set.
     */
    public QAListAdapter() {
        items = new ArrayList<>();
        setDisplayType(0);
    }

    public QAListAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        setDisplayType(0);
    }

    public QAListAdapter(String source) {
        items = new ArrayList<>();
        this.source = source;
        setDisplayType(0);
    }

    public QAListAdapter(String source, Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        this.source = source;
        setDisplayType(0);
    }

    /**
     * whether show bottom button which name is 回答
     *
     * @param displayType 0:hide , 1:show
     */
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * whether show bottom button which name is 回答
     *
     * @param displayType 0:hide , 1:show
     * @param activity    the activity for starting activity for result
     */
    public void setDisplayTypeWithActivity(int displayType, Activity activity) {
        this.displayType = displayType;
        this.activity = activity;
    }

    public void setHideCarName(boolean hideCarName) {
        this.hideCarName = hideCarName;
    }

    /**
     * Replaces the contents of the existing list in place, so the reference returned by getItems
     * stays valid. This method does not call notifyDataSetChanged, so the caller must refresh the
     * view; resetItems does the refresh itself.
     */
    public void setItems(List<SummaryQA> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    //列表模式，影响标题的tag展示，并传给详情页
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 重置数据
     */
    public void resetItems(List<SummaryQA> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Does nothing on an empty or null list. Unlike appendItems, it does not notify the adapter.
     */
    public void addItems(List<SummaryQA> items) {
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
    }

    /**
     * Filters the incoming list against the current items before adding them. The filtering
     * changes the caller's list in place.
     */
    public void addItemsWithoutDuplicates(List<SummaryQA> items) {
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(removeDuplicates(this.items, items));
        }
    }

    /**
     * 剔除重复项
     */
    public List<SummaryQA> removeDuplicates(List<IQaSummaryItem> originSource, List<SummaryQA> targetSource) {
        // Returns targetSource unchanged if either list is empty; otherwise removes in place and
        // returns the same list. Existing items that are not SummaryQA, such as the placeholder,
        // are skipped; for the rest question.info is read. Example: existing ids {a, b} and new ids {b, c} give {c}. Repeats
        // inside targetSource itself are kept.
        if (CollectionUtils.isEmpty(originSource)
                || CollectionUtils.isEmpty(targetSource)) {
            return targetSource;
        }
        for (IQaSummaryItem originItem : originSource) {
            if (!(originItem instanceof SummaryQA)) {
                continue;
            }
            SummaryQA origin = (SummaryQA) originItem;
            Iterator<SummaryQA> iter = targetSource.iterator();
            while (iter.hasNext()) {
                SummaryQA summaryQA = iter.next();
                if (StringUtils.isEquals(origin.question.info.questionId,
                        summaryQA.question.info.questionId)) {
                    iter.remove();
                }
            }
        }
        return targetSource;
    }

    /**
     * Returns the live backing list, so changes made through it bypass the adapter's notify calls.
     */
    public List<IQaSummaryItem> getItems() {
        return items;
    }

    public void appendItems(List<SummaryQA> items) {
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces every row with a single placeholder that carries the given text. The caller must
     * still notify the adapter.
     */
    public void showEmpty(String emptyContent) {
        items.clear();
        QaEmptyItem emptyItem = new QaEmptyItem();
        emptyItem.emptyContent = emptyContent;
        items.add(emptyItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    /**
     * View type 0 gets the empty-state layout and EmptyHolder. Any other value gets the Q&A row
     * layout and QAListVH, so the view type must agree with the type of item at that position.
     */
    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = DensityUtils2.inflate(parent.getContext(), R.layout.interaction_qa_empty_layout, parent, false);
            return new EmptyHolder(view);
        }
        view = DensityUtils2.inflate(parent.getContext(), R.layout.interaction_qa_commen_qa_item, parent, false);
        return new QAListVH(view);
    }

    /**
     * In modes 5 and 6, the empty row shows fixed text and gets no click listeners. In every other
     * mode, the empty row is bound from its item and gets click listeners too; its row click is
     * then ignored because its item type is 0.
     */
    public void bindHolder(final BaseHolder holder, final int position) {
        if (mode == 5 || mode == 6) {
            // The fixed text here replaces whatever text was passed to showEmpty.
            if (holder instanceof EmptyHolder) {
                ((EmptyHolder) holder).emptyText.setText("暂无数据");
            } else {
                holder.bind(items.get(position), position, mode, displayType, activity);
                bindClickListeners(holder, position);
            }

        } else {
            holder.bind(items.get(position), position, mode, displayType, activity);
            bindClickListeners(holder, position);
        }
    }

    /**
     * Runs after bind, so the hideCarName check here overrides the car label visibility that bind
     * just set. The listeners capture the position at bind time and look items up by that index
     * when clicked.
     */
    public void bindClickListeners(final BaseHolder holder, final int position) {

        if (hideCarName && holder instanceof QAListVH) {
            ((QAListVH) holder).carName.setVisibility(View.GONE);
        }

        if (holder instanceof QAListVH) {
            // The button listener is attached only when the button is shown. A click reports type
            // 1 with the item cast to SummaryQA.
            if (displayType == 1) {
                ((QAListVH) holder).bottomButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (null != listener) {
                            listener.onItemClick(position, (SummaryQA) items.get(position), 1);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }


        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicks on null items, on items of type 0, and on questions with no question or
                // no question info end here without tracking or navigation.
                IQaSummaryItem clickedItem = items.get(position);
                if (clickedItem == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (clickedItem.typeInQaItem() == 0) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                final SummaryQA summaryQA = (SummaryQA) clickedItem;
                Question question = summaryQA.question;
                Answer answer = summaryQA.answer;
                if (question == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                QuestionInfo questionInfo = question.info;
                if (question.info == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The question id is both the tracking request id and the key for the detail
                // screen. The reported position is 1-based, so row 0 is reported as "1".
                String questionId = question.info.questionId;
                //主动上报事件
                new EventTracker.EventBuilder()
                        .setRequestId(questionId)
                        .setPage("chexingwenda")
                        .setPosition((position + 1) + "")
                        .setAction("answer")
                        .setSource(source)
                        .setSection("car_model")
                        .build()
                        .send();
                // Without a listener or an activity, no result can be delivered, so the detail
                // screen is started directly from the row's context, which must be an Activity.
                if (null == listener || activity == null || !(activity instanceof Activity)) {
                    QuestionDetailActivity.launchWithSerialAndQuestion((Activity) holder.itemView.getContext(), questionId, mode, source, question, summaryQA.answer);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                //有回调时以 startActivityForResult 方式打开详情页，结果回调此处
                Intent intent = QuestionDetailActivity.createIntentWithSerial((Activity) holder.itemView.getContext(), questionId, mode, source, question, answer);
                // ActivityLauncher returns an Observable of the result Intent, or null, in which
                // case nothing is subscribed. Only onNext does any work; subscription, error and
                // completion are ignored.
                Observable<Intent> rx = ActivityLauncher.startActivityForResult(activity, intent);
                if (rx != null) {
                    rx.subscribe(new Observer<Intent>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Intent data) {
                            handleResult(data);
                        }

                        // The item's index is looked up again because the list may have changed
                        // while the detail screen was open. If the item is no longer present, or
                        // the result Intent is null, the listener is not called.
                        public void handleResult(Intent data) {
                            if (null != data) {
                                //详情页返回结果时执行回调
                                if (null != listener) {
                                    int current = items.indexOf(summaryQA);
                                    if (current >= 0) {
                                        listener.onItemClick(current, summaryQA, 0);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // The same value decides both the holder type in createHolder and whether a row click is
        // ignored.
        return items.get(position).typeInQaItem();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnQaItemClickListener(OnQaItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The generic type only documents which item each holder binds. bindHolder passes items
     * through a raw BaseHolder, so the view type mapping is what keeps item and holder matched.
     */
    abstract static class BaseHolder<T extends IQaSummaryItem> extends RecyclerView.ViewHolder {

        BaseHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(T item, int position, int mode, int displayType, Activity activity);
    }

    /**
     * Every branch of bind sets each view's visibility and text explicitly, because RecyclerView
     * reuses holders and any value left unset would show data from an earlier row.
     */
    public static class QAListVH extends BaseHolder<SummaryQA> {
        private TextView content, topName, userName, carName, askAmount;
        private TagTextView topTag;
        private ImageView addvIcon, recommendIcon;
        private LinearLayout answerLayout;
        private FrameLayout imageContainer;
        private TextView bottomButton;
        private TextView bestAnswerTag;

        public QAListVH(View itemView) {
            super(itemView);
            topName = (TextView) itemView.findViewById(R.id.tv_top_name);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            addvIcon = (ImageView) itemView.findViewById(R.id.iv_addv);
            carName = (TextView) itemView.findViewById(R.id.tv_car_name);
            askAmount = (TextView) itemView.findViewById(R.id.tv_ask_amount);
            recommendIcon = (ImageView) itemView.findViewById(R.id.iv_recoment);
            imageContainer = (FrameLayout) itemView.findViewById(R.id.fl_image);
            answerLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer);
            bestAnswerTag = (TextView) itemView.findViewById(R.id.interaction_qa_tv_resolve);
            bottomButton = (TextView) itemView.findViewById(R.id.interaction_qa_bottom_btn);
            topTag = (TagTextView) itemView.findViewById(R.id.tv_top_tag_name);
        }

        /** Shows an empty title with no reward tag, recommend icon or answer count. */
        private void clearQuestionInfo() {
            // Used both when the question has no info and when the question is null, so a recycled
            // row does not keep an old title, tag or count.
            topTag.setVisibility(View.GONE);
            topName.setVisibility(View.VISIBLE);
            topName.setText("");
            recommendIcon.setVisibility(View.GONE);
            askAmount.setVisibility(View.GONE);
        }

        @Override
        public void bind(SummaryQA item, int position, int mode, int displayType, Activity activity) {
            Question questionEntity = item.question;
            // A row with no question still gets its button visibility from the display type, and
            // then every other part of the row is hidden or blanked.
            if (questionEntity == null) {
                setActionButton(bottomButton, item, displayType);
                clearQuestionInfo();
                userName.setText("");
                addvIcon.setVisibility(View.GONE);
                carName.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                answerLayout.setVisibility(View.GONE);
                bestAnswerTag.setVisibility(View.GONE);
                return;
            }
            QuestionInfo qaBean = questionEntity.info;
            setActionButton(bottomButton, item, displayType);
            if (qaBean != null) {

                if (mode == 6 || mode == 0 || mode == 1) {
                    //这几种模式下悬赏的问题显示悬赏tag
                    if (qaBean.askReward) {
                        // For example, a coin value of 50 produces the single tag "悬赏50车币" next to
                        // the sanitized title. The plain title view is hidden while the tag view
                        // is shown.
                        String title = TextSanitizer.sanitize(qaBean.title);
                        topName.setVisibility(View.GONE);
                        topTag.setVisibility(View.VISIBLE);
                        List<String> tags = new ArrayList<>();
                        tags.add("悬赏" + qaBean.coin + "车币");
                        topTag.setContentAndTag(title, tags, false);
                    } else {
                        topTag.setVisibility(View.GONE);
                        topName.setVisibility(View.VISIBLE);
                        topName.setText(TextSanitizer.sanitize(qaBean.title));
                    }

                } else {
                    //其余模式均隐藏悬赏的tag
                    topTag.setVisibility(View.GONE);
                    topName.setVisibility(View.VISIBLE);
                    topName.setText(TextSanitizer.sanitize(qaBean.title));
                }

                if (qaBean.signGood) {
                    recommendIcon.setVisibility(View.VISIBLE);
                } else {
                    recommendIcon.setVisibility(View.GONE);
                }
                // A count of 3 is shown as "3回答". A count of 0 hides the label entirely rather
                // than showing "0回答".
                int answersCount = qaBean.answersCount;
                if (answersCount == 0) {
                    askAmount.setVisibility(View.GONE);
                } else {
                    askAmount.setVisibility(View.VISIBLE);
                    askAmount.setText(String.format("%d回答", answersCount));
                }
            } else {
                clearQuestionInfo();
            }

            User user = questionEntity.user;
            if (user != null) {
                String showName = user.showname;
                userName.setText(TextUtils.isEmpty(showName) ? "" : showName);
                bindVipIcon(user, addvIcon);
            } else {
                userName.setText("");
                addvIcon.setVisibility(View.GONE);
            }

            Car car = questionEntity.car;
            // The car label needs three things: a car object, question info, and the hasCar flag.
            // Missing question info hides the label even when a car is present.
            if (car != null && qaBean != null && qaBean.hasCar) {
                carName.setText(car.masterName);
                carName.setVisibility(View.VISIBLE);
            } else {
                carName.setVisibility(View.GONE);
            }

            //回答没有图片时展示问题的图片
            Answer answer = item.answer;
            // Photos come from the answer first and fall back to the question's photos. With no
            // answer at all, no photos are shown, even if the question has some.
            if (answer != null) {
                AnswerInfo aBean = answer.info;
                List<QaPhoto> photos = answer.photos;
                if (CollectionUtils.isEmpty(photos)) {
                    photos = questionEntity.photos;
                    if (CollectionUtils.isEmpty(photos)) {
                        imageContainer.setVisibility(View.GONE);
                    } else {
                        showPhotos(photos);
                    }
                } else {
                    showPhotos(photos);
                }
                if (aBean != null) {
                    String content = aBean.content;
                    if (!StringUtils.isEmpty(content)) {
                        answerLayout.setVisibility(View.VISIBLE);
                        // aBean.signGood decides whether the featured icon is placed before the
                        // answer text.
                        setContentWithTag(this.content, TextSanitizer.sanitize(content), aBean.signGood);
                    } else {
                        answerLayout.setVisibility(View.GONE);
                    }

                    if (aBean.isBestAnswer) {
                        bestAnswerTag.setVisibility(View.VISIBLE);
                    } else {
                        bestAnswerTag.setVisibility(View.GONE);
                    }

                } else {
                    answerLayout.setVisibility(View.GONE);
                    bestAnswerTag.setVisibility(View.GONE);
                }
            } else {
                answerLayout.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                bestAnswerTag.setVisibility(View.GONE);
            }
        }

        /**
         * First sets visibility from the display type: 1 shows the button and any other value
         * hides it. A question that is already answered then hides the button regardless. For an
         * unanswered question the visibility is kept, and only the text is chosen: an answerId of
         * "0", an empty answerId, or no answer info gives "期待您的精彩回答", while an answerId of "123"
         * gives "参与回答". A non-empty answerId is parsed as an int, so it must be numeric.
         */
        public void setActionButton(TextView button, SummaryQA summaryQA, int displayType) {
            if (displayType == 1) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
            Question question = summaryQA.question;
            if (question == null || question.info == null) {
                return;
            }
            if (question.info.isAnswered) {
                //已回答
                button.setVisibility(View.GONE);
            } else {
                //未有回答
                if (summaryQA.answer == null
                        || summaryQA.answer.info == null
                        || StringUtils.isEmpty(summaryQA.answer.info.answerId)
                        || Integer.parseInt(summaryQA.answer.info.answerId) == 0) {
                    //没有回答内容
                    button.setText("期待您的精彩回答");
                } else {
                    button.setText("参与回答");
                }
            }
        }

        /**
         * Clears the container first so that a recycled row does not stack old photo views. A new
         * QaItemImageView is built on every bind.
         */
        private void showPhotos(List<QaPhoto> photos) {
            imageContainer.setVisibility(View.VISIBLE);
            imageContainer.removeAllViews();
            QaItemImageView qaItemImageView = new QaItemImageView(imageContainer);
            qaItemImageView.setImageData(photos);
            imageContainer.addView(qaItemImageView.getView());
        }

        /**
         * With the tag, "abc" becomes "  abc". The image span covers only index 0, so the icon
         * takes the place of the first space and the second space separates it from the text. The
         * drawable is drawn 4 pixels shorter than its minimum height.
         */
        private void setContentWithTag(TextView textView, String content, boolean haveTag) {
            SpannableString spannableString;
            if (haveTag) {
                content = "  " + content;
                spannableString = new SpannableString(content);
                Drawable drawable = DensityUtils2.getDrawable(R.drawable.interaction_qa_tips_youzhi);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() - 4);
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString = new SpannableString(content);
            }
            textView.setText(spannableString);
        }

    }

    public static class EmptyHolder extends BaseHolder<QaEmptyItem> {
        private TextView emptyText;

        EmptyHolder(View itemView) {
            super(itemView);
            emptyText = (TextView) itemView.findViewById(R.id.tv_empty);
        }

        @Override
        void bind(QaEmptyItem item, int position, int mode, int displayType, Activity activity) {
            // A null item leaves the previous text in place.
            if (item != null) {
                emptyText.setText(item.emptyContent);
            }
        }
    }

    /**
     * Checks the three roles in a fixed order, and the first role whose state is 1 picks the icon.
     * When no role matches, or roles is null, the icon is hidden.
     */
    private static void bindVipIcon(User userEntity, ImageView addvIcon) {
        Roles roles = userEntity.roles;
        if (roles != null) {
            //logo
            Role yicheauthor;
            if ((yicheauthor = roles.yicheauthor) != null && yicheauthor.state == 1) {
                addvIcon.setVisibility(View.VISIBLE);
                addvIcon.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo_high);
                //blue
            } else if (roles.organization != null && roles.organization.state == 1) {
                addvIcon.setVisibility(View.VISIBLE);
                addvIcon.setImageResource(R.drawable.interaction_base_user_blue_vip_icon_high);
                //yellow
            } else if (roles.yicheaccount != null && roles.yicheaccount.state == 1) {
                addvIcon.setVisibility(View.VISIBLE);
                addvIcon.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon_high);
            } else {
                addvIcon.setVisibility(View.GONE);
            }
        } else {
            addvIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by screens that host the list. The callback's position is the index in the
     * adapter's item list.
     */
    public interface OnQaItemClickListener {
        /**
         * 问答卡片点击监听
         *
         * @param position 在列表中的位置
         * @param item     SummaryQA数据
         * @param type     type = 1  点击了底部按钮
         *                 type = 0  点击卡片后详情页返回了结果
         */
        void onItemClick(int position, SummaryQA item, int type);
    }

}
