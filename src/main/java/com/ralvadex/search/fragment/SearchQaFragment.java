/*
 * Shows search results tagged "answer" as a paged list, loading each page through the SearchApi2
 * presenter under the api name "0009". search() starts page 1 for a new keyword, and each non-null
 * response advances pageIndex, so the next load-more asks for the following page. A failed request
 * leaves pageIndex alone, so the next attempt repeats that page. The presenter callbacks switch
 * the Loading view between start, empty, error and success, and an exposure listener attached on
 * the first response follows the list.
 */
package com.ralvadex.search.fragment;

import presenter.SearchApi2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchInformationAdapter;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.common.BaseSearchFragment;
import com.ralvadex.search.utils.ExposuredScrollListener;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

@NBSInstrumented
public class SearchQaFragment extends BaseSearchFragment implements Loading.LoadingListener, OnRefreshLoadmoreListener {
    /**
     * Container over which the Loading status view is created.
     */
    @BindView(2131492978)
    ViewGroup flContent;
    @BindView(2131493191)
    BPRefreshLayout refreshLayout;
    @BindView(2131493146)
    RecyclerView recyclerView;

    public NBSTraceUnit nbsTraceUnit;

    private Loading loading;

    private SearchInformationAdapter informationAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts null, so the first search() call never matches it and always requests.
     */
    private String keyword;
    /**
     * Page to request next; it is set by requestPage and raised after each non-null response.
     */
    private int pageIndex = 1;
    private int sourceType = -1;
    private ExposuredScrollListener exposureListener;

    public BasePresenter createBasePresenter() {
        return createPresenter();
    }

    public Object createPresenterObject() {
        return createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.search.fragment.SearchQaFragment", container);
        View rootView = inflateView(inflater, R.layout.search_fragment_qa, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchQaFragment");
        return rootView;
    }

    public SearchApi2 createPresenter() {
        return new SearchApi2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading is created before the list, so request callbacks can update its status.
        initLoading();
        initRecyclerView();
        initRefreshLayout();
    }

    private void initLoading() {
        loading = Loading.create(getParentActivity(), flContent);
        loading.setEmptyView(createEmptyView());
        loading.setLoadingListener(this);
    }

    private void initRefreshLayout() {
        refreshLayout.init();
        refreshLayout.setEnableRefresh(false);
        // Only refresh is turned off here; load-more is left as the layout sets it.
        refreshLayout.setOnLoadmoreListener(this);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        informationAdapter = new SearchInformationAdapter(getContext());
        recyclerView.setAdapter(informationAdapter);
    }

    //------------------------------- data ---------------------------------------------
    public void search(String keyword, int sourceType) {
        // Repeating the current keyword returns at once, so sourceType is updated only when the
        // keyword changes.
        if (keyword.equals(this.keyword)) {
            return;
        }
        this.sourceType = sourceType;
        requestPage(keyword, 1);
    }

    /**
     * 请求某一页的数据
     */
    private void requestPage(String keyword, int pageIndex) {
        // The keyword is stored only after this check, so with no presenter a later search for the
        // same keyword still tries again.
        if (presenter == null) {
            return;
        }
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        SearchEventTracker.trackSearchResult("answer", this.keyword, sourceType, this.pageIndex);
        ((SearchApi2) presenter).searchWithParams("0009", this, this.keyword, 7, pageIndex, "answer");
        // Page 1, whether from a new search or a reload, starts at the top of the list.
        if (this.pageIndex == 1) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRequestStart(String apiName) {
        // Only page 1 shows the full-screen start state.
        if (loading != null && pageIndex == 1) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestSuccess(String apiName, Object data) {
        switch (apiName) {
            case "0009":
                // The views are unbound, so a late response is dropped.
                if (recyclerView == null) break;
                SearchResultBean resultBean = (SearchResultBean) data;
                // A null or empty page 1 shows the empty view instead of the list.
                if ((resultBean == null || CollectionUtils.isEmpty(resultBean.informationData)) && pageIndex == 1) {
                    showEmpty();
                } else if (resultBean == null) {
                    showSuccess();
                } else {
                    // Page 1 replaces the items and page info; later pages append, even when the
                    // list they bring is empty.
                    if (pageIndex == 1) {
                        informationAdapter.setPageInfo("answer", keyword, resultBean.words);
                        informationAdapter.setItems(resultBean.informationData);
                    } else {
                        informationAdapter.addItems(resultBean.informationData);
                    }
                    // After page 1 succeeds pageIndex is 2, so the next onLoadmore requests page
                    // 2.
                    pageIndex++;
                    showSuccess();
                }
               // Created once per view lifecycle, because onDestroyView clears it; the keyword is
               // refreshed on every response.
               if(exposureListener == null){
                    exposureListener = new ExposuredScrollListener(informationAdapter, layoutManager, keyword, "answer");
                    attachExposureListener(recyclerView, exposureListener);
                }
               exposureListener.setPageInfo(keyword, "answer");
                break;
        }
    }

    private void showSuccess() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        exposureListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that callbacks arriving after destruction skip the status view.
        loading = null;
    }

    private void showEmpty() {
        if (loading != null) {
            String title = "未找到\"" + StringUtils.truncate(keyword, 5) + "\"相关问答";
            loading.setStatus(Loading.Status.EMPTY, title, null);
        }
    }

    @Override
    public void onRequestFail(String apiName, Throwable e) {
        // A failure ends the load-more spinner. Only page 1 gets the error view, and pageIndex is
        // unchanged, so the next load-more repeats the failed page.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        if(loading != null && pageIndex == 1){
            showLoadError(loading, e);
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retries page 1 with the stored keyword.
        requestPage(keyword, 1);
    }


    //------------------------------ loadmore listener ---------------------------------//
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Uses pageIndex as it stands, since the last successful response has already advanced it.
        requestPage(keyword, pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitoring agent's calls bracket the super call, so the measured span covers the
        // superclass work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.search.fragment.SearchQaFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.search.fragment.SearchQaFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.search.fragment.SearchQaFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchQaFragment");
    }

}
