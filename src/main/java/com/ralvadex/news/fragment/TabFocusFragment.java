/*
 * Drives the focus feed tab. A NewTabFocusPresenter is created on the first load; it fetches items
 * and calls back into the NewsCardView methods here, which pass each list to the adapter after
 * putting any stored publish status bar in front. Video uses the shared PlayerManager: it is
 * released when the tab is hidden or made invisible, when the view is destroyed and when a feed
 * load starts, and it is paused on pause. Inline autoplay goes through a VideoAutoPlayHelper that
 * is rebuilt on each load. Item callbacks from NewsItemActions start loads, playback and bar
 * removal, and EventBus subscribers on the main thread patch login, favourite, follow and program
 * state in the adapter.
 */
package com.ralvadex.news.fragment;

import presenter.FocusApi;
import presenter.NewTabFocusPresenter;
import presenter.NewsCardContract;
import presenter.PlayerManager;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.model.GIFPhotoBean;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.PublishStatusBarBean;
import com.ralvadex.news.model.RecommendUserModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.AppLoginEvent;
import com.ralvadex.news.model.event.FavEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.untils.VideoAutoPlayHelper;
import com.ralvadex.news.widget.item.AdItemBinder;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯首页 - 焦点Fragment
 * NewTabFocusPresenter
 */
public class TabFocusFragment extends TabCommonFragment implements NewsCardContract.NewsCardView, NewsItemActions.RecommendListener, NewsItemActions.ReadyListener, NewsItemActions.ReloadListener, NewsItemActions.PlayListener {

    /**
     * Created lazily in loadData2 and then reused. Every loader checks it for null, so load
     * requests made before the first loadData2 do nothing.
     */
    private NewTabFocusPresenter presenter;

    private int pageIndex;

    /**
     * Set by onNewsChanged or setPendingNews. onBeforeLoad puts it at the head of the current list
     * once, and a successful login event discards it.
     */
    private News pendingNews;

    /**
     * Set by callers, or by a publish bar in state 0. scrollToTopIfNeeded clears it after
     * scrolling to position 0.
     */
    private boolean needScrollToTop;

    /**
     * Null until the first loadData2 and replaced on every later call, so onPlayNews and
     * onScrollStateChange skip playback until a load has run.
     */
    private VideoAutoPlayHelper videoPlayHelper;
    /**
     * Bar waiting to be shown. attachPublishStatusBar puts it in front of each new list. It is
     * cleared by onReload, by the state-1 timer, or when a list already starts with view type 53.
     */
    private PublishStatusBarBean publishStatusBean;

    public static TabFocusFragment newInstance() {
        return new TabFocusFragment();
    }

    @Override
    protected NewsItemActions createDataProvider() {
        // Only the ready and play listeners are registered here; onViewCreated adds the recommend
        // and reload listeners once the view exists.
        NewsItemActions actions = new NewsItemActions(1104);
        actions.setReadyListener(this);
        actions.setPlayListener(this);
        return actions;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the tab stops the shared player through isSpecialTab.
        if (!isVisibleToUser) {
            isSpecialTab();
        }
    }

    public void setPendingNews(News pendingNews) {
        this.pendingNews = pendingNews;
    }

