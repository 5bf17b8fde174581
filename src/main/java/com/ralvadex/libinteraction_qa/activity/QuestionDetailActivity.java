/*
 * Runs the question detail screen: it reads a question id and an optional preloaded Question and
 * Answer from the launching Intent, builds a QuestionDetailPresenter, and asks it to load. The
 * presenter answers through the view callbacks declared here, which fill the author header, the
 * bottom action buttons and a QuestionDetailAdapter whose data list is the single source for every
 * position lookup in this class. The counters addedCount, addAnswerCount and questionEdited build
 * up while the page is open and are returned as the Activity result on back or close. A follow tap
 * updates the views first, then calls the presenter; the follow callbacks then write the final
 * state and may broadcast it, and incoming ImageSpec events update it from other pages. A scroll
 * listener toggles the sticky header and reports exposure and the browsed-list ratio as page
 * parameters.
 */
package com.ralvadex.libinteraction_qa.activity;

import presenter.ExtraBtnListener;
import presenter.ImageSpec;
import presenter.IndexCallback;
import presenter.IndexFilter;
import presenter.QuestionDetailContract;
import presenter.QuestionDetailPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.model.FocusUserInfo;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.CustomRecyclerView;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.task.UserExperienceTasks;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libgallery.activity.BpGalleryActivity;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.adapter.QuestionDetailAdapter;
import com.ralvadex.libinteraction_qa.event.QaEventReporter;
import com.ralvadex.libinteraction_qa.model.Answer;
import com.ralvadex.libinteraction_qa.model.ChangeAttention;
import com.ralvadex.libinteraction_qa.model.ForumBaseBean;
import com.ralvadex.libinteraction_qa.model.ForumBean;
import com.ralvadex.libinteraction_qa.model.ForumContentBean;
import com.ralvadex.libinteraction_qa.model.ForumContentItemBean;
import com.ralvadex.libinteraction_qa.model.ForumTitleBean;
import com.ralvadex.libinteraction_qa.model.IBaseQuestionDetailBean;
import com.ralvadex.libinteraction_qa.model.InteractionRepleyDetailBean;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionDetailAnswerListBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailAnswerNumBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailClueCardBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailContentBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailLikeBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailMoreBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailNoAnswerBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailPicBean;
import com.ralvadex.libinteraction_qa.model.QuestionRewardTopicBean;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.libinteraction_qa.utils.ShareHelper;
import com.ralvadex.libinteraction_qa.utils.UrlUtils;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the module router under a path. It acts as the presenter's view, the click
 * handler for its own buttons, the retry target of the Loading widget and the refresh-layout
 * listener. It is subscribed to the default EventBus from onCreate until onDestroy.
 */
@ActivityRouter(path = "interaction/questionDetail", desc = "问答问题详情", module = "draronoApp")
public class QuestionDetailActivity extends BaseInteractionActivity<QuestionDetailPresenter> implements QuestionDetailContract.QuestionDetailView, View.OnClickListener, Loading.LoadingListener, OnRefreshLoadmoreListener {

    /**
     * Taken from the "questionId" extra and sent with every presenter request. It is also parsed
     * as an int for the user-experience tasks, and a value that is not numeric makes those calls
     * throw and be skipped.
     */
    private String questionId;
    private BPRefreshLayout refreshLayout;
    private Loading loadingView;
    private ImageView headerIconView;
    /**
     * Answer count from showQuestion. A value of -1 leaves the previous count in place.
     * showAnswersPage only adjusts paging when this is above zero.
     */
    private int listCount;
    private CustomRecyclerView recyclerView;
    private QuestionDetailAdapter adapter;
    private User author;
    private ImageView headerImage;
    private TextView answerNameView;
    private TextView technicianView;
    private TextView carMessageView;
    /**
     * Passed to the adapter when it is built, so a later change has no effect until
     * showAnswersPage creates a new adapter.
     */
    private boolean isAnswered;
    private ImageView backButton;
    private RelativeLayout headerLayout;
    private BaseAttentionView attentionView;
    private int headerOffset;
    private String questionTitle;
    private int answerTotal;
    private LinearLayoutManager layoutManager;
    private LinearLayout bottomLayout;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Action of the right button: 0 opens the question editor, 1 opens the delete dialog, and -1
     * does nothing. updateBottomButtons sets it together with the button's text.
     */
    private int rightButtonState;
    /**
     * Action of the left button: 0 opens the question editor, 1 starts answering, and -1 does
     * nothing, which covers the grey already-answered button.
     */
    private int leftButtonState;
    private ImageView shareButton;
    /**
     * Whether the current user already answered. Set from showQuestion, set true after a refresh
     * that adds the user's answer, and cleared when the reply page reports the answer removed. It
     * decides the left button and blocks a second answer.
     */
    private boolean hasAnswered;
    /**
     * Set when the user taps answer and has to log in first. The next showAnswersPage then opens
     * the answer editor, or shows a toast if the reloaded question shows an answer already exists.
     */
    private boolean answerPosted;
    private String serialId;
    private Question question;
    /**
     * Percentage from 0 to 100. Once it reaches 100, reportCommentRatio stops recomputing it.
     */
    private int commentRatio; // 列表浏览比例
    /**
     * Any value above zero makes back, the back button and the car-click close return RESULT_OK
     * with questionId, the added-answer count and the edit flag.
     */
    protected transient int addedCount; // 已经插入的数量
    protected int addAnswerCount; // 已添加的回答数
    protected boolean questionEdited; // 标记是否编辑过
    /**
     * Next page to request. updateLoadMore increments it after every page, and each full refresh
     * or reload resets it to 1.
     */
    private int pageNum = 1;
    private Answer answer;
    /**
     * 问题来源
     */
    private int questionFrom;
    /**
     * A page with fewer items than this hides the adapter's load-more item. A full page shows it.
     */
    public static final int PAGE_SIZE = 15;
    /**
     * Question state from showQuestion. For the author, updateBottomButtons handles 0, -1 and 1
     * and leaves the buttons unchanged for any other value.
     */
    private int questionState; // 问题状态
    private boolean isClosed;
    private boolean askReward; // 该问题是否为有赏金问题
    /**
     * Adapter position of the answer last opened by an item click. The reply page's removal result
     * (status 2) deletes this position. The comment-button path does not set it.
     */
    private int answerPosition;
    /**
     * Written into every follow event this page broadcasts, and compared with the height of
     * incoming ImageSpec events so the page ignores events that carry its own marker.
     */
    public final int sourceLine = 2999;
    /**
     * Negative header-height offset. Once the first item's top has scrolled up to this many pixels
     * above the list top, the sticky header appears.
     */
    private int scrollThreshold = 0 - DensityUtils2.getDimensionPixelSize(R.dimen.y73);

