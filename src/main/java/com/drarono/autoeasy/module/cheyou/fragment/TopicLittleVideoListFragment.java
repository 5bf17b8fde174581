/*
 * Shows the short videos of one topic in the inherited list, with a presenter doing all the
 * loading. newInstance stores the topic id and list type as arguments; initViews reads them back,
 * builds a TopicLittleVideoPresenter with them and starts it. The presenter then drives the view
 * through showVideos, appendVideos, clearVideos, the refresh and load-more callbacks and isActive,
 * while pull-to-refresh and load-more gestures are passed back to it. On an item click the
 * adapter's items and the last page number go into the shared VideoListCache before DetailActivity
 * opens.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cheyou.contract.LittleVideoContract;
import com.drarono.autoeasy.module.cheyou.presenter.TopicLittleVideoPresenter;
import com.drarono.autoeasy.module.shortvideo.DetailActivity;
import com.drarono.autoeasy.module.shortvideo.TopicVideoListActivity;
import com.drarono.autoeasy.module.shortvideo.cache.VideoListCache;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 话题——短视频列表
 *  通过Presenter去访问数据
 */
public class TopicLittleVideoListFragment extends BaseLittleVideoListFragment implements LittleVideoContract.View2 {
    /**
     * List type values passed to newInstance and on to the presenter and DetailActivity; listType
     * keeps LIST_TYPE_FIRST when the fragment has no arguments.
     */
    public final static int LIST_TYPE_FIRST = 1;
    public final static int LIST_TYPE_SECOND = 2;
    public final static String LIST_TYPE_KEY = "list_type";
    private VideoListCache videoCache;
    private int topicId;
    private LittleVideoContract.Presenter presenter;
    private int listType = LIST_TYPE_FIRST;

    /**
     * Last page number reported by the presenter; it is saved with the list into the cache on item
     * click.
     */
    private int currentPage;

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((LittleVideoContract.Presenter) presenter);
    }

    /**
     * 传递数据，并实例化Fragment
     *
     * @param topicId
     * @param list_type
     * @return
     */
    public static TopicLittleVideoListFragment newInstance(int topicId, int list_type) {
        TopicLittleVideoListFragment videoListFragment = new TopicLittleVideoListFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones initViews reads back.
        bundle.putInt("topic_id_key", topicId);
        bundle.putInt(LIST_TYPE_KEY, list_type);
        videoListFragment.setArguments(bundle);
        return videoListFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle arg = getArguments();
        if (arg != null) {
            // newInstance writes both keys together, so arguments made there always hold both; the
            // casts unbox the stored Integer values.
            topicId = (int) arg.get("topic_id_key");
            listType = (int) arg.get(LIST_TYPE_KEY);
        }
        videoAdapter.setShowFooter(true);
        videoCache = VideoListCache.getInstance();
        // The presenter is built only after topicId and listType are read, because both go into
        // its constructor.
        presenter = new TopicLittleVideoPresenter(this, topicId, listType);
        presenter.start();
    }


    @Override
    protected void lazyInitData() {

    }


    @Override
    protected void lazyReload() {

    }

    @Override
    public void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);

    }

    @Override
    public void showVideos(List<VideoData> list, int currentPage) {
        this.currentPage = currentPage;
        // A shown page replaces the adapter data, while appendVideos adds to it; both record the
        // page so onItemClick can pass it on.
        videoAdapter.setData(list);
    }

    @Override
    public void appendVideos(List<VideoData> list, int currentPage) {
        this.currentPage = currentPage;
        videoAdapter.addData(list);
    }

    @Override
    public void clearVideos() {
        videoAdapter.clear();
    }

    @Override
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void scrollToTopAndRefresh() {
        // Only runs while attached, and the host must be a TopicVideoListActivity for the cast to
        // work. After 300 ms the refresh starts and the grid jumps to position 0 with offset 0; a
        // layout manager that is null or not a StaggeredGridLayoutManager ends in the catch.
        if(isAdded()){
            ((TopicVideoListActivity)mActivity).setAppBarExpanded(true);
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                    try {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) videoList.getLayoutManager();
                        staggeredGridLayoutManager.scrollToPositionWithOffset(0,0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },300);
        }
    }

    @Override
    public void showEmptyView() {
        videoList.setEmptyView(emptyView);
    }

    /**
     * 判断是否可加载
     *
     * @return
     */
    @Override
    public boolean canLoadMore() {
        return videoAdapter.canLoadMore();
    }

    /**
     * 设置是否可以加载更多
     *
     * @param isEnable
     */
    @Override
    public void setLoadMoreEnabled(boolean isEnable) {
        refreshLayout.setEnableLoadmore(isEnable);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadmore();
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Refresh always reloads from page 1 after the base class has handled the gesture.
        presenter.loadPage(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Which page comes next is left to the presenter.
        presenter.loadMore();
    }

    /**
     * 可用
     *
     * @return
     */
    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }


    public void bindPresenter(LittleVideoContract.Presenter presenter) {

    }

    /**
     * 点击事件处理
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        VideoList videoList = new VideoList();
        videoList.setCurrentPage(currentPage);
        // A new ArrayList copies the adapter's items, so later adapter changes do not alter the
        // cached list.
        videoList.setList(new ArrayList<VideoData>(videoAdapter.getData()));
        videoCache.setVideoList(videoList);
        // The video id comes from the presenter by position; list type and topic id are passed
        // along too.
        DetailActivity.start(getContext(), position, presenter.getVideoId(position), listType, topicId);
    }


}
