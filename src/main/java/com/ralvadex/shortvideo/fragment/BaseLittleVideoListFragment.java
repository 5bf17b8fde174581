/*
 * Base for list pages that show short videos as a two-column staggered grid inside a load-more
 * layout, with a separate view for loading status. onCreateView inflates and binds the layout;
 * onActivityCreated then builds the list and only afterwards creates the Loading helper, so
 * loading is null before that point. Subclasses fill videoAdapter and override the empty hooks for
 * item clicks, load-more and scroll-state changes. A shared view pool and divider passed to
 * setRecycledPoolAndDecoration take effect only if set before initVideoList runs, and each
 * lifecycle override wraps its super call in performance-agent session calls.
 */
package com.ralvadex.shortvideo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.widgets.lazyviewpager.LazyFragmentPagerAdapter;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.activity.TopicVideoListActivity;
import com.ralvadex.shortvideo.adapter.LittleVideoAdapter;
import com.ralvadex.shortvideo.base.InteractionFragment;
import com.ralvadex.interaction.widget.EmptyRecyclerView;
import com.ralvadex.interaction.widget.SpacesItemBottomAndCenterDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 抽象选项卡页面
 */
@NBSInstrumented
abstract public class BaseLittleVideoListFragment extends InteractionFragment implements LazyFragmentPagerAdapter.LazyItem,
        LittleVideoAdapter.OnItemClickListener, OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.ptr_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    /**
     * Not bound by ButterKnife; initVideoList looks it up in the root view, so it stays null until
     * onActivityCreated.
     */
    protected EmptyRecyclerView videoRecyclerView;
    @BindView(R.id.ptr_loading_view)
    NestedScrollView loadingView;
    /**
     * Created anew by each initVideoList call, replacing any earlier adapter; subclasses fill it
     * after that point.
     */
    protected LittleVideoAdapter videoAdapter;
    protected Loading loading;
    public NBSTraceUnit traceUnit;
    /** 外部传入的共享回收池 */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**分割线*/
    private SpacesItemBottomAndCenterDecoration itemDecoration;
    /**
     * Holds the bindings made in onCreateView so that onDestroyView can release them.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.BaseLittleVideoListFragment", container);
        View rootView = createView(inflater, R.layout.shortvideo_circle_base_video_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.BaseLittleVideoListFragment");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initVideoList();
        loading = Loading.create(getParentActivity(), loadingView);
    }
    /**
     * Needs the view from onCreateView and the bound mRefreshLayout, which is why it runs from
     * onActivityCreated. Pull-to-refresh is switched off while load-more stays wired to this
     * fragment, so reaching the bottom calls onLoadmore.
     */
    public void initVideoList() {
        mRefreshLayout.init();
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        videoRecyclerView = (EmptyRecyclerView) getView().findViewById(R.id.rv_videos);
        videoAdapter = new LittleVideoAdapter();
        videoRecyclerView.setAdapter(videoAdapter);
        // Two columns stacked vertically, each column placing items of differing heights
        // independently.
        videoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        videoAdapter.setItemClickListener(this);
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forwards scroll-state changes to the overridable hook; the base hook does
                // nothing.
                onListScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Skips empty lists and zero-distance callbacks such as those RecyclerView sends
                // after a layout pass. For a TopicVideoListActivity host, dy < 0 (content moving
                // back toward the top) shows the publish control and dy > 0 hides it: a scroll of
                // dy = -12 shows it, and dy = 30 hides it.
                if (null != videoAdapter && videoAdapter.getItemCount() > 0 && dy != 0) {
                    if (getParentActivity() instanceof TopicVideoListActivity) {
                        ((TopicVideoListActivity) getParentActivity()).setPublishVisible(dy < 0);
                    }
                }
            }
        });
        // Both values come from setRecycledPoolAndDecoration; anything set after this point is not
        // applied to the current list.
        if (null != recycledViewPool) {
            videoRecyclerView.setRecycledViewPool(recycledViewPool);
        }
        if (null != itemDecoration) {
            videoRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    protected void onListScrollStateChanged(int newState) {
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh is disabled in initVideoList, so this is reached when a subclass re-enables
        // refresh or calls it directly; it relies on loading, which exists only from
        // onActivityCreated on.
        loading.setStatus(Loading.Status.START, "加载中...", "");
    }

    /**
     * Only stores the values; call it before onActivityCreated so that initVideoList can share the
     * pool across sibling lists and add the divider.
     */
    public void setRecycledPoolAndDecoration(RecyclerView.RecycledViewPool pool, SpacesItemBottomAndCenterDecoration decoration) {
        this.recycledViewPool = pool;
        this.itemDecoration = decoration;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, one unbind for each bind.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the agent measures the whole creation. It is
        // keyed by the runtime class name, so each subclass reports under its own name.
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
                "com.ralvadex.shortvideo.fragment.BaseLittleVideoListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.fragment.BaseLittleVideoListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.BaseLittleVideoListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.shortvideo.fragment.BaseLittleVideoListFragment");
    }
}
