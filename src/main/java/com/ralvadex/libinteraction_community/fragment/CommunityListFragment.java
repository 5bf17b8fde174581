/*
 * Shows a community post list for one serial under a tag header, passes user actions to a
 * CommunityListPresenter and draws what it reports back through the PageView callbacks. onCreate
 * reads serialId, masterId and the cache flag from the arguments. onActivityCreated then builds
 * the presenter, views and listeners in that order, because setListeners uses the adapter and tag
 * view that initViews creates. Tag taps and load-more call loadPosts, idle scrolls report exposure
 * of the visible posts, and opening a post starts the detail activity for a result whose counters
 * are written back into that post.
 */
package com.ralvadex.libinteraction_community.fragment;

import internal.CommunityListContract;
import internal.CommunityListPresenter;
import internal.CommunityNavigator;
import internal.SimpleConsumer;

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

import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.R2;
import com.ralvadex.libinteraction_community.activity.InteractionCommunityDetailActivity;
import com.ralvadex.libinteraction_community.adapter.PostListAdapter;
import com.ralvadex.libinteraction_community.model.PostDetail;
import com.ralvadex.libinteraction_community.model.RefreshCommunityListEvent;
import com.ralvadex.libinteraction_community.model.TagBean;
import com.ralvadex.libinteraction_community.utils.DetailTracker;
import com.ralvadex.libinteraction_community.views.TagFlowLayoutView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the page contract and several listener interfaces, so the fragment itself is
 * registered as the listener for the adapter, tag view, loading helper and refresh layout.
 */
