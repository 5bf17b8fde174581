/*
 * Shows the combined search results page. The fragment runs a paged keyword search through a
 * SearchApi2 presenter and lays the reply out as a stack of header cards above a list of
 * information items. A search starts from the arguments set by newInstance or from search(), goes
 * out through requestPage tagged "0004", and comes back through onRequestStart, onRequestSuccess
 * or onRequestFail, which dispatch on that code; handleResult fills the header views on page 1 and
 * appends items on later pages. The same callbacks handle follow, price-drop subscription and
 * bottom-button requests under other codes. Follow state is also kept in step with EventBus
 * events.
 */
package com.ralvadex.search.fragment;

import io.reactivex.functions.Consumer;

import presenter.CityLocator;
import presenter.SearchApi2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.adapter.SearchInformationAdapter;
import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.search.bean.HeadExposeView;
import com.ralvadex.search.bean.PriceLoanBean;
import com.ralvadex.carmodel.bean.ReduceNotifyBean;
import com.ralvadex.carmodel.bean.ReduceSubscribeBean;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.bean.SearchInformationBean;
import com.ralvadex.search.bean.SearchResltGZBean;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.bean.SearchResultUserBean;
import com.ralvadex.search.bean.SearchSerialBean;
import com.ralvadex.search.bean.UsedCarBean;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.common.BaseSearchFragment;
import com.ralvadex.search.common.PageSpeedLayout;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.ExposuredScrollListener;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchEventBus;
import com.ralvadex.search.utils.GsonProvider;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.StringUtils;
import com.ralvadex.search.view.AdBigImageView;
import com.ralvadex.search.view.IntentSearchDealerView;
import com.ralvadex.search.view.IntentSearchUsedCarView;
import com.ralvadex.search.view.SearchBottomFloatView;
import com.ralvadex.search.view.SearchCarView;
import com.ralvadex.search.view.SearchCorrectionWordView;
import com.ralvadex.search.view.SearchDealerCardView;
import com.ralvadex.search.view.SearchForumView;
import com.ralvadex.search.view.SearchMasterCardView;
import com.ralvadex.search.view.SearchOperationView;
import com.ralvadex.search.view.SearchPKCardView;
import com.ralvadex.search.view.SearchProgramView;
import com.ralvadex.search.view.SearchSerialCardView;
import com.ralvadex.search.view.SearchUserCardView;
import com.ralvadex.search.view.SerialCarFloatCard;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lifecycle hooks wrap their super calls with NBS session markers. The host context must implement
 * OnSearchAllInteractionListener, which onAttach checks.
 */
