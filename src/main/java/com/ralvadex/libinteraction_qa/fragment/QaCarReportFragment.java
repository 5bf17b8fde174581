/*
 * Shows a vehicle's question list, grouped by system and symptom, under a header that holds an
 * optional ring chart and two rows of tabs. onCreate reads the arguments. onViewCreated then
 * creates the presenter, builds the views and, unless cacheControl is set, asks for the system
 * sort. Header tab callbacks and the retry row call requestList with a tag string, and
 * showSecondSort or showListError route the reply by that tag. currentSystemId, currentSymptomId,
 * pageIndex and lastQuestionId are shared by every request and reply. Exposure tracking runs only
 * after enableReportScroll is called and while the fragment is visible to the user.
 */
package com.ralvadex.libinteraction_qa.fragment;

import presenter.CarReportSortContract;
import presenter.CarReportSortPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.activity.CarReportDetailActivity;
import com.ralvadex.libinteraction_qa.adapter.QACarReportAdapter;
import com.ralvadex.libinteraction_qa.model.CarReportQaBean;
import com.ralvadex.libinteraction_qa.model.CarReportSortBean;
import com.ralvadex.libinteraction_qa.model.CarSecondSortAndList;
import com.ralvadex.libinteraction_qa.model.QATag;
import com.ralvadex.libinteraction_qa.widgets.QACarReportHeaderView;
import com.ralvadex.libinteraction_qa.widgets.RingDataBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class QaCarReportFragment extends BaseInteractionFragment<CarReportSortPresenter> implements CarReportSortContract.CarReportSortView, Loading.LoadingListener, QACarReportHeaderView.OnQATagListener, OnLoadmoreListener {

    /**
     * These tags travel through the presenter and come back in showSecondSort and showListError.
     * initListTag marks a system change that rebuilds the symptom row. tagChangeListTag marks a
     * symptom change or a retry. loadMoreListTag marks a next-page append.
     */
    private final String initListTag = "initListTag";
    private final String tagChangeListTag = "tagChangeListTag";
    private final String loadMoreListTag = "loadMoreListTag";
    private static final int PAGE_SIZE = 20; //每页加载的问题数量
    private static int sortCounter = 0;
    //二级分类是否有数据
    private boolean hasSecondData = false;
    //当前车系id
    private int masterId, serialId, carId;
    /**
     * Set to the first system in showSortResult or to the clicked sort tag. Requests carry it, and
     * replies are matched against it.
     */
    private int currentSystemId;//分类id
    private int currentSymptomId;//症状id
    /**
     * One-based page number. It is reset to 1 before each first-page request and advanced only in
     * finishLoadMore, when a non-empty page arrives.
     */
    private int pageIndex = 1;
    private QACarReportAdapter adapter;
    private QACarReportHeaderView headerView;
    private LinearLayoutManager layoutManager;
    /**
     * When true, onViewCreated skips the initial loadSort.
     */
    private boolean cacheControl;
    private int from;
    private boolean refreshPending;
    /**
     * False by default, so trackVisibleItems reports nothing until enableReportScroll is called.
     */
    private boolean pendingScrollReport;
    private boolean visibleToUser;
    private boolean dataPending;
    @BindView(R.id.qa_rv_report)
    RecyclerView mReportRv;
    /**
     * Id of the last question in the list, sent with every request alongside pageIndex. It is set
     * to an empty string before first-page requests from clicks or retry.
     */
    private String lastQuestionId;

    private Loading loadingView;
    @BindView(R.id.qa_refresh)
    BPRefreshLayout mRefreshLayout;
    @BindView(R.id.interaction_qa_loading_view)
    NestedScrollView mLoadingContainer;

    /**
     * These bundle keys must match the ones read in readArguments.
     */
    public static QaCarReportFragment newInstance(int masterId, int serialId, int carId, boolean cacheOnly, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_master_id", masterId);
        bundle.putInt("key_serialId", serialId);
        bundle.putInt("key_car_Id", carId);
        bundle.putBoolean("key_CACHE_CONTROL", cacheOnly);
        bundle.putInt("from", from);
        QaCarReportFragment fragment = new QaCarReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // clearSelection creates the presenter, so it must run before loadSort below.
        clearSelection();
        // initViews creates the adapter that bindListeners uses, so this order is required.
        initViews();
        bindListeners();
        if (!cacheControl) {
            presenter.loadSort("", serialId);
        }
    }

    private void bindListeners() {
        // Retry restarts at page 1. If the symptom row is built, it re-requests the current
        // symptom. Otherwise it resets the symptom to 0 and does a full load, which can rebuild
        // the row.
        adapter.setOnRetryListener(() -> {
            pageIndex = 1;
            lastQuestionId = "";
            if (hasSecondData) {
                requestList(tagChangeListTag);
            } else {
                currentSymptomId = 0;
                requestList(initListTag);
            }
        });
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter != null
                        && !CollectionUtils.isEmpty(adapter.getData())) {

                    CarReportQaBean carReportQaBean = adapter.getData().get(position);
                    if (carReportQaBean != null) {
                        // Opens the detail screen for the clicked question and logs the click with
                        // a one-based position.
                        CarReportDetailActivity.start(getParentActivity(), carReportQaBean, carReportQaBean.id, carReportQaBean.serialId, carReportQaBean.symptomId, 0);
                        new EventTracker.EventBuilder()
                                .id(carReportQaBean.id)
                                .eventName("yongchebaogaoneirong")
                                .pageName("yonchebaogao")
                                .position(position + 1 + "")
                                .module("car_report")
                                .build().track();
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

        mReportRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Exposure is reported only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems();
                }
            }

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so trackVisibleItems can skip while the fragment is hidden. onResume re-tracks
        // only when this is true.
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            trackVisibleItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visibleToUser) {
            trackVisibleItems();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onViewCreated relies on serialId and cacheControl.
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            masterId = args.getInt("key_master_id", 0);
            serialId = args.getInt("key_serialId", 0);
            carId = args.getInt("key_car_Id", 0);
            cacheControl = args.getBoolean("key_CACHE_CONTROL", false);
            from = args.getInt("from", 0);
        }
    }

    private void initViews() {
        mRefreshLayout.init();
        // Pull-to-refresh and load-more both start off. finishLoadMore later turns load-more on
        // once a page reply arrives.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        layoutManager = new LinearLayoutManager(getParentActivity());
        mReportRv.setLayoutManager(layoutManager);
        // The header view is added as the adapter's header, so adapter positions are offset by its
        // header count, as trackVisibleItems accounts for.
        headerView = new QACarReportHeaderView(getParentActivity(), mReportRv);
        headerView.setTagListener(this);
        adapter = new QACarReportAdapter(getParentActivity(), new ArrayList<CarReportQaBean>());
        adapter.addHeaderView(headerView.getView());
        mReportRv.setAdapter(adapter);

        // The loading view inside mLoadingContainer shows the empty and error states. Its reload
        // callback is reload below.
        loadingView = Loading.create(getParentActivity(), mLoadingContainer);
        loadingView.setLoadingListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_car_report_fragment;
    }

    @Override
    public void showSortResult(String tag, CarReportSortBean result) {
        // A null result or an empty system list shows the empty state instead of tabs.
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.systemList)) {
                List<RingDataBean> ringDataBeanList = new ArrayList<>();
                List<QATag> systemList = result.systemList;
                // The ring chart is built only when hasGraph is true, from systems flagged
                // shownInGraph. A label is cut at its first "(" when that comes after position 0,
                // so "Engine (12)" becomes "Engine ". A name that starts with "(" is kept whole.
                if (result.hasGraph) {
                    for (QATag systemBean : systemList) {
                        if (systemBean.shownInGraph) {
                            RingDataBean ringDataBean = new RingDataBean();
                            String text = systemBean.name;
                            int index = text.indexOf("(");
                            if (index > 0) {
                                text = text.substring(0, index);
                            }
                            ringDataBean.text = text;
                            ringDataBean.percent = systemBean.percent;
                            ringDataBean.id = systemBean.id;
                            ringDataBeanList.add(ringDataBean);
                        }
                    }
                    result.ringDataBeanList = ringDataBeanList;
                    headerView.setSortData(result, serialId);
                }
                // The sort tabs are set whether or not a chart was built.
                headerView.setSortTabData(result, serialId);
                // The first system becomes current and paging restarts with no symptom. No list
                // request is sent from this method.
                currentSystemId = systemList.get(0).systemId;
                pageIndex = 1;
                currentSymptomId = 0;
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    private void showEmptyState() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.EMPTY, "问题收录中，来做第一个提问者吧", "");
        }
    }

    private void showErrorState() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    private void requestList(String flag) {
        if (presenter != null) {
            presenter.loadSecondSort(flag, serialId, currentSystemId, currentSymptomId, pageIndex, PAGE_SIZE, lastQuestionId);
        }
    }

    @Override
    public void showSortError(String tag, Throwable e) {
        showErrorState();
    }

    @Override
    public void showSecondSort(String tag, CarSecondSortAndList result, int systemId, int symptomId) {
        // Init and tag-change replies are used only if their system and symptom still match the
        // current ones, so a reply for a tab the user has left is dropped. Load-more replies are
        // appended without this check.
        if (initListTag.equals(tag)) {
            if (currentSystemId == systemId && currentSymptomId == symptomId) {//二级和三级未变化
                handleInitList(result);
            }
        } else if (tagChangeListTag.equals(tag)) {
            // A symptom reply replaces only the question list when the symptom row is already
            // built. Otherwise a matching reply is handled as a full load that rebuilds the row.
            if (currentSystemId == systemId && currentSymptomId == symptomId) {
                if (hasSecondData) {
                    //标签未变化,且界面有二级数据
                    handleTagChangeList(result);
                } else {
                    handleInitList(result);
                }
            }
        } else if (loadMoreListTag.equals(tag)) {
            appendList(result);
        }
        // Runs after every reply, including dropped ones.
        trackVisibleItems();
    }

    /**
     * Replaces only the question list. An empty reply shows the dataState 1 placeholder and turns
     * load-more off.
     */
    private void handleTagChangeList(CarSecondSortAndList bean) {
        if (bean != null && !CollectionUtils.isEmpty(bean.questionList)) {
            List<CarReportQaBean> questionList = bean.questionList;
            if (adapter != null) {
                adapter.setData5(questionList);
            }
            lastQuestionId = questionList.get(questionList.size() - 1).id;
            finishLoadMore(questionList);
        } else {
            showEmptyPlaceholder();
        }
    }

    /**
     * Re-enables load-more, clears the finished flag, then ends the current load. An empty list
     * passes noMoreData true. A non-empty list advances pageIndex, so a 20-item first page moves
     * pageIndex from 1 to 2 for the next onLoadmore.
     */
    private void finishLoadMore(List<CarReportQaBean> questionList) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setLoadmoreFinished(false);
        boolean isEmpty = CollectionUtils.isEmpty(questionList);
        if (isEmpty) {
            mRefreshLayout.finishLoadmore(0, true, true);
        } else {
            mRefreshLayout.finishLoadmore(0, true, false);
            ++pageIndex;
        }
    }

    /**
     * Appends a further page. A null or empty reply ends load-more with noMoreData true and leaves
     * pageIndex and lastQuestionId unchanged.
     */
    private void appendList(CarSecondSortAndList bean) {
        if (bean != null && !CollectionUtils.isEmpty(bean.questionList)) {
            if (adapter != null) {
                List<CarReportQaBean> questionList = bean.questionList;
                adapter.appendData(questionList);
                finishLoadMore(questionList);
                lastQuestionId = questionList.get(questionList.size() - 1).id;
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadmore(0, true, true);
            }
        }
    }

    /**
     * A single row with dataState 1. trackVisibleItems skips rows whose dataState is not 0.
     */
    private void showEmptyPlaceholder() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
        }
        CarReportQaBean carReportQaBean = new CarReportQaBean();
        carReportQaBean.dataState = 1;
        if (adapter != null) {
            List<CarReportQaBean> placeholderRows = new ArrayList<>();
            placeholderRows.add(carReportQaBean);
            adapter.setData5(placeholderRows);
        }
    }

    /**
     * Shows a dataState 2 row and also clears the symptom row and hasSecondData, so the next retry
     * takes the full-load path.
     */
    private void showSecondEmpty() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(false);
        }
        CarReportQaBean carReportQaBean = new CarReportQaBean();
        carReportQaBean.dataState = 2;
        if (adapter != null) {
            List<CarReportQaBean> placeholderRows = new ArrayList<>();
            placeholderRows.add(carReportQaBean);
            adapter.setData5(placeholderRows);
        }
        hasSecondData = false;
        if (headerView != null) {
            headerView.setSecondData(null, serialId);
        }
    }

    /**
     * A non-empty symptom list sets hasSecondData, fills the symptom row and replaces the
     * questions. An empty question list still passes through finishLoadMore, which marks no more
     * data. A null or empty symptom list shows the placeholder and leaves hasSecondData as it was.
     */
    private void handleInitList(CarSecondSortAndList bean) {
        if (bean != null && !CollectionUtils.isEmpty(bean.symptomList)) {
            hasSecondData = true;
            if (headerView != null) {
                headerView.setSecondData(bean, serialId);
            }
            List<CarReportQaBean> questionList = bean.questionList;
            if (adapter != null) {
                adapter.setData5(questionList);
            }
            if (!CollectionUtils.isEmpty(questionList)) {
                lastQuestionId = questionList.get(questionList.size() - 1).id;
            }
            finishLoadMore(questionList);
        } else {
            showEmptyPlaceholder();
        }
    }

    @Override
    public void showListError(String tag, Throwable e) {
        // Init and tag-change failures both show the dataState 2 row and drop the symptom row. A
        // load-more failure only closes the footer, leaving the paging state as it was.
        if (initListTag.equals(tag)) {
            showSecondEmpty();
        } else if (tagChangeListTag.equals(tag)) {
            showSecondEmpty();
        } else if (loadMoreListTag.equals(tag)) {//滑动加载中错误
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public boolean hasSelection() {
        // True only while the fragment is added and has a parent activity.
        return getParentActivity() != null && isAdded();
    }

    @Override
    public void clearSelection() {
        // Replaces the presenter with a new one bound to this view. onViewCreated calls this
        // before any request.
        presenter = new CarReportSortPresenter(this);
    }

    @Override
    public void reload(Loading.Status status) {
        // Only the error status triggers a retry, and the retry restarts from the sort request.
        if (Loading.Status.ERROR == status) {
            if (presenter != null) {
                presenter.loadSort("", serialId);
            }
        }
    }

    @Override
    public void onSecondTagClick(QATag tag, int position, boolean scroll) {
        if (tag != null) {
            // A symptom change keeps the current system and restarts paging from page 1.
            currentSymptomId = tag.symptomId;
            pageIndex = 1;
            lastQuestionId = "";
            requestList(tagChangeListTag);
            new EventTracker.EventBuilder()
                    .eventName("zhengzhuang")
                    .pageName("yonchebaogao")
                    .position(position + 1 + "")
                    .keyword(tag.name)
                    .build().track();
        }
    }

    @Override
    public void onSortTagClick(QATag tag, int position, boolean manual) {
        if (tag != null) {
            currentSystemId = tag.systemId;
            pageIndex = 1;
            currentSymptomId = 0;
            lastQuestionId = "";
            requestList(initListTag);
            if (manual) {
                new EventTracker.EventBuilder()
                        .systemId(currentSystemId + "")
                        .eventName("tongjitufenlei")
                        .pageName("yonchebaogao")
                        .position(position + 1 + "")
                        .build().track();
            } else {
                new EventTracker.EventBuilder()
                        .systemId(currentSystemId + "")
                        .categoryId(currentSystemId + "")
                        .eventName("tongjitu")
                        .pageName("yonchebaogao")
                        .position(position + 1 + "")
                        .build().track();
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The next page is requested with the pageIndex and lastQuestionId left by the previous
        // reply.
        if (presenter != null) {
            requestList(loadMoreListTag);
        }

    }

    /**
     * Starts again from the sort request, the same call as the initial load.
     */
    public void reloadFirstPage() {
        if (presenter != null) {
            presenter.loadSort("", serialId);
        }
    }

    public void disableReportScroll() {
        this.pendingScrollReport = false;
    }

    public void enableReportScroll() {
        this.pendingScrollReport = true;
    }

    //统计当前可见的列表项
    public void trackVisibleItems() {
        // All four conditions must hold, otherwise nothing is reported.
        if (!pendingScrollReport || !visibleToUser || layoutManager == null || adapter == null) {
            return;
        }
        if (mReportRv != null) {
            // Visible positions are read 10 ms later on the RecyclerView's queue, not at call
            // time.
            mReportRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] visibleRange = getVisibleRange(layoutManager);
                    if (visibleRange == null) {
                        return;
                    }
                    try {
                        List<CarReportQaBean> adapterData = adapter.getData();
                        if (CollectionUtils.isEmpty(adapterData)) {
                            return;
                        }
                        int start = visibleRange[0];
                        int end = visibleRange[1];
                        // start is negative when nothing is laid out. The header is skipped by
                        // subtracting the header count. With one header and positions 0 to 3
                        // visible, items 0 to 2 are logged as positions 1 to 3.
                        if (start < 0 || adapterData.size() < end) {
                            return;
                        }
                        for (int i = start; i <= end; i++) {
                            int index = i - adapter.getHeaderCount();
                            if (index < 0) {
                                continue;
                            }
                            CarReportQaBean carReportQaBean = adapterData.get(index);
                            if (carReportQaBean.dataState != 0) {
                                continue;
                            }
                            new EventTracker.EventBuilder()
                                    .categoryId(carReportQaBean.id)
                                    .exposureEvent("yongchebaogaoneirong")
                                    .module("car_report")
                                    .exposurePage("yonchebaogao")
                                    .position(index + 1 + "")
                                    .type(Eventor.Type.CONTENT)
                                    .build().track();
                        }
                    } catch (Exception e) {
                        // Any exception in tracking is printed and swallowed, so reporting cannot
                        // crash the list.
                        e.printStackTrace();
                    }
                }
            }, 10);
        }
    }

    /**
     * Returns the first and last visible adapter positions, header included, or null when the
     * layout manager or adapter is missing.
     */
    private int[] getVisibleRange(LinearLayoutManager layoutManager) {
        if (layoutManager == null || adapter == null) return null;
        int[] position = new int[2];
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        position[0] = start;
        position[1] = end;
        return position;
    }
}
