/*
 * Shows one answer to a question with its images, an owner-only footer and its comment thread, and
 * lets the user page to the previous or next answer, follow the author, like, share and delete.
 * onCreate reads the answer id and flags from the intent, creates the presenter, adapter and
 * comment fragment, and requests the answer under business id 11. onCacheResult routes results by
 * customer id: id 1 rebuilds the shared items list in buildItems and hands it to the fragment. The
 * fields answer, question, user and commentInfo are replaced on each build and read later by
 * sharing, following and tracking. Changes are collected in resultCode and handed back to the
 * caller by setResultIfChanged before the screen closes.
 */
package com.ralvadex.libinteraction_qa.activity;

import presenter.InteractionAnswerContracts;
import presenter.ExtraBtnListener;
import presenter.ImageSpec;
import presenter.IndexCallback;
import presenter.IndexFilter;
import presenter.InteractionAnswerPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.model.FocusUserInfo;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ImageUrlUtils;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.libcommon.commentsystem.been.CommentInfoBeen;
import com.ralvadex.libcommon.commentsystem.been.ComponentCommentEmptyBean;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.util.UserUtil;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.task.UserExperienceTasks;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.R2;
import com.ralvadex.libinteraction_qa.model.Answer;
import com.ralvadex.libinteraction_qa.model.AnswerInfo;
import com.ralvadex.libinteraction_qa.model.ChangeAttention;
import com.ralvadex.libinteraction_qa.model.InteractionAttentionBean;
import com.ralvadex.libinteraction_qa.model.InteractionMutilRepleyDetailFooterBean;
import com.ralvadex.libinteraction_qa.model.InteractionMutilRepleyDetailImageBean;
import com.ralvadex.libinteraction_qa.model.InteractionMutilRepleyDetailTopBean;
import com.ralvadex.libinteraction_qa.model.InteractionRepleyDetailBean;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionInfo;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.libinteraction_qa.multi_adapter.InteractionQaDetailAdapter;
import com.ralvadex.libinteraction_qa.multi_adapter.ReplyFooterItemDelegate;
import com.ralvadex.libinteraction_qa.multi_adapter.ReplyTopItemDelegate;
import com.ralvadex.libinteraction_qa.utils.EllipsizeUtils;
import com.ralvadex.libinteraction_qa.utils.ShareHelper;
import com.ralvadex.libinteraction_qa.utils.UrlUtils;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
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
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答广场 回复详情 实现
 */
