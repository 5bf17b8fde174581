/*
 * Shows one user's videos in a two-column grid and loads them page by page through a
 * UserVideoPresenter, which calls back into this fragment as its MediaView. Once the views are
 * bound, the first load is requested with code 101, reloads use code 1, and load-more asks the
 * presenter for more items. Results arrive in onFrameReady and statuses in onProgress, and both
 * drive the Loading overlay through its START, SUCCESS, ERROR and EMPTY states. A SelfVideoDel
 * event on the EventBus removes a deleted video from the grid. Visible positions go to
 * ActivityAnalytics when scrolling stops, when the fragment becomes visible, or when the first
 * page arrives while it is visible.
 */
package com.ralvadex.shortvideo.fragment;

import presenter.ActivityAnalytics;
import presenter.MediaContract;
import presenter.UserVideoPresenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.adapter.InteractionPersonalAdapter;
import com.ralvadex.shortvideo.base.InteractionFragment;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.SelfVideoDel;
import com.ralvadex.shortvideo.record.RecordActivity;
import com.ralvadex.interaction.widget.RecycleViewSpacesItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class InteractionPersonalFragment extends InteractionFragment<UserVideoPresenter> implements MediaContract.MediaView, OnLoadmoreListener {
    public NBSTraceUnit _nbs_trace;
    private static final String ARG_USER_ID = "userId";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read from the arguments in onCreate and replaced by reloadForUser. Every presenter request
     * and analytics report uses it, and updateLoadingStatus parses it as an int.
     */
    private String userId;
    private String param2;

    @BindView(R2.id.recycleview)
    RecyclerView mRecyleview;
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout mYcRefreshLayout;

    private InteractionPersonalAdapter adapter;
    Unbinder unbinder21;
    private GridLayoutManager layoutManager;
    /**
     * Created in onViewCreated and cleared in onDestroyView, so a non-null value marks the window
     * in which the views are bound. reloadForUser and updateLoadingStatus do nothing outside that
     * window.
     */
    private Loading loading;
    @BindView(R2.id.ll_loading)
    NestedScrollView loadingView;
    /**
     * Holds the last value passed to setUserVisibleHint; onFrameReady reports the first page's
     * visible items only when this is true.
     */
    private boolean userVisible = false;

    /**
     * The single argument is stored under ARG_USER_ID and becomes userId in onCreate.
     */
    public static InteractionPersonalFragment newInstance(String param1) {
        InteractionPersonalFragment fragment = new InteractionPersonalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_USER_ID);
            param2 = getArguments().getString(ARG_PARAM2);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.shortvideo.fragment.InteractionPersonalFragment", container);
        View view = inflater.inflate(R.layout.shortvideo_personal_fragment, container, false);
        unbinder21 = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.shortvideo.fragment.InteractionPersonalFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so delete events are handled only while the
        // grid and adapter exist.
        EventBus.getDefault().register(this);
        // The loading view must exist before initRecyclerView runs, because that method sets it to
        // START.
        initLoadingView();
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * Switches to another user and requests page one with code 1, re-enabling load-more, which the
     * empty state turns off. If the grid already holds items they stay visible until the result
     * replaces them; only an empty grid shows the START spinner.
     */
    public void reloadForUser(String userId) {
        if (loading != null) {
            this.userId = userId;
            mYcRefreshLayout.setEnableLoadmore(true);
            if (adapter.getCount() > 0) {
                presenter.onResultWithCode(userId, 1);
            } else {
                loading.setStatus(Loading.Status.START);
                presenter.onResultWithCode(userId, 1);
            }
        }
    }

    private void initRefreshLayout() {
        mYcRefreshLayout.init();
        mYcRefreshLayout.setEnableRefresh(false);
        mYcRefreshLayout.setOnLoadmoreListener(this);
        mYcRefreshLayout.setEnableOverScrollBounce(false);
        mYcRefreshLayout.setEnableOverScrollDrag(false);
    }

    private void initLoadingView() {
        loading = Loading.create(getParentActivity(), loadingView);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Tapping the empty-state button opens recording and re-applies the same empty
                // status, while tapping the error state retries page one with a spinner.
                if (status == Loading.Status.EMPTY) {
                    if (getParentActivity() != null) {
                        RecordActivity.startRecordSimple(getParentActivity(), 0);
                        loading.setStatus(Loading.Status.EMPTY, "", "去发布");
                    }
                } else if (status == Loading.Status.ERROR) {
                    if (presenter != null && loading != null) {
                        loading.setStatus(Loading.Status.START);
                        presenter.onResultWithCode(userId, 1);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        // The presenter is created here rather than in onCreate, so any call that uses it before
        // onViewCreated finds it null.
        presenter = new UserVideoPresenter(this);
        adapter = new InteractionPersonalAdapter(getParentActivity(), userId);
        layoutManager = new GridLayoutManager(getParentActivity(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyleview.setLayoutManager(layoutManager);
        android.support.v7.widget.RecyclerView.ItemDecoration itemDecoration = new RecycleViewSpacesItemDecoration(DensityUtils2.dp2px(15.0F), DensityUtils2.dp2px(15.0F), DensityUtils2.dp2px(20.0F));
        mRecyleview.addItemDecoration(itemDecoration);
        mRecyleview.setAdapter(adapter);
        loading.setStatus(Loading.Status.START);
        // Code 101 marks the initial load. onFrameReady clears the list for it as for a reload,
        // but also reports the visible items.
        presenter.onResultWithCode(userId, 101);
        mRecyleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling settles, so each fling produces one report for the
                // final visible range.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }
        });
    }

    /**
     * 一屏显示item上报埋点
     */
    public void reportVisibleItems() {
        // Can be reached from setUserVisibleHint before the views are set up, hence the guards.
        if (layoutManager == null || adapter == null) {
            return;
        }
        int[] range = getVisibleRange(layoutManager);
        if (range == null) {
            return;
        }
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            // Passes the first and last visible adapter positions, e.g. 0 and 5 when three full
            // rows of the two-column grid are on screen.
            ActivityAnalytics.reportItems(adapter.getList(), range[0], range[1] - 0, userId);
        }
    }

    /**
     * Returns {first, last} visible positions; RecyclerView gives NO_POSITION for these when
     * nothing is laid out.
     */
    private int[] getVisibleRange(GridLayoutManager gridLayoutManager) {
        if (gridLayoutManager == null || adapter == null) {
            return null;
        }
        int[] range = new int[2];
        int start = gridLayoutManager.findFirstVisibleItemPosition();
        int end = gridLayoutManager.findLastVisibleItemPosition();
        range[0] = start;
        range[1] = end;
        return range;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResultEvent(SelfVideoDel event) {
        int pos = event.mVideoPos;
        long id = event.mVideoId;
        // The event's position must be inside the list: with 5 items, position 4 is checked and
        // position 5 is ignored.
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > pos) {
            VideoData video = (VideoData) adapter.getList().get(pos);
            // The item is removed only if it belongs to the current user and its id matches the
            // event's, so a position that now points at another video leaves the list alone.
            if (video != null && ShortVideoRouterHelper.isCurrentUser(video.getUserId()) && video.getId() == id) {
                adapter.removeItem(pos);
            }
            // Runs whether or not an item was removed, and a list left empty switches to the empty
            // state.
            if (adapter.getCount() == 0) {
                updateLoadingStatus(3);
            }
        }
    }

    /**
     * State codes: 1 shows content, 2 is a failure, 3 means there are no videos.
     */
    public void updateLoadingStatus(int state) {
        if (loading != null) {
            if (state == 1) {
                loading.setStatus(Loading.Status.SUCCESS);
            } else if (state == 2) {
                // A failure keeps already loaded items on screen; the error overlay appears only
                // when nothing is shown.
                if (adapter.getCount() <= 0) {
                    loading.setStatus(Loading.Status.ERROR);
                }
            } else if (state == 3) {
                // Load-more is disabled so an empty profile cannot page; reloadForUser turns it
                // back on.
                mYcRefreshLayout.setEnableLoadmore(false);
                // The current user's own profile gets a button that leads to recording through the
                // loading listener; any other profile shows only a message.
                if (ShortVideoRouterHelper.isCurrentUser(Integer.parseInt(userId))) {
                    if (adapter != null) {
                        adapter.clearList();
                        adapter.notifyDataSetChanged();
                    }
                    loading.setStatus(Loading.Status.EMPTY, "", "去发布");
                } else {
                    if (adapter != null) {
                        adapter.clearList();
                        adapter.notifyDataSetChanged();
                    }
                    loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
                }
            }
        }
    }

    /**
     * Requests page one for the current userId without touching the overlay, which relies on the
     * presenter created in onViewCreated.
     */
    public void loadFirstPage() {
        presenter.onResultWithCode(userId, 1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bindings made in onViewCreated and onCreateView. Nulling loading makes later
        // callbacks that reach updateLoadingStatus or reloadForUser skip their work.
        EventBus.getDefault().unregister(this);
        unbinder21.unbind();
        loading = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored first so that a page arriving afterwards sees the new visibility.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportVisibleItems();
        }
    }

    @Override
    public void onFrameReady(Object result, int adapterCount, int type) {
        List<VideoData> data = (List<VideoData>) result;
        // Any running load-more is ended and the overlay shows content before the list changes.
        mYcRefreshLayout.finishLoadmore();
        updateLoadingStatus(1);
        // Codes 1 and 101 replace the list, and any other code appends to it.
        if (type == 1 || type == 101) {
            adapter.clearList();
        }
        // A short page is treated as the last one. If pageSize were 20, a page of 12 marks
        // load-more finished, while a full page of 20 leaves it open.
        if (data.size() < UserVideoPresenter.pageSize) {
            adapter.appendList(data);
            mYcRefreshLayout.setLoadmoreFinished(true);
        } else {
            adapter.appendList(data);
            mYcRefreshLayout.setLoadmoreFinished(false);
        }
        if (type == 101) {
            if (userVisible) {
                if(mRecyleview != null){
                    // Posting defers the report until after this callback returns, so the visible
                    // range is read on a later main-thread pass.
                    mRecyleview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportVisibleItems();
                        }
                    }, 0);
                }
            }
        }
    }

    @Override
    public void onProgress(int state) {
        // Notifies the router helper on every status, then maps 2 to error, 3 to empty and
        // anything else to content.
        ShortVideoRouterHelper.refreshPersonalComplete();
        if (state == 2) {
            updateLoadingStatus(2);
        } else if (state == 3) {
            updateLoadingStatus(3);
        } else {
            updateLoadingStatus(1);
        }
    }

    @Override
    public void onLoadStart() {
        if (mYcRefreshLayout != null) {
            mYcRefreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean isActive() {
        // Tells the caller whether the fragment is still added to an activity.
        return this.isAdded();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Without a network, the load-more spinner is stopped and a toast is shown instead of
        // sending a request.
        if (!NetworkUtils.isNetworkAvailable()) {
            mYcRefreshLayout.finishLoadmore();
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show("没有网络连接");
        } else {
            if (presenter != null) {
                // Unlike the page-one requests, this call passes no code, only the user id.
                presenter.onResult(userId);
            }
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.shortvideo.fragment.InteractionPersonalFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.fragment.InteractionPersonalFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.shortvideo.fragment.InteractionPersonalFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.shortvideo.fragment.InteractionPersonalFragment");
    }
}