    /**
     * Sends only the id, so questionFrom falls back to 1 and no preloaded question or answer is
     * available.
     */
    public static void launch(Activity context, String questionId) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }

    public static void launchWithFrom(Activity context, String questionId, int questionFrom) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("questionFrom", questionFrom);
        context.startActivity(intent);
    }

    /**
     * The question and answer objects are passed on to presenter.adoptAnswer during onCreate.
     */
    public static void launchWithQuestionAndAnswer(Activity context, String questionId, int questionFrom, Question question, Answer answer) {
        context.startActivity(createIntent(context, questionId, questionFrom, question, answer));
    }

    public static void launchWithSerialAndQuestion(Activity context, String questionId, int questionFrom, String serialId, Question question, Answer answer) {
        context.startActivity(createIntentWithSerial(context, questionId, questionFrom, serialId, question, answer));
    }

    /**
     * The extra keys must match readIntentExtras, which reads the two objects back with
     * getSerializableExtra and casts them.
     */
    @NonNull
    public static Intent createIntent(Activity context, String questionId, int questionFrom, Question question, Answer answer) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("questionFrom", questionFrom);
        intent.putExtra("keyPageFromQuestionDetailQuestion", question);
        intent.putExtra("keyPageFromQuestionDetailAnswer", answer);
        return intent;
    }

    /**
     * Same as createIntent plus "serialId", which readIntentExtras adds to the page parameters as
     * a car-model reference.
     */
    @NonNull
    public static Intent createIntentWithSerial(Activity context, String questionId, int questionFrom, String serialId, Question question, Answer answer) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("questionFrom", questionFrom);
        intent.putExtra("keyPageFromQuestionDetailQuestion", question);
        intent.putExtra("serialId", serialId);
        intent.putExtra("keyPageFromQuestionDetailAnswer", answer);
        return intent;
    }

    /**
     * The order matters here. Extras are read before the presenter is built because the presenter
     * takes questionId, and the presenter is built (clearSelection) before any presenter call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without it, onUserAttentionEvent never receives
        // ImageSpec events.
        EventBus.getDefault().register(this);
        readIntentExtras();

        recyclerView = findViewById(R.id.interaction_qa_question_rv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        answerNameView = findViewById(R.id.interaction_qa_answer_name_tv);
        headerImage = findViewById(R.id.interaction_qa_header_iv);
        headerIconView = findViewById(R.id.interaction_qa_header_icon_iv);

        technicianView = findViewById(R.id.interaction_qa_technician_tv);
        headerLayout = findViewById(R.id.interaction_qa_header_rl);

        carMessageView = findViewById(R.id.tv_car_message);
        backButton = findViewById(R.id.interaction_qa_back_iv);

        // Loading view inside the container. Its retry calls reload on this Activity.
        loadingView = Loading.create(this, (ViewGroup) findViewById(R.id.interaction_qa_loading_cl));
        loadingView.setLoadingListener(this);

        refreshLayout = findViewById(R.id.interaction_qa_bp_refresh);
        // Must run after refreshLayout is looked up, because setupRefresh dereferences it.
        setupRefresh();

        bottomLayout = findViewById(R.id.interaction_qa_bottom_ll);
        leftButton = findViewById(R.id.interaction_qa_left_tv);
        rightButton = findViewById(R.id.interaction_qa_right_tv);
        shareButton = findViewById(R.id.interaction_qa_share_iv);
        attentionView = findViewById(R.id.qa_attention_view);

        // All seven views share onClick, which tells them apart by view id.
        shareButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        headerImage.setOnClickListener(this);
        answerNameView.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        setupScrollListener();

        // 73 dp converted to pixels for the current screen density.
        headerOffset = DensityUtils2.dp2px(73);

        // Creates the presenter that the next three calls use. Moving these calls above it would
        // hit a null or stale presenter.
        clearSelection();
        presenter.refreshQuestion();
        presenter.adoptAnswer(question, answer);
        presenter.toggle();
        // 浏览上报
        reportViewEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Runs experience task 29 with the numeric question id. A missing or non-numeric id throws
     * inside the try, the trace is printed and the task is skipped.
     */
    private void reportViewEvent() {
        try {
            UserExperienceTasks.run(this, 29, Integer.parseInt(questionId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_question_detail_activity;
    }

    /**
     * Keeps the sticky author header in step with the list position and sends the idle-time
     * reports.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports are sent only when scrolling stops, not on every frame. The follow
                // event's module depends on whether the sticky header is showing at that moment.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    reportCommentRatio(lastVisibleItemPosition);
                    trackVisibleCards();
                    if (headerLayout != null) {
                        trackFollowEvent(headerLayout.isShown() ? "xidingzhuangtai" : "putongzhuangtai");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalDy += dy;

                int firstPosition = layoutManager.findFirstVisibleItemPosition();

                // Any first visible position past 0 means the question content has scrolled away,
                // so the header is always shown then.
                if (firstPosition > 0) {
                    setHeaderVisible(true);
                } else {
                    // For item 0 the choice depends on its top edge. If the y73 dimension were 150
                    // px, the threshold is -150: a top of -160 shows the header and a top of -100
                    // hides it. A null view leaves visibility as it was.
                    View view = layoutManager.findViewByPosition(firstPosition);

                    if (view != null) {
                        int scrollY = view.getTop();

                        if (scrollY <= scrollThreshold) {
                            setHeaderVisible(true);
                        } else {
                            setHeaderVisible(false);
                        }
                    }
                }

            }
        });
    }

    /**
     * headerLayout is checked for null so the listener can run before or after the views are
     * bound.
     */
    private void setHeaderVisible(boolean visible) {
        if (headerLayout != null) {
            headerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends only while the header author is still not followed (followType 0). sourcePage is used
     * as the event's module.
     */
    private void trackFollowEvent(String sourcePage) {
        if (author != null && author.followType == 0) {
            new EventTracker.EventBuilder()
                    .action("guanzhu")
                    .module(sourcePage)
                    .itemId(questionId)
                    .itemType("answer")
                    .type(Eventor.Type.CONTENT)
                    .build()
                    .track();
        }
    }

    /**
     * Walks every visible adapter position and sends exposure events for the three card types that
     * track views. It is called both on scroll idle and after a new adapter is set.
     */
    private void trackVisibleCards() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Both finders return -1 when nothing is laid out, so this skips empty or not-yet-laid-out
        // lists.
        if (lastVisibleItem - firstVisibleItem < 0 || firstVisibleItem < 0) {
            return;
        }
        for (; firstVisibleItem <= lastVisibleItem; firstVisibleItem++) {
            // Layout positions can run past the data list while the list is changing, so those
            // positions are skipped instead of indexed.
            if (firstVisibleItem < 0 || firstVisibleItem >= adapter.getData().size()) {
                continue;
            }
            IBaseQuestionDetailBean data = adapter.getData().get(firstVisibleItem);
            if (data instanceof QuestionDetailClueCardBean) {
                QuestionDetailClueCardBean clueCardBean = (QuestionDetailClueCardBean) data;
                Rect rect = new Rect();
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(firstVisibleItem);
                if (viewHolder instanceof CommonRecyclerViewHolder) {
                    View v = ((CommonRecyclerViewHolder) viewHolder).getView(R.id.tv_enquiry);
                    if (v != null) {
                        // The rect is in the enquiry view's own coordinates. The card counts as
                        // seen when its top is within 38 dp and some of it is on screen (bottom
                        // above 0).
                        v.getLocalVisibleRect(rect);
                        if (rect.top < DensityUtils2.dp2px(38) && rect.bottom > DensityUtils2.dp2px(0) && clueCardBean.car != null) {
                            // 曝光上报：询底价、落车价
                            new EventTracker.EventBuilder()
                                    .action("xundijia")
                                    .module("wenda")
                                    .itemId(clueCardBean.car.serialId)
                                    .itemType("car_model")
                                    .type(Eventor.Type.CONTENT)
                                    .build()
                                    .track();
                            // The second event is sent only when the card has a car-owner price.
                            // The third always refers to the page's serialId, not the card's car.
                            if (!StringUtils.isEmpty(clueCardBean.carOwnerPrice)) {
                                new EventTracker.EventBuilder()
                                        .refId(clueCardBean.car.serialId)
                                        .module("luochejia")
                                        .itemId(clueCardBean.questionId)
                                        .itemType("answer")
                                        .type(Eventor.Type.CONTENT)
                                        .build()
                                        .track();
                            }
                            new EventTracker.EventBuilder()
                                    .refId(serialId)
                                    .refType("car_model")
                                    .module("wenda")
                                    .type(Eventor.Type.CONTENT)
                                    .build()
                                    .track();
                        }
                    }
                }
            } else if (data instanceof ForumContentBean) {
                ForumContentBean forumContentBean = (ForumContentBean) data;
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(firstVisibleItem);
                if (viewHolder instanceof CommonRecyclerViewHolder) {
                    RecyclerView rvForumContent = (RecyclerView) ((CommonRecyclerViewHolder) viewHolder).getView(R.id.rl_forum_content);
                    // These early returns leave the whole method, so visible items after this
                    // forum card are not checked on this pass.
                    if (rvForumContent == null) {
                        return;
                    }
                    LinearLayoutManager forumManger = (LinearLayoutManager) rvForumContent.getLayoutManager();
                    if (forumManger == null) {
                        return;
                    }
                    // The inner forum list's own first and last visible positions are used as the
                    // range of posts reported as exposed.
                    int[] visibleRange = getVisibleRange(forumManger);
                    if (visibleRange == null) {
                        return;
                    }
                    if (!CollectionUtils.isEmpty(forumContentBean.list)) {
                        QaEventReporter.reportForumPostExposure(forumContentBean.list, visibleRange[0], visibleRange[1], forumContentBean.id); // 论坛曝光事件上报
                    }
                }
            } else if (data instanceof QuestionRewardTopicBean) {
                new EventTracker.EventBuilder()
                        .action("xuanshanghuatiyunyingwei")
                        .itemId(questionId)
                        .itemType("answer")
                        .type(Eventor.Type.CONTENT)
                        .build()
                        .track();
            }

        }
    }

    /**
     * Returns {first, last} from the inner manager. Both values are -1 when that list has nothing
     * laid out, and null only for a null manager.
     */
    private int[] getVisibleRange(LinearLayoutManager lManager) {
        if (lManager == null) {
            return null;
        }
        int[] range = new int[2];
        int firstPosition = lManager.findFirstVisibleItemPosition();
        int lastPosition = lManager.findLastVisibleItemPosition();
        range[0] = firstPosition;
        range[1] = lastPosition;
        return range;
    }

    /**
     * Pull refresh and load-more are both turned off, so paging goes through the adapter's
     * load-more item (onMoreClick) rather than the refresh layout.
     */
    private void setupRefresh() {
        refreshLayout.init();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    /**
     * questionFrom defaults to 1. The preloaded Question and Answer may be null, and several
     * methods change their loading behaviour on that null.
     */
    private void readIntentExtras() {
        questionId = getIntent().getStringExtra("questionId");
        questionFrom = getIntent().getIntExtra("questionFrom", 1);
        question = (Question) getIntent().getSerializableExtra("keyPageFromQuestionDetailQuestion");
        answer = (Answer) getIntent().getSerializableExtra("keyPageFromQuestionDetailAnswer");
        serialId = getIntent().getStringExtra("serialId");
        // 报events
        HashMap<String, Object> genericInfo = new HashMap<>();
        genericInfo.put("pid", questionId);
        genericInfo.put("dtype", "answer");
        if (!StringUtils.isEmpty(serialId)) {
            genericInfo.put("refid", serialId);
            genericInfo.put("reftype", "car_model");
        }
        Eventor.setPageParams(genericInfo);
    }

    /**
     * Sets the START status only when no question was preloaded, so a page opened with a question
     * object does not show the loading state.
     */
    @Override
    public void hideLoading() {
        if (loadingView != null) {
            if (question == null) {
                loadingView.setStatus(Loading.Status.START);
            }
        }
    }

    /**
     * 0 sets SUCCESS. -1 sets ERROR, but only without a preloaded question because one is already
     * on screen. Any other count leaves the status unchanged.
     */
    @Override
    public void showAnswerCount(int counts) {
        if (loadingView != null) {
            if (counts == 0) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            } else if (counts == -1) {
                if (question == null) {
                    loadingView.setStatus(Loading.Status.ERROR);
                }
            }
        }
    }

    /**
     * Builds a brand-new adapter from the full item list each time, which discards the previous
     * adapter's list and any items inserted into it.
     */
    @Override
    public void showAnswersPage(String fromTag, List<IBaseQuestionDetailBean> data, String forumString, boolean mIsShowForum) {
        if (refreshLayout == null) {
            return;
        }

        // The forum request is sent here. Its result is appended later by showForumInfo through
        // adapter.addBean.
        if (mIsShowForum) {
            presenter.loadForumInfo(forumString);
        }

        // This runs before the new adapter is created below. It increments pageNum and, if an
        // earlier adapter exists, sets that adapter's load-more item.
        if (listCount > 0 && "fromNetTag".equals(fromTag)) {
            updateLoadMore(listCount);
        }

        bottomLayout.setVisibility(View.VISIBLE);
        // The adapter is told whether the viewer is the question's author, using
        // ModuleRouter.isCurrentUser on the author's uid.
        adapter = new QuestionDetailAdapter(this, data, author != null && ModuleRouter.isCurrentUser(author.uid), isAnswered, questionFrom);
        // Finishes an answer tap that first needed a login. The editor opens only if the freshly
        // loaded question shows no answer yet.
        if (answerPosted) {
            if (hasAnswered) {
                ToastUtils.show("此问题您已经发表过回答");
            } else {
                openSaveAnswer();
            }
        }
        // Posted so the first exposure and ratio reports run after the new adapter has been laid
        // out.
        postScrollCheck();
        trackFollowEvent("putongzhuangtai");
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Answer rows open the reply detail with flag 0 and the answer's id. The answer id
                // comes from answer.info, so an answer bean without info would fail here.
                if (adapter.getData().get(position) instanceof QuestionDetailAnswerListBean) {
                    QuestionDetailAnswerListBean answerListBean = (QuestionDetailAnswerListBean) adapter.getData().get(position);
                    Intent intent = new Intent(QuestionDetailActivity.this, RepleyQaDetailActivity.class);
                    final InteractionRepleyDetailBean bean = new InteractionRepleyDetailBean();

                    // 设置问题、回答
                    bean.question = question;
                    bean.answer = answerListBean.answer;

                    intent.putExtra(RepleyQaDetailActivity.ANSWER_ID_KEY, answerListBean.answer.info.answerId);
                    intent.putExtra("keyrepleyflag", 0);
                    intent.putExtra("keyformpagerepleactivity", 1);
                    intent.putExtra("keyrepleydetailbean", bean);
                    intent.putExtra("serialId", serialId);

                    // Remembered so a removal result from the reply page can delete this row.
                    answerPosition = position;
                    startReplyForResult(intent, position);

                } else if (adapter.getData().get(position) instanceof QuestionDetailPicBean) {
                    QuestionDetailPicBean picBean = (QuestionDetailPicBean) adapter.getData().get(position);
                    ArrayList<String> photos = new ArrayList<>();
                    for (QaPhoto item : picBean.photos) {
                        photos.add(item.bigPath);
                    }
                    BpGalleryActivity.startWithUrls(QuestionDetailActivity.this, photos, picBean.index, true);
                } else if (adapter.getData().get(position) instanceof QuestionDetailLikeBean) {
                    QuestionDetailLikeBean picBean = (QuestionDetailLikeBean) adapter.getData().get(position);
                    Question qustion = picBean.mQustion;
                    if (qustion != null && qustion.info != null && !StringUtils.isEmpty(qustion.info.questionId)) {
                        Intent mIntent = new Intent(QuestionDetailActivity.this, QuestionDetailActivity.class);
                        mIntent.putExtra("keyPageFromQuestionDetailQuestion", qustion);
                        mIntent.putExtra("questionId", qustion.info.questionId);
                        mIntent.putExtra("questionFrom", 1);
                        QuestionDetailActivity.this.startActivity(mIntent);
                        if (qustion.car != null) {
                            new EventTracker.EventBuilder()
                                    .targetId(qustion.info.questionId)
                                    .sourcePage("xiangsiwentituijian")
                                    .index(picBean.pos + "")
                                    .itemId(qustion.car.carId)
                                    .itemType("car_model")
                                    .refType("answer")
                                    .build()
                                    .track();
                        }
                    }
                } else if (adapter.getData().get(position) instanceof QuestionDetailClueCardBean) {
                    QuestionDetailClueCardBean bean = (QuestionDetailClueCardBean) adapter.getData().get(position);
                    if (bean.car != null) {
                        ModuleRouter.openIntroduceActivity(QuestionDetailActivity.this, bean.car.serialId, bean.car.serialName, "", "CarModel_Summarize");
                        new EventTracker.EventBuilder()
                                .sourcePage("xiangguanchexi")
                                .refType("car_model")
                                .targetId(bean.car.serialId)
                                .build()
                                .track();
                    }
                } else if (adapter.getData().get(position) instanceof QuestionRewardTopicBean) {
                    Router2.build(((QuestionRewardTopicBean) adapter.getData().get(position)).urlschema).go(AppGlobals.getAppContext());
                    new EventTracker.EventBuilder()
                            .itemId(questionId)
                            .eventType("xuanshanghuatiyunyingwei")
                            .itemType("answer")
                            .build()
                            .track();
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        adapter.setListener(new QuestionDetailAdapter.OnQuestionDetailListener() {
            @Override
            public void onPraiseClick(int position, String viewId, String reason) {
                if (presenter != null) {
                    presenter.reportAnswer(viewId, position, reason);
                }
            }

            @Override
            public void onAdoptClick(int type, String id) {
                if (presenter != null) {
                    presenter.followQuestion(questionId, id, 1, type);
                }
            }

            @Override
            public void onCommentClick(int position, String answerId, int commentCount, Answer answer) {
                final InteractionRepleyDetailBean bean = new InteractionRepleyDetailBean();
                // 设置问题、回答
                bean.question = question;
                bean.answer = answer;
                Intent intent = new Intent(QuestionDetailActivity.this, RepleyQaDetailActivity.class);
                intent.putExtra(RepleyQaDetailActivity.ANSWER_ID_KEY, answerId);
                intent.putExtra("keyrepleyflag", commentCount > 0 ? 1 : 2);
                intent.putExtra("keyformpagerepleactivity", 1);
                intent.putExtra("keyrepleydetailbean", bean);
                intent.putExtra("serialId", serialId);
                startReplyForResult(intent, position);
            }

            @Override
            public void onCarClick(int position, String serialId, String brandId) {
                if (questionFrom == 0) {
                    if (addedCount > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("questionId", questionId);
                        intent.putExtra("questionAddAnswer", addAnswerCount); // 添加的回答数
                        intent.putExtra("questionEdit", questionEdited); // 问题信息更新
                        QuestionDetailActivity.this.setResult(RESULT_OK, intent);
                    }
                    QuestionDetailActivity.this.finish();
                } else {
                    ModuleRouter.openIntroduceActivity(QuestionDetailActivity.this, serialId, brandId, "", "CarModel_Question");
                }
            }

            @Override
            public void onMoreClick(View view) {
                view.setEnabled(false);
                requestLoadMore(view);
            }

            @Override
            public void onRewardClick(String topicId, String topicType) {
                if (questionFrom == 6) {
                    finish();
                } else {
                    TopicDetailActivity.startRewardTopic(QuestionDetailActivity.this, topicId, topicType);
                }
            }

            @Override
            public void onAttentionClick(int position, User user, int parentPosition) {
                trackAttentionEvent("putongzhuangtai");
                followUserWithLogin(position, user, parentPosition);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * When logged in the change is applied at once. Otherwise it is applied only after the login
     * dialog's observable emits, and nothing happens if no observable is returned.
     */
    private void followUserWithLogin(int position, User user, int parentPosition) {
        if (ModuleRouter.isLoggedIn()) {
            applyFollowChange(position, user, parentPosition);
        } else {
            Observable<Intent> g = ModuleRouter.showGoLoginDialogResult(QuestionDetailActivity.this);
            if (g != null) {
                g.subscribe(new Observer<Intent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Intent intent) {
                        applyFollowChange(position, user, parentPosition);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * Updates the views first, then asks the presenter. Only NOT_FOLLOW and EACH_OTHER produce a
     * change, and both move to FOLLOWED. Any other follow type leaves everything as it is.
     */
    private void applyFollowChange(int position, User user, int parentPosition) {
        if (user == null) {
            return;
        }
        int followType = user.followType;
        // The viewer's own account cannot be followed, so the header button is hidden and the row
        // gets a ChangeAttention payload with state 2.
        if (ModuleRouter.isCurrentUser(user.uid)) {
            // 自己：隐藏关注按钮
            if (attentionView != null) {
                attentionView.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.notifyItemChanged(position, new ChangeAttention(position, parentPosition, 2, user.uid));
            }
        } else {
            if (followType == BaseAttentionView.NOT_FOLLOW) {
                followType = BaseAttentionView.FOLLOWED;
                user.followType = followType;
                // 处理父View关注按钮
                if (parentPosition == 0) {
                    if (attentionView != null) {
                        attentionView.setConcernState(followType);
                    }
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(position, new ChangeAttention(position, parentPosition, BaseAttentionView.FOLLOWED, user.uid));
                }
                if (presenter != null) {
                    // NOT_FOLLOW goes to presenter.voteAnswer, while EACH_OTHER below goes to
                    // presenter.loadAnswersPage. Both use the "tag" marker, the uid and the two
                    // positions.
                    presenter.voteAnswer("tag", user.uid, position, parentPosition);
                }
            } else if (followType == BaseAttentionView.EACH_OTHER) {
                followType = BaseAttentionView.FOLLOWED;
                user.followType = followType;
                if (parentPosition == 0) {
                    if (attentionView != null) {
                        attentionView.setConcernState(followType);
                    }
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(position, new ChangeAttention(position, parentPosition, BaseAttentionView.FOLLOWED, user.uid));
                }
                if (presenter != null) {
                    presenter.loadAnswersPage("tag", user.uid, position, parentPosition);
                }
            }
        }
    }


    /**
     * Requests the next page with the current pageNum. The view, when given, comes back as
     * headerView so the load-more item can be re-enabled.
     */
    private void requestLoadMore(View loadMoreView) {
        if (presenter != null) {
            presenter.shareQuestion("loadMoreListTag", questionId, pageNum, loadMoreView);
        }
    }

    /**
     * Starts the reply page and acts on its "keyfinishrepleyactivity" result: 1 reloads the
     * answers, 2 removes the opened answer, 3 updates like and comment counts at the given
     * position. Any other value is ignored.
     */
    private void startReplyForResult(Intent intent, int position) {
        Observable<Intent> intentObservable = ActivityLauncher.startForResult(QuestionDetailActivity.this, intent);
        if (intentObservable != null) {
            intentObservable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Intent intent) {
                    if (intent != null) {
                        int status = intent.getIntExtra("keyfinishrepleyactivity", 0);
                        if (status == 1) {
                            if (presenter != null) {
                                // A full reload starts from page 1. showAnswersWithHeader then
                                // advances pageNum to 2 through updateLoadMore.
                                pageNum = 1;
                                presenter.shareQuestion("refreshListTag", questionId, 1, null);
                            }
                        } else if (status == 2) {
                            // 移除当前回答
                            if (adapter != null && adapter.getData() != null && answerPosition >= 0 && answerPosition < adapter.getData().size()) {
                                adapter.getData().remove(answerPosition);
                                adapter.notifyItemRemoved(answerPosition);
                                // Rows after the removed one are re-bound so their stored
                                // positions match the shortened list.
                                adapter.notifyItemRangeChanged(answerPosition, adapter.getData().size() - answerPosition);
                                hasAnswered = false;

                                // The user's answer is gone, so the buttons are redrawn with
                                // answering allowed again.
                                updateBottomButtons(questionState, isClosed, askReward);

                                // When no answer rows are left, the answer-count header is reset
                                // to 0 and a no-answer placeholder is added at the end of the
                                // list.
                                if (adapter.getAnswerStartPosition() == -1) {
                                    int answerNumPosition = adapter.getAnswerNumPosition();
                                    if (answerNumPosition != -1 && adapter.getData().get(answerNumPosition) instanceof QuestionDetailAnswerNumBean) {
                                        QuestionDetailAnswerNumBean answerNumBean = (QuestionDetailAnswerNumBean) adapter.getData().get(answerNumPosition);
                                        answerNumBean.size = 0;
                                        adapter.notifyItemChanged(answerNumPosition);
                                    }
                                    QuestionDetailNoAnswerBean noAnswerBean = new QuestionDetailNoAnswerBean();
                                    adapter.getData().add(noAnswerBean);
                                    adapter.notifyItemInserted(adapter.getData().size() - 1);

                                }
                            }
                        } else if (status == 3) {
                            // 回复评论等回答点赞
                            int replyAnswerNum = intent.getIntExtra("replyAnswerNum", 0);
                            boolean answerZan = intent.getBooleanExtra("answerZan", false);
                            if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
                                IBaseQuestionDetailBean baseBean = adapter.getData().get(position);
                                if (baseBean instanceof QuestionDetailAnswerListBean) {
                                    QuestionDetailAnswerListBean contentBean = (QuestionDetailAnswerListBean) baseBean;
                                    if (contentBean.answer != null && contentBean.answer.info != null) {
                                        if (answerZan) {
                                            contentBean.answer.info.isZan = answerZan;
                                            // The like count goes up by one only when the reply
                                            // page reports a like. The comment count is replaced
                                            // by the reported number either way.
                                            contentBean.answer.info.uzan += 1;
                                        }
                                        contentBean.answer.info.ucomment = replyAnswerNum;
                                        adapter.notifyItemChanged(position, "zanOrRelyState");
                                    }
                                }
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
    }

    /**
     * Handles a page of answer rows for either tag. Nothing happens until showAnswersPage has
     * created an adapter.
     */
    @Override
    public void showAnswersWithHeader(String fromTag, List<IBaseQuestionDetailBean> data, View headerView) {
        if (refreshLayout == null || adapter == null) {
            return;
        }
        // updateLoadMore runs for both tags, so a refresh also advances pageNum and decides
        // whether the load-more item is shown.
        updateLoadMore(data == null ? 0 : data.size());
        if (data != null && adapter != null) {
            if ("loadMoreListTag".equals(fromTag)) {
                // New rows go just before the load-more item. A missing item (-1) puts them at the
                // top instead.
                int loadMorePosition = adapter.getLoadMorePosition();
                if (loadMorePosition < 0) {
                    loadMorePosition = 0;
                }
                // 添加数据到加载更多之前
                adapter.getData().addAll(loadMorePosition, data);
                adapter.notifyItemRangeInserted(loadMorePosition, data.size());
                if (headerView != null) {
                    headerView.setEnabled(true);
                }
            } else if ("refreshListTag".equals(fromTag)) {
                hasAnswered = true;
                updateBottomButtons(questionState, isClosed, askReward);
                int answerStartPosition = adapter.getAnswerStartPosition();
                int answerCount = adapter.getAnswerCount();
                // 添加第一条回答
                if (answerStartPosition == -1) {
                    // 没有回答，替换
                    int noAnswerPosition = adapter.getNoAnswerPosition();
                    // The no-answer placeholder is swapped for the new rows, and the count header
                    // just above it, if present, is set to 1.
                    if (noAnswerPosition != -1) {
                        adapter.getData().remove(noAnswerPosition);
                        adapter.notifyItemRemoved(noAnswerPosition);
                        if (noAnswerPosition - 1 >= 0 && adapter.getData().get(noAnswerPosition - 1) instanceof QuestionDetailAnswerNumBean) {
                            QuestionDetailAnswerNumBean answerNumBean = (QuestionDetailAnswerNumBean) adapter.getData().get(noAnswerPosition - 1);
                            answerNumBean.size = 1;
                            adapter.notifyItemChanged(noAnswerPosition - 1);
                        }
                        adapter.getData().addAll(noAnswerPosition, data);

                        adapter.notifyItemInserted(noAnswerPosition);
                        recyclerView.smoothScrollToPosition(noAnswerPosition);
                    }

                } else {
                    // 清除已有回答
                    Iterator<IBaseQuestionDetailBean> it = adapter.getData().iterator();
                    while (it.hasNext()) {
                        IBaseQuestionDetailBean questionDetailBean = it.next();
                        int stateType = questionDetailBean.getStateType();
                        if (stateType == 4) {
                            it.remove();
                        }
                    }
                    adapter.notifyItemRangeRemoved(answerStartPosition, answerCount);
                    adapter.getData().addAll(answerStartPosition, data);
                    adapter.notifyItemInserted(answerStartPosition);
                    recyclerView.smoothScrollToPosition(answerStartPosition);
                }
                // Counted for the result returned on close: each refresh here adds one to both
                // counters.
                addedCount++;
                addAnswerCount++; // 总回答数
            }
        }
    }

    /**
     * pageNum goes up on every call. The load-more item is shown only for a full page: 15 items
     * shows it and 7 hides it. The item is re-bound even when it is not a QuestionDetailMoreBean.
     */
    private void updateLoadMore(int counts) {
        pageNum++;
        if (counts < PAGE_SIZE) {
            if (adapter != null) {
                int position = adapter.getLoadMorePosition();
                if (position != -1) {
                    IBaseQuestionDetailBean detailMoreBean = adapter.getData().get(position);
                    if (detailMoreBean instanceof QuestionDetailMoreBean) {
                        ((QuestionDetailMoreBean) detailMoreBean).isShow = false;
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        } else {
            if (adapter != null) {
                int position = adapter.getLoadMorePosition();
                if (position != -1) {
                    IBaseQuestionDetailBean detailMoreBean = adapter.getData().get(position);
                    if (detailMoreBean instanceof QuestionDetailMoreBean) {
                        ((QuestionDetailMoreBean) detailMoreBean).isShow = true;
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Only re-enables the view that was disabled for the pending request. The type is not used.
     */
    @Override
    public void showShareView(String type, View headerView) {
        if (headerView != null) {
            headerView.setEnabled(true);
        }
    }

    /**
     * Stores the loaded question and author for later clicks, shares and follows, then redraws the
     * bottom bar and the header from them.
     */
    @Override
    public void showQuestion(Question question, User author, int counts, boolean isAnswered, int questionState, boolean isClosed, boolean hasAnswered, String questionTitle) {
        this.questionTitle = questionTitle;
        this.question = question;
        this.author = author;
        // -1 means no count, so the earlier value is kept.
        if (counts != -1) {
            this.listCount = counts;
        }
        this.isAnswered = isAnswered;
        this.hasAnswered = hasAnswered;

        // askReward keeps its previous value when the question or its info is missing.
        if (question != null && question.info != null) {
            this.askReward = question.info.askReward;
        }

        this.questionState = questionState;
        this.isClosed = isClosed;
        updateBottomButtons(questionState, isClosed, askReward);

        bindHeader(headerImage, author, headerIconView);
    }

    /**
     * Picks texts, colours and the stored button actions from author status, state, the closed and
     * reward flags and the hasAnswered field. Nothing changes if any of the three buttons is
     * missing.
     */
    private void updateBottomButtons(int state, boolean isClosed, boolean isAskReward) {
        if (leftButton != null && rightButton != null && shareButton != null) {
            // 是否为当前用户
            if (author != null && ModuleRouter.isCurrentUser(author.uid)) {
                // 不显示分享按钮
                if (state == 0) {
                    shareButton.setVisibility(View.GONE);
                    leftButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setText("删除");
                    leftButtonState = -1;
                    rightButtonState = 1;
                } else if (state == -1) {
                    shareButton.setVisibility(View.GONE);
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setTextColor(getResources().getColor(R.color.interaction_FFFEFE));
                    leftButton.setBackgroundResource(R.drawable.interaction_qa_question_detail_bottom_blue_bg);
                    rightButton.setVisibility(View.VISIBLE);
                    leftButton.setText("编辑");
                    rightButton.setText("删除");
                    leftButtonState = 0;
                    rightButtonState = 1;
                } else if (state == 1) {

                    shareButton.setVisibility(View.VISIBLE);
                    // Closed or reward questions cannot be edited, so the right button is hidden
                    // and its action cleared.
                    if (isClosed || isAskReward) {
                        // 当前为有赏金问题或已关闭的问题
                        rightButton.setVisibility(View.GONE);
                        if (hasAnswered) {
                            leftButton.setVisibility(View.VISIBLE);
                            leftButton.setTextColor(getResources().getColor(R.color.interaction_c_CCCCCC));
                            leftButton.setText("已回答");
                            leftButton.setBackgroundResource(R.drawable.interaction_qa_question_detail_bottom_gray_bg);
                            leftButtonState = -1;
                        } else {
                            leftButton.setVisibility(View.VISIBLE);
                            leftButton.setTextColor(getResources().getColor(R.color.interaction_FFFEFE));
                            leftButton.setBackgroundResource(R.drawable.interaction_qa_question_detail_bottom_blue_bg);
                            leftButton.setText("回答");
                            leftButtonState = 1;
                        }
                        rightButtonState = -1;

                    } else {
                        if (hasAnswered) {
                            leftButton.setVisibility(View.VISIBLE);
                            leftButton.setText("已回答");
                            leftButton.setTextColor(getResources().getColor(R.color.interaction_c_CCCCCC));
                            leftButton.setBackgroundResource(R.drawable.interaction_qa_question_detail_bottom_gray_bg);
                            leftButtonState = -1;
                        } else {
                            leftButton.setVisibility(View.VISIBLE);
                            leftButton.setTextColor(getResources().getColor(R.color.interaction_FFFEFE));
                            leftButton.setBackgroundResource(R.drawable.interaction_qa_question_detail_bottom_blue_bg);
                            leftButton.setText("回答");
                            leftButtonState = 1;
                        }
                        rightButton.setVisibility(View.VISIBLE);
                        rightButton.setText("编辑");
                        rightButtonState = 0;
                    }

                }
            } else {
                if (hasAnswered) {
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setText("已回答");
                    leftButton.setTextColor(getResources().getColor(R.color.interaction_c_CCCCCC));
                    leftButton.setBackgroundResource(R.drawable.interaction_qa_question_detail_bottom_gray_bg);
                    leftButtonState = -1;
                } else {
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setBackgroundResource(R.drawable.interaction_qa_question_detail_bottom_blue_bg);
                    leftButton.setText("回答");
                    leftButton.setTextColor(getResources().getColor(R.color.interaction_FFFEFE));
                    leftButtonState = 1;
                }
                rightButton.setVisibility(View.GONE);
                rightButtonState = -1;
                shareButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Marks the answer at the given position as best, flags the adapter as adopted and re-binds
     * every answer row with the adoption payload. The toast appears only when the position is
     * inside the list and answers exist.
     */
    @Override
    public void showEmptyState(int location) {
        if (adapter != null) {
            int answerStartPosition = adapter.getAnswerStartPosition();
            List<IBaseQuestionDetailBean> data = adapter.getData();
            if (answerStartPosition >= 0 && location >= 0 && location < data.size()) {
                IBaseQuestionDetailBean baseBean = adapter.getData().get(location);
                if (baseBean instanceof QuestionDetailAnswerListBean) {
                    QuestionDetailAnswerListBean answerBean = (QuestionDetailAnswerListBean) baseBean;
                    if (answerBean.answer != null && answerBean.answer.info != null) {
                        answerBean.answer.info.isBestAnswer = true;
                        adapter.setAdopted(true);
                        adapter.notifyItemRangeChanged(answerStartPosition, adapter.getAnswerCount(), "adoptAnswerSuccess");
                    }
                }
                ToastUtils.show("采纳成功");
            }

        }
    }

    /**
     * The message argument is not used. The page closes with questionDel set so the caller can
     * drop the question.
     */
    @Override
    public void showNotice(String desc) {
        ToastUtils.show("删除成功");
        Intent intent = new Intent();
        intent.putExtra("questionId", questionId);
        intent.putExtra("questionDel", true);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Replaces the question-content part of the list after an edit. Items with state types 0, 1, 3
     * and 8 are removed and the new items are inserted at the top.
     */
    @Override
    public void showAnswers(String parentId, List<IBaseQuestionDetailBean> data) {
        if (adapter != null) {
            // 替换之前的内容
            Iterator<IBaseQuestionDetailBean> it = adapter.getData().iterator();
            // Both positions are read before the removal loop, so they describe the list as it was
            // before.
            int answerStartPosition = adapter.getAnswerStartPosition();
            int noAnswerPosition = adapter.getNoAnswerPosition();
            while (it.hasNext()) {
                IBaseQuestionDetailBean questionDetailBean = it.next();
                int stateType = questionDetailBean.getStateType();
                if (stateType == 0 || stateType == 1 || stateType == 3 || stateType == 8) {
                    it.remove();
                }
            }

            // With no answers, the placeholder position marks where the old content ended. If
            // neither position exists, the removals still happen but nothing is inserted or
            // counted.
            if (answerStartPosition == -1) {
                if (noAnswerPosition != -1) {
                    adapter.notifyItemRangeRemoved(0, noAnswerPosition);
                    adapter.notifyItemRangeChanged(0, noAnswerPosition);
                    adapter.getData().addAll(0, data);
                    adapter.notifyItemInserted(0);
                    recyclerView.smoothScrollToPosition(0);
                    addedCount++;
                    questionEdited = true;
                }
            } else {
                adapter.notifyItemRangeRemoved(0, answerStartPosition);
                adapter.notifyItemRangeChanged(0, answerStartPosition);
                adapter.getData().addAll(0, data);
                adapter.notifyItemInserted(0);
                recyclerView.smoothScrollToPosition(0);
                addedCount++;
                questionEdited = true;
            }
        }
    }

    /**
     * Applies the loan state only when presenter.isLoanShown() is false. It goes to the clue card
     * if one is in the list, otherwise into the presenter's serial-price object for later use.
     */
    @Override
    public void setFollowState(int loanState) {
        if (adapter != null && presenter != null && !presenter.isLoanShown()) {
            int clueCardPosition = adapter.getClueCardPosition();
            if (clueCardPosition != -1 && !CollectionUtils.isEmpty(adapter.getData())) {
                IBaseQuestionDetailBean baseBean = adapter.getData().get(clueCardPosition);
                if (baseBean instanceof QuestionDetailClueCardBean) {
                    QuestionDetailClueCardBean clueCardBean = (QuestionDetailClueCardBean) baseBean;
                    clueCardBean.loanState = loanState;
                    adapter.notifyItemChanged(clueCardPosition, "loanState");
                }
            } else if (presenter != null && presenter.getSerialPrice() != null) {
                presenter.getSerialPrice().loanState = loanState;
            }
        }
    }

    /**
     * Keeps only forums that have a forum object and at least one post. Three forums where one has
     * no posts give two content entries. The title and content items are appended only if one or
     * more remain.
     */
    @Override
    public void showForumInfo(ForumBaseBean forumBaseBean) {
        if (CollectionUtils.isEmpty(forumBaseBean.list)) {
            return;
        }
        List<ForumBean> forumList = forumBaseBean.list;
        ForumContentBean contentBean = new ForumContentBean();
        contentBean.id = questionId;
        contentBean.dataSource = forumBaseBean.dataSource;
        List<ForumContentItemBean> forumContent = new ArrayList<>();
        ForumTitleBean forumTitleBean = new ForumTitleBean();
        forumTitleBean.dataSource = forumBaseBean.dataSource;
        for (int i = 0; i < forumList.size(); i++) {
            ForumBean forumBean = forumList.get(i);
            if (forumBean.forum != null && !CollectionUtils.isEmpty(forumBean.postVoList)) {
                ForumContentItemBean itemBean = new ForumContentItemBean();
                itemBean.dataSource = forumBaseBean.dataSource;
                itemBean.forum = forumBean.forum;
                itemBean.postVoList = forumBean.postVoList;
                forumContent.add(itemBean);
            }
        }
        if (!CollectionUtils.isEmpty(forumContent)) {
            contentBean.list = forumContent;
            adapter.addBean(forumTitleBean);
            adapter.addBean(contentBean);
        }
    }

    /**
     * Sets NOT_FOLLOW in the views and broadcasts it to other pages.
     */
    @Override
    public void showLikeState(String type, int uid, int position, int parentPosition) {
        applyFollowState(uid, position, parentPosition, BaseAttentionView.NOT_FOLLOW);
        publishFollowEvent(BaseAttentionView.NOT_FOLLOW);
    }

    /**
     * Sets EACH_OTHER in the views without broadcasting.
     */
    @Override
    public void updateAnswerState(String type, int userId, int userPosition, int parentPosition) {
        applyFollowState(userId, userPosition, parentPosition, BaseAttentionView.EACH_OTHER);
    }

    /**
     * Sets EACH_OTHER in the views and broadcasts it.
     */
    @Override
    public void updateFollowState(String type, int uid, int userPosition, int parentPosition) {
        applyFollowState(uid, userPosition, parentPosition, BaseAttentionView.EACH_OTHER);
        publishFollowEvent(BaseAttentionView.EACH_OTHER);
    }

    /**
     * Sets NOT_FOLLOW in the views without broadcasting.
     */
    @Override
    public void updateVoteState(String type, int uid, int position, int parentPosition) {
        applyFollowState(uid, position, parentPosition, BaseAttentionView.NOT_FOLLOW);
    }

    /**
     * Writes the final follow type into the header author (parent position 0) and into the user of
     * the content item at userPosition when the uid matches, then re-binds that row with a
     * ChangeAttention payload.
     */
    public void applyFollowState(int uid, int userPosition, int parentPosition, int followType) {
        // 父View，头像部分数据
        if (parentPosition == 0 && attentionView != null && author != null) {
            author.followType = followType;
            attentionView.setConcernState(followType);
        }
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            // The item at userPosition is cast directly, so callers must pass the position of a
            // QuestionDetailContentBean.
            QuestionDetailContentBean contentBean = (QuestionDetailContentBean) adapter.getData().get(userPosition);
            Question question = contentBean.question;
            if (question != null) {
                User user = question.user;
                if (user != null && user.uid == uid) {
                    user.followType = followType;
                }
            }
            adapter.notifyItemChanged(userPosition, new ChangeAttention(userPosition, parentPosition, followType, uid));
        }
    }

    @Override
    public void showMessage(String error) {

    }

    @Override
    public void showLoadError(Throwable e, int errorCode) {

    }

    @Override
    public void onVoteChanged(int result) {

    }

    /**
     * Below API 17 it is always true, because isDestroyed does not exist there. Otherwise false
     * once the Activity is destroyed, which lets late events be dropped.
     */
    @Override
    @RequiresApi(api = 17)
    public boolean hasSelection() {
        return android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed();
    }

    /**
     * Creates a new presenter for the current questionId and replaces any earlier one. It must be
     * called after readIntentExtras.
     */
    @Override
    public void clearSelection() {
        presenter = new QuestionDetailPresenter(this, questionId);
    }

    /**
     * Each early return calls onClickEventExit first, so the instrumentation's enter and exit
     * calls stay paired.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.interaction_qa_back_iv) {
            if (addedCount > 0) { // add answer 、edit from other page
                Intent intent = new Intent();
                intent.putExtra("questionId", questionId);
                intent.putExtra("questionAddAnswer", addAnswerCount); // 添加的回答数
                intent.putExtra("questionEdit", questionEdited); // 问题信息更新
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if (id == R.id.interaction_qa_left_tv) {
            //"回答"
            if (leftButtonState == 0) {
                openSaveQuestion();
            } else if (leftButtonState == 1) {
                // After a login from here, the question is reloaded with answerPosted set.
                // showAnswersPage then opens the answer editor unless an answer already exists.
                if (!ModuleRouter.isLoggedIn()) {
                    Observable<Intent> intentObservable = ModuleRouter.showGoLoginDialogResult(QuestionDetailActivity.this);
                    if (intentObservable == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    intentObservable.subscribe(new Observer<Intent>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Intent intent) {
                            if (hasAnswered) {
                                ToastUtils.show("此问题您已经发表过回答");
                            } else {
                                answerPosted = true;
                                presenter.loadQuestion(questionId);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (hasAnswered) {
                    ToastUtils.show("此问题您已经发表过回答");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                openSaveAnswer();
            }
        } else if (id == R.id.interaction_qa_right_tv) {
            // "编辑"
            if (rightButtonState == 0) {
                openSaveQuestion();
            } else if (rightButtonState == 1) {
                // 删除
                showDeleteDialog();
            }
        } else if (id == R.id.interaction_qa_header_iv || id == R.id.interaction_qa_answer_name_tv) {
            if (author != null) {
                ModuleRouter.openPersonalHomepage(QuestionDetailActivity.this, 1, author.uid);
            }
        } else if (id == R.id.interaction_qa_share_iv) {
            // Share needs the loaded question because title, image and link all come from it.
            if (question == null || question.info == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // 分享按钮
            ShareData shareData = new ShareData();
            // The share image is the first question photo's list path, and is left unset when the
            // question has no photos.
            shareData.title = getResources().getString(R.string.qa_detail_share_title_prefix) + TextSanitizer.sanitize(question.info.title);
            List<QaPhoto> photos = question.photos;
            if (!CollectionUtils.isEmpty(photos)) {
                shareData.img = photos.get(0).listPath;
            }
            shareData.content = getResources().getString(R.string.qa_detail_share_content);
            ExtraBtnType btnType = ExtraBtnType.CHAT;
            btnType.setText("优驾聊天");
            shareData.link = question.shareUrl;
            // When a share target is chosen, the share is tracked and, for a logged-in user or
            // after a login, passed to shareOnPlatform.
            ShareHelper.share(questionId, "ask", this, shareData, new IndexCallback() {
                @Override
                public void onIndexChanged(int index) {
                    // 分享行为上报
                    new EventTracker.EventBuilder()
                            .eventType("fenxiang_hudong")
                            .itemId(questionId)
                            .channel("ask")
                            .build()
                            .track();
                    if (ModuleRouter.isLoggedIn()) {
                        shareOnPlatform(index);
                    } else {
                        Observable<Intent> g = ModuleRouter.showGoLoginDialogResult(QuestionDetailActivity.this);
                        if (g != null) {
                            g.subscribe(new Observer<Intent>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Intent intent) {
                                    shareOnPlatform(index);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    }
                }
            }, new ExtraBtnListener() {
                @Override
                public void onExtraBtnToggled(ExtraBtnType extraBtnType, boolean isChecked) {
                    // Experience task 36 runs with the numeric id only when the extra button is
                    // switched on. A non-numeric id is caught and skipped.
                    if (isChecked) {
                        try {
                            UserExperienceTasks.run(QuestionDetailActivity.this, 36, Integer.parseInt(questionId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }, new IndexFilter() {
                @Override
                public boolean isIndexValid(int index) {
                    // Returns false for every index.
                    return false;
                }
            }, btnType);
            EventTracker.trackShare("fenxiang", questionId, "ask");
        } else if (id == R.id.qa_attention_view) {
            // 头像部分添加关注按钮，需要刷新关注状态
            if (adapter == null || adapter.getContentPosition() == -1 || author == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            trackAttentionEvent("xidingzhuangtai");
            followUserWithLogin(adapter.getContentPosition(), author, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Tracked only while the header author is not followed (followType 0) and the question info is
     * known.
     */
    public void trackAttentionEvent(String sourcePage) {
        if (author != null && question != null && question.info != null && author.followType == 0) {
            new EventTracker.EventBuilder()
                    .targetId(author.uid + "")
                    .eventType("guanzhu")
                    .sourcePage(sourcePage)
                    .index("1")
                    .itemId(question.info.questionId)
                    .itemType("answer")
                    .build()
                    .track();
        }
    }


    /**
     * Handles only share index 5, which opens the chat share page. When question info is missing,
     * the local questionId stays empty and the default content text is used.
     */
    private void shareOnPlatform(int index) {
        // 分享到好友平台
        if (index == 5) {
            String content = "优驾问答.易问易答";
            String questionId = "";
            String title = "";
            List<String> imageUrl = new ArrayList<>();
            if (question != null && question.info != null) {
                questionId = question.info.questionId;
                content = TextSanitizer.sanitize(question.info.title);
            }
            if (adapter != null) {
                // 获取第一个回答内容
                int startPosition = adapter.getAnswerStartPosition();
                if (startPosition >= 0) {
                    IBaseQuestionDetailBean answerBean = adapter.getData().get(startPosition);
                    if (answerBean instanceof QuestionDetailAnswerListBean) {
                        Answer answer = ((QuestionDetailAnswerListBean) answerBean).answer;
                        if (answer != null && answer.info != null) {
                            title = TextSanitizer.sanitize(answer.info.content);
                        }
                        if (answer != null && answer.photos != null) {
                            for (int i = 0; i < answer.photos.size(); i++) {
                                imageUrl.add(answer.photos.get(i).path);
                            }
                        }
                    }
                }
            }
            ModuleRouter.openChatShareActivity(this, questionId, content, imageUrl, "101", title);
        }

    }

    /**
     * The first button only has a label. The second calls presenter.deleteAnswer with this
     * question's id.
     */
    private void showDeleteDialog() {
        DialogBuilder.create()
                .setMessage("确认删除此问题吗？")
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return "取消";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                if (presenter != null) {
                                    presenter.deleteAnswer(questionId);
                                }
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "删除";
                    }
                })
                .setActivity(this)
                .show();
    }

    /**
     * Any non-null result reloads the answers from page 1 and sets RESULT_OK without extras. A
     * later close with addedCount above zero replaces this result with the detailed one.
     */
    private void openSaveAnswer() {
        Intent intent = new Intent(this, SaveAnswerActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("questionTitle", questionTitle);
        Observable<Intent> intentObservable = ActivityLauncher.startForResult(QuestionDetailActivity.this, intent);
        if (intentObservable != null) {
            intentObservable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Intent intent) {
                    if (intent != null) {
                        if (presenter != null) {
                            pageNum = 1;
                            presenter.shareQuestion("refreshListTag", questionId, 1, null);
                            setResult(Activity.RESULT_OK);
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
    }

    /**
     * A non-null result after editing makes the presenter call loadAnswers. The edited content
     * arrives in showAnswers.
     */
    private void openSaveQuestion() {
        Intent intent = new Intent(this, SaveQuestionActivity.class);
        intent.putExtra("questionId", questionId);
        Observable<Intent> intentObservable = ActivityLauncher.startForResult(QuestionDetailActivity.this, intent);
        if (intentObservable != null) {
            intentObservable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Intent intent) {
                    if (intent != null) {
                        // edit success
                        if (presenter != null) {
                            presenter.loadAnswers(questionId);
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
    }

    /**
     * Left empty because pull refresh is disabled in setupRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Uses the current pageNum with no view to re-enable.
        requestLoadMore(null);
    }

    /**
     * Retry from the loading view: restarts paging at 1 and repeats the presenter's toggle call
     * from onCreate.
     */
    @Override
    public void reload(Loading.Status type) {
        if (presenter != null) {
            pageNum = 1;
            presenter.toggle();
        }
    }

    /**
     * Fills the sticky header from the author: avatar, name, badges, car line and follow button.
     * It measures the name and car text so layoutHeaderWidths can share the row between them.
     */
    private void bindHeader(ImageView headerImage, User author, ImageView headerIconView) {
        if (author == null) {
            // A null author clears the avatar and hides the follow button. Name, badges and car
            // line keep what they showed before.
            ImageLoader.load("").setCircleCrop(true).into(headerImage);
            // 关注状态隐藏
            attentionView.setVisibility(View.GONE);
        } else {


            String avatarUrl = author.avatarpath;

            // update follow type
            boolean isCurrentUser = ModuleRouter.isCurrentUser(author.uid);
            if (isCurrentUser) {
                attentionView.setVisibility(View.GONE);
            } else {
                attentionView.setVisibility(View.VISIBLE);
                attentionView.setConcernState(author.followType);
            }

            ImageLoader.load(UrlUtils.fixUrl(avatarUrl)).setCircleCrop(true).into(headerImage);

            // Name width in pixels using the name view's paint. An empty name measures the empty
            // string, which is 0.
            int nameWidth = (int) (StringUtils.isEmpty(author.showname) ? answerNameView.getPaint().measureText("") : answerNameView.getPaint().measureText(this.author.showname));

            int carTextWidth;

            int technicinWidth = 0;

            int attentionIconWidth = 0;

            if (ModuleRouter.isCurrentUser(author.uid)) {
                // 关注按钮隐藏
                attentionIconWidth = 0;
            } else {
                // 78 dp is kept free for the follow button only when it is shown.
                attentionIconWidth = DensityUtils2.dp2px(78);
            }

            int techIconWidth = DensityUtils2.getDimensionPixelSize(R.dimen.x60);


            int carWidth = 0;

            if (author.roles != null) {
                // 车主信息展示
                if (author.roles.caridentification != null && author.roles.caridentification.state == 1 && author.roles.caridentification.defaultcar != null) {
                    carMessageView.setVisibility(View.VISIBLE);
                } else {
                    carMessageView.setVisibility(View.GONE);
                }
                // Only one badge is shown. The three roles are checked in order and the first with
                // state 1 wins.
                if (author.roles.yicheauthor != null && author.roles.yicheauthor.state == 1) {
                    headerIconView.setVisibility(View.VISIBLE);
                    headerIconView.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
                } else if (author.roles.organization != null && author.roles.organization.state == 1) {
                    headerIconView.setVisibility(View.VISIBLE);
                    headerIconView.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
                } else if (author.roles.yicheaccount != null && author.roles.yicheaccount.state == 1) {
                    headerIconView.setVisibility(View.VISIBLE);
                    headerIconView.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
                } else {
                    headerIconView.setVisibility(View.GONE);
                }

                if (author.roles.technician != null && author.roles.technician.state == 1) {
                    technicianView.setVisibility(View.VISIBLE);
                } else {
                    technicianView.setVisibility(View.GONE);
                }

                if (author.roles.technician != null && author.roles.technician.state == 1) {
                    technicinWidth = techIconWidth;
                } else {
                    technicinWidth = 0;
                }
                // Car width is the x16 spacing plus the measured series name with its suffix, and
                // stays 0 when there is no series name.
                if (author.roles.caridentification != null && author.roles.caridentification.defaultcar != null && !StringUtils.isEmpty(author.roles.caridentification.defaultcar.serialname)) {
                    carTextWidth = (int) carMessageView.getPaint().measureText(author.roles.caridentification.defaultcar.serialname + "车主");
                    carWidth = DensityUtils2.getDimensionPixelSize(R.dimen.x16) + carTextWidth;
                }
                layoutHeaderWidths(nameWidth, technicinWidth, carWidth, attentionIconWidth);
                // update content

                if (this.author != null) {
                    answerNameView.setText(StringUtils.isEmpty(this.author.showname) ? "" : this.author.showname);
                } else {
                    answerNameView.setText("");
                }
                if (author.roles.caridentification != null && author.roles.caridentification.defaultcar != null && author.roles.caridentification.defaultcar.serialname != null) {
                    carMessageView.setText(author.roles.caridentification.defaultcar.serialname + "车主");
                } else {
                    carMessageView.setVisibility(View.GONE);
                }
            } else {

                // Without role data there are no badges or car line, so only the name and the
                // follow button take width.
                carMessageView.setVisibility(View.GONE);
                headerIconView.setVisibility(View.GONE);
                layoutHeaderWidths(nameWidth, 0, 0, attentionIconWidth);
                technicianView.setVisibility(View.GONE);
                if (this.author != null) {
                    answerNameView.setText(StringUtils.isEmpty(this.author.showname) ? "" : this.author.showname);
                } else {
                    answerNameView.setText("");
                }
            }
        }
    }

    /**
     * Shares the row between name and car text. With a 1080 px screen, 348 px for 116 dp, 180 px
     * tech and 234 px follow, the budget is 318. A 200 px name plus 150 px car does not fit, so
     * the car keeps 150 and the name gets 168, as long as 168 is wider than the reference text.
     */
    private void layoutHeaderWidths(int userNameWidth, int techWidth, int carWidth, int attentionWidth) {
        int modifyWidth = (int) answerNameView.getPaint().measureText("优驾编辑");
        int maxNameWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(116) - techWidth - attentionWidth;
        if (userNameWidth + carWidth < maxNameWidth) {
            answerNameView.setMaxWidth(userNameWidth);
            carMessageView.setMaxWidth(carWidth);
        } else {
            // When the remainder after the car is no wider than the reference text, the name keeps
            // that width and the car text is cut to what is left.
            if (maxNameWidth - carWidth > modifyWidth) {
                carMessageView.setMaxWidth(carWidth);
                answerNameView.setMaxWidth(maxNameWidth - carWidth);
            } else {
                carMessageView.setMaxWidth(maxNameWidth - modifyWidth);
                answerNameView.setMaxWidth(modifyWidth);
            }
        }
    }


    /**
     * Puts the brand id into the default logo address by replacing each "_9_" segment, so brand 12
     * gives "_12_". An empty id returns the default address.
     */
    public String buildLogoUrl(String brandId) {
        String result = "https://image.cdn.example/bt/car/default/images/logo/masterbrand/png/100/m_9_100.png";
        if (!StringUtils.isEmpty(brandId)) {
            result = result.replace("_9_", "_" + brandId + "_");
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so Loading callbacks, which check for null, do nothing during
        // teardown. The EventBus unregister balances the register in onCreate.
        this.loadingView = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * If answers or edits were added, the page finishes with RESULT_OK and the counters. Otherwise
     * the normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        // add answer 、edit from other page
        if (addedCount > 0) {
            Intent intent = new Intent();
            intent.putExtra("questionId", questionId);
            intent.putExtra("questionAddAnswer", addAnswerCount); // 添加的回答数
            intent.putExtra("questionEdit", questionEdited); // 问题信息更新
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posted to the list's queue so the positions read are those after the new adapter is laid
     * out, without waiting for a scroll.
     */
    private void postScrollCheck() {
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager != null) {
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        reportCommentRatio(lastVisibleItemPosition);
                        trackVisibleCards();
                    }
                }
            });
        }

    }

    /**
     * With a start position of 3 and 10 answers the total is 13. A last visible position of 6
     * gives 6/13, rounded to 0.46 and stored as 46. The value is reported in the page parameters
     * and stops updating once it reaches 100.
     */
    private void reportCommentRatio(int lastVisibleItemPosition) {
        try {
            if (commentRatio < 100 && adapter != null) {
                List<IBaseQuestionDetailBean> beans = adapter.getData();
                if (!CollectionUtils.isEmpty(beans) && lastVisibleItemPosition >= 0 && lastVisibleItemPosition < beans.size()) {
                    int startPosition = adapter.getAnswerStartPosition();
                    int answerCount = adapter.getAnswerCount();
                    int totalCount = 0;
                    // A start position of 0 or -1 falls to the no-answer path, which uses the
                    // placeholder position as the total, or reports 0 if there is none.
                    if (startPosition > 0) {
                        // 有回答：最后可见item位置在回答列表中的占比
                        totalCount = startPosition + answerCount;
                        float ratio = computeRatio(lastVisibleItemPosition, totalCount);
                        commentRatio = Math.round(ratio * 100);
                    } else {
                        // 没有回答：根据“暂无回答信息”所在位置计算占比
                        int noAnswer = adapter.getNoAnswerPosition();
                        if (noAnswer > 0) {
                            totalCount = noAnswer;
                            float ratio = computeRatio(lastVisibleItemPosition, totalCount);
                            commentRatio = Math.round(ratio * 100);
                        } else {
                            commentRatio = 0;
                        }
                    }
                    //如果比例超过100%，设置为100
                    if (commentRatio > 100) {
                        commentRatio = 100;
                    }
                    HashMap<String, Object> genericInfo = new HashMap<>();
                    genericInfo.put("pid", questionId);
                    genericInfo.put("dtype", "answer");
                    if (!StringUtils.isEmpty(serialId)) {
                        genericInfo.put("refid", serialId);
                        genericInfo.put("reftype", "car_model");
                    }
                    genericInfo.put("com_ratio", commentRatio);
                    // 报events
                    Eventor.setPageParams(genericInfo);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Locale.US keeps the separator a dot so parseFloat accepts the formatted text. Both callers
     * pass a total above zero, so the division is always finite.
     */
    private float computeRatio(int lastVisibleItemPosition, int totalCount) {
        return Float.parseFloat(new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US)).format(lastVisibleItemPosition * 1.0 / (totalCount * 1.0)));
    }

    /**
     * Runs on the main thread. The event's width is the follow type, its label the user id as
     * text, and its height the source marker checked against sourceLine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAttentionEvent(ImageSpec attentionEvent) {

        if (attentionEvent == null || !hasSelection()) {
            return;
        }
        // 过滤掉当前页面发出的事件
        if (attentionEvent.height == sourceLine) {
            return;
        }
        int followType = attentionEvent.width;
        int uid = CommonUtils.parseIntSafe(attentionEvent.label);
        // The header author is updated only when the uid matches and the type actually changes.
        if (author != null && author.uid == uid && author.followType != followType && attentionView != null) {
            author.followType = followType;
            attentionView.setConcernState(followType);
        }
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            List<IBaseQuestionDetailBean> data = adapter.getData();
            // Only the first content item whose user has the event's id is touched, because the
            // loop breaks after it. That user's follow type is replaced with the event's.
            for (int i = 0; i < data.size(); i++) {
                IBaseQuestionDetailBean model = data.get(i);
                if (model instanceof QuestionDetailContentBean) {
                    QuestionDetailContentBean contentBean = (QuestionDetailContentBean) model;
                    if (contentBean.question != null && contentBean.question.user != null && contentBean.question.user.uid == uid) {
                        User user = contentBean.question.user;
                        user.followType = followType;
                        user.uid = uid;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Broadcasts the header author's uid with the new follow type and this page's marker, as Gson
     * JSON on message code 1006. Nothing is sent without an author.
     */
    private void publishFollowEvent(int followType) {
        if (author == null) {
            return;
        }
        FocusUserInfo focusUserInfo = new FocusUserInfo();
        focusUserInfo.uid = author.uid;
        focusUserInfo.followType = followType;
        focusUserInfo.line = sourceLine;
        String json = new Gson().toJson(focusUserInfo);
        BundleEventBus.getInstance().send(1006, json);
    }

    /**
     * Each lifecycle override below only brackets the super call with the performance library's
     * begin and end hooks.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for the same library, then leaves handling to the default
        // implementation.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