    public void setNeedScrollToTop(boolean needScrollToTop) {
        this.needScrollToTop = needScrollToTop;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isSpecialTab();
        }
    }

    /**
     * Releases the shared player only if it is not already released. Called when the tab turns
     * invisible or is hidden.
     */
    private void isSpecialTab() {
        if (!PlayerManager.getInstance().isReleased()) {
            PlayerManager.getInstance().release();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataProvider.setRecommendListener(this);
        dataProvider.setReloadListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Releases without the isReleased check that isSpecialTab makes, and does so before the
        // base class tears the view down.
        PlayerManager.getInstance().release();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses. The player stays allocated until a hide, a view destruction or a new feed
        // load releases it.
        PlayerManager.getInstance().pauseVideo();
    }

    @Override
    protected void loadData2() {
        if (presenter == null) {
            presenter = new NewTabFocusPresenter(this, new FocusApi());
        }
        presenter.loadData();
        // A fresh helper replaces any earlier one each time a load is requested.
        videoPlayHelper = new VideoAutoPlayHelper(getContext(), true);
    }

    @Override
    public void reload(Loading.Status status) {
        if (presenter != null && isActive()) {
            super.reload(status);
            // A reload always asks for page "0", and only while the presenter exists and the
            // fragment is added.
            presenter.loadNews("0");
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        checkNetwork();
        loadMore();
    }

    private void loadMore() {
        if (presenter != null && isActive()) {
            // In listMode 2 a load-more becomes a fresh load: pageNumber is set to 1 and page "0"
            // is requested. In any other mode the presenter's onRefresh supplies the next batch.
            if (listMode == 2) {
                pageNumber = 1;
                presenter.loadNews("0");
            } else {
                presenter.onRefresh();
            }
        }
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String pageNumber) {
        super.onRefreshData(refreshLayout, pageNumber);
        loadFeed(pageNumber);
    }

    private void loadFeed(String pageNumber) {
        if (presenter != null && isActive()) {
            presenter.loadNews(pageNumber);
            // Released after the page request, so a video from the list being replaced stops
            // playing.
            PlayerManager.getInstance().release();
        }
    }

    private void loadLatestFeed() {
        // Requests page "1". onReady calls this, and onEventLogin requests the same page directly.
        loadFeed("1");
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showNewsCount() {

    }

    @Override
    public void showRecommendCount() {
        // The recommend banner appears only while the fragment is both resumed and visible to the
        // user.
        if (!(isResumed() && isUserVisible)) {
            return;
        }
        if (mCountView != null) {
            mCountView.setVisibility(View.VISIBLE);
            mCountView.setRecommNewsTxt(DensityUtils2.getString(R.string.news_recommend_news));
        }
    }

    @Override
    public void onLoadResult(boolean success) {
        startStatisticUiTime(success ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void onNewsLoaded(List<INewsData> items) {
        hideLoading();
        resetLoadMode();
        startIndexLoading();
        finishRefresh();
        attachPublishStatusBar(items);
        showEmptyLoading();
        // attachPublishStatusBar may have put the bar at index 0, so the offset and the count
        // below are taken from the list with the bar included. For example, a bar plus 10 items
        // counts as 11.
        positionOffset = NewsTools.processInfoFlowEventPosition(items);
        setContentType(positionOffset);
        updateNewsCount(items.size());

        // Tracking and the pending scroll to top run 500 ms later, after the adapter has received
        // the new items.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                trackVisibleItems();
                scrollToTopIfNeeded();
            }
        }, 500);
    }

    @Override
    public void onMoreNewsLoaded(List<INewsData> items) {
        finishRefresh();
        // The full list passed in goes to adapter.setItems, with the bar added in front when one
        // is stored.
        attachPublishStatusBar(items);
    }

    @Override
    public void lazyLoad() {
        stopIndexLoading();
        finishRefresh();
        showEmptyLoading();
        hideNewsCount();
    }

    @Override
    public void onNewsRefreshed(List<INewsData> items) {
        hideLoading();
        stopIndexLoading();
        attachPublishStatusBar(items);
        // Load-more is turned back on after a refresh.
        enableLoadMore();
    }

    @Override
    public void onLoadMoreFinished(boolean isOk) {
        super.onLoadMoreResult(isOk);
    }

    @Override
    public boolean isActive() {
        // Active means added to an activity. Every presenter-driven load and the login handler
        // check this.
        return isAdded();
    }

    @Override
    public void onRecommendLoaded(RecommendUserModel userModel) {
        if (adapter != null) {
            adapter.replaceRecommendModel(userModel);
        }
    }

    @Override
    public void onPlayNews(News news, ViewGroup root, boolean autoPlay, int position) {
        // Nothing plays until loadData2 has created the helper.
        YCPlayerModel model = NewsTools.transToYCPlayerModel(news);
        if (videoPlayHelper != null) {
            videoPlayHelper.play(root, model, position);
        }
    }

    @Override
    public void onPlayNewsView(News news, ImageView imageView, int position) {
        // The inline player is released before the detail screen opens, so the inline video stops.
        PlayerManager.getInstance().release();
        VideoDetailActivity.startFromNews(getParentActivity(), imageView, news, position);
    }

    @Override
    protected void onScrollStateChange(RecyclerView recyclerView, int newState) {
        // Autoplay is skipped in landscape and when the fragment is detached.
        if (isLandscape || !isAdded()) {
            return;
        }
        if (videoPlayHelper != null) {
            videoPlayHelper.autoPlayInRecycler(recyclerView, newState);
        }
    }

    @Override
    public void onReady() {
        // The provider's ready callback starts the latest-feed load.
        loadLatestFeed();
    }

    @Override
    public void onReload() {
        if (adapter != null) {
            // The stored bar is removed and forgotten, so the next list is not given it again.
            // Both steps happen only when an adapter exists.
            adapter.removePublishBar(publishStatusBean);
            publishStatusBean = null;
        }
    }

    // Puts the pending publish status bar on top unless the list already starts with a publish state item.
    private void attachPublishStatusBar(List<INewsData> items) {
        // When the first item is already view type 53, the stored bar is dropped instead of
        // inserted, so the list does not get a second bar. For example, [53, A] leaves the field
        // null and is shown as is.
        if(items.get(0).getViewType() != 53){
            if(publishStatusBean != null){
                items.add(0, publishStatusBean);
            }
        }else{
            publishStatusBean = null;
        }
        // The insert changes the caller's list itself, which is then handed to the adapter.
        adapter.setItems(items);
    }

    /**
     * Stores the bar and shows it at once; a null bar only clears the field. State 1 schedules, 3
     * seconds later, the swap of the bar for a News item of type 62 built from its content, photos
     * and video plus the current account. State 0 instead asks for a scroll to top on the next
     * refresh or load.
     */
    public void setPublishStatusBean(PublishStatusBarBean publishStatusBean) {
        this.publishStatusBean = publishStatusBean;
        if(null == this.publishStatusBean){
            return;
        }
        if(adapter != null){
            // The bar is shown now, and while the field stays set attachPublishStatusBar will also
            // put it in front of the next loaded list.
            adapter.addNewsData((INewsData) publishStatusBean);
        }
        if(publishStatusBean.getState() == 1){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This uses the captured parameter, not the field, so a later onReload or
                    // setPublishStatusBean does not change which bar is removed. Nothing is done
                    // once the adapter is gone, and the presenter is only told when it exists.
                    if (adapter == null) {
                        return;
                    }
                    adapter.removePublishBar(publishStatusBean);
                    News news = new News();
                    List<GIFPhotoBean> list = new ArrayList<>();
                    // Each photo path becomes a GIFPhotoBean. Paths ending in the news_gif string
                    // are also labelled with that string; all other paths get no label.
                    if(!CollectionUtils.isEmpty(publishStatusBean.getPhotoList())){
                        for(String s: publishStatusBean.getPhotoList()){
                            GIFPhotoBean bean = new GIFPhotoBean();
                            if(s.endsWith(DensityUtils2.getString(R.string.news_gif))){
                                bean.setLabel(DensityUtils2.getString(R.string.news_gif));
                            }
                            bean.setPath(s);
                            list.add(bean);
                        }
                    }
                    news.id = publishStatusBean.getId();
                    news.content = publishStatusBean.getContent();
                    news.photos = list;
                    news.isMyDynamic = true;
                    news.type = 62;
                    news.mp4Link = publishStatusBean.getVideoPath();
                    news.coverImgUrl = publishStatusBean.getVideoImgPath();
                    news.imageHeight = publishStatusBean.getVideoHeight();
                    news.imageWidth = publishStatusBean.getVideoWidth();
                    // The publish time is the moment the swap runs, not the moment the bar was
                    // posted.
                    news.publishTime = TimeFormatter.format(System.currentTimeMillis());
                    UserInfo userInfo = new UserInfo();
                    userInfo.uid = UserAccountHelper.getInstance().getUserId();
                    userInfo.showname = UserAccountHelper.getInstance().getNickname();
                    userInfo.avatarpath = UserAccountHelper.getInstance().getAvatar();
                    news.user = userInfo;
                    // The field is cleared before the item is added, so later loads stop putting
                    // the bar in front.
                    TabFocusFragment.this.publishStatusBean = null;
                    adapter.addNewsData(news);
                    if (presenter != null) {
                        presenter.addNews(news);
                    }
                }
            },3 * 1000);
        }else if(publishStatusBean.getState() == 0){
            needScrollToTop = true;
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // A pending scroll to top runs 500 ms after the base refresh, on the shared NewsBundle
        // handler.
        if (needScrollToTop) {
            NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToTopIfNeeded();
                }
            }, 500);
        }
    }

    private void scrollToTopIfNeeded() {
        // When layoutManager is null the flag is still cleared, so the request is dropped. If the
        // scroll throws, the exception is printed and the flag stays set.
        try {
            if (needScrollToTop) {
                if (layoutManager != null) {
                    NewsTools.scrollToPosition(0, layoutManager);
                }
                needScrollToTop = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(AppLoginEvent event) {
        if (!isActive()) {
            return;
        }
        // Only successful login events with an adapter act, and any pending news is discarded
        // first.
        if (event == null || !event.result || adapter == null) {
            return;
        }
        pendingNews = null;
        // Event type 1001 removes the login model at index 0. Any other type inserts one there and
        // reloads page "1".
        if (event.eventType == 1001) {
            adapter.removeLoginModel(0);
        } else {
            adapter.insertLoginModel(0);
            loadFeed("1");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarFavEvent(FavEvent.FavCarEvent event) {
        if (event == null) {
            return;
        }
        if (adapter != null) {
            try {
                // The series id arrives as a string. A non-numeric id makes parseInt throw before
                // the adapter is called; the exception is caught and printed, and nothing is
                // updated.
                adapter.updateCarStatus(Integer.parseInt(event.mSriesId), event.mState);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        if (event == null) {
            return;
        }
        if (adapter != null) {
            // Events from source 3 replace the recommended-user entries; all others only update
            // the follow state for the user id.
            if (event.from == 3) {
                adapter.replaceRecommendUser(event.userList, event.userId, event.state);
            } else {
                adapter.updateFollowType(event.userId, event.state);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusProgramState(NewsEvent.UpdateProgramState state) {
        if (state == null) {
            return;
        }
        if (adapter != null) {
            adapter.clearProgramUpdate(state.mPosition);
        }
    }

    @Override
    protected void onBeforeLoad() {
        super.onBeforeLoad();
        // The pending item is added only when the list already has items. Otherwise it stays
        // pending for a later load.
        if (adapter == null || CollectionUtils.isEmpty(adapter.items)) {
            return;
        }
        if (pendingNews == null) {
            return;
        }
        // A new list is built so the adapter's own list is left as it is. For example, pending P
        // and items [A, B] give [P, A, B]. The swap and the scroll to 0 are posted, but the field
        // is cleared right away, so the item is added once.
        final List<INewsData> items = new ArrayList<>();
        items.add(pendingNews);
        items.addAll(adapter.items);
        NewsBundle.mMsgHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(items);
                NewsTools.scrollToPosition(0, layoutManager);
            }
        });
        pendingNews = null;
    }

    @Override
    public void onNewsChanged(News news) {
        // Only stores the item; it is shown at the next onBeforeLoad.
        pendingNews = news;
    }

    @Override
    public void onPlayAd(AdBean ad, ViewGroup parent, int positon) {
        // Ad binding is handed to AdItemBinder with this fragment as host.
        AdItemBinder.bindAd(this, ad, parent, positon);
    }
}
