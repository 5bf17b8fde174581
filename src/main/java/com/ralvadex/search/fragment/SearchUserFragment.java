/*
 * Shows the users matching a search keyword in a paged RecyclerView, with loading, empty and error
 * states. search() stores the keyword and calls requestPage, which records the page and sends
 * request "0004" through the presenter. The presenter reports back through onRequestStart,
 * onRequestSuccess and onRequestFail: page 1 replaces the list, later pages append to it, and a
 * failed later page rolls the page counter back. Follow clicks send a request whose code is
 * "0005A" plus the item's list position, and the callbacks read that position back to update the
 * item. EventBus events posted elsewhere update user data and follow state in the adapter.
 */
package com.ralvadex.search.fragment;

import presenter.SearchApi2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.adapter.SearchUserAdapter;
import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.search.bean.SearchResltGZBean;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.bean.SearchResultUserBean;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.common.BaseSearchFragment;
import com.ralvadex.search.finals.DTypeEnum;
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

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements Loading._Loading to receive retry requests from the status view, the adapter's
 * listener to receive user and follow clicks, and the refresh listener to receive load-more.
 */
@NBSInstrumented
public class SearchUserFragment extends BaseSearchFragment implements Loading._Loading, SearchUserAdapter.UserActionListener, OnRefreshLoadmoreListener {
    @BindView(R2.id.search_type)
    RecyclerView searchType;
    @BindView(R2.id.search_container_smart)
    BPRefreshLayout searchContainerSmart;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    Unbinder unbinder;

    private SearchUserAdapter adapter;
    /**
     * Starts empty, so search() with clearSearch false and an empty keyword sends nothing; equals
     * is called on this field, so it must not be null.
     */
    private String keyword = "";
    private Loading loading;

    /**
     * One-based page counter; page 1 replaces the list and alone drives the loading and error
     * states of the status view.
     */
    private int page = 1;

    /**
     * Set to this in onViewCreated and passed as the callback to loadFollowAction, including from
     * the anonymous login callback.
     */
    private SearchUserFragment currentFragment;
    /**
     * Passed as the type argument to sendStatistics; stays -1 until search() is called.
     */
    private int position = -1;

    private LinearLayoutManager layoutManager;
    private ExposuredScrollListener exposureListener;
    private static final String SOURCE = "yichehao";
    public NBSTraceUnit _nbs_trace;

    /**
     * Each call builds a new SearchApi2 instead of returning a cached one; requestPage and
     * onFollowClick cast the inherited presenter field to SearchApi2.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public Object newPresenter() {
        return createPresenter();
    }

    public SearchApi2 createPresenter() {
        return new SearchApi2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tracing begin and end calls bracket the inflation and binding.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.search.fragment.SearchUserFragment", container);
        View inflate = inflater.inflate(R.layout.search_user, container, false);
        // Binds the @BindView fields; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        // The check prevents a second registration when the view is recreated, because
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.search.fragment.SearchUserFragment");
        return inflate;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status view is placed over llBottom; hasLoadingView recreates it if it is null
        // later.
        loading = Loading.create(getParentActivity(), llBottom);
        loading.setEmptyView(createEmptyView());
        loading.setLoadingListener(this);
        setupRecyclerView();
        setupRefresh();
        currentFragment = this;
    }

    private void setupRefresh() {
        searchContainerSmart.init();
        // Pull-to-refresh stays off; load-more stays off until a non-empty result page enables it.
        searchContainerSmart.setEnableRefresh(false);
        searchContainerSmart.setEnableLoadmore(false);
        searchContainerSmart.setOnRefreshLoadmoreListener(this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEventMainThread(SearchResultUserBean bean) {
        // Only beans with isFlag 1 are forwarded; items this fragment updates after a successful
        // follow get isFlag 2.
        if (bean != null && bean.isFlag == 1) {
            adapter.updateUser(bean);
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEventMainThread(GloalBean bean) {
        if (bean != null) {
            adapter.updateFollowState(bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false);
        searchType.setLayoutManager(layoutManager);
        adapter = new SearchUserAdapter(getParentActivity());
        adapter.setListener(this);
        searchType.setAdapter(adapter);
    }


    public void showEmptyState() {
        // The message embeds the keyword after StringUtils.truncate with a limit of 5.
        loading.setStatus(Loading.Status.EMPTY, String.format("未找到\"%s\"相关用户", StringUtils.truncate(keyword, 5)), null);
    }

    public void sendStatistics(String keyword, int type, int pos) {
        SearchEventTracker.trackSearchResult(SOURCE, keyword, type, pos);
    }

    /**
     * With clearSearch true, page 1 is always requested again, even for the same keyword;
     * otherwise a request goes out only when the keyword changes. For example, calling search("a",
     * false, 2) twice sends one request. The position is stored in every case.
     */
    public void search(String keyword, boolean clearSearch, int pos) {
        this.position = pos;
        if (clearSearch) {
            this.keyword = keyword;
            requestPage(1, true);
        } else if (!this.keyword.equals(keyword)) {
            this.keyword = keyword;
            requestPage(1, true);
        }

    }

