/*
 * Shows one question-and-answer topic: a collapsing header with the topic's title, description and
 * cover image, followed by a paged list of its questions. onCreate sets up the views and
 * listeners, then loadData reads the topic id from the intent and asks the presenter for the first
 * page. The presenter answers through the View callbacks (onTopicResult, onLoadMoreResult,
 * onDataError, onDataEmpty), and each callback dispatches on the tag string that was passed as the
 * url argument. A tapped item may require login first; then the presenter is asked whether the
 * user has already answered, and the reply either marks the item answered or opens
 * SaveAnswerActivity, marking the item when that screen returns a result. Scrolling the app bar
 * switches the title bar between a transparent style over the cover image and a white style.
 */
package com.ralvadex.libinteraction_qa.activity;

import com.drarono.autoeasy.tool.LoginUtils;
import common.ShareUtils;
import presenter.TopicContract;
import common.TopicPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCRefreshHeader;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.R2;
import com.ralvadex.libinteraction_qa.adapter.QAListAdapter;
import com.ralvadex.libinteraction_qa.model.AskTopickStateBean;
import com.ralvadex.libinteraction_qa.model.AskTopictTitleBean;
import com.ralvadex.libinteraction_qa.model.AskUserTopick;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionInfo;
import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.ralvadex.libinteraction_qa.utils.ImagePathUtils;
import com.ralvadex.libinteraction_qa.utils.TextFormatUtils;
import com.ralvadex.libinteraction_qa.view.TextMostLineUtil;
import com.ralvadex.interaction.forum.views.AppBarStateChangedListener;
import com.ralvadex.news.untils.CropTransformation;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

