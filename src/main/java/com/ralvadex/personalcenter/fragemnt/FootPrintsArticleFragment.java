/*
 * Shows a paged, pull-to-refresh list of article footprints and opens the matching detail screen
 * when a row is tapped. Once the activity exists, onActivityCreated builds a ListPresenter2 bound
 * to this fragment, a Loading overlay over mLlContent, the refresh layout and the RecyclerView,
 * and then asks for page 1. The presenter answers through the PagedListContract.PagedListView
 * callbacks. onDataLoaded fills the adapter and advances the shared page counter, while the error
 * callbacks choose between the overlay and a toast. After the first non-empty remote page the
 * overlay reference is set to null, so later failures only show toasts, and the lifecycle
 * overrides wrap their super calls with tracing session calls.
 */
package com.ralvadex.personalcenter.fragemnt;

import core.PagedListContract;
import core.StatisticsTracker;
import core.ListPresenter2;

import android.content.Context;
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
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.FootPrintsArticleAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.FootPrintsArticleInfo;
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

@NBSInstrumented
public class FootPrintsArticleFragment extends BasePersonCenterFragment implements PagedListContract.PagedListView {

    /**
     * Public trace unit field; nothing in this class reads or writes it.
     */
    public NBSTraceUnit nbsTraceUnit;
    /**
     * Set by FootPrintsArticleFragment_ViewBinding and reset to null by its unbind, so callbacks
     * that may run after unbinding check mRefreshLayout for null.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.bp_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.ll_content)
    ViewGroup mLlContent;

    /**
     * Next page to ask for on pull-up. A fresh result resets it to 1 and onDataLoaded then adds
     * one, so after the first load it is 2, and appending page 2 moves it to 3. It advances even
     * when a page comes back empty.
     */
    private int page = 1;
    private FootPrintsArticleAdapter adapter;
    private ListPresenter2 presenter;
    /**
     * Loading, empty and error overlay. It becomes null once a non-empty remote page is shown, and
     * the callbacks check for that before using it.
     */
    private Loading loadingView;

    public FootPrintsArticleFragment() {
    }

