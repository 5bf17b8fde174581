/*
 * Shows image search results for a keyword in a paged list that has a car-card header and a
 * footer, and fetches each page through the SearchApi2 presenter. search() and reload() start page
 * 1 through requestPage, and the load-more gesture asks for the next page. The presenter's start,
 * success and fail callbacks then drive the Loading status view and the refresh layout, reading
 * the shared pageIndex and keyword fields. A page-1 response replaces the list and may fetch one
 * ad, which is inserted among the first images. Taps on images, cards and links open other screens
 * through SearchRouter or WebViewLauncher.
 */
package com.ralvadex.search.fragment;

import presenter.SearchApi2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.adapter.SearchImageAdapter;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.bean.SearchResultImage;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.common.BaseSearchFragment;
import com.ralvadex.search.utils.ExposuredScrollListener;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.ralvadex.search.view.SearchImageCarView;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class SearchPicFragment extends BaseSearchFragment implements Loading.LoadingListener, SearchImageAdapter.ImageClickListener, OnRefreshLoadmoreListener {
    /**
     * Container over which the Loading status view is created, both in onViewCreated and lazily in
     * isViewReady.
     */
    @BindView(2131493039)
    LinearLayout llBottom;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(2131493271)
    RecyclerView searchType;
    @BindView(2131493191)
    BPRefreshLayout searchContainerSmart;

    public NBSTraceUnit nbsTraceUnit;

    /**
     * Starts empty rather than null, so search() can call equals on it before any keyword has
     * arrived.
     */
    private String keyword = "";
    /**
     * Page most recently requested, where 1 means a fresh list. onLoadmore raises it before
     * requesting, and onRequestFail lowers it again when a later page fails, so the next load-more
     * retries the same page.
     */
    public int pageIndex = 1;
    /**
     * Used only by the search tracking call; stays -1 until search() sets it.
     */
    private int sourceType = -1;

    private SearchImageAdapter imageAdapter;
    private LayoutInflater inflater;
    private HeaderAndFooterWrapper headerFooterWrapper;
    private SearchImageCarView imageCarView;
    private View footerView;
    private ExposuredScrollListener exposureListener;
    private LinearLayoutManager layoutManager;
    private Loading loading;

    public BasePresenter createBasePresenter() {
        return createPresenter();
    }

    public Object createPresenterObject() {
        return createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.search.fragment.SearchPicFragment", container);
        View rootView = inflater.inflate(R.layout.search_pic, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Kept for initHeaderViews, which inflates the footer with it, so it must be set before
        // onViewCreated builds the list.
        this.inflater = LayoutInflater.from(getParentActivity());
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchPicFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Loading view is set up before the list and refresh layout, because their callbacks
        // may change its status.
        loading = Loading.create(getParentActivity(), llBottom);
        loading.setEmptyView(createEmptyView());
        loading.setLoadingListener(this);
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getParentActivity(), OrientationHelper.VERTICAL, false);
        searchType.setLayoutManager(layoutManager);

        imageAdapter = new SearchImageAdapter(getParentActivity());
        imageAdapter.setImageClickListener(this);
        headerFooterWrapper = new HeaderAndFooterWrapper(imageAdapter);

        // Must run first; otherwise addHeaderView and addFooterView would receive null views.
        initHeaderViews();
        headerFooterWrapper.addHeaderView(imageCarView);
        headerFooterWrapper.addFooterView(footerView);

        // The wrapper, not imageAdapter, is set on the RecyclerView, which is why the exposure
        // listener is later given the header count.
        searchType.setAdapter(headerFooterWrapper);
        headerFooterWrapper.notifyDataSetChanged();
    }

    private void initHeaderViews() {
        imageCarView = new SearchImageCarView(getParentActivity());
        footerView = inflater.inflate(R.layout.search_reuslt_fooer, searchType, false);
    }

    /**
     * Pull-to-refresh stays off for good, and load-more stays off until a response brings a
     * non-empty page.
     */
    private void initRefreshLayout() {
        searchContainerSmart.init();
        searchContainerSmart.setEnableRefresh(false);
        searchContainerSmart.setEnableLoadmore(false);
        searchContainerSmart.setOnRefreshLoadmoreListener(this);
    }

    //显示空界面
    public void showEmpty() {
        // The keyword is cut to five characters by StringUtils.truncate before it goes into the
        // empty-state title.
        String title = "未找到\"" + StringUtils.truncate(keyword, 5) + "\"相关图片";
        loading.setStatus(Loading.Status.EMPTY, title, null);
    }

    public void reportSearch(String word, int sourceType, int pageIndex) {
        SearchEventTracker.trackSearchResult("pic", word, sourceType, pageIndex);
    }

    //------------------------------- data -------------------------------//

    //搜索图片
    public void search(String keyword, boolean isFirstSearch, int type) {
        // sourceType is updated on every call. A request starts only on a first search or when the
        // keyword differs, so repeating the same keyword with isFirstSearch false fetches nothing.
        this.sourceType = type;
        if (isFirstSearch) {
            this.keyword = keyword;
            requestPage(1, true);
            return;
        }
        if (!this.keyword.equals(keyword)) {
            this.keyword = keyword;
            requestPage(1, true);
        }
    }

    /**
     * Returns false when there is no parent activity. Otherwise it creates the Loading view on
     * demand if llBottom is bound but loading is still unset, and reports whether one now exists.
     */
    private boolean isViewReady() {
        if (getParentActivity() == null) {
            return false;
        }
        if (loading == null && llBottom != null) {
            loading = Loading.create(getParentActivity(), llBottom);
        }
        return loading != null;
    }

    private void showStartLoading() {
        // Only page 1 shows the full-screen start state; load-more relies on the refresh layout's
        // footer instead.
        if (isViewReady() && pageIndex == 1) {
            loading.setStatus(Loading.Status.START);
        }
    }

    //请求某一页的数据
    private void requestPage(int pageIndex, boolean cleanFirst) {
        // Without a presenter nothing is tracked or requested, and pageIndex keeps its old value.
        if (presenter == null) {
            return;
        }
        reportSearch(keyword, sourceType, pageIndex);

        // Stored before the request, so the start, success and fail callbacks read the page that
        // was asked for.
        this.pageIndex = pageIndex;
        ((SearchApi2) presenter).searchWithParams("0004", this, keyword, 2, pageIndex, "pic");

        // Only a new search jumps back to the top; reload and load-more pass false.
        if (cleanFirst) {
            searchType.scrollToPosition(0);
        }
    }

    public SearchApi2 createPresenter() {
        return new SearchApi2();
    }

    @Override
    public void onRequestStart(String apiName) {
        if ("0004".equals(apiName)) {
            showStartLoading();
        }
    }

    @Override
    public void onRequestSuccess(String apiName, Object data) {
        if ("0004".equals(apiName)) {
            SearchResultBean resultBean = (SearchResultBean) data;
            // A null refresh layout means the views are gone, so a late response is dropped.
            if (searchContainerSmart == null) {
                return;
            }
            // Later pages are appended only when they hold images; an empty later page leaves the
            // list as it is.
            if (pageIndex > 1) { // 更多
                if (resultBean.photoData != null && resultBean.photoData.size() > 0) {
                    imageAdapter.appendImages(resultBean.photoData);
                    headerFooterWrapper.notifyDataSetChanged();
                }
            } else if (pageIndex == 1) {
                // Page 1 replaces everything: the old images, the stat info, the car-card header
                // and the image list, and it may start one ad request.
                imageAdapter.clearImages();
                imageAdapter.setStatInfo("pic", keyword, resultBean.words);
                imageCarView.setData(resultBean.photoCard, keyword, "pic");
                imageAdapter.setImages(resultBean.photoData);
                loadAd(resultBean);
                headerFooterWrapper.notifyDataSetChanged();
            }
            //切换为成功状态
            if (isViewReady()) {
                loading.setStatus(Loading.Status.SUCCESS);
            }


            //是否是最后一页
            if (resultBean.photoData != null && (resultBean.photoData.size() > 0)) {
                searchContainerSmart.setEnableLoadmore(true);
            } else {
                // Reached when this page is null or empty. The empty view appears only if the
                // adapter holds no images at all, so an empty page 3 keeps the earlier pages but
                // turns load-more off.
                if (imageAdapter.getImageCount() == 0) {
                    showEmpty();
                }
                searchContainerSmart.setEnableLoadmore(false);
            }
            //结束loadmore
            searchContainerSmart.finishLoadmore();

            // UI timing is reported as a success only after the list and the load-more state have
            // been updated.
            startStatisticUiTime(ApiStatus.API_SUCCESS);

            // Created once per view lifecycle, because onDestroyView clears it. It is given the
            // wrapper's header count so it can account for the car-card header.
            if (exposureListener == null) {
                exposureListener = new ExposuredScrollListener(imageAdapter, layoutManager, keyword, "pic");
                attachExposureListener(searchType, exposureListener);
                exposureListener.setHeaderCount(headerFooterWrapper.getHeadersCount());
            }

            // The keyword is refreshed on every response, since one listener serves several
            // searches.
            exposureListener.setPageInfo(keyword, "pic");
        }
    }

    private void loadAd(SearchResultBean resultBean) {
        // The ad is keyed by a serial id: the car card's id first, then the first image's id if
        // the card gives no positive value.
        int serialId = 0;
        if (resultBean.photoCard != null) {
            serialId = resultBean.photoCard.serialId;
        }
        if (serialId <= 0 && !CollectionUtils.isEmpty(resultBean.photoData)) {
            serialId = resultBean.photoData.get(0).serialId;
        }
        // No ad is requested when neither source yields a positive id.
        if (serialId > 0) {
            ((SearchApi2) presenter).loadSingleAd(keyword, String.valueOf(serialId), (AdBean adBean) -> {
                SearchResultImage searchResultImage = new SearchResultImage();
                searchResultImage.type = 10010;
                searchResultImage.adBean = adBean;
                searchResultImage.id = adBean.getCreativeId();
                //广告插在前几张图片之后，车型卡片显示时少插一位
                int index;
                // An empty result gets a new list with the ad as its only item, at index 0.
                if (CollectionUtils.isEmpty(resultBean.photoData)) {
                    index = 0;
                    resultBean.photoData = new ArrayList<>();
                } else {
                    // With the car card showing and 10 photos, index = min(3 - 1, 10) = 2. With
                    // the card hidden and one photo, index = min(3, 1) = 1.
                    index = Math.min(3 - getAdOffset(), resultBean.photoData.size());
                }
                // The item goes into resultBean.photoData, the list object earlier passed to
                // setImages, and imageAdapter is then told about an insert at that index.
                resultBean.photoData.add(index, searchResultImage);
                imageAdapter.notifyItemInserted(index);
            }, new int[]{287843});
        }
    }

    private int getAdOffset() {
        // Returns 1 while the car-card header is showing, so the ad moves up one slot.
        return imageCarView.getShowStatus() ? 1 : 0;
    }

    @Override
    public void onRequestFail(String apiName, Throwable e) {
        if ("0004".equals(apiName)) {
            // Only page 1 gets the full error view. A failed load-more ends the footer
            // spinner and steps the page back.
            if (pageIndex == 1 && isViewReady()) {
                showLoadError(loading, e);
            }
            // Steps back the page that onLoadmore advanced, so the next load-more asks for the
            // same page again.
            if (pageIndex > 1) {
                pageIndex--;
            }
            if (searchContainerSmart != null) {
                searchContainerSmart.finishLoadmore();
            }
            // Failures are timed too, tagged with the error status.
            startStatisticUiTime(ApiStatus.API_ERROR);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound, and the exposure listener is dropped so the next view lifecycle
        // attaches a new one.
        unbinder.unbind();
        exposureListener = null;
    }

    // ----------------------------- loadmore listener -------------------------------
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances to the next page first; onRequestFail undoes this step if the request fails.
        pageIndex++;
        requestPage(pageIndex, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    //---------------------------- other --------------------------//
    @Override
    public void reload(Loading.Status status) {
        // Retries page 1 with the current keyword and keeps the scroll position.
        requestPage(1, false);
    }

    @Override
    public void onImageSelected(SearchResultImage image, int index) {

    }

    @Override
    public void onPageChanged(int serialId, int brandId) {
        // Navigation is skipped when the activity is no longer available.
        if (isActivityAvailable()) {
            SearchRouter.openPersonalHomepage(getParentActivity(), serialId, brandId);
        }
    }

    @Override
    public void onImageStatReported(String cmsId,String togetherId,int thumbnailType, int imgIndex, String dataSlotId, String recommendedId) {
        if (isActivityAvailable()) {
            // thumbnailType goes through getTypeCode and the image index is passed as text.
            SearchRouter.openCarAlbumBigMode(getParentActivity(), cmsId,togetherId, getTypeCode(thumbnailType), String.valueOf(imgIndex), dataSlotId, recommendedId);
        }
    }

    @Override
    public void onUrlOpened(String title) {
        // A null title opens nothing.
        if(title != null && isActivityAvailable()){
            WebViewLauncher.open(getParentActivity(), title, 1);
        }
    }

    //缩略图类型转换为统计用的分类码
    @NonNull
    private String getTypeCode(int type) {
        // Type 4 gives "11". Any type outside 1 to 5, such as 0, falls back to "6", the same code
        // as type 1.
        String typeCategory;
        switch (type) {
            case 1:
                typeCategory = "6";
                break;
            case 2:
                typeCategory = "7";
                break;
            case 3:
                typeCategory = "8";
                break;
            case 4:
                typeCategory = "11";
                break;
            case 5:
                typeCategory = "12";
                break;
            default:
                typeCategory = "6";
                break;
        }
        return typeCategory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitoring agent's begin and end calls bracket the super call, so the measured span
        // covers the superclass work.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.search.fragment.SearchPicFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.search.fragment.SearchPicFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.search.fragment.SearchPicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchPicFragment");
    }
}