@ActivityRouter(path = "interaction/questionTopic", description = "话题列表页", group = "draronoApp")
@NBSInstrumented
public class TopickDetailActivity extends BaseInteractionActivity<TopicPresenter> implements TopicContract.View,
        Loading.ReloadListener ,QAListAdapter.OnItemClickListener,OnLoadmoreListener{
    /**
     * Request tags passed as the url argument of presenter calls. TAG_ANSWER_STATE is matched with
     * contains, not equals, because the list position is appended to it after a comma.
     */
    public static final String TAG_TOPIC_LIST = "tagtopicklist";
    public static final String TAG_ANSWER_STATE = "taganserstate";
    public static final String TAG_MORE_TOPIC = "tagmoretopick";
    /**
     * Intent extra key shared by start and loadData; it is public and not final.
     */
    public static String topicIdExtra = "topicId";
    /**
     * Formatted topic title, filled in by showTopicHeader.
     */
    String topicTitle;
    @BindView(R2.id.interaction_qa_iv_head_content)
    ImageView ivHeadContent;
    /**
     * Read from the intent in loadData. Every fetch runs it through Long.parseLong, so it must be
     * a numeric string whenever reload or onLoadmore runs, or NumberFormatException is thrown.
     */
    private String topicId;
    /**
     * Empty, loading and error indicator shown in the footer view; initLoading creates it and
     * reload recreates it if it is null.
     */
    private Loading loading;
    private int pageIndex;
    @BindView(R2.id.interaction_qa_tv_head_title)
    TextView tvHeadTitle;
    @BindView(R2.id.interaction_qa_tv_head_content)
    TextView tvHeadContent;
    @BindView(R2.id.interaction_qa_ppbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R2.id.interaction_qa_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.interaction_qa_bp_refresh)
    BPRefreshLayout mYcRefreshLayout;
    @BindView(R2.id.interaction_qa_fl_title)
    FrameLayout mFlTitle;
    private LinearLayoutManager layoutManager;
    private QAListAdapter adapter;
    @BindView(R2.id.interaction_qa_footer)
    LinearLayout interactionQaEmptyFooter;
    @BindView(R2.id.interaction_qa_navigation_view)
    BPNavigationView mNavigationView;
    @BindView(R2.id.interaction_qa_ll_title)
    LinearLayout mLlTopic;
    /**
     * Kept by showTopicHeader so that share can read it; it is null until the first page arrives,
     * and share does nothing until then.
     */
    private AskTopictTitleBean topicBean;
    public NBSTraceUnit traceUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        
        // initViews and initListeners use the bound view fields, so they run after super.onCreate.
        // loadData runs last because it needs the presenter from createPresenter and the Loading
        // created by initViews.
        super.onCreate(savedInstanceState);
        this.createPresenter();
        initViews();
        initListeners();

        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_topick_detail_activity;
    }


    private void initLoading() {
        loading = Loading.create(this, interactionQaEmptyFooter);
        loading.setLoadingListener(this);
    }

    private void initListeners() {
        // Keeps the title bar in step with the collapsing header: fully transparent over the
        // image, white while collapsed.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangedListener() {
            @Override
            protected void onOffset(int verticalOffset) {

            }

            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, State state) {
                //头部隐藏,消失
                if (state == State.COLLAPSED) {
                    mFlTitle.setAlpha(0f);
                }
                //头部出现，显示
                else if (state == State.EXPANDED) {
                    mFlTitle.setAlpha(1f);
                }
                //中间状态
                else {
                    mFlTitle.setAlpha(1f);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);

                if (mYcRefreshLayout != null) {
                    // verticalOffset is 0 when the header is fully expanded and grows more
                    // negative as it collapses. The alpha scales linearly; for example, an offset
                    // of -150 with a scroll range of 300 gives alpha 0.5.
                    if (verticalOffset >= 0) {
                        setTransparentTitle();
                    } else {
                        setWhiteTitle();
                        mFlTitle.setAlpha((-verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
                    }
                }
            }
        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
    }

    /**
     * Style for the expanded header: the back icon is drawn over the cover image and
     * setTransparent(true) is passed to the base activity.
     */
    private void setTransparentTitle() {
        mNavigationView.setLeftIcon(R.drawable.interaction_qa_icon_nav_back);
        mFlTitle.setBackgroundResource(R.color.transparent);
        setTransparent(true);
    }

    private void setWhiteTitle() {
        mNavigationView.setLeftIcon(R.drawable.interaction_base_ic_black_back);
        mFlTitle.setBackgroundResource(R.color.white);
        setTransparent(false);
    }


    /**
     * With no intent or an empty id nothing is fetched, and the Loading stays in its initial
     * state. The size 15 passed here is compared against TopicPresenter.PAGE_SIZE in the result
     * callbacks, so both values must agree for the full-page check to detect more pages.
     */
    private void loadData() {

        if (getIntent() != null) {
            topicId = getIntent().getStringExtra(topicIdExtra);
        }


        if (!StringUtils.isEmpty(topicId)) {
            loading.setStatus(Loading.Status.START);
            presenter.fetchTopic(TAG_TOPIC_LIST, Long.parseLong(topicId), 15);
        }


    }

    /**
     * Sets up the list and its adapter, registers this activity as the item click listener, and
     * starts with the transparent title style. initLoading comes last because it needs the footer
     * view.
     */
    private void initViews() {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new QAListAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(1, this);
        adapter.setContext(this);
        adapter.setType(1);
        initRefreshLayout();


        mNavigationView.builder().setBarBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                .setLeftIcon(R.drawable.interaction_qa_icon_nav_back);
        setTransparentTitle();
        initLoading();
    }


    /**
     * Pull-to-refresh is turned off and only load-more is used. Load-more also starts disabled,
     * and only a full first page re-enables it in onTopicResult.
     */
    private void initRefreshLayout() {
        //注意刷新控件的初始化
        mYcRefreshLayout.init();
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(true);
        mYcRefreshLayout.setEnableOverScrollDrag(true);
        mYcRefreshLayout.setLoadmoreFinished(true);
        ((YCRefreshHeader) mYcRefreshLayout.getRefreshHeader()).setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        // When the status bar is translucent, the navigation bar is pushed down by the status bar
        // height and the topic header is moved up by the same amount, so the cover image runs
        // under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏下,导航栏下移状态栏高度,头部内容相应上移
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mNavigationView.getLayoutParams();
            lp.setMargins(0, ResourceUtils.getStatusBarHeight(), 0, 0);
            mNavigationView.setLayoutParams(lp);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mLlTopic.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin - ResourceUtils.getStatusBarHeight(), layoutParams.rightMargin, layoutParams.bottomMargin);
            mLlTopic.setLayoutParams(layoutParams);
        }
    }

    /**
     * Convenience launcher; id is expected to be a numeric topic id string.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TopickDetailActivity.class);
        intent.putExtra(topicIdExtra, id);
        context.startActivity(intent);
    }

    @Override
    public void onRefreshDone() {
    }



    @Override
    public void onLoadMoreResult(Object data, String url, boolean isClear) {
        if (url.equals(TAG_MORE_TOPIC)&&data instanceof AskTopickStateBean) {
            ArrayList<SummaryQA> list = ((AskTopickStateBean) data).list;
            mYcRefreshLayout.finishLoadmore();
            if (list==null) {
                mYcRefreshLayout.finishLoadmore(0, true, true);
            } else if (list!=null&&list.size() < TopicPresenter.PAGE_SIZE) {
                if (isClear) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                mYcRefreshLayout.finishLoadmore(0, true,true);
            } else if (list!=null&&list.size() == TopicPresenter.PAGE_SIZE) {
                if (isClear) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                mYcRefreshLayout.setLoadmoreFinished(false);
            }

        }
    }

    @Override
    public void onTopicResult(Object data, String url) {
        if(url.equals(TAG_TOPIC_LIST)){

            if(data instanceof AskTopickStateBean){
                AskTopickStateBean dataList= (AskTopickStateBean) data;
                ArrayList<SummaryQA> list=dataList.list;
                showTopicHeader(dataList.topic);
                // Example, assuming a page size of 15: 12 items are shown with load-more disabled,
                // while 15 items are shown with load-more enabled so the next page can be
                // requested. A null list shows the empty state.
                if (list==null) {
                    loading.setStatus(Loading.Status.EMPTY,"暂无数据","");
                } else if (list!=null&&list.size()< TopicPresenter.PAGE_SIZE) {
                    loading.setStatus(Loading.Status.SUCCESS);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    mYcRefreshLayout.setLoadmoreFinished(true);
                }  else if (list!=null&&list.size() == TopicPresenter.PAGE_SIZE) {
                    loading.setStatus(Loading.Status.SUCCESS);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    mYcRefreshLayout.setLoadmoreFinished(false);
                }

            }
        }else if(url.contains(TAG_ANSWER_STATE)){
            // The tapped item shows a loading dialog before most answer checks, so it is dismissed
            // here first.
            showLoading(false);
            //标签格式为 "taganserstate,列表位置"
            String[] split = url.split(",");
            if(data instanceof AskUserTopick){
                AskUserTopick  askUserTopict = (AskUserTopick) data;
                int pos=Integer.parseInt(split[1]);
                SummaryQA summaryQA = adapter.getData().get(pos);
                // If the server says the question is already answered, only the local item is
                // updated and redrawn; otherwise the user is sent to write an answer.
                if (askUserTopict.isAnswered){
                    summaryQA.question.info.isAnswered = askUserTopict.isAnswered;
                    adapter.notifyItemChanged(pos);
                }else {
                    startSaveAnswer(Integer.parseInt(summaryQA.question.info.questionId),summaryQA.question.info.title,pos);
                }
            }
        }
    }

    /**
     * The cover image is cropped to the screen width and the R.dimen.x360 height, keeping the
     * bottom part. topicBean is dereferenced directly, so it must not be null.
     */
    public void showTopicHeader(AskTopictTitleBean topicBean) {
        this.topicBean = topicBean;
        TextMostLineUtil.addTopcikTitle(tvHeadTitle, TextFormatUtils.format(topicBean.title));
        tvHeadContent.setText(TextFormatUtils.format(topicBean.describe));
        float wideth = getResources().getDisplayMetrics().widthPixels;
        float height = ResourceUtils.getDimensionPixelSize(R.dimen.x360);
        ImageLoader.load(topicBean.coverImage).setTransformation(new CropTransformation((int) wideth, (int) height, CropTransformation.CropType.BOTTOM)).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(ivHeadContent);
        this.topicTitle = TextFormatUtils.format(topicBean.title);
    }

    @Override
    public void onDataError(String url) {
        if(url.equals(TAG_TOPIC_LIST)){
            mYcRefreshLayout.finishLoadmore();
            if(adapter ==null&&adapter.getData()==null||adapter.getData().size()==0){
                loading.setStatus(Loading.Status.ERROR);
            }
        }else if(url.equals(TAG_MORE_TOPIC)){
            mYcRefreshLayout.finishLoadmore();
        }else if(url.contains(TAG_ANSWER_STATE)){
            showLoading(false);
        }
    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void onDataEmpty(String url) {
        if(url.equals(TAG_TOPIC_LIST)){
            if(adapter ==null||adapter.getData()==null||adapter.getData().size()==0){
                loading.setStatus(Loading.Status.EMPTY,"暂无数据","");
            }
        }
    }

    @Override
    public boolean isActivityAlive() {
        return !isFinishing();
    }

    @Override
    public void createPresenter() {
        presenter = new TopicPresenter(this);
    }

    @Override
    public void reload(Loading.Status status) {
        if (loading == null){
            loading = Loading.create(this, interactionQaEmptyFooter);
        }
        loading.setStatus(Loading.Status.START);
        presenter.fetchTopic(TAG_TOPIC_LIST, Long.parseLong(topicId), 15);
    }


    /**
     * questionId is sent as a string extra. When the answer screen returns a non-null result, the
     * item at position is marked answered and redrawn. The position is the one captured at tap
     * time.
     */
    private void startSaveAnswer(final int questionId, String title, final int position){
        Intent intent = new Intent(this, SaveAnswerActivity.class);
        intent.putExtra("questionId", questionId + "");
        intent.putExtra("questionTitle", TextFormatUtils.format(title));
        Observable<Intent> observable = ActivityLauncher.startForResult(this, intent);

        if (observable != null) {
            observable.subscribe(new Observer<Intent>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Intent intent) {
                    handleResult(intent);
                }

                private void handleResult(Intent intent) {
                    if (intent != null) {
                        // The callback does nothing if the presenter is already gone.
                        if (TopickDetailActivity.this.presenter == null) {
                            return;
                        }
                        adapter.getData().get(position).question.info.isAnswered = true;
                        adapter.notifyItemChanged(position);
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
     * The decision tree depends on the answered flag, the login state and optionSelected. An
     * answered question with veryfyStatus -1 is ignored. For an answered question, a logged-in
     * user gets an answer check when optionSelected is 0 and the question detail screen otherwise.
     * For an unanswered question, a logged-in user always gets an answer check. A logged-out user
     * with optionSelected 0 gets nothing. Any other option makes a logged-out user log in first,
     * and then the answer check runs.
     */
    @Override
    public void onItemClick(final int pos, final SummaryQA summaryQA,int optionSelected) {
        final Question question = summaryQA.question;

        if (question==null||question.info==null) {
            return;
        }
        QuestionInfo info = question.info;
        if (info.isAnswered) {
            if (info.veryfyStatus != -1) {
                if (LoginUtils.isLogin()) {
                    if (optionSelected == 0) {
                        if(StringUtils.isEmpty(question.info.questionId)){
                            return;
                        }
                        // No loading dialog is shown on this path, unlike the others;
                        // onTopicResult still dismisses the dialog.
                        presenter.checkAnswer(TAG_ANSWER_STATE + "," + pos, Integer.parseInt(question.info.questionId));
                    } else {
                        startActivity(QuestionDetailActivity.createIntent(this, question.info.questionId, 1, summaryQA.question, summaryQA.answer));
                    }
                } else {
                    if (optionSelected == 0) {
                        return;
                    }
                    // After login, the check runs without looking at the returned intent; only an
                    // empty questionId stops it.
                    Observable<Intent> observable = LoginUtils.loginForResult(this);
                    if (observable != null) {
                        observable.subscribe(new Observer<Intent>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Intent intent) {
                                handleResult(intent);
                            }

                            private void handleResult(Intent intent) {
                                // questionId is checked again here because it is parsed with
                                // Integer.parseInt below.
                                if (StringUtils.isEmpty(question.info.questionId)) {
                                    return;
                                }
                                showLoading(true);
                                presenter.checkAnswer(TAG_ANSWER_STATE + "," + pos, Integer.parseInt(question.info.questionId));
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
        } else {
            if (LoginUtils.isLogin()) {
                if(StringUtils.isEmpty(question.info.questionId)){
                    return;
                }
                showLoading(true);
                presenter.checkAnswer(TAG_ANSWER_STATE + "," + pos, Integer.parseInt(question.info.questionId));
            } else {
                if (optionSelected == 0) {
                    return;
                }
                Observable<Intent> observable = LoginUtils.loginForResult(this);
                if (observable != null) {
                    observable.subscribe(new Observer<Intent>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Intent intent) {
                            handleResult(intent);
                        }

                        private void handleResult(Intent intent) {
                            if (StringUtils.isEmpty(question.info.questionId)) {
                                return;
                            }
                            showLoading(true);
                            presenter.checkAnswer(TAG_ANSWER_STATE + "," + pos, Integer.parseInt(question.info.questionId));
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
    }

    /**
     * Sends the topic's title, description, cover image and statistics info to the share request.
     * Both the link and the image come from coverImage, and the image is resolved to a local path
     * only when a cover exists. A missing title or description is sent as an empty string. The
     * statistics info is tagged with topicId and "ask".
     */
    public void share() {
        ShareRequest shareRequest = ShareUtils.newShareRequest();
        StaticsInfo staticsInfo;
        if (topicBean != null) {
            String sharelink = topicBean.coverImage;
            String shareimage = StringUtils.isEmpty(topicBean.coverImage) ? "" : ImagePathUtils.getLocalPath(this,topicBean.coverImage);
            String shareTitle = TextFormatUtils.format(topicBean.title);
            if (StringUtils.isEmpty(shareTitle)) {
                shareTitle = "";
            }
            String shareText = StringUtils.isEmpty(topicBean.describe) ? "" : TextFormatUtils.format(topicBean.describe);
            staticsInfo = new StaticsInfo(topicId, "ask");
            shareRequest.title(shareTitle)
                    .content(shareText)
                    .link(sharelink)
                    .imgUrl(shareimage)
                    .staticsInfo(staticsInfo)
                    .excute(this);
        }
    }

    /**
     * Shows or dismisses a modal dialog. The answer-check paths use it, and the answer-check
     * result and error callbacks close it.
     */
    public void showLoading(final boolean show){
        if(show) {
            LoadingDialog.show(this, "加载中...");
        } else {
            LoadingDialog.dismiss(this);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter!= null){
            presenter.fetchMore(TAG_MORE_TOPIC, Long.parseLong(topicId), 15);
        }
    }

    /**
     * The key and lifecycle overrides only wrap the superclass calls with tracing hooks: the begin
     * hook runs before super and the end hook after it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
}
