/*
 * Shows a topic's little videos in the list inherited from BaseLittleVideoListFragment, driven by
 * a TopicVideoListPresenter built in initVideoList from the topic id and list type in the
 * arguments. The presenter calls back to show, append or clear videos and to set loading and retry
 * states, while the refresh gesture asks it for page 1 through loadCachedPage and load-more asks
 * for the next batch. Each callback that delivers videos stores the next page number, which a tap
 * passes to the player together with a copy of the list.
 */
package com.ralvadex.shortvideo.fragment;

import presenter.SecondaryVideoHolder;
import presenter.TopicVideoListPresenter;
import presenter.VideoDataContract;

import android.os.Bundle;
import android.view.View;

import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.activity.TopicVideoListActivity;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.shortvideo.videodetail.UserSession;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicLittleVideoListFragment extends BaseLittleVideoListFragment implements VideoDataContract.VideoDataView {
    /**
     * Used both for the Bundle key and by readers outside this class; LIST_TYPE_DEFAULT stays in
     * effect when no arguments are set.
     */
    public static final String LIST_TYPE_KEY = "list_type";
    public static final int LIST_TYPE_DEFAULT = 1;
    public static final int LIST_TYPE_ALT = 2;
    private SecondaryVideoHolder dataManager;
    private TopicVideoListPresenter presenter8;
    private int topicId;
    private int listType = LIST_TYPE_DEFAULT;
    private int currentPage;
    private String firstFrameUrl = null;

    public static TopicLittleVideoListFragment newInstance(int topicId, int listType) {
        TopicLittleVideoListFragment fragment = new TopicLittleVideoListFragment();
        Bundle bundle = new Bundle();
        // The topic key is a literal string, so initVideoList must read exactly the same text.
        bundle.putInt("topic_id_key", topicId);
        bundle.putInt(LIST_TYPE_KEY, listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVideoList() {
        super.initVideoList();
        Bundle args = this.getArguments();
        if (args != null) {
            // Both values are unboxed from the Bundle, so arguments lacking either key throw a
            // NullPointerException; newInstance always writes both.
            topicId = (Integer) args.get("topic_id_key");
            listType = (Integer) args.get(LIST_TYPE_KEY);
        }
        // Load-more is enabled on the adapter before the presenter is built, and notifyDataChanged
        // is the first call made on the new presenter.
        videoAdapter.setLoadMore(true);
        dataManager = SecondaryVideoHolder.getInstance();
        presenter8 = new TopicVideoListPresenter(this, topicId, listType);
        presenter8.notifyDataChanged();
    }

    @Override
    public void onListScrollStateChanged(int visibility) {
        super.onListScrollStateChanged(visibility);
    }

    @Override
    public void showVideos(List<VideoData> videoList, int nextPage) {
        loading.setStatus(Loading.Status.SUCCESS);
        // The next page from the presenter is kept so onItemClick can pass it to the player.
        this.currentPage = nextPage;
        videoAdapter.setList(videoList);
    }

    @Override
    public void appendVideos(List<VideoData> videoList, int nextPage) {
        loading.setStatus(Loading.Status.SUCCESS);
        this.currentPage = nextPage;
        videoAdapter.appendList(videoList);
    }

    @Override
    public void clearVideos() {
        videoAdapter.clearList();
    }

    @Override
    public void showEmptyState() {
        // An empty result does not show the empty overlay here; it asks the presenter for page 1
        // again through loadCachedPage.
        presenter8.loadCachedPage(1);
    }

    @Override
    public void onLoadFinished() {
        loading.setStatus(Loading.Status.EMPTY, "小视频找不到了~", "");
    }

    @Override
    public boolean hasMoreVideos() {
        return videoAdapter.hasVideos();
    }

    public class VideoListEvent {
    }

    public void onVideoEvent(VideoDataContract.VideoDataPresenter o) {
    }

    @Override
    public void setLoading(boolean show) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            // Inverted flag: show as false marks load-more finished so pulling up stops requesting
            // pages.
            mRefreshLayout.setLoadmoreFinished(!show);
        }
    }

    @Override
    public void showRetry() {
        // The refresh spinner belongs to the host TopicVideoListActivity, so it is ended there; in
        // any other host nothing happens.
        if (getParentActivity() != null
                && getParentActivity() instanceof TopicVideoListActivity) {
            ((TopicVideoListActivity) getParentActivity()).finishRefresh();
        }
    }

    @Override
    public void hideRetry() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A new VideoListEvent is posted to the default EventBus before the network
        // check, so it goes out on every refresh gesture, online or not.
        EventBus.getDefault().post(new VideoListEvent());
        if (!NetworkUtils.isNetworkAvailable()) {
            showRetry();
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.interaction_no_netconnect);
        } else {
            presenter8.loadCachedPage(1);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (videoRecyclerView != null) {
            // Stopping the current fling first keeps the list from moving while the next batch is
            // fetched.
            videoRecyclerView.stopScroll();
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            mRefreshLayout.finishLoadmore();
            if (loading != null) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.interaction_no_netconnect);
        } else {
            presenter8.loadVideos();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a view destroyed before initVideoList ever built the presenter.
        if (presenter8 != null) {
            presenter8.detachView();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        VideoList videoList = new VideoList();
        videoList.setCurrentPage(currentPage);
        videoList.setListType(listType);
        // The list is copied so the player's list does not change with later appends to the
        // adapter.
        videoList.setList(new ArrayList<>(videoAdapter.getList()));
        // A null list or a position past its end leaves firstFrameUrl as an empty string instead
        // of throwing.
        if((videoList.getList() != null) && (position<videoList.getList().size())){
            firstFrameUrl=videoList.getList().get(position).firstFrame;
        } else {
            firstFrameUrl="";
        }
        // Unlike the series grid, the topic id and the stored next page go into the tracking call,
        // and the list also carries the list type.
        UserSession.getInstance()
                .setAutoPlay(false)
                .track("6", topicId, currentPage, position)
                .setVideoList(videoList)
                .start(getContext(),"6","",0, null);
    }

}
