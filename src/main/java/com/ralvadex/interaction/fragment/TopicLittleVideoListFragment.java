/*
 * Lists the short videos of one topic, newest or hottest first, on top of
 * BaseLittleVideoListFragment. newInstance stores the topic id and list type as arguments.
 * initView reads them back, turns on load-more and starts a VideoListPresenter3, whose results
 * arrive through the VideoListView callbacks that replace or append adapter data and record the
 * page. Pull-to-refresh reloads page 1 and load-more asks for the next page, each only while the
 * network is up. A click hands a copy of the loaded list, with the page and position, to the video
 * detail screen.
 */
package com.ralvadex.interaction.fragment;

import presenter.VideoListContract;
import presenter.VideoListPresenter3;
import core.VideoManager;

import android.os.Bundle;
import android.view.View;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.activity.TopicVideoListActivity;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.interaction.videodetail.VideoDetailLauncher;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 话题短视频列表
 */

public class TopicLittleVideoListFragment extends BaseLittleVideoListFragment implements VideoListContract.VideoListView {

    /**
     * Argument key for the list type; the topic id uses the literal key topic_id_key.
     */
    public static final String LIST_TYPE_KEY = "list_type";
    public static final int LIST_TYPE_LATEST = 1;
    public static final int LIST_TYPE_HOT = 2;

    private VideoListPresenter3 presenter2;
    private VideoManager videoManager;
    /**
     * Page of the latest loaded batch, passed on to the detail screen on click.
     */
    private int currentPage;
    private int topicId;
    private String selectedFirstFrame = null;
    private int listType = LIST_TYPE_LATEST;

    public static TopicLittleVideoListFragment newInstance(int topicId, int listType) {
        TopicLittleVideoListFragment mFragment = new TopicLittleVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topic_id_key", topicId);
        bundle.putInt(LIST_TYPE_KEY, listType);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    public void setVideoListener(VideoListContract.VideoListListener videoListener) {

    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both values are unboxed from the arguments, so both keys must be present, as
            // newInstance puts them.
            topicId = (int) bundle.get("topic_id_key");
            listType = (int) bundle.get(LIST_TYPE_KEY);
        }
        adapter.setLoadMoreEnabled(true);
        videoManager = VideoManager.getInstance();
        // Created only after topicId and listType are read, because the presenter takes them at
        // construction.
        presenter2 = new VideoListPresenter3(this,topicId,listType);
        presenter2.start();
    }

    @Override
    public void onListScrollStateChanged(int newState) {
        super.onListScrollStateChanged(newState);
    }

    @Override
    public void onVideoListLoaded(List<VideoData> list, int page) {
        loading.setStatus(Loading.Status.SUCCESS);
        // Replaces the adapter data and remembers the page it came from.
        currentPage = page;
        adapter.setData(list);
    }

    @Override
    public void onVideoListMore(List<VideoData> list, int page) {
        loading.setStatus(Loading.Status.SUCCESS);
        currentPage = page;
        // Appends to the existing data instead of replacing it.
        adapter.addData(list);
    }


    @Override
    public void onAdapterChanged() {
        adapter.notifyDataChanged();
    }

    @Override
    public void requestFirstPage() {
        presenter2.loadPage(1);
    }

    @Override
    public void showEmptyVideos() {
        loading.setStatus(Loading.Status.EMPTY, "小视频找不到了~", "");
    }

    @Override
    public boolean canLoadMore() {
        return adapter.hasMore();
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            // When hasMore is false, the layout is marked finished so no further load-more is
            // offered.
            mRefreshLayout.setLoadmoreFinished(!hasMore);
        }
    }

    @Override
    public void onNetworkError() {
       // Only a TopicVideoListActivity host has its refreshing stopped; other hosts are left as
       // they are.
       if(getParentActivity() != null && getParentActivity() instanceof TopicVideoListActivity){
           ((TopicVideoListActivity)getParentActivity()).finishRefreshing();
       }
    }

    @Override
    public void stopLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public boolean isAttached() {
        return isAdded();
    }

    public class VideoRefreshEvent {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A new VideoRefreshEvent goes to the EventBus on every refresh, before the network check.
        EventBus.O000000o().O00000o(new VideoRefreshEvent());
        if (!NetworkUtils.isNetworkAvailable()) {
            onNetworkError();
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.interaction_no_netconnect);
        } else {
            presenter2.loadPage(1);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (recyclerView != null) {
            recyclerView.O0000Oo();
        }
        // Offline: load-more is finished at once, the loading view is cleared and a no-connection
        // toast is shown, without asking the presenter.
        if (!NetworkUtils.isNetworkAvailable()) {
            mRefreshLayout.finishLoadmore();
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.interaction_no_netconnect);
        } else {
            presenter2.loadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter may be null if initView never ran.
        if (presenter2 != null) {
            presenter2.detach();
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        super.onItemClick(view, pos);
        VideoList vList = new VideoList();
        vList.setCurrentPage(currentPage);
        vList.setListType(listType);
        // A copy of the adapter data, so the list handed to the detail screen does not follow
        // later adapter changes.
        vList.setList(new ArrayList<>(adapter.getData()));
        // A pos within the copy picks that item's firstFrame; otherwise the field becomes the
        // empty string.
        if(vList.getList() != null && vList.getList().size() > pos){
            selectedFirstFrame = ((VideoData) vList.getList().get(pos)).firstFrame;
        }else{
            selectedFirstFrame = "";
        }

       // Opens the detail screen without autoplay, with source "6", the topic id, the current page
       // and the clicked position.
       VideoDetailLauncher.getInstance()
        .setAutoPlay(false)
        .setSource("6",topicId,currentPage,pos)
        .setVideoList(vList)
        .launch(getContext(),"6","",0,null);
    }

}
