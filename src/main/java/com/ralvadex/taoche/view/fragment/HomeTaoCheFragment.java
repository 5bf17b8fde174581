/*
 * Builds a used-car home screen whose RecyclerView shows the item list held by a HomePresenter2. A
 * MultiTypeAdapter draws that list with one binder per bean class. Once the view exists it sets up
 * pull-to-refresh, the quick index bar, the loading view, the search bar and the message badge. It
 * then requests brands, the header and the ad above guess-like through the presenter, each under a
 * string tag, and seeds brands from a bundled asset when no brand list is cached. Results come
 * back through onRequestSuccess and onRequestFail keyed by tag; a header result triggers the
 * home-ad request, which reuses the header's top images. EventBus messages refresh the city and
 * reload data, sticky red-point events drive the message-icon badge, and onDestroyView releases
 * subscriptions, view bindings and the EventBus registration.
 */
package com.ralvadex.taoche.view.fragment;

import io.reactivex.functions.Consumer;

import presenter.AdRequestHelper;
import presenter.ApiUrls;
import presenter.HomePresenter2;
import presenter.ResourceConfigManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.BadgeHelper;
import com.ralvadex.libcommon.widgets.MarqueeView;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.R2;
import com.ralvadex.taoche.adapter.BrandItemClickListener;
import com.ralvadex.taoche.adapter.BrandViewBinder;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.adapter.HomeBrandAdapter;
import com.ralvadex.taoche.adapter.HomeFilterViewBinder;
import com.ralvadex.taoche.adapter.HomeLetterAdapter;
import com.ralvadex.taoche.adapter.TangDouViewBinder;
import com.ralvadex.taoche.bean.RedPointEvent;
import com.ralvadex.taoche.bean.TaoCheAdAboveLikeAdBean;
import com.ralvadex.taoche.bean.TaoCheAdDetailBean;
import com.ralvadex.taoche.bean.TaoCheAdvertisementBean;
import com.ralvadex.taoche.bean.TaoCheBrandBean;
import com.ralvadex.taoche.bean.TaoCheDividerBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderBrandBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderFilterBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderGuessLikeBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderResponseBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderTangDouBean;
import com.ralvadex.taoche.bean.TaoCheHomeYunYinCardBean;
import com.ralvadex.taoche.bean.TaoCheLetterBean;
import com.ralvadex.taoche.bean.UsedCarTopImageBean;
import com.ralvadex.taoche.common.BaseLazyFragment;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.model.HomeTaoCheModel;
import com.ralvadex.taoche.utils.AccountRouter;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.GsonProvider;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.carmodel.common.widget.layoutmanager.WrapContentLinearLayoutManager;
import com.ralvadex.taoche.view.activity.TaoCheScreenActivity;
import com.ralvadex.taoche.widget.AboveLikeAdViewBinder;
import com.ralvadex.taoche.widget.AdvertisementViewBinder;
import com.ralvadex.taoche.widget.DividerViewBinder;
import com.ralvadex.taoche.widget.GuessLikeViewBinder;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.taoche.widget.YunYinCardViewBinder;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Used-car home fragment: search bar, header cards, ads and the brand list with a quick index bar.
 *
 * <p>Pull-to-refresh reuses the same load entry as the initial load.</p>
 */
