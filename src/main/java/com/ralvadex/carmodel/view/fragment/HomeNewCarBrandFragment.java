/*
 * Shows a scrolling home page with five header rows above an alphabetical master-brand list, plus
 * a side letter index and pull-to-refresh. lazyLoad and onRefresh ask the presenter for two
 * results, tagged headTag and masterBrandTag, which return through onRequestSuccess. The header
 * result is kept in homePageBean and drawn into the headers. The brand list replaces masterBrands
 * and feeds the adapter and the index bar. Drawing the headers also starts two ad requests:
 * hot-brand ads are merged into the page's hot brand list, and featured-car ads fill three slots,
 * with empty slots taken from the locally stored track list. Ad exposures are reported on resume
 * and whenever scrolling stops.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.HomeBrandPresenter;
import presenter.KeyValueSink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.cardao.bean.MasterBrand;
import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.CarModelIndexFragment;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.HomeNewNewCarsAdapter;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.bean.HomeFearureBean;
import com.ralvadex.carmodel.bean.HomeMasterBrandBean;
import com.ralvadex.carmodel.bean.NewCarHomePageBean;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.inc.TrackCallback;
import com.ralvadex.carmodel.utils.CallbackHub;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.LocalCarModelStore;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.view.activity.SerialListActivity;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.carmodel.widget.home.FavoriteView;
import com.ralvadex.carmodel.widget.home.FeaturedCarView;
import com.ralvadex.carmodel.widget.home.NewCarBrandView;
import com.ralvadex.carmodel.widget.home.NewCarJellyBeanView;
import com.ralvadex.carmodel.widget.home.SelectCarView;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HomeNewCarBrandFragment extends BaseLazyFragment<HomeBrandPresenter> implements QuickIndexBar.OnLetterChangeListener,
        OnRefreshLoadmoreListener {

    /**
     * Tag for the home-page header request. onRequestSuccess switches on it, so it has to stay a
     * final String set from a literal, which makes it usable as a case label.
     */
    private final String headTag = "TAG_GET_HEAD";
    /**
     * Tag for the master-brand list request. It is used as a case label in onRequestSuccess in the
     * same way as headTag.
     */
    private final String masterBrandTag = "TAG_GET_MASTER_BRAND";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.mExpandableListView)
    QuickIndexBar mQuickindex;
    @BindView(R.id.mTvFloatTip)
    TextView mTvFloatTip;
    @BindView(R.id.mViewBox)
    FrameLayout mMainContent;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.mRefreshView)
    BPRefreshLayout mRefreshView;

    /**
     * Backing list handed to carsAdapter when the adapter is built. setMasterBrands clears and
     * refills this same list instead of replacing it.
     */
    private List<HomeMasterBrandBean> masterBrands = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private HomeNewNewCarsAdapter carsAdapter;
    private Unbinder unbinder;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Set once the five header views are in the wrapper. It stops a second header result, such as
     * a Remote result after a Disk result, from adding the headers again.
     */
    private boolean headersAdded;
    private View headerView;
    private LayoutInflater inflater;
    private View selectCarHeaderView;
    private SelectCarView selectCarView;
    /**
     * Latest successful home-page payload. A response that is not successful leaves it unchanged,
     * so the previous data is drawn again.
     */
    private NewCarHomePageBean homePageBean;
    private FavoriteView favoriteView;
    private View favoriteHeaderView;
    private NewCarJellyBeanView jellyBeanView;
    private View brandHeaderView;
    private ViewStub brandViewStub;
    private View featuredCarHeaderView;
    private FeaturedCarView featuredCarView;
    /**
     * The three featured-car slots, in ad-slot order, rebuilt by each Remote featured-ads result.
     * exposeAds reports the entries flagged as ads.
     */
    private List<HomeFearureBean> featureBeans;
    /**
     * Built from the hot-brand ad response. Index 0 holds the ad matched to the first requested id
     * and index 1 the second; either entry may be null.
     */
    private List<NewCarHomePageBean.HotMasterBean> hotMasterBeans;
    /**
     * Serial ids of featured slots that were filled from the track list, indexed by slot. Slots
     * filled by ads stay null. The array is reset in applyFeatureAds before each fill.
     */
    private String featureSerialIds[] = new String[3];


    @Override
    public HomeBrandPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public HomeBrandPresenter getPresenter() {
        return buildPresenter();
    }

    /**
     * Each call builds a new presenter bound to this fragment; createPresenter and getPresenter
     * both go through it.
     */
    public HomeBrandPresenter buildPresenter() {
        return new HomeBrandPresenter(this);
    }

    /**
     * Factory that attaches an empty argument bundle, so getArguments returns a bundle rather than
     * null.
     */
    public static HomeNewCarBrandFragment newInstance() {
        HomeNewCarBrandFragment fragment = new HomeNewCarBrandFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the page title looked up in FragmentEvent by this class's simple name, and starts with
     * the parent fragment marked as not selected.
     */
    public HomeNewCarBrandFragment(){
        setPtitle(FragmentEvent.getValueByKey(this.getClass().getSimpleName()));
        setParentFragmentSelected(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls bracket each lifecycle method. Begin calls run before super and end calls
        // after it, so the measured span includes the base class work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View
    onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeNewCarBrandFragment",container);
        View view = inflater.inflate(R.layout.carmodel_fragment_home_new_new_car, container, false);
        // ButterKnife fills the @BindView fields from the inflated layout. The returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Header views are later inflated with this inflater, which is taken from the host
        // activity rather than from the parameter.
        this.inflater = LayoutInflater.from(activity);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeNewCarBrandFragment");
        return  view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeNewCarBrandFragment");
        super.onResume();

        // Reloads tracks so the favorites header shows tracks recorded while the page was away. It
        // also hides a letter tip that may have been left showing and reports the ads currently on
        // screen.
        loadTrackList();
        hideFloatTip();
        exposeAds(true);

        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.HomeNewCarBrandFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super. The bound view fields must not be used after this until
        // onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set by the host page and used to pass it the search-hint ad and hint text. It may stay null,
     * and both uses check for that.
     */
    private CarModelIndexFragment indexFragment;
    public void setIndexFragment(CarModelIndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    /**
     * The recycler view is set up first because that step creates headerAndFooterWrapper, which
     * addHeaderViews and setMasterBrands depend on.
     */
    @Override
    public void fetchData() {
        setupRecyclerView();
        setupRefreshLayout();
        setupQuickIndex();
    }

    @Override
    public void onViewReady() {

    }

    private void setupRefreshLayout() {
        mRefreshView.init();
        mRefreshView.setEnableRefresh(true);
        // Only pull-to-refresh is active. Load-more is switched off, so onLoadmore does nothing.
        mRefreshView.setEnableLoadmore(false);
        mRefreshView.setOnRefreshLoadmoreListener(this);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerview.setLayoutManager(layoutManager);
        carsAdapter = new HomeNewNewCarsAdapter(activity, masterBrands);
        carsAdapter.setBrandClickListener(new HomeNewNewCarsAdapter.BrandClickListener() {
            @Override
            public void onClick(MasterBrand masterBrand) {
                if(masterBrand == null){
                    return;
                }
                Long masterId = masterBrand.getMasterId();
                String masterName = masterBrand.getMasterName();
                int saleStatus = masterBrand.getSaleStatus();

                EventTracker.trackClick(masterId + "","brand");
                startActivity(SerialListActivity.createIntent(activity, String.valueOf(masterId),masterName,
                        saleStatus, 1));
            }
        });

        // Wrapping carsAdapter lets the header views sit above the brand rows. RecyclerView
        // positions therefore count the header rows before the brands.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(carsAdapter);


        mRecyclerview.setAdapter(headerAndFooterWrapper);


        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // When scrolling comes to rest, report exposure for the ads that are now in
                    // view.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (layoutManager != null) {
                            exposeAds(true);
                        }
                        break;
                }
            }
        });
    }

    private void addHeaderViews() {
        // The headersAdded check and the set are both inside the class lock, so the headers are
        // added at most once.
        synchronized(HomeNewCarBrandFragment.class){

            if(headersAdded){
                return;
            }
            // Each header is inflated against the RecyclerView for layout params but not attached
            // to it. The wrapper places the views itself.
            headerView = inflater.inflate(R.layout.carmodel_home_newcar_header, mRecyclerview, false);
            brandHeaderView = inflater.inflate(R.layout.carmodel_home_newcar_header_brand, mRecyclerview, false);
            selectCarHeaderView = inflater.inflate(R.layout.carmodel_home_newcar_header_selcar, mRecyclerview, false);
            featuredCarHeaderView = inflater.inflate(R.layout.carmodel_home_newcar_header_featurecar, mRecyclerview, false);
            favoriteHeaderView = inflater.inflate(R.layout.carmodel_home_newcar_header_avorite, mRecyclerview, false);

            jellyBeanView = headerView.findViewById(R.id.carmodel_home_newcar_jekky_bean);

            brandViewStub = brandHeaderView.findViewById(R.id.carmodel_viewstub_brand);

            selectCarView = selectCarHeaderView.findViewById(R.id.carmodel_home_newcar_scv);

            featuredCarView = featuredCarHeaderView.findViewById(R.id.carmodel_home_newcar_featured);

            favoriteView = favoriteHeaderView.findViewById(R.id.carmodel_home_favorite);

            // The order of these calls sets the header order: index 0 holds the view with
            // jellyBeanView, 1 the brand header, 2 the select-car header, 3 the featured header
            // and 4 the favorites header.
            headerAndFooterWrapper.addHeaderView(headerView);
            headerAndFooterWrapper.addHeaderView(brandHeaderView);
            headerAndFooterWrapper.addHeaderView(selectCarHeaderView);
            headerAndFooterWrapper.addHeaderView(featuredCarHeaderView);
            headerAndFooterWrapper.addHeaderView(favoriteHeaderView);

            headersAdded = true;
            // The wrapper is what the RecyclerView holds, so the wrapper, not carsAdapter, is
            // notified.
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

    private void setupQuickIndex() {
        // Pressed and default colors are the same value, so letters do not change color when
        // touched.
        mQuickindex.setColorPressed(getResources().getColor(R.color.carmodel_c_646464));
        mQuickindex.setColorDefault(getResources().getColor(R.color.carmodel_c_646464));
        mQuickindex.setTextSize((int) getResources().getDimension(R.dimen.s13));
        mQuickindex.setOnLetterChangeListener(this);
    }

    @Override
    public void lazyLoad() {
        // Sends both network requests, then asks CallbackHub for a cached brand list. Whichever
        // list arrives is shown, and the network list replaces the cached one when it comes.
        presenter.loadNewCarHead(headTag, ServerConfig.getCityId(), getTrackSerialIds(), this);
        presenter.loadMasterBrandList(masterBrandTag, this);

        //缓存回调
        CallbackHub.loadBrandCache(new KeyValueSink() {
            @Override
            public void put(String key, Object object) {
                // The cached list is applied only if canReceive returns true. fromCache is true,
                // so setMasterBrands does not write the list back to the cache. The String
                // overload of put is ignored.
                if (HomeNewCarBrandFragment.this.canReceive()) {
                    dispatchListResult(object, true);
                }
            }

            @Override
            public void put(String key, String value) {

            }
        });
    }

    /**
     * Reads the stored track string and parses it, then joins each non-null entry's serial id with
     * a trailing comma. For example, ids 12 and 34 give "12,34,". It returns an empty string when
     * nothing is stored or the parse returns null.
     */
    private String getTrackSerialIds() {

        StringBuilder serialIds = new StringBuilder();
        CacheManager spManager = CacheManager.getInstance(CarModelBundle.class);
        String content = spManager.getString("CAR_MODEL_SP_CAR_INDEX_FOOT", "");

        if (StringUtils.isEmpty(content)) {
            return String.valueOf(serialIds);
        }
        ArrayList<CarModelTrackBeen> trackBeans = LocalCarModelStore.parseTrackList(content);
        if (trackBeans == null) {
            return String.valueOf(serialIds);
        }

        for (CarModelTrackBeen trackBeen : trackBeans) {
            if (trackBeen == null) {
                continue;
            }
            serialIds.append(trackBeen.getArgSerialId());
            serialIds.append(",");
        }

        return String.valueOf(serialIds);
    }

    @Override
    public void onRequestSuccess(String requestTag, Object object) {
        // The header result is handled only when it is a CacheResult; other payloads for that tag
        // are dropped. Each of the two responses ends the refresh animation and turns refresh back
        // on after onRefresh turned it off.
        switch (requestTag) {
            case headTag:
                if (object instanceof CacheResult) {
                    handleHomePageResult(object);
                }
                break;

            case masterBrandTag:
                dispatchListResult(object, false);
                break;
        }

        mRefreshView.finishRefresh();
        mRefreshView.setEnableRefresh(true);
    }

    /**
     * 品牌列表
     */
    @SuppressWarnings("unchecked")
    private void dispatchListResult(Object object, boolean fromCache) {
        // Payloads that are not lists are dropped. The unchecked cast relies on both the presenter
        // and the cache delivering HomeMasterBrandBean lists.
        if (object instanceof List) {
            setMasterBrands((List<HomeMasterBrandBean>) object, fromCache);
        }
    }

    /**
     * 首页头部信息
     */
    private void handleHomePageResult(Object object) {
        // The caller has already checked that this is a CacheResult, so the cast cannot fail here.
        CacheResult cacheResult = (CacheResult) object;
        ResultFrom resultFrom = cacheResult.getFrom();
        Object responseObject = cacheResult.getData();

        if (responseObject instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) responseObject;

            // A status other than success leaves homePageBean as it was. The switch below then
            // draws the earlier payload, or only the empty headers if there is none.
            if (HttpResult.SUCC_STATE == httpResult.status) {
                Object data = httpResult.data;

                if (data instanceof NewCarHomePageBean) {
                    homePageBean = (NewCarHomePageBean) data;
                }
            }

            // Only Disk and Remote sources draw the page. The source is passed on so that
            // loadFeatureAds can skip its ad request for disk results.
            switch (resultFrom) {
                case Disk:
                    applyHomePage(ResultFrom.Disk);
                    break;

                case Remote:
                    applyHomePage(ResultFrom.Remote);
                    break;

                default:
                    break;
            }
        }
    }

    private void applyHomePage(ResultFrom from) {
        // Headers are added before the null check, so the header rows appear even when no payload
        // has been stored yet.
        addHeaderViews();
        if (homePageBean == null) {
            return;
        }

        renderHomePage(from);
    }

    @Override
    public void onRequestStart(String requestTag) {

    }

    @Override
    public void onRequestFail(String requestTag, Throwable e) {
        // A failed request only ends the refresh and re-enables it. Data already shown stays in
        // place.
        mRefreshView.finishRefresh();
        mRefreshView.setEnableRefresh(true);
    }

    public void hideFloatTip() {
        if (mTvFloatTip != null) {
            mTvFloatTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 广告曝光控制
     */
    public void exposeAds(boolean visible) {
        // Nothing is reported when called with false, or before setupRecyclerView has created
        // layoutManager.
        if (!visible || layoutManager == null) {
            return;
        }
        // With the header order in addHeaderViews, index 1 is the brand header and index 3 the
        // featured header. findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
        // visible, and -1 also passes both checks below.
        int mainViewFirstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (mainViewFirstItem < 2 && hotMasterBeans != null) {
            for (NewCarHomePageBean.HotMasterBean masterBean : hotMasterBeans) {
                if (masterBean != null && masterBean.adBean != null) {
                    AdManager.getInstance().sendExposure(masterBean.adBean);
                }
            }
        }

        if (mainViewFirstItem < 4 && featureBeans != null) {
            for (HomeFearureBean homeFearureBean : featureBeans) {
                if (homeFearureBean != null && homeFearureBean.isAd()) {
                    AdManager.getInstance().sendExposure(homeFearureBean.getAdBean());
                    if (homeFearureBean.getAdBean() != null) {
                        // Featured ads are also logged to EventTracker by creative id, but only
                        // when the ad bean is non-null.
                        EventTracker.trackExposure(homeFearureBean.getAdBean().getCreativeId() + "", "ad_zhudache", "ad_default");
                    }
                }
            }
        }
    }

    private void loadTrackList() {

        // The track callback copies the list into trackBeans and fills the favorites header only
        // once favoriteView exists, which is after addHeaderViews. Tracks that arrive earlier are
        // not kept. The start and end callbacks do nothing.
        LocalCarModelStore.loadFootTracks(getContext(), new TrackCallback() {
            @Override
            public void onTrackStart() {

            }

            @Override
            public void onTrackData(ArrayList<CarModelTrackBeen> trackBeen) {
                if (favoriteView != null) {
                    trackBeans = new ArrayList<>();
                    trackBeans.addAll(trackBeen);
                    favoriteView.setDataToView(trackBeen);
                }

            }

            @Override
            public void onTrackEnd() {

            }
        });
    }


    /**
     * Copy of the last track list delivered while the favorites view existed. fillFeatureFromTrack
     * reads it, so featured slots can only be filled from tracks that an earlier loadTrackList has
     * already delivered.
     */
    List<CarModelTrackBeen> trackBeans;

    private void renderHomePage(ResultFrom from) {
        if (homePageBean == null) {
            return;
        }
        // The headers are drawn in order: hot brands, icon grid, price and level picker. The
        // hot-brand ad request then redraws the brands when its ads arrive.
        showBuyBrand(homePageBean.getHotCarBrand());

        jellyBeanView.setData(homePageBean.getCarIcon());

        selectCarView.setCars(homePageBean.getCarPrice(), homePageBean.getCarLevel());

        loadHotMasterAds();

        //回到顶部，忽略异常
        try{
            // Scrolls back to the top. Any exception from the cast or a missing manager is
            // ignored.
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
            manager.scrollToPositionWithOffset(0,0);
        }catch (Exception e){

        }

        //没有本地足迹时展示接口返回的热门车系
        CacheManager spManager = CacheManager.getInstance(CarModelBundle.class);
        // The payload's hot serials are shown in the favorites header only when no track string is
        // stored. Otherwise loadTrackList fills that header from local tracks.
        if (StringUtils.isEmpty(spManager.getString("CAR_MODEL_SP_CAR_INDEX_FOOT", ""))) {
            favoriteView.setNetDataToView(homePageBean.getHotCarSerial());
        }

        loadTrackList();

        // The featured-ads step runs last and receives the result source, because it returns early
        // for Disk results.
        loadFeatureAds(from);
    }

    /**
     * 加载热销品牌广告并合并到品牌列表
     */
    private void loadHotMasterAds() {
        // Requests the two hot-brand ad ids given at the end of the call. An empty or null
        // response leaves hotMasterBeans and the brand list unchanged.
        AdLoader.loadAds(new AdCallback() {
            @Override
            public void onAdsLoaded(int pv, List<AdBean> adBeens) {
                if (adBeens == null || adBeens.isEmpty()) {
                    return;
                }

                hotMasterBeans = new ArrayList<>();

                NewCarHomePageBean.HotMasterBean firstBean = null, lastBean = null;

                for (AdBean adBean : adBeens) {
                    if (adBean == null) {
                        continue;
                    }
                    // The image is the first picture URL, or an empty string when the ad has no
                    // pictures.
                    String image = "";
                    String[] iamges = adBean.getPicUrls();
                    if (iamges != null && iamges.length > 0) {
                        image = iamges[0];
                    }
                    if (adBean.getPid() == 33958) {
                        firstBean = new NewCarHomePageBean.HotMasterBean(adBean.getBrandId(), adBean.getTitle(), image);
                        firstBean.adBean = adBean;
                    } else if (adBean.getPid() == 33965) {
                        lastBean = new NewCarHomePageBean.HotMasterBean(adBean.getBrandId(), adBean.getTitle(), image);
                        lastBean.adBean = adBean;
                    }
                }

                // Both beans are added even when null, so hotMasterBeans always has two entries.
                // mergeHotMasters skips the null ones.
                hotMasterBeans.add(firstBean);
                hotMasterBeans.add(lastBean);

                /****************合并品牌列表****************/
                List<NewCarHomePageBean.HotMasterBean> masterBeans = homePageBean.getHotCarBrand();

                // Merges in place into the list held by homePageBean, then redraws the brand view
                // from that same list.
                mergeHotMasters(masterBeans, hotMasterBeans);

                showBuyBrand(homePageBean.getHotCarBrand());
            }

            @Override
            public void onAdsFailed(int pv, String errMsg) {

            }
        }, 33958, 33965);
    }

    /**
     * @param oldMasterBeans 老数据集合
     * @param newMasterBeans 新数据集合
     */
    private void mergeHotMasters(List<NewCarHomePageBean.HotMasterBean> oldMasterBeans, List<NewCarHomePageBean.HotMasterBean> newMasterBeans) {

        // Returns without change if either list is null or empty.
        if (oldMasterBeans == null || newMasterBeans == null) {
            return;
        }
        if (oldMasterBeans.isEmpty() || newMasterBeans.isEmpty()) {
            return;
        }


        // First pass: for each non-null ad bean, removes the first old entry with the same master
        // id, so a brand is not listed twice.
        for (int i = 0; i < newMasterBeans.size(); i++) {
            NewCarHomePageBean.HotMasterBean lastBean = newMasterBeans.get(i);
            if (lastBean == null) {
                continue;
            }
            for(int j = 0;j<oldMasterBeans.size();j++){
                if(oldMasterBeans.get(j).getMasterId() == lastBean.getMasterId()){
                    oldMasterBeans.remove(j);
                    break;
                }
            }
        }

        // Second pass: inserts each non-null ad bean at its own index. Example: ten old brands
        // with no matches become ten again, with the ads replacing the first two. Five old brands
        // become seven, with the ads at positions 0 and 1.
        for (int i = 0; i < newMasterBeans.size(); i++) {
            NewCarHomePageBean.HotMasterBean lastBean = newMasterBeans.get(i);
            if (lastBean == null) {
                continue;
            }
            if (oldMasterBeans.size() >= 10) {
                oldMasterBeans.remove(i);
            }
            oldMasterBeans.add(i, lastBean);
        }
    }

    private void showBuyBrand(List<NewCarHomePageBean.HotMasterBean> data) {
        if (data == null) {
            return;
        }

        // The stub has a parent only until its first inflate, so it is inflated on the first call
        // and reused after that.
        if (brandViewStub.getParent() != null) {
            brandViewStub.inflate();
        }

        // The brand view is looked up inside brandHeaderView on each call and given the list with
        // a fixed mode of 1.
        NewCarBrandView brandView = brandHeaderView.findViewById(R.id.carmodel_home_buybrand);
        brandView.setDataToView(data, 1);
    }


    /**
     * 加载精选车位广告，空位由足迹数据填充
     */
    private void loadFeatureAds(final ResultFrom from) {

        // Disk results never request featured ads; the featured slots change only on Remote
        // results.
        if(from == ResultFrom.Disk){
            return;
        }

        // Requires favoriteView, which exists only after addHeaderViews, so nothing happens before
        // the headers are added.
        if (favoriteView != null) {

            // Slots are emptied before the request and again in each callback, so each Remote
            // result rebuilds the featured list from scratch instead of appending to the old one.
            if (featureBeans == null) {
                featureBeans = new ArrayList<>();
            } else {
                featureBeans.clear();
            }

            AdLoader.loadAds(new AdCallback() {
                @Override
                public void onAdsLoaded(int pv, List<AdBean> adBeens) {

                    if (adBeens == null) {
                        return;
                    }

                    // Three slots in fixed order: the first requested id goes to slot 0, the
                    // second to slot 1 and the third to slot 2. Other pids are ignored, and if two
                    // ads share a pid the later one wins.
                    AdBean[] arrayAds = new AdBean[3];

                    for (int index = 0; index < adBeens.size(); index++) {
                        AdBean adBean = adBeens.get(index);
                        if (adBean == null) {
                            continue;
                        }

                        if(adBean.getPid() ==  37087){
                            arrayAds[0] = adBean;
                        }

                        if(adBean.getPid() ==  37094){
                            arrayAds[1] = adBean;
                        }

                        if(adBean.getPid() ==  37101){
                            arrayAds[2] = adBean;
                        }
                    }

                    featureBeans.clear();
                    // Each slot becomes one bean. A missing ad leaves an empty bean. An ad fills
                    // the serial id, title, first picture or an empty string, the URL from
                    // getExposureTp, the ad flag and the AdBean. featureBeans always ends with
                    // three entries.
                    for(int j = 0;j<arrayAds.length;j++){
                        AdBean ad = arrayAds[j];
                        HomeFearureBean fearureBean = new HomeFearureBean();
                        //空位，稍后用足迹填充
                        if(ad == null){
                            featureBeans.add(fearureBean);
                        }else{
                            //展现广告
                            fearureBean.setSerialId("" + ad.getSerialId());
                            fearureBean.setSerialName(ad.getTitle());
                            String[] picUrls = ad.getPicUrls();
                            fearureBean.setIamge(picUrls != null && picUrls.length > 0 ? picUrls[0] : "");
                            fearureBean.setUrl(ad.getExposureTp());
                            fearureBean.setAd(true);
                            fearureBean.setAdBean(ad);

                            featureBeans.add(fearureBean);
                        }
                    }

                    applyFeatureAds(arrayAds);
                }

                @Override
                public void onAdsFailed(int pv, String errMsg) {
                    // On failure the slots are cleared and applyFeatureAds(null) fills them from
                    // tracks only.
                    featureBeans.clear();
                    applyFeatureAds(null);
                }
            }, 37087, 37094, 37101);
        }
    }

    private void applyFeatureAds(AdBean[] ads){
        // Resets the ids so none from a previous result remain.
        featureSerialIds = new String[3];

        if(ads == null){
            //广告请求失败，全部用足迹填充
            fillFeatureFromTrack(-1);
        }else {
            // Only slots with an empty serial id are filled from tracks. Example: ads for slots 0
            // and 2 leave slot 1 empty, so only fillFeatureFromTrack(1) runs.
            for (int i = 0; i < featureBeans.size(); i++) {
                //广告下线的车
                if (StringUtils.isEmpty(featureBeans.get(i).getSerialId())) {
                    //取出足迹数据
                    fillFeatureFromTrack(i);
                }
            }
        }
        // The featured view gets the slots and the favorites view gets the track ids used in them,
        // then the tracks are reloaded into the favorites view.
        featuredCarView.setData(featureBeans);
        favoriteView.setFearureIds(featureSerialIds);

        //重新加载足迹
        loadTrackList();
    }

    /**
     * 每次只填充一条足迹数据
     *
     * @param position 要填充的位置，为-1时按顺序填充前三条
     */
    private void fillFeatureFromTrack(int position){
        // Does nothing without the favorites view or before any track list has been delivered.
        if(favoriteView == null){
            return;
        }
        if(trackBeans == null){
            return;
        }

        // Mode -1 appends up to three new beans from the start of the track list, storing ids at
        // slots 0 to count-1. Five tracks give three beans; two tracks give two beans.
        if(position == -1){
            int count = 0;
            for (CarModelTrackBeen trackBeen : trackBeans) {
                if (count >= 3) {
                    break;
                }
                HomeFearureBean fearureBean = new HomeFearureBean();
                fearureBean.setSerialId(trackBeen.arg_serial_id);
                featureSerialIds[count] = trackBeen.arg_serial_id;
                fearureBean.setSerialName(trackBeen.arg_serial_name);
                fearureBean.setIamge(trackBeen.arg_serial_icon);

                featureBeans.add(fearureBean);
                count++;
            }
        }else{
            // Position mode walks the tracks in order and takes the first one whose serial id is
            // not already in any slot. It writes that track into the existing bean and id entry at
            // position, then stops. Example: slots [A ad, empty, B ad] and tracks [A, C, D] fill
            // slot 1 with C. If every track is a duplicate, the slot stays empty.
            boolean haveFill = false;
            for (CarModelTrackBeen trackBeen : trackBeans) {
                if (trackBeen == null) {
                    continue;
                }
                //找到足迹数据,不能与已经填充的车型数据重复;
                boolean isConany = false;//图文是否有相同的
                for (HomeFearureBean f : featureBeans) {
                    if (f == null) {
                        continue;
                    }
                    if (trackBeen.arg_serial_id.equals(f.getSerialId())) {
                        isConany = true;
                        break;
                    }
                }

                //找到有效的足迹数据；
                if(!isConany){
                    HomeFearureBean fearureBean2 = featureBeans.get(position);
                    fearureBean2.setSerialId(trackBeen.arg_serial_id);
                    featureSerialIds[position] = trackBeen.arg_serial_id;
                    fearureBean2.setSerialName(trackBeen.arg_serial_name);
                    fearureBean2.setIamge(trackBeen.arg_serial_icon);

                    haveFill = true;
                }

                if(haveFill){
                   break;
                }
            }
        }
    }

    private void setMasterBrands(List<HomeMasterBrandBean> brandBeans, boolean fromCache) {
        // Only network lists are saved to the cache, as a copy; lists read from the cache are not
        // saved again.
        if (!fromCache) {
            CallbackHub.saveBrandCache(new ArrayList<>(brandBeans));
        }

        // Cleared and refilled in place, because carsAdapter was built with this same list.
        masterBrands.clear();
        masterBrands.addAll(brandBeans);


        carsAdapter.setBrands(masterBrands);
        headerAndFooterWrapper.notifyDataSetChanged();
        // The index bar is shown only when the presenter returns at least one initial. Otherwise
        // it keeps its current visibility and letters.
        String[] letters = presenter.getBrandInitials(masterBrands);
        if (letters != null && letters.length > 0) {
            mQuickindex.setVisibility(View.VISIBLE);
            mQuickindex.setLetterArr(letters);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh stays off until a response or failure turns it back on. The refresh sends the
        // same two requests as lazyLoad, without the brand cache, and also reloads the search
        // hint.
        mRefreshView.setEnableRefresh(false);
        presenter.loadNewCarHead(headTag, ServerConfig.getCityId(), getTrackSerialIds(), this);
        presenter.loadMasterBrandList(masterBrandTag, this);

        loadSearchHint();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    private void loadSearchHint() {
        // Requests the search-hint ad id given below. The first ad goes to indexFragment and its
        // title becomes the hint. Empty, null, untitled and failed results all store an empty
        // hint.
        AdLoader.loadSearchHintAds(new AdCallback() {
            @Override
            public void onAdsLoaded(int pv, List<AdBean> adBeens) {
                if (adBeens == null || adBeens.isEmpty()) {
                    saveSearchHint("");
                    return;
                }
                AdBean adBean = adBeens.get(0);
                if (adBean == null) {
                    saveSearchHint("");
                    return;
                }
                if (indexFragment != null) {
                    indexFragment.setAdBean(adBean);
                }
                String title = adBean.getTitle();
                if (StringUtils.isEmpty(title)) {
                    saveSearchHint("");
                } else {
                    saveSearchHint(title);
                }
            }

            @Override
            public void onAdsFailed(int pv, String errMsg) {
                saveSearchHint("");
            }
        }, 37717);
    }

    private void saveSearchHint(String hint) {
        // Stored in the default CacheManager instance, not the CarModelBundle one used for tracks.
        // It is applied, then shown on the host page if one is set.
        CacheManager.getInstance().putString("sp_search_hint_key", hint);
        CacheManager.getInstance().apply();
        if (indexFragment != null) {
            indexFragment.showSearchHint(hint);
        }
    }

    @Override
    public void onLetterChanged(String letter) {

        // Each letter change is logged, and the floating tip shows the letter until
        // onLetterReleased.
        EventTracker.trackEvent("new_zimushu");
        mTvFloatTip.setVisibility(View.VISIBLE);
        mTvFloatTip.setText(letter);

        // This one letter scrolls to position 0, the first header, rather than to a brand.
        if ("\u70ed".equals(letter)) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }
        // Only the first character is looked up. A returned position of 0 or below leaves the list
        // where it is. Otherwise the position is shifted by 4 before scrolling the wrapped list.
        char firstChar = letter.charAt(0);
        int position = carsAdapter.getPositionForInitial(firstChar);

        if (position > 0) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
            manager.scrollToPositionWithOffset(position + 4, 0);
        }
    }

    @Override
    public void onLetterReleased() {
        mTvFloatTip.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {

        // Tracing pause is recorded before super, together with whether the fragment is visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeNewCarBrandFragment");
        super.onStart();

        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.HomeNewCarBrandFragment");
    }
}
