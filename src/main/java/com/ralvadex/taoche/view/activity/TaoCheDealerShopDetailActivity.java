/*
 * Shows one dealer's shop: a vendor header item followed by a paged list of that vendor's cars,
 * requested through ShopDetailPresenter by vendorId. onCreate, pull-to-refresh and the retry
 * button all restart at page 1, and load-more raises the page counter first. Replies come back
 * through onRequestSuccess or onRequestFail, told apart by request tag. A first-page reply is a
 * CacheResult from disk or from remote, and the cacheLoaded flag decides whether a remote failure
 * still shows the error view. renderShop rebuilds or extends the items list that the
 * MultiTypeAdapter renders.
 */
package com.ralvadex.taoche.view.activity;

import presenter.ResourceConfigManager;
import presenter.ShopDetailHeaderAdapter;
import presenter.ShopDetailPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.adapter.RecommendTradeAdapter;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceBean;
import com.ralvadex.taoche.bean.TaoCheShopDetailBean;
import com.ralvadex.taoche.bean.TaoCheVendorBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.carmodel.common.widget.layoutmanager.WrapContentLinearLayoutManager;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class TaoCheDealerShopDetailActivity extends BaseCarModelActivity {

    /**
     * Tag for first-page requests; their successful replies arrive wrapped in a CacheResult.
     */
    public static final String TAG_VENDOR_INFO = "tag_get_Vendor_Info";
    /**
     * Passed to RecommendTradeAdapter when the car item type is registered.
     */
    public static final String TAG_TRADE_SOURCE_LIST = "cheyuanliebiao";
    /**
     * Tag for load-more requests; their successful replies arrive as a bare TaoCheShopDetailBean.
     */
    private static final String TAG_VENDOR_INFO_MORE = "tag_get_vendor_info_more_data";
    private Unbinder unbinder;
    /**
     * The extra keys match the ones createIntent writes and the ParamInjector reads.
     */
    @IntentParam( name = "vendorId")
    public String vendorId;
    @IntentParam( name = "vendorName")
    public String vendorName;
    @IntentParam( name = "vendorAddress")
    public String vendorAddress;
    public NBSTraceUnit traceUnit;
    @BindView(R.id.car_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R.id.taoche_rlv)
    RecyclerView mRecyclerView;
    private MultiTypeAdapter adapter;
    /**
     * Holds the vendor header first and then car beans; renderShop edits it and then notifies the
     * adapter.
     */
    private List items;
    private Loading loading;
    /**
     * True once a disk-cached first page has been rendered in the current first-page load; a later
     * remote failure then leaves that content visible instead of showing the error.
     */
    private boolean cacheLoaded;
    /**
     * 1-based number of the last page requested; load-more raises it before requesting and a
     * load-more failure lowers it again.
     */
    private int page = 1;
    private TaoCheVendorBean vendor;

    /**
     * The list must exist before initViews hands it to the adapter.
     */
    public TaoCheDealerShopDetailActivity() {
        items = new ArrayList();
    }

    /**
     * Each call builds a new ShopDetailPresenter through createPresenter.
     */
    @Override
    public BasePresenter getPresenter() {
        return this.createPresenter();
    }

    public Object getPresenterAsObject() {
        return this.createPresenter();
    }

    public static Intent createIntent(Context context, String vendorId, String vendorName, String vendorAddress) {
        Intent intent = new Intent(context, TaoCheDealerShopDetailActivity.class);
        intent.putExtra("vendorId", vendorId);
        intent.putExtra("vendorName", vendorName);
        intent.putExtra("vendorAddress", vendorAddress);
        return intent;
    }

    /**
     * Reports the vendor id under the "pid" key.
     */
    private void reportPageView() {
        HashMap params = new HashMap();
        params.put("pid", this.vendorId);
        Eventor.reportPageParams(params);
    }

    /**
     * The layout must be set before ButterKnife binds the fields and initViews uses them, and the
     * first request is sent last so the loading view and adapter already exist when the reply
     * arrives.
     */
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.taoche_activity_dealer_shop_detail);
        this.unbinder = ButterKnife.bind(this);
        this.reportPageView();
        this.initViews();
        this.loadFirstPage();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Shared by onCreate, the retry button and pull-to-refresh; clearing cacheLoaded lets the new
     * load decide afresh whether to show the error view.
     */
    private void loadFirstPage() {
        this.cacheLoaded = false;
        this.page = 1;
        ((ShopDetailPresenter) this.presenter).requestVendorInfo(TAG_VENDOR_INFO, this.page, this.vendorId);
    }

    private void initViews() {
        // The loading overlay covers the root layout and starts in START until a reply sets
        // SUCCESS or FAILURE.
        this.loading = Loading.create(this, (RelativeLayout) this.findViewById(R.id.taoche_rl_root));
        this.loading.setStatus(Loading.Status.START);
        this.loading.setLoadingListener(new Loading.LoadingListener() {
            public void reload(Loading.Status status) {
                TaoCheDealerShopDetailActivity.this.loading.setStatus(Loading.Status.START);
                TaoCheDealerShopDetailActivity.this.loadFirstPage();
            }
        });
        this.mRefreshLayout.init();
        this.mRefreshLayout.setEnableRefresh(true);
        this.mRefreshLayout.setEnableLoadmore(true);
        this.mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request so the reply can compare page with the total page
                // count; onRequestFail undoes the increment so the next load-more asks for the
                // same page again.
                ++TaoCheDealerShopDetailActivity.this.page;
                ((ShopDetailPresenter) TaoCheDealerShopDetailActivity.this.presenter).requestVendorInfo(TaoCheDealerShopDetailActivity.TAG_VENDOR_INFO_MORE, TaoCheDealerShopDetailActivity.this.page, TaoCheDealerShopDetailActivity.this.vendorId);
            }

            public void onRefresh(RefreshLayout refreshLayout) {
                TaoCheDealerShopDetailActivity.this.loadFirstPage();
            }
        });
        this.mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        this.mRecyclerView.setAdapter(this.getAdapter());
        // renderShop later changes this list and calls notifyDataSetChanged on the same adapter.
        this.getAdapter().setItems(this.items);
        this.findViewById(R.id.taoche_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                TaoCheDealerShopDetailActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Built once on first use, so the two calls in initViews get the same adapter with both item
     * types registered: car beans and the vendor header.
     */
    public MultiTypeAdapter getAdapter() {
        if(this.adapter == null) {
            this.adapter = new MultiTypeAdapter();
            String buttonName = ResourceConfigManager.getInstance().getButtonNameByType(ResourceConfigManager.NAME_KEY_1);
            String name = ResourceConfigManager.getInstance().getNameByType(ResourceConfigManager.NAME_KEY_1);
            this.adapter.register(TaoCheRecommendTradeSourceBean.class, new RecommendTradeAdapter(this, TAG_TRADE_SOURCE_LIST, buttonName, name));
            this.adapter.register(TaoCheVendorBean.class, new ShopDetailHeaderAdapter(this));
        }

        return this.adapter;
    }

    public ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter(this);
    }

    public void onRequestStart(String tag) {
    }

    /**
     * Maps the tag to 0 for the first page and 1 for load-more; any other tag stays -1 and is
     * ignored.
     */
    public void onRequestSuccess(String tag, Object response) {
        byte tagIndex = -1;
        switch(tag.hashCode()) {
            case -823353524:
                if (tag.equals(TAG_VENDOR_INFO_MORE)) {
                    tagIndex = 1;
                }
                break;
            case 1861017399:
                if (tag.equals(TAG_VENDOR_INFO)) {
                    tagIndex = 0;
                }
        }

        switch(tagIndex) {
            case 0:
                this.mRefreshLayout.finishRefresh();
                TaoCheShopDetailBean detailBean;
                // Cached data is shown first; a failed remote result only shows the error when no cache was shown
                if (response != null && response instanceof CacheResult && ((CacheResult)response).getFrom() == ResultFrom.Disk) {
                    // Only a result with status 1 and a TaoCheShopDetailBean payload is rendered;
                    // anything else from disk is skipped silently.
                    HttpResult result = (HttpResult)((CacheResult)response).getData();
                    if (result != null && result.status == 1 && result.data instanceof TaoCheShopDetailBean) {
                        this.loading.setStatus(Loading.Status.SUCCESS);
                        detailBean = (TaoCheShopDetailBean)result.data;
                        this.renderShop(detailBean, true);
                        this.cacheLoaded = true;
                    }
                }

                // A good remote result is rendered with refresh=true again, replacing what the
                // disk result showed; a bad one shows the error only when nothing came from disk.
                if (response != null && response instanceof CacheResult && ((CacheResult)response).getFrom() == ResultFrom.Remote) {
                    HttpResult result = (HttpResult)((CacheResult)response).getData();
                    if (result != null && result.status == 1 && result.data instanceof TaoCheShopDetailBean) {
                        this.loading.setStatus(Loading.Status.SUCCESS);
                        detailBean = (TaoCheShopDetailBean)result.data;
                        this.renderShop(detailBean, true);
                    } else if(!this.cacheLoaded) {
                        this.loading.setStatus(Loading.Status.FAILURE, "", "点击重试");
                    }
                }
                break;
            case 1:
                // Load-more replies are not wrapped in a CacheResult, and they append to the list
                // rather than replace it.
                this.mRefreshLayout.finishLoadmore();
                if(response != null && response instanceof TaoCheShopDetailBean) {
                    this.loading.setStatus(Loading.Status.SUCCESS);
                    TaoCheShopDetailBean bean = (TaoCheShopDetailBean)response;
                    if(bean != null) {
                        this.renderShop(bean, false);
                    }
                }
        }

    }

    /**
     * A first-page failure shows the retry view only if cached data is not already on screen.
     */
    public void onRequestFail(String tag, Throwable t) {
        byte tagIndex = -1;
        switch(tag.hashCode()) {
            case -823353524:
                if (tag.equals(TAG_VENDOR_INFO_MORE)) {
                    tagIndex = 1;
                }
                break;
            case 1861017399:
                if (tag.equals(TAG_VENDOR_INFO)) {
                    tagIndex = 0;
                }
        }

        switch(tagIndex) {
            case 0:
                this.mRefreshLayout.finishRefresh();
                if(!this.cacheLoaded) {
                    this.loading.setStatus(Loading.Status.FAILURE, "", "点击重试");
                }
                break;
            case 1:
                this.mRefreshLayout.finishLoadmore();
                // Undoes the increment made in onLoadmore.
                --this.page;
        }

    }

    /**
     * With refresh true, the list is cleared and the vendor header is added first; otherwise cars
     * are appended. Example: page 1 with totalPage "3" gives pageCount 3, so 1 < 3 and the
     * no-more-data state is reset; a load-more that reaches page 3 gives 3 >= 3 and switches
     * load-more off. A total that TextUtil.isZeroInteger reports as zero gives pageCount 0, so
     * every page counts as the last.
     */
    public void renderShop(TaoCheShopDetailBean detailBean, boolean refresh) {
        if(detailBean != null) {
            this.vendor = detailBean.getVendor();
            if(this.vendor != null) {
                // The header shows the total car count from the top-level response, copied onto
                // the vendor bean.
                this.vendor.setTotalCar(TextUtil.orEmpty(detailBean.getCount()));
            }

            List uCarList = detailBean.getUcarList();
            int pageCount = TextUtil.isZeroInteger(detailBean.getTotalPage())?0: Integer.parseInt(detailBean.getTotalPage());
            if(refresh) {
                this.items.clear();
                if(this.vendor != null) {
                    this.items.add(this.vendor);
                }

                if(this.page >= pageCount) {
                    this.mRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    this.mRefreshLayout.resetNoMoreData();
                }
            } else if(this.page >= pageCount) {
                this.mRefreshLayout.finishLoadmoreWithNoMoreData();
            }

            if(!CollectionUtils.isEmpty(uCarList)) {
                // The car that was last until now gets its bottom line back before new cars follow
                // it.
                if(!this.items.isEmpty() && this.items.get(this.items.size() - 1) instanceof TaoCheRecommendTradeSourceBean) {
                    ((TaoCheRecommendTradeSourceBean)this.items.get(this.items.size() - 1)).setShowBottomLine(true);
                }
                this.items.addAll(uCarList);
            }

            // Only the final car in the list hides its bottom line.
            if(this.items != null && this.items.size() > 0) {
                Object last = this.items.get(this.items.size() - 1);
                if(last != null && last instanceof TaoCheRecommendTradeSourceBean) {
                    ((TaoCheRecommendTradeSourceBean)last).setShowBottomLine(false);
                }
            }

            this.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * Clears the bound view fields; the binding throws IllegalStateException if unbind runs a
     * second time.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.unbinder.unbind();
    }

    /**
     * This override and the remaining lifecycle overrides only add NBS instrumentation calls
     * around the super calls.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
