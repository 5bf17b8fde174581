/*
 * Shows a forum post list: pinned top posts first, then regular posts, with more pages loaded
 * through the refresh layout's load-more gesture. On activity creation it builds the presenter,
 * the views and the adapter, then reads its arguments, which may start a forced load. Later loads
 * start from setUserVisibleHint, requestData or requestPage, which call the presenter with one of
 * three mode strings. The presenter answers through the view callbacks, which wrap each PostDetail
 * in a list model and use that mode string to choose whether to prepend, append, replace or
 * refresh the adapter rows. Tapping a post opens the detail screen, and the Intent it returns
 * removes that row or updates its counts.
 */
package com.ralvadex.interaction.forum.fragment;

import forumcore.ForumContract;
import presenter.ForumListPresenter;
import forumcore.PostCache;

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
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.activity.PublicTopicActivity;
import com.ralvadex.interaction.forum.adapter.ForumListAdapterNo;
import com.ralvadex.interaction.forum.model.FormListTopickBean;
import com.ralvadex.interaction.forum.model.ForumListTopBean;
import com.ralvadex.interaction.forum.model.ForumListTwoBean;
import com.ralvadex.interaction.forum.model.IForumListModel;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interaction.forum.utils.ForumTrackUtils;
import com.ralvadex.interactionbase.adapter.OnItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the adapter's action listener and the load-more listener, so all
 * three sets of callbacks arrive at this one instance.
 */
public class ForumListFragmentNo extends BaseInteractionFragment<ForumListPresenter> implements ForumContract.ForumListView, ForumListAdapterNo.ForumActionListener, OnLoadmoreListener {
    /**
     * Label filter. A value of 0 turns on the forced load in readArguments, adds local top posts
     * in onTopPostsLoaded and selects the empty state with the post button. Any non-zero value
     * lets loadIfEmpty run.
     */
    private int labelId;
    private int refreshOrder;
    /**
     * Last type given to requestPage or requestData; the error reload passes it to requestPage
     * again.
     */
    private int loadType;
    /**
     * Holds the last value given to setUserVisibleHint.
     */
    protected boolean userVisible;
    /**
     * Mode tags sent to the presenter and returned in the callbacks, where equals() compares them
     * to decide how results merge into the adapter. They are static, so every instance shares
     * them.
     */
    private static String refreshMode = "homerefresh";
    private static String firstLoadMode = "homefirst";
    private static String forceRefreshMode = "homeforcerefresh";
    /**
     * Both default to -1 when the arguments lack them; the error reload retries only if at least
     * one of them is not -1.
     */
    private int forumId = -1;
    private int serialId = -1;
    /**
     * Last list given to setModels or requestData.
     */
    private List<IForumListModel> models;
    private ForumListAdapterNo adapter;
    /**
     * Picks which PostCache list seeds a type-3 load in requestPage: 0 uses posts0 and 1 uses
     * posts1. Any other value makes that load do nothing.
     */
    private int from = -1;

    /**
     * Assigned by ForumListFragmentNo_ViewBinding, so these fields cannot be private.
     */
    @BindView(R2.id.forum_recycle)
    RecyclerView forumRecycle;
    @BindView(R2.id.forum_container_smart)
    BPRefreshLayout forumContainerSmart;
    @BindView(R2.id.forum_loading_view)
    NestedScrollView forumLoadingView;