    /**
     * Passes the new fragment's mapData to StatisticsTracker.init before returning the fragment.
     */
    public static BasePersonCenterFragment newInstance() {
        FootPrintsArticleFragment fragment = new FootPrintsArticleFragment();
        StatisticsTracker.init(fragment.mapData);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsArticleFragment",container);
        // Inflates personcenter_fragment_article through the base class's inflateView, and the
        // tracing begin and end calls bracket only this step.
        View view = inflateView(inflater, R.layout.personcenter_fragment_article, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsArticleFragment");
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
        // The presenter must exist before any loadPage call, including the one made from the
        // overlay's retry listener.
        presenter = new ListPresenter2(this);
        loadingView = Loading.create(getParentActivity(), mLlContent);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Retry re-requests the first page as a refresh, then puts the overlay back into
                // its loading state. loadingView can already be null once remote data has been
                // shown, hence the check.
                loadPage(1, true);
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.START);
                }
            }
        });
        // The refresh layout and adapter are wired before the first request because onDataLoaded
        // and the refresh callbacks use them when results come back.
        initRefresh();
        initRecyclerView();
        loadingView.setStatus(Loading.Status.START);
        // Asking as a refresh makes onDataLoaded take its isFresh branch, which replaces the list
        // and leaves page at 2 on success.
        loadPage(1, true);
    }

    /**
     * Pull-down reloads page 1 as a refresh, while pull-up requests whatever page the counter
     * holds as an append.
     */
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
                // Load-more is switched on again before the request; page already points past the
                // last page received.
                mRefreshLayout.setEnableLoadmore(true);
                loadPage(page, false);
            }
        });
    }

    /**
     * The parameter shadows the page field, and callers pass either 1 or the field's current
     * value. Results are not returned here but delivered through the view callbacks below.
     */
    private void loadPage(int page, boolean isRefresh) {
        presenter.requestArticles(page, isRefresh);
    }

    private void initRecyclerView() {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(new RecycleViewDivider(getParentActivity(), LinearLayoutManager.HORIZONTAL, 1, DensityUtils.getColor(R.color.personcenter_color_e6)));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
            adapter = new FootPrintsArticleAdapter(getParentActivity());
            mRecyclerView.setAdapter(adapter);
            // The clicked item is read from the adapter's data by index, so the index must match
            // the adapter's current list.
            adapter.setOnItemClickListener((ItemClickListener) (hostView, hostParentTag, index) -> {
                FootPrintsArticleInfo articleInfo = (FootPrintsArticleInfo) adapter.getData().get(index);
                String newsId = String.valueOf(articleInfo.newsId);
                int contentType = articleInfo.contentType;

                // The position is reported 1-based, so the first row (index 0) is sent as 1.
                StatisticsTracker.trackContentClick(index + 1, newsId, contentType);

                // open the detail page that matches the content type
                if (contentType == 20 || contentType == 21) {
                    // Types 20 and 21 both open the live screen with the id as a string. A type
                    // that matches none of these branches gets only the tracking call.
                    DetailNavigator.openLive(getParentActivity(), contentType, 0, newsId, 0);
                } else if (contentType == 34) {
                    DetailNavigator.openNews((Context) getParentActivity(), 0, newsId);
                } else if (contentType == 2 || contentType == 4) {
                    // The content screen takes an int id, so newsId is parsed back from its string
                    // form. If parsing fails, the stack trace is printed and 0 is passed on.
                    int id = 0;
                    try {
                        id = Integer.parseInt(newsId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    DetailNavigator.openContent(getParentActivity(), 0, contentType, id, 0);
                } else if (contentType == 23) {
                    DetailNavigator.openVideo(getParentActivity(), 0, newsId);
                } else if (contentType == 5) {
                    DetailNavigator.openPhoto((Context) getParentActivity(), newsId);
                }

            });
        }
    }

    /**
     * This and the next three callbacks forward to mRefreshLayout and do nothing once the bindings
     * have been cleared.
     */
    @Override
    public void enableRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void stopRefresh() {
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
    public void stopLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * A fresh result replaces all rows, updates the overlay from the new row count and clears any
     * no-more-data state left by an earlier pull-up, so pull-up works again. An append only adds
     * rows and leaves the overlay alone.
     */
    @Override
    public void onDataLoaded(List<FootPrintsArticleInfo> dataList, boolean isFresh, ResultFrom resultFrom) {
        if (isFresh) {
            page = 1;
            adapter.replaceAll(dataList);
            showLoadState(adapter.getCount() == 0, resultFrom);
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
        } else {
            adapter.addAll(dataList);
        }
        // Runs after either branch; on a fresh result it follows the reset to 1.
        page++;
        // Reports a successful request to the base class's UI timing statistics.
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    /**
     * An empty cached result leaves the overlay in whatever state it is in, and only an empty
     * remote result shows the no-data message. A non-empty result hides the overlay with SUCCESS;
     * when that result is remote the reference is also dropped, while a cached one keeps the
     * overlay usable until remote data arrives.
     */
    public void showLoadState(boolean isEmpty, ResultFrom resultFrom) {
        if (loadingView != null) {
            if (isEmpty) {
                if (ResultFrom.Remote == resultFrom) {
                    loadingView.setStatus(Loading.Status.EMPTY, "", getString(R.string.personcenter_no_data_tips), "");
                }
            } else {
                loadingView.setStatus(Loading.Status.SUCCESS);
                if (ResultFrom.Remote == resultFrom)
                    loadingView = null;
            }
        }
    }

    @Override
    public void showLoadError() {
        // The overlay's failure state, with retry label text, is used only while the list is empty
        // and the overlay is still held. Otherwise the existing rows stay and a toast reports the
        // error.
        if (adapter.getCount() == 0 && loadingView != null) {
            loadingView.setStatus(Loading.Status.FAILURE, "", "获取文章列表异常", DensityUtils.getString(R.string.common_error_btn_retry));
        } else {
            ToastUtils.show("获取文章列表异常");
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void showNetError() {
        // Same choice as showLoadError, but with the overlay's ERROR state and a network-error
        // toast.
        if (adapter.getCount() == 0 && loadingView != null) {
            loadingView.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(DensityUtils.getString(R.string.personcenter_login_error_net));
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    /**
     * Returns Fragment.isAdded().
     */
    public boolean isAttached() {
        return isAdded();
    }

    @Override
    public void finishLoadMoreWithNoData() {
        // Unlike the other callbacks, this one guards with isAdded as well as a null check on the
        // view.
        if (isAttached() && mRefreshLayout != null) {
            // Stops further pull-up until a fresh result calls resetNoMoreData in onDataLoaded.
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void onPause() {
        // Tracing session calls surround each lifecycle super call, and the pause call also passes
        // the fragment's current visibility.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsArticleFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsArticleFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsArticleFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsArticleFragment");
    }
}
