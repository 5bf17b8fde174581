/*
 * Shows live rooms as full-screen vertical pages, one room per page, all playing through the one
 * player held by LiveManager. The presenter fetches further rooms after the last model in the
 * adapter, and showTopLives appends them. A page change releases the player, selects the new item
 * view, moves currentPosition and tells the LiveCallback to switch rooms, which writes updated
 * models back into the adapter. Lifecycle callbacks forward resume and pause to the item view at
 * currentPosition. onStop records whether playback was running so that the next onResume can pass
 * it on.
 */
package com.ralvadex.news.fragment;

import presenter.LiveContract;
import presenter.LivePresenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.ralvadex.data.DataManager;
import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.base.BaseNewsMvpFragment;
import com.ralvadex.news.comm.base.BasePresenter;
import com.ralvadex.news.comm.view.viewpager.PageChangeListener;
import com.ralvadex.news.comm.view.viewpager.ViewPagerLayoutManager;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.event.NetChangeEvent;
import com.ralvadex.news.untils.LiveExitManager;
import com.ralvadex.news.widget.live.LiveCallback;
import com.ralvadex.news.widget.live.LiveRoomGuideView;
import com.ralvadex.news.widget.live.item.LiveRoomItemListener;
import com.ralvadex.news.widget.live.item.LiveRoomPageAdapter;
import com.ralvadex.news.widget.live.manager.LiveManager;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomPageFragment extends BaseNewsMvpFragment implements LiveContract.LiveView<LiveModel>,
        OnLoadmoreListener {

    public static final String LIVE_ROOM_TAG = "LiveRoomTag";

    /**
     * The room this page was opened with, read from the arguments in initData. Its status decides
     * whether load more is enabled and whether the guide overlay is shown.
     */
    private LiveModel liveModel;
    RecyclerView           recyclerView;
    BPRefreshLayout        refreshLayout;
    private LiveRoomPageAdapter adapter;
    private ViewPagerLayoutManager layoutManager;
    private LiveCallback liveRoomController;
    FrameLayout rootLayout;
    /**
     * Set in onStop from the player's state. The next onResume that finds an item view consumes it
     * and then clears it.
     */
    private boolean wasPlaying = false;
    private YCVideoView videoView;
    /**
     * Adapter index of the page on screen. It starts at 0, so the first page counts as selected
     * without ever going through onPageSelected, which returns early for the current position.
     */
    private int     currentPosition       = 0;


    @Override
    protected BasePresenter onCreatePresenter() {
        return createLivePresenter();
    }

    public LiveRoomPageFragment() {
        setPtitle("shupingzhibojianye");
    }


    /**
     * The model goes into the arguments under "model", where initData reads it back. Three entries
     * built from its id and status are also put into the inherited mapData. The model must not be
     * null, since liveid and status are read here.
     */
    public static LiveRoomPageFragment newInstance(LiveModel liveModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", liveModel);
        LiveRoomPageFragment fragment = new LiveRoomPageFragment();
        fragment.setPtitle("shupingzhibojianye");
        fragment.mapData.put("dtype", "live");
        fragment.mapData.put("pid", liveModel.liveid);
        fragment.mapData.put("com_ratio",liveModel.status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_comm_layout_refresh_rv;
    }

    protected LivePresenter createLivePresenter() {
        return new LivePresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveModel = (LiveModel) bundle.getSerializable("model");
        }
    }

    /**
     * LiveManager is reset before the views are built. initRefreshLayout, initRecyclerView and the
     * guide check all read liveModel, which initData fills from the arguments.
     */
    @Override
    public void initView() {
        LiveManager.getInstance().reset();
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_main);
        refreshLayout = (BPRefreshLayout) mRootView.findViewById(R.id.smart_refresh_layout);
        rootLayout = (FrameLayout) mRootView.findViewById(R.id.fl_root);
        initRefreshLayout();
        initRecyclerView();
        initPlayer();
        // The guide overlay is considered only for rooms whose status is not 1. This matches
        // initRefreshLayout, which turns load more off for status 1.
        if(liveModel!=null&&liveModel.status!=1){
            LiveRoomGuideView.showIfNotSeen(rootLayout);
        }
        setVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (liveRoomController != null) {
            liveRoomController.setLoginState(DataManager.getInstance().loginState);
            liveRoomController.setUserInfo(DataManager.getInstance().userInfo);
        }
        // When getItemView gives null for currentPosition, nothing is resumed and wasPlaying stays
        // set for a later resume.
        if (currentPosition > -1) {
            LiveRoomItemListener container = (LiveRoomItemListener) layoutManager.getItemView(currentPosition);
            if (container != null) {
                container.onResume(wasPlaying);
                wasPlaying = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentPosition > -1) {
            LiveRoomItemListener container = (LiveRoomItemListener) layoutManager.getItemView(currentPosition);
            if (container != null) {
                container.onItemPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // wasPlaying is read before the pause, so it holds the state the user left. Reading it
        // afterwards would give false whenever the pause happened.
        if (videoView != null) {
            wasPlaying = videoView.isPlaying();
            if (!LiveManager.getInstance().isKeepPlaying()) {
                videoView.pause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The callback is cleared before the views go, since it reads this fragment's adapter and
        // videoView.
        LiveManager.getInstance().setPlayerCallback(null);
        super.onDestroyView();
    }

    /**
     * Handles a back press. It returns true if LiveExitManager took over the exit for the current
     * room; otherwise it lets the player registered as "live" in VideoViewManager consume it. It
     * returns false when neither does.
     */
    public boolean isPlayingVideo(){
        LiveModel model = getCurrentModel();
        boolean result =  LiveExitManager.getInstance().handleLiveExit(getActivity(),model,liveRoomController);

        if(result) return  true;
        VideoView videoView = VideoViewManager.instance().get("live");
        return videoView!=null&&videoView.onBackPressed();
    }

    /**
     * Takes the shared player and installs a callback through which LiveManager asks this fragment
     * for the current room and whether playback should continue. The offset is always 0 and the
     * show and hide hooks do nothing.
     */
    private void initPlayer() {
        videoView = LiveManager.getInstance().getVideoView();
        LiveManager.getInstance().setPlayerCallback(new LiveManager.PlayerCallback() {
            @Override
            public LiveModel getLiveModel() {
                return getCurrentModel();
            }

            @Override
            public boolean shouldKeepPlaying() {
                if (adapter != null) {
                    LiveModel liveModel = getLiveModel();
                    if (liveModel != null && liveModel.isLivingStatus())
                        return true;
                }
                if (videoView != null) {
                    return videoView.isPlaying();
                }
                return true;
            }

            @Override
            public float getOffset() {
                return 0f;
            }

            @Override
            public void onPlayerShown() {

            }

            @Override
            public void onPlayerHidden() {

            }
        });
    }

    /**
     * The LiveCallback is built before the adapter because the adapter takes it. Its
     * onModelUpdated reaches back into the adapter, and getCurrentPosition exposes the page index.
     * Without a model the callback starts with room id 0.
     */
    private void initRecyclerView() {
        layoutManager = new ViewPagerLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        liveRoomController = new LiveCallback(getActivity(), liveModel != null ? liveModel.liveid : 0) {
            @Override
            public void onModelUpdated(int matchingVal, LiveModel liveModel) {
                adapter.updateModel(matchingVal, liveModel);
            }

            @Override
            public int getCurrentPosition() {
                return currentPosition;
            }
        };
        adapter = new LiveRoomPageAdapter(liveRoomController);
        adapter.setInitialModel(liveModel);

        layoutManager.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Repeat notifications for the page already shown, and positions outside 0 to
                // itemCount - 1, are ignored. For example, with 5 items a position of 5 does
                // nothing.
                if (position == currentPosition) {
                    return;
                }
                if (position < 0 || position > adapter.getItemCount() - 1) {
                    return;
                }
                // The outgoing room id is captured before currentPosition moves, so the analytics
                // event can report where the switch came from. It reports "0" when there was no
                // current room.
                String from = getCurrentLiveId();
                if (videoView != null)
                    videoView.release();
                LiveExitManager.getInstance().clearPromptTime();
                LiveRoomItemListener container = (LiveRoomItemListener) layoutManager.getItemView(position);
                container.onSelected();
                currentPosition = position;
                LiveModel model = getCurrentModel();
                if(liveRoomController!=null&&model!=null){
                    liveRoomController.changeLive(getActivity(),model.liveid);
                    AnalyticsTracker.getInstance().setId(model.liveid).setAction("qiehuanzhibo").from(from==null?"0":from).setType("live").setContentType("live").send();
                }
            }

            @Override
            public void onInit() {

            }

            @Override
            public void onPageReleased(boolean isBottom, int index) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Pull-to-refresh is off, so only load more fetches rooms. For status 1 load more is disabled
     * entirely; otherwise auto load more requests the next batch.
     */
    private void initRefreshLayout() {
        refreshLayout.init();
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(this);
        if(liveModel!=null&&liveModel.status==1){
            refreshLayout.setEnableLoadmore(false);
        }else {
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setEnableAutoLoadmore(true);
        }
    }

    /**
     * The first load and every load more both ask the presenter for rooms after the adapter's last
     * model, so that model acts as the paging cursor.
     */
    @Override
    protected void loadData() {
        if (this.mPresenter != null) {
            ((LivePresenter) this.mPresenter).showLive(getLastModel());
        }
    }

    @Override
    public void showTopLives(final List<LiveModel> lives) {
        // Ends the load-more indicator at once, then appends the rooms. The pager layout is reset
        // 50 ms later, not in this call. An empty list marks loading as finished, so no more
        // requests follow.
        refreshLayout.finishLoadmore(0);
        if (!CollectionUtils.isEmpty(lives)) {
            adapter.addModels(lives);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager != null)
                        layoutManager.resetLayout();
                }
            }, 50);
        } else
            refreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void showLives(List<LiveModel> lives) {

    }

    @Override
    public void showMoreLives(List<LiveModel> lives) {

    }

    @Override
    public void showEmpty() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        this.refreshLayout.finishLoadmore();
    }

    @Override
    public boolean isViewAttached() {
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (this.mPresenter != null) {
            ((LivePresenter) this.mPresenter).showLive(getLastModel());
        }
    }

    /**
     * Null until initRecyclerView has created the adapter. After that it is the adapter's model at
     * currentPosition.
     */
    private LiveModel getCurrentModel(){
        if(adapter!=null){
            return adapter.getModel(currentPosition);
        }
        return null;
    }

    /**
     * The adapter's model at its last index, sent as the cursor for the next request.
     */
    private LiveModel getLastModel(){
        if(adapter!=null){
            return adapter.getModel(adapter.getItemCount()-1);
        }
        return null;
    }

    /**
     * The current room id as a string, or null when there is no current model.
     */
    public String getCurrentLiveId(){
        LiveModel model = getCurrentModel();
        return model!=null?(""+model.liveid):null;
    }


    /**
     * Runs on the main thread and looks up the player from LiveManager each time, rather than
     * using the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetChangeEvent event) {
        YCVideoView videoView =  LiveManager.getInstance().getVideoView();
        if(videoView!=null){
            videoView.onNetChanged();
        }
    }

    public void onTagChanged(String tagName) {

    }

    /**
     * Returns true to opt into event bus registration, which onNetChangeEvent depends on.
     */
    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

}
