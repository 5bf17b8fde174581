/*
 * Shows a paged list of question-and-answer summaries in a RecyclerView, driven by a
 * SummaryQaPresenter that calls back into the view methods below. onCreate reads the ids, the
 * cacheControl flag and the `from` mode from the arguments. onActivityCreated then builds the
 * presenter, sets up the views and, unless cacheControl is set, starts the first load with toggle.
 * Load-more sends lastItemId to the presenter as a cursor. Exposure reports run when scrolling
 * stops, when the page becomes visible or resumes, and after a list is shown, but only while
 * exposure is enabled.
 */
package com.ralvadex.libinteraction_qa.fragment;

import presenter.QaSummaryContract;
import presenter.SummaryQaPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.adapter.QAListAdapter;
import com.ralvadex.libinteraction_qa.event.QaEventReporter;
import com.ralvadex.libinteraction_qa.model.IQaSummaryItem;
import com.ralvadex.libinteraction_qa.model.QASummaryHeadResp;
import com.ralvadex.libinteraction_qa.model.QATag;
import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.ralvadex.libinteraction_qa.widgets.QAListHeaderView;
import com.ralvadex.libinteraction_qa.widgets.RingDataBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QaFragment extends BaseInteractionFragment<SummaryQaPresenter> implements QaSummaryContract.QaSummaryView, Loading.LoadingListener, OnLoadmoreListener {

    /**
     * Ids come from the arguments and default to 0 when absent; serialId is also sent as a string
     * to the adapter and to every tracking event.
     */
    private int serialId;
    private int masterId;
    private int carId;
    @BindView(2131493080)
    BPRefreshLayout refreshLayout;
    private QAListHeaderView headerView;
    private HeaderAndFooterWrapper headerFooterWrapper;
    private QAListAdapter adapter;
    private Loading loading;
    @BindView(2131492960)
    NestedScrollView loadingView;
    @BindView(2131493099)
    RecyclerView rvQaList;

    /**
     * When true, onActivityCreated skips the initial toggle, so nothing loads until refreshData or
     * reload is called.
     */
    private boolean cacheControl;
    /**
     * Mode flag: 1 enables pull-to-refresh, shows car names and omits the tag header. onLoadmore
     * only acts for 0 and 1, so any other value makes load-more do nothing.
     */
    private int from;
    private static final String KEY_FROM = "from";

    /**
     * Cursor passed to loadByKeyword. Show and append set it to the last entry's answer id; mode 0
     * overwrites it with the last question id before each load-more; onDestroy resets it to "".
     */
    private String lastItemId;
    // Read by the constructor, which runs before the arguments are available
    private static int sGlobalFrom = 0;

    /**
     * Mirrors setUserVisibleHint; showSummaryList and onResume report exposure only while this is
     * true.
     */
    private boolean visible;
    private LinearLayoutManager layoutManager;
    /**
     * Starts false, so nothing is reported until enableExposure is called.
     */
    private boolean exposureEnabled;
    /**
     * Set in onPause; from then on, each onResume while visible triggers an exposure report.
     */
    private boolean paused;

    /**
     * Writes sGlobalFrom before constructing, so the constructor sees this call's mode. The bundle
     * keys must match the ones readArguments uses.
     */
    public static Fragment newInstance(int masterId, int serialId, int carId, boolean cacheControl, int from) {
        sGlobalFrom = from;
        QaFragment fragment = new QaFragment();
        Bundle args = new Bundle();
        args.putInt("key_master_id", masterId);
        args.putInt("key_serialId", serialId);
        args.putInt("key_car_Id", carId);
        args.putBoolean("key_CACHE_CONTROL", cacheControl);
        args.putInt(KEY_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    public QaFragment() {
        // The title is chosen here, in the constructor, from the static value rather than from the
        // arguments.
        if (sGlobalFrom == 1) {
            setPtitle("zujiwendaye");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onActivityCreated, which builds the presenter and views from these
        // fields.
        readArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_qa_activity_qa_list_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates the presenter. It must precede initViews and the toggle below, because the
        // header tag listener and the first load call the presenter directly.
        clearSelection();
        initViews();
        initLoadmoreListener();
        if (!cacheControl) {
            presenter.toggle();
        }

    }

    /**
     * If there are no arguments, every field keeps its default of 0 or false.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            masterId = arguments.getInt("key_master_id", 0);
            serialId = arguments.getInt("key_serialId", 0);
            carId = arguments.getInt("key_car_Id", 0);
            cacheControl = arguments.getBoolean("key_CACHE_CONTROL", false);
            from = arguments.getInt(KEY_FROM, 0);
        }
    }

    /**
     * Full reload through the presenter's toggle, the same call used for the first load and for
     * Loading retries.
     */
    public void refreshData() {
        presenter.toggle();
    }

    private void initLoadmoreListener() {
        refreshLayout.setOnLoadmoreListener(this);
    }

    private void initViews() {
        loading = Loading.create(getParentActivity(), loadingView);
        loading.setLoadingListener(this);
        refreshLayout.init();
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableLoadmore(true);
        // Only mode 1 gets pull-to-refresh, and its handler loads through loadFooterQa rather than
        // toggle.
        if (from == 1) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    if (presenter != null) {
                        presenter.loadFooterQa();
                    }
                }
            });
        } else {
            refreshLayout.setEnableRefresh(false);
        }

        layoutManager = new LinearLayoutManager(getParentActivity());
        rvQaList.setLayoutManager(layoutManager);
        adapter = new QAListAdapter(serialId + "", getParentActivity());
        // Car names are shown only in mode 1.
        adapter.setHideCarName(!(from == 1));
        adapter.setMode(from);
        // The RecyclerView holds this wrapper, not the adapter, so every data change below
        // notifies the wrapper.
        headerFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // The header exists only outside mode 1. showNoMore uses the header count to choose
        // between an inline empty message and the full Loading empty status.
        if (from != 1) {
            headerView = new QAListHeaderView(getParentActivity(), rvQaList);
            headerView.setTagListener(new QAListHeaderView.OnQATagListener() {
                @Override
                public void onCallBack(QATag qaTag, int position, boolean firstChild) {
                    if (firstChild) {
                        // Reports only taps on a first child, with a 1-based position: tag
                        // position 0 is sent as "1".
                        new EventTracker.EventBuilder().setPosition(position + 1 + "").setEventName("wendayeqian").setContent(qaTag.name).setSerialId(serialId + "").setPageType("car_model").build().report();
                    }
                    presenter.loadPage(qaTag.id, position);
                }
            });
            headerFooterWrapper.addHeaderView(headerView.getView());
        }
        rvQaList.setAdapter(headerFooterWrapper);
        rvQaList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting waits for scrolling to settle, so a fling produces one report rather
                // than many.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposure is re-reported only when coming back from a pause while visible, not on the
        // first resume.
        if (visible && paused) {
            reportExposure();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        if (visible) {
            reportExposure();
        }
    }

    /**
     * Needs exposure enabled and the list views set up. The 10 ms postDelayed lets layout finish
     * before the visible positions are read.
     */
    public void reportExposure() {
        if (exposureEnabled && layoutManager != null && adapter != null) {
            if (rvQaList != null) {
                rvQaList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int visibleRange[] = getVisibleRange(layoutManager);
                        if (visibleRange == null) {
                            return;
                        }
                        QaEventReporter.reportSummaryQaExposure(adapter.getItems(), visibleRange[0], visibleRange[1], serialId + "", from);
                    }
                }, 10);
            }
        }
    }

    /**
     * The positions belong to the wrapper adapter attached to the RecyclerView, so a header, when
     * present, holds position 0. LinearLayoutManager returns -1 for both when nothing is visible.
     */
    private int[] getVisibleRange(LinearLayoutManager layoutManager) {
        if (layoutManager == null || adapter == null || headerFooterWrapper == null) {
            return null;
        }
        int ret[] = new int[2];
        int startOrdinal = layoutManager.findFirstVisibleItemPosition();
        int endOrdinal = layoutManager.findLastVisibleItemPosition();
        ret[0] = startOrdinal;
        ret[1] = endOrdinal;
        return ret;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Mode 1 sends the cursor unchanged. Mode 0 first replaces it with the question id of the
        // last adapter item, if that item is a SummaryQA with question info; otherwise the
        // previous cursor is kept.
        if (from == 1) {
            presenter.loadByKeyword(lastItemId);
        } else if (from == 0) {
            if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
                IQaSummaryItem iQaSummaryItem = adapter.getItems().get(adapter.getItems().size() - 1);
                if (iQaSummaryItem instanceof SummaryQA) {
                    SummaryQA summaryQA = (SummaryQA) iQaSummaryItem;
                    if (summaryQA.question != null && summaryQA.question.info != null) {
                        lastItemId = summaryQA.question.info.questionId;
                    }
                }
            }
            presenter.loadByKeyword(lastItemId);
        }
    }

    @Override
    public boolean hasSelection() {
        // True only while the host activity exists, is not finishing and the fragment is added.
        if (getParentActivity() != null && !getParentActivity().isFinishing() && isAdded()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void clearSelection() {
        // Replaces any existing presenter with one built from the current argument fields, so it
        // must run after readArguments.
        presenter = new SummaryQaPresenter(this, masterId, serialId, carId, from);
    }

    @Override
    public void showSummaryList(List<SummaryQA> summaryQAList) {
        // Null or empty input leaves the cursor unchanged but still replaces the adapter's items.
        // The cursor follows the last entry's answer id.
        if (summaryQAList != null && summaryQAList.size() > 0) {
            SummaryQA summaryQA = summaryQAList.get(summaryQAList.size() - 1);
            if (summaryQA != null && summaryQA.answer != null && summaryQA.answer.info != null) {
                lastItemId = summaryQA.answer.info.answerId;
            }
        }
        adapter.setItems(summaryQAList);
        headerFooterWrapper.notifyDataSetChanged();
        if (visible) {
            reportExposure();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void appendSummaryList(List<SummaryQA> summaryQAList) {
        // The cursor is set before filtering, so it follows the last received entry even if that
        // entry is then dropped as a duplicate. removeDuplicates edits summaryQAList in place
        // before it is added.
        if (!CollectionUtils.isEmpty(summaryQAList)) {
            SummaryQA summaryQA = summaryQAList.get(summaryQAList.size() - 1);
            if (summaryQA.answer != null && summaryQA.answer.info != null) {
                lastItemId = summaryQA.answer.info.answerId;
            }
            removeDuplicates(adapter.getItems(), summaryQAList);
            adapter.addItemsWithoutDuplicates(summaryQAList);
            headerFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void showHead(QASummaryHeadResp qaSummaryHeadResp) {
        if (qaSummaryHeadResp != null) {
            // Ring data is built only when hasGraph is set, from tags flagged shownInGraph. A name
            // is cut at its first "(" when that sign is not the first character: "Fuel(12)"
            // becomes "Fuel", while "(x)" is kept whole.
            if (qaSummaryHeadResp.hasGraph) {
                List<RingDataBean> list = new ArrayList<>();
                for (QATag qaTag : qaSummaryHeadResp.tagList) {
                    if (qaTag.shownInGraph) {
                        RingDataBean ringData = new RingDataBean();
                        String name = qaTag.name;

                        int index = name.indexOf("(");
                        if (index > 0) {
                            name = name.substring(0, index);
                        }

                        ringData.text = name;
                        ringData.percent = qaTag.percent;
                        ringData.id = qaTag.id;
                        list.add(ringData);
                    }
                }
                qaSummaryHeadResp.ringDataBeanList = list;
            }
            headerView.setData(qaSummaryHeadResp, serialId);
        }
    }

    @Override
    public void showLoading() {
        // Ends both load-more and refresh at once.
        refreshLayout.finishLoadmore(0, true, true);
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showEmpty() {
        if (refreshLayout != null) {
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void setLoadMore(boolean isLoadMore) {
        if (refreshLayout != null) {
            // Enables or disables load-more and also ends any refresh in progress.
            refreshLayout.setEnableLoadmore(isLoadMore);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showRetry() {
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void hideEmpty() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void showNoMore() {
        // With a header, the empty message is shown inside the list so the header stays visible;
        // without one, the Loading view shows it.
        if (headerFooterWrapper != null && headerFooterWrapper.getHeadersCount() > 0) {
            adapter.showEmpty(from == 1 ? "暂无数据" : "暂时没有提问哦，来做第一个提问者吧");
            headerFooterWrapper.notifyDataSetChanged();
        } else if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY, from == 1 ? "暂无数据" : "暂时没有提问哦，来做第一个提问者吧", "");
        }
    }

    @Override
    public void showRefreshing() {
        if (loading != null) {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void hideRefresh() {
        // With items present, the Loading overlay is cleared, and mode 0 also sets the adapter's
        // empty message. With no items, the list shows the mode's empty message.
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                hideEmpty();
                if (from == 0) {
                    adapter.showEmpty("暂时没有提问哦，来做第一个提问者吧");
                    headerFooterWrapper.notifyDataSetChanged();
                }
            } else {
                adapter.showEmpty(from == 1 ? "暂无数据" : "暂时没有提问哦，来做第一个提问者吧");
                headerFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showNetError() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showServerError() {
        // The error overlay appears only when the list has no items, so a failed page after loaded
        // content leaves that content on screen.
        if (loading != null && adapter != null && adapter.getItemCount() <= 0) {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the Loading view restarts the load the same way refreshData does.
        if (presenter != null) {
            presenter.toggle();
        }

    }

    // Drops new entries whose question is already in the list
    public static void removeDuplicates(List<IQaSummaryItem> allItems, List<SummaryQA> summaryQAList) {
        // Compares each new entry against every current item, so the cost is new count times
        // current count. Any exception, for example a null question or info, is caught and
        // printed, and the new list stays as far as it got.
        try {
            for (Iterator<SummaryQA> iterator = summaryQAList.iterator(); iterator.hasNext(); ) {
                String questionId = iterator.next().question.info.questionId;
                for (IQaSummaryItem item : allItems) {
                    if (item instanceof SummaryQA) {
                        if (questionId.equals(((SummaryQA) item).question.info.questionId)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static mode so the next instance built without newInstance gets the default
        // title.
        sGlobalFrom = 0;
        lastItemId = "";
    }

    /**
     * Called by the parent pager fragment to stop exposure reports; enableExposure turns them back
     * on.
     */
    public void disableExposure() {
        exposureEnabled = false;
    }

    public void enableExposure() {
        exposureEnabled = true;
    }
}