@NBSInstrumented
@ActivityRouter(path = "interaction/answerDetail", desc = "回答详情页", scheme = "draronoApp")
public class RepleyQaDetailActivity extends BaseInteractionActivity<InteractionAnswerPresenter> implements InteractionAnswerContracts.InteractionAnswerView,
        ReplyTopItemDelegate.TopItemListener,
        ReplyFooterItemDelegate.FooterActionListener {

    /**
     * Intent extra key for jumping to comments; onCreate reads the jump choice from the repleyFlag
     * extra instead.
     */
    public static final String IS_GO_COMMENT_KEY = "isGoComment";
    @BindView(R2.id.container)
    FrameLayout container;
    @BindView(R2.id.rl_footer)
    RelativeLayout mRlFooter;
    @BindView(R2.id.tv_pre)
    TextView tvPre;
    @BindView(R2.id.tv_next)
    TextView tvNext;
    @BindView(R2.id.qa_header_rl)
    RelativeLayout mHeaderRl;
    @BindView(R2.id.iv_replyHeadPic)
    ImageView mQuestionHeaderIv;
    @BindView(R2.id.tv_name)
    TextView mQuestionNameTv;
    @BindView(R2.id.iv_replySigV)
    ImageView mQuestionHeaderIconIv;
    @BindView(R2.id.tv_technician)
    TextView mHeaderTechnicianTv;
    @BindView(R2.id.car_message)
    TextView mCarMessage;
    @BindView(R2.id.qa_attention_view)
    BaseAttentionView mAttentionView;
    /**
     * Answer id from the launching intent; it is used for the first load, the fragment's object id
     * and the first report, while currentAnswerId follows prev/next paging.
     */
    private String answerId;
    private Loading loadingView;
    private CommentFragment commentFragment;
    private CommentInfoBeen commentInfo;
    private InteractionQaDetailAdapter adapter;
    /**
     * 0 opens normally, 1 or 2 set goComment for the fragment, and only 2 also sets the go-comment
     * flag after each load; reloadAnswer resets it to 0.
     */
    private int repleyFlag;
    private InteractionRepleyDetailBean detailBean;
    private Answer answer;
    private Question question;
    private String preAnswerId;
    private String nextAnswerId;
    /**
     * Answer now on screen; reload, praise, ratio reports and the extra share button use it
     * instead of answerId.
     */
    private String currentAnswerId;
    /**
     * Captured from the fragment's RecyclerView in onScrolled, so it stays null until the list has
     * scrolled once.
     */
    private LinearLayoutManager layoutManager;
    private String serialId;
    private User user;
    public static String ANSWER_ID_KEY = "answerId";
    private boolean answerZanned;
    /**
     * Tag put in the line field of outgoing follow events; onUserAttentionEvent skips incoming
     * events whose height equals this value.
     */
    public final int lineId = 4999;
    /**
     * Set by prev/next paging so the next onBindFinished re-checks header visibility once for the
     * new content.
     */
    private boolean headerUpdatePending;
    private int replyAnswerNum;
    /**
     * Latest RecyclerView scroll state; follow exposure is tracked only while it is idle.
     */
    private int scrollState;
    boolean pendingFlag = false;
    /**
     * Rows for the adapter, shared by buildItems, the fragment calls and every follow-state update
     * that reads index 0 as the top bean.
     */
    private List<IBaseBean> items = new ArrayList();
    private boolean goComment = false;
    /**
     * Page the screen was opened from; 101 makes an avatar click close the screen instead of
     * opening a homepage.
     */
    private int fromPage = 0;
    public NBSTraceUnit _nbs_trace;

    /**
     * Reads the intent, sets up comments, loading and presenter, shows any detail bean passed in
     * at once, then still requests fresh data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        answerId = getIntent().getStringExtra(ANSWER_ID_KEY);

        // Both launch helpers write this extra; opened by other means it defaults to 0.
        repleyFlag = getIntent().getIntExtra("keyrepleyflag", 0);

        fromPage = getIntent().getIntExtra("keyformpagerepleactivity", 0);
        // Present only when started through launchWithDetail; null otherwise.
        detailBean = (InteractionRepleyDetailBean) getIntent().getSerializableExtra("keyrepleydetailbean");


        // No launch helper sets this extra; when absent, reports omit the car-model reference
        // fields.
        serialId = getIntent().getStringExtra("serialId");
        currentAnswerId = answerId;

        // Any flag other than 1 or 2 leaves goComment false, since it must be known before
        // initComments builds the fragment.
        if(repleyFlag == 0) {
            goComment = false;
        }else if (repleyFlag == 1) {
            goComment = true;
        }else if (repleyFlag == 2) {
            goComment = true;
        }

        // Must run before buildItems below, because buildItems writes commentInfo and the adapter
        // here created receives items.
        initComments(); //添加CommentFragment
        initLoading();
        // Creates the presenter; loadAnswer below would fail without it.
        clearSelection();
        // With a detail bean the page fills immediately from it, and loadAnswer skips the loading
        // animation.
        if (detailBean != null) {
            buildItems(detailBean);//创建 items
            // The fragment was added with an asynchronous commit, so its comment info is handed
            // over on a later message rather than right away.
            mRlFooter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    commentFragment.setCommentInfo(commentInfo);
                }
            }, 2);
            // Type id 4 placeholder added only on this prefilled path; bizId 11 reloads pass the
            // fragment items without it.
            ComponentCommentEmptyBean commentEmptyBean = new ComponentCommentEmptyBean();
            commentEmptyBean.type_id = 4;
            items.add(commentEmptyBean);
            adapter.addAll(items);
            // Waits for the top row to lay out before measuring its height as the scroll threshold
            // for the sticky header.
            mRlFooter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && adapter.topDelegate != null) {
                        headerThreshold = adapter.topDelegate.getTopHeight();
                    }
                }
            }, 5);
        }
        // Runs even when a detail bean was shown, so cached or remote data replaces the prefilled
        // rows.
        loadAnswer();//加载answer
        // Page-view report: pid is the answer id, and refid/reftype are added only when a serialId
        // came in.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pid", answerId);
        params.put("dtype", "answer");
        if (!StringUtils.isEmpty(serialId)) {
            params.put("refid", serialId);
            params.put("reftype", "car_model");
        }
        Eventor.report(params);
        // Paired with the unregister in onDestroy; needed for onUserAttentionEvent.
        EventBus.getDefault().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_repley_qa_detail_activity;
    }

    /**
     * Pixel distance the first row must scroll up before the sticky header appears; 125 until the
     * top row's real height is measured.
     */
    private int headerThreshold = 125;

    /**
     * Shows the sticky header once the top row is scrolled past the threshold. With threshold 125,
     * a first row at top -130 shows it and one at -100 hides it; any later first position shows
     * it. An empty list gives position -1, no view is found, and nothing changes.
     */
    private void updateHeaderByScroll(LinearLayoutManager layoutManager) {
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (firstVisibleItem > 0) {
            // This branch only ever shows the header; hiding happens only while row 0 is first.
            if (mHeaderRl != null) {
                mHeaderRl.setVisibility(View.VISIBLE);
            }
        } else {
            View firstChildView = layoutManager.findViewByPosition(firstVisibleItem);
            if (firstChildView != null) {
                int top = firstChildView.getTop();
                if (top <= -headerThreshold) {
                    setHeaderVisible(true);
                } else {
                    setHeaderVisible(false);
                }
            }
        }
    }

    private void setHeaderVisible(boolean visible) {
        if (mHeaderRl != null) {
            mHeaderRl.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 加载回答数据
     */
    public void loadAnswer() {
        // A prefilled screen already has content, so the loading animation is only started for an
        // empty one.
        if(detailBean == null){
            updateLoadingState(1);
        }
        // Business id 11 sends the result through the setData branch of onAnswerLoaded, which
        // replaces the whole list.
        presenter.loadCache(answerId, 11);

    }


    /**
     * Starts this screen for result with request code 1001, passing only ids and flags, so the
     * page loads from scratch.
     */
    public static void launch(Activity context, String answerId,int reply, int fromPage) {
        Intent i = new Intent();
        i.putExtra(ANSWER_ID_KEY, answerId);
        i.putExtra("keyrepleyflag", reply);
        i.putExtra("keyformpagerepleactivity", fromPage);
        i.setClass(context, RepleyQaDetailActivity.class);
        context.startActivityForResult(i, 1001);
    }

    /**
     * Same as launch but also passes a serializable detail bean, which onCreate shows before the
     * fresh load returns.
     */
    public static void launchWithDetail(Activity context, String answerId,int reply, int fromPage,InteractionRepleyDetailBean bean) {
        Intent i = new Intent();
        Bundle extras = new Bundle();
        extras.putString(ANSWER_ID_KEY, answerId);
        extras.putInt("keyrepleyflag", reply);
        extras.putInt("keyformpagerepleactivity", fromPage);
        extras.putSerializable("keyrepleydetailbean", bean);
        i.setClass(context, RepleyQaDetailActivity.class);
        i.putExtras(extras);
        context.startActivityForResult(i, 1001);
    }

    /**
     * Gathers question id, title, answer text and photo paths, falling back to default title and
     * empty content; only index 5 acts, opening the chat share, and other indexes do nothing.
     */
    private void shareToPlatform(int viewId) {
        String shareTitle = "悦驾问答.快问快答";
        String content = "";
        String questionId = "";
        List<String> photoUrl = new ArrayList<>();
        if (question != null && question.info != null) {
            questionId = question.info.questionId;
            shareTitle = TextSanitizer.sanitize(question.info.title);
        }
        if (answer != null && answer.info != null) {
            content = TextSanitizer.sanitize(answer.info.content);
        }
        if (answer != null && answer.photos != null) {
            for (int i = 0; i < answer.photos.size(); i++) {
                photoUrl.add(answer.photos.get(i).path);
            }
        }
        if (viewId == 5) {
            ModuleRouter.openChatShareActivity(this, questionId, shareTitle, photoUrl, "101", content);
            return;
        }
    }

    /**
     * Opens the share sheet for the question; nothing happens until a question with info has been
     * loaded.
     */
    public void share() {
        if (question == null || question.info == null) {
            return;
        }
        new EventTracker.EventBuilder()
                .setPosition("-1")
                .setAction("fenxiang")
                .setObjectId(question.info.questionId)
                .setObjectType("answer")
                .build().send();
        // Link comes from the question's share URL, image from the current user's avatar, and
        // content falls back to a fixed phrase when the question text is empty.
        ShareData shareData = new ShareData();
        shareData.title = TextSanitizer.sanitize(question.info.title);
        shareData.img = ModuleRouter.getUserAvatar();
        if (!StringUtils.isEmpty(question.info.content)) {
            shareData.content = TextSanitizer.sanitize(question.info.content);
        } else {
            shareData.content = "悦驾问答.快问快答";
        }
        // The chat extra button gets its label set before it is passed to ShareHelper as the last
        // argument.
        ExtraBtnType button = ExtraBtnType.CHAT;
        button.setText("悦驾聊天");
        shareData.link = question.shareUrl;
        ShareHelper.share(question.info.questionId, "answer", this, shareData, new IndexCallback() {
            @Override
            public void onIndexChanged(int viewId) {
                if (question != null && question.info != null) {
                    new EventTracker.EventBuilder()
                            .setPosition("-1")
                            .setAction("fenxiang_hudong")
                            .setObjectId(question.info.questionId)
                            .setContentType("answer")
                            .build().send();
                }


                // Logged-in users share at once; others see the login dialog and the share
                // continues only if it emits a result.
                if (ModuleRouter.isLoggedIn()) {
                    shareToPlatform(viewId);
                } else {
                    Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(RepleyQaDetailActivity.this);
                    if (observable != null) {
                        observable.subscribe(new Observer<Intent>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Intent intent) {
                                onLoginResult(intent);
                            }

                            void onLoginResult(Intent intent) {
                                shareToPlatform(viewId);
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
            public void onExtraBtnToggled(ExtraBtnType extraBtnType, boolean isExtraBtnPicked) {
                if (isExtraBtnPicked) {
                    // Runs user-experience task 39 with the current answer id as an int; a
                    // non-numeric id throws and is printed, not raised.
                    try {
                        UserExperienceTasks.run(RepleyQaDetailActivity.this, 39, Integer.parseInt(currentAnswerId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new IndexFilter() {
            // Returns false for every index.
            @Override
            public boolean isIndexValid(int index) {
                return false;
            }
        }, button);

    }

    /**
     * 初始化评论CommentFragment
     */
    private void initComments() {
        // Builds the fragment with this screen's adapter and callbacks; any exception during setup
        // closes the screen.
        try {
            adapter = createAdapter();
            commentFragment = CommentFragment.newBuilder().setAdapter(adapter)
                    .setHasTitle(true)
                    .setObjectId("" + answerId)
                    .setShowAttention(false)
                    .setNoCancel(true)
                    .setProductId("17")
                    .setOnShareListener(new CommentFragment.OnShareListener() {
                        @Override
                        public void onShare(CommentBottomNavigation button) {
                            share();
                        }
                    })
                    .setOnBackClickListener(new CommentFragment.OnBackClickListener() {
                        @Override
                        public void back() {
                            if (adapter != null) {
                                ReplyTopItemDelegate inputDelegate = adapter.topDelegate;
                            }
                            setResultIfChanged();
                            finish();
                        }
                    })
                    .setOnPraiseTopicListener(new CommentFragment.OnPraiseTopicListener() {
                        @Override
                        public void pariseTopic(CommentBottomNavigation commentBottomNavigation) {
                            // A like is sent only once per loaded answer: isZan is set locally
                            // before the request, so repeated taps send no more requests, though
                            // each tap still logs the tracking event.
                            if (answer != null && answer.info != null && !answer.info.isZan) {//如果未赞过，则发起赞请求
                                answer.info.isZan = true;
                                presenter.submitPraise(currentAnswerId, answerUserId + "");
                                answerZanned = true;
                                // 3 tells the caller that likes or comments changed.
                                resultCode = 3;
                            }
                            new EventTracker.EventBuilder().setAction("dianzan")
                                    .setObjectId(currentAnswerId)
                                    .setObjectType("answer")
                                    .build().send();

                        }
                    })
                    .setCommentCommitListener(new CommentFragment.OnCommentCommmitListener() {
                        @Override
                        public void commitComment(int commentNum) {
                            // Latest comment count from the fragment, returned as replyAnswerNum
                            // in the result intent.
                            replyAnswerNum = commentNum;
                            resultCode = 3;
                        }
                    })
                    .setOnLoadDataListener(new CommentFragment.Builder.OnLoadDataListener() {
                        @Override
                        public void loadData() {

                        }
                    })
                    .setOnAttentionListener(new CommentFragment.OnAttentionListener() {
                        @Override
                        public void attentionSuccess() {
                            // Marks the top bean as followed and rebinds only row 0 with a
                            // payload.
                            if (items.size() > 0 && items.get(0) instanceof InteractionMutilRepleyDetailTopBean) {
                                ((InteractionMutilRepleyDetailTopBean) items.get(0)).isAttion = 1;
                                if (adapter != null) {
                                    adapter.notifyItemChanged(0, "");
                                }
                            }
                        }
                    })
                    .addOnScrollListener(new CommentFragment.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                            if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                // Kept in a field so rescheduleScrollUpdate and onBindFinished can
                                // use it later.
                                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                updateHeaderByScroll(layoutManager);

                            }
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            scrollState = newState;
                            // The ratio and the follow-button exposure are reported only when
                            // scrolling stops.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Uses the last visible position, which counts a partly visible
                                // row.
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                if (layoutManager != null) {
                                    int lastFullVisibleItem = layoutManager.findLastVisibleItemPosition();
                                    reportCommentRatio(lastFullVisibleItem);
                                }
                                if (mHeaderRl != null) {
                                    trackFollowExposure(mHeaderRl.isShown() ? "xidingzhuangtai" : "putongzhuangtai");
                                }
                            }
                        }
                    })
                    .setShowTopView(false)
                    .setGoComment(goComment)
                    .build();
            // Asynchronous add with state loss allowed; the fragment's views are not ready until
            // later messages, hence the posted runnables.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.qa_container, commentFragment)
                    .commitAllowingStateLoss();
            // Posted so the fragment's refresh layout exists; its top margin is zeroed when
            // present.
            mRlFooter.post(new Runnable() {
                @Override
                public void run() {
                    BPRefreshLayout refreshLayout = commentFragment.getBpRefreshLayout();
                    if (refreshLayout != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
                        marginLayoutParams.topMargin = 0;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && Activity.RESULT_OK == resultCode) {
            updateLoadingState(1);
            needsRefresh = true;
            presenter.loadCache(currentAnswerId, 11);

        }
    }

    private void initLoading() {
        // Loading overlay inside the container; its retry reloads currentAnswerId with business id
        // 0, which takes the addAll branch of onAnswerLoaded.
        loadingView = Loading.create(this, container);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {//加载动画回调监听
                if (presenter != null) {
                    presenter.loadCache(currentAnswerId, 0);
                }
            }
        });
    }

    /**
     * Lazily creates the single adapter; this activity is passed as the context and both
     * item-delegate listeners.
     */
    private InteractionQaDetailAdapter createAdapter() {
        if (adapter == null) {
            adapter = new InteractionQaDetailAdapter(this, this, this);
        }
        return adapter;
    }

    /**
     * 1 starts, 2 succeeds and 3 fails the overlay; other values and a missing overlay do nothing.
     */
    public void updateLoadingState(int status) {
        if (loadingView != null) {
            if (status == 1) {
                loadingView.setStatus(Loading.Status.START);
            } else if (status == 2) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            } else if (status == 3) {
                loadingView.setStatus(Loading.Status.ERROR);
            }
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);//注销EventBus
        super.onDestroy();
    }

    /**
     * 解析加载的元数据创建item
     *
     * @param data 回答单车详情数据
     */
    public void onAnswerLoaded(int cusomerId, InteractionRepleyDetailBean data, int bizId, ResultFrom from) {
        List<IBaseBean> list = items;
        if (buildItems(data)) {
            return;
        }
        if (bizId == 11) {
            boolean status = false;
            if (from == ResultFrom.Remote) {
                setNavEnabled(true);
                showLoading(false);
                status = true;
            }
            // Offline, a cached result never arrives as remote, so the dialog is closed here to
            // avoid leaving it open.
            if (!EllipsizeUtils.isNetworkAvailable(this)) {
                showLoading(false);
            }
            commentFragment.setData(items, commentInfo, currentAnswerId, EllipsizeUtils.isNetworkAvailable(this), status);
            // Set by onActivityResult; a reload after returning from another screen reports
            // resultCode 1.
            if (needsRefresh) {
                resultCode = 1;
            }
        } else {
            commentFragment.addAll(items, commentInfo);
        }
        // Re-measures the top row after it is rebound, since new content can change its height.
        mRlFooter.postDelayed(new Runnable() {
            @Override
            public void run() {
                headerThreshold = adapter.topDelegate.getTopHeight();
            }
        }, 5);
        // Only flag 2 jumps to comments after a load; flag 1 affects only the fragment's initial
        // setting.
        if (repleyFlag == 2) {//进场直接去评论区
            commentFragment.setGoCommentFlag(true);
        } else {
            commentFragment.setGoCommentFlag(false);
        }
        trackFollowExposure("putongzhuangtai");
    }


    /**
     * 更新 答案列表 底部 上一页下一页 按钮
     *
     * @param answer 回答单车详情数据
     */
    public void updatePrevNextButtons(Answer answer) {
        if (answer.info != null) {
            // Integer.parseInt throws on a non-numeric id.
            if (!StringUtils.isEmpty(answer.info.preAnswerId) && Integer.parseInt(answer.info.preAnswerId) != 0) {
                preAnswerId = answer.info.preAnswerId;
                tvPre.setVisibility(View.VISIBLE);
            } else {
                preAnswerId = null;
                tvPre.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(answer.info.nextAnswerId) && Integer.parseInt(answer.info.nextAnswerId) != 0) {
                nextAnswerId = answer.info.nextAnswerId;
                tvNext.setVisibility(View.VISIBLE);
            } else {
                nextAnswerId = null;
                tvNext.setVisibility(View.GONE);
            }
            if (answer.info.veryfyStatus == 1) {
                setShareVisible(true);
            } else {
                setShareVisible(false);
            }

        } else {
            setShareVisible(false);
            nextAnswerId = preAnswerId = null;
            tvNext.setVisibility(View.GONE);
            tvPre.setVisibility(View.GONE);
        }
    }

    /**
     * 设置header中分享按钮可见
     *
     * @param visible 是否可见
     */
    public void setShareVisible(boolean visible) {
        if (visible) {
            commentFragment.setShowShare(true);
        } else {
            commentFragment.setShowShare(false);
        }
    }

    /**
     * Fills items with the top row (1701), one image row per photo (1702) and, for the answer's
     * own author while it is not best answer, a footer row (1703). Returns true, meaning "stop",
     * when the answer or the question info is missing. The answer, user, header and nav buttons
     * are already updated when the question check fails.
     */
    private boolean buildItems(InteractionRepleyDetailBean data) {

        // Clears the shared list first, so a stop result leaves it empty for later follow updates.
        items.clear();

        InteractionMutilRepleyDetailTopBean quationBean = new InteractionMutilRepleyDetailTopBean();
        quationBean.type_id = 1701;
        quationBean.question = data.question;
        quationBean.answer = data.answer;
        // Fresh each build; fields left unset keep their defaults, such as showVip when the user
        // has no role.
        commentInfo = new CommentInfoBeen();


        if (data.answer == null) {
            return true;
        }
        //Answer 答案
        answer = data.answer;
        user = data.answer.user;
        // Binds the sticky header from the answer's user before the question check, so it updates
        // even when the build stops.
        bindQuestionHeader(mQuestionHeaderIv,user,mQuestionHeaderIconIv);
        updatePrevNextButtons(data.answer);
        if (data.answer.user != null) {
            answerUserId = data.answer.user.uid;
        }

        if (data.question != null && data.question.info != null) {
            question = data.question;

            QuestionInfo questionInfo = data.question.info;
            quationBean.qustionid = data.question.info.questionId;
            String qust = TextSanitizer.sanitize(questionInfo.title);
            quationBean.topName = qust;
            int answercount = questionInfo.answersCount;
            // A zero or negative count leaves the bean's default.
            if (answercount > 0) {
                quationBean.anserCount = answercount;
            }
            commentInfo.title = qust == null ? "" : qust;

            quationBean.pagefrom = fromPage;

            if (data.answer.info != null) {
                AnswerInfo answerInfo = data.answer.info;

                String content = answerInfo.content;
                content = TextSanitizer.sanitize(content);
                quationBean.content = content;
                quationBean.hasBestAnswer = answerInfo.isBestAnswer;
                quationBean.signGod = answerInfo.signGood;

                quationBean.time = answerInfo.createTime;
                quationBean.veryfyStatus = answerInfo.veryfyStatus;
                quationBean.veryfyMessage = answerInfo.veryfyMessage;

                commentInfo.postCount = answerInfo.ucomment;
                commentInfo.isDing = answerInfo.isZan;
                commentInfo.ding = answerInfo.uzan;
            }
            if (data.answer.user != null) {
                User user = data.answer.user;
                commentInfo.fansCount = user.fanscount;

                if (user.avatarpath != null) {
                    quationBean.userImage = user.avatarpath;
                }
                quationBean.userid = user.uid;


                quationBean.user = user;

                // A car icon is shown only for a verified car (state 1) with a non-negative brand
                // id; otherwise -1 marks no icon.
                if (user.roles != null && user.roles.caridentification != null && user.roles.caridentification.state == 1 && user.roles.caridentification.defaultcar != null && user.roles.caridentification.defaultcar.masterbrandid >= 0) {
                    quationBean.carIcon = user.roles.caridentification.defaultcar.masterbrandid;
                    if (user.roles.caridentification.defaultcar.serialname != null) {
                        quationBean.carname = user.roles.caridentification.defaultcar.serialname + "车主";
                        commentInfo.serialName = user.roles.caridentification.defaultcar.serialname;
                    }
                    commentInfo.masterbrandid = user.roles.caridentification.defaultcar.masterbrandid;
                } else {
                    quationBean.carIcon = -1;
                }

                quationBean.userName = user.showname;
                // Always 1 at build time; follow callbacks later set it to 100 or 0.
                quationBean.isAttion = 1;

                if (user.roles != null) {
                    // Badge priority is author (3), then organization (2), then account (1); a
                    // later match never overrides an earlier one.
                    if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                        commentInfo.showVip = 3;
                    } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                        commentInfo.showVip = 2;
                    } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                        commentInfo.showVip = 1;
                    }

                    if (user.roles.technician != null && user.roles.technician.state == 1) {
                        commentInfo.technician = 1;
                    } else {
                        commentInfo.technician = 0;
                    }
                }

                // Converts the user's uid to the int uid of the comment info via its string form.
                commentInfo.uid = Integer.parseInt(String.valueOf(user.uid));
                if (user.avatarpath != null && user.avatarpath.length() > 0) {
                    // The avatar URL gets a size suffix; a missing or empty path becomes an empty
                    // string.
                    commentInfo.avatarpath = ImageUrlUtils.withSizeSuffix(user.avatarpath, ImageUrlUtils.IMAGE_SIZE_SUFFIX);
                } else {
                    commentInfo.avatarpath = "";
                }

                if (user.showname != null && user.showname.length() > 0) {
                    commentInfo.userName = user.showname;
                } else {
                    commentInfo.userName = "";
                }
            } else {
                // Without a user the comment header gets empty identity and follow type "0".
                commentInfo.userName = "";
                commentInfo.uid = 0;
                commentInfo.avatarpath = "";
                commentInfo.showVip = 0;
                commentInfo.followType = "0";
            }

            items.add(quationBean);

            //图片
            if (data.answer.photos != null) {
                int bigpicPostion = 0;
                // One shared list of big-image paths; each row holds its own index into it, so
                // tapping photo 2 of 3 opens the viewer at position 2.
                ArrayList<String> bigPics = new ArrayList<>();
                for (int i = 0; i < data.answer.photos.size(); i++) {
                    bigPics.add(data.answer.photos.get(i).bigPath);
                }
                for (int i = 0; i < data.answer.photos.size(); i++) {
                    InteractionMutilRepleyDetailImageBean imageBean = new InteractionMutilRepleyDetailImageBean();
                    imageBean.type_id = 1702;
                    imageBean.pic = data.answer.photos.get(i).detailPath;
                    imageBean.bigPicList = bigPics;
                    imageBean.picPos = bigpicPostion;
                    imageBean.wight = data.answer.photos.get(i).width;
                    imageBean.hight = data.answer.photos.get(i).height;
                    bigpicPostion += 1;
                    items.add(imageBean);
                }
            }

            //footbar
            if (data.answer.info != null && data.answer.user != null) {
                InteractionMutilRepleyDetailFooterBean footerBean = new InteractionMutilRepleyDetailFooterBean();
                AnswerInfo answerInfo = data.answer.info;
                footerBean.type_id = 1703;
                footerBean.type = answerInfo.veryfyStatus;
                footerBean.isBestAnswer = answerInfo.isBestAnswer;
                footerBean.signGood = answerInfo.signGood;

                if (data.question != null && data.question.info != null) {
                    footerBean.qusitonid = data.question.info.questionId;
                    footerBean.qustiontitle = TextSanitizer.sanitize(data.question.info.title);
                }
                footerBean.answerId = answerInfo.answerId;
                // Footer row with edit and delete is added only when the logged-in user wrote the
                // answer and it is not yet the best answer.
                if (UserUtil.getUserId() == data.answer.user.uid && (!data.answer.info.isBestAnswer)) {
                    //是自己 并且还不是优质回答
                    items.add(footerBean);
                }
            }

            // Row count used as the ratio denominator; a top row, three images and no footer give
            // 4.
            totalAnswers = items.size();

        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onCacheResult(Object data, int customerId, int bizId, ResultFrom from) {
        updateLoadingState(2);//停止加载动画
        if (customerId == 1 && data instanceof InteractionRepleyDetailBean) {
            onAnswerLoaded(customerId, (InteractionRepleyDetailBean) data, bizId, from);
            // Reports the reading ratio for the newly shown content once it is laid out.
            rescheduleScrollUpdate();
        } else if (customerId == 2) {
            // Code 2 tells the caller the answer was deleted; the result is set directly and the
            // screen closes.
            resultCode = 2;
            Intent intent = new Intent();
            intent.putExtra("keyfinishrepleyactivity", 2);
            setResult(RESULT_OK, intent);
            finish();
        } else if (3 == customerId) {
            //单个关注
            if (data instanceof InteractionAttentionBean) {
                int direction = ((InteractionAttentionBean) data).attentionType;
                // Attention type 1 marks the fragment as followed and the top bean as 100; any
                // other type, or another data type, resets it to 0.
                if (1 == direction) {
                    commentFragment.changeFollowed("1");
                    if (items.size() > 0 && items.get(0) instanceof InteractionMutilRepleyDetailTopBean) {
                        ((InteractionMutilRepleyDetailTopBean) items.get(0)).isAttion = 100;
                        if (adapter != null) {
                            adapter.notifyItemChanged(0);
                        }
                    }
                } else {
                    if (items.size() > 0 && items.get(0) instanceof InteractionMutilRepleyDetailTopBean) {
                        ((InteractionMutilRepleyDetailTopBean) items.get(0)).isAttion = 0;
                        if (adapter != null) {
                            adapter.notifyItemChanged(0);
                        }
                    }

                }
            } else {
                if (items.size() > 0 && items.get(0) instanceof InteractionMutilRepleyDetailTopBean) {
                    ((InteractionMutilRepleyDetailTopBean) items.get(0)).isAttion = 0;
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                }
            }

        } else {
            showLoading(false);
        }

    }

    /**
     * Leaves the result untouched when nothing changed. Otherwise the last code set wins: 1 after
     * a reload, 3 after a like or comment. The intent carries the comment count and whether a like
     * was sent.
     */
    public void setResultIfChanged() {
        if (resultCode != 0) {
            Intent intent = new Intent();
            intent.putExtra("keyfinishrepleyactivity", resultCode);
            intent.putExtra("replyAnswerNum", replyAnswerNum);
            intent.putExtra("answerZan", answerZanned);
            setResult(RESULT_OK, intent);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Sets the result before the default back handling finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            setResultIfChanged();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onError3(int customerId) {
        if (customerId == 3) {
            setNavEnabled(true);
            showLoading(false);
            // An existing list stays visible after a failed reload instead of being covered by the
            // error view.
            if (CollectionUtils.isEmpty(adapter.getData())) {
                updateLoadingState(3);
            } else {
                updateLoadingState(2);
            }
        } else if (customerId == 11) {
            if (items.size() > 0 && items.get(0) instanceof InteractionMutilRepleyDetailTopBean) {
                ((InteractionMutilRepleyDetailTopBean) items.get(0)).isAttion = 0;
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }


    @Override
    public void onEmpty(int customerId) {
        setNavEnabled(true);
        updateLoadingState(2);
    }

    /**
     * Set after returning with an OK result, so the next load reports resultCode 1.
     */
    private boolean needsRefresh = false;
    /**
     * Result code for the caller: 0 nothing, 1 refreshed, 2 deleted, 3 liked or commented.
     */
    private int resultCode = 0;

    /**
     * 关注成功调用此方法 变更为已关注
     */
    @Override
    public void onDataLoaded(String tag, int customerId, int position) {
        // Updates the views, then posts the new state to other screens.
        updateFollowState(BaseAttentionView.STATE_FOLLOW, customerId, position);
        postFollowEvent(BaseAttentionView.STATE_FOLLOW);//通知其他页面已关注成功
    }

    /**
     * 取消关注成功调用此方法 变更为（相互）关注
     */
    @Override
    public void onCacheLoaded(String tag, int customerId, int position) {
        // Same view update as onRefreshed but posts no event.
        updateFollowState(BaseAttentionView.STATE_FOLLOWED, customerId, position);
    }

    @Override
    public void onRefreshed(String tag, int customerId, int position) {
        updateFollowState(BaseAttentionView.STATE_FOLLOWED, customerId, position);
        postFollowEvent(BaseAttentionView.STATE_FOLLOWED);//通知其他页面已取消关注成功
    }

    /**
     * 更新关注按钮 点击之后状态
     *
     * @param concernState 关注事件 关注/取消关注
     * @param customerId   关注用户id
     * @param position     位置
     */
    private void updateFollowState(int concernState, int customerId, int position) {
        // The adapter position that was passed to the presenter when following started.
        if (mAttentionView != null) {
            // Header follow button and the list row are both updated so they stay in step.
            mAttentionView.setConcernState(concernState);
        }
        if (adapter != null) {
            // Assumes the row at this position is the top bean; only that user's follow type is
            // changed and only when the uid matches.
            User user = ((InteractionMutilRepleyDetailTopBean) adapter.get(position)).user;
            if (user != null && user.uid == customerId) {
                user.followType = concernState;
            }
        }
        // Partial rebind with a ChangeAttention payload so only the follow button updates.
        adapter.notifyItemChanged(position, new ChangeAttention(position, customerId, concernState));
    }

    @Override
    public void onNetworkLoaded(String tag, int customerId, int position) {
        updateFollowState(BaseAttentionView.STATE_FOLLOW, customerId, position);
    }

    @Override
    public boolean hasSelection() {
        // Events are dropped once the activity is destroyed.
        if (isDestroyed()) {
            return false;
        }
        return true;
    }

    @Override
    public void clearSelection() {
        // Creates the presenter; onCreate calls this before any load.
        presenter = new InteractionAnswerPresenter(this, this);
    }


    //编辑回答
    @Override
    public void onEditClick(InteractionMutilRepleyDetailFooterBean data) {
        // Opens the editor for this answer; an OK result with data reloads the page via
        // onActivityResult.
        SaveAnswerActivity.startWithAnswerId(this, data.answerId);
    }

    //删除回答
    @Override
    public void onReplyClick(final InteractionMutilRepleyDetailFooterBean data) {
        confirmDelete(data);
    }

    /**
     * 弹出确认删除弹框
     */
    private void confirmDelete(final InteractionMutilRepleyDetailFooterBean data) {
        // Only the delete button has a click listener; it asks the presenter to delete the
        // footer's answer, then dismisses.
        DialogBuilder.builder().setMessage("确认删除此问题吗？")
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return "取消";
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return "删除";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                presenter.deleteAnswer(data.answerId);
                                dialog.dismiss();
                            }
                        };
                    }
                }).attach(this).show();
    }

    /**
     * 点击关注
     */
    private void attentionUser(final int position, final User user) {
        // Logged-in users follow at once; others see the login dialog and the follow runs only if
        // it emits a result.
        if (ModuleRouter.isLoggedIn()) {
            applyAttention(position, user);
        } else {
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(RepleyQaDetailActivity.this);
            if (observable != null) {
                observable.subscribe(new Observer<Intent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Intent intent) {
                        onLoginResult(intent);
                    }

                    void onLoginResult(Intent intent) {
                        applyAttention(position, user);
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
     * 应用关注
     */
    private void applyAttention(int position, User user) {
        // Acts on the user's current follow type: STATE_FOLLOW calls loadData, STATE_FOLLOWED
        // calls refreshData, any other value does nothing. Both paths first show STATE_FOLLOWING
        // on the header and row.
        if (user == null) {
            return;
        }
        int direction = user.followType;
        // The user cannot follow themself: the header button is hidden and the row gets state 2.
        if (ModuleRouter.isCurrentUser(user.uid)) {
            if (mAttentionView != null) {
                mAttentionView.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.notifyItemChanged(position, new ChangeAttention(position, user.uid, 2));
            }
            return;
        }
        if (direction == BaseAttentionView.STATE_FOLLOW) {
            if (mAttentionView != null) {
                mAttentionView.setConcernState(BaseAttentionView.STATE_FOLLOWING);
            }
            if (adapter != null) {
                adapter.notifyItemChanged(position, new ChangeAttention(position, user.uid, BaseAttentionView.STATE_FOLLOWING));
            }
            if (presenter != null) {
                presenter.loadData("", user.uid, position);
            }
            return;
        }
        if (direction == BaseAttentionView.STATE_FOLLOWED) {
            if (mAttentionView != null) {
                mAttentionView.setConcernState(BaseAttentionView.STATE_FOLLOWING);
            }
            if (adapter != null) {
                adapter.notifyItemChanged(position, new ChangeAttention(position, user.uid, BaseAttentionView.STATE_FOLLOWING));
            }
            if (presenter != null) {
                presenter.refreshData("", user.uid, position);
            }
        }
    }

    /**
     * 关注按钮关注事件
     */
    @Override
    public void onAttentionClick(InteractionMutilRepleyDetailTopBean data, int pos) {
        // Row taps pass the row's position; the header button uses position 0, the top row.
        if (data != null) {
            trackFollowClick("putongzhuangtai");
            attentionUser(pos, data.user);
        }
    }

    private int answerUserId = 0;


    @Override
    public void onAvatarClick(int uid) {
        // From page 101 an avatar tap closes this screen instead of opening the homepage.
        if (fromPage == 101) {
            finish();
        } else {
            ModuleRouter.openPersonalHomepage(this, 1, uid);
        }
    }

    @Override
    public void onBindFinished() {
        if (headerUpdatePending && mQuestionHeaderIv != null) {
            mQuestionHeaderIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateHeaderByScroll(layoutManager);
                    headerUpdatePending = false;
                }
            }, 10);
        }
    }

    @OnClick({R2.id.tv_pre, R2.id.tv_next, R2.id.interaction_qa_back_iv, R2.id.qa_attention_view})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_pre) {
            if (commentFragment != null && commentFragment.getBpRefreshLayout() != null) {
                commentFragment.getBpRefreshLayout().setEnableLoadmore(false);
            }
            setNavEnabled(false);
            // The id is passed directly, so setting currentAnswerId after this still gives the
            // right request.
            reloadAnswer(preAnswerId);
            //上一个回答
            currentAnswerId = preAnswerId;
            headerUpdatePending = true;
            new EventTracker.EventBuilder().setPosition("-1")
                    .setAction("shangyitiao")
                    .setObjectId(preAnswerId)
                    .setObjectType("answer")
                    .build().send();
        } else if (i == R.id.tv_next) {
            if (commentFragment != null && commentFragment.getBpRefreshLayout() != null) {
                commentFragment.getBpRefreshLayout().setEnableLoadmore(false);
            }
            currentAnswerId = nextAnswerId;
            setNavEnabled(false);
            reloadAnswer(nextAnswerId);
            headerUpdatePending = true;
            new EventTracker.EventBuilder().setPosition("-1")
                    .setAction("xiayitiao")
                    .setObjectId(nextAnswerId)
                    .setObjectType("answer")
                    .build().send();
        } else if (i == R.id.interaction_qa_back_iv) {
            setResultIfChanged();
            finish();
        } else if (i == R.id.qa_attention_view) {
            trackFollowClick("xidingzhuangtai");
            attentionUser(0, user);
        }
    }

    /**
     * Logs a follow click only when the author is not followed (type 0); source marks header or
     * list.
     */
    public void trackFollowClick(String source) {
        if (user != null && answer != null && answer.info != null && user.followType == 0) {
            new EventTracker.EventBuilder()
                    .setPosition("" + user.uid)
                    .setAction("guanzhu")
                    .setPageState(source)
                    .setFlag("1")
                    .setObjectId(answer.info.answerId)
                    .setObjectType("answer")
                    .build().send();
        }
    }

    private void trackFollowExposure(String source) {
        // Exposure is logged only for an unfollowed author while the list is idle.
        if (user != null && answer != null && answer.info != null && user.followType == 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            new EventTracker.EventBuilder().setEvent("guanzhu")
                    .setSource(source)
                    .setObjectId(answer.info.answerId)
                    .setObjectType("answer")
                    .setType(Eventor.Type.CONTENT)
                    .build().send();
        }
    }

    public void setNavEnabled(boolean isEnabled) {
        // Both buttons must be bound, or neither changes.
        if (tvNext != null && tvPre != null) {
            tvPre.setEnabled(isEnabled);
            tvNext.setEnabled(isEnabled);
        }
    }

    public void showLoading(boolean isShow) {
        if (isShow) {
            LoadingDialog.show(this, "加载中...");
        } else {
            LoadingDialog.dismiss(this);
        }
    }

    public void reloadAnswer(String answerId) {
        // Paging never jumps to comments, and the reading ratio starts again from 0 for the new
        // answer.
        repleyFlag = 0;
        commentRatio = 0;
        showLoading(true);
        presenter.loadCache(answerId, 11);
    }

    /**
     * After new data, reports the ratio for what is visible 1 ms later; nothing is reported before
     * the first scroll has stored a layout manager.
     */
    private void rescheduleScrollUpdate() {
        if (mQuestionHeaderIv != null) {
            mQuestionHeaderIv.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (layoutManager != null) {
                        int lastFullVisibleItem = layoutManager.findLastVisibleItemPosition();
                        reportCommentRatio(lastFullVisibleItem);
                    }
                }
            }, 1);
        }
    }

    private int totalAnswers;
    //本次列表页获取过的最大翻阅量，百分比
    private int commentRatio;

    /**
     * Reports the furthest row reached as a percentage of totalAnswers, capped at 100; once 100 is
     * stored no more reports are sent. Last position 2 of 4 rows gives 50, and 5 of 4 gives 125,
     * capped to 100. Any exception is printed and ignored.
     */
    private void reportCommentRatio(int lastPosition) {
        try {
            if (commentRatio < 100) {
                int tempRatio = Math.round(calcRatio(lastPosition, totalAnswers) * 100.0F);
                if (tempRatio > 100) {
                    commentRatio = 100;
                } else {
                    commentRatio = tempRatio;
                }
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("pid", currentAnswerId);
                map.put("dtype", "answer");
                if (!StringUtils.isEmpty(serialId)) {
                    map.put("refid", serialId);
                    map.put("reftype", "car_model");
                }
                map.put("com_ratio", commentRatio);
                Eventor.report(map);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Rounds the quotient to two decimals through a US-locale format so the text uses a dot and
     * parses back. For 1 of 3 it formats ".33", parsed as 0.33, which becomes 33 percent.
     */
    private float calcRatio(int exposeQuantity, int totalQuantity) {
        DecimalFormat decimalFormat = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return Float.parseFloat(decimalFormat.format(exposeQuantity * 1.0 / (totalQuantity * 1.0)));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAttentionEvent(ImageSpec event) {
        if (event == null || !hasSelection() || event.height == lineId) {
            return;
        }
        int concernState = event.width;
        // Parsed by the CommonUtils helper instead of Integer.parseInt.
        int uid = CommonUtils.parseIntSafe(event.label);
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            List<IBaseBean> list = adapter.getData();
            for (int index = 0; index < list.size(); index++) {
                if (list.get(index) instanceof InteractionMutilRepleyDetailTopBean) {
                    adapter.notifyItemChanged(index, new ChangeAttention(index, uid, concernState));
                    break;
                }
            }
        }
        if (user != null && user.uid == uid && mAttentionView != null) {
            mAttentionView.setConcernState(concernState);
        }
    }


    /**
     * Draws the sticky header: avatar, name, badge, technician and car labels, and the follow
     * button, hidden for a null user or the current user. Widths are measured first so
     * layoutHeaderWidths can share the row space.
     */
    private void bindQuestionHeader(ImageView ivAvator, User user, ImageView ivV) {
        if (user == null) {
            ImageLoader.load("").setCircleCrop(true).into(ivAvator);
            mAttentionView.setVisibility(View.GONE);
            return;
        }
        boolean me = ModuleRouter.isCurrentUser(user.uid);
        int attionWidth = 0, length = 0, technicaWidth = 0, attionTextWidth = 0;
        if (me) {
            mAttentionView.setVisibility(View.GONE);
        } else {
            mAttentionView.setVisibility(View.VISIBLE);
            mAttentionView.setConcernState(user.followType);
        }
        ImageLoader.load(UrlUtils.fixUrl(user.avatarpath)).setCircleCrop(true).into(ivAvator);
        length = (int) (StringUtils.isEmpty(user.showname) ? mQuestionNameTv.getPaint().measureText("") : mQuestionNameTv.getPaint().measureText(user.showname));
        if (ModuleRouter.isCurrentUser(user.uid)) {
            attionWidth = 0;
        } else {
            // 78 dp is reserved for the follow button; none when it is hidden for the current
            // user.
            attionWidth = DensityUtils2.dp2px(78.0F);
        }
        if (user.roles != null) {
            if (user.roles.caridentification != null && user.roles.caridentification.state == 1 && user.roles.caridentification.defaultcar != null) {
                mCarMessage.setVisibility(View.VISIBLE);
            } else {
                mCarMessage.setVisibility(View.GONE);
            }

            // Same badge priority as the comment info: author, organization, then account.
            if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                ivV.setVisibility(View.VISIBLE);
                ivV.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
            } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                ivV.setVisibility(View.VISIBLE);
                ivV.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
            } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                ivV.setVisibility(View.VISIBLE);
                ivV.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
            } else {
                ivV.setVisibility(View.GONE);
            }
            //技师
            if (user.roles.technician != null && user.roles.technician.state == 1) {
                mHeaderTechnicianTv.setVisibility(View.VISIBLE);
            } else {
                mHeaderTechnicianTv.setVisibility(View.GONE);
            }
            technicaWidth = 0;
            if (user.roles.technician != null && user.roles.technician.state == 1) {
                technicaWidth = DensityUtils2.getDimensionPixelSize(R.dimen.x60);
            }
            //车主
            if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null && !StringUtils.isEmpty(user.roles.caridentification.defaultcar.serialname)) {
                // Car label width is its measured text plus an x16 padding dimension; it stays 0
                // without a car series name.
                attionTextWidth = (int) mCarMessage.getPaint().measureText(user.roles.caridentification.defaultcar.serialname + "车主") + DensityUtils2.getDimensionPixelSize(R.dimen.x16);
            }
            layoutHeaderWidths(length, technicaWidth, attionTextWidth, attionWidth);
            mQuestionNameTv.setText(StringUtils.isEmpty(user.showname) ? "" : user.showname);
            if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null && user.roles.caridentification.defaultcar.serialname != null) {
                mCarMessage.setText(user.roles.caridentification.defaultcar.serialname + "车主");
            } else {
                mCarMessage.setVisibility(View.GONE);
            }

        } else {
            mCarMessage.setVisibility(View.GONE);
            ivV.setVisibility(View.GONE);
            layoutHeaderWidths(length, 0, 0, attionWidth);
            mHeaderTechnicianTv.setVisibility(View.GONE);
            mQuestionNameTv.setText(StringUtils.isEmpty(user.showname) ? "" : user.showname);
        }


    }

    /**
     * Splits free width between name and car label. The limit is screen width minus 116 dp,
     * technician and follow widths. Screen 1080 px at density 3 with no technician gives
     * 1080-348-234 = 498. Name 200 and car 250 fit in full. Name 300 with car 250 keeps the car
     * and gives the name 248 if that exceeds the reference width; otherwise the name gets the
     * reference width and the car the rest.
     */
    private void layoutHeaderWidths(int nameWidth, int techWidth, int carWidth, int attionWidth) {
        // Width of a fixed reference label, the smallest width the name keeps in the last case.
        int phoneEditLength = (int) mQuestionNameTv.getPaint().measureText("悦驾编辑");
        int attionMaxLength = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(116.0F) - techWidth - attionWidth;

        if (nameWidth + carWidth < attionMaxLength) {
            //名字+车长度小于宽度
            mQuestionNameTv.setMaxWidth(nameWidth);
            mCarMessage.setMaxWidth(carWidth);
        } else if (attionMaxLength - carWidth > phoneEditLength) {
            //剩余宽度大于编辑标签的大小
            mCarMessage.setMaxWidth(carWidth);
            mQuestionNameTv.setMaxWidth(attionMaxLength - carWidth);
        } else {
            mCarMessage.setMaxWidth(attionMaxLength - phoneEditLength);
            mQuestionNameTv.setMaxWidth(phoneEditLength);
        }
    }

    /**
     * 发送关注或取消关注事件
     *
     * @param concernState 关注状态
     */
    private void postFollowEvent(int concernState) {
        // Does nothing until an answer's user is known.
        if(user == null){
            return;
        }
        FocusUserInfo focusUserInfo = new FocusUserInfo();
        focusUserInfo.uid = user.uid;
        focusUserInfo.followType = concernState;
        focusUserInfo.line = lineId;

            Gson gson = new Gson();

        // Sent as JSON with code 1006; line is lineId so this screen can skip its own echo in
        // onUserAttentionEvent.
        BundleEventBus.getInstance().send(1006, NBSGsonInstrumentation.toJson(gson, focusUserInfo));
    }

    @Override
    protected void onRestart() {
        // The lifecycle overrides from here on only wrap the framework calls with the tracing
        // library's start and end markers.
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
}
