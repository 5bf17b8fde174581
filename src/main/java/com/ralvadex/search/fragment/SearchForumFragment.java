/*
 * Shows forum search results for a keyword in a list topped by a related-forums header and an
 * empty-posts header, paged by pull-up load-more. setSearchParams stores the keyword and resets
 * the filters, then loadPage asks the SearchApi2 presenter for a page and passes this fragment as
 * the callback. onRequestSuccess fills or extends the adapter and advances pageIndex, which is
 * shared state: it picks the next page and limits the loading and error states to the first page.
 * The filter view's callbacks change one query field and reload from page one, and they fade a
 * shadow overlay in or out around its popups.
 */
package com.ralvadex.search.fragment;

import presenter.SearchApi2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.activity.SearchForumMoreActivity;
import com.ralvadex.search.adapter.SearchForumAdapter;
import com.ralvadex.search.bean.SearchForumBean;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.common.BaseSearchFragment;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.StringUtils;
import com.ralvadex.search.view.SearchForumFilterView;
import com.ralvadex.search.view.SearchForumHeaderView;
import com.ralvadex.search.view.SearchPostEmptyView;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;

/**
 * Acts as the Loading retry listener, the filter view's listener and the load-more listener, so
 * the paging and filter state below is changed from all three callback paths.
 */
@NBSInstrumented
public class SearchForumFragment extends BaseSearchFragment implements Loading.LoadingListener, SearchForumFilterView.ForumFilterListener, OnLoadmoreListener {
    private static final String ALPHA_PROPERTY = "alpha";
    private static final int ANIMATION_DURATION = 200;
    public NBSTraceUnit _nbs_trace;
    private ViewGroup loadingContainer;
    private SearchForumFilterView filterView;
    private BPRefreshLayout refreshLayout;
    private View shadowView;
    private Loading loading;
    private RecyclerView recyclerView;
    private SearchForumHeaderView headerView;
    private SearchPostEmptyView emptyView;
    private SearchForumAdapter adapter;
    private HeaderAndFooterWrapper wrapper;
    /**
     * Holds the page being requested, and after a success the next page to request; it starts at
     * 1.
     */
    private int pageIndex = 1;
    private String forumId, sortType = "", dateRange = "";
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Passed to the filter view on each first-page success; false after setSearchParams and true
     * after any filter callback that changed a value.
     */
    private boolean filterChanged;
    /**
     * Stays -1 until setSearchParams supplies a value; it is only sent to result tracking.
     */
    private int sourceType = -1;

    /**
     * Builds a new SearchApi2 on each call rather than returning a shared instance, and
     * getPresenter does the same.
     */
    @Override
    public BasePresenter createPresenter() {
        return createForumPresenter();
    }

    @Override
    public Object getPresenter() {
        return createForumPresenter();
    }

    public SearchApi2 createForumPresenter() {
        return new SearchApi2();
    }

