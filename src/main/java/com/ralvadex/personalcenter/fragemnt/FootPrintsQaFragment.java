/*
 * Shows a paged list of question footprints with pull-to-refresh and load-more, fed by a
 * ListPresenter2 that calls back into the PagedListContract.QaListView methods below.
 * onActivityCreated builds the presenter, the loading overlay, the refresh layout and the adapter,
 * then asks for page 1. The presenter reports results through onListLoaded or the two error
 * methods, and drives the refresh layout through the enable and finish calls. The page field is
 * shared between the load-more listener and onListLoaded, so it names the next page to request.
 * The loading overlay covers the content only until a non-empty network first page arrives; after
 * that, errors are reported by toast.
 */
package com.ralvadex.personalcenter.fragemnt;

import common.PagedListContract;
import common.StatisticsTracker;
import common.ListPresenter2;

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
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.FootPrintsQAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.FootPrintQa;
import com.ralvadex.personalcenter.tools.DetailNavigator;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 提问
 */
@NBSInstrumented
public class FootPrintsQaFragment extends BasePersonCenterFragment implements PagedListContract.QaListView {

    /**
     * Created in onActivityCreated; every loadPage call goes through it, so no listener may fire
     * before that.
     */
    private ListPresenter2 presenter;
    private FootPrintsQAdapter adapter;
    @BindView(R2.id.ll_content)
    ViewGroup mLlContent;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.bp_refresh_layout)
    BPRefreshLayout mRefreshLayout;

    /**
     * Overlay over mLlContent for the start, empty, error and failure states; it becomes null once
     * a non-empty network page is shown, and every use checks for null.
     */
    private Loading loading;

    /**
     * Starts at 1 and is moved only by onListLoaded, e.g. after the first page it is 2, and after
     * a load-more of page 2 it is 3.
     */
    private int page = 1;

    /**
     * Fills the fragment's mapData with page statistics parameters before handing the fragment
     * out.
     */
    public static BasePersonCenterFragment newInstance() {
        FootPrintsQaFragment fragment = new FootPrintsQaFragment();
        StatisticsTracker.initPageParams(fragment.mapData);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain ll_content, recycler_view and bp_refresh_layout, because the
        // view binding requires all three.
        return inflateView(inflater,R.layout.personcenter_fragment_article,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built before any listener is registered, because the retry, refresh and load-more
        // listeners all call through it.
        this.presenter = new ListPresenter2(this);
        // 初始化加载布局
        loading = Loading.create(getParentActivity(), mLlContent);
        // 设置点击重试按钮的监听
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Requests the first page again, since the retry overlay only shows while the list
                // is empty.
                FootPrintsQaFragment.this.loadPage(1, true);
                if (loading != null) {
                    loading.setStatus(Loading.Status.START);
                }
            }
        });
        // The adapter has to exist before the first request, because onListLoaded and both error
        // callbacks read it without a null check.
        initRefresh();
        initRecyclerView();

        // Page 1 is requested as a refresh, so its result replaces whatever the adapter holds.
        loading.setStatus(Loading.Status.START);
        loadPage(1, true);
    }

    private void initRefresh() {
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(1, true);
            }

        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadmore(true);
                // Asks for the page field, which onListLoaded has already moved past the last page
                // shown.
                loadPage(page, false);
            }
        });
    }

    /**
     * The parameter shadows the page field, so this forwards the caller's value; refresh tells the
     * presenter the result replaces the list.
     */
    private void loadPage(int page, boolean refresh) {
        presenter.loadQaList(page, refresh);
    }

    private void initRecyclerView() {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
            adapter = new FootPrintsQAdapter(getParentActivity());
            mRecyclerView.setAdapter(adapter);
            // data is the item's index in the adapter's list; clicks on an item with no question
            // info are ignored, and the tracking position is 1-based, e.g. index 0 is sent as 1.
            adapter.setOnItemClickListener((ItemClickListener) (view, layoutPosition, data) -> {
                FootPrintQa.ListBean info = (FootPrintQa.ListBean) adapter.getData().get(data);
                if (info == null || info.question == null || info.question.info == null) {
                    return;
                }
                // The numeric questionId is turned into a string, and that string is used both for
                // the click statistic and to open the question detail.
                String questionId = String.valueOf(info.question.info.questionId);
                StatisticsTracker.trackItemClick((data + 1), questionId, "answer");
                DetailNavigator.openQuestionDetail(getActivity(), questionId);
            });
        }
    }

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
    public void enableLoadmore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void finishLoadmore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        // Tests that the fragment is attached as well as testing mRefreshLayout for null.
        if (isViewAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    public void onListLoaded(FootPrintQa data, boolean isFirstPage, ResultFrom resultFrom) {
        // A first page, whether cached or from the network, replaces the list and sets page to 1
        // before the increment below, so the next load-more asks for page 2.
        if (isFirstPage) {
            page = 1;
            adapter.replaceAll(data.list);
            showLoadingState(adapter.getCount() == 0, resultFrom);
            if (mRefreshLayout != null) {
                // Clears any earlier no-more-data state so load-more works again after a refresh.
                mRefreshLayout.resetNoMoreData();
            }
        } else {
            adapter.addAll(data.list);
        }
        // Runs after every successful load, e.g. a load-more result for page 3 leaves page at 4.
        page++;
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }


    @Override
    public void showError() {
        // With an empty list and the overlay still present, the error shows in the overlay;
        // otherwise the items already shown stay and a toast reports the network error.
        if (adapter.getCount() == 0 && loading != null) {
            loading.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(com.ralvadex.libcommon.tools.DensityUtils.getString(R.string.personcenter_login_error_net));
        }
        startStatisticUiTime(ApiStatus.API_ERROR);

    }


    @Override
    public void showListError() {
        // Same choice as showError, but the overlay gets the failure state with a message and a
        // retry label.
        if (adapter.getCount() == 0 && loading != null) {
            loading.setStatus(Loading.Status.FAILURE, "", "获取问答列表异常", com.ralvadex.libcommon.tools.DensityUtils.getString(R.string.common_error_btn_retry));
        } else {
            ToastUtils.show("获取问答列表异常");
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    /**
     * An empty cached result leaves the overlay as it is, so only an empty network result shows
     * the no-data tip. A non-empty result shows the content, and once that result comes from the
     * network the overlay is dropped, so later results and errors no longer touch it.
     */
    public void showLoadingState(boolean isEmpty, ResultFrom resultFrom) {
        if (loading != null) {
            if (isEmpty) {
                if (ResultFrom.Remote == resultFrom) {
                    loading.setStatus(Loading.Status.EMPTY, "", getString(R.string.personcenter_no_data_tips), "");
                }
            } else {
                loading.setStatus(Loading.Status.SUCCESS);
                if (ResultFrom.Remote == resultFrom) {
                    loading = null;
                }
            }
        }
    }
}