@NBSInstrumented
public class HomeTaoCheFragment extends BaseLazyFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Log tag used by onRequestStart and by the hot-word failure log; onRequestStart qualifies it
     * as HomeTaoCheFragment.tag because its own parameter is also named tag.
     */
    private static final String tag = "HomeTaoCheFragment";


    /**
     * Request tags route callbacks: onRequestSuccess matches them with equalsIgnoreCase,
     * onRequestFail with case-sensitive equals. The home ad is requested only after the header
     * request succeeds or fails.
     */
    private static final String homeAdTag = "S_TAG_HOME_AD";
    private static final String aboveLikeAdTag = "S_TAG_ABOVE_LIKE_AD";
    /**
     * Unlike the two static tags above, these two are public, non-final instance fields, so a
     * change made from outside alters which responses this fragment recognises.
     */
    public String brandInitTag = "S_TAG_BRAND_INIT_DATA";
    public String headerInitTag = "S_TAG_Header_INIT_DATA";


    /**
     * Parent container of the loader.
     */
    @BindView(R2.id.fl_carmodel_index_page)
    LinearLayout mLoadingParent;

    // ---- Top search bar ----
    /**
     * Search bar parent layout (hidden/shown by page type).
     */
    @BindView(R2.id.i_carmodel_index_page_search)
    LinearLayout mSearchParent;
    /**
     * Search bar click container.
     */
    @BindView(R2.id.ll_carmodel_index_page_search_content)
    LinearLayout mSearchContent;
    /**
     * Current city text.
     */
    @BindView(R2.id.tv_carmodel_index_page_city)
    TextView mCityText;
    /**
     * hot word carousel
     */
    @BindView(R2.id.tv_carmodel_index_page_search_text)
    MarqueeView mSearchText;
    /**
     * Message icon.
     */
    @BindView(R2.id.taoche_msg_icon)
    ImageView mMsgIcon;
    /**
     * Tab divider line.
     */
    @BindView(R2.id.taoche_tabFileldline)
    View mBpTabLine;

    /**
     * Pull-to-refresh container.
     */
    @BindView(R2.id.second_refresh_layout)
    BPRefreshLayout mRefreshLayout;

    /**
     * Header and brand list.
     */
    @BindView(R2.id.recyclerview)
    public RecyclerView mRecyclerView;
    /**
     * Quick index bar.
     */
    @BindView(R2.id.second_quickIndexBar)
    QuickIndexBar mQuickIndexBar;

    /**
     * Large letter shown while the user drags the quick index bar and hidden again on release.
     */
    @BindView(R2.id.second_tv_float)
    TextView mFloatText;

    /**
     * Created lazily by getAdapter; reset() sets it back to null so the next getAdapter call
     * registers a fresh set of binders.
     */
    public MultiTypeAdapter adapter;
    public NBSTraceUnit traceUnit;
    private Unbinder unbinder;
    /**
     * Subscription to the login dialog result; each unlogged tap on the message icon replaces it,
     * and onDestroyView disposes the latest one.
     */
    private Disposable loginDisposable;
    /**
     * Subscription for the asset placeholder brand list; applyBrandList and onDestroyView dispose
     * it.
     */
    private Disposable brandDataDisposable;
    /**
     * Subscription to the hot-word carousel source, disposed in onDestroyView.
     */
    private Disposable searchDisposable;
    /**
     * Host activity reference captured in {@link #onAttach(Activity)}.
     */
    private Activity activity;

    /**
     * Page type from the arguments, default 0; isHomePage treats only 0 as the home page.
     */
    private int pageType;

    public WrapContentLinearLayoutManager layoutManager;
    /**
     * Loading overlay created inside mLoadingParent; its ERROR status triggers a full reload.
     */
    private Loading loadingView;

    /**
     * Both ad binders are created in getAdapter and kept here so other code can reach the live
     * binder instances.
     */
    public AdvertisementViewBinder advertisementView;
    public AboveLikeAdViewBinder aboveLikeAdView;

    /**
     * Written by setUserVisibleHint but read only when getAdapter builds the
     * AdvertisementViewBinder, so later changes do not reach an existing binder through this
     * field.
     */
    public boolean userVisible;

    /**
     * Top images from the last successful header response; null until then. bindHomeAd receives
     * them on both ad success and ad failure.
     */
    private List<UsedCarTopImageBean> topImages;

    /**
     * Both createPresenter and getPresenter call createHomePresenter, which builds a new
     * HomePresenter2 on every call, so the two methods never return the same instance.
     */
    @Override
    public BasePresenter createPresenter() {
        return createHomePresenter();
    }

    /**
     * Returns a new presenter instance.
     */
    @Override
    public Object getPresenter() {
        return createHomePresenter();
    }

    /**
     * Screen PV tracking code.
     */
    public HomeTaoCheFragment() {
        // The string passed to setPtitle is the page title used for screen page-view tracking.
        setPtitle("ershoucheshouye");
    }

    /**
     * Create the home fragment instance.
     *
     * @param isSelect whether the fragment is currently selected
     * @param pageType current page type
     * @return home fragment instance
     */
    public static HomeTaoCheFragment newInstance(boolean isSelect, int pageType) {
        // The flags stored here are read back in onCreate through loadArguments; keys and defaults
        // must match on both sides.
        HomeTaoCheFragment tabFragment = new HomeTaoCheFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", isSelect);
        bundle.putInt("pageType", pageType);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }


    /**
     * Lines are appended with no separator, so the line breaks are lost. That is harmless for JSON
     * but changes multi-line text. On IOException it prints the trace and returns whatever was
     * read, possibly an empty string.
     */
    public static String readAssetText(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // Try-with-resources closes the reader, and the asset stream under it, even when
            // readLine throws.
            try (BufferedReader bReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                // Read one line of text at a time and accumulate it in builder for later use.
                for (String line; (line = bReader.readLine()) != null; ) {
                    builder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Creates a presenter that holds this fragment as its view.
     */
    public HomePresenter2 createHomePresenter() {
        return new HomePresenter2(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tracing start and end calls bracket super.onCreate so the whole creation is timed.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because loadArguments casts mPresenter to HomePresenter2, so
        // the presenter must already exist.
        loadArguments();
        // Registers page-level parameters with Eventor, here only reftype set to car_model.
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("reftype", "car_model");
        Eventor.setPageParams(datas);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Initialize base arguments from arguments.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isSelect = bundle.getBoolean("isSelect", false);
            // A missing key gives 0, so a fragment built without arguments behaves as the home
            // page.
            pageType = bundle.getInt("pageType", 0);
            ((HomePresenter2) mPresenter).setSelectFlag(isSelect);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.taoche.view.fragment.HomeTaoCheFragment", container);
        // Inflated without attaching to the container; the caller attaches the returned view.
        View view = inflater.inflate(R.layout.taoche_fragment_home_tao_che, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The guard prevents a second registration when the view is recreated while the fragment
        // is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.taoche.view.fragment.HomeTaoCheFragment");
        return view;
    }

    @Override
    public void onAttach(Activity attachedActivity) {
        super.onAttach(attachedActivity);
        // Kept for navigation calls, which all check for null and isFinishing before using it.
        this.activity = attachedActivity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initViews must run first: the brand callbacks bind into mQuickIndexBar and the
        // presenter's item list, which initViews hands to the adapter.
        super.onViewCreated(view, savedInstanceState);
        // Important: initialize the basic view hierarchy here --------------------
        initViews();//initialize refresh layout and other basic views
        // Important: asynchronous loading flow for brands -------
        loadBrandList();
        // Important: asynchronous loading flow for homepage dynamic data -------
        loadHomeData(true);
        // Important: prefetch sell-car info when it is not cached -------
        loadSellCarInfoIfNeeded();
    }

    /**
     * Nothing is done with the result here. The call only fills the sell-car cache, with an empty
     * argument and a null callback, and only when that URL is not cached yet.
     */
    private void loadSellCarInfoIfNeeded() {
        // Check whether valid cache data exists first.
        if (RxCacheManager.getInstance().isCached(ApiUrls.carSaleInfoUrl)) {
            return;
        }
        // When no cache exists, prefetch automatically.
        HomeTaoCheModel.getsInstance().getTaoCheSellCarInfo("", null);
    }

    /**
     * Inserts the host activity's status view at index 0 so it sits above the rest of
     * mLoadingParent; it does nothing unless the host is a BPBaseActivity.
     */
    private void addStatusView() {
        if (mLoadingParent != null && activity != null && activity instanceof BPBaseActivity) {
            BPBaseActivity baseActivity = (BPBaseActivity) activity;
            mLoadingParent.addView(baseActivity.getStatusView(), 0);
        }
    }

    /**
     * Load brand data and refresh the quick index bar.
     */
    private void loadBrandList() {
        // Resource config is loaded on every call, even when the cache check below returns early.
        ResourceConfigManager.getInstance().loadResConfig();

        // Asset placeholder data is used only when the brand list is not cached.
        if (RxCacheManager.getInstance().isCached(ApiUrls.masterBrandListUrl)) {
            return;
        }
        // The pipeline reads the asset, parses it into List<TaoCheBrandBean>, applies the shared
        // schedulers, then binds the brands and refreshes items. The Disposable is kept so a
        // server result can cancel it.
        brandDataDisposable = Observable.just("taoche_home.json")
                .map(path -> readAssetText(getContext(), path))
                .map(s -> {
                    Gson gson = GsonProvider.newGson();
                    Type brandListType = new TypeToken<List<TaoCheBrandBean>>() {
                    }.getType();
                    // Unchecked cast of the Gson result; a JSON shape that is not a brand array
                    // fails here and goes to the ignored error consumer.
                    return (List<TaoCheBrandBean>) NBSGsonInstrumentation.fromJson(gson, s, brandListType);
                })
                .compose(SchedulerUtils.applySchedulers())
                .subscribe((Consumer<List<TaoCheBrandBean>>) taoCheBrandBeans -> {
                    ((HomePresenter2) mPresenter).bindBrandList(mQuickIndexBar, taoCheBrandBeans);
                    ((HomePresenter2) mPresenter).refreshItems();
                }, (Consumer<Throwable>) throwable -> {
                    // Asset read or parse failures are ignored.
                });
    }

    /**
     * Each bean class in the presenter's list needs a binder registered here to be drawn. Binders
     * are built with mContext and kept until reset() drops the adapter.
     */
    public MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(TaoCheHomeHeaderBrandBean.class, new HomeBrandAdapter(mContext));
            adapter.register(TaoCheHomeHeaderFilterBean.class, new HomeFilterViewBinder(mContext));
            adapter.register(TaoCheHomeHeaderTangDouBean.class, new TangDouViewBinder(mContext));
            adapter.register(TaoCheLetterBean.class, new HomeLetterAdapter(mContext));
            adapter.register(TaoCheBrandBean.class, new BrandViewBinder(mContext, brandClickListener));
            adapter.register(TaoCheHomeHeaderGuessLikeBean.class, new GuessLikeViewBinder(mContext));
            // Takes the current userVisible value, so visibility changes after this point are not
            // passed to the binder by this code.
            advertisementView = new AdvertisementViewBinder(mContext, userVisible);

            adapter.register(TaoCheAdvertisementBean.class, advertisementView);

            aboveLikeAdView = new AboveLikeAdViewBinder(mContext);
            adapter.register(TaoCheAdAboveLikeAdBean.class, aboveLikeAdView);

            adapter.register(TaoCheDividerBean.class, new DividerViewBinder(mContext));
            adapter.register(TaoCheHomeYunYinCardBean.class, new YunYinCardViewBinder(mContext));
        }
        return adapter;
    }

    @Override
    public void showed() {
        // Sets the title background to white each time the base class reports the fragment as
        // shown.
        setTitleBack(getResources().getColor(R.color.taoche_c_FFFFFF), true);
    }

    /**
     * Pull-to-refresh is on and load-more is off. Refreshing calls onRefresh, which reloads with
     * isInit false.
     */
    private void initViews() {
        mRefreshLayout.init();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(this);

        // Bind the presenter's item list to the adapter.
        layoutManager = new WrapContentLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        ((HomePresenter2) mPresenter).getItems().clear();
        getAdapter().setItems(((HomePresenter2) mPresenter).getItems());
        mRecyclerView.setAdapter(getAdapter());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with item 3 at the top the divider shows; once the list returns to item
                // 0 it becomes invisible, keeping its layout space.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition != 0) {
                    mBpTabLine.setVisibility(View.VISIBLE);
                } else {
                    mBpTabLine.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Default and pressed colours are the same, so pressing does not change how the index bar
        // looks.
        mQuickIndexBar.setColorDefault(getResources().getColor(R.color.taoche_c_646464));
        mQuickIndexBar.setColorPressed(getResources().getColor(R.color.taoche_c_646464));
        mQuickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                mFloatText.setText(letter);
                mFloatText.setVisibility(View.VISIBLE);
                // The entry 热 jumps to the top, position 0, whenever the list has any items,
                // instead of looking up a letter section.
                if ("热".equalsIgnoreCase(letter)) {
                    if (mRecyclerView != null &&
                            mRecyclerView.getLayoutManager() != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager
                            && getAdapter() != null && getAdapter().getItemCount() > 0) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                    return;
                }
                // The presenter returns -1 for a letter with no section. The item-count check also
                // blocks stale positions: a letter at 25 with only 20 items does not scroll.
                int position = ((HomePresenter2) mPresenter).getLetterPosition(letter);
                if (position != -1 && getAdapter().getItemCount() > position) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onLetterReleased() {
                mFloatText.setVisibility(View.GONE);
            }
        });
        // On ERROR the retry reloads with isInit true, the same path as the first load.
        loadingView = Loading.create(mContext, mLoadingParent);
        loadingView.setOnStatusListener(status -> {
            if (status == Loading.Status.ERROR) {
                loadHomeData(true);
            }
        });

        initSearchBar();

        //init red point badge
        initBadgeHelper();
    }

    //red point badge init
    BadgeHelper badgeHelper;

    /**
     * The sticky red-point event is delivered when EventBus registers in onCreateView. That is
     * before this helper exists, so updateRedPointBadge returned early then, and the stored event
     * is replayed here.
     */
    private void initBadgeHelper() {
        badgeHelper = new BadgeHelper(getContext()).setBadgeOverlap(true).setBadgeType(1).create();
        if (redPointEvent != null) {
            updateRedPointBadge(redPointEvent);
        }
    }

    /**
     * Initialize top search bar display / logic.
     */
    private void initSearchBar() {
        // The status view is added only on the home page, matching the search bar's visibility
        // below.
        if (isHomePage()) {
            addStatusView();
        }
        // Hidden on non-home pages
        mSearchParent.setVisibility(isHomePage() ? View.VISIBLE : View.GONE);
        mSearchContent.setOnClickListener(this);
        mCityText.setOnClickListener(this);
        // The message icon is shown and clickable on every page type, even when its search bar
        // parent is hidden.
        mMsgIcon.setVisibility(View.VISIBLE);
        mMsgIcon.setOnClickListener(this);
        // The source may be null; that case falls back to a plain click handler in the else
        // branch.
        Observable hotWordListObservable = AccountRouter.getHotWordCarousel();
        if (hotWordListObservable != null) {
            searchDisposable = hotWordListObservable.subscribe((Consumer<List<String>>) hotWords -> {
                // Clicking a carousel word opens search with that word, passing it through
                // TextUtil.orDefault with an empty fallback, and tracks the search-box event.
                mSearchText.startWithList(hotWords, new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemChanged(int position, String textView) {

                    }

                    @Override
                    public void onClick(int position, String textView) {
                        if (activity != null && !activity.isFinishing()) {
                            AccountRouter.openSearchWithCarouselWord(activity, TextUtil.orDefault(textView, ""));
                            EventTracker.track("sousuokuang");
                        }
                    }
                });

            }, (Consumer<Throwable>) throwable -> {
                // After request failure, always place the listener on the ViewFlipper.
                Log.e(tag, "accept: ", throwable);
                // On failure the carousel has no words, so a click opens search with an empty
                // keyword.
                mSearchText.setOnClickListener(this::onSearchTextClick);
            });
        } else {
            // When no hot-word source is available, also attach the listener to the ViewFlipper.
            mSearchText.setOnClickListener(this::onSearchBarClick);
        }
        updateCityText();
    }

    /**
     * Opens used-car search with an empty keyword and tracks the search-box event. The body is the
     * same as onSearchBarClick; only the case that attaches each handler differs.
     */
    final void onSearchTextClick(View v) {
        if (activity != null && !activity.isFinishing()) {
            AccountRouter.openUsedCarSearch(activity, "");
            EventTracker.track("sousuokuang");
        }
    }

    final void onSearchBarClick(View v) {
        if (activity != null && !activity.isFinishing()) {
            AccountRouter.openUsedCarSearch(activity, "");
            EventTracker.track("sousuokuang");
        }
    }

    /**
     * Only page type 0 counts as home; every other value hides the search bar.
     */
    private boolean isHomePage() {
        return pageType == 0;
    }

    /**
     * Load homepage dynamic data.
     *
     * @param isInit whether it is the initialization flow
     */
    private void loadHomeData(boolean isInit) {
        ((HomePresenter2) mPresenter).getHeaderItems().clear();
        ((HomePresenter2) mPresenter).getBrandItems().clear();
        ((HomePresenter2) mPresenter).requestBrands(brandInitTag, this, isInit);
        ((HomePresenter2) mPresenter).requestHeader(headerInitTag, this, isInit);
        ((HomePresenter2) mPresenter).requestAboveLikeAd(aboveLikeAdTag);
    }

    @Override
    public void onRequestStart(String tag) {
        // Only logs the start; no loading state is changed here.
        Log.i(HomeTaoCheFragment.tag, "onRequestStart: " + tag);
    }

    /**
     * Every success ends pull-to-refresh, so the first of the concurrent responses to arrive
     * closes the refresh indicator.
     */
    @Override
    public void onRequestSuccess(String tag, Object event) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();//end pull-to-refresh
        }
        // Header and brand results arrive as a CacheResult wrapping an HttpResult; other payload
        // types under these tags are ignored.
        if (tag.equalsIgnoreCase(headerInitTag)) {
            if (event instanceof CacheResult) {
                handleHeaderResponse((CacheResult) event);
            }
        } else if (tag.equalsIgnoreCase(brandInitTag)) {
            if (event instanceof CacheResult) {
                handleBrandResponse((CacheResult) event);
            }
        } else if (homeAdTag.equalsIgnoreCase(tag)) {
            List<TaoCheAdDetailBean> advertisementBeanList = AdRequestHelper.extractAdDetails(event);
            // Binds when either source has content. For example, zero ads with two top images
            // still binds, while null ads with no top images leaves the slot untouched.
            if ((advertisementBeanList != null && advertisementBeanList.size() > 0) || !CollectionUtils.isEmpty(topImages)) {
                ((HomePresenter2) mPresenter).bindHomeAd(advertisementBeanList, topImages);
            }
        } else if (aboveLikeAdTag.equalsIgnoreCase(tag)) {
            List<TaoCheAdDetailBean> advertisementBeanList = AdRequestHelper.extractAdDetails(event);
            // The above-like ad is bound only when at least one ad detail is present; an empty
            // result leaves the slot as it was.
            if (advertisementBeanList != null && advertisementBeanList.size() > 0) {
                ((HomePresenter2) mPresenter).bindAboveLikeAd(advertisementBeanList);
            }
        }
    }

    /**
     * Handle brand response data and update the brand group.
     *
     * @param event brand response data
     */
    private void handleBrandResponse(CacheResult event) {
        //get brand list
        Object brandEvent = event.getData();
        // Only status 1 with a List payload is applied; the cast to brand beans is unchecked.
        if (brandEvent instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) brandEvent;
            if (httpResult.status == 1) {
                Object events = httpResult.data;
                if (events instanceof List) {
                    applyBrandList((List<TaoCheBrandBean>) events);
                }
            }
        }
    }

    /**
     * Handle header response data and bind the header group.
     *
     * @param event header response data
     */
    private void handleHeaderResponse(CacheResult event) {
        Object headerEvent = event.getData();
        // Same unwrapping as the brand path, but applied only when the payload is a
        // TaoCheHomeHeaderResponseBean.
        if (headerEvent instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) headerEvent;
            if (httpResult.status == 1) {
                Object events = httpResult.data;
                if (events instanceof TaoCheHomeHeaderResponseBean) {
                    applyHeaderData((TaoCheHomeHeaderResponseBean) events);
                }
            }
        }
    }

    /**
     * Apply header group data and refresh the adapter content.
     *
     * @param response header response data to bind
     */
    private void applyHeaderData(TaoCheHomeHeaderResponseBean response) {
        // Stored before requestHomeAd so the ad callback, success or failure, can combine ads with
        // these images.
        topImages = response.getUsedCartopimage();
        //merge item data to adapter
        ((HomePresenter2) mPresenter).bindHeader(response);
        ((HomePresenter2) mPresenter).refreshItems();
        ((HomePresenter2) mPresenter).requestHomeAd(homeAdTag);
    }

    /**
     * Apply brand group data and refresh the adapter content.
     *
     * @param taoCheBrandBeans brand list data to bind
     */
    private void applyBrandList(List<TaoCheBrandBean> taoCheBrandBeans) {
        // The server's brands replace the bundled placeholder, which must not overwrite them if
        // it is read only afterwards.
        if (brandDataDisposable != null && !brandDataDisposable.isDisposed()) {
            // Disposing the placeholder subscription keeps its later callback from rebinding
            // placeholder brands.
            brandDataDisposable.dispose();
        }
        ((HomePresenter2) mPresenter).bindBrandList(mQuickIndexBar, taoCheBrandBeans);
        ((HomePresenter2) mPresenter).refreshItems();
    }

    /**
     * Header failure still requests the home ad. Home-ad failure binds null ads with the stored
     * top images. Brand and above-like failures only end the refresh.
     */
    @Override
    public void onRequestFail(String tag, Throwable event) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();//end pull-to-refresh
        }
        // These comparisons are case-sensitive, unlike the equalsIgnoreCase checks in
        // onRequestSuccess.
        if (tag.equals(headerInitTag)) {
            ((HomePresenter2) mPresenter).requestHomeAd(homeAdTag);
        } else if (tag.equals(homeAdTag)) {
            ((HomePresenter2) mPresenter).bindHomeAd((List<TaoCheAdDetailBean>) null, topImages);
        }
    }


    /**
     * On message 1004 refreshes the city text and reloads the home data.
     *
     * @param msg incoming message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Acts only on message 1004 and when canReceive allows it. The mCityText check skips the
        // update while views are unbound.
        if (msg.what == 1004 && canReceive()) {
            if (mCityText != null) {
                updateCityText();
                // Reloads with isInit false, the same as a manual pull-to-refresh.
                loadHomeData(false);
            }
        }
    }

    /**
     * Last red-point event, replayed by initBadgeHelper and onSelected.
     */
    private RedPointEvent redPointEvent;
    /**
     * Sticky, so the most recently posted event reaches this fragment as soon as it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RedPointEvent event) {
        this.redPointEvent = event;
        updateRedPointBadge(event);
    }

    /**
     * Unified red point refresh logic:
     * <ul>
     *     <li>count == 0  -> clear the badge</li>
     *     <li>count == -1 -> badge type 0, 8dp size</li>
     *     <li>other values -> badge type 1 showing the count</li>
     * </ul>
     */
    private void updateRedPointBadge(@Nullable RedPointEvent event) {
        // Returns early until initBadgeHelper has run; the event is still kept in redPointEvent.
        if (event == null || badgeHelper == null) {
            return;
        }
        // A count of 0 clears the badge but still rebinds it to the icon below.
        if (event.getCount() == 0) {
            // clear the badge
            badgeHelper.setBadgeNumber(0);
        } else {
            int count = event.getCount();
            // -1 selects a plain 8dp dot of type 0 with 14dp and 8dp margins. Any other non-zero
            // count, including other negatives, takes the numbered branch.
            if (count == -1) {
                badgeHelper.setBadgeType(0);
                badgeHelper.setBadgeMargins(DensityUtils2.dp2pxOffset(14.0F), 0, 0, DensityUtils2.dp2pxOffset(8.0F));
                badgeHelper.setBadgeSize(DensityUtils2.toPixelSize(8.0F), DensityUtils2.toPixelSize(8.0F));
                badgeHelper.setBadgeNumber(count);
            } else {
                // The numbered badge uses type 1 with 12dp margins on both set sides.
                badgeHelper.setBadgeType(1);
                badgeHelper.setBadgeMargins(DensityUtils2.dp2pxOffset(12.0F), 0, 0, DensityUtils2.dp2pxOffset(12.0F));
                badgeHelper.setBadgeNumber(count);
            }
        }
        // Rebinds on every call so the badge attaches once the icon view exists.
        if (mMsgIcon != null) {
            badgeHelper.bindToTargetView(mMsgIcon);
        }
    }

    /**
     * Update the city text display and ellipsize long names per existing design rules.
     */

    private void updateCityText() {
        // Take the current city name.
        String configThree = AppConfigStrings.getCityName();
        // An empty city name leaves whatever text is already shown.
        if (StringUtils.isEmpty(configThree)) {
            return;
        }
        // If the text is longer than 3 characters, display it in "first three characters + ..." form.
        if (configThree.length() > 3) {
            // A five-character name becomes its first three characters plus "..."; a name of
            // exactly three characters is shown unchanged.
            configThree = configThree.substring(0, 3) + "...";
        }
        if (mCityText != null) {
            mCityText.setText(configThree);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes all three subscriptions so no callback touches views after they are unbound.
        // The EventBus unregister pairs with the register in onCreateView.
        super.onDestroyView();
        if (brandDataDisposable != null && !brandDataDisposable.isDisposed()) {
            brandDataDisposable.dispose();
        }
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
        }
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Assigned at construction, so it already exists when getAdapter passes it to BrandViewBinder.
     */
    BrandItemClickListener brandClickListener = (clickType, data, icon, position) -> {
        // 1043: a brand item was clicked
        if (clickType == 1043 && data instanceof TaoCheBrandBean) {
            // Opens the filter screen with the brand id under the key mbid and the brand name,
            // then sends a brand-list tracking event.
            TaoCheBrandBean item = (TaoCheBrandBean) data;

            String mbid = item.getMasterId();
            String masterName = item.getMasterName();

            TaoCheScreenActivity.launchWithParam(getContext(), "mbid", mbid, masterName);

            new EventTracker.EventBuilder()
                    .brandId(mbid)
                    .page("pinpailiebiao")
                    .column("pinpailiebiao")
                    .type("brand")
                    .build()
                    .send();
        }
    };

    @Override
    public void onSelected() {
        // Forwards selection to the presenter, then reapplies the stored badge in case an event
        // arrived while the fragment was not selected.
        super.onSelected();
        if (mPresenter != null) {
            ((HomePresenter2) mPresenter).onFragmentSelected();
        }
        updateRedPointBadge(redPointEvent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only affects an AdvertisementViewBinder created after this call.
        userVisible = isVisibleToUser;
    }

    @Override
    public void onUnselected() {
        // Mirrors onSelected; the badge is left as it is.
        super.onUnselected();
        if (mPresenter != null) {
            ((HomePresenter2) mPresenter).onFragmentUnselected();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads without the init flag; the refresh indicator ends in onRequestSuccess or
        // onRequestFail.
        loadHomeData(false);
    }

    @Override
    public void onClick(View v) {
        // Instrumentation entry and exit bracket the whole click handler.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        // City click opens city selection. A chosen city likely arrives as message 1004, which
        // onEvent handles.
        if (viewId == R.id.tv_carmodel_index_page_city) {
            if (activity != null && !activity.isFinishing()) {
                AccountRouter.chooseCity(activity, null);
                EventTracker.track("chengshiqiehuan");
            }
        } else if (viewId == R.id.taoche_msg_icon) {
            // Tracked before the login check, so every tap is counted whether or not the list
            // opens.
            EventTracker.track("xiaoxiicon");

            if (AccountRouter.isLoggedIn()) {
                if (activity != null && !activity.isFinishing()) {
                    AccountRouter.openMsgList(activity);
                }
            } else if (activity != null && !activity.isFinishing()) {
                // Not logged in: shows a login dialog and opens the message list only when a
                // non-null result Intent arrives and the activity is still usable.
                Observable loginObservable = AccountRouter.showLoginDialogForResult(activity);
                if (loginObservable != null) {
                    loginDisposable = loginObservable.subscribe((Consumer<Intent>) data -> {
                        if (data != null && activity != null && !activity.isFinishing()) {
                            AccountRouter.openMsgList(activity);
                        }
                    }, (Consumer<Throwable>) throwable -> {
                        // ignore
                    });
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public BPBaseFragment reset() {
        // Dropping the adapter makes the next getAdapter call build new binders with the current
        // context and userVisible.
        adapter = null;
        return super.reset();
    }

    /**
     * The lazy-load hooks are empty; loading starts in onViewCreated instead.
     */
    @Override
    public void onLazyInit() {

    }

    @Override
    public void onLazyRelease() {

    }

    @Override
    public void onLazyStop() {

    }

    @Override
    public void onPause() {
        // Reports the pause with the current visibility before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Instrumentation resume begin and end surround super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.taoche.view.fragment.HomeTaoCheFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.taoche.view.fragment.HomeTaoCheFragment");
    }

    @Override
    public void onStart() {
        // Instrumentation start calls surround super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.taoche.view.fragment.HomeTaoCheFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.taoche.view.fragment.HomeTaoCheFragment");
    }
}