    /**
     * Returns false when there is no activity; otherwise creates the status view if it is missing
     * and llBottom is bound.
     */
    private boolean hasLoadingView() {
        Activity parentActivity = getParentActivity();
        if (parentActivity == null) {
            return false;
        }
        if (loading == null && llBottom != null) {
            loading = Loading.create(getParentActivity(), llBottom);
        }
        return loading != null;
    }

    private void showLoading() {
        // Only the first page shows the loading status, so load-more never covers the existing
        // list.
        if (hasLoadingView() && page == 1) {
            loading.setStatus(Loading.Status.START);
        }
    }

    /**
     * Page is stored before the request is sent so that onRequestStart and onRequestSuccess read
     * the page being fetched. The statistics call reports that page too. Nothing is sent while
     * presenter is null.
     */
    private void requestPage(int pageNum, boolean isScrollToTop) {
        if (presenter != null) {
            sendStatistics(keyword, position, pageNum);
            page = pageNum;
            ((SearchApi2) presenter).searchWithParams("0004", this, keyword, 5, pageNum, SOURCE);
            // New searches scroll to the top; load-more and reload pass false and keep the scroll
            // position.
            if (isScrollToTop) {
                searchType.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onRequestStart(String requestCode) {
        // Follow codes start with "0005"; while the request runs, the item's followType is set to
        // -1 with no animation.
        if (requestCode.startsWith("0005")) {
            updateItemFollow(requestCode, -1, 0);
        } else if ("0004".equals(requestCode)) {
            showLoading();
        }
    }

    @Override
    public void onRequestSuccess(String requestCode, Object response) {
        if ("0004".equals(requestCode)) {
            // page here is the value requestPage stored before sending, so it identifies the page
            // this response belongs to.
            SearchResultBean lastUser = (SearchResultBean) response;
            // ButterKnife clears bound fields on unbind, so a response that arrives after
            // onDestroyView is dropped here.
            if (searchContainerSmart == null) {
                return;
            }
            // A later page appends only non-empty data; page 1 clears the list and sets the search
            // parameters and users even when userData is empty.
            if (page > 1) {
                if (lastUser.userData != null && lastUser.userData.size() > 0) {
                    adapter.appendUsers(lastUser.userData);
                }
            } else if (page == 1) {
                adapter.clearUsers();
                adapter.setSearchParams(DTypeEnum.getValueByKey(10001), keyword, lastUser.words);
                adapter.setUsers(lastUser.userData);
            }

            if (hasLoadingView()) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            // Load-more is enabled after a non-empty page and turned off after an empty one. The
            // empty state shows only when no users are listed.
            if (lastUser.userData != null && lastUser.userData.size() > 0) {
                searchContainerSmart.setEnableLoadmore(true);
            } else {
                if (adapter.getUserCount() == 0) showEmptyState();
                searchContainerSmart.setEnableLoadmore(false);
            }

            searchContainerSmart.finishLoadmore();

            // Marks the UI timing statistic as successful.
            startStatisticUiTime(ApiStatus.API_SUCCESS);
            // The exposure listener is attached once per view. Later results only refresh its keyword and
            // source.
            if (exposureListener == null) {
                exposureListener = new ExposuredScrollListener(adapter, layoutManager, keyword, SOURCE);
                attachExposureListener(searchType, exposureListener);
            }
            exposureListener.setPageInfo(keyword, SOURCE);
        } else if (requestCode.startsWith("0005")) {

            final SearchResltGZBean bean = (SearchResltGZBean) response;
            // attentionType 1 or 2 counts as a successful follow: the item is marked followed with
            // animation, its fan count goes up by one, and exposure is tracked. Any other value
            // resets followType to 0.
            if (bean.attentionType == 1 || bean.attentionType == 2) {
                // For example, "0005A7".split("A")[1] is "7", so item 7 is updated.
                int pos = Integer.parseInt(requestCode.split("A")[1]);
                SearchResultUserBean item = (SearchResultUserBean) adapter.getUsers().get(pos);
                item.followType = 1;
                item.isAddAnimation = 1;
                item.singleState = 6;
                item.fanscount++;
                item.isFlag = 2;
                // The "guanzhu" payload asks the adapter for a partial rebind of that row.
                adapter.notifyItemChanged(pos, "guanzhu");
                adapter.trackExposure(item);
            } else {
                updateItemFollow(requestCode, 0, 0);
            }
        }
    }

    /**
     * Shared by the start, failure and rejected-follow paths; it changes only followType and
     * isAddAnimation before the partial rebind.
     */
    private void updateItemFollow(String code, int followState, int animation) {
        // the request code carries the item position after the 'A'
        int pos = Integer.parseInt(code.split("A")[1]);
        SearchResultUserBean item = (SearchResultUserBean) adapter.getUsers().get(pos);
        item.followType = followState;
        item.isAddAnimation = animation;
        adapter.notifyItemChanged(pos, "guanzhu");
    }

    @Override
    public void onRequestFail(String requestCode, Throwable e) {
        if ("0004".equals(requestCode)) {
            // Only a first-page failure shows the error view. A later-page failure undoes the
            // increment from onLoadmore: if page 3 fails, page goes back to 2, and the next
            // load-more requests 3 again.
            if (page == 1 && hasLoadingView()) {
                showLoadError(loading, e);
            }
            if (page > 1) {
                page--;
            }
            if (searchContainerSmart != null) {
                searchContainerSmart.finishLoadmore();
            }
            // Marks the UI timing statistic as failed.
            startStatisticUiTime(ApiStatus.API_ERROR);
        } else if (requestCode.startsWith("0005")) {
            // A failed follow resets the item to followType 0 with no animation.
            updateItemFollow(requestCode, 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared so that the next view attaches a fresh listener to its new RecyclerView.
        exposureListener = null;
    }

    @Override
    public void onUserClick(SearchResultUserBean u) {
        // The uid is narrowed to int before routing.
        SearchRouter.openPersonalHomepage(getParentActivity(), 0, (int) u.getUid());
    }

    @Override
    public void onFollowClick(final SearchResultUserBean u, final int posi) {
        // When the user is not logged in, the login guide runs first: its disposable is handed to
        // the presenter, and the follow request is sent only when the login result comes back.
        if (!SearchRouter.isLogin()) {
            SearchRouter.goLoginGuideResult(getParentActivity(), new SearchRouter.ResultCallback() {
                @Override
                public void onSubscribed(Disposable disposable) {
                    ((SearchApi2) SearchUserFragment.this.presenter).addDisposable(disposable);
                }

                @Override
                public void onIntentResult(Intent intent) {
                    ((SearchApi2) SearchUserFragment.this.presenter)
                            .loadFollowAction("0005A" + posi, SearchUserFragment.this.currentFragment, u.getUid());
                }
            });
        } else {
            ((SearchApi2) presenter).loadFollowAction("0005A" + posi, currentFragment, u.getUid());
        }
        // Tracking runs on both paths and uses a one-based position.
        SearchEventTracker.trackFollow(posi + 1);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The increment happens before the request; onRequestFail reverts it if the request fails.
        page++;
        requestPage(page, false);
    }

    @Override
    public void reload(Loading.Status status) {
        // A retry from the status view always restarts at page 1 without scrolling.
        requestPage(1, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tracing calls wrap the lifecycle callbacks so the trace session follows this
        // fragment.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.search.fragment.SearchUserFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.search.fragment.SearchUserFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.search.fragment.SearchUserFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchUserFragment");
    }
}
