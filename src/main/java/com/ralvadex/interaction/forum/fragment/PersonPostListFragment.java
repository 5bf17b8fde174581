/*
 * Shows one user's posts in a paged list. Once the view exists, the presenter is created and asks
 * for the first page; a non-empty first page builds the adapter, and later pages from the
 * load-more footer are appended to that adapter's data. The page counter advances after each page
 * result and is reset to 1 before any full reload. A page shorter than PAGE_SIZE marks loading as
 * finished. Exposure tracking runs when the page becomes visible, when scrolling stops and after
 * the first page is bound.
 */
package com.ralvadex.interaction.forum.fragment;

import logic.PersonPostListContract;
import logic.PersonPostListPresenter;
import logic.LoginGate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.activity.PublicTopicActivity;
import com.ralvadex.interaction.forum.adapter.PostListAdapter;
import com.ralvadex.libinteraction_community.model.PersonPostListBean;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interaction.forum.utils.ForumTracker;
import com.ralvadex.interactionbase.adapter.OnItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 用户帖子列表
 */

public class PersonPostListFragment extends BaseInteractionFragment<PersonPostListPresenter> implements PersonPostListContract.PostListView, PostListAdapter.OnPostActionListener, Loading.OnReloadListener, OnRefreshLoadmoreListener {

    /**
     * The tags name requests sent to the presenter; PRAISE_POST_TAG gets the post id appended so
     * each post's praise request has its own tag, e.g. post 42 gives "praisePostTag42".
     */
    public static final String
            LOAD_MORE_TAG = "loadMoreListTag", REFRESH_TAG = "refreshListTag", PRAISE_POST_TAG = "praisePostTag";
    /**
     * Rows in a full page; a result with fewer rows than this means no more pages follow.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Request code for the publish screen; onActivityResult reloads the list only for results
     * carrying this code.
     */
    public static final int REQUEST_PUBLISH = 10057;
    /**
     * These three views are assigned from the layout by PersonPostListFragment_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R2.id.interaction_community_rv)
    RecyclerView mListRv;
    @BindView(R2.id.interaction_community_refreshLayout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.interaction_communityloading_view)
    NestedScrollView mLoadingView;
    /**
     * Created in initLoading; showLoading and showStatus skip it while it is null.
     */
    private Loading loading;
    /**
     * Next page number to request: starts at 1, is incremented by updateLoadMoreState after each
     * page result, and is reset to 1 before a full reload.
     */
    private int page = 1;
    /**
     * Null until the first non-empty page arrives; exposure reports and load-more appends do
     * nothing while it is null.
     */
    private PostListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the arguments in onCreate, handed to the presenter and attached to tracking
     * events; setUserId can replace it later.
     */
    private int userId;
    /**
     * Holds the last value given to setUserVisibleHint; onPostListLoaded schedules an exposure
     * report only when it is true.
     */
    private boolean userVisible = false;

