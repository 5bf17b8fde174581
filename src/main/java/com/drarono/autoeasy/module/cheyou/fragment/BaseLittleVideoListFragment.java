/*
 * Base class for small-video list screens. setupViews finds the recycler view, refresh layout and
 * empty view in the layout from getLayoutResId, then shows a CheyouVideoAdapter in a two-column
 * vertical staggered grid. It registers this fragment as the adapter's item listener and as the
 * refresh layout's refresh and load-more listener. Item clicks, refresh, load-more and
 * scroll-state changes all arrive at empty hooks that subclasses override.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.module.cheyou.adapter.CheyouVideoAdapter;
import com.ralvadex.libinteraction_qa.utils.SpaceItemDecoration;
import com.drarono.autoeasy.widget.EmptyRecyclerView;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

/**
 * <pre>
 *     desc   : 小视频
 * </pre>
 */
public abstract class BaseLittleVideoListFragment extends BaseLazyFragment implements
        OnLoadmoreListener, OnRefreshListener, CheyouVideoAdapter.VideoItemListener {

    protected EmptyRecyclerView videoList;
    protected YCRefreshLayout refreshLayout;
    protected View emptyView;

    /**
     * Created in setupViews, so it is null until initViews has run.
     */
    protected CheyouVideoAdapter videoAdapter;
    protected StaggeredGridLayoutManager layoutManager;


    @Override
    protected void initViews() {
        setupViews();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_littlevideo_list;
    }

    public void setupViews() {
        videoList = (EmptyRecyclerView) findViewById(R.id.frag_video_recycler_view);
        refreshLayout = (YCRefreshLayout) findViewById(R.id.ptrframelayout);
        emptyView = findViewById(R.id.common_empty);

        videoAdapter = new CheyouVideoAdapter();
        videoList.setAdapter(videoAdapter);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        videoList.setLayoutManager(layoutManager);
        // The 3dp spacing is converted to pixels for the current screen density.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ResourceUtils.dp2px(3.0F));
        videoList.addItemDecoration(itemDecoration);
        videoAdapter.setVideoItemListener(this);

        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only scroll-state changes are forwarded; onScrolled below adds nothing to the
                // default behaviour.
                BaseLittleVideoListFragment.this.onScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // This fragment is passed as both the refresh listener and the load-more listener, so
        // onRefresh and onLoadmore below receive those events.
        RefreshLayoutBinder.bind(refreshLayout, this, this);
    }

    /**
     * An empty hook that subclasses override to react to the new scroll state.
     */
    protected void onScrollStateChanged(int newState) {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    /**
     * refreshLayout is assigned only in setupViews, so calls made before then are ignored.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }
}
