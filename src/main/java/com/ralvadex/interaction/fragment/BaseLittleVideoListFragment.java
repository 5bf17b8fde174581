/*
 * Base fragment that shows little videos in a two-column staggered list, with load-more paging, a
 * loading view and publish-button animation while scrolling. onCreateView inflates the layout and
 * binds the refresh layout and loading view. onActivityCreated then builds the list in initView
 * and creates the Loading helper over the bound loading view. A shared view pool and item
 * decoration reach the list only if setViewPoolAndDecoration runs before initView. Subclasses fill
 * in paging, item clicks and scroll-state handling through the empty hooks, while each lifecycle
 * method wraps its super call in NBS agent tracing calls.
 */
package com.ralvadex.interaction.fragment;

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

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.R2;
import com.ralvadex.interaction.activity.TopicVideoListActivity;
import com.ralvadex.interaction.adapter.LittleVideoAdapter;
import com.ralvadex.interaction.base.InteractionFragment;
import com.ralvadex.interaction.widget.EmptyRecyclerView;
import com.ralvadex.interaction.widget.SpacesItemBottomAndCenterDecoration;
import com.ralvadex.libcommon.widgets.lazyviewpager.LazyFragmentPagerAdapter;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 小视频 基础fragment 父类
 */
@NBSInstrumented
public abstract class BaseLittleVideoListFragment extends InteractionFragment implements LittleVideoAdapter.OnItemClickListener,
        LazyFragmentPagerAdapter.LazyItem, OnLoadmoreListener, OnRefreshListener {

    /**
     * Set by the ButterKnife binding in onCreateView; it is null again after onDestroyView
     * unbinds.
     */
    @BindView(R2.id.container_smart)
    BPRefreshLayout mRefreshLayout;
    /**
     * Null until onActivityCreated has run, so onRefresh works only after that point.
     */
    protected Loading loading;
    @BindView(R2.id.interaction_loading_view)
    NestedScrollView loadingView;
    protected EmptyRecyclerView recyclerView;
    protected LittleVideoAdapter adapter;
    /**
     * Held until initView applies it; if it stays null, the list keeps its own default pool and
     * gets no extra decoration.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private SpacesItemBottomAndCenterDecoration itemDecoration;
    public NBSTraceUnit traceUnit;

    Unbinder unbinder2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.interaction.fragment.BaseLittleVideoListFragment", container);
        View view = inflateAndBind(inflater, R.layout.interaction_circle_base_video_list, container, false);
        // The unbinder is kept so onDestroyView can clear the bound fields when the view goes
        // away.
        unbinder2 = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.interaction.fragment.BaseLittleVideoListFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs getView() and the bound refresh layout, so it can run only after
        // onCreateView has returned. Loading is created afterwards over loadingView, which was
        // bound during onCreateView.
        initView();
        loading = Loading.create(getParentActivity(), loadingView);
    }

    /**
     * 初始化视图
     */
    public void initView() {
        mRefreshLayout.init();
        // Pull-to-refresh is turned off, so this layout only drives paging through onLoadmore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(this);

        // The list is not a bound field; it is looked up by id each time initView runs.
        recyclerView = (EmptyRecyclerView) getView().findViewById(R.id.rv_videos);
        adapter = new LittleVideoAdapter();
        recyclerView.setAdapter(adapter);
        // Two vertical columns, with items placed staggered by their own heights.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2/*列数*/, StaggeredGridLayoutManager.VERTICAL));
        adapter.setOnItemClickListener(this); // 点击事件

        // Forwards each scroll-state change to the overridable hook; onScrolled here only calls
        // super.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onListScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Only vertical movement on a non-empty list matters here. The host activity must be a
        // TopicVideoListActivity, or the cast throws. For example, dy = -12 passes true, dy = 8
        // passes false, and dy = 0 makes no call.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (adapter != null && adapter.getItemCount() > 0) {
                    if (dy != 0) {
                        ((TopicVideoListActivity) getParentActivity()).animatePublishButton(dy < 0);
                    }
                }
            }
        });

        // The pool and decoration apply only if they were set before this point. Calling
        // setViewPoolAndDecoration later does not change a list that is already built.
        if (recycledViewPool != null) {
            recyclerView.setRecycledViewPool(recycledViewPool);
        }
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * 列表滚动状态变化，子类按需重写
     */
    protected void onListScrollStateChanged(int newState) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Puts the loading view in its START state with a loading message and an empty second
        // text.
        loading.setStatus(Loading.Status.START, "加载中...", "");
    }

    /**
     * Empty default; subclasses load the next page when the refresh layout asks for more.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    /**
     * Empty default; the adapter reports clicks here with the clicked item's view and adapter
     * position.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Only stores the values; initView attaches them when it runs.
     */
    public void setViewPoolAndDecoration(RecyclerView.RecycledViewPool viewPool, SpacesItemBottomAndCenterDecoration decoration) {
        recycledViewPool = viewPool;
        itemDecoration = decoration;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the destroyed view is not kept alive; they stay null until
        // the next onCreateView.
        unbinder2.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's creation work is timed too.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause call records whether the fragment was visible when it paused.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end agent calls bracket super.onResume so its work is measured.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.interaction.fragment.BaseLittleVideoListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ralvadex.interaction.fragment.BaseLittleVideoListFragment");
    }

    @Override
    public void onStart() {
        // Begin and end agent calls bracket super.onStart in the same way.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.interaction.fragment.BaseLittleVideoListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.interaction.fragment.BaseLittleVideoListFragment");
    }
}
