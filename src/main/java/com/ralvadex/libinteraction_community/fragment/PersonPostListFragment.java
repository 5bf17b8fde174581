/*
 * Shows one user's posts as a paged list, driven by a PostListPresenter built with the user id
 * from the fragment arguments. Once the view exists the presenter loads the first page, and its
 * results arrive in onPostListLoaded or onRefreshSuccess, which build or replace the adapter. The
 * load-more gesture asks the presenter for the page number held in `page`. updateLoadMoreState
 * advances that number after each batch and stops load-more when a batch is short. Exposure of the
 * visible rows is reported when the fragment becomes visible, when scrolling stops, and just after
 * the first list is shown.
 */
package com.ralvadex.libinteraction_community.fragment;

import mvp.CommunityNavigator;
import mvp.PostListContract;
import presenter.PostListPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.R2;
import com.ralvadex.libinteraction_community.activity.InteractionCommunityDetailActivity;
import com.ralvadex.libinteraction_community.activity.PublicTopicActivity;
import com.ralvadex.libinteraction_community.adapter.PostListAdapter;
import com.ralvadex.libinteraction_community.model.PersonPostListBean;
import com.ralvadex.libinteraction_community.model.PostDetail;
import com.ralvadex.libinteraction_community.utils.DetailTracker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class PersonPostListFragment extends BaseInteractionFragment<PostListPresenter>
        implements PostListContract.PostListView, Loading.OnReloadListener, PostListAdapter.PostActionListener, OnRefreshLoadmoreListener {

    @BindView(R2.id.interaction_community_rv)
    RecyclerView mListRv;
    @BindView(R2.id.interaction_communityloading_view)
    NestedScrollView mLoadingView;
    @BindView(R2.id.interaction_community_refreshLayout)
    BPRefreshLayout mRefreshLayout;
    private Loading loading;
    /**
     * Batch size that decides whether more pages may exist: a batch of 7 posts ends paging, while
     * a batch of 10 leaves load-more open.
     */
    public static final int PAGE_SIZE = 10;
    /**刷新帖子列表tag*/
    public static final String REFRESH_LIST_TAG = "refreshListTag";
    /**加载更多*/
    public static final String LOAD_MORE_LIST_TAG = "loadMoreListTag";
    /**赞提交Tag*/
    public static final String PRAISE_POST_TAG = "praisePostTag";

    private PostListAdapter adapter;
    /**
     * Read from the arguments in onCreate and handed to the presenter; setUserId can replace it
     * later and trigger a refresh.
     */
    private int userId;
    private LinearLayoutManager layoutManager;
    /**
     * 分页参数
     */
    private int page = 1;
    /**
     * request Code
     */
    public static final int REQUEST_CODE_PUBLISH = 10057;
    /**
     * Last value given to setUserVisibleHint; it decides whether onPostListLoaded reports exposure
     * right after showing the first list.
     */
    private boolean userVisible = false;

    /**
     * Both values go into the arguments, but onCreate reads back only userId.
     */
    public static PersonPostListFragment newInstance(int userId, int from) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        args.putInt("from", from);
        PersonPostListFragment fragment = new PersonPostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the hosting pager; reportExposure does nothing until both layoutManager and
     * adapter exist, so early calls have no effect.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            reportExposure();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userId keeps its default of 0.
        if (getArguments() != null) {
            userId = getArguments().getInt("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_community_person_post_list_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must be created before loadData below, and it reads the userId that
        // onCreate took from the arguments.
        initPresenter();
        initRecyclerView();
        presenter.loadData();
    }

    /**
     * recycler view
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        mListRv.setLayoutManager(layoutManager);
        // Reports exposure only when the list comes to rest, not on every scroll step.
        mListRv.O000000o(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }
        });
        initLoadingAndRefresh();
    }

    /**
     * 上报当前可见Item
     */
    public void reportExposure() {
        // Both the manager and the adapter must exist, and the adapter must hold data, before
        // anything is reported.
        if (layoutManager != null && adapter != null) {
            int[] range = findVisibleRange(layoutManager);
            if (range != null && adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                // Adapter positions count header rows, so the header count is subtracted to get
                // data indexes; with one header and rows 0 to 4 visible, the data range becomes 0
                // to 3 after clamping the start at 0.
                int header = adapter.getHeaderCount();
                // Both indexes have the header count taken off, and the user id is passed as
                // a string.
                DetailTracker.trackExposure(adapter.getData(), Math.max(0, range[0] - header), range[1] - header, userId + "");
            }
        }
    }

    private int[] findVisibleRange(LinearLayoutManager manager) {
        int[] range = null;
        // Returns null when the list is not set up yet, which reportExposure treats as nothing to
        // report.
        if (manager == null || adapter == null) return range;
        range = new int[2];
        // The two values read from the layout manager are used as the first and last positions of
        // the visible range.
        int first = manager.O0000oO();
        int last = manager.O0000oOo();
        range[0] = first;
        range[1] = last;
        return range;
    }


    /**
     * 初始化Loading和RefreshLayout
     */
    private void initLoadingAndRefresh() {
        loading = Loading.create(activity, mLoadingView);
        loading.setLoadingListener(this);
        // Pull-to-refresh stays off and only load-more is enabled, which is why onRefresh has an
        // empty body.
        mRefreshLayout.init();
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
    public void onDataCleared() {

    }

    /**
     * 0 shows the empty state with its no-posts message, 1 shows the list, and -1 shows the error
     * screen; any other value changes nothing.
     */
    @Override
    public void showListState(int state) {
        if (loading != null) {
            if (state == 0) {
                loading.setStatus(Loading.Status.EMPTY,"暂无帖子","");
            } else if (state == 1) {
                loading.setStatus(Loading.Status.SUCCESS);
            } else if (state == -1) {
                // Both gestures are turned off while the error screen is up; retrying goes through
                // reload instead.
                if (mRefreshLayout != null) {
                    //列表错误的情况
                    mRefreshLayout.setEnableRefresh(false);
                    mRefreshLayout.setEnableLoadmore(false);
                }
                loading.setStatus(Loading.Status.ERROR);
            }
        }
    }

    @Override
    public void onPostListLoaded(PersonPostListBean postListBean) {
        if (mRefreshLayout != null) {
            // A null bean, a missing list and an empty list are all treated as having no posts.
            if (postListBean == null || postListBean.list == null || postListBean.list.size() == 0) {
                mRefreshLayout.setEnableLoadmore(false);
                showListState(0);
            } else {
                mRefreshLayout.setEnableLoadmore(true);
                showListState(1);
                // This advances page from 1 to 2 after the first batch; 10 posts keep load-more
                // open, while 4 posts mark it finished.
                updateLoadMoreState(postListBean.list.size());
                // Each call builds a new adapter, replacing any earlier one together with its
                // data.
                adapter = new PostListAdapter(activity, postListBean.list, 0);
                adapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The clicked position is used directly as an index into the data list.
                        if (adapter != null && adapter.getData() != null && adapter.getData().get(position) != null) {
                            DetailTracker.trackClick(adapter.getData().get(position).id, position,userId);
                            InteractionCommunityDetailActivity.launchWithDetail(activity,
                                    adapter.getData().get(position).id, 0,
                                    1, adapter.getData().get(position));
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, int position) {
                        return false;
                    }
                });
                mListRv.setAdapter(adapter);
                adapter.setPostActionListener(this);
                if (userVisible) {
                    // With a delay of 0 the report runs on a later turn of the message queue,
                    // after the adapter set above has had a chance to lay out its rows.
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

    @Override
    public void onLoadMoreSuccess(String tag, PersonPostListBean data) {
        // Load-more results are applied only once the first page has created the adapter.
        if (mRefreshLayout != null && adapter != null) {
            mRefreshLayout.finishLoadmore();
            if (data == null || data.list == null || data.list.size() == 0) {
                // An empty batch still goes through updateLoadMoreState, which advances page and
                // marks paging finished.
                updateLoadMoreState(0);
            } else {
                // New posts are appended after the old ones: with 10 rows present and 10 arriving,
                // rows 10 to 19 are announced as inserted, so existing rows are not redrawn.
                int lastPosition = adapter.getData().size();
                adapter.getData().addAll(data.list);
                adapter.notifyItemRangeInserted(lastPosition, data.list.size());
                updateLoadMoreState(data.list.size());
            }
        }
    }

    @Override
    public void onLoadMoreError(String tag) {
        if (mRefreshLayout != null) {
            // page is not advanced on failure, so the next load-more gesture requests the same
            // page again.
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefreshSuccess(String tag, PersonPostListBean bean) {
        // The page is marked as loaded only when an account service is present.
        if (UserService.getAccountService() != null) {
            CommunityNavigator.markPageLoaded("PersonPostListFragment");
        }
        if (bean == null || bean.list == null) {
            mRefreshLayout.setEnableLoadmore(false);
            showListState(0);
        } else {
            // The first non-empty result with no adapter is passed to onPostListLoaded, which
            // builds the list and updates paging itself; the early return keeps page from being
            // advanced twice.
            if (adapter == null && bean.list.size() > 0) {
                onPostListLoaded(bean);
                return;
            }
            if (adapter != null) {
                adapter.setData(bean.list);
            }
            // An empty result replaces any existing rows with the empty list and shows the empty
            // state.
            if (bean.list.size() == 0) {
                showListState(0);
            }
            // setUserId resets page to 1 before refreshing, so page is 2 after this call.
            updateLoadMoreState(bean.list.size());
        }
    }

    @Override
    public void onRefreshError(String tag) {
        if (UserService.getAccountService() != null) {
            CommunityNavigator.markPageLoadFailed("PersonPostListFragment");
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached and its host activity is not finishing; reload
        // checks this before opening the publish screen.
        return activity != null && !activity.isFinishing() && isAdded();
    }

    @Override
    public void initPresenter() {
        presenter = new PostListPresenter(this, userId);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the page that updateLoadMoreState last set.
        if (presenter != null) {
            presenter.loadMore(LOAD_MORE_LIST_TAG, page);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void reload(Loading.Status status) {
        // Retrying after an error starts over from page 1.
        if (status == Loading.Status.ERROR) {
            if (presenter != null) {
                page = 1;
                presenter.loadData();
            }
        } else if (status == Loading.Status.EMPTY) {
            if (loading != null) {
                loading.setStatus(Loading.Status.EMPTY, "暂无帖子", "");
                if (isActive()) {
                    startActivityForResult(PublicTopicActivity.createIntent(activity,""),REQUEST_CODE_PUBLISH);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 only when publishing returned RESULT_OK together with a
        // result intent.
        if (requestCode == REQUEST_CODE_PUBLISH && resultCode == Activity.RESULT_OK) {
            if (data != null && presenter != null) {
                page = 1;
                presenter.loadData();
            }
        }
    }

    /**
     * 更新分页状态
     *
     * @param size 本次加载的帖子个数
     */
    private void updateLoadMoreState(int size) {
        // page advances on every call, including calls for empty batches.
        page = page + 1;
        if (mRefreshLayout != null) {
            // Only a batch shorter than PAGE_SIZE ends paging, so a final batch of exactly 10
            // leaves load-more open for one more request.
            if (size < PAGE_SIZE) {
                /**完成加载并标记没有更多数据*/
                mRefreshLayout.setLoadmoreFinished(true);
            } else {
                /**重置没有更多数据*/
                mRefreshLayout.setLoadmoreFinished(false);
            }
        }
    }

    @Override
    public void onLikeStatusChanged(int position, int status) {
    }

    @Override
    public void onPraiseClick(int position, String postId, int currentState, int likeNums) {
        if (presenter != null) {
            // The row position is added to the tag, for example "praisePostTag3", so each praise
            // request carries its own row.
            presenter.praisePost(PRAISE_POST_TAG + position, postId, currentState, likeNums + "");
        }
    }

    @Override
    public void onCommentClick(int position, String postId, int commentAmount, PostDetail model) {
        if (activity != null) {
            // Posts with comments are opened with mode 1 and posts without comments with mode 2.
            InteractionCommunityDetailActivity.launchWithDetail(activity, postId,
                    commentAmount > 0 ? 1 : 2, 0, model);
        }
    }

    @Override
    public void onOpenStatusClick() {

    }

    public void setUserId(int userId) {
        this.userId = userId;
        // Before the presenter or its params exist, the new id is only stored, and initPresenter
        // picks it up later.
        if (presenter != null && ((PostListPresenter) presenter).getParams() != null) {
            ((PostListPresenter) presenter).getParams().put("userId", this.userId);
            page = 1;
            // The refreshed list comes back through onRefreshSuccess or onRefreshError.
            presenter.refresh(REFRESH_LIST_TAG);
        }
    }
}
