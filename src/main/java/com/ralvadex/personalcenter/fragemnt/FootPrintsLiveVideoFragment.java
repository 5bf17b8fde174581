/*
 * Shows a paged list of live-session entries with pull-to-refresh, load-more and a full-area
 * status overlay. Once the activity exists, it builds a ListPresenter2, wires the refresh layout
 * and the list, puts the overlay in START and asks for page 1. The presenter answers through the
 * LiveListView callbacks. onDataLoaded replaces or appends rows and advances pageIndex, and the
 * failure callbacks pick either the overlay or a toast. pageIndex and loadingView are the state
 * these callbacks share, and the lifecycle overrides only wrap the superclass calls in tracing
 * calls.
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

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.adapter.FootPrintsLiveAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.FootPrintsLiveInfo;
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
 * 足迹中参加的直播Fragment
 * 直播列表
 */
@NBSInstrumented
public class FootPrintsLiveVideoFragment extends BasePersonCenterFragment implements PagedListContract.LiveListView {
    public NBSTraceUnit _nbs_trace;



    /**
     * Page numbers start at 1, and pageIndex is reset to this before each first-page result is
     * counted.
     */
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;
    private static final int ITEM_TYPE = 3;
    /**
     * The binding class fills these views from the inflated layout and sets them back to null in
     * unbind, which is why later callbacks null-check them.
     */
    @BindView(2131493576)
    RecyclerView mRecyclerView;
    @BindView(2131492934)
    BPRefreshLayout mRefreshLayout;
    @BindView(2131493045)
    ViewGroup mClContent;
    private FootPrintsLiveAdapter adapter;
    private ListPresenter2 presenter;
    /**
     * The next page that load-more will request, changed only in onDataLoaded: it is 2 after the
     * first page arrives and 3 after one appended page. A failed request leaves it as it is, so
     * the same page is asked for again.
     */
    private int pageIndex = FIRST_PAGE;
    /**
     * Status overlay over the content container; it becomes null once a non-empty remote result
     * arrives, after which errors show as toasts and reload skips the overlay.
     */
    private Loading loadingView;

    public FootPrintsLiveVideoFragment() {
    }

    public static FootPrintsLiveVideoFragment newInstance() {
        // StatisticsTracker fills the inherited mapData on the fresh instance before it is handed
        // out.
        FootPrintsLiveVideoFragment fragment = new FootPrintsLiveVideoFragment();
        StatisticsTracker.initPageData(fragment.mapData);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation is bracketed by tracing begin and end calls for this class.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsLiveVideoFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_fragment_live, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsLiveVideoFragment");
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
        // Created before any request is sent, because requestPage uses presenter without a null
        // check.
        presenter = new ListPresenter2(this);
        initRefresh();
        // Must run before any result arrives, since onDataLoaded and both failure callbacks use
        // adapter without a null check.
        initRecyclerView();
        loadingView = Loading.create(getContext(), mClContent);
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
        // START shows progress until a data or error callback changes the overlay.
        loadingView.setStatus(Loading.Status.START);
        requestPage(FIRST_PAGE, true);
    }

    private void initRefresh() {
        // mRefreshLayout is used here unchecked, so this must run while the view bindings are set.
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
                // Asks for the next unseen page without refresh, whereas pull-to-refresh always
                // restarts at FIRST_PAGE with isRefresh true.
                requestPage(pageIndex, false);
            }
        });
    }

    /**
     * The parameter shadows the field; callers pass FIRST_PAGE or the field's current value.
     */
    private void requestPage(int pageIndex, boolean isRefresh) {
        presenter.requestLiveList(pageIndex, isRefresh);
    }

    /**
     * These presenter callbacks null-check mRefreshLayout because a result can arrive after unbind
     * has cleared it.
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
     * isFirst carries whether the adapter is empty after a first-page result. If empty and from
     * remote, the overlay shows EMPTY; if empty and cached, the overlay stays unchanged so the
     * remote answer decides. For example, 5 cached rows give SUCCESS and keep the overlay, and a
     * later remote page of 0 rows then gives EMPTY. Non-empty gives SUCCESS, and a non-empty
     * remote result drops loadingView.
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
    public void onDataLoaded(FootPrintsLiveInfo data, boolean isFirstPage, ResultFrom from) {
        // data is read before any branch, so the presenter must never pass null here.
        List<FootPrintsLiveInfo.ListBean> liveInfos = data.list;
        if (isFirstPage) {
            // A first-page result replaces all rows and resets the counter, so after the increment
            // below pageIndex is 2.
            pageIndex = FIRST_PAGE;
            adapter.setData(liveInfos);
            showLoadState(adapter.getCount() == 0, from);
            if (mRefreshLayout != null) {
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                mRefreshLayout.resetNoMoreData();
            }
        } else {
            adapter.addData(liveInfos);
        }
        // Runs for both branches: appending page 2 makes it 3, which the next load-more requests.
        pageIndex++;
        // Reports a successful API status to the inherited UI-time statistics.
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void onLoadFailed() {
        // The overlay with a retry button is used only while the list is empty and the overlay
        // still exists; otherwise the rows stay visible and a toast reports the failure.
        if (adapter.getCount() == 0 && loadingView != null) {
            loadingView.setStatus(Loading.Status.FAILURE, "",
                    DensityUtils.getString(R.string.personcenter_get_list_live_failure),
                    DensityUtils.getString(R.string.common_error_btn_retry));
        } else {
            ToastUtils.show(DensityUtils.getString(R.string.personcenter_get_list_live_failure));
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void onNetworkError() {
        if (adapter.getCount() == 0 && loadingView != null) {
            // Same choice as onLoadFailed, using the overlay's ERROR state instead.
            loadingView.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(DensityUtils.getString(R.string.personcenter_login_error_net));
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void onNoMoreData() {
        // isAdded covers a callback that lands after the fragment is removed; the null check
        // covers one after unbind.
        if (isViewAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    public boolean isViewAdded() {
        return isAdded();
    }

    private void initRecyclerView() {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
            // Adds a divider of size 1 in personcenter_color_e6.
            mRecyclerView.addItemDecoration(new RecycleViewDivider(getParentActivity(), LinearLayoutManager.HORIZONTAL, 1,
                    DensityUtils.getColor(R.color.personcenter_color_e6)));

            // The adapter exists only if the RecyclerView was bound.
            adapter = new FootPrintsLiveAdapter(getParentActivity());
            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int itemType, int position) {
                    // position indexes the adapter's data from 0, but the click is tracked as
                    // position + 1, so the top row counts as 1. The live id is sent as text with
                    // the tag "live", then used to open the detail screen.
                    FootPrintsLiveInfo.ListBean liveInfo = (FootPrintsLiveInfo.ListBean) adapter.getData().get(position);
                    StatisticsTracker.trackItemClick(position + 1, String.valueOf(liveInfo.liveid),
                            "live");
                    DetailNavigator.openLiveDetail(getContext(), 0, String.valueOf(liveInfo.liveid));
                }
            });
        }

    }



    @Override
    public void onPause() {
        // Reports the pause and the current visibility to the tracing session before the
        // superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(FootPrintsLiveVideoFragment.this.getClass().getName(), this.isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        // Resume and start are each bracketed by tracing begin and end calls around the superclass
        // call.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsLiveVideoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsLiveVideoFragment");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsLiveVideoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.personalcenter.fragemnt.FootPrintsLiveVideoFragment");
    }

}
