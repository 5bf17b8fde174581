/*
 * Shows the sales-consultant list for one car series inside a tabbed page and reports item
 * exposures and clicks as events. onRefresh reads the serialId argument, builds the views and asks
 * the presenter for page 1 under INIT_TAG; later pages are requested under LOAD_MORE_TAG, keyed by
 * the last shown seller's scId. The presenter reports back through onRequestStart,
 * onRequestSuccess and onRequestFail, which tell the two requests apart by their tag. The
 * presenter also owns the seller list, the page index and the loading-more flag that these
 * callbacks read and change. Item clicks in the adapter go to itemListener, which routes calls,
 * chats and mini-program launches.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.StringUtils2;
import presenter.CarModelSalesPresenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.SellerAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.bean.CarModelSellerResponseBean;
import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.common.widget.layoutmanager.WrapContentLinearLayoutManager;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.LiteAppLauncher;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.router.Router;
import com.drarono.router.service.ServiceBuilder;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.List;

/**
 * Tab fragment that is both the loading widget's listener (for retries) and the refresh layout's
 * load-more listener.
 */
public class CarModelSalesFragment extends CarModelIntroduceBaseFragment
        implements
        Loading.LoadingListener,
        OnLoadmoreListener {

    /**
     * Assigned and set up in initViews, so it stays null until the fragment has a content view.
     */
    public BPRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private NestedScrollView scrollView;
    private Loading loading;
    /**
     * The car series id sent with every list request and tracking event; onRefresh overwrites it
     * from the arguments.
     */
    private String serialId = "";

    private MultiTypeAdapter adapter;
    /**
     * Request tags passed to the presenter and compared case-insensitively in the callbacks to
     * tell a first-page load from a next-page load.
     */
    private static final String INIT_TAG = "S_TAG_INIT";
    private static final String LOAD_MORE_TAG = "S_TAG_LOAD_MORE";


    /**
     * Each call builds a new presenter through createPresenter6; getPresenter does the same, so
     * the two never return the same instance.
     */
    @Override
    public BasePresenter createPresenter() {
        return createPresenter6();
    }

    @Override
    public Object getPresenter() {
        return createPresenter6();
    }

    /**
     * Stores the series id in the arguments so that readArguments can find it again after the
     * framework recreates the fragment.
     */
    public static CarModelSalesFragment newInstance(String serialId) {
        CarModelSalesFragment fragment = new CarModelSalesFragment();
        Bundle args = new Bundle();
        args.putString("serialId", StringUtils2.nullToEmpty(serialId));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_sales;
    }

    /**
     * Every refresh rebuilds the views and restarts from page 1, so initViews must run before
     * requestInitData: the adapter and loading widget it creates are what the callbacks later
     * update.
     */
    @Override
    public void onRefresh() {
        readArguments();
        initViews();
        requestInitData();
    }


    /**
     * Without arguments, serialId keeps its previous value, which starts as the empty string.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            serialId = arguments.getString("serialId");
        }
    }

    /**
     * Page index 1 together with an empty last-seller id asks for the list from its start;
     * onRequestSuccess then moves the index to 2.
     */
    private void requestInitData() {
        ((CarModelSalesPresenter) presenter).setPageIndex(1);
        ((CarModelSalesPresenter) presenter).loadSalesList(INIT_TAG, serialId, true,"");
    }

    /**
     * Despite its name, this only shows the loading overlay in its START state, and it does
     * nothing until initViews has found both views.
     */
    public void isUserVisible() {
        if (loading == null)
            return;
        if (scrollView == null)
            return;
        scrollView.setVisibility(View.VISIBLE);
        loading.setStatus(Loading.Status.START);
    }

    /**
     * Shows the overlay with an empty-state message; called only from the first-page path, and
     * never while the presenter's loading-more flag is set.
     */
    public void showEmpty() {
        if (loading == null)
            return;
        if (scrollView == null)
            return;
        scrollView.setVisibility(View.VISIBLE);
        loading.setStatus(Loading.Status.EMPTY, "暂无销售信息", "");
    }

    /**
     * Returns a fixed tab key rather than the serialId field; the field is what goes into requests
     * and events.
     */
    @Override
    public String getSerialId() {
        return "CarModel_Sales";
    }

    // 上报当前可见且带微信链接的销售顾问曝光
    private void trackVisibleItems() {
        // Walks the adapter positions from first to last visible and reads the presenter's list at
        // the same indices, so positions and list indices must match. Only seller items with a
        // non-empty media URL are reported. The reported position is one-based: adapter position 0
        // is sent as "1". If nothing is visible, both positions are -1 and the lookup throws; that
        // exception, like one from a missing layout manager, ends in the catch below.
        try {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (; first <= last; first++) {
                if (((CarModelSalesPresenter) presenter).getSellerList().get(first) instanceof MultiTypeCarSellerBean && !StringUtils.isEmpty(((MultiTypeCarSellerBean) ((CarModelSalesPresenter) presenter).getSellerList().get(first)).getBean().getMediaUrl())) {
                    new EventTracker.EventBuilder()
                            .eventType(Eventor.Type.CONTENT)
                            .contentRegion("xiaoshoutabliebiao")
                            .contentName("weixinliaotian")
                            .position("" + (first + 1))
                            .contentId((((MultiTypeCarSellerBean) ((CarModelSalesPresenter) presenter).getSellerList().get(first)).getBean().getScId()))
                            .serialId(serialId)
                            .pageType("car_model")
                            .build()
                            .report();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showContent() {
        if (loading == null)
            return;
        if (scrollView == null)
            return;
        scrollView.setVisibility(View.GONE);
        loading.setStatus(Loading.Status.SUCCESS);
    }

    public void showError() {
        if (loading == null)
            return;
        if (scrollView == null)
            return;
        scrollView.setVisibility(View.VISIBLE);
        loading.setStatus(Loading.Status.FAILURE);
    }


    /**
     * Builds the adapter on first use, registering SellerAdapter for MultiTypeCarSellerBean items
     * and handing it the presenter's seller list. Later changes are made to that list and then
     * announced with notifyDataSetChanged.
     */
    private MultiTypeAdapter getOrCreateAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(MultiTypeCarSellerBean.class, new SellerAdapter(getHostActivity(), itemListener));
            adapter.setItems(((CarModelSalesPresenter) presenter).getSellerList());
        }
        return adapter;
    }

    /**
     * Handles clicks from SellerAdapter. resId tells which control was tapped, data is the seller
     * bean and position is its adapter position.
     */
    ItemClickCallback itemListener = new ItemClickCallback() {

        @Override
        public void onItemClick(int resId, Object data, View v, int position) {

            switch (resId) {
                // Both ids start a phone call; they differ only in the region named in the click
                // event.
                case 920:
                case 20190821:
                    if (resId == 20190821) {
                        EventTracker.trackClick("tonghua", "item", serialId, "car_model");
                    } else if (resId == 920) {
                        EventTracker.trackClick("tonghua", "liebiao", serialId, "car_model");
                    }
                    // The call goes through the router's callPhone method with a fixed key_type of
                    // 2 and the crgn "liebiao", plus the seller's vendor id, scId and mobile and
                    // the current page source and title.
                    if (data instanceof CarModelSellCommonSellerBean) {
                        ServiceBuilder.MethodParamsBuilder msgBuilder = Router.callMethod()
                                .setServicePath("ralvadex://draronoApp/clues.core")
                                .setMethodValue("callPhone")
                                .addMethodParams("key_activity", activity)
                                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                                .addMethodParams("key_carId", StringUtils2.nullToEmpty(""))
                                .addMethodParams("key_type", 2);
                        CarModelSellCommonSellerBean sellerBean = (CarModelSellCommonSellerBean) data;
                        msgBuilder
                                .addMethodParams("key_id", StringUtils2.nullToEmpty(sellerBean.getVendorId()))
                                .addMethodParams("key_salerId", sellerBean.getScId())
                                .addMethodParams("key_phone", StringUtils2.nullToEmpty(sellerBean.getScMobile()))
                                .addMethodParams("key_pfrom", StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                                .addMethodParams("key_crgn", StringUtils2.nullToEmpty("liebiao"))
                                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(Eventor.getPageTitle()))
                                .execute();
                    }
                    break;
                // Chat entry: the click is tracked before the null check, so even a click with no
                // data is counted.
                case 921:
                    EventTracker.trackClick("weiliao", "liebiao", serialId, "car_model");
                    if (data == null)
                        return;
                    if (data instanceof CarModelSellCommonSellerBean) {
                        // A logged-out user is sent to the login guide and no chat is opened;
                        // tapping again after logging in opens it.
                        if (!ModuleRouter.isLoggedIn()) {
                            ModuleRouter.goLoginGuide((Context) activity);
                            return;
                        }
                        CarModelSellCommonSellerBean sellerBean = (CarModelSellCommonSellerBean) data;
                        // An empty IM user id gives a toast instead of a chat. Otherwise every
                        // seller field passes through nullToEmpty, so the chat screen gets no null
                        // strings.
                        if (StringUtils.isEmpty(sellerBean.getImUserId())) {
                            ToastUtils.show("聊天Id为空");
                        } else {
                            String toRongCloudId = sellerBean.getImUserId();
                            String userId = sellerBean.getScId();
                            String nickName = sellerBean.getScName();
                            String shopName = sellerBean.getScMobile();
                            String vendorId = sellerBean.getVendorId();
                            String vendorName = sellerBean.getShop();
                            String headImagePath = sellerBean.getSalerAvatar();
                            String score = sellerBean.getPopular();
                            ModuleRouter.openSalerChat(activity,
                                    StringUtils2.nullToEmpty(toRongCloudId),
                                    StringUtils2.nullToEmpty(userId),
                                    StringUtils2.nullToEmpty(nickName),
                                    StringUtils2.nullToEmpty(shopName),
                                    StringUtils2.nullToEmpty(vendorId),
                                    StringUtils2.nullToEmpty(vendorName),
                                    StringUtils2.nullToEmpty(headImagePath),
                                    StringUtils2.nullToEmpty(score),
                                    "", "",
                                    StringUtils2.nullToEmpty(serialId), "");
                        }
                    }
                    break;
                // Reports a click with the same one-based position rule as the exposure events,
                // then opens the mini program's web-view page. The seller's media URL is
                // URL-encoded because it travels as the url query value.
                case 20190826:
                    if (data == null)
                        return;
                    if (data instanceof CarModelSellCommonSellerBean) {
                        new EventTracker.EventBuilder()
                                .eventType(Eventor.Type.CLICK)
                                .clickName("weixinliaotian")
                                .clickRegion("xiaoshoutabliebiao")
                                .serialId(serialId)
                                .pageType("car_model")
                                .position(""+(position+1))
                                .clickId(((CarModelSellCommonSellerBean) data).getScId())
                                .build()
                                .report();
                        LiteAppLauncher.launchMiniProgram(AppGlobals.getAppContext(), "YOUR_MINI_PROGRAM_ID", "pages/webView/webView?url=" + URLEncoder.encode(((CarModelSellCommonSellerBean) data).getMediaUrl()));
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Reports exposures whenever the tab becomes visible, because items scrolled into view while
     * the tab was hidden were not counted.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            trackVisibleItems();
        }
    }

    /**
     * Does nothing until the base class has a contentView; the callbacks then find null views and
     * skip their UI updates.
     */
    private void initViews() {
        if (contentView != null) {
            recyclerView = (RecyclerView) contentView.findViewById(R.id.carmodel_sales_rlv);
            LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(getOrCreateAdapter());
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Exposure is reported once scrolling stops, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        trackVisibleItems();
                    }
                }
            });

            // The scroll container holds the loading widget; show* methods hide it on success and
            // show it for start, empty and failure states.
            scrollView = (NestedScrollView) contentView.findViewById(R.id.carmodel_sales_loading_container);
            FrameLayout wrapper = (FrameLayout) contentView.findViewById(R.id.carmodel_sales_loading_content);
            loading = Loading.create(activity, wrapper);
            loading.setLoadingListener(this);

            refreshLayout = (BPRefreshLayout) contentView.findViewById(R.id.carmodel_sales_refresh_layout);
            refreshLayout.init();
            // Pull-to-refresh is turned off and only load-more stays on, so new pages come only
            // from onLoadmore.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setOnLoadmoreListener(this);
        }
    }


    /**
     * Position 1004 is the value that makes this tab reload its first page; any other position is
     * ignored.
     */
    @Override
    public void onTabSelected2(int position) {
        if (position == 1004) {
            requestInitData();
        }
    }

    @Override
    public void onRequestStart(String tag) {
        // Clearing the loading-more flag at the start of a first-page load lets a later empty
        // result or failure replace the list with the empty or error state.
        if (INIT_TAG.equalsIgnoreCase(tag)) {
            ((CarModelSalesPresenter) presenter).setLoadingMore(false);
            isUserVisible();
        }
    }

    /**
     * A first-page result arrives wrapped as CacheResult, then HttpResult, then
     * CarModelSellerResponseBean; a next-page result arrives as the bare
     * CarModelSellerResponseBean.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (INIT_TAG.equalsIgnoreCase(tag)) {
            if (response != null && response instanceof CacheResult) {
                CacheResult cacheResult = (CacheResult) response;
                // The overlay is hidden as soon as an HttpResult arrives, before its payload is
                // checked; an unusable payload then shows the empty state again below.
                if (cacheResult.getData() != null && (cacheResult.getData() instanceof HttpResult)) {
                    showContent();
                    HttpResult httpResult = (HttpResult) cacheResult.getData();
                    if (httpResult.data != null && (httpResult.data instanceof CarModelSellerResponseBean)) {
                        CarModelSellerResponseBean bean = (CarModelSellerResponseBean) httpResult.data;
                        // A missing vendor list counts as empty even when sellers came back.
                        if (bean.getVendorList() == null || bean.getList() == null || bean.getList().size() <= 0) {
                            // Once a page has loaded, the flag is set, and an empty first page no
                            // longer blanks the list that is already shown.
                            if (!((CarModelSalesPresenter) presenter).isLoadingMore())
                                showEmpty();
                            return;
                        }
                        ((CarModelSalesPresenter) presenter).setLoadingMore(true);
                        ((CarModelSalesPresenter) presenter).getSellerList().clear();
                        ((CarModelSalesPresenter) presenter).getSellerList().addAll(((CarModelSalesPresenter) presenter).toSellerItems(bean.getList()));
                        // Exposures are reported only for data from the network, so showing cached
                        // data and then the fresh copy does not count the same items twice.
                        if (cacheResult.getResultFrom() == ResultFrom.Remote) {
                            trackVisibleItems();
                        }
                        getOrCreateAdapter().notifyDataSetChanged();
                        // After the first page the next request is page 2.
                        int nextIndex = 2;
                        ((CarModelSalesPresenter) presenter).setPageIndex(nextIndex);
                        if (bean.getList().size() > 0) {
                            ((CarModelSalesPresenter) presenter).resetNoMoreData();
                        } else {
                            ((CarModelSalesPresenter) presenter).finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                }
            }
            // Reached when the response is not a CacheResult, or holds no HttpResult, or holds no
            // seller response bean.
            if (!((CarModelSalesPresenter) presenter).isLoadingMore())
                showEmpty();
        } else if (LOAD_MORE_TAG.equalsIgnoreCase(tag)) {
            // Any other response type is ignored, and the load-more state is left as it is.
            if (response != null && response instanceof CarModelSellerResponseBean) {
                CarModelSellerResponseBean bean = (CarModelSellerResponseBean) response;
                ((CarModelSalesPresenter) presenter).finishLoadMore();
                // Each non-empty page is appended and the index moves on by one: after the first
                // page it is 2, so this page makes it 3. An empty or null page marks the end of
                // the data.
                List<CarModelSellCommonSellerBean> loadedDataList = bean.getList();
                if (loadedDataList != null && loadedDataList.size() > 0) {
                    ((CarModelSalesPresenter) presenter).getSellerList().addAll(((CarModelSalesPresenter) presenter).toSellerItems(bean.getList()));
                    getOrCreateAdapter().notifyDataSetChanged();
                    int nextIndex = ((CarModelSalesPresenter) presenter).getPageIndex() + 1;
                    ((CarModelSalesPresenter) presenter).setPageIndex(nextIndex);
                    if (loadedDataList.size() > 0) {
                        ((CarModelSalesPresenter) presenter).resetNoMoreData();
                    } else {
                        ((CarModelSalesPresenter) presenter).finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ((CarModelSalesPresenter) presenter).finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * A failed first page shows the error state only while no page is loaded; a failed next page
     * only stops the load-more spinner, keeping the list and the page index.
     */
    @Override
    public void onRequestFail(String tag, Throwable e) {
        if (INIT_TAG.equalsIgnoreCase(tag)) {
            if (!((CarModelSalesPresenter) presenter).isLoadingMore())
                showError();
        } else if (LOAD_MORE_TAG.equalsIgnoreCase(tag)) {
            ((CarModelSalesPresenter) presenter).finishLoadMore();
        }
    }

    public CarModelSalesPresenter createPresenter6() {
        return new CarModelSalesPresenter(this);
    }


    @Override
    public void reload(Loading.Status status) {
        // Only the ERROR and FAILURE statuses trigger a fresh first-page request. Other statuses do nothing.
        if (status == Loading.Status.ERROR || status == Loading.Status.FAILURE) {
            requestInitData();
        }
    }

    /**
     * Called by the refresh layout when the user scrolls to the end.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * Unlike the first-page request, this one sends false and the last loaded seller's scId, and
     * it does not touch the page index.
     */
    private void loadMore() {
        ((CarModelSalesPresenter) presenter).loadSalesList(LOAD_MORE_TAG, serialId, false,getLastSellerId());
    }

   /**
    * Gives the scId of the last list entry, or "" when the presenter is missing, the list is
    * empty, the last entry is not a seller item or it has no bean. For a list of three sellers it
    * returns the third seller's scId.
    */
   private String getLastSellerId(){
        if (presenter==null||CollectionUtils.isEmpty((Collection) ((CarModelSalesPresenter) presenter).getSellerList())){
            return "";
        }
        List list = ((CarModelSalesPresenter) presenter).getSellerList();
        Object lastObject = list.get(list.size() - 1);
        if (lastObject !=null&& lastObject instanceof MultiTypeCarSellerBean){
            MultiTypeCarSellerBean lastBean = (MultiTypeCarSellerBean)lastObject;
            if (lastBean.getBean() != null) {
                return lastBean.getBean().getScId();
            }
        }
        return "";
   }
}
