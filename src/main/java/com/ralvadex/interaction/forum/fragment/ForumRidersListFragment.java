/*
 * Shows the riders of one forum in a RecyclerView, loads them through a ForumTopicListPresenter
 * and sends an exposure event for each rider on screen. onActivityCreated creates the presenter,
 * then the Loading overlay, then the list. onResume requests page 1 on every resume, reading
 * forumId from the arguments first. The presenter answers through the RidersView callbacks:
 * showMoreRiders refills the shared items list that the adapter displays, then reports the visible
 * rows. The overlay's retry and button actions lead back into loadFirstPage, or into opening the
 * post publisher behind a login check.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.ForumPostListPresenter;
import presenter.ForumTopicListPresenter;
import presenter.RidersContract;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.MicroPostPublicActivity;
import com.ralvadex.interaction.forum.adapter.multi.RidersAdapter;
import com.ralvadex.interaction.forum.model.multi.ForumRidersBean;
import com.ralvadex.interactionbase.adapter.multitype.view.MultiTypeAdapter;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ForumRidersListFragment extends BaseInteractionFragment<ForumTopicListPresenter> implements RidersContract.RidersView, Loading.LoadingListener, OnLoadmoreListener {
    /**
     * Created in initViews; reportVisibleItems reads visible positions from it, and any exception
     * there is caught.
     */
    private LinearLayoutManager layoutManager;
    @IntentParam(value = "forumId")
    public String forumId;
    private Loading loading;
    private ForumTopicListPresenter ridersPresenter;
    @BindView(R.id.forum_loading_content)
    FrameLayout mLoadingContent;
    @BindView(R.id.forum_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R.id.forum_rlv)
    RecyclerView mRlv;
    private MultiTypeAdapter adapter;
    /**
     * The single list instance handed to the adapter in getAdapter; showMoreRiders changes it in
     * place, so the adapter always shows this same object.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Reset to 1 on each first-page load and passed as it stands to load-more requests.
     */
    private int page = 1;

    public ForumRidersListFragment() {
        setPtitle("huoyuecheyouye");
    }

    /**
     * Stores the id under "forumId", the key that both loadFirstPage and the router injector read.
     */
    public static ForumRidersListFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("forumId", id);
        ForumRidersListFragment forumRidersListFragment = new ForumRidersListFragment();
        forumRidersListFragment.setArguments(bundle);
        return forumRidersListFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // clearSelection creates the presenter, and onResume skips its request while the presenter
        // is null.
        clearSelection();
        initLoading();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // A value from the arguments replaces any injected forumId; without arguments, the current
        // value is kept.
        if (getArguments() != null) {
            this.forumId = getArguments().getString("forumId");
        }
        if (this.ridersPresenter != null) {
            this.page = 1;
            this.ridersPresenter.requestRiders(ForumTopicListPresenter.TAG_REFRESH, this.forumId, this.page);
        }
    }

    private void initViews() {
        this.mRefreshLayout.init();
        // Pull-to-refresh and load-more both start disabled, so onLoadmore fires only after
        // load-more is enabled.
        this.mRefreshLayout.setEnableRefresh(false);
        this.mRefreshLayout.setEnableLoadmore(false);
        this.mRefreshLayout.setOnLoadmoreListener(this);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.mRlv.setLayoutManager(this.layoutManager);
        this.mRlv.setAdapter(getAdapter());
        this.mRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposures are reported once scrolling stops instead of on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumRidersListFragment.this.reportVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    private void initLoading() {
        this.loading = Loading.create(getContext(), this.mLoadingContent);
        this.loading.setLoadingListener(this);
    }

    public MultiTypeAdapter getAdapter() {
        // Creates the adapter lazily on the first call, registers RidersAdapter for
        // ForumRidersBean rows and binds it to items; later calls return that same instance.
        if (this.adapter == null) {
            this.adapter = new MultiTypeAdapter();
            this.adapter.register(ForumRidersBean.class, new RidersAdapter(getContext()));
            this.adapter.setItems(this.items);
        }
        return this.adapter;
    }

    @Override
    protected int getLayoutId() {
        return com.ralvadex.interaction.forum.R.layout.interaction_forum_fragment_riders_list;
    }

    @Override
    public boolean hasSelection() {
        // True only while the parent activity exists, is not finishing, and the fragment is added.
        boolean activityAlive = false;
        if (!(getParentActivity() == null || getParentActivity().isFinishing())) {
            activityAlive = true;
        }
        return activityAlive && isAdded();
    }

    @Override
    public void clearSelection() {
        // Replaces the presenter with a new one bound to this view.
        this.ridersPresenter = new ForumTopicListPresenter(this);
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the ERROR state reloads page 1, and the button of the EMPTY state opens the
        // publisher; other statuses do nothing.
        if (Loading.Status.ERROR == status) {
            loadFirstPage();
        } else if (Loading.Status.EMPTY == status) {
            openPublish();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (this.ridersPresenter != null) {
            // Sends the current page with the load-more tag.
            this.ridersPresenter.requestRiders(ForumPostListPresenter.TAG_LOAD_MORE, this.forumId, this.page);
        }
    }

    @Override
    public void showRiders(List<ForumRidersBean> list) {
    }

    @Override
    public void showEmpty() {
        showLoadingStatus(Loading.Status.START, "", "");
    }

    @Override
    public void showMoreRiders(List<ForumRidersBean> list) {
        // SUCCESS is set before the list is checked, so an empty or null result then switches the
        // overlay to EMPTY, whose button reaches openPublish through reload.
        showLoadingStatus(Loading.Status.SUCCESS, "", "");
        if (CollectionUtils.isEmpty((Collection) list)) {
            showLoadingStatus(Loading.Status.EMPTY, "暂无车友，快去占领论坛", "去发帖");
            return;
        }
        // Each call replaces the whole list rather than appending: 20 rows followed by a call with
        // 5 rows leaves 5.
        this.items.clear();
        this.items.addAll(list);
        getAdapter().notifyDataSetChanged();
        // Reports the rows on screen without waiting for a scroll to stop.
        reportVisibleItems();
    }

    @Override
    public void showError(Throwable th) {
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showLoadMoreError(Throwable th) {
        showLoadingStatus(Loading.Status.ERROR, "网络异常", "点击重试");
    }

    private void showLoadingStatus(Loading.Status status, String message, String button) {
        // Status changes are dropped until initLoading has created the overlay.
        if (this.loading != null) {
            this.loading.setStatus(status, message, button);
        }
    }

    private void openPublish() {
        // A logged-out user gets a login dialog, and the publisher opens only when its Observable
        // emits; if the router returns null, nothing opens.
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> showGoLoginDialogResult = ModuleRouter.showGoLoginDialogResult(getActivity());
            if (showGoLoginDialogResult != null) {
                showGoLoginDialogResult.subscribe(new Observer<Intent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Intent intent) {
                        openPublisher(intent);
                    }

                    public void openPublisher(Intent intent) {
                        // The emitted Intent is ignored; the forum id goes through
                        // CommonUtils.parseIntSafe before it is passed on.
                        MicroPostPublicActivity.startFromForum(ForumRidersListFragment.this.getActivity(), CommonUtils.parseIntSafe(ForumRidersListFragment.this.forumId), "", 0);
                    }

                    @Override
                    public void onError(Throwable th) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                return;
            }
            return;
        }
        MicroPostPublicActivity.startFromForum(getActivity(), CommonUtils.parseIntSafe(this.forumId), "", 0);
    }

    // Sends an exposure event for every rider currently visible in the list.
    private void reportVisibleItems() {
        try {
            int first = this.layoutManager.findFirstVisibleItemPosition();
            int last = this.layoutManager.findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
            // laid out, so nothing is reported in that case or when last is below first.
            if (last - first < 0 || first < 0) {
                return;
            }
            while (first <= last) {
                // Positions at or beyond the adapter's item count are skipped.
                if (first >= 0 && first < this.adapter.getItemCount()) {
                    ForumRidersBean forumRidersBean = (ForumRidersBean) this.adapter.getItems().get(first);
                    // Positions are sent 1-based: the row at index 0 goes out as "1", with the
                    // rider's userId as the id.
                    new EventTracker.Builder().setType(Eventor.Type.CONTENT).setId("" + forumRidersBean.userId).setPage("huoyuecheyou").setSource("yichehao").setPosition("" + (first + 1)).build().send();
                }
                first++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
