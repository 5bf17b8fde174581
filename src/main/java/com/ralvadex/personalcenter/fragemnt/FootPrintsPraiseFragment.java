/*
 * Shows a paged list of praise entries with pull-to-refresh, load-more and a full-area status
 * overlay. It follows the same flow as the live list: the presenter, refresh layout and list are
 * set up once the activity exists, then page 1 is requested. The PraiseListView callbacks replace
 * or append rows, advance pageIndex, and pick either the overlay or a toast for errors. Unlike the
 * live list, no UI-time statistics are reported, and clicks open praise details by item id.
 */
package com.ralvadex.personalcenter.fragemnt;

import presentation.ListPresenter2;
import presentation.PagedListContract;
import presentation.StatisticsTracker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.FootPrintsPraiseAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.FootPrintsPraise;
import com.ralvadex.personalcenter.tools.DetailNavigator;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.personalcenter.widgets.RecycleViewDivider;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 足迹我的点评Fragment
 * 口碑列表
 */
@NBSInstrumented
public class FootPrintsPraiseFragment extends BasePersonCenterFragment implements PagedListContract.PraiseListView {
    public NBSTraceUnit _nbs_trace;



    /**
     * Pages count from 1, and pageIndex returns here on every first-page result.
     */
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;
    private static final int ITEM_TYPE = 5;
    /**
     * The binding class sets these views and nulls them in unbind, hence the null checks in the
     * callbacks.
     */
    @BindView(2131493576)
    RecyclerView mRecyclerView;
    @BindView(2131492934)
    BPRefreshLayout mRefreshLayout;
    @BindView(2131493045)
    ViewGroup mLlContent;
    private FootPrintsPraiseAdapter adapter;
    private ListPresenter2 presenter;
    /**
     * The next page load-more asks for; only onDataLoaded advances it, so a failed load-more
     * retries the same number.
     */
    private int pageIndex = FIRST_PAGE;
    /**
     * Becomes null after the first non-empty remote result, so later errors go to toasts.
     */
    private Loading loadingView;

    public FootPrintsPraiseFragment() {
    }