    /**
     * Only userId is read back from these arguments in this class.
     */
    public static PersonPostListFragment newInstance(int userId, int from) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        args.putInt("from", from);
        PersonPostListFragment fragment = new PersonPostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the rows on screen are reported; before the adapter
        // exists the report does nothing.
        userVisible = isVisibleToUser;
        if (userVisible) {
            reportExposure();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getInt("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_person_post_list_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter captures userId when built, so it has to be created after onCreate has
        // read the arguments and before the first requestPostList.
        createPresenter();
        initRecyclerView();
        mPresenter.requestPostList();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mActivity);
        mListRv.setLayoutManager(layoutManager);
        // Reports exposure whenever scrolling comes to rest, so rows scrolled into view are sent
        // once the list stops.
        mListRv.O000000o(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0: scroll idle
                if (newState == 0) {
                    reportExposure();
                }
            }
        });
        initLoading();
    }

    /**
     * Sends the data list and the first and last visible positions minus the header count to the
     * tracker. It does nothing until the first non-empty page has created the
     * adapter.
     */
    public void reportExposure() {
        if (layoutManager != null && adapter != null) {
            int[] visible = getVisibleRange(layoutManager);
            if (visible != null && adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                int headCount = adapter.getHeaderCount();
                // Example: with one header and visible positions 0 to 5, data rows 0 to 4 are
                // reported; the start is clamped at 0 so a visible header never gives a negative
                // index.
                ForumTracker.trackExposure(adapter.getData(), Math.max(0, visible[0] - headCount), visible[1] - headCount, userId + "");
            }
        }
    }

    /**
     * Returns null while there is no adapter; otherwise the two layoutManager values fill slots 0
     * and 1, which reportExposure uses as the start and end of the range.
     */
    private int[] getVisibleRange(LinearLayoutManager layoutManager) {
        if (layoutManager != null && adapter != null) {
            final int[] visiblePosition = new int[2];
            visiblePosition[0] = layoutManager.O0000oO();
            visiblePosition[1] = layoutManager.O0000oOo();
            return visiblePosition;
        }
        return null;
    }

    private void initLoading() {
        loading = Loading.create(mActivity, mLoadingView);
        loading.setLoadingListener(this);
        mRefreshLayout.init();
        // Pull-to-refresh is turned off here, so only the load-more footer drives paging through
        // onLoadmore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
    }


    @Override
    public void showLoading() {
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestStarted() {

    }

    /**
     * @param status 0: empty, 1: success, -1: error
     */
    @Override
    public void showStatus(int status) {
        // Any code other than 0, 1 or -1 leaves the loading view unchanged.
        if (loading != null) {
            if (status == 0) {
                loading.setStatus(Loading.Status.EMPTY, "暂无帖子", "");

            } else if (status == 1) {
                loading.setStatus(Loading.Status.SUCCESS);

            } else if (status == -1) {
                // On error both refresh and load-more are switched off, so only the loading view's
                // reload can start a new request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(false);
                    mRefreshLayout.setEnableLoadmore(false);
                }
                loading.setStatus(Loading.Status.ERROR);
            }
        }
    }


    /**
     * Handles a first page. A null or empty result shows the empty state; otherwise a new adapter
     * is built over the returned list, replacing any earlier one, and the paging state is
     * advanced.
     */
    @Override
    public void onPostListLoaded(PersonPostListBean response) {
        if (mRefreshLayout != null) {
            if (response == null || response.list == null || response.list.size() == 0) {
                mRefreshLayout.setEnableLoadmore(false);
                showStatus(0);

            } else {
                mRefreshLayout.setEnableLoadmore(true);
                showStatus(1);
                updateLoadMoreState(response.list.size());
                // Later pages are appended through adapter.getData(), so the list that call
                // returns is the one that grows.
                adapter = new PostListAdapter(mActivity, response.list, 0);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (adapter != null && adapter.getData() != null && adapter.getData().get(position) != null) {
                            // A click sends the post's id, its position and userId to the tracker.
                            ForumTracker.trackClick(((PostDetail) adapter.getData().get(position)).id, position, userId);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, int position) {
                        return false;
                    }
                });
                mListRv.setAdapter(adapter);
                adapter.setOnPostActionListener(this);
                if (userVisible) {
                    // Posting with zero delay runs the report on a later pass of the main thread,
                    // so the visible range is read after the new adapter is attached.
                    mListRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportExposure();
                        }
                    }, 0);
                }
            }
        }
    }

    /**
     * Appends the next page to the existing adapter; the result is ignored if no first page ever
     * built one.
     */
    @Override
    public void onLoadMoreSuccess(String tag, PersonPostListBean bean) {
        if (mRefreshLayout != null && adapter != null) {
            mRefreshLayout.finishLoadmore();
            if (bean == null || bean.list == null || bean.list.size() == 0) {
                // An empty page still advances page and, since 0 is below PAGE_SIZE, marks loading
                // finished.
                updateLoadMoreState(0);
            } else {
                // Example: with 10 rows present and 10 new ones, rows 10 to 19 are announced as
                // inserted, so existing rows are not rebound.
                int startInsertPosition = adapter.getData().size();
                adapter.getData().addAll(bean.list);
                adapter.notifyItemRangeInserted(startInsertPosition, bean.list.size());
                updateLoadMoreState(bean.list.size());
            }
        }
    }


    /**
     * Only stops the footer spinner; page is unchanged, so the next load-more asks for the same
     * page again.
     */
    @Override
    public void onLoadMoreFailed(String tag) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Handles a refresh result, such as one requested by setUserId: a null list shows the empty
     * state, while a present list is swapped into the adapter.
     */
    @Override
    public void onRefreshSuccess(String tag, PersonPostListBean bean) {
        // LoginGate hears of the outcome only when an account service exists; the same check
        // guards onRefreshFailed.
        if (UserService.getAccountService() != null) {
            LoginGate.onSuccess("PersonPostListFragment");
        }
        if (bean == null || bean.list == null) {
            mRefreshLayout.setEnableLoadmore(false);
            showStatus(0);
        } else {
            // If no first page ever built the adapter, refreshed rows build it as a first page
            // would.
            if (adapter == null && bean.list.size() > 0) {
                onPostListLoaded(bean);
                return;
            }
            if (adapter != null) {
                adapter.replaceData(bean.list);
            }
            // An empty refresh shows the empty state yet still goes through updateLoadMoreState,
            // which advances page and marks loading finished.
            if (bean.list.size() == 0) {
                showStatus(0);
            }
            updateLoadMoreState(bean.list.size());
        }
    }

    @Override
    public void onRefreshFailed(String tag) {
        if (UserService.getAccountService() != null) {
            LoginGate.onFailure("PersonPostListFragment");
        }
    }

    @Override
    public boolean isViewActive() {
        // Returns false once the activity is finishing or the fragment is no longer added.
        return mActivity != null && !mActivity.isFinishing() && isAdded();
    }

    @Override
    public void createPresenter() {
        mPresenter = new PersonPostListPresenter(this, userId);
    }

    /**
     * Requests the page number held in page; the counter is advanced by updateLoadMoreState when
     * the result arrives, not here.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            mPresenter.loadMore(LOAD_MORE_TAG, page);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * An error retry reloads from page 1. Tapping the empty state keeps it shown and, while the
     * view is active, opens the publish screen.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.ERROR) {
            if (mPresenter != null) {
                page = 1;
                mPresenter.requestPostList();
            }
        } else if (status == Loading.Status.EMPTY) {
            if (loading != null) {
                loading.setStatus(Loading.Status.EMPTY, "暂无帖子", "");
                if (isViewActive()) {
                    startActivityForResult(PublicTopicActivity.createIntent(mActivity), REQUEST_PUBLISH);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish that returns data reloads the list from page 1.
        if (requestCode == REQUEST_PUBLISH && resultCode == Activity.RESULT_OK && data != null) {
            if (mPresenter != null) {
                page = 1;
                mPresenter.requestPostList();
            }
        }
    }


    /**
     * Example: with PAGE_SIZE 10, a page of 10 rows leaves load-more open, while 7 rows marks it
     * finished; page advances either way.
     */
    private void updateLoadMoreState(int size) {
        page++;
        if (mRefreshLayout != null) {
            if (size < PAGE_SIZE) {
                mRefreshLayout.setLoadmoreFinished(true);
            } else {
                mRefreshLayout.setLoadmoreFinished(false);
            }
        }
    }


    @Override
    public void onPageChanged(int itemType, int position) {

    }

    @Override
    public void onPraisePost(int postId, String itemType, int position, int praiseOperation) {
        if (mPresenter != null) {
            // The operation is passed on as a string, and the tag carries the post id so requests
            // for different posts stay apart.
            mPresenter.praisePost(PRAISE_POST_TAG + postId, itemType, position, praiseOperation + "");
        }
    }

    @Override
    public void onPostAction(int postId, String itemType, int position, PostDetail postDetail) {

        if (mActivity != null) {

        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * Before the presenter exists only the field changes, and createPresenter picks it up later;
     * once the presenter and its params exist, the params are updated and a refresh from page 1 is
     * requested.
     */
    public void setUserId(int userId) {
        this.userId = userId;
        if (mPresenter != null && mPresenter.getParams() != null) {
            mPresenter.getParams().put("userId", userId);
            this.page = 1;
            mPresenter.refresh(REFRESH_TAG);
        }
    }
}
