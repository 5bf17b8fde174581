/*
 * Shows one user-management list inside a pager page. Type 0 loads ban records in pages of 20 with
 * a load-more footer, and type 1 loads verification records in a single request. Loading is lazy:
 * setUserVisibleHint and onViewCreated each record half of the condition, and whichever runs last
 * calls lazyLoad, which makes the first request once and afterwards only retries while nothing has
 * loaded. Presenter callbacks then switch the Loading overlay between start, success, empty and
 * error, fill the adapter and drive the footer. pageIndex is shared by requestData, reload,
 * setUserId, onLoadmore and the error callback.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.UserManagerCallbacks;
import presenter.UserManagerPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.UserManagerDetailAdapter;
import com.ralvadex.interaction.forum.model.UserManagerCloseBean;
import com.ralvadex.interaction.forum.model.UserManagerDetailBean;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class UserManagerDetailRecordFragment extends BaseInteractionFragment<UserManagerPresenter> implements UserManagerCallbacks.UserManagerView, Loading.LoadingListener, OnLoadmoreListener {
    private static final String CLOSE_USER_ACTION = "getCloseUser"; // 封禁用户列表获取
    private static final String CLOSE_USER_MORE_ACTION = "getCloseUserMore"; // 封禁用户分页
    private static final String CAR_VERIFY_USER_ACTION = "getCarVerifyUser"; // 车友认证详情
    private static final int PAGE_SIZE = 20; // 每一页20条数据
    @BindView(R2.id.forum_loading_content)
    NestedScrollView mLoadingContainer;
    @BindView(R2.id.forum_rv_manager)
    RecyclerView mManagerRv;
    @BindView(R2.id.forum_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    /**
     * Set by the first lazyLoad and never cleared here, so every later visible pass goes through
     * loadIfEmpty instead.
     */
    protected boolean isDataRequested;
    protected boolean isViewCreated;
    protected boolean isVisibleToUser;
    private Loading loadingView;
    private UserManagerDetailAdapter adapter;
    /**
     * Read from the arguments; 0 selects paged ban records, 1 selects verification records, and
     * any other value sends no request.
     */
    private int type;
    private int userId;
    /**
     * Starts at 1, goes up before each load-more request, and goes back down when that request
     * fails.
     */
    private int pageIndex; // 获取封禁用户接口分页
    /**
     * True after any successful response, including an empty one, so loadIfEmpty does not refetch
     * a result that really was empty; failures leave it unchanged.
     */
    private boolean isDataLoaded; // 记录数据是否获取成功

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back through getUserVisibleHint rather than using the parameter; onHidden
        // has an empty body.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onHidden();
        }
    }

    /**
     * These argument keys must match the ones read in onCreate; without arguments both fields stay
     * 0, which gives the ban-record type.
     */
    public static UserManagerDetailRecordFragment newInstance(int type, int userId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("userId", userId);
        UserManagerDetailRecordFragment fragment = new UserManagerDetailRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void lazyLoad() {
        // On the first visible pass this marks the request, so later passes fall through to
        // loadIfEmpty.
        if (!isDataRequested) {
            isDataRequested = true;
            tryLoad();
        } else {
            loadIfEmpty();
        }
    }

    private void tryLoad() {
        // Both are created in onViewCreated, the presenter by clearSelection and loadingView by
        // initViews, so a call before that sends nothing even though isDataRequested is already
        // set.
        if (loadingView == null || presenter == null) {
            return;
        }
        requestData();
    }

    // 如果数据list为空时，重新拉接口
    private void loadIfEmpty() {
        // Example: the first request failed, so the adapter has 0 items and isDataLoaded is false;
        // becoming visible again repeats requestData.
        if (adapter != null
                && adapter.getItemCount() <= 0
                && !isDataLoaded // 避免数据获取成功为null继续调接口
                && presenter != null) {
            requestData();
        }
    }

    private void requestData() {
        if (loadingView != null) {
            // START shows the loading state before the request goes out.
            loadingView.setStatus(Loading.Status.START);
        }
        if (presenter != null) {
            if (type == 0) { // 封禁记录
                // Every fresh load restarts paging, so a later load-more asks for page 2.
                pageIndex = 1; // 从第一页加载
                presenter.requestUserManagerList(CLOSE_USER_ACTION, userId, PAGE_SIZE, pageIndex);
            } else if (type == 1) { // 车友认证
                presenter.requestUserManagerDetail(CAR_VERIFY_USER_ACTION, userId);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            userId = bundle.getInt("userId");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // clearSelection builds the presenter here, before initViews and lazyLoad need it.
        clearSelection();
        initViews();
        // Set only after the views exist so that onVisible can load; if the fragment is already
        // visible, the load starts right here.
        isViewCreated = true;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initViews() {
        mRefreshLayout.init();
        // Pull-to-refresh is off and only the load-more footer is used, reporting to this
        // fragment's onLoadmore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        loadingView = Loading.create(getParentActivity(), mLoadingContainer);
        loadingView.setLoadingListener(this);
        mManagerRv.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        // Starts empty; the callbacks replace or append its data.
        adapter = new UserManagerDetailAdapter(getParentActivity(), new ArrayList<UserManagerDetailBean>());
        mManagerRv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_fragment_user_manager_detail_record;
    }

    @Override
    public boolean hasSelection() {
        // True while the host activity is alive and this fragment is attached.
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void clearSelection() {
        // Each call replaces the presenter with a new one bound to this view.
        presenter = new UserManagerPresenter(this);
    }

    protected void onVisible() {
        if (isViewCreated) {
            lazyLoad(); // 懒加载
        }
    }

    protected void onHidden() {

    }

    @Override
    public void onUserManagerClosed(String action, UserManagerCloseBean response) {
        List<UserManagerDetailBean> data = response.list;
        // Set before the empty check, so an empty list also counts as loaded.
        isDataLoaded = true;
        if (!CollectionUtils.isEmpty(data)) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            // The footer state depends only on the size of this one page.
            updateLoadMoreState(data.size());
            if (("getCloseUser").equals(action)) {
                // The literals equal CLOSE_USER_ACTION and CLOSE_USER_MORE_ACTION: a first page
                // replaces the adapter data, and a later page is appended to it.
                adapter.setData5(data);
            } else if (("getCloseUserMore").equals(action)) {
                List<UserManagerDetailBean> list = adapter.getData();
                list.addAll(data);
                // The start position is the size after appending minus the appended count; e.g. 20
                // items shown plus 20 new gives size 40, so 20 items are inserted from position
                // 20.
                adapter.notifyItemRangeInserted(list.size() - data.size(), data.size());
            }
        } else {
            // An empty later page only closes the footer as finished and keeps the items already
            // shown.
            if (("getCloseUserMore").equals(action)) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore(0, true, true);
                }
            } else {
                // An empty first page shows the empty state and passes the empty result on to the
                // adapter.
                loadingView.setStatus(Loading.Status.EMPTY);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore(0, true, true);
                    adapter.setData5(data);
                }
            }
        }
    }

    @Override
    public void onUserManagerListLoaded(String action, List<UserManagerDetailBean> uMLDetailItemRecords) {
        isDataLoaded = true;
        // This list has no paging, so a non-empty result closes the footer as finished right away.
        if (!CollectionUtils.isEmpty(uMLDetailItemRecords)) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            adapter.setData5(uMLDetailItemRecords);
            // 标记为认证记录
            for (UserManagerDetailBean userManagerDetailBean : uMLDetailItemRecords) {
                userManagerDetailBean.actionType = 1;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadmore(0, true, true);
            }
        } else {
            loadingView.setStatus(Loading.Status.EMPTY);
            adapter.setData5(uMLDetailItemRecords);
        }
        if (presenter != null) {
            presenter.showToast();
        }
    }

    @Override
    public void onUserManagerError(String action,Throwable error) {
        // A failed load-more leaves the current list and overlay as they are; any other failure
        // shows the error state.
        if (loadingView != null
                && !("getCloseUserMore").equals(action)) {
            loadingView.setStatus(Loading.Status.ERROR);
        }
        if (CLOSE_USER_MORE_ACTION.equals(action)) {
            // Undoes the increment from onLoadmore so the next load-more asks for the same page
            // again; e.g. page 3 fails, pageIndex goes back to 2, and the next attempt requests
            // page 3 again.
            --pageIndex;
        }
        if (mRefreshLayout != null) {
            // Ends the footer's loading state whatever the action was.
            mRefreshLayout.finishLoadmore();
        }

        if (presenter != null) {
            presenter.showToast();
        }
    }

    // 更新footer是否可以加载更多
    private void updateLoadMoreState(int moreSize) {
        // A full page of 20 means more may exist, so the last argument stays false; a short page,
        // e.g. 7 items, sets it to true and marks the list finished.
        if (moreSize >= PAGE_SIZE) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, false);
            }
        } else { // 加载完毕
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a later visibility change no longer starts a load.
        isViewCreated = false;
    }

    @Override
    public void reload(Loading.Status status) {
        // Only an ERROR status retries, repeating the request for the current type from page 1.
        if (Loading.Status.ERROR.equals(status) && presenter != null) {
            if (type == 0) { // 封禁记录
                pageIndex = 1; // 重新从第一页加载
                presenter.requestUserManagerList(CLOSE_USER_ACTION, userId, PAGE_SIZE, pageIndex);
            } else if (type == 1) { // 车友认证
                presenter.requestUserManagerDetail(CAR_VERIFY_USER_ACTION, userId);
            }
        }
    }

    public void setUserId(int userId) {
        this.userId = userId;
        // Changing the user refetches at once from page 1 when a presenter exists; before
        // onViewCreated only the field changes, and the later lazy load uses it.
        if (presenter != null) {
            if (type == 0) { // 封禁记录
                pageIndex = 1; // 重新从第一页加载
                presenter.requestUserManagerList(CLOSE_USER_ACTION, this.userId, PAGE_SIZE, pageIndex);
            } else if (type == 1) { // 车友认证
                presenter.requestUserManagerDetail(CAR_VERIFY_USER_ACTION, this.userId);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Only the ban-record list pages; for type 1 a load-more sends no request.
        if (type == 0 && presenter != null) {
            ++pageIndex;
            presenter.requestUserManagerList(CLOSE_USER_MORE_ACTION, userId, PAGE_SIZE, pageIndex);
        }
    }
}