    public static FootPrintsPraiseFragment newInstance() {
        // StatisticsTracker fills the inherited mapData before the fragment is returned.
        FootPrintsPraiseFragment fragment = new FootPrintsPraiseFragment();
        StatisticsTracker.initPageData(fragment.mapData);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsPraiseFragment", container);
        // Inflates the same layout as the live list, bracketed by tracing begin and end calls.
        View view = inflateView(inflater, R.layout.personcenter_fragment_live, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsPraiseFragment");
        return view;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requestPage relies on presenter being set first.
        presenter = new ListPresenter2(this);
        initRefresh();
        // adapter must exist before any result arrives, since the callbacks use it unchecked.
        initRecyclerView();
        loadingView = Loading.create(getContext(), mLlContent);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Retries the first page as a full refresh, since the retry overlay only shows
                // while the list is empty, even after an empty cached page advanced pageIndex.
                requestPage(FIRST_PAGE, true);
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.START);
                }
            }
        });
        loadingView.setStatus(Loading.Status.START);
        requestPage(FIRST_PAGE, true);
    }

    private void initRefresh() {
        // No null check here, so this must run while the bindings are set.
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestPage(FIRST_PAGE, true);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadmore(true);
                // Uses the field's current value, while pull-to-refresh always requests FIRST_PAGE
                // as a refresh.
                requestPage(pageIndex, false);
            }
        });
    }

    /**
     * Called with FIRST_PAGE or the field pageIndex, which this parameter shadows.
     */
    private void requestPage(int pageIndex, boolean isRefresh) {
        presenter.requestPraiseList(pageIndex, isRefresh);
    }

    /**
     * Results may come back after unbind has cleared mRefreshLayout, so each of these checks it
     * first.
     */
    @Override
    public void enableRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * isFirst is true when the list is empty after a first-page result. An empty remote result
     * shows EMPTY, while an empty cached one leaves the overlay for the remote answer. Any
     * non-empty result shows SUCCESS, and a remote one also releases loadingView.
     */
    private void showLoadState(boolean isFirst, ResultFrom from) {
        if (loadingView != null) {
            if (isFirst) {
                if (ResultFrom.Remote == from) {
                    loadingView.setStatus(Loading.Status.EMPTY, "", getString(R.string.personcenter_no_data_tips),
                            "");
                }
            } else {
                loadingView.setStatus(Loading.Status.SUCCESS);
                if (ResultFrom.Remote == from) {
                    loadingView = null;
                }
            }
        }

    }

    @Override
    public void onDataLoaded(FootPrintsPraise data, boolean isFirstPage, ResultFrom from) {
        // The presenter must pass non-null data, as list is read unconditionally.
        List<FootPrintsPraise.ListBean> praiseList = data.list;
        if (isFirstPage) {
            // Replacing rows and resetting to 1 means the increment below leaves pageIndex at 2.
            pageIndex = FIRST_PAGE;
            adapter.setData(praiseList);
            showLoadState(adapter.getCount() == 0, from);
            if (mRefreshLayout != null) {
                // Lets load-more run again after an earlier no-more-data state.
                mRefreshLayout.resetNoMoreData();
            }
        } else {
            adapter.addData(praiseList);
        }
        // Counts the page just shown, in both branches: after page 3 is appended it becomes 4.
        pageIndex++;
    }

    @Override
    public void onLoadFailed() {
        // The overlay with retry is shown only for an empty list with the overlay still present;
        // otherwise a toast keeps the current rows on screen.
        if (adapter.getCount() == 0 && loadingView != null) {
            loadingView.setStatus(Loading.Status.FAILURE, "",
                    DensityUtils.getString(R.string.personcenter_get_list_praise_failure),
                    DensityUtils.getString(R.string.common_error_btn_retry));
        } else {
            ToastUtils.show(DensityUtils.getString(R.string.personcenter_get_list_praise_failure));
        }
    }

    @Override
    public void onNetworkError() {
        // Same rule as onLoadFailed, with the ERROR state.
        if (adapter.getCount() == 0 && loadingView != null) {
            loadingView.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(DensityUtils.getString(R.string.personcenter_login_error_net));
        }
    }

    @Override
    public void onNoMoreData() {
        // Guarded by isAdded because the callback may arrive after the fragment has been removed,
        // and by a null check because it may arrive after the view was unbound.
        if (isViewAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    public boolean isViewAdded() {
        return isAdded();
    }

    private void initRecyclerView() {
        if (mRecyclerView != null) {
            // The divider is added before the layout manager and uses getContext, where the live
            // list uses getParentActivity.
            mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1,
                    DensityUtils.getColor(R.color.personcenter_color_e6)));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));

            // Created only when the list view is bound.
            adapter = new FootPrintsPraiseAdapter(getParentActivity());
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((ItemClickListener) (view, itemType, position) -> {
                // Statistics get the row's position from 1 (position + 1) and its id under
                // "koubei"; the same id opens the praise detail.
                FootPrintsPraise.ListBean item = (FootPrintsPraise.ListBean) adapter.getData().get(position);
                StatisticsTracker.trackItemClick(position + 1, String.valueOf(item.id),
                        "koubei");
                DetailNavigator.openPraiseDetail(getParentActivity(), String.valueOf(item.id));
            });
        }
    }



    @Override
    public void onPause() {
        // Reports the pause and visibility to the tracing session before the superclass call.
        NBSFragmentSession.getInstance().fragmentSessionPause(FootPrintsPraiseFragment.this.getClass().getName(), this.isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        // Resume and start are each bracketed by tracing begin and end calls.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsPraiseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsPraiseFragment");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsPraiseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsPraiseFragment");
    }

}
