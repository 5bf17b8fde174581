/*
 * Shows one car report question with its answer as a scrolling list: the question text and its
 * images, a spacer, the answer summary and its images, then an optional series price card and a
 * paged list of similar questions. On create it reads the intent extras, creates the presenter and
 * sets up the list. It then draws what it can from the passed bean and asks the presenter for the
 * full detail, the first page of similar questions and a loan state. The code handles these
 * replies in either order: detailList, contentLoaded, hasSimilarLoaded, similarQuestion and
 * pendingLoanState let whichever reply comes later merge its part. Further similar pages are
 * fetched with page and lastSimilarId, and visible cards and similar questions are sent as
 * exposure events when scrolling stops.
 */
package com.ralvadex.libinteraction_qa.activity;

import presenter.CarReportDetailContract;
import presenter.CarReportQuestionPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libgallery.activity.BpGalleryActivity;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.R2;
import com.ralvadex.libinteraction_qa.adapter.QACarReportDetailAdapter;
import com.ralvadex.libinteraction_qa.model.CarReportAnswerContent;
import com.ralvadex.libinteraction_qa.model.CarReportCard;
import com.ralvadex.libinteraction_qa.model.CarReportDetail;
import com.ralvadex.libinteraction_qa.model.CarReportPic;
import com.ralvadex.libinteraction_qa.model.CarReportQaBean;
import com.ralvadex.libinteraction_qa.model.CarReportQuestionContent;
import com.ralvadex.libinteraction_qa.model.CarReportSimilar;
import com.ralvadex.libinteraction_qa.model.CarReportSimilarQuestion;
import com.ralvadex.libinteraction_qa.model.CarReportSimilarTitle;
import com.ralvadex.libinteraction_qa.model.CarReportSpace;
import com.ralvadex.libinteraction_qa.model.ICarReportDetail;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the detail view contract the presenter calls back into, the loading view's retry
 * listener, and the refresh and load-more listener, of which only load more is ever enabled.
 */
@NBSInstrumented
public class CarReportDetailActivity extends BaseInteractionActivity<CarReportQuestionPresenter> implements CarReportDetailContract.CarReportDetailView, Loading.LoadingListener, OnRefreshLoadmoreListener {

