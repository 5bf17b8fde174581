/*
 * Fragment for a video feed tab that lists items from a presenter and plays videos inline through
 * a VideoAutoPlayHelper and the PlayerManager singleton. Requests go to the presenter (loadData,
 * loadPage, loadMore, removeNews), and results come back through showItems, updateItems,
 * showCache, showEmpty and setHasMore. When a video ends, the play listener scrolls the next row
 * to the center and plays it 250 ms later; it asks for the next page when the target is two
 * positions from the end. Lifecycle and phone-call callbacks pause, resume or release the shared
 * player. The flags needResumePlay and stoppedInBackground carry the decision from onPause and
 * onStop to onResume.
 */
package com.ralvadex.news.fragment;

import presenter.ArticleContract;
import presenter.PlayStateListener;
import presenter.PlayerManager;
import presenter.TabVideoPresenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.lib.player.ycplayer.model.PlayResult;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.data.DataManager;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.analytics.LiveAnalytics;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.VideoPlaceHolderModel;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.VideoAutoPlayHelper;
import com.ralvadex.news.untils.RecyclerViewPositions;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabVideoFragment extends TabCommonFragment implements ArticleContract.View2, NewsItemActions.NewsActionListener, NewsItemActions.PlayListener {
    private ArticleContract.Presenter videoPresenter;

    /**
     * Set in onPause from whether a video was ready. onResume restarts playback once if the flag
     * is still set and the tab is visible; a background stop clears it.
     */
    private boolean needResumePlay = false;
    /**
     * Set by onStop when the app went to the background other than to the link-device page. The
     * next onResume then releases the player instead of resuming.
     */
    private boolean stoppedInBackground = false;
    private VideoAutoPlayHelper videoPlayer;
    /**
     * Built in initViews; playVideoAt uses it to bring a target row to the middle of the list.
     */
    private LinearSmoothScroller centerScroller;
    /**
     * Last position handed to onPlayNews; reset to 0 when an item is removed.
     */
    private int clickedPosition;
    /**
     * Copied from DataManager when the tab becomes visible and on every resume, then attached to
     * play-result reports.
     */
    private String channelId;
    private String channelName;
    /**
     * Created and registered in onReady, and unregistered in onReload.
     */
    private PhoneStateListener phoneStateListener;

    public static TabVideoFragment newInstance() {
        TabVideoFragment videoFragment = new TabVideoFragment();
        videoFragment.setArguments(new Bundle());
        return videoFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // NewsPageState is marked pending while this tab is shown and cleared when it is
            // hidden.
            NewsPageState.getInstance().setPending(true);
            channelId = DataManager.getInstance().channelId;
            channelName = DataManager.getInstance().channelName;

        } else {
            // Hiding the tab releases the shared player, so its video stops when another tab is
            // shown.
            PlayerManager.getInstance().release();
            NewsPageState.getInstance().setPending(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoPlayer = new VideoAutoPlayHelper(getContext(), true);
        // The analytics source page comes from NewsPageState's extra for 1006, the same type this
        // tab passes to NewsItemActions.
        videoPlayer.getAnalyticsTracker().setSourcePage(NewsPageState.getInstance().getExtra(1006));
        PlayStateListener mPlayStateListener = new PlayStateListener() {
            @Override
            public void onModelChanged(YCPlayerModel model) {

            }

            @Override
            public void onPlayResult(PlayResult result, boolean reachEnd) {
                // On every play result, full screen is exited and the result is reported with the
                // current channel.
                PlayerManager.getInstance().exitFullScreen();
                LiveAnalytics.reportPlayResult(result, channelId, channelName);
                // At the end of a video, the finished row's progress is reset to 0 and the next
                // index is played: ending index 4 plays index 5. playVideoAt ignores positions out
                // of range.
                if (reachEnd) {
                    int index = PlayerManager.getInstance().getCurrentIndex();
                    if (adapter != null) {
                        adapter.updateProgress(index, 0.0F);
                        playVideoAt(++index);
                    }
                }
            }
        };
        videoPlayer.setPlayListener(mPlayStateListener);
        // Registers the phone-call listener, which needs getActivity(), once the view exists.
        onReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a background stop, playback is dropped rather than resumed, and both flags are
        // cleared.
        if (stoppedInBackground) {
            PlayerManager.getInstance().release();
            stoppedInBackground = false;
            needResumePlay = false;
        }
        channelId = DataManager.getInstance().channelId;
        channelName = DataManager.getInstance().channelName;
        // Resumes only if a video was ready at pause and the tab is visible. Off Wi-Fi, a network
        // tip is shown instead of starting, and the flag is cleared either way, so this happens at
        // most once per pause.
        if (needResumePlay && getUserVisibleHint()) {
            if (!NetworkUtils.isWifi()) {
                ImageUrlUtils.showNetworkTip((Context) getActivity());
            } else {
                PlayerManager.getInstance().startVideo();
            }
            needResumePlay = false;
        }
    }

    private void onReload() {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE stops all callbacks to phoneStateListener.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onPause() {
        // Captured before pauseVideo runs, so it reflects the player as it was before the pause.
        needResumePlay = PlayerManager.getInstance().isVideoReady();
        super.onPause();
        PlayerManager.getInstance().pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception from the background check is printed and ignored, so onStop always
        // completes.
        try {
            boolean connected = DensityUtils2.isAppInBackground(getContext());
            boolean isToLinkPage = NewsTools.isToLinkDevicePage();
            // Going to the link-device page keeps needResumePlay, so playback can resume on
            // return.
            if (connected && !isToLinkPage) {
                needResumePlay = false;
                stoppedInBackground = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onReady() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Ringing reuses the onPause logic and a return to idle reuses onResume; other
                // call states are ignored.
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING: // 响铃
                        onPause();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE: // 通话完成
                        onResume();
                        break;
                }
            }
        };
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A null service means no listener is registered.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tearing down the view releases the player, the presenter's work and the phone listener.
        PlayerManager.getInstance().release();
        if (videoPresenter != null) videoPresenter.release();
        onReload();
    }


    @Override
    public void finishLoad(boolean isSuccess) {
        this.startStatisticUiTime(isSuccess ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    protected void initViews() {
        super.initViews();
        centerScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the shift that puts the view's center on the box's center. For a box of
                // 0..1000 and a view of 600..800: 500 - 700 = -200, moving the row 200 pixels
                // toward the top.
                return ((boxEnd - boxStart) / 2 + boxStart) - ((viewEnd - viewStart) / 2 + viewStart);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // About 100 ms per inch of scroll; at 480 dpi each pixel takes about 0.21 ms.
                return 100f / displayMetrics.densityDpi;
            }
        };
    }

    @Override
    protected void loadData2() {
        // The presenter is created once, and loadData runs on every loadData2.
        if (videoPresenter == null) {
            videoPresenter = new TabVideoPresenter(this);
        }
        videoPresenter.loadData();
    }

    @Override
    protected NewsItemActions createDataProvider() {
        NewsItemActions dataProvider = new NewsItemActions(1006);
        dataProvider.setPlayListener(this);
        dataProvider.setNewsActionListener(this);
        return dataProvider;
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String type) {
        super.onRefreshData(refreshLayout, type);
        // Re-enables load-more, which setHasMore turns off after it appends the end placeholder.
        mSmartContainer.setEnableLoadmore(true);
        isSpecialTab();
    }

    private void isSpecialTab() {
        // Resets to page 1 and asks for page "1", then releases the player so the old video stops
        // while the list is replaced.
        pageNumber = 1;
        if (videoPresenter != null && isActive()) {
            videoPresenter.loadPage("1");
            PlayerManager.getInstance().release();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (videoPresenter != null) {
            videoPresenter.loadMore();
        }
    }


    @Override
    public void reload(Loading.Status status) {
        if (null != videoPresenter && isActive()) {
            super.reload(status);
            // Reload asks for page "3", where refresh asks for "1".
            videoPresenter.loadPage("3");
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showNewsCount() {
        super.showNewsCount();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showItems(List<INewsData> data) {
        hideLoading();
        resetLoadMode();
        startIndexLoading();
        finishRefresh();
        adapter.setItems(data);
        showEmptyLoading();
        // Exposure tracking restarts, so items in the new list are counted afresh.
        if (exposeHelper != null) {
            exposeHelper.reset();
        }
        positionOffset = NewsTools.processInfoFlowEventPosition(data);
        setContentType(positionOffset);
        updateNewsCount(data.size());
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after setItems, once the new rows have had time to lay out, and then
                // calls refreshIfVisible.
                trackVisibleItems();
                refreshIfVisible();
            }
        }, 500);

        // A shown list is recorded as a successful load for UI timing; showEmpty records an error.
        this.startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void updateItems(List<INewsData> data) {
        finishRefresh();
        adapter.setItems(data);
    }

    @Override
    public void showSuccess() {
    }

    @Override
    public void showError() {
        // Errors show the loading view rather than the empty state used by showEmpty.
        showLoading();
    }

    @Override
    public void showEmpty() {
        stopIndexLoading();
        finishRefresh();
        showEmptyLoading();
        this.startStatisticUiTime(ApiStatus.API_ERROR);
        hideNewsCount();
    }

    @Override
    public void showCache(List<INewsData> data) {
        hideLoading();
        stopIndexLoading();
        adapter.setItems(data);
        enableLoadMore();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        onLoadMoreResult(hasMore);
        // With no more pages and a last item whose view type is not -1, a blank placeholder is
        // appended.
        if (!hasMore && adapter != null && !CollectionUtils.isEmpty(adapter.items)&&layoutManager!=null) {
            boolean isInfoFlow = adapter.items.get(adapter.items.size() - 1).getViewType() != -1;
            if (isInfoFlow) {
                int[] positions = RecyclerViewPositions.getVisiblePositions(layoutManager);
                int lastVisiblePosition = positions[1];
                View child = layoutManager.findViewByPosition(lastVisiblePosition);
                if (child != null) {
                    VideoPlaceHolderModel holderModel = new VideoPlaceHolderModel();
                    // The placeholder is half of the list height minus the last visible row's
                    // height, which is the space that row needs to be centered. A list 1800 high
                    // with a 600 row gives 600.
                    int placeHolderHeight = (mRecycleView.getMeasuredHeight() - child.getMeasuredHeight()) / 2;
                    holderModel.setHeight(placeHolderHeight);
                    adapter.items.add(holderModel);
                    adapter.notifyItemInserted(adapter.items.size() - 1);
                    // Load-more stays off after the placeholder until onRefreshData turns it back
                    // on.
                    mSmartContainer.setEnableLoadmore(false);
                }
            }
        }
    }

    @Override
    public void onPlayNews(final News news, ViewGroup container, boolean manual,final int position) {
        clickedPosition = position;
        // The news item is converted to a player model and played in the row's container at its
        // position.
        YCPlayerModel playerModel = NewsTools.transToYCPlayerModel(news);
        if(videoPlayer!=null)videoPlayer.play(container, playerModel,position);
    }

    @Override
    public void onPlayAd(AdBean adBean, ViewGroup container,int positon) {
        // Null ads are ignored; ad videos play through the same helper with isAdVideo set.
        if (adBean == null) return;
        YCPlayerModel model = new YCPlayerModel();
        model.videoURL = adBean.getVideoUrl();
        model.isAdVideo = true;
        if(videoPlayer!=null)videoPlayer.play(container, model,positon);
    }

    @Override
    public void onPlayNewsView(News news, ImageView cover, int position) {
        // Opening the detail screen releases the inline player first.
        PlayerManager.getInstance().release();
        VideoDetailActivity.startFromNews(getParentActivity(), cover, news, position);
    }

    @Override
    protected void onScrollStateChange(RecyclerView view, int newState) {
        if (isLandscape||!isAdded()) return;
        if ( videoPlayer != null)
            videoPlayer.autoPlayInRecycler(view, newState);
    }

    @Override
    public void onNewsAction( News news) {
        List<INewsData> list = adapter.getItems();
        if (CollectionUtils.isEmpty(list)) return;
        // The item's index comes from indexOf; the player is then released, the row removed and
        // the presenter told to drop it.
        int pos = list.indexOf(news);
        PlayerManager.getInstance().release();
        adapter.removeItem(pos);
        clickedPosition = 0;
        if (videoPresenter != null)
            videoPresenter.removeNews(news);
    }

    private void playVideoAt(final int position) {
        // Without a network, the player is released and the chain of next videos stops.
        if (!NetworkUtils.isNetworkAvailable()) {
            PlayerManager.getInstance().release();
            return;
        }
        try {
            // Position 0 and positions past the adapter end are ignored. A -1 view type marks the
            // end item, which also stops the chain.
            if (position > 0 && position < adapter.getItemCount()) {
                if (!CollectionUtils.isEmpty(adapter.items)) {
                    boolean isEndPosition = adapter.items.get(position).getViewType() == -1;
                    if (isEndPosition) return;
                }
                // With 10 items, targeting position 8 triggers loadMore.
                if (adapter.getItemCount() - position == 2) {  //开始播放最后一个视频时开始加载下一页数据
                    if (videoPresenter != null ) videoPresenter.loadMore();
                }
                // Collapses the parent's app bar without animation before scrolling.
                if (getParentFragment() != null && getParentFragment().getView() != null) {
                    AppBarLayout appBarLayout = getParentFragment().getView().findViewById(R.id.indexAppBarLayout);
                    if (appBarLayout != null)
                        appBarLayout.setExpanded(false, false);
                }
                // The row is scrolled to the center, and it is handled 250 ms later, once the
                // scroll has had time to bring it on screen.
                centerScroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(centerScroller);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            News news = adapter.getNewsAt(position);
                            // The holder is null if the row is not laid out yet; the views looked
                            // up from it then stay null.
                            RecyclerView.ViewHolder viewHolder = mRecycleView.findViewHolderForAdapterPosition(position);
                            View view = viewHolder == null ? null : viewHolder.itemView;
                            AdBean adBean = news.adBean;
                            // Ads of type 3 go to handleAdPlay with their card; any other ad is
                            // skipped by moving on to the next position.
                            if(adBean!=null){
                                if (news.adBean.getType() == 3) {
                                    CardView pic_root = view != null ? view.findViewById(R.id.pic_root) : null;
                                    dataProvider.handleAdPlay(getContext(), news.adBean,position,pic_root);
                                } else {
                                    playVideoAt(position + 1);
                                }
                            }else {
                                ImageView thumb = view == null ? null : view.findViewById(R.id.iv_news_single);
                                CardView pic_root = view == null ? null : view.findViewById(R.id.pic_root);
                                // The thumbnail tag is set to false before the row is played
                                // through handleNewsClick.
                                if (thumb != null) thumb.setTag(false);
                                dataProvider.handleNewsClick(getContext(), position, news, thumb, 0, pic_root);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 250);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAfterLoad() {
        super.onAfterLoad();
        // After every load, ads that have been exposed are reported.
        if (exposeHelper != null) exposeHelper.reportExposedAds();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        if (event == null) {
            return;
        }
        if (adapter != null) {
            // from 4 replaces the focus user list; any other source updates one user's follow
            // state.
            if(event.from==4){
                adapter.replaceFocusUser(event.userList, event.userId, event.state);
            }else
                adapter.updateFollowType(event.userId, event.state);
        }
    }
}