    /**
     * Overlay inside forumLoadingView that shows the success, error or empty state.
     */
    private Loading loading;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_list_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before the reload listener and readArguments can use it. The
        // adapter must be set up before readArguments reads its items. initViews must run before
        // readArguments: initSmartRefresh turns load-more off and the forced load turns it back
        // on, so in the reverse order load-more would stay off.
        createPresenter();
        initViews();
        setupAdapter();
        readArguments();
    }

    /**
     * The adapter starts with a null list; the type-3 branches in requestData and requestPage act
     * only while getItems() still returns null.
     */
    private void setupAdapter() {
        forumRecycle.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        adapter = new ForumListAdapterNo(getContext(), null);
        forumRecycle.setAdapter(adapter);
        adapter.setActionListener(this);

        // Both row kinds open the detail screen with the flag set to false, where onCommentClick
        // passes true. The returned Intent is then applied to the row at the clicked position.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position is final and captured here, and the result handler uses it later on
                // whatever row sits at that index when the detail screen returns.
                IForumListModel iForumListModel = adapter.getItems().get(position);
                if(iForumListModel instanceof ForumListTopBean) {
                    PostDetail detail = ((ForumListTopBean) iForumListModel).detail;
                    // The tracked position is the adapter index, which counts any rows above this
                    // one.
                    ForumTrackUtils.trackTopPostClick(((ForumListTopBean) iForumListModel).detail.id,position);
                    final Intent intent = PostDetailActivity.createIntent(getParentActivity(), detail.forumId, detail.id,detail.postType,detail.daily ? 1 : 0, false, 0,detail);
                    // Returns an Observable of the result Intent; when it is null, no result is
                    // handled.
                    Observable<Intent> observable = ActivityLauncher.startActivityForResult(getParentActivity(), intent);
                    if (observable != null) {
                        observable.subscribe(new Observer<Intent>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Intent intent) {
                                handleResult(intent);
                            }

                            // 70 removes the post from the list, 90 refreshes its reply and like counts
                            public void handleResult(Intent intent) {
                                // "actionPost" defaults to 0, which matches neither branch, so an
                                // Intent without it changes nothing.
                                if (intent != null) {
                                    int isPraiseRefresh = intent.getIntExtra("actionPost",0);
                                    if(isPraiseRefresh == 70 && !CollectionUtils.isEmpty(adapter.getItems()) && adapter.getItems().get(position) != null) {
                                        // Removing the row shifts every later row up by one;
                                        // notifyItemRemoved animates only that removal.
                                        adapter.getItems().remove(position);
                                        adapter.notifyItemRemoved(position);
                                    } else if (isPraiseRefresh == 90 && !CollectionUtils.isEmpty(adapter.getItems()) && adapter.getItems().get(position) != null) {
                                        boolean isPraise = intent.getBooleanExtra("postPraise", false);
                                        // detail is the same object the row model holds, so these
                                        // edits show up in the row. For example, a stored replyNum
                                        // of 5 with an extra of 2 becomes 7. liked is overwritten,
                                        // and likeNum goes up by one only when postPraise is true;
                                        // this code never lowers it.
                                        detail.repliesNum += intent.getIntExtra("replyNum", 0);
                                        detail.liked = isPraise;
                                        if(isPraise) {
                                            detail.likeNum += 1;
                                        }
                                        // The "replylist" payload reaches the adapter's
                                        // payload-aware bind instead of forcing a full rebind.
                                        adapter.notifyItemChanged(position, "replylist");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                } else if(iForumListModel instanceof ForumListTwoBean) {
                    // Regular posts follow the same flow as top posts but are not tracked.
                    PostDetail detail = ((ForumListTwoBean) iForumListModel).detail;
                    final Intent intent = PostDetailActivity.createIntent(getParentActivity(), detail.forumId, detail.id,detail.postType,detail.daily ? 1 : 0, false, 0,detail);
                    Observable<Intent> observable = ActivityLauncher.startActivityForResult(getParentActivity(), intent);
                    if (observable != null) {
                        observable.subscribe(new Observer<Intent>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Intent intent) {
                                handleResult(intent);
                            }

                            // Handles the result the same way as the top-post branch.
                            public void handleResult(Intent intent) {
                                if (intent != null) {
                                    int isPraiseRefresh = intent.getIntExtra("actionPost",0);
                                    if(isPraiseRefresh == 70 && !CollectionUtils.isEmpty(adapter.getItems()) && adapter.getItems().get(position) != null) {
                                        adapter.getItems().remove(position);
                                        adapter.notifyItemRemoved(position);
                                    } else if (isPraiseRefresh == 90 && !CollectionUtils.isEmpty(adapter.getItems()) && adapter.getItems().get(position) != null) {
                                        boolean isPraise = intent.getBooleanExtra("postPraise", false);
                                        detail.repliesNum += intent.getIntExtra("replyNum", 0);
                                        detail.liked = isPraise;
                                        if(isPraise) {
                                            detail.likeNum += 1;
                                        }
                                        adapter.notifyItemChanged(position, "replylist");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, int i) {
                return false;
            }
        });
    }

    /**
     * The keys must match readArguments: the label goes under "forumlableid" and the order under
     * "forumRefreshorder".
     */
    public static ForumListFragmentNo newInstance(int serialId, int forumId, int lableid, int refreshOrder, int from) {
        ForumListFragmentNo fragment = new ForumListFragmentNo();
        Bundle args = new Bundle();
        args.putInt("serialId", serialId);
        args.putInt("forumId", forumId);
        args.putInt("forumlableid", lableid);
        args.putInt("forumRefreshorder", refreshOrder);
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        initLoadingView();
        initSmartRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onActivityCreated, while adapter is still null, which is
        // why loadIfEmpty checks for it.
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfEmpty();
        } else {
            userVisible = false;
            onUserHidden();
        }
    }

    /**
     * Dereferences adapter with no check, so it must run after onActivityCreated. A null or empty
     * list only replaces the field.
     */
    public void setModels(List<IForumListModel> models) {
        this.models = models;
        if(!CollectionUtils.isEmpty(models)) {
            adapter.prependItems(models);
        }
    }

    protected void loadIfEmpty() {
        // Pages with label 0 are loaded by readArguments with type 0; other pages load here with
        // type 3 when they first become visible and are still empty.
        if (adapter != null && CollectionUtils.isEmpty(adapter.getItems()) && labelId != 0) {
            requestPage(refreshOrder,3);
        }
    }

    protected void onUserHidden() {

    }

    // type: 0 force refresh, 1 refresh, 2 no action, 3 first load with the given models
    public void requestData(int serialId,int forumId,int refreshOrder,int type,List<IForumListModel> models,int from) {
        // Unlike requestPage, this stores its forumId parameter as labelId, sends -1 as the
        // presenter's second argument and passes that parameter in the label slot.
        this.labelId = forumId;
        this.serialId = serialId;
        this.refreshOrder = refreshOrder;
        this.models = models;
        this.loadType = type;
        if(type == 0) {
            // A forced refresh requests both the top posts and the first page, and
            // onTopPostsLoaded and onPostsLoaded then replace the rows.
            presenter.requestTopPosts(forceRefreshMode, -1, serialId);
            presenter.requestPosts(forceRefreshMode, -1, serialId, forumId, refreshOrder);
        } else if(type == 1) {
            presenter.requestPosts(refreshMode, -1, serialId, forumId, refreshOrder);
        } else if(type == 3) {
            // Acts only while adapter.getItems() returns null. The given models are shown at once,
            // and the fetched page is later appended after them.
            if (adapter.getItems() == null) {
                forumContainerSmart.setEnableLoadmore(true);
                adapter.prependItems(models);
                presenter.requestPosts(firstLoadMode, -1, serialId, forumId, refreshOrder);
            }
        }
    }

    /**
     * Type 0 forces a reload of the top posts and the first page and turns load-more on. Type 1
     * refreshes the posts only. Type 3 is a first load seeded from PostCache. For example, with
     * from=1 and three cached posts in posts1, those three appear at once, and the firstLoadMode
     * page is appended after them in onPostsLoaded.
     */
    public void requestPage(int refreshOrder,int loadType) {
        this.refreshOrder = refreshOrder;
        this.loadType = loadType;
        if(loadType == 0) {
            presenter.requestTopPosts(forceRefreshMode, forumId, serialId);
            forumContainerSmart.setEnableLoadmore(true);
            presenter.requestPosts(forceRefreshMode, forumId, serialId, labelId, refreshOrder);
        } else if(loadType == 1) {
            presenter.requestPosts(refreshMode, forumId, serialId, labelId, refreshOrder);
        } else if(loadType == 3) {
            if (adapter.getItems() == null) {
                if(from == 0) {
                    if (!CollectionUtils.isEmpty(PostCache.posts0)) {
                        adapter.prependItems(PostCache.posts0);
                    }
                    forumContainerSmart.setEnableLoadmore(true);
                    presenter.requestPosts(firstLoadMode, forumId, serialId, labelId, refreshOrder);
                } else if(from == 1) {
                    if (!CollectionUtils.isEmpty(PostCache.posts1)) {
                        adapter.prependItems(PostCache.posts1);
                    }
                    forumContainerSmart.setEnableLoadmore(true);
                    presenter.requestPosts(firstLoadMode, forumId, serialId, labelId, refreshOrder);
                }
            }
        }
    }

    /**
     * Handles taps on the overlay's button. ERROR runs requestPage again with the last order and
     * type, and EMPTY opens the topic publish screen with forumId as a string.
     */
    private void initLoadingView() {
        loading = Loading.create(getParentActivity(), forumLoadingView);
        loading.setLoadingListener(new Loading.OnReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    if (presenter != null && loading != null) {
                        // Both branches make the same call, so the retry runs whenever serialId or
                        // forumId is not -1.
                        if (serialId != -1) {
                            requestPage(refreshOrder,loadType);
                        } else if(forumId != -1){
                            requestPage(refreshOrder,loadType);
                        }
                    }
                } else if(status == Loading.Status.EMPTY) {
                    // Resets the empty state with its button label before the publish screen
                    // opens.
                    loading.setStatus(Loading.Status.EMPTY,"", "发布帖子");
                    PublicTopicActivity.start(getActivity(),forumId + "");
                }
            }
        });
    }

    // status: 1 success, 2 error, 3 empty
    public void updateLoadingState(int status) {
        // An error is shown only over an empty list, so a failed refresh keeps the rows already
        // shown. An empty result turns load-more off either way. With label 0 it shows the post
        // button; with any other label it shows a message with no button, and only when the list
        // is empty.
        if (loading != null) {
            if (status == 1) {
                loading.setStatus(Loading.Status.SUCCESS);
            } else if (status == 2) {
                if(CollectionUtils.isEmpty(adapter.getItems())) {
                    loading.setStatus(Loading.Status.ERROR);
                }
            } else if(status == 3) {
                if(labelId == 0) {
                    loading.setStatus(Loading.Status.EMPTY,"",  "发布帖子");
                } else {
                    if(CollectionUtils.isEmpty(adapter.getItems())) {
                        loading.setStatus(Loading.Status.EMPTY,"暂无发布",  "");
                    }
                }
                forumContainerSmart.setEnableLoadmore(false);
            }
        }
    }

    /**
     * serialId and forumId default to -1 when absent, while the other three default to 0.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            serialId = arguments.getInt("serialId", -1);
            forumId = arguments.getInt("forumId", -1);
            refreshOrder = arguments.getInt("forumRefreshorder");
            labelId = arguments.getInt("forumlableid");
            from = arguments.getInt("from");
        }
        // A label-0 page with an empty adapter starts a forced type-0 load right away.
        if(labelId == 0 && CollectionUtils.isEmpty(adapter.getItems())) {
            requestPage(refreshOrder,0);
        }
    }

    /**
     * Pull-to-refresh and load-more both start off. Load-more is turned on by forced and first
     * loads and turned off by the empty state.
     */
    private void initSmartRefresh() {
        forumContainerSmart.init();
        forumContainerSmart.setEnableOverScrollDrag(false);
        forumContainerSmart.setEnableLoadmore(false);
        forumContainerSmart.setEnableRefresh(false);
        forumContainerSmart.setOnLoadmoreListener(ForumListFragmentNo.this);
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadingChanged(boolean loadingVisable) {

    }

    /**
     * Site top posts become type 1 rows, and local top posts become type 0 rows only when labelId
     * is 0, after the site ones. For example, 2 site and 1 local post with label 0 give [site,
     * site, local]. firstLoadMode places them above the current rows, forceRefreshMode replaces
     * all rows, and refreshMode leaves the adapter unchanged.
     */
    @Override
    public void onTopPostsLoaded(FormListTopickBean formListTopickBean, String refreshMode) {
        List<IForumListModel> models = new ArrayList<>();
        if(!CollectionUtils.isEmpty(formListTopickBean.siteTopPostDtoList)) {
            for(int i = 0; i < formListTopickBean.siteTopPostDtoList.size(); i++) {
                PostDetail postDetail = formListTopickBean.siteTopPostDtoList.get(i);
                ForumListTopBean listTopBean = new ForumListTopBean();
                listTopBean.detail = postDetail;
                listTopBean.type = 1;
                models.add(listTopBean);
            }
        }
        if(labelId == 0 && !CollectionUtils.isEmpty(formListTopickBean.localTopPostDtoList)) {
            for(int i = 0; i < formListTopickBean.localTopPostDtoList.size(); i++) {
                PostDetail postDetail = formListTopickBean.localTopPostDtoList.get(i);
                ForumListTopBean listTopBean = new ForumListTopBean();
                listTopBean.detail = postDetail;
                listTopBean.type = 0;
                models.add(listTopBean);
            }
        }
        if (refreshMode.equals(firstLoadMode)) {
            adapter.prependItems(models);
        } else if (!refreshMode.equals(ForumListFragmentNo.refreshMode) && refreshMode.equals(forceRefreshMode)) {
            adapter.setItems(models);
        }
    }

    @Override
    public void onPostsLoaded(List<PostDetail> posts, String refreshMode) {
        List<IForumListModel> models = new ArrayList<>();
        if(!CollectionUtils.isEmpty(posts)) {
            for(int i = 0; i < posts.size(); i++) {
                PostDetail postDetail = posts.get(i);
                ForumListTwoBean listTopBean = new ForumListTwoBean();
                listTopBean.detail = postDetail;
                models.add(listTopBean);
            }
        }
        updateLoadingState(1);
        if (refreshMode.equals(ForumListFragmentNo.refreshMode)) {
            if(posts.size() < ForumListPresenter.PAGE_SIZE) {
                adapter.updateItems(models);
                forumContainerSmart.setLoadmoreFinished(true);
            } else {
                adapter.updateItems(models);
                forumContainerSmart.setLoadmoreFinished(false);
            }
        } else if (refreshMode.equals(firstLoadMode)) {
            if(posts.size() < ForumListPresenter.PAGE_SIZE) {
                adapter.appendItems(models);
                forumContainerSmart.setLoadmoreFinished(true);
            } else {
                adapter.appendItems(models);
                forumContainerSmart.setLoadmoreFinished(false);
            }
        } else if (refreshMode.equals(forceRefreshMode)) {
            if(!CollectionUtils.isEmpty(models)) {
                adapter.refreshItems(models);
            }
        }
    }

    @Override
    public void onPostsLoaded(List<PostDetail> posts, String refreshMode, boolean loadType) {

    }

    @Override
    public void onMorePostsLoaded(List<PostDetail> posts, String refreshMode) {
        // The load-more spinner stops first, whatever the result. A null or empty result ends
        // paging, and a short page appends its rows and then ends paging.
        forumContainerSmart.finishLoadmore();
        if (!CollectionUtils.isEmpty(posts)) {
            List<IForumListModel> models = new ArrayList<>();
            if(!CollectionUtils.isEmpty(posts)) {
                for(int i = 0; i < posts.size(); i++) {
                    PostDetail postDetail = posts.get(i);
                    ForumListTwoBean listTopBean = new ForumListTwoBean();
                    listTopBean.detail = postDetail;
                    models.add(listTopBean);
                }
            }
            if(posts.size() < ForumListPresenter.PAGE_SIZE) {
                adapter.appendItems(models);
                forumContainerSmart.setLoadmoreFinished(true);
            } else {
                adapter.appendItems(models);
                forumContainerSmart.setLoadmoreFinished(false);
            }
        } else {
            forumContainerSmart.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        forumContainerSmart.finishLoadmore();
    }

    @Override
    public void onError(String msg, int loadType) {
        if(loadType == 1) {
            if (msg.equals(firstLoadMode)) {
                updateLoadingState(3);
            }
        } else if (!msg.equals(refreshMode)) {
            if (msg.equals(firstLoadMode)) {
                updateLoadingState(2);
            } else if (msg.equals(forceRefreshMode)) {
                updateLoadingState(2);
            }
        }
    }

    @Override
    public void onStatusChanged(String tpwReload, int visibility) {

    }

    @Override
    public void onRefreshFinished() {

    }

    @Override
    public boolean isActive() {
        return activity != null && !activity.isFinishing() && isAdded();
    }

    @Override
    public void createPresenter() {
        presenter = new ForumListPresenter(this);
    }

    @Override
    public void onHeaderClick() {

    }

    @Override
    public void onPraiseClick(int position, String forumId, int type, int praiseId) {
        presenter.praise(forumId,  new Long(praiseId).longValue());
    }

    @Override
    public void onCommentClick(final int position, PostDetail detail) {
        final Intent intent = PostDetailActivity.createIntent(getParentActivity(), detail.forumId, detail.id,detail.postType,detail.daily ? 1 : 0, true, 0, detail);
        Observable<Intent> observable = ActivityLauncher.startActivityForResult(getParentActivity(), intent);
        if (observable != null) {
            observable.subscribe(new Observer<Intent>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Intent intent) {
                    handleResult(intent);
                }

                public void handleResult(Intent intent) {
                    if (intent != null) {
                        int isPraiseRefresh = intent.getIntExtra("actionPost",0);
                        if(isPraiseRefresh == 70 && !CollectionUtils.isEmpty(adapter.getItems()) && adapter.getItems().get(position) != null) {
                            adapter.getItems().remove(position);
                            adapter.notifyItemRemoved(position);
                        } else if (isPraiseRefresh == 90 && !CollectionUtils.isEmpty(adapter.getItems()) && adapter.getItems().get(position) != null) {
                            boolean isPraise = intent.getBooleanExtra("postPraise", false);
                            detail.repliesNum += intent.getIntExtra("replyNum", 0);
                            detail.liked = isPraise;
                            adapter.notifyItemChanged(position, "replylist");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore("",forumId, serialId, labelId, refreshOrder);
    }
}