    /**
     * Tags passed to loadSimilar and handed back to showSimilar and showSimilarError, so the first
     * page can be told from later pages.
     */
    private static final String INIT = "init";
    private static final String LOAD_MORE = "loadMore";
    /**
     * Number of similar questions asked for per page.
     */
    private static final int PAGE_SIZE = 20;
    public NBSTraceUnit nbsTraceUnit;
    @BindView(R2.id.qa_report_refresh)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.qa_loading_fl)
    FrameLayout mContainerLoadingFl;
    @BindView(R2.id.qa_rv_report_detail)
    RecyclerView mReportDetailRv;
    /**
     * Kept so reportVisibleItems can ask for the first and last visible positions.
     */
    private LinearLayoutManager layoutManager;
    private int from;

    private String reportId;
    /**
     * Starts as the bean from the intent, which may be null, and is replaced by the info object
     * whenever showDetail gets a usable detail.
     */
    private CarReportQaBean reportBean;
    private Loading loadingView;
    /**
     * Rows built by showDetail and extended once by showSimilar for the first page; later pages go
     * straight to the adapter instead.
     */
    private ArrayList<ICarReportDetail> detailList = new ArrayList<>();
    private QACarReportDetailAdapter adapter;
    /**
     * First-page similar result, kept so showDetail can add it if it arrived first; while it is
     * null, reload asks for the first page again.
     */
    private CarReportSimilarQuestion similarQuestion;
    /**
     * Set once the similar block (spacer, title, questions) is in detailList, so neither
     * showDetail nor showSimilar adds it a second time.
     */
    private boolean hasSimilarLoaded;
    /**
     * Set only by showDetail; the first similar page is not merged into detailList before this is
     * true.
     */
    private boolean contentLoaded;
    private CarReportCard serialPriceCard;
    /**
     * Null until a loan state arrives while no price card is in the adapter; showDetail copies it
     * onto the card it builds.
     */
    private Integer pendingLoanState;
    private int serialId;
    /**
     * Id of the last item of the most recent non-empty similar page, sent as the cursor on load
     * more; the first page is asked for with an empty cursor.
     */
    private String lastSimilarId;
    private int symptomId;
    /**
     * 1-based page number; updateLoadMoreState raises it after each non-empty page, so after a
     * first page of 20 items the next request asks for page 2.
     */
    private int page = 1;

    public static void start(Activity activity, CarReportQaBean bean, String reportId, int serialId, int symptomId, int from) {
        activity.startActivity(createIntent(activity, bean, reportId, serialId, symptomId, from));
    }

    /**
     * Extra keys here must match those read in parseIntent; the bean is read back with
     * getSerializableExtra.
     */
    public static Intent createIntent(Activity activity, CarReportQaBean bean, String reportId, int serialId, int symptomId, int from) {
        Intent intent = new Intent(activity, CarReportDetailActivity.class);
        intent.putExtra("carReport", bean);
        intent.putExtra("reportId", reportId);
        intent.putExtra("from", from);
        intent.putExtra("key_serialId", serialId);
        intent.putExtra("symptomId",symptomId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tracing calls around the body are instrumentation only; the steps between them
        // depend on their order.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // parseIntent runs first because loadData needs reportId, serialId and symptomId.
        parseIntent();
        // Here clearSelection creates the presenter that loadData uses, so it must run before
        // loadData.
        clearSelection();
        // Runs before loadData because buildContentList hands its rows to the adapter created
        // here.
        initRecyclerView();
        loadData();
        // Page view event keyed by the report id from the intent.
        HashMap hashMap = new HashMap();
        hashMap.put("pid", this.reportId);
        hashMap.put("dtype", "car_report");
        Eventor.trackPageView(hashMap);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initRecyclerView() {
        // The loading view's retry calls reload on this activity.
        loadingView = Loading.create(this, mContainerLoadingFl);
        loadingView.setLoadingListener(this);
        layoutManager = new LinearLayoutManager(this);
        mReportDetailRv.setLayoutManager(layoutManager);
        adapter = new QACarReportDetailAdapter(this, new ArrayList<>());
        mReportDetailRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the adapter's data, so an empty list makes any click
                // a no-op.
                if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
                    return;
                }

                ICarReportDetail object = (ICarReportDetail) adapter.getData().get(position);
                if (object instanceof CarReportPic) {
                    CarReportPic bean = (CarReportPic) object;
                    ArrayList<String> images = new ArrayList<>();
                    // The gallery gets the big image paths of the whole group the tapped picture
                    // belongs to, either question images or summary images, and opens at
                    // bean.position. For example, tapping the third summary image opens the
                    // summary list at index 2.
                    for (QaPhoto qaPhoto : bean.picList) {
                        images.add(qaPhoto.bigPath);
                    }
                    BpGalleryActivity.startWithUrls(CarReportDetailActivity.this, images, bean.position, true);
                } else if (object instanceof CarReportSimilar) {
                    CarReportSimilar similarQa = (CarReportSimilar) object;
                    // Opens another instance of this screen for the similar question, with from
                    // set to 0.
                    CarReportDetailActivity.start(CarReportDetailActivity.this,similarQa,similarQa.id,similarQa.serialId,similarQa.symptomId,0);
                    int similarStart = adapter.findSimilarPosition();
                    // Click position is reported 1-based within the similar block: with
                    // similarStart 8 and a tap on position 10, the value sent is "3".
                    new EventTracker.EventBuilder().setClickName("xiangsiwenti").setClickId(similarQa.id).setClickPosition(position - similarStart + 1 +"").setContentType("car_report").build().send();
                } else if(object instanceof CarReportCard) {
                    CarReportCard card = (CarReportCard) object;
                    // Only cards with a car open the series introduction; other cards ignore the
                    // click.
                    if (card.car != null) {
                        ModuleRouter.openIntroduceActivity(CarReportDetailActivity.this, card.car.serialId, card.car.serialName, "", "CarModel_Summarize");

                        new EventTracker.EventBuilder().setClickName("xiangguanchexi").setContentType("car_model").setClickId(card.car.serialId).build().send();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

        setupRefresh();

        // Exposure events are sent only when scrolling settles, not on every scroll step.
        mReportDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 列表停止滚动时
                    reportVisibleItems();
                }
            }
        });
    }

    /**
     * Missing extras leave the bean and reportId null and the three ints at 0.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            reportBean = (CarReportQaBean) intent.getSerializableExtra("carReport");
            reportId = intent.getStringExtra("reportId");
            from = intent.getIntExtra("from", 0);
            serialId = intent.getIntExtra("key_serialId", 0);
            symptomId = intent.getIntExtra("symptomId", 0);
        }
    }

    private void setupRefresh() {
        mRefreshLayout.init();
        // Pull-to-refresh stays off; load more stays off until updateLoadMoreState first enables
        // it.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    private void loadData() {
        // Draws the passed bean at once, so content shows before the detail request returns.
        if (reportBean != null) {
            buildContentList();
        }

        if (presenter != null) {
            // showDetail ignores the tag, so any fixed value works here.
            presenter.loadDetail("tag", reportId);
            presenter.loadSimilar(INIT, reportId, "",symptomId, page, PAGE_SIZE,serialId);
            presenter.requestLoanState();
        }
    }

    /**
     * Builds the same rows as the first part of showDetail, but in a new list without price card
     * or similar block, and it does not set contentLoaded, so a similar reply still waits for
     * showDetail.
     */
    private void buildContentList() {
        ArrayList<ICarReportDetail> list = new ArrayList<>();

        CarReportQuestionContent questionContent = new CarReportQuestionContent();
        questionContent.content = reportBean.content;
        list.add(questionContent);

        if (!CollectionUtils.isEmpty(reportBean.contentImages)) {
            List<QaPhoto> picList = reportBean.contentImages;

            for (int i = 0; i < picList.size(); i++) {
                CarReportPic carReportPic = new CarReportPic();
                // Index of the picture within its own group; the gallery opens at it.
                carReportPic.position = i;
                carReportPic.qaPhoto = picList.get(i);
                // Every picture row of a group holds the same list, so any one of them can open
                // the whole group in the gallery.
                carReportPic.picList = picList;
                list.add(carReportPic);
            }
        }

        // Spacer between the question part and the answer part.
        list.add(new CarReportSpace());

        CarReportAnswerContent answerContent = new CarReportAnswerContent();
        answerContent.content = reportBean.summary;
        answerContent.partNames = reportBean.partNames;
        list.add(answerContent);

        if (!CollectionUtils.isEmpty(reportBean.summaryImages)) {
            List<QaPhoto> summaryImages = reportBean.summaryImages;
            for (int i = 0; i < summaryImages.size(); i++) {
                CarReportPic carReportPic = new CarReportPic();
                carReportPic.position = i;
                carReportPic.qaPhoto = summaryImages.get(i);
                carReportPic.picList = summaryImages;
                list.add(carReportPic);
            }
        }

        adapter.setData5(list);
    }

    @OnClick({R2.id.interaction_qa_back_iv, R2.id.qa_tv_question})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.interaction_qa_back_iv) {
            finish();
        } else if (id == R.id.qa_tv_question) {
            // A logged-in user goes straight to an empty question form; otherwise the login dialog
            // is shown, and each item it emits opens the same form, while errors and completion
            // are ignored.
            if (ModuleRouter.isLoggedIn()) {
                SaveQuestionActivity.startByQuestion(CarReportDetailActivity.this, "");
            } else {
                ModuleRouter.showGoLoginDialogResult(CarReportDetailActivity.this).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(Object aBoolean) {
                        // The Intent is passed on but handleLoginResult does not read it.
                        handleLoginResult((Intent) aBoolean);
                    }

                    public void handleLoginResult(Intent data) {
                        SaveQuestionActivity.startByQuestion(CarReportDetailActivity.this, "");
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

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_car_report_detail_activity;
    }

    /**
     * Reports a selection for as long as the activity is not finishing.
     */
    @Override
    public boolean hasSelection() {
        return !isFinishing();
    }

    @Override
    public void clearSelection() {
        // Replaces the presenter with a new one bound to this view.
        presenter = new CarReportQuestionPresenter(this);
    }

    @Override
    public void showDetail(String tag, CarReportDetail carReportDetail) {
        if (carReportDetail == null || carReportDetail.info == null) {
            return;
        }
        reportBean = carReportDetail.info;
        // Cleared first so a second detail reply rebuilds the list instead of adding a duplicate
        // copy.
        detailList.clear();

        CarReportQuestionContent questionContent = new CarReportQuestionContent();
        questionContent.content = reportBean.content;
        detailList.add(questionContent);

        // 用户上传图片
        if (!CollectionUtils.isEmpty(reportBean.contentImages)) {
            List<QaPhoto> picList = reportBean.contentImages;

            for (int i = 0; i < picList.size(); i++) {
                CarReportPic carReportPic = new CarReportPic();
                carReportPic.position = i;
                carReportPic.qaPhoto = picList.get(i);
                carReportPic.picList = picList;
                detailList.add(carReportPic);
            }
        }

        // This one spacer object goes into the list up to three times: after the question, before
        // the price card and before the similar block.
        CarReportSpace carReportSpace = new CarReportSpace();
        detailList.add(carReportSpace);


        CarReportAnswerContent answerContent = new CarReportAnswerContent();
        answerContent.content = reportBean.summary;
        answerContent.partNames = reportBean.partNames;
        detailList.add(answerContent);

        if (!CollectionUtils.isEmpty(reportBean.summaryImages)) {
            List<QaPhoto> summaryImages = reportBean.summaryImages;
            for (int i = 0; i < summaryImages.size(); i++) {
                CarReportPic carReportPic = new CarReportPic();
                carReportPic.position = i;
                carReportPic.qaPhoto = summaryImages.get(i);
                carReportPic.picList = summaryImages;
                detailList.add(carReportPic);
            }
        }

        // 车系价格/贷款提醒
        serialPriceCard = carReportDetail.serialPrice;
        // A price card is added only when the detail has one; it gets the detail's car and
        // question id so clicks and exposures can use them.
        if (serialPriceCard != null) {
            detailList.add(carReportSpace);
            serialPriceCard.car = carReportDetail.car;
            serialPriceCard.questionId = carReportDetail.info.id;
            // Applies a loan state that showErrorCode received before any card was in the adapter.
            if (pendingLoanState != null) {
                serialPriceCard.loanState = pendingLoanState;
            }

            detailList.add(serialPriceCard);
        }

        // Set before the similar check so a similar reply arriving later is merged by showSimilar.
        contentLoaded = true;

        // Covers the case where the first similar page arrived before this detail.
        if (similarQuestion != null && !hasSimilarLoaded && !CollectionUtils.isEmpty(similarQuestion.questionList)) {
            detailList.add(carReportSpace);

            CarReportSimilarTitle carReportSimilarTitle = new CarReportSimilarTitle();
            detailList.add(carReportSimilarTitle);

            detailList.addAll(similarQuestion.questionList);

            hasSimilarLoaded = true;

            updateLoadMoreState(similarQuestion.questionList);
        }

        adapter.setData5(detailList);

        if (mReportDetailRv != null) {
            // Posted 10 ms later so exposures are measured after the list has had a chance to lay
            // out the new rows.
            mReportDetailRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportVisibleItems();
                }
            }, 10);
        }
    }

    /**
     * Empty page: load more stays on but is finished with no-more-data set, which stops further
     * requests. Non-empty page: finished with more data possible and page raised when the refresh
     * layout exists, and lastSimilarId taken from the last item in either case.
     */
    private void updateLoadMoreState(List<CarReportSimilar> tempList) {
        if (CollectionUtils.isEmpty(tempList)) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, true);
            }
        } else {// 有数据，可以滑动
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, false);
                page++;
            }

            lastSimilarId = tempList.get(tempList.size() - 1).id;
        }
    }

    @Override
    public void showDetailError(String tag, Throwable throwable) {
        // The error state is shown only when the adapter is empty; if content from the intent bean
        // is already on screen, the error is ignored.
        if (adapter == null || adapter.getItemCount() <= 0) {
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.ERROR);
            }
        }
    }

    @Override
    public void showSimilar(String tag, CarReportSimilarQuestion result) {
        if (INIT.equals(tag)) {
            similarQuestion = result;
            List<CarReportSimilar> tempList = similarQuestion.questionList;
            // If the detail is not shown yet, the result stays only in similarQuestion and
            // showDetail adds it later.
            if (contentLoaded && !hasSimilarLoaded && !CollectionUtils.isEmpty(tempList)) {

                CarReportSpace carReportSpace = new CarReportSpace();
                detailList.add(carReportSpace);

                CarReportSimilarTitle carReportSimilarTitle = new CarReportSimilarTitle();
                detailList.add(carReportSimilarTitle);

                detailList.addAll(tempList);

                hasSimilarLoaded = true;

                adapter.setData5(detailList);

                updateLoadMoreState(tempList);
            }
        } else if (LOAD_MORE.equals(tag)) {
            // Later pages go to the adapter through appendSimilarData, not into detailList.
            List<CarReportSimilar> tempList = result.questionList;
            if (!CollectionUtils.isEmpty(tempList)) {
                adapter.appendSimilarData(tempList);
            }
            // Called even for an empty page, which marks that no more data is left.
            updateLoadMoreState(tempList);
        }
    }

    @Override
    public void showSimilarError(String tag, Throwable throwable) {
        // First-page errors are ignored; a load-more error only ends the spinner, with page and
        // cursor unchanged, so the next load more asks for the same page.
        if (LOAD_MORE.equals(tag)) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void showErrorCode( int loanState) {
        // Receives the loan state and does nothing once the presenter reports it is finished.
        if (adapter != null && presenter != null && !presenter.isFinished()) {
            // -1 means the adapter holds no card yet.
            int position = adapter.findCarCardPosition();
            if (position != -1 && !CollectionUtils.isEmpty(adapter.getData())) {
                ICarReportDetail iCarReportDetail = (ICarReportDetail) adapter.getData().get(position);
                if (iCarReportDetail instanceof CarReportCard) {
                    ((CarReportCard) iCarReportDetail).loanState = loanState;
                    // The "loanState" payload lets the adapter update just that part of the row.
                    adapter.notifyItemChanged(position, "loanState");
                }
            } else {
                // If the card is not in the adapter yet, the state is kept for the card that
                // showDetail builds, and on serialPriceCard when one exists.
                pendingLoanState = loanState;
                if (serialPriceCard != null) {
                    serialPriceCard.loanState = loanState;
                }
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            // Uses the page and cursor left by the last updateLoadMoreState call.
            presenter.loadSimilar(LOAD_MORE, reportId, lastSimilarId,symptomId, page, PAGE_SIZE,serialId);
        }
    }

    @Override
    public void reload(Loading.Status reload) {
        // Retry asks for the detail again and for the first similar page only if none has arrived,
        // starting again from page 1; the loan state is not asked for again.
        if (presenter != null) {
            presenter.loadDetail("tag", reportId);
            if (similarQuestion == null) {
                page = 1;
                presenter.loadSimilar(INIT, reportId, "", symptomId,page, PAGE_SIZE,serialId);
            }
        }
    }

    /**
     * Left empty because pull-to-refresh is disabled in setupRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * Sends one exposure event per visible card with a car and per visible similar question. Any
     * exception is swallowed, which silently skips the rest of the events.
     */
    private void reportVisibleItems() {
        try {
            if (adapter == null || CollectionUtils.isEmpty(adapter.getData()) || layoutManager == null) {
                return;
            }
            int totalCount = adapter.getData().size();
            int lastItem = layoutManager.findLastVisibleItemPosition(); // 最后一个可见的position
            int firstItem = layoutManager.findFirstVisibleItemPosition(); // 第一个可见的position
            // Rules out a negative position, such as no visible item, and positions past the end
            // of the data.
            if (firstItem < 0 || lastItem < 0 || firstItem >= totalCount || lastItem >= totalCount) {
                return;
            }

            for (int i = firstItem; i <= lastItem; i++) {
                ICarReportDetail object = (ICarReportDetail) adapter.getData().get(i);
                if (object instanceof CarReportCard) {
                    CarReportCard bean = (CarReportCard) object;
                    if (bean.car != null) {
                        new EventTracker.EventBuilder().setExposureName("xiangguanchexi").setExposureId(bean.car.serialId).setContentType("car_model").setType(Eventor.Type.CONTENT).build().send();
                    }
                } else if(object instanceof CarReportSimilar){
                    CarReportSimilar similarQa = (CarReportSimilar) object;
                    int similarStart = adapter.findSimilarPosition();
                    // Exposure position uses the same 1-based formula as clicks: position i minus
                    // similarStart plus 1.
                    new EventTracker.EventBuilder().setExposureName("xiangsiwentituijian").setExposureId(similarQa.id).setContentType("car_report").setExposurePosition(i - similarStart + 1 + "").setType(Eventor.Type.CONTENT).build().send();
                }
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events only pass through instrumentation before the normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each of these lifecycle overrides only wraps the base call in instrumentation begin and
        // end calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