public class CommunityListFragment extends BaseInteractionFragment<CommunityListPresenter> implements CommunityListContract.PageView, ItemClickListener, Loading.OnReloadListener, PostListAdapter.PostActionListener,
        TagFlowLayoutView.OnTagListener, OnLoadmoreListener {
    @BindView(R2.id.interaction_community_list)
    RecyclerView mCommunityList;
    @BindView(R2.id.interaction_community_loading)
    NestedScrollView mLoadingView;
    @BindView(R2.id.interaction_community_content)
    FrameLayout flContent;
    @BindView(R2.id.interaction_commnunity_refreshLayout)
    BPRefreshLayout refreshLayout;
    private PostListAdapter postListAdapter;
    private TagFlowLayoutView tagFlowLayout;
    private Loading loadingHelper;
    private LinearLayoutManager layoutManager;
    /**
     * Bundle key under which newInstance stores the cache flag and readArguments reads it back;
     * the two id strings use literal keys instead.
     */
    private static String cacheControlKey = "key_CACHE_CONTROL";
    String serialId;
    String masterId;
    /**
     * When true, onActivityCreated skips the first load and the host must call loadData; it stays
     * false when the key or the whole bundle is absent.
     */
    private boolean cacheControl;

    /**
     * Puts the ids and cache flag in the argument bundle, which survives fragment re-creation;
     * readArguments reads them back with the same keys.
     */
    public static Fragment newInstance(String serialId, String masterId, boolean shouldCacheLoad) {
        Fragment fragment = new CommunityListFragment();
        Bundle args = new Bundle();
        args.putString("serialId",serialId);
        args.putString("masterId",masterId);
        args.putBoolean(cacheControlKey, shouldCacheLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields must be filled before onActivityCreated, because createPresenter passes
        // serialId and masterId into the presenter.
        readArguments();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard avoids registering a second time, which EventBus rejects, if onActivityCreated
        // runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: the presenter must exist before any load, and setListeners uses
        // postListAdapter and tagFlowLayout, which initViews creates.
        createPresenter();
        initViews();
        setListeners();
        if (!cacheControl) {
            // Without cache control the first page is loaded right away
            mPresenter.load();
        }
    }

    /**
     * Entry point for the host when cacheControl is true; calling it before onActivityCreated hits
     * a null presenter.
     */
    public void loadData() {
        mPresenter.load();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            serialId = args.getString("serialId");
            masterId = args.getString("masterId");
            cacheControl = args.getBoolean(cacheControlKey, false);
        }
    }

    /**
     * Delivered on the main thread, so the tag view and presenter can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCommunityListEvent refreshCommunityListEvent) {
        if (null == refreshCommunityListEvent) {
            return;
        }

        if (!refreshCommunityListEvent.isRefresh) {
            return;
        }

        if (null == tagFlowLayout) {
            return;
        }

        List<TagBean> tagBeens = tagFlowLayout.getTagList();
        if (CollectionUtils.isEmpty((Collection) tagBeens)) {
            return;
        }

        // Acts only when there are at least two tags: if index 1 is already current, its posts are
        // fetched again, otherwise index 1 is just made current; with zero or one tag the event is
        // ignored.
        if (tagBeens.size() > 1) {
            if (tagFlowLayout.getCurrentIndex() == 1) {
                //重新拉取
                mPresenter.loadPosts(tagBeens.get(1).id + "", false);
            } else {
                tagFlowLayout.setCurrentIndex(1);
            }
        }
    }

    @Override
    public boolean isActive() {
        // A finishing activity or a detached fragment counts as inactive even while mActivity is
        // still set.
        return null != mActivity && !mActivity.isFinishing() && isAdded();
    }

    @Override
    public void createPresenter() {
        // Uses the ids as read from the arguments; both stay null when the fragment was created
        // without arguments.
        mPresenter = new CommunityListPresenter(this, serialId,masterId);
    }

    private void setListeners() {
        postListAdapter.setListener(this);
        tagFlowLayout.setTagListener(this);
        postListAdapter.setOnItemClickListener(this);
        // Exposure is reported once scrolling comes to rest in the idle state, not on every scroll
        // frame.
        mCommunityList.O000000o(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }
        });
    }

    /**
     * Turns the visible adapter range into post indexes by subtracting the header count, so with
     * one header and rows 0 to 4 visible, posts 0 to 3 are reported. The lower bound is clamped to
     * 0, so the header row never yields index -1.
     */
    public void reportExposure() {
        if (layoutManager == null || postListAdapter == null) {
            return;
        }
        int[] range = findVisiblePositions(layoutManager);

        if (range != null) {
            int offset = postListAdapter.getHeaderCount();
            DetailTracker.reportExposure(postListAdapter.getPosts(), Math.max(0, range[0] - offset), range[1] - offset, serialId);
        }
    }

    // Returns the first and last visible adapter positions, or null when nothing is set up yet
    private int[] findVisiblePositions(LinearLayoutManager layoutManager) {
        int[] range = null;
        if (layoutManager != null && postListAdapter != null) {
            range = new int[2];
            int first = layoutManager.O0000oO();
            int last = layoutManager.O0000oOo();
            range[0] = first;
            range[1] = last;
        }
        return range;
    }


    private void initViews() {
        loadingHelper = Loading.create(mActivity, mLoadingView);
        loadingHelper.setLoadingListener(this);
        refreshLayout.init();
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        // Pull-to-refresh is off and only load-more is on; the presenter can later switch
        // load-more through setLoadMoreEnabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);
        // Starts with no posts; the list is filled later by updatePosts.
        postListAdapter = new PostListAdapter(mActivity, null, 1);
        tagFlowLayout = new TagFlowLayoutView(flContent);
        View tagFlow = tagFlowLayout.getView();
        // The tag view becomes the adapter's header, which is why adapter rows are offset by
        // getHeaderCount elsewhere.
        postListAdapter.addHeaderView(tagFlow);
        layoutManager = new LinearLayoutManager(mActivity);
        mCommunityList.setLayoutManager(layoutManager);
        mCommunityList.setAdapter(postListAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_community_fragment_list_layout;
    }

    /**
     * Follow clicks have no effect in this list.
     */
    @Override
    public void onConcernClick(int position, int isFollowed) {

    }

    @Override
    public void onPraiseClick(int position, String replyId, int isPraised, int praisesNum) {
        // Hands the reply id, the current praise state and the count, converted to a string, to
        // the presenter.
        mPresenter.praise(replyId, isPraised, praisesNum + "");
    }

    @Override
    public void onCommentClick(int position, String replyId, int isPraised, PostDetail postDetail) {
        // Comment taps open the detail with type 1, while a plain row tap in onItemClick uses type
        // 0.
        openDetail(position, replyId, postDetail, 1);
    }

    private void openDetail(int position, String replyId, PostDetail post, int type) {
        Intent i = InteractionCommunityDetailActivity.createIntentWithSerial(mActivity, replyId, type, 2, serialId, post);
        // When the launcher returns null, nothing is subscribed and no result is written back.
        Observable<Intent> resultObservable = ActivityLauncher.startForResult(mActivity, i);
        if (null != resultObservable) {
            resultObservable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Intent intent) {
                    handleDetailResult(intent);
                }

                // Copies the counters returned by the detail page into the clicked post
                private void handleDetailResult(Intent intent) {
                    if (null == intent || null == postListAdapter) {
                        return;
                    }
                    int offset = postListAdapter.getHeaderCount();
                    List<PostDetail> postDetails = postListAdapter.getPosts();
                    if (CollectionUtils.isEmpty((Collection) postDetails)) {
                        return;
                    }
                    // position is a post index, so the adapter row to redraw is position plus the
                    // header count. A result without extras resets the counters to 0 and false,
                    // because those are the defaults read here.
                    PostDetail detail = postDetails.get(position);
                    detail.repliesNum = intent.getIntExtra("repliesNum", 0);
                    detail.likeNum = intent.getIntExtra("likeNum", 0);
                    detail.isLiked = intent.getBooleanExtra("isLiked", false);
                    postListAdapter.notifyItemChanged(position + offset);
                }

                @Override
                public void onError(Throwable e) {
                    // Failures are only printed, and the post keeps its old counters.
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    @Override
    public void onOpenStatusClick() {
        // When logged out, login runs first and applyOpenStatus follows only once it emits a
        // value; a null login observable drops the request.
        if (CommunityNavigator.isLoggedIn()) {
            mPresenter.applyOpenStatus();
        } else {
            Observable<Intent> loginObservable = CommunityNavigator.login(mActivity);
            if (loginObservable != null) {
                loginObservable.O00000Oo(new SimpleConsumer<Intent>() {
                    @Override
                    protected void onValue(Intent intent) {
                        mPresenter.applyOpenStatus();
                    }
                }, new SimpleConsumer<Throwable>() {
                    @Override
                    protected void onValue(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }
        }
    }

    @Override
    public void onCallBack(TagBean tagBean) {
        //点击标签，上报
        DetailTracker.newEvent().setClickName("shequtab_" + tagBean.id).report();
        // The tag id is sent as a string with false, while onLoadmore sends an empty id with true.
        mPresenter.loadPosts(tagBean.id + "", false);
    }

    @Override
    public void finishLoadMoreNoMoreData() {
        refreshLayout.finishLoadmore(0, true, true);//没有更多数据
    }

    @Override
    public void setLoadMoreEnabled(boolean loadEnabled) {
        refreshLayout.setEnableLoadmore(loadEnabled);
    }

    @Override
    public void resetLoadMore() {
        // Clears the no-more-data state set by finishLoadMoreNoMoreData, so load-more can fire
        // again.
        refreshLayout.resetNoMoreData();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void clearPosts() {
        postListAdapter.clearData();
    }

    @Override
    public void showLoadingState() {
        loadingHelper.setStatus(Loading.Status.START);
    }

    @Override
    public void showContentState() {
        loadingHelper.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showErrorState() {
        loadingHelper.setStatus(Loading.Status.ERROR);
    }

    @Override
    public void showEmptyState() {
        // The empty state shows a fixed message and an empty second text.
        loadingHelper.setStatus(Loading.Status.EMPTY, "暂无车友发布帖子", "");
    }

    @Override
    public void showApplyFailed() {
        ToastUtils.show("申请失败，请重试");
    }

    @Override
    public void showAlreadyApplied() {
        ToastUtils.show("已申请，感谢参与");
    }

    @Override
    public void updatePosts(List<PostDetail> posts, boolean showNew) {
        // showNew replaces the posts and false appends them; in both cases the whole adapter is
        // then redrawn.
        if (showNew) {
            postListAdapter.setPosts(posts);
        } else {
            postListAdapter.appendPosts(posts);
        }
        postListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTags(List<TagBean> tags) {
        tagFlowLayout.setData(tags, 0);
    }

    @Override
    public void setAdapterLoading(boolean b) {
        postListAdapter.showOpenStatus(b);
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the loading view repeats the full load, whatever status the view was in.
        mPresenter.load();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more asks the presenter for the next page with an empty tag id and true.
        mPresenter.loadPosts("", true);
    }

    /**
     * position is used as a post index; an empty list, a null post or an empty id ends the tap
     * quietly. The tracked position is 1-based, so the first post reports 1.
     */
    @Override
    public void onItemClick(View v, final int position) {
        if (null == postListAdapter) {
            return;
        }

        final List<PostDetail> posts = postListAdapter.getPosts();
        if (CollectionUtils.isEmpty((Collection) posts)) {
            return;
        }
        PostDetail postDetail = posts.get(position);
        if (null == postDetail) {
            return;
        }
        String replyId = postDetail.id;
        if (StringUtils.isEmpty(replyId)) {
            return;
        }
        //车款列表上报，运营详情点击事件上报
        DetailTracker.newEvent().setContentId(replyId)
                .setPageName("chexing").setContentType("post").setSection("car_model").setSerialId(serialId)
                .setPosition(position + 1)
                .report();
        openDetail(position, replyId, postDetail, 0);
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, matching the registration made in
        // onActivityCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