    @Override
    public void onRequestStart(String path) {
        // Only requests with this path show the start state, and showLoadingState acts only while
        // pageIndex is 1.
        if (path.equals("0020")) {
            showLoadingState();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.search.fragment.SearchForumFragment", container);
        View view = inflater.inflate(R.layout.search_fragment_forum, container, false);
        loadingContainer = (ViewGroup) view.findViewById(R.id.ll_load);
        filterView = (SearchForumFilterView) view.findViewById(R.id.search_forum_filter);
        refreshLayout = (BPRefreshLayout) view.findViewById(R.id.search_container_smart);
        shadowView = view.findViewById(R.id.view_shadow);
        recyclerView = (RecyclerView) view.findViewById(R.id.search_rv_forum);
        headerView = new SearchForumHeaderView(getParentActivity());
        emptyView = new SearchPostEmptyView(getParentActivity());
        // Registers for popup, reset and selection callbacks, which drive the reloads and shadow
        // fades below.
        filterView.setForumCheckedChangeListener(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchForumFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLoading();
        initRecycler();
        initRefresh();
    }

    private void initLoading() {
        loading = Loading.create(getParentActivity(), loadingContainer);
        loading.setEmptyView(createEmptyView());
        loading.setLoadingListener(this);
    }

    private void initRefresh() {
        refreshLayout.init();
        // Pull-down refresh is disabled; the layout is used only for load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(this);
    }

    private void initRecycler() {
        // Both headers are added to the wrapper, not the adapter, so changes are announced through
        // wrapper.notifyDataSetChanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new SearchForumAdapter(getParentActivity());
        wrapper = new HeaderAndFooterWrapper(adapter);
        wrapper.addHeaderView(headerView);
        wrapper.addHeaderView(emptyView);
        recyclerView.setAdapter(wrapper);
        headerView.setMoreOnClick(new SearchForumClickListener(this));
    }

    final void onMoreClick(View v) {
        if (isActivityAvailable()) {
            SearchEventTracker.trackSearchCard("luntangengduo", forumId, "luntan", 0,DTypeEnum.getValueByKey(10007), 1,"search");
            // Opens the full forum list with the current keyword and filters, so it keeps the
            // sort, category and date range chosen here.
            SearchForumMoreActivity.start(getParentActivity(), forumId, sortType, categoryId, dateRange);
        }
    }

    public void setSearchParams(String forumId, int sourceType, String forumTypeId, String forumTypeName) {
        // Starts a new search: sort and date range are cleared and the category comes from the
        // arguments, or is cleared when forumTypeId is empty.
        filterChanged = false;
        this.forumId = forumId;
        this.sourceType = sourceType;
        this.sortType = "";
        if (!TextUtils.isEmpty(forumTypeId)) {
            categoryId = forumTypeId;
            categoryName = forumTypeName;
        } else {
            categoryId = "";
            categoryName = "";
        }
        this.dateRange = "";
        loadPage(1);
    }

    private void loadPage(int index) {
        // Returns without a request when the base class has no presenter, leaving pageIndex
        // unchanged.
        if (presenter == null) {
            return;
        }
        pageIndex = index;
        SearchEventTracker.trackSearchResult("luntan", forumId, sourceType, pageIndex);
        ((SearchApi2) presenter).searchForum(forumId, pageIndex, sortType, dateRange, categoryId, this);
        // Only a fresh first page jumps the list back to the top; appended pages keep the scroll
        // position.
        if (pageIndex == 1) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRequestSuccess(String url, Object data) {
        if (url.equals("0020")) {
            SearchForumBean forum = (SearchForumBean) data;
            // On the first page, show the empty state when there are neither posts nor related forums
            if ((forum == null || ((forum.post == null || CollectionUtils.isEmpty(forum.post.postList)) && (forum.forumData == null || CollectionUtils.isEmpty(forum.forumData.relatedForumList)))) && pageIndex == 1) {
                showEmpty();
                return;
            }
            // A first page replaces the filter data, the header forums, the empty-posts header and
            // the post list; a null post block gives an empty list instead of keeping old posts.
            if (pageIndex == 1) {
                filterView.setForumData(forum.forumData, categoryId, categoryName, filterChanged);
                headerView.bindForums(forum.forumData, forumId);
                emptyView.setData(forum.post, forumId);
                if (forum.post != null) {
                    adapter.setPosts(forum.post.postList);
                    adapter.setKeywords(forum.post.destinedList, forumId);
                } else {
                    adapter.setPosts(new ArrayList<>());
                }
                wrapper.notifyDataSetChanged();
            } else if (forum != null && forum.post != null) {
                adapter.addPosts(forum.post.postList);
                wrapper.notifyDataSetChanged();
            }
            // Moves to the next page after each handled success. Trace: setSearchParams calls
            // loadPage(1), success sets pageIndex to 2, load-more then requests page 2, and
            // success sets it to 3.
            pageIndex++;
            finishLoading();
        }
    }

    @Override
    public void onRequestFail(String url, Throwable error) {
        // Stops the load-more spinner whatever the page, so the list can be pulled again.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        // The full error state is shown only for a first page; a failed later page leaves the
        // loaded list as it is. Since pageIndex is not advanced, the next load-more asks for the
        // same page again.
        if (loading != null && pageIndex == 1) {
            showLoadError(loading, error);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // pageIndex already holds the next page number here, because each success advanced it.
        loadPage(pageIndex);
    }

    @Override
    public void onPopupOpen(PopupWindow window) {
        if (isActivityAvailable()) {
            // Anchors the popup under the filter bar and dims the list behind it.
            window.showAsDropDown(filterView);
            fadeInShadow();
        }
    }

    @Override
    public void onFilterReset() {
        fadeOutShadow();
    }

    @Override
    public void onRelateSelected(String range) {
        // Choosing the current value again neither sets filterChanged nor reloads; the time and
        // category callbacks below follow the same rule.
        if (range.equals(dateRange)) {
            return;
        }
        filterChanged = true;
        // Runs while pageIndex still has its old value, so the start state shows here only if
        // pageIndex is already 1; loadPage(1) then resets it.
        showLoadingState();
        dateRange = range;
        loadPage(1);
    }

    @Override
    public void onTimeSelected(String timeRange) {
        if (timeRange.equals(sortType)) {
            return;
        }
        filterChanged = true;
        showLoadingState();
        sortType = timeRange;
        loadPage(1);
    }

    @Override
    public void onForumIdSelected(String forumTypeId) {
        if (forumTypeId.equals(categoryId)) {
            return;
        }
        filterChanged = true;
        showLoadingState();
        categoryId = forumTypeId;
        loadPage(1);
    }

    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    private void showEmpty() {
        if (loading != null) {
            // Builds the empty message around the keyword shortened by StringUtils.ellipsize with
            // a limit of 5.
            loading.setStatus(Loading.Status.EMPTY, "未找到\"" + StringUtils.ellipsize(forumId, 5) + "\"相关论坛", null);
        }
    }

    private void showLoadingState() {
        // Later pages keep the list visible and rely on the load-more footer instead of the
        // full-screen start state.
        if (loading != null && pageIndex == 1) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open filter popups together with the view, since they are shown as drop-downs
        // anchored to the filter view.
        filterView.dismissPopups();
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the loading widget always restarts at page one with the current filters.
        showLoadingState();
        loadPage(1);
    }

    private void fadeInShadow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowView, ALPHA_PROPERTY, 0, 1).setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Makes the shadow visible at the start, so the alpha change from 0 to 1 over 200
                // ms can be seen.
                shadowView.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private void fadeOutShadow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowView, ALPHA_PROPERTY, 1, 0).setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                // Hides the shadow only after the alpha reaches 0, so the fade-out can be seen
                // before the view leaves the layout.
                shadowView.setVisibility(View.GONE);
            }
        });
        animator.start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below wraps its super call between tracing calls that report the
        // fragment class name.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.search.fragment.SearchForumFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.search.fragment.SearchForumFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.search.fragment.SearchForumFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchForumFragment");
    }
}