@NBSInstrumented
public class SearchAllFragment extends BaseSearchFragment implements Loading.LoadingListener, SearchInformationAdapter.ItemEventListener, SearchBottomFloatView.ItemClickListener, SearchCarView.CarItemClickListener, SearchCorrectionWordView.WordClickListener, SearchUserCardView.ConcernClickListener, OnRefreshLoadmoreListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Result list. Its adapter is the header wrapper built in initRecyclerView, and
     * scrollToPosition(0) returns it to the top for each new keyword.
     */
    @BindView(R2.id.searchedit_ll_list)
    RecyclerView newssearchType;
    /**
     * Container the Loading widget attaches to, both in onViewCreated and lazily in ensureLoading.
     */
    @BindView(R2.id.fl_bottom)
    FrameLayout llBottom;
    /**
     * Bottom float with action buttons. It is hidden when a first page starts loading and shown
     * again through onSubscribeChanged, which follows the serial card's ad visibility.
     */
    @BindView(R2.id.ll_other)
    SearchBottomFloatView llOther;
    /**
     * handleResult switches load-more on and off; pull-to-refresh stays disabled.
     */
    @BindView(R2.id.search_container_smart)
    BPRefreshLayout searchContainerSmart;
    /**
     * Floating serial card, shown while the inline serial card is detached and hidden while it is
     * attached.
     */
    @BindView(R2.id.cicar_card)
    SerialCarFloatCard serialCarFloatCard;
    private LinearLayoutManager layoutManager;
    private SearchInformationAdapter adapter;
    /**
     * Released in onDestroyView.
     */
    private Unbinder unbinder18;
    /**
     * Wraps adapter with thirteen header views, so adapter item indexes are shifted by
     * getHeaderCount when the wrapper is notified.
     */
    private HeaderAndFooterWrapper headerFooterWrapper;
    private AdBigImageView adBigImageView;
    private SearchCorrectionWordView correctionWordView;
    private SearchUserCardView userCardView;
    private IntentSearchUsedCarView usedCarView;
    private IntentSearchDealerView intentDealerView;
    private SearchMasterCardView masterCardView;
    private SearchSerialCardView serialCardView;
    /**
     * Price-drop dialog, kept so that onDetach can dismiss it.
     */
    private Dialog dialog;
    private SearchOperationView operationView;
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_SEARCH_NAME = "searchName";
    private static final String KEY_KEYWORD_TYPE = "srh_keyword_type";
    /**
     * Current search keyword. It starts empty, so search() with isNewSearch false treats any
     * non-empty keyword as a change.
     */
    private String keyword = "";
    /**
     * Page of the request in flight or last loaded, set by requestPage before execute. onLoadmore
     * increments it, and a failed later page decrements it back.
     */
    private int pageNo = 1;
    /**
     * The host, set in onAttach and cleared in onDetach, so every use checks for null.
     */
    private OnSearchAllInteractionListener listener;
    private Loading loading;
    /**
     * Created once per view on the first successful main search and reset to null in
     * onDestroyView.
     */
    private ExposuredScrollListener scrollListener;
    private SearchPKCardView pkCardView;
    private SearchProgramView programView;
    private SearchForumView forumView;
    private SearchCarView carView;
    private SearchDealerCardView dealerCardView;
    /**
     * Stays -1 until search() sets a type; handleResult tracks later pages again only when it is
     * not -1.
     */
    private int keywordType = -1;

    /**
     * Both presenter hooks return a new SearchApi2 from createPresenter21; presenter is cast to
     * SearchApi2 wherever requests are made.
     */
    @Override
    public BasePresenter createPresenter() {
        return createPresenter21();
    }

    @Override
    public Object getPresenter() {
        return createPresenter21();
    }

    /**
     * Registers on the default EventBus before binding, matched by unregister in onDestroyView. It
     * returns the view wrapped by PageSpeedLayout rather than the inflated one, between NBS begin
     * and end markers.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.search.fragment.SearchAllFragment", container);
        View view = inflater.inflate(R.layout.search_all, container, false);
        EventBus.getDefault().register(this);
        unbinder18 = ButterKnife.bind(this, view);
        View data = PageSpeedLayout.wrap(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchAllFragment");
        return data;
    }

    /**
     * Stores keyword and type as arguments; onViewCreated starts the first search from them.
     */
    public static SearchAllFragment newInstance(String keyword, int type) {
        Bundle args = new Bundle();
        args.putString(KEY_SEARCH_NAME, keyword);
        args.putInt(KEY_KEYWORD_TYPE, type);
        SearchAllFragment fragment = new SearchAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports a search for the given page under the fixed source tag used throughout this
     * fragment.
     */
    public void trackSearch(String keyword, int type, int pageNo) {
        SearchEventTracker.trackSearchResult("quanbu", keyword, type, pageNo);
    }

    /**
     * Order matters here. The list and its header views must exist before Loading and the refresh
     * layout are set up, and the initial search runs last so that onRequestStart can clear those
     * views and show loading. Bundle.getInt gives 0 when the type key is absent, and an empty or
     * missing keyword starts no search.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        newssearchType.setNestedScrollingEnabled(true);
        newssearchType.setHasFixedSize(true);
        initRecyclerView();
        loading = Loading.create(getParentActivity(), llBottom);
        loading.setEmptyView(createEmptyView());
        loading.setLoadingListener(this);
        initSmartRefresh();
        if (getArguments() != null) {
            String keyword = getArguments().getString(KEY_SEARCH_NAME);
            int keywordType = getArguments().getInt(KEY_KEYWORD_TYPE);
            if (!TextUtils.isEmpty(keyword)) {
                search(keyword, true, keywordType);
            }
        }
    }

    /**
     * Returns false without a host activity. Otherwise it creates loading on llBottom if loading
     * is missing and the view is still bound, then reports whether one now exists.
     */
    private boolean ensureLoading() {
        if (getParentActivity() == null) {
            return false;
        }
        if (loading == null && llBottom != null) {
            loading = Loading.create(getParentActivity(), llBottom);
        }
        return loading != null;
    }

    /**
     * Only page 1 shows the loading state; load-more pages keep the list visible.
     */
    private void showLoadingIfFirstPage() {
        if (ensureLoading() && pageNo == 1) {
            loading.setStatus(Loading.Status.START);
        }
    }

    /**
     * Applies only beans with isFlag 2. setFollowState marks the beans it posts with isFlag 1, so
     * such a bean would not be applied here.
     */
    @Subscribe
    public void onEventMainThread(SearchResultUserBean userBean) {
        if (userBean != null&&userBean.isFlag==2) {
            updateUserFollow(userBean);
        }
    }

    @Subscribe
    public void onEventMainThread(GloalBean gloalBean) {
        if (gloalBean != null) {
            updateFollowFromGloal(gloalBean);
        }
    }

    /**
     * Acts only when the event's id equals the card user's uid as text; uid 42 matches id "42".
     * Status true sets followType 1 and false sets 0. Nothing happens while the card, its bean or
     * the event data is missing.
     */
    public void updateFollowFromGloal(GloalBean gloalBean) {
        if (userCardView == null) {
            return;
        }
        SearchResultUserBean userBean = userCardView.getUserBean();
        if (userBean == null || gloalBean.data == null) {
            return;
        }
        if (!TextUtils.isEmpty(gloalBean.data.id) && gloalBean.data.id.equals(String.valueOf(userBean.uid))) {
            if (gloalBean.data.status) {
                userBean.followType = 1;
                userCardView.setConcernState(true);
            } else {
                userBean.followType = 0;
                userCardView.setConcernState(true);
            }
        }
    }

    /**
     * Copies the three follow fields from the event bean onto the bean held by the user card, then
     * redraws the card's follow state. It does nothing until the card has a bean.
     */
    public void updateUserFollow(SearchResultUserBean userBean) {
        if (userCardView == null) {
            return;
        }
        SearchResultUserBean subscribedBean = userCardView.getUserBean();
        if (subscribedBean == null) {
            return;
        }

        subscribedBean.followType = userBean.followType;
        subscribedBean.isAddAnimation = userBean.isAddAnimation;
        subscribedBean.singleState = userBean.singleState;
        userCardView.setConcernState(true);
    }

    /**
     * Refresh and load-more both start disabled. handleResult turns load-more on once a page with
     * information items arrives, and this fragment receives onLoadmore as the listener.
     */
    private void initSmartRefresh() {
        searchContainerSmart.init();
        searchContainerSmart.setEnableRefresh(false);
        searchContainerSmart.setEnableLoadmore(false);
        searchContainerSmart.setOnRefreshLoadmoreListener(this);
    }

    /**
     * initSubViews must run before the header calls, because it creates every header view added
     * here. Adapter item events come back to this fragment through setListener.
     */
    public void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false);
        newssearchType.setLayoutManager(layoutManager);
        adapter = new SearchInformationAdapter(getParentActivity());
        adapter.setListener(this);
        headerFooterWrapper = new HeaderAndFooterWrapper(adapter);
        initSubViews();
        // Header views are added once here; later searches fill or clear them instead of adding or
        // removing them.
        headerFooterWrapper.addHeaderView(correctionWordView);
        headerFooterWrapper.addHeaderView(adBigImageView);
        headerFooterWrapper.addHeaderView(operationView);
        headerFooterWrapper.addHeaderView(pkCardView);
        headerFooterWrapper.addHeaderView(programView);
        headerFooterWrapper.addHeaderView(forumView);
        headerFooterWrapper.addHeaderView(userCardView);
        headerFooterWrapper.addHeaderView(intentDealerView);
        headerFooterWrapper.addHeaderView(usedCarView);
        headerFooterWrapper.addHeaderView(masterCardView);
        headerFooterWrapper.addHeaderView(dealerCardView);
        headerFooterWrapper.addHeaderView(serialCardView);
        headerFooterWrapper.addHeaderView(carView);
        newssearchType.setAdapter(headerFooterWrapper);
    }


    /**
     * Refreshes the floating serial card each time the fragment resumes.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.search.fragment.SearchAllFragment");
        super.onResume();
        serialCarFloatCard.refresh();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.search.fragment.SearchAllFragment");
    }

    /**
     * A new search always restarts at page 1 and scrolls to the top. Otherwise page 1 is requested
     * only when the keyword differs from the current one, so passing the same keyword again just
     * redraws the list and the floating card. keywordType is stored in both cases.
     */
    public void search(String keyword, boolean isNewSearch, int keywordType) {
        this.keywordType = keywordType;
        if (isNewSearch) {
            this.keyword = keyword;
            if (newssearchType != null) {
                newssearchType.scrollToPosition(0);
            }
            requestPage(1);
        } else {
            if (!this.keyword.equals(keyword)) {
                this.keyword = keyword;
                if (newssearchType != null) {
                    newssearchType.scrollToPosition(0);
                }
                requestPage(1);
            }
            // Runs whether or not the keyword changed.
            headerFooterWrapper.notifyDataSetChanged();
            serialCarFloatCard.refresh();
        }
    }

    /**
     * Creates each header view against the host activity. The correction-word and user cards call
     * back into this fragment for word and follow clicks, and carView gets this fragment as its
     * click listener.
     */
    private void initSubViews() {
        correctionWordView = new SearchCorrectionWordView(getParentActivity(), this);
        userCardView = new SearchUserCardView(getParentActivity(), this);
        usedCarView = new IntentSearchUsedCarView(getParentActivity());
        intentDealerView = new IntentSearchDealerView(getParentActivity());
        masterCardView = new SearchMasterCardView(getParentActivity());
        adBigImageView = new AdBigImageView(getParentActivity());
        // The serial card's visibility callbacks keep the floating card and the inline card from
        // showing together. onAttached reports exposure and hides the floating card, but only
        // while the fragment is user-visible; onDetached shows the floating card again.
        serialCardView = new SearchSerialCardView(getParentActivity(), new SearchSerialCardView.CardVisibilityListener() {

            @Override
            public void onAttached() {
                if (getUserVisibleHint()) {
                    serialCardView.reportExposure();
                    if (serialCarFloatCard != null) {
                        serialCarFloatCard.setShown(false);
                    }
                }
            }

            @Override
            public void onDetached() {
                if (serialCarFloatCard != null) {
                    serialCarFloatCard.setShown(true);
                }
            }
        });
        pkCardView = new SearchPKCardView(getParentActivity());
        operationView = new SearchOperationView(getParentActivity());
        programView = new SearchProgramView(getParentActivity());
        forumView = new SearchForumView(getParentActivity());
        carView = new SearchCarView(getParentActivity());
        dealerCardView = new SearchDealerCardView(getParentActivity());
        carView.setMOnClickListener(this);
    }

    /**
     * Shows the empty state with a message built around the current keyword, passed through
     * StringUtils.truncate with a limit of 5.
     */
    public void showEmpty() {
        loading.setStatus(Loading.Status.EMPTY, "未找到\"" + StringUtils.truncate(keyword, 5) + "\"相关内容", null);
    }

    /**
     * Does nothing until a presenter exists.
     */
    private void requestPage(int pageNo) {
        if (presenter != null) {
            trackSearch(keyword, keywordType, pageNo);
            // pageNo is stored before execute so that onRequestStart and handleResult for this
            // request see the page it asked for. The request is tagged "0004", the code every
            // callback matches for the main search.
            this.pageNo = pageNo;

            ((SearchApi2) presenter).prepareSearch("0004", this)
                    .setCityId(CityLocator.getCityId())
                    .setKeyword(keyword)
                    .setPageIndex(pageNo)
                    .setSearchSeed("quanbu")
                    .setType(0)
                    .setUseMajorParams(true)
                    .setMajorParams2(new int[]{284187})
                    .execute();
        }
    }

    public SearchApi2 createPresenter21() {
        return new SearchApi2();
    }

    /**
     * Dispatches on the request code. A code starting with "0005" is a follow on a list item, and
     * "0006" is a follow on the user card; both set followType to -1 while the request runs. For
     * "0004" on page 1, the bottom float is hidden, the header views and floating card are
     * cleared, and the loading state is shown before results arrive.
     */
    @Override
    public void onRequestStart(String requestCode) {
        if (requestCode.startsWith("0005")) {
            updateFollowItem(requestCode, -1, 0);
        } else if ("0006".equals(requestCode)) {
            setFollowState(false, -1, 0);
        } else if ("0004".equals(requestCode)) {
            if (pageNo == 1) {
                llOther.setVisibility(View.INVISIBLE);
                adBigImageView.clearAd();
                programView.clear();
                operationView.clear();
                pkCardView.clear();
                intentDealerView.clearDealers();
                usedCarView.clearUsedCars();
                forumView.clearData();
                serialCardView.clearSerial();
                serialCarFloatCard.hide();
                showLoadingIfFirstPage();
            }
        }
    }

    /**
     * Only the first page rebuilds the headers and replaces the list; later pages only append
     * information items. The method returns early once the views are unbound. Load-more is enabled
     * and finished first so the refresh layout's load state ends even when the result is empty.
     */
    public void handleResult(Object data) {
        if (searchContainerSmart == null) {
            return;
        }
        searchContainerSmart.setEnableLoadmore(true);
        searchContainerSmart.finishLoadmore();
        // The result counts as empty when it is null, or when every section checked below is null
        // or empty.
        final SearchResultBean searchResultBean = (SearchResultBean) data;
        // 如果搜索结果都为null或为空，则显示空页面
        if (searchResultBean == null || (CollectionUtils.isEmpty(searchResultBean.informationData) && CollectionUtils.isEmpty(searchResultBean.carData)
                && searchResultBean.forumData == null && searchResultBean.masterData == null && searchResultBean.serialData == null
                && CollectionUtils.isEmpty(searchResultBean.photoData) && searchResultBean.ychUserData == null && searchResultBean.program == null
                && searchResultBean.adxContent == null && searchResultBean.forumData == null && searchResultBean.vehiclePkModel == null
                && CollectionUtils.isEmpty(searchResultBean.vehicleOperationInformation) && CollectionUtils.isEmpty(searchResultBean.dealerList))) {
            // An empty later page leaves the list as it is; only an empty first page shows the
            // empty view. Either way there is nothing more to load.
            if (pageNo == 1) {
                showEmpty();
            }
            searchContainerSmart.setEnableLoadmore(false);
        } else {
            // Later pages append their information items, if any, and track the page again when a
            // keyword type was given.
            if (pageNo > 1) {
                if (searchResultBean.informationData != null && searchResultBean.informationData.size() > 0) {
                    adapter.addItems(searchResultBean.informationData);
                    if (keywordType != -1) {
                        trackSearch(keyword, keywordType, pageNo);
                    }
                }
            } else if (pageNo == 1) {

                // carId is the serial id of the serial card's car, or an empty string when there
                // is none; together with the keyword it selects the ads. The callback wraps each
                // returned AdBean in a SearchCarBean, puts any related serials after them and
                // hands the list to the adapter. When no related serials exist, the header row is
                // added only here. Otherwise addRelateSerialsHeader is called further down, so
                // index 0 is only notified as changed.
                String carId = searchResultBean.serialData != null && searchResultBean.serialData.carData != null ? String.valueOf(searchResultBean.serialData.carData.serialId) : "";
                ((SearchApi2) presenter).loadAdList(carId, keyword, (ads, adBean) -> {
                    List<SearchCarBean> searchCarBeans = new ArrayList<>();
                    for (AdBean bean :
                            ads) {
                        SearchCarBean searchCarBean = new SearchCarBean();
                        searchCarBean.adBean = bean;
                        searchCarBeans.add(searchCarBean);
                    }

                    if (!CollectionUtils.isEmpty(searchCarBeans)) {
                        if (!CollectionUtils.isEmpty(searchResultBean.relateSerials)) {
                            searchCarBeans.addAll(searchResultBean.relateSerials);
                        }
                        adapter.setCarList(searchCarBeans);
                        if (!CollectionUtils.isEmpty(searchResultBean.relateSerials)) {
                            adapter.notifyItemChanged(0);
                        } else {
                            addRelateSerialsHeader(searchResultBean);
                            adapter.notifyItemInserted(0);
                        }
                    }

                    // The item-list ad is optional; without it, only the car list is updated.
                    if (adBean == null) {
                        return;
                    }
                    // Wraps the ad as an information item of type 10006, keyed by its creative id.
                    SearchInformationBean adInformationBean = new SearchInformationBean();
                    adInformationBean.type = 10006;
                    adInformationBean.adBean = adBean;
                    adInformationBean.id = adBean.getCreativeId();

                    // With neither car ads nor related serials there is no header row, so the ad
                    // goes first. Otherwise it goes at index 1, just below the header at index 0.
                    // For example, with no car ads but two related serials, the header is at 0 and
                    // the ad at 1.
                    if (CollectionUtils.isEmpty(searchCarBeans) && CollectionUtils.isEmpty(searchResultBean.relateSerials)) {
                        searchResultBean.informationData.add(0, adInformationBean);
                        adapter.notifyItemInserted(0);

                    } else {
                        searchResultBean.informationData.add(1, adInformationBean);
                        adapter.notifyItemInserted(1);
                    }
                });


                // Page metadata goes to the adapter before the items are set.
                adapter.setPageInfo("quanbu", keyword, searchResultBean.words);
                bindResultViews(searchResultBean);
                // A used-car section is built only when master data exists. It joins the master's
                // id and name with the master's used-car list and the result words.
                if (searchResultBean.masterData != null) {
                    UsedCarBean usedCarBean = new UsedCarBean();
                    usedCarBean.words = searchResultBean.words;
                    usedCarBean.masterUsedCarList = searchResultBean.masterUsedCarList;
                    usedCarBean.masterId = searchResultBean.masterData.id;
                    usedCarBean.masterName = searchResultBean.masterData.name;
                    adapter.setUsedCar(usedCarBean);
                }

                // The car list is replaced with relateSerials, null or empty included. The header
                // row goes in first so it sits at index 0 of the information items.
                adapter.setCarList(searchResultBean.relateSerials);
                if (!CollectionUtils.isEmpty(searchResultBean.relateSerials)) {
                    addRelateSerialsHeader(searchResultBean);
                }
                // The feedback row is added only when there are more than five items and the
                // feedback flag is 1. It lands at index 5, counting any header row: five items
                // plus a header make six, so the feedback becomes the sixth row.
                if (searchResultBean.informationData.size() > 5 && searchResultBean.showSearchFeedback == 1) {
                    SearchInformationBean feedbackBean = new SearchInformationBean();
                    feedbackBean.type = 10009;
                    searchResultBean.informationData.add(5, feedbackBean);
                }
                adapter.setExtraList(searchResultBean.getTransHotPost());
                adapter.setVideoInstruction(searchResultBean.videoInstructions);
                adapter.setCarImage(searchResultBean.photoCard);
                // Items are set last, after the header row and feedback row have been inserted
                // into the same list.
                adapter.setItems(searchResultBean.informationData);
                serialCarFloatCard.setData(searchResultBean.serialData, keyword, "quanbu");
            }
            // The loading state is set to success for every page.
            if (ensureLoading()) {
                loading.setStatus(Loading.Status.SUCCESS);
            }
            // Marks the API load for PageSpeedLayout, then redraws the wrapper so headers and
            // items both refresh.
            PageSpeedLayout.markApiLoaded();
            headerFooterWrapper.notifyDataSetChanged();
            // Load-more stays enabled while pages bring information items. A page without any
            // turns it off.
            if (searchResultBean.informationData != null && searchResultBean.informationData.size() > 0) {
                searchContainerSmart.setEnableLoadmore(true);
            } else {
                searchContainerSmart.setEnableLoadmore(false);

            }
            searchContainerSmart.finishLoadmore();
        }

    }

    /**
     * Inserts a type 48 row with a fixed title at index 0 of the information items. Its two
     * callers in handleResult depend on opposite states of relateSerials, so the row is added at
     * most once per result.
     */
    private void addRelateSerialsHeader(SearchResultBean searchResultBean) {
        SearchInformationBean recommendBean = new SearchInformationBean();
        recommendBean.type = 48;
        recommendBean.title = "相关车型";
        searchResultBean.informationData.add(0, recommendBean);
    }

    /**
     * Pushes each section of a page-1 result into its header view, along with the source tag and
     * keyword. The program and forum views get position 1 when the big ad image is visible and 2
     * otherwise, so adBigImageView has to be bound first. The correction view gets the serial
     * card's search hint only when serial data exists.
     */
    private void bindResultViews(SearchResultBean searchResultBean) {
        carView.setCarList(searchResultBean.carData, searchResultBean.adxContent);
        adBigImageView.setSourceInfo("quanbu", keyword);
        adBigImageView.setData(searchResultBean);
        operationView.bind(searchResultBean.vehicleOperationInformation, "quanbu", keyword);
        pkCardView.bind(searchResultBean.vehiclePkModel, "quanbu", keyword);
        programView.setSourceInfo("quanbu", keyword, KeywordHighlighter.isViewVisible(adBigImageView) ? 1 : 2);
        programView.setData(searchResultBean.program);
        forumView.setTrackInfo("quanbu", keyword, KeywordHighlighter.isViewVisible(adBigImageView) ? 1 : 2);
        forumView.setData(searchResultBean.forumData);
        userCardView.bindData(searchResultBean.ychUserData, "quanbu", keyword, searchResultBean.words);
        usedCarView.setUsedCars(searchResultBean.secondCarList, "quanbu", keyword);
        intentDealerView.setDealers(searchResultBean.dealerList, "quanbu", keyword);
        masterCardView.bindData(searchResultBean.masterData, "quanbu", keyword, searchResultBean.adxContent);
        dealerCardView.setData(searchResultBean, keyword, "quanbu");
        serialCardView.bindData(searchResultBean.serialData, "quanbu", keyword, searchResultBean.words, searchResultBean.adxContent);
        // The bottom float is configured from the serial data and sends its button clicks to
        // onButtonClick.
        llOther.setBottomLayout(searchResultBean.serialData);
        llOther.setOnItemClickListener(this);
        correctionWordView.showResult(searchResultBean.correctionWord, searchResultBean.serialData == null ? null : searchResultBean.serialData.searchWordHint, keyword);
    }

    /**
     * Dispatches each finished request by its code: "0004" is the main search, "0010" the bottom
     * button, codes starting with "0005" a list follow, "0006" the user-card follow, and "0011"
     * and "0012" the price-drop subscribe and unsubscribe.
     */
    @Override
    public void onRequestSuccess(String requestCode, Object result) {
        if ("0004".equals(requestCode)) {
            handleResult(result);
            // The views are unbound, so no listener is attached.
            if (searchContainerSmart == null) return;
            // The exposure and scroll listeners are attached on the first successful main search
            // of each view. Later searches just update the keyword through setPageInfo.
            if (scrollListener == null) {
                // Built with the keyword of the first search; setPageInfo below keeps it current.
                // The callback reports an impression only for a header item that is a
                // HeadExposeView and says it is visible, and it reads the keyword field at call
                // time.
                scrollListener = new ExposuredScrollListener(adapter, layoutManager, keyword, "quanbu");
                scrollListener.attachRecyclerView(newssearchType);
                scrollListener.setHeaderCount(headerFooterWrapper.getHeaderCount());
                scrollListener.setCallback(position -> {
                    if (headerFooterWrapper.getItem(position) instanceof HeadExposeView) {
                        HeadExposeView headExposeBean = (HeadExposeView) headerFooterWrapper.getItem(position);
                        if (headExposeBean.isVisible()) {
                            SearchEventTracker.trackSearchImpression(headExposeBean.getCttitle(), 1, headExposeBean.getCtrgn(), keyword, "quanbu"
                                    , headExposeBean.getDtype(), headExposeBean.getCtid());
                        }
                    }
                });
                attachExposureListener(newssearchType, scrollListener);
                // A scroll of more than 6 pixels re-evaluates the bottom float without animation.
                // A dy of 7 or -7 triggers it; a dy of 6 does not.
                newssearchType.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (Math.abs(dy) > 6) {
                            onSubscribeChanged(false);
                        }
                    }
                });
            }
            scrollListener.setPageInfo(keyword, "quanbu");
        } else if ("0010".equals(requestCode)) {
            PriceLoanBean bean = (PriceLoanBean) result;
            String ctitle;
            // The flag picks the tracking title: "1" gives one title, and any other value gives
            // the other.
            if ("1".equals(bean.flag)) {
                ctitle = "yichehuidaikuanmaiche";
            } else {
                ctitle = "yipaidaikuanmaiche";
            }
            // The click is tracked against the serial id held by the bottom float.
            SearchEventTracker.trackClick(ctitle, "difu", llOther.getSerialId(), DTypeEnum.getValueByKey(10002));
            // Tracking parameters are appended to the returned schema with '&', so the schema must
            // already carry a query.
            Router2.build(String.format("%s&ctitle=%s&ptitle=%s&crgn=difu", bean.schema, ctitle, getPtitle())).go(getParentActivity());
        } else if (requestCode.startsWith("0005")) {
            SearchResltGZBean bean = (SearchResltGZBean) result;
            // attentionType 1 or 2 counts as followed and shows the follow animation; any other
            // value resets the item to unfollowed.
            if (bean.attentionType == 1 || bean.attentionType == 2) {
                updateFollowItem(requestCode, 1, 1);
            } else {
                updateFollowItem(requestCode, 0, 0);
            }
        } else if ("0006".equals(requestCode)) {
            SearchResltGZBean bean = (SearchResltGZBean) result;
            if (bean != null) {
                // A null result leaves the -1 state set in onRequestStart.
                setFollowState(bean.attentionType == 1 || bean.attentionType == 2, 1, 1);
            }
        } else if ("0011".equals(requestCode)) {
            ReduceSubscribeBean bean = (ReduceSubscribeBean) result;
            // Status 0 means success. With at least two vendors, a dialog is shown with the result
            // serialised to JSON; otherwise a toast is shown.
            if (bean.status == 0) {
                if (!CollectionUtils.isEmpty(bean.vendorList) && bean.vendorList.size() >= 2) {
                    Gson gson = GsonProvider.createGson();
                    String carModelInfo = !(gson instanceof Gson) ? gson.toJson(bean) : NBSGsonInstrumentation.toJson(gson, bean);
                    dialog = SearchRouter.getSubscribeReduceDialog(getParentActivity(), llOther.getSerialId(), carModelInfo);
                    // The dialog is shown only while the host activity is usable. It is kept in
                    // the dialog field so that onDetach can dismiss it.
                    if (dialog != null && isActivityAvailable()) {
                        dialog.show();
                    }
                } else {
                    ToastUtils.show("降价订阅成功");
                }
            }
            // The bottom float is marked subscribed after any "0011" response that reaches this
            // branch.
            llOther.setSubscribeStatus(true);
        } else if ("0012".equals(requestCode)) {
            ReduceNotifyBean bean = (ReduceNotifyBean) result;
            if (bean.status == 0) {
                ToastUtils.show("取消订阅成功");
            }
            llOther.setSubscribeStatus(false);
        }
    }

    /**
     * Sets the user card bean's followType and animation flag. A follow also sets singleState and
     * isFlag to 1 and posts the bean through SearchEventBus; anything else only redraws the card
     * as not followed.
     */
    private void setFollowState(boolean isFollowed, int type, int isAddAnimation) {
        if (userCardView == null) {
            return;
        }
        SearchResultUserBean subscribedBean = userCardView.getUserBean();
        if (subscribedBean == null) {
            return;
        }
        subscribedBean.followType = type;
        subscribedBean.isAddAnimation = isAddAnimation;
        if (isFollowed) {
            subscribedBean.singleState = 1;
            subscribedBean.isFlag = 1;
            userCardView.setConcernState(true);
            SearchEventBus.postSearchUser(subscribedBean);
        } else {
            userCardView.setConcernState(false);
        }
    }

    /**
     * Mirrors onRequestSuccess by code. A failed first page shows the load error. A failed later
     * page steps pageNo back so the next load-more asks for the same page again: if page 3 fails,
     * pageNo drops to 2 and onLoadmore requests 3 again. Follow failures reset to unfollowed, and
     * the remaining codes show a network-error toast.
     */
    @Override
    public void onRequestFail(String requestCode, Throwable result) {
        if ("0004".equals(requestCode)) {
            if (searchContainerSmart == null) return;
            if (pageNo == 1) {
                if (ensureLoading()) {
                    showLoadError(loading, result);
                }
            } else {
                pageNo--;
            }
            searchContainerSmart.finishLoadmore();
        } else if ("0010".equals(requestCode)) {
            ToastUtils.show(R.string.search_net_error);
        } else if (requestCode.startsWith("0005")) {
            updateFollowItem(requestCode, 0, 0);
        } else if ("0006".equals(requestCode)) {
            setFollowState(false, 0, 0);
        } else if ("0011".equals(requestCode) || "0012".equals(requestCode)) {
            ToastUtils.show(R.string.search_net_error);

        }
    }

    /**
     * The item position is parsed from the request code: "0005A3" splits into "0005" and "3",
     * giving item 3. The wrapper is notified at 3 plus its header count, with a payload passed on
     * to the bind. A code without a number after "A", or an item without a user, throws.
     */
    private void updateFollowItem(String requestCode, int type, int isAddAnimation) {
        // the request code carries the clicked item position after the "A"
        String[] split = requestCode.split("A");
        int clickPosition = Integer.parseInt(split[1]);
        SearchInformationBean bean = (SearchInformationBean) adapter.getItems().get(clickPosition);
        bean.user.followType = type;
        bean.user.isAddAnimation = isAddAnimation;
        headerFooterWrapper.notifyItemChanged(clickPosition + headerFooterWrapper.getHeaderCount(), "guanzhu");
    }

    /**
     * Cancels the bottom float's requests, unregisters from EventBus and unbinds the views.
     * scrollListener is cleared so the next view attaches a new one on its first search.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (llOther != null) {
            llOther.disposeRequests();
        }
        EventBus.getDefault().unregister(this);
        unbinder18.unbind();
        scrollListener = null;
    }

    /**
     * Advances pageNo before requesting that page; onRequestFail undoes the step if the page
     * fails.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        pageNo++;
        requestPage(pageNo);
    }

    /**
     * Left empty because refresh is disabled in initSmartRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A logged-in user follows at once with request "0006". Otherwise the login guide runs first,
     * its subscription is handed to the presenter, and the follow request is sent when the guide
     * returns a result.
     */
    @Override
    public void onConcernClick(SearchResultUserBean userBean) {
        if (!SearchRouter.isLogin()) {
            SearchRouter.goLoginGuideResult(getParentActivity(), new SearchRouter.ResultCallback() {
                @Override
                public void onSubscribed(Disposable subscribed) {
                    ((SearchApi2) presenter).addDisposable(subscribed);
                }

                @Override
                public void onIntentResult(Intent intent) {
                    ((SearchApi2) presenter).loadFollowAction("0006", SearchAllFragment.this, userBean.getUid());
                }
            });
        } else {
            ((SearchApi2) presenter).loadFollowAction("0006", this, userBean.getUid());
        }
    }

    /**
     * A retry from the Loading view always restarts at page 1.
     */
    @Override
    public void reload(Loading.Status status) {
        requestPage(1);
    }

    /**
     * tid 38 goes to a fixed description-detail route with newsId set to ctid. Any other tid opens
     * news detail, but only while the activity is usable.
     */
    @Override
    public void onItemClicked(int tid, int dtype, long ctid, int trgn) {
        if (tid == 38) {
            String url = "newsId=" + ctid + "&sourceRequest=0";
            Router2.build("exampleapp://app.example/xuanche.cardescription.detail?" + url).go(getContext());
        } else if (isActivityAvailable()) {
            SearchRouter.openNewsDetail(getParentActivity(), tid, dtype, ctid, trgn);
        }
    }

    /**
     * Only crgn and ids are passed on; tid, cttitle and dtype are not used.
     */
    @Override
    public void onVideoClicked(int tid, String cttitle, int dtype, String crgn, long... ids) {
        if (isActivityAvailable()) {
            SearchRouter.startShortVideoDetail(getParentActivity(), 0, "5", 0, crgn, ids);
        }
    }

    @Override
    public void onItemPlayed(int tid, int dtype, int ctid, long ctid1, int position, int whichTab) {
        if (isActivityAvailable()) {
            SearchRouter.openVideoDetail(getParentActivity(), tid, dtype, ctid, ctid1, position, whichTab);
        }
    }


    /**
     * blockpos is mapped to a type code by getTypeCode before the album opens.
     */
    @Override
    public void onImageTracked(String type, String hashcode, int blockpos, int ctid, String ctitle, String getSerialid) {
        if (isActivityAvailable()) {
            SearchRouter.openCarAlbumBigMode(getParentActivity(), type, hashcode, getTypeCode(blockpos), String.valueOf(ctid), ctitle, getSerialid);
        }
    }

    /**
     * Maps block positions 2 to 5 to "7", "8", "11" and "12"; any other value, such as 1 or 6,
     * gives "6".
     */
    @NonNull
    private String getTypeCode(int pos) {
        String type;
        switch (pos) {
            case 2:
                type = "7";
                break;
            case 3:
                type = "8";
                break;
            case 4:
                type = "11";
                break;
            case 5:
                type = "12";
                break;
            default:
                type = "6";
        }
        return type;
    }

    @Override
    public void onUrlOpened(String data) {
        if (data != null && isActivityAvailable()) {
            WebViewLauncher.open(getParentActivity(), data, 1);
        }
    }

    /**
     * Hot words are always reported with type 2.
     */
    @Override
    public void onHotWordClicked(String word) {
        if (listener != null) {
            listener.onWordSelected(word, 2);
        }
    }

    @Override
    public void onWordClick(String word, int type) {
        if (listener != null) {
            listener.onWordSelected(word, type);
        }
    }

    /**
     * Handles the bottom float's buttons by button type. Nothing happens without car data or for
     * types outside 1 to 7. Type 5 needs a login and then calls subscribeReduce.
     */
    @Override
    public void onButtonClick(SearchSerialBean bean, int buttonType) {
        SearchCarBean carData = bean.carData;
        if (carData == null) {
            return;
        }
        switch (buttonType) {
            case 4:
                SearchEventTracker.trackClick("xundijia", "difu", carData.serialId, DTypeEnum.getValueByKey(10002));
                Router2.build(String.format("%s&ptitle=%s&ctitle=xundijia&crgn=difu", carData.enquirySchema, getPtitle())).go(getParentActivity());
                break;
            case 7:
                // The dialog intent is started from the activity, so without an activity the click
                // is dropped.
                if (getParentActivity() == null) {
                    return;
                }
                SearchEventTracker.trackClick("xundijia", "chachengjiao", carData.serialId, DTypeEnum.getValueByKey(10002));
                Intent dialogIntent = SearchRouter.openPriceAskTransactionDialog(getParentActivity(),
                        String.valueOf(carData.serialId),
                        String.valueOf(bean.carId),
                        "xundijia",
                        getPtitle(),
                        "chachengjiao",
                        bean.transactionPrice);
                getParentActivity().startActivity(dialogIntent);
                break;
            // Type 3 does not navigate here. It requests "0010", and onRequestSuccess routes the
            // result.
            case 3:
                ((SearchApi2) presenter).loadBottomButton("0010", this, carData.serialId);
                break;
            case 6:
                SearchRouter.openOrderDriver(getParentActivity(), String.valueOf(carData.serialId), "", "yuyueshijia", getPtitle(), "difu");
                break;
            case 2:
                SearchEventTracker.trackClick("shangshitixing", "difu", carData.serialId, DTypeEnum.getValueByKey(10002));
                SearchRouter.openCarOnMarketRemind(getParentActivity(), String.valueOf(carData.serialId), "");
                break;
            case 5:
                if (SearchRouter.isLogin()) {
                    subscribeReduce(bean, carData);
                } else {
                    // When the user is not logged in, the login dialog's observable runs the
                    // subscription on its next Intent and drops errors, and the disposable is
                    // handed to the presenter. A null observable ends the click.
                    Observable ob = SearchRouter.showGoLoginDialogResult(getParentActivity());
                    if (ob == null) {
                        return;
                    }
                    Disposable disposable = ob.subscribe((Consumer<Intent>) intent -> {
                                subscribeReduce(bean, carData);
                            },
                            (Consumer<Throwable>) throwable -> {

                            });
                    ((SearchApi2) presenter).addDisposable(disposable);


                }
                break;
            case 1:
                SearchEventTracker.trackClick("ershoucheyuyuekanche", "difu", carData.serialId, DTypeEnum.getValueByKey(10002));
                SearchRouter.openTradeFilter(getParentActivity(), "brandid", String.valueOf(carData.serialId), carData.serialName);
                break;
        }
    }

    /**
     * Runs only while the bottom float reports that it may show. Its visibility then follows the
     * serial card's ad visibility, with a slide-up animation when requested.
     */
    @Override
    public void onSubscribeChanged(boolean isAnimate) {
        if (serialCardView != null && llOther != null && llOther.getShowStatus()) {
            if (isAnimate) {
                llOther.setAnimation(AnimationUtils.loadAnimation(getParentActivity(), R.anim.search_anim_slide_up));
            }

            llOther.setVisibility(serialCardView.getAdVisibility());
        }
    }

    /**
     * subscribeStatus 0 subscribes with request "0011"; any other value unsubscribes with "0012".
     * Each path records its click first.
     */
    private void subscribeReduce(SearchSerialBean bean, SearchCarBean carData) {
        if (bean.subscribeStatus == 0) {
            SearchEventTracker.getInstance().setTitle("jiangjiatixing")
                    .setRefId(carData.serialId)
                    .setRefType("car_model")
                    .submitClick();
            ((SearchApi2) presenter).subscribeSerial("0011", this, carData.serialId);
        } else {
            SearchEventTracker.getInstance().setTitle("yidingyue")
                    .setRefId(carData.serialId)
                    .setRefType("car_model")
                    .submitClick();
            ((SearchApi2) presenter).unsubscribeSerial("0012", this, carData.serialId);
        }
    }

    /**
     * Nothing runs without a usable activity. Type 1 needs the host listener; it tracks a click
     * and switches the host to tab 2. Other types open the serial summary, and when the bean has
     * an ad, the ad click is sent and tracked with the ad's dtype and label.
     */
    @Override
    public void onItemClick(SearchCarBean bean, @SearchCarBean.CarTypeAdapter int type, int position, AdBean adBean) {
        if (!isActivityAvailable()) {
            return;
        }
        if (type == 1) {
            if (listener == null) {
                return;
            }
            SearchEventTracker.trackSearchCard("gengduochexing", keyword, "quanbu", bean.serialId
                    , DTypeEnum.getValueByKey(10002), position, "search");
            listener.onTabChanged(2);
        } else {
            SearchEventTracker.trackSearchCard("canpei", keyword, "quanbu", bean.serialId
                    , DTypeEnum.getValueByKey(bean.checkHasAd() ? 10006 : 10002), position
                    , bean.checkHasAd() ? "pinpaizhuanquzipinpai" : "dington");

            if (bean.checkHasAd()) {
                AdManager.getInstance().sendClickTrack(adBean);
            }

            SearchRouter.openSummarize(getParentActivity(), String.valueOf(bean.getSerialId()), bean.serialName);

        }
    }


    /**
     * The host context must implement OnSearchAllInteractionListener; any other context throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSearchAllInteractionListener) {
            listener = (OnSearchAllInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Drops the host reference and dismisses any price-drop dialog still held.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Starts NBS tracing before super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * NBS session hooks bracket super.onStart, as they do in onCreate, onResume and onPause.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.search.fragment.SearchAllFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.search.fragment.SearchAllFragment");
    }

    /**
     * Implemented by the host activity. onWordSelected gets a word and its type from
     * correction-word and hot-word clicks, and onTabChanged gets a tab index.
     */
    public interface OnSearchAllInteractionListener {
        void onWordSelected(String word, @SearchCorrectionWordView.WordType int type);

        void onTabChanged(int tabPosition);
    }
}
