/*
 * Shows video search results in a paged RecyclerView under a header that offers tabs and a sort
 * popup, with follow buttons on the items. Each page request goes through loadPage, which tracks
 * the search and, via requestVideos, stores keyword, page, filter and tab in fields before issuing
 * the call tagged "0004" on the presenter. The presenter reports back through onRequestStart,
 * onRequestSuccess and onRequestFail, which read those fields to decide whether to replace or
 * append items. Follow requests use tags starting "0005". The shared video player is released when
 * the fragment is hidden, stopped or destroyed.
 */
package com.ralvadex.search.fragment;

import presenter.CityHelper;
import presenter.PlayerManager;
import presenter.SearchApi2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.adapter.SearchInformationAdapter;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.bean.SearchResltGZBean;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.common.BaseSearchFragment;
import com.ralvadex.search.utils.ExposuredScrollListener;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.ralvadex.search.view.SearchVideoHeaderView;
import com.ralvadex.search.view.SortPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果-视频列表页
 */
@NBSInstrumented
public class SearchVideoFragment extends BaseSearchFragment implements Loading.LoadingListener, SearchInformationAdapter.ItemEventListener, SearchVideoHeaderView.Callback,
        OnRefreshLoadmoreListener {
    /**
     * Channel name passed to search tracking, the adapter's page info, the exposure listener and
     * the request's search seed.
     */
    private static final String TYPE_VIDEO = "video";
    private static final String PROPERTY_ALPHA = "alpha";
    /**
     * Length in milliseconds of the shadow fade in and fade out.
     */
    private static final int ANIMATION_DURATION = 200;
    @BindView(R2.id.search_container_smart)
    BPRefreshLayout searchContainerSmart;
    @BindView(R2.id.search_video)
    RecyclerView searchVideo;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.search_video_header)
    SearchVideoHeaderView mHeader;
    @BindView(R2.id.view_shadow)
    View mViewShadow;

    public NBSTraceUnit traceUnit;
    private String keyword = "";
    /**
     * A value of 1 means the next success replaces the list, and anything above 1 means it
     * appends.
     */
    private int pageIndex = 1;
    /**
     * Only passed to tracking; it stays -1 until search is first called.
     */
    private int sortType = -1;
    /**
     * Sent as the request filter and replaced by the value chosen in the sort popup.
     */
    private int filterId = 1;
    /**
     * Sent as the request's sort value; tab 1 also turns on ad insertion, and tab 3 switches to
     * the other empty message.
     */
    private int tabType = 1;
    private Loading loading;
    /**
     * While true, the header is hidden during the first-page loading overlay; it is cleared once a
     * load finishes or fails.
     */
    private boolean showHeader = true;
    private SearchInformationAdapter adapter;
    Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first successful page and cleared in onDestroyView, so a recreated view
     * attaches a new listener.
     */
    private ExposuredScrollListener scrollListener;

    /**
     * Builds a new SearchApi2 on each call; createPresenter and getPresenter both delegate here.
     */
    public SearchApi2 createSearchApi() {
        return new SearchApi2();
    }

    @Override
    public BasePresenter createPresenter() {
        return createSearchApi();
    }

    @Override
    public Object getPresenter() {
        return createSearchApi();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Performance-tracing begin and end calls wrap the inflation and binding.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.search.fragment.SearchVideoFragment", container);
        View view = inflater.inflate(R.layout.search_video, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.search.fragment.SearchVideoFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading overlay sits over llBottom and calls reload on this fragment when the user
        // retries.
        loading = Loading.create(getParentActivity(), llBottom);
        loading.setEmptyView(createEmptyView());
        loading.setLoadingListener(this);
        initList();
        initRefreshLayout();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stops video playback as soon as the fragment becomes invisible, for example when its tab
        // is switched away.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            PlayerManager.getInstance().release();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.search.fragment.SearchVideoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.search.fragment.SearchVideoFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayerManager.getInstance().release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player only if onStop has not already done so.
        if (!PlayerManager.getInstance().isReleased()) {
            PlayerManager.getInstance().release();
        }
        EventBus.getDefault().unregister(this);
    }

    private void initRefreshLayout() {
        searchContainerSmart.init();
        // Pull-to-refresh stays off; load-more stays off until a page comes back with items.
        searchContainerSmart.setEnableRefresh(false);
        searchContainerSmart.setEnableLoadmore(false);
        searchContainerSmart.setOnRefreshLoadmoreListener(this);
    }

    public void initList() {
        layoutManager = new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false);
        searchVideo.setLayoutManager(layoutManager);
        adapter = new SearchInformationAdapter(getParentActivity(), true);
        searchVideo.setAdapter(adapter);
        mHeader.setInterface(this);
        adapter.setListener(this);
    }

    public void trackSearchEvent(String keyword, int sortType, int pageIndex) {
        SearchEventTracker.trackSearchResult(TYPE_VIDEO, keyword, sortType, pageIndex);
    }

    /**
     * The sort value is always stored, but a request is made only on refresh or for a new keyword.
     * For example, calling again with the same keyword and isRefresh false just updates sortType.
     */
    public void search(String text, boolean isRefresh, int sort) {
        sortType = sort;
        if (isRefresh) {
            keyword = text;
            showHeader = true;
            loadPage(1, true, filterId, tabType);
        } else if (!keyword.equals(text)) {
            keyword = text;
            showHeader = true;
            loadPage(1, true, filterId, tabType);
        }
    }

    /**
     * Returns false with no activity, and recreates the overlay if it was lost while llBottom is
     * still bound.
     */
    private boolean isLoadingReady() {
        if (getParentActivity() == null) {
            return false;
        }
        if (loading == null && llBottom != null) {
            loading = Loading.create(getParentActivity(), llBottom);
        }
        return loading != null;
    }

    private void showLoading() {
        // Only the first page shows the full overlay; load-more pages rely on the refresh layout's
        // footer.
        if (isLoadingReady() && pageIndex == 1) {
            if (showHeader){
                mHeader.setVisibility(View.GONE);
            }
            loading.setStatus(Loading.Status.START);
        }
    }

    /**
     * Also ends the load-more animation, whatever page was loaded.
     */
    private void onLoadFinished() {
        showHeader = false;
        if (isLoadingReady()) {
            mHeader.setVisibility(View.VISIBLE);
            loading.setStatus(Loading.Status.SUCCESS);
        }
        searchContainerSmart.finishLoadmore();
    }

    /**
     * Called only for first-page failures; later pages are rolled back in onRequestFail instead.
     */
    private void handleLoadError(Throwable e) {
        showHeader = false;
        if (isLoadingReady()) {
            mHeader.setVisibility(View.VISIBLE);
            showLoadError(loading, e);
        }
    }

    public void showEmpty() {
        if (tabType == 3) {
            // The message quotes the keyword shortened by StringUtils.ellipsize to 5.
            loading.setStatus(Loading.Status.EMPTY, "未找到\"" + StringUtils.ellipsize(keyword, 5) + "\"" + "相关小视频", null);
        } else {
            loading.setStatus(Loading.Status.EMPTY, "未找到\"" + StringUtils.ellipsize(keyword, 5) + "\"" + "相关视频", null);
        }
    }

    private void loadPage(int pageIndex, boolean isTop, int filterId, int tabType) {
        // Does nothing while the presenter is null; isTop scrolls back to the first row, which
        // reload skips.
        if (presenter != null) {
            trackSearchEvent(keyword, sortType, pageIndex);
            requestVideos(keyword, pageIndex, filterId, tabType);
            if (isTop) {
                searchVideo.scrollToPosition(0);
            }
        }
    }

    private void requestVideos(String keyword, int pageIndex, int filterId, int tabType) {
        // Fields are set before the request so the callbacks can tell the page and tab of the
        // response.
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        this.filterId = filterId;
        this.tabType = tabType;
        ((SearchApi2) presenter).prepareSearch("0004", this)
                .setKeyword(keyword)
                .setPageIndex(this.pageIndex)
                .setType(3)
                .setCityId(CityHelper.getCityId())
                .setFilter(filterId)
                .setSearchSeed(TYPE_VIDEO)
                .setSort(tabType)
                .execute();
    }

    @Override
    public void onRequestStart(String tag) {
        // "0005A<position>" tags are follow requests for the item at that position
        if (tag.startsWith("0005")) {
            // A value of -1 marks the follow request as pending, with no animation.
            updateFollow(tag, -1, 0);
        } else if ("0004".equals(tag)) {
            showLoading();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if ("0004".equals(tag)) {
            final SearchResultBean bean = (SearchResultBean) response;
            // The views are unbound by now, so the response is ignored.
            if (searchContainerSmart == null) {
                return;
            }
            if (pageIndex > 1){
                // An empty later page adds nothing and falls through to turn load-more off.
                if (bean.informationData != null && bean.informationData.size() > 0){
                    adapter.addItems(bean.informationData);
                }
            } else if (pageIndex == 1){
                // A first page resets items, page info and video instructions before the new items
                // are set.
                adapter.clearItems();
                adapter.setPageInfo(TYPE_VIDEO, keyword, bean.words);
                adapter.setVideoInstruction(bean.videoInstructions);
                if (tabType == 1) {
                    // The ad is requested before setItems; its callback inserts into
                    // bean.informationData and notifies the adapter at that index.
                    insertAd(bean);
                }
                adapter.setItems(bean.informationData);
            }
            onLoadFinished();
            // A page that comes back empty turns load-more off. Only an empty list overall shows
            // the empty state.
            if (!CollectionUtils.isEmpty(bean.informationData)) {
                searchContainerSmart.setEnableLoadmore(true);
            } else {
                if (adapter.countItems() == 0) {
                    showEmpty();
                }
                searchContainerSmart.setEnableLoadmore(false);
            }
            // Reports UI timing with a success status for page loads.
            startStatisticUiTime(ApiStatus.API_SUCCESS);
            if (scrollListener == null) {
                scrollListener = new ExposuredScrollListener(adapter, layoutManager, keyword, TYPE_VIDEO);
                attachExposureListener(searchVideo, scrollListener);
            }
            // Refreshes the listener's keyword on every page, since the listener itself is created
            // only once.
            scrollListener.setPageInfo(keyword, TYPE_VIDEO);
        } else if (tag.startsWith("0005")) {
            SearchResltGZBean bean = (SearchResltGZBean) response;
            // An attentionType of 1 or 2 shows the item as followed with animation; any other
            // value resets it to unfollowed.
            if (bean.attentionType == 1 || bean.attentionType == 2) {
                updateFollow(tag, 1, 1);
            } else {
                updateFollow(tag, 0, 0);
            }
        }
    }

    private void insertAd(final SearchResultBean bean) {
        // An ad is requested only when the first item has a non-empty serialId other than "0".
        String serialId = "";
        if (!CollectionUtils.isEmpty(bean.informationData)) {
            serialId = bean.informationData.get(0).serialId;
        }
        if (!TextUtils.isEmpty(serialId) && !"0".equals(serialId)) {
            ((SearchApi2) presenter).loadSingleAd(keyword, serialId, adBean -> {
                SearchInformationBean searchInformationBean = new SearchInformationBean();
                searchInformationBean.type = 10011;
                searchInformationBean.adBean = adBean;
                searchInformationBean.id = adBean.getCreativeId();
                // the ad goes at position 3, or at the end of a shorter list
                int index;
                if (CollectionUtils.isEmpty(bean.informationData)) {
                    bean.informationData = new ArrayList<>();
                    index = 0;
                } else {
                    // For example, a list of 2 items puts the ad at index 2, and a list of 10 puts
                    // it at index 3.
                    index = Math.min(3, bean.informationData.size());
                }
                bean.informationData.add(index, searchInformationBean);
                adapter.notifyItemInserted(index);
            }, new int[]{287850});
        }
    }

    private void updateFollow(String tag, int type, int isAddAnimation) {
        // A tag of "0005A7" splits on "A" into "0005" and "7", giving index 7. The position must
        // still be in range of the adapter's items.
        int index = Integer.parseInt(tag.split("A")[1]);
        SearchInformationBean searchInformationBean = (SearchInformationBean) adapter.getItems().get(index);
        searchInformationBean.user.followType = type;
        searchInformationBean.user.isAddAnimation = isAddAnimation;
        // The payload lets the adapter rebind only part of the row instead of the whole item.
        adapter.notifyItemChanged(index, "guanzhu");
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        if ("0004".equals(tag)) {
            // The views are already unbound, so the failure is dropped.
            if (searchContainerSmart == null) {
                return;
            }
            searchContainerSmart.finishLoadmore();
            // A first-page failure shows the error in the overlay and makes the header visible
            // again.
            if (pageIndex == 1) {
                handleLoadError(e);
            } else {
                // The failed page is requested again by the next load-more.
                pageIndex = pageIndex - 1;
            }
            // Reports UI timing with an error status.
            startStatisticUiTime(ApiStatus.API_ERROR);
        } else if (tag.startsWith("0005")) {
            // A failed follow request resets the button to unfollowed without animation.
            updateFollow(tag, 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed before unbinding, while mHeader is still bound.
        mHeader.dismissSortPopup();
        unbinder.unbind();
        scrollListener = null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The counter is incremented before the request, and onRequestFail decrements it if the
        // page fails.
        pageIndex = pageIndex + 1;
        loadPage(pageIndex, false, filterId, tabType);
    }

    @Override
    public void reload(Loading.Status status) {
        // Retrying from the overlay requests page 1 with the current filter and tab, without
        // scrolling.
        loadPage(1, false, filterId, tabType);
    }

    @Override
    public void onItemClicked(int position, int resourceType, long cmsId, int isOriginal) {

    }

    @Override
    public void onVideoClicked(int cmsType, String source, int position, String link, long... ids) {
        if (isActivityAvailable()) {
            // Opens the short-video detail screen only while the activity is usable, passing the
            // link and ids through.
            SearchRouter.startShortVideoDetail(getParentActivity(), 0, "5", 0, link, ids);
        }
    }

    @Override
    public void onItemPlayed(int cmsType, int id, int serialId, long position, int error, int intexa) {
        if (isActivityAvailable()) {
            // Opens the video detail screen with the played item's ids and playback position.
            SearchRouter.openVideoDetail(getParentActivity(), cmsType, id, serialId, position, error, intexa);
        }
    }

    @Override
    public void onUrlOpened(String url) {

    }

    @Override
    public void onPopupDismissed() {
        // The shadow fades out when the sort popup closes.
        fadeOutShadow();
    }

    @Override
    public void onHotWordClicked(String word) {
    }

    @Override
    public void onTabChanged(RadioGroup view, int tab) {
        // A tab change reloads page 1 with the new tab and keeps the current filter.
        loadPage(1, true, filterId, tab);
    }

    @Override
    public void onPopupCreated(SortPopupWindow popUpWindow) {
        if (isActivityAvailable()) {
            // The popup drops down below the header, and the shadow fades in behind it.
            popUpWindow.showAsDropDown(mHeader);
            fadeInShadow();
        }
    }

    @Override
    public void onSortSelected(String value) {
        // The popup value is parsed as the filter id; a value that is not numeric throws
        // NumberFormatException.
        loadPage(1, true, Integer.valueOf(value), tabType);
    }

    @Override
    public void onImageTracked(String bucket, String image, int position, int resourceType, String minidaId, String url) {
    }

    private void fadeInShadow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewShadow, PROPERTY_ALPHA, 0f, 1f).setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation){
                super.onAnimationStart(animation);
                // The shadow is made visible when the fade in starts, so the alpha change can be
                // seen.
                mViewShadow.setVisibility(View.VISIBLE);
            }});
        animator.start();
    }

    private void fadeOutShadow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewShadow, PROPERTY_ALPHA, 1f, 0f).setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation){
                super.onAnimationStart(animation);
                // The view is hidden once it is fully transparent, so the shadow no longer covers
                // the list.
                mViewShadow.setVisibility(View.GONE);
            }});
        animator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing hooks bracket the lifecycle calls here and in onPause and onStart.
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
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.search.fragment.SearchVideoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchVideoFragment");
    }
}
