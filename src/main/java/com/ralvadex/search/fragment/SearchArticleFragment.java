/*
 * Shows news search results for a keyword as a paged list with load-more. search() or reload()
 * leads to requestPage, which reports the search and asks the SearchApi2 presenter for page
 * pageIndex under request code "0004". The presenter callbacks then fill, append to or empty the
 * SearchInformationAdapter, and they drive the Loading view and the load-more state of the refresh
 * layout. Callbacks for codes starting with "0005" carry a list position after "A" and update the
 * follow state of that item. requestPage, onLoadmore and the callbacks share pageIndex and use it
 * to tell a first page from a later one.
 */
package com.ralvadex.search.fragment;

import presenter.SearchApi2;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchInformationAdapter;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.bean.SearchResltGZBean;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.common.BaseSearchFragment;
import com.ralvadex.search.finals.DTypeCodes;
import com.ralvadex.search.utils.ExposuredScrollListener;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class SearchArticleFragment extends BaseSearchFragment implements Loading.LoadingListener, SearchInformationAdapter.ItemEventListener, OnRefreshLoadmoreListener {
    /**
     * Result type name sent with the request, the tracking report, the adapter page info and the
     * exposure listener.
     */
    private static final String newsType = "news";

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    public NBSTraceUnit traceUnit;
    @BindView(R.id.search_video)
    RecyclerView searchVideo;
    @BindView(R.id.search_container_smart)
    BPRefreshLayout searchContainerSmart;
    @BindView(R.id.ll_bottom)
    ViewGroup llBottom;
    /**
     * Created in onViewCreated, or on demand by isLoadingReady once llBottom is bound.
     */
    private Loading loading;
    /**
     * Page last requested, starting at 1; on success 1 replaces the list and anything above 1
     * appends to it.
     */
    private int pageIndex = 1;
    /**
     * Last searched keyword; it starts empty, so an inactive search with an empty keyword sends
     * nothing.
     */
    private String keyword = "";
    private SearchInformationAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first successful page and cleared in onDestroyView, so each new view gets its
     * own listener.
     */
    private ExposuredScrollListener exposureScrollListener;
    /**
     * Position given to search() and sent with every tracking report; -1 until search() is first
     * called.
     */
    private int position = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The monitoring calls bracket inflation and binding; the layout is inflated without
        // attaching to the container.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.search.fragment.SearchArticleFragment", container);
        View seriveView = inflater.inflate(R.layout.search_article, container, false);
        unbinder = ButterKnife.bind(this, seriveView);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchArticleFragment");
        return seriveView;
    }

    /**
     * Each call builds a new SearchApi2, so createPresenter and getPresenter never return the same
     * instance.
     */
    public SearchApi2 createPresenter22() {
        return new SearchApi2();
    }

    @Override
    public BasePresenter createPresenter() {
        return createPresenter22();
    }

    @Override
    public Object getPresenter() {
        return createPresenter22();
    }

    /**
     * requestPage calls this before every request, load-more pages included.
     */
    public void reportSearch(String keyword, int position, int pageIndex) {
        SearchEventTracker.trackSearchResult(newsType, keyword, position, pageIndex);
    }

    /**
     * An active search always requests page 1 and scrolls to the top; an inactive one does so only
     * when the keyword changed, e.g. repeating "SUV" while inactive sends nothing. The position is
     * stored in both cases.
     */
    public void search(String keyword, boolean
            isActive, int position) {
        this.position = position;
        if (isActive) {
            this.keyword = keyword;
            requestPage(1, true);
        } else {
            if (!this.keyword.equals(keyword)) {
                this.keyword = keyword;
                requestPage(1, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing while presenter is null. The report names the page being requested.
     */
    private void requestPage(int pageIndex, boolean scrollTop) {
        if (presenter != null) {
            reportSearch(keyword, position, pageIndex);
            // pageIndex is set before the request so the callbacks see the page that is loading.
            this.pageIndex = pageIndex;
            SearchApi2 searchApi = (SearchApi2) presenter;
            // The code "0004" is what the three request callbacks match to treat the reply as a
            // result page.
            searchApi.searchWithParams("0004", this, keyword, 4, this.pageIndex, newsType);
            // Only new searches scroll back; load-more and reload pass false.
            if (scrollTop) {
                searchVideo.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view and the retry listener are set on Loading before the list and refresh
        // layout are built.
        loading = Loading.create(getParentActivity(), llBottom);
        loading.setEmptyView(createEmptyView());
        // A retry from the loading view arrives in reload().
        loading.setLoadingListener(this);
        initList();
        initRefresh();
    }

    /**
     * True only when the fragment has an activity and a Loading exists; the Loading is created
     * here if llBottom is bound but none exists yet.
     */
    private boolean isLoadingReady() {
        Activity activity = getParentActivity();
        if (null == activity) {
            return false;
        }
        if (loading == null && llBottom != null) {
            loading = Loading.create(getParentActivity(), llBottom);
        }
        return loading != null;
    }

    private void showLoadingStart() {
        // The full start state is shown only for page 1; later pages rely on the refresh layout's
        // load-more.
        if (isLoadingReady() && pageIndex == 1) {
            loading.setStatus(Loading.Status.START);
        }
    }

    private void initRefresh() {
        searchContainerSmart.init();
        // Pull-to-refresh stays off, and load-more stays off until a page returns items.
        searchContainerSmart.setEnableRefresh(false);
        searchContainerSmart.setEnableLoadmore(false);
        searchContainerSmart.setOnRefreshLoadmoreListener(this);
    }

    public void showEmpty() {
        // The keyword goes through StringUtils.truncate with a limit of 5 before it is put into
        // the message.
        loading.setStatus(Loading.Status.EMPTY, "未找到\"" + StringUtils.truncate(keyword,5) + "\"相关文章", null);
    }

    public void initList() {
        layoutManager = new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false);
        searchVideo.setLayoutManager(layoutManager);
        adapter = new SearchInformationAdapter(getParentActivity());
        searchVideo.setAdapter(adapter);
        // Item clicks and the other adapter events come back to this fragment.
        adapter.setListener(this);
    }

    @Override
    public void onRequestStart(String apiCode) {
        // The "0005" test comes first: while a follow request runs, the item's follow type is set
        // to -1 with no animation.
        if (apiCode.startsWith("0005")) {
            updateFollowState(apiCode, -1, 0);
        } else if ("0004".equals(apiCode)) {
            showLoadingStart();
        }
    }

    @Override
    public void onRequestSuccess(String apiCode, Object result) {
        if ("0004".equals(apiCode)) {
            // A null binding means the view was destroyed, so the reply is dropped.
            if (searchContainerSmart == null) return;
            SearchResultBean model = (SearchResultBean) result;
            // Later pages append only non-empty data; page 1 clears the list, sets page info and
            // the returned words, then sets the new items even when they are null or empty.
            if (pageIndex > 1) {
                if (model.informationData != null && model.informationData.size() > 0) {
                    adapter.addItems(model.informationData);
                }
            } else if (pageIndex == 1) {
                adapter.clearItems();
                adapter.setPageInfo(newsType, keyword, model.words);
                adapter.setItems(model.informationData);
            }
            if (isLoadingReady()) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            // Any page with items turns load-more on; e.g. an empty page 3 turns it off but leaves
            // pages 1 and 2 shown.
            if (model.informationData != null && model.informationData.size() > 0) {
                searchContainerSmart.setEnableLoadmore(true);
            } else {
                // An empty page disables load-more; the empty view shows only when the list holds
                // nothing.
                if (adapter.countItems() == 0) {
                    showEmpty();
                }
                searchContainerSmart.setEnableLoadmore(false);
            }
            // Called on every successful page so the load-more indicator stops.
            searchContainerSmart.finishLoadmore();
            startStatisticUiTime(ApiStatus.API_SUCCESS);
            // The exposure listener is built once per view; after that it only gets the current
            // keyword and type.
            if (null == exposureScrollListener) {
                exposureScrollListener = new ExposuredScrollListener(adapter, layoutManager, keyword, newsType);
                attachExposureListener(searchVideo, exposureScrollListener);
            }
            exposureScrollListener.setPageInfo(keyword, newsType);

        } else if (apiCode.startsWith("0005")) {
            // attentionType 1 or 2 marks the item as followed with animation; any other value
            // resets it to 0 without animation.
            SearchResltGZBean gzBean = (SearchResltGZBean) result;
            if (gzBean.attentionType == 1 || gzBean.attentionType == 2) {
                updateFollowState(apiCode, 1, 1);
            } else {
                updateFollowState(apiCode, 0, 0);
            }

        }
    }

    private void updateFollowState(String apiCode, int followType, int isAnim) {
        // 请求码中 "A" 之后是条目位置
        String indexStr = apiCode.split("A")[1];
        int index = Integer.parseInt(indexStr);
        SearchInformationBean bean = (SearchInformationBean) adapter.getItems().get(index);
        bean.user.followType = followType;
        bean.user.isAddAnimation = isAnim;
        // The change is signalled with the payload "guanzhu", the same string as
        // SearchConstants.followTag.
        adapter.notifyItemChanged(index, "guanzhu");
    }

    @Override
    public void onRequestFail(String apiCode, Throwable throwable) {
        if ("0004".equals(apiCode)) {
            if (searchContainerSmart == null) return;
            searchContainerSmart.finishLoadmore();
            // Only a first-page failure replaces the list with the error view. Later pages stop
            // the footer and step the page back, so the same page is asked for again.
            if (pageIndex == 1) {
                if (isLoadingReady()) {
                    showLoadError(loading, throwable);
                }
            } else {
                pageIndex--;
            }
            // The UI timing statistic is recorded with the error status for either page case.
            startStatisticUiTime(ApiStatus.API_ERROR);
        } else if (apiCode.startsWith("0005")) {
            // A failed follow request resets the item to not followed, without animation.
            updateFollowState(apiCode, 0, 0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null, which is why the callbacks check
        // searchContainerSmart for null.
        unbinder.unbind();
        // Dropped so the next view creates a fresh listener and attaches it to its new list.
        exposureScrollListener = null;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, and onRequestFail steps it back on failure,
        // e.g. 2 goes to 3 and then back to 2.
        pageIndex++;
        requestPage(pageIndex, false);
    }

    /**
     * Refresh is disabled in initRefresh, so nothing happens here.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {

    }

    @Override
    public void reload(Loading.Status status) {
        // A retry always restarts from page 1 without scrolling.
        requestPage(1, false);

    }

    @Override
    public void onItemClicked(int dType, int position, long id, int index) {
        // Type 38 opens its detail through a router URL with the id as newsId; every other type
        // goes through SearchRouter, and only while the activity is available.
        if (dType == DTypeCodes.typeThirtyEight) {
            String options = "newsId=" + id + "&sourceRequest=0";
            Router2.build("sampleapp://app.example/xuanche.cardescription.detail?" + options).go(getContext());
        } else if (isActivityAvailable()) {
            SearchRouter.openNewsDetail(getParentActivity(), dType, position, id, index);
        }
    }

    /**
     * These remaining adapter events are not handled by this list.
     */
    @Override
    public void onItemPlayed(int type, int videoType, int videoPosition, long id, int autoPlayType, int dtype) {
    }

    @Override
    public void onVideoClicked(int position, String k, int index, String title, long... bsrbId) {
    }

    @Override
    public void onImageTracked(String url, String keyword, int index, int total, String type, String exposePingbackUrl) {
    }

    @Override
    public void onUrlOpened(String action) {
    }

    @Override
    public void onHotWordClicked(String word) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle step is bracketed by monitoring-agent calls, with the super call kept
        // between them so the measured span covers it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.search.fragment.SearchArticleFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.search.fragment.SearchArticleFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.search.fragment.SearchArticleFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchArticleFragment");
    }
}
