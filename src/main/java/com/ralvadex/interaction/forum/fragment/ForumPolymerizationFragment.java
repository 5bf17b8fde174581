/*
 * Shows one of several forum lists in a RecyclerView, chosen by an integer type read from the
 * fragment arguments: type 2 is a paged list of collected forums, and any other type is a single
 * detail list. Data loads lazily, only once the fragment is both visible and its activity created,
 * through a ForumPolymerizationPresenter made in clearSelection. Results come back through the
 * CollectCarsView callbacks, which fill the adapter and drive both a Loading overlay and the
 * refresh layout's load-more footer. updateLoadingStatus turns the numeric codes 0 to 3 into the
 * start, success, error and empty states.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.CollectCarsContract;
import presenter.ForumPolymerizationPresenter;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.ForumListActivity;
import com.ralvadex.interaction.forum.adapter.ForumPolymerizationCollectionAdapter;
import com.ralvadex.interaction.forum.adapter.ForumPolymerizationDetailAdapter;
import com.ralvadex.interaction.forum.model.ForumCollectCarBean;
import com.ralvadex.interaction.forum.model.ForumThemeForumsBean;
import com.ralvadex.interaction.forum.model.PolymerizationDetailBean;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ForumPolymerizationFragment extends
        BaseInteractionFragment<ForumPolymerizationPresenter> implements
        CollectCarsContract.CollectCarsView, OnLoadmoreListener {
    /**
     * Stores the type under "keypolymerizationtype", which onViewCreated reads back, falling back
     * to 0 if the key is absent. Type 2 picks the collection list; every other value picks the
     * detail list.
     */
    public static ForumPolymerizationFragment newInstance(int polymerizationType) {
        Bundle args = new Bundle();
        ForumPolymerizationFragment fragment = new ForumPolymerizationFragment();
        args.putInt("keypolymerizationtype", polymerizationType);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.bp_refresh)
    BPRefreshLayout bpRefresh;
    @BindView(R.id.interaction_loading_view)
    NestedScrollView interactionLoadingView;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.rl_polymerization)
    RecyclerView rlPolymerization;

    /**
     * userVisible and activityCreated both gate lazyLoad, and dataLoaded stops the first request
     * from repeating on later visibility changes.
     */
    protected boolean userVisible;
    protected boolean activityCreated;
    protected boolean dataLoaded;
    private int polymerizationType;
    private Loading loading;
    private ForumPolymerizationDetailAdapter detailAdapter;
    private LinearLayoutManager layoutManager;
    private ForumPolymerizationCollectionAdapter collectionAdapter;
    private ThemeForumsListener listener;

    /**
     * Marks the activity as ready and tries to load. The request only fires if the page is already
     * visible; otherwise setUserVisibleHint triggers it later.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        lazyLoad();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            polymerizationType = getArguments().getInt("keypolymerizationtype", 0);
        }
        // The order matters here. The type must be read before initViews picks an adapter.
        // clearSelection creates the presenter that requestData and the retry listener call.
        initLoading();
        clearSelection();
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        lazyLoad(false);
    }

    /**
     * isRef true forces a repeat request even after the first load. For example, visible, created,
     * dataLoaded true and isRef false does nothing. dataLoaded is set as soon as the request
     * starts, whatever its outcome, and requestData(false) does not show the START state first.
     */
    public void lazyLoad(boolean isRef) {
        if (userVisible && activityCreated && (!dataLoaded || isRef)) {
            requestData(false);
            dataLoaded = true;
        }
    }



    /**
     * Error (2) and empty (3) are applied only when the active list's adapter has no items, so a
     * failure over existing rows leaves those rows on screen. Types 1 and 2 each get their own
     * empty message, and other types get the default empty view. Nothing happens while loading is
     * null.
     */
    private void updateLoadingStatus(int stateCode) {
        if (loading != null) {
            if (stateCode == 0) {
                loading.setStatus(Loading.Status.START);
            } else if (stateCode == 1) {
                loading.setStatus(Loading.Status.SUCCESS);
            } else if (stateCode == 2) {
                if (polymerizationType == 2) {
                    if (collectionAdapter != null && CollectionUtils.isEmpty(collectionAdapter.getData())) {
                        loading.setStatus(Loading.Status.ERROR);
                    }
                } else {
                    if (detailAdapter != null && CollectionUtils.isEmpty(detailAdapter.getData())) {
                        loading.setStatus(Loading.Status.ERROR);
                    }
                }
            } else if (stateCode == 3) {
                if (polymerizationType == 2) {
                    if (collectionAdapter != null && CollectionUtils.isEmpty(collectionAdapter.getData())) {
                        loading.setStatus(Loading.Status.EMPTY, "还没有收藏的论坛", "");
                    }
                } else if (polymerizationType == 1) {
                    if (detailAdapter != null && CollectionUtils.isEmpty(detailAdapter.getData())) {
                        loading.setStatus(Loading.Status.EMPTY, "还没有常用的论坛", "");
                    }
                } else {
                    if (detailAdapter != null && CollectionUtils.isEmpty(detailAdapter.getData())) {
                        loading.setStatus(Loading.Status.EMPTY);
                    }
                }
            }
        }
    }

    /**
     * isReload is true only from the error retry, which first shows the START spinner. For type 2
     * without a login, no request is made and the collection empty message is set directly, even
     * if the list already has rows.
     */
    private void requestData(boolean isReload) {
        if (isReload) {
            updateLoadingStatus(0);
        }
        if (polymerizationType == 2) {
            if (ModuleRouter.isLoggedIn()) {
                presenter.refresh("com.ralvadex.interaction.forum.fragment.ForumPolymerizationFragment.collection");
            } else {
                loading.setStatus(Loading.Status.EMPTY, "还没有收藏的论坛", "");
            }
        } else {
            presenter.loadPolymerizationList(polymerizationType);
        }
    }

    /**
     * The retry callback acts only on the ERROR state, and only once a presenter exists.
     */
    private void initLoading() {
        loading = Loading.create(getParentActivity(), interactionLoadingView);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    if (presenter != null) {
                        requestData(true);
                    }
                }
            }
        });
    }

    private void initViews() {
        initRefreshLayout();
        if (polymerizationType == 2) {
            initCollectionList();
        } else {
            initDetailList();
        }
    }

    /**
     * Pull-to-refresh is turned off, and paging works only through load-more. Detail lists mark
     * load-more as finished right away, so their footer offers no further pages. The collection
     * list leaves it open for onLoadmore.
     */
    private void initRefreshLayout() {
        bpRefresh.init();
        bpRefresh.setEnableRefresh(false);
        bpRefresh.setOnLoadmoreListener(this);
        if (polymerizationType != 2)
            bpRefresh.setLoadmoreFinished(true);
    }

    /**
     * The item decoration only calls the default offsets, which are zero, so it adds no spacing. A
     * click logs a tracking event and opens the forum by the bean's id and name.
     */
    private void initDetailList() {
        layoutManager = new LinearLayoutManager(getParentActivity());
        rlPolymerization.setLayoutManager(layoutManager);
        rlPolymerization.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        detailAdapter = new ForumPolymerizationDetailAdapter(getParentActivity(), new ArrayList<>());
        rlPolymerization.setAdapter(detailAdapter);

        detailAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The size check skips clicks on positions that are no longer in the data. The
                // tracked position is 1-based, so position 0 is sent as "1".
                if (detailAdapter != null && detailAdapter.getData() != null && detailAdapter.getData().size() > position) {
                    PolymerizationDetailBean bean = detailAdapter.getData().get(position);
                    new EventTracker.EventBuilder().setId(bean.id).setName("luntankapian").setPosition(position + 1 + "").setType("forum").build().send();
                    ForumListActivity.startForum(getParentActivity(), bean.id, bean.name, 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    /**
     * Mirrors initDetailList for collection beans. Their numeric id is turned into a string with +
     * "" for both tracking and startForum.
     */
    private void initCollectionList() {
        layoutManager = new LinearLayoutManager(getParentActivity());
        rlPolymerization.setLayoutManager(layoutManager);
        rlPolymerization.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        collectionAdapter = new ForumPolymerizationCollectionAdapter(getParentActivity(), new ArrayList<>());
        rlPolymerization.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (collectionAdapter != null && collectionAdapter.getData() != null && collectionAdapter.getData().size() > position) {
                    ForumCollectCarBean bean = collectionAdapter.getData().get(position);
                    new EventTracker.EventBuilder().setId(bean.id + "").setName("luntankapian").setPosition(position + 1 + "").setType("forum").build().send();
                    ForumListActivity.startForum(getParentActivity(), bean.id + "", bean.name, 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_polymerization_fragment;
    }

    public void setListener(ThemeForumsListener listener) {
        this.listener = listener;
    }

    /**
     * True only while the host activity exists, is not finishing, and this fragment is attached.
     */
    @Override
    public boolean hasSelection() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    /**
     * Replaces the presenter with a new one bound to this view. Because onViewCreated calls it
     * before any request, it also serves as the presenter's first setup.
     */
    @Override
    public void clearSelection() {
        presenter = new ForumPolymerizationPresenter(this);
    }

    /**
     * For the first page of collections, a page shorter than pageSize means there is nothing more
     * to load, so the footer finishes with its no-more-data flag set. A full page keeps load-more
     * open.
     */
    @Override
    public void showCollectCars(List<ForumCollectCarBean> topicCollectCarList) {
        updateLoadingStatus(1);
        if (topicCollectCarList.size() < ForumPolymerizationPresenter.pageSize) {
            bpRefresh.finishLoadmore(0, true, true);//完成上拉加载事件，参数为：融化动画时长，融化成功，是否没有更多数据
        } else {
            bpRefresh.finishLoadmore(0, true, false);//完成上拉加载事件，参数为：融化动画时长，融化成功，是否没有更多数据
        }
        collectionAdapter.setData5(topicCollectCarList);
    }

    /**
     * Clears the spinner with success first, then picks empty or error. For type 2, code 0 on an
     * empty list shows the empty message and anything else shows error. For other types, code 0
     * always maps to empty. Either way, updateLoadingStatus shows these only over an empty list.
     */
    @Override
    public void showError(Throwable e, int type) {
        updateLoadingStatus(1);
        if (polymerizationType == 2) {
            if (collectionAdapter != null && CollectionUtils.isEmpty(collectionAdapter.getData()) && type == 0) {
                updateLoadingStatus(3);
            } else {
                updateLoadingStatus(2);
            }
        } else {
            if (type == 0) {
                updateLoadingStatus(3);
            } else {
                updateLoadingStatus(2);
            }
        }
    }

    /**
     * Only settles the load-more footer and leaves the list and overlay unchanged. Code 0 marks no
     * more data, and any other code keeps paging open so the user can try again.
     */
    @Override
    public void showCollectError(Throwable e, int type) {
        if (type == 0) {
            bpRefresh.finishLoadmore(0, true, true);
        } else {
            bpRefresh.finishLoadmore(0, true, false);
        }
    }

    /**
     * Uses the same end-of-data test as showCollectCars, but it adds the page through appendItems
     * and does not touch the loading overlay.
     */
    @Override
    public void showMoreCollectCars(List<ForumCollectCarBean> topicCollectCarList) {
        if (topicCollectCarList.size() < ForumPolymerizationPresenter.pageSize) {
            bpRefresh.finishLoadmore(0, true, true);//完成上拉加载事件，参数为：融化动画时长，融化成功，是否没有更多数据
        } else {
            bpRefresh.finishLoadmore(0, true, false);//完成上拉加载事件，参数为：融化动画时长，融化成功，是否没有更多数据
        }
        collectionAdapter.appendItems(topicCollectCarList);
    }

    /**
     * Detail lists arrive in one response, so there is no paging state to update here.
     */
    @Override
    public void showPolymerizationDetails(List<PolymerizationDetailBean> details) {
        updateLoadingStatus(1);
        detailAdapter.setData5(details);
    }

    /**
     * Fired by the footer. For non-collection types, initRefreshLayout has already marked
     * load-more finished.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore("");
    }

    /**
     * Receives a selected ForumThemeForumsBean; the fragment holds one through setListener.
     */
    public interface ThemeForumsListener{
         void onSelected(ForumThemeForumsBean forumThemeForumsBean);
    }
}
