/*
 * Shows a paged list of posts for the serialId and masterId it is given, with a tag bar added as
 * the list's header row. CommunityListPresenter fetches the data and calls back through the
 * ListView methods to fill posts and tags, switch the loading, empty and error states, and control
 * load-more. Tag picks, load-more, reload taps and RefreshCommunityListEvent all lead to
 * presenter.loadPosts or presenter.refresh. The setup order matters: onCreate reads the arguments,
 * then onActivityCreated registers with EventBus and builds the presenter, the views and the
 * listeners, in that order.
 */
package com.ralvadex.interaction.forum.fragment;

import core.CommunityListPresenter;
import core.ListContract;
import core.LoginGate;
import core.ResultCallback;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.PostListAdapter;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.libinteraction_community.model.RefreshCommunityListEvent;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interaction.forum.utils.ForumTracker;
import com.ralvadex.interaction.forum.views.TagBarView;
import com.ralvadex.interactionbase.adapter.OnItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StrUtil;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityListFragment extends BaseInteractionFragment<CommunityListPresenter> implements ListContract.ListView, PostListAdapter.OnPostActionListener, TagBarView.OnTagSelectedListener, OnItemClickListener, Loading.OnReloadListener, OnLoadmoreListener {

    @BindView(R.id.interaction_community_list)
    RecyclerView mCommunityList;
    @BindView(R.id.interaction_community_loading)
    NestedScrollView mLoadingView;
    @BindView(R.id.interaction_community_content)
    FrameLayout flContent;
    @BindView(R.id.interaction_commnunity_refreshLayout)
    BPRefreshLayout refreshLayout;

    /**
     * Read from the arguments in onCreate and passed to the presenter and to exposure and click
     * tracking.
     */
    String serialId, masterId;
    /**
     * When true, onActivityCreated skips the first fetch, and the caller has to call reloadData to
     * load the list.
     */
    private boolean cacheControl;
    private static String cacheControlKey = "key_CACHE_CONTROL";

    private PostListAdapter postAdapter;
    private Loading loadingHelper;
    private TagBarView tagView;
    private LinearLayoutManager layoutManager;

    /**
     * The keys written here must match the ones readArguments reads, or the ids arrive as null.
     */
    public static Fragment newInstance(String serialId, String masterId, boolean cacheControl) {
        CommunityListFragment fragment = new CommunityListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putString("masterId", masterId);
        bundle.putBoolean(cacheControlKey, cacheControl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check matters because EventBus throws if a subscriber that is already registered
        // registers again, which could happen if onActivityCreated runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter needs the ids that onCreate set. bindListeners must run after initViews,
        // because postAdapter and tagView are only created there.
        initPresenter();
        initViews();
        bindListeners();
        if (!cacheControl) {
            presenter.refresh();
        }
    }

    /**
     * This is the entry point for callers that built the fragment with cacheControl true.
     */
    public void reloadData(){
        presenter.refresh();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            serialId = bundle.getString("serialId");
            masterId = bundle.getString("masterId");
            // If the key is missing this is false. If there are no arguments at all, the ids stay
            // null and the first refresh still runs.
            cacheControl = bundle.getBoolean(cacheControlKey, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCommunityListEvent event) {
        // This runs on the main thread, so it can touch views. It does nothing with fewer than two
        // tags. For tags [A, B, C], if B (index 1) is already selected, B's posts are reloaded
        // directly; otherwise the selection is only moved to index 1.
        if (event != null && event.isRefresh && tagView != null) {
            List<TagBean> tagBeen = tagView.getTags();
            if (!CollectionUtils.isEmpty(tagBeen) && tagBeen.size() > 1) {
                if (tagView.getSelectedPosition() == 1) {
                    presenter.loadPosts("" + tagBeen.get(1).id, false);
                } else {
                    tagView.setSelectedPosition(1);
                }
            }
        }
    }

    @Override
    public boolean isActive() {
        // This is false once the activity is finishing or the fragment is no longer added.
        return mActivity != null && !mActivity.isFinishing() && isAdded();
    }

    @Override
    public void initPresenter() {
        presenter = new CommunityListPresenter(this, serialId, masterId);
    }

    private void bindListeners() {
        postAdapter.setOnPostActionListener(this);
        tagView.setOnTagSelectedListener(this);
        postAdapter.setOnItemClickListener(this);
        mCommunityList.O000000o(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // report exposure once scrolling has stopped
                if (newState == 0) {
                    reportExposure();
                }
            }
        });
    }

    public void reportExposure() {
        // Only the end index is shifted by the header count. For example, with one header, first 0
        // and last 5, the range passed to the tracker is 0 to 5 - 1 = 4.
        if (layoutManager != null && postAdapter != null) {
            int[] positions = getVisiblePositions(layoutManager);
            if (positions != null) {
                int headSize = postAdapter.getHeaderCount();
                int i = positions[0];
                int j = positions[1] - headSize;
                ForumTracker.reportExposure(postAdapter.getPosts(), i, j, serialId);
            }
        }
    }

    /**
     * Returns null when the layout manager or the adapter is null, and reportExposure checks for
     * that.
     */
    private int[] getVisiblePositions(LinearLayoutManager linearLayoutManager) {
        int[] visiblePositions = null;
        if (linearLayoutManager != null && postAdapter != null) {
            visiblePositions = new int[2];
            int first = linearLayoutManager.O0000oO();
            int last = linearLayoutManager.O0000oOo();
            visiblePositions[0] = first;
            visiblePositions[1] = last;
        }
        return visiblePositions;
    }

    private void initViews() {
        loadingHelper = Loading.create(mActivity, mLoadingView);
        loadingHelper.setLoadingListener(this);
        // Pull-to-refresh is turned off and only load-more is on, so new pages come from
        // onLoadmore. A full refresh goes through reload or reloadData.
        refreshLayout.init();
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);

        refreshLayout.setOnLoadmoreListener(this);
        // The adapter starts with no posts; setPosts fills it later.
        postAdapter = new PostListAdapter(mActivity, null, 1);
        tagView = new TagBarView(flContent);
        View tagBar = tagView.getView();
        // Because the tag bar is a header, adapter positions include it.
        postAdapter.addHeaderView(tagBar);
        layoutManager = new LinearLayoutManager(mActivity);
        mCommunityList.setLayoutManager(layoutManager);
        mCommunityList.setAdapter(postAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_fragment_list_layout;
    }

    @Override
    public void onOffsetChanged(int i, int i1) {

    }

    @Override
    public void onPostLiked(int position, String postId, int status, int fnRealLikeCount) {
        // The like count is handed to the presenter as a string.
        presenter.likePost(postId, status, "" + fnRealLikeCount);
    }

    @Override
    public void onPostClicked(int position, String postId, int mapNo, PostDetail bean) {
        onPostItemAction(position, postId, bean, 1);
    }

    private void onPostItemAction(int position, String postId, PostDetail post, int index) {
    }

    @Override
    public void onPublishClicked() {
        if (LoginGate.isLoggedIn()) {
            presenter.publish();
        } else {
            // If requestLogin returns null, nothing happens. Otherwise the first callback
            // publishes once login gives a result, and the second one prints any error.
            Observable<Intent> intentObservable = LoginGate.requestLogin(mActivity);
            if (intentObservable != null) {
                intentObservable.O00000Oo(new ResultCallback<Intent>() {
                    @Override
                    protected void onResult(Intent result) {
                        presenter.publish();
                    }
                }, new ResultCallback<Throwable>() {
                    @Override
                    protected void onResult(Throwable data) {
                        data.printStackTrace();
                    }
                });
            }
        }
    }

    @Override
    public void onTagSelected(TagBean bean) {
        // For a tag with id 7, this tracks "shequtab_7" and then calls loadPosts("7", false).
        ForumTracker.getInstance()
                .setTarget("shequtab_" + bean.id).track();
        presenter.loadPosts("" + bean.id, false);
    }

    @Override
    public void finishLoadMore() {
        // Unlike endLoadMore, this also passes flags that mark the end of the data. resetLoadMore
        // clears that mark.
        refreshLayout.finishLoadmore(0, true, true);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        refreshLayout.setEnableLoadmore(enable);
    }

    @Override
    public void resetLoadMore() {
        refreshLayout.resetNoMoreData();
    }

    @Override
    public void endLoadMore() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void clearList() {
        postAdapter.clear();
    }

    @Override
    public void showLoading() {
        loadingHelper.setStatus(Loading.Status.START);
    }

    @Override
    public void showContent() {
        loadingHelper.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showError() {
        loadingHelper.setStatus(Loading.Status.ERROR);
    }

    @Override
    public void showEmpty() {
        loadingHelper.setStatus(Loading.Status.EMPTY, "暂无车友发布帖子", "");
    }

    @Override
    public void showApplyFailed() {
        ToastUtils.show("申请失败，请重试");
    }

    @Override
    public void showApplySuccess() {
        ToastUtils.show("已申请，感谢参与");
    }

    @Override
    public void setPosts(List<PostDetail> posts, boolean refresh) {
        // A refresh replaces the list and anything else appends to it. Both paths then redraw the
        // whole adapter.
        if (refresh) {
            postAdapter.setPosts(posts);
        } else {
            postAdapter.addPosts(posts);
        }
        postAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTags(List<TagBean> tags) {
        tagView.setTags(tags, new int[]{0});
    }

    @Override
    public void setAdapterLoadMore(boolean enable) {
        postAdapter.setLoadMoreEnabled(enable);
    }

    @Override
    public void reload(Loading.Status status) {
        // Every Loading status, error or empty, leads to a full refresh.
        presenter.refresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The fragment keeps no record of the current tag. It passes an empty id with the flag
        // true and leaves the choice of the next page to the presenter.
        presenter.loadPosts("", true);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (postAdapter != null) {
            List<PostDetail> posts = postAdapter.getPosts();
            if (!CollectionUtils.isEmpty(posts)) {
                // The position is used as a direct index into the posts, with no header offset.
                // The tracked position is one-based, so a click at position 2 is tracked as 3.
                PostDetail postDetail = posts.get(position);
                if (postDetail != null) {
                    String postId = postDetail.id;
                    if (!StrUtil.isEmpty(postId)) {
                        ForumTracker.getInstance().setPostId(postId)
                                .setType("chexing")
                                .setPageType("post")
                                .setEntry("car_model")
                                .setSerialId(serialId)
                                .setPosition(position + 1)
                                .track();
                        onPostItemAction(position, postId, postDetail, 0);
                    }
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onDestroy() {
        // This undoes the registration made in onActivityCreated, before the base class tears
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
