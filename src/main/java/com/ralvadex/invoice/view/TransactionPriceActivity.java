/*
 * Shows a paged list of owner transaction prices under two tabs, where each tab picks the request
 * path that the presenter loads one page at a time. onCreate binds the views, builds the tabs and
 * the refresh layout, then asks for page 1. The presenter reports back through onRequestStart,
 * onRequestSuccess and onRequestFail, keyed by a request tag. Tab changes and reloads reset
 * pageIndex, currentRequestUrl and isLoadingMore, while load-more appends to priceList. Tapping a
 * row that has prices, or picking a car through the routed picker, opens the ticket screen for
 * that serial.
 */
package com.ralvadex.invoice.view;

import io.reactivex.functions.Consumer;
import presenter.GsonProvider2;
import presenter.ItemClickListener2;
import presenter.TransactionPricePresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;
import com.ralvadex.invoice.adapter.TransactionPriceAdapter;
import com.ralvadex.invoice.bean.ThreeLevelSerialBean;
import com.ralvadex.invoice.bean.TransactionPriceHomeBean;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.library.ylog.YLog;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 车主成交价
 */
@NBSInstrumented
@ActivityRouter(value = "xuanche.transactionprice", desc = "车主成交价")
public class TransactionPriceActivity extends BaseCarModelActivity implements OnRefreshLoadmoreListener {

    /**
     * Request path for tab 0; onTabSelected sends every other tab to SALES_LIST_CAR_URL.
     */
    private static final String HOT_CAR_URL = "drarono.app.carprice.car.hot";

    private static final String SALES_LIST_CAR_URL = "drarono.app.carprice.car.saleslist";

    /**
     * Sent with every loadInfoList call and compared in the callbacks, so only responses carrying
     * this tag touch the list.
     */
    private static final String PRICE_LIST_TAG = "priceList";
    /**
     * A page shorter than this marks load-more as finished in updatePagination.
     */
    private final static int PAGE_SIZE = 20;

    /**
     * Tab order follows this array, and position 0 is the tab that maps to HOT_CAR_URL.
     */
    private static final int[] TAB_TITLE_RES_IDS = {R.string.carmodel_s_tp_hot, R.string.carmodel_s_tp_must};
    /**
     * Also used to push the picker's emitted Intent through onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_CAR = 1000;
    //选车参数KEY
    public static final String SELECT_CAR_PAR_KEY = "selectCarPar";

    public NBSTraceUnit nbsTraceUnit;

    /**
     * One-based number of the next page to request, raised by one after each successful page;
     * after page 1 succeeds it holds 2.
     */
    private int pageIndex = 1;

    /**
     * Rows gathered across pages. It is replaced when page 1 arrives and read by position in the
     * row click listener.
     */
    private List<TransactionPriceHomeBean> priceList = new ArrayList<>();

    @BindView(R2.id.carmodel_cl_tp_loading)
    ViewGroup mLoadingContainer;
    @BindView(R2.id.carmodel_tv_tp_click)
    View mClick;
    @BindView(R2.id.carmodel_tp_bl_refresh)
    BPRefreshLayout mRefreshView;
    /*选择品牌车型*/
    @BindView(R2.id.carmodel_tv_tp_choice_car)
    TextView mChoiceCarTv;
    @BindView(R2.id.carmodel_tl_tp)
    TabLayout mTabTl;
    @BindView(R2.id.carmodel_rv_tp)
    RecyclerView mTpListRv;

    private TransactionPriceAdapter adapter;

    private Loading loading;

    /**
     * Path sent with every loadPriceList call; only tab selection changes it.
     */
    private String currentRequestUrl = HOT_CAR_URL;

    /**
     * True while a load-more request runs, so the full-screen loading and failure states stay
     * hidden and the list stays visible.
     */
    private boolean isLoadingMore = false;

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    private Unbinder unbinder;

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TransactionPriceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Views must be bound before initViews and initTabs, which both use the bound fields.
        setContentView(R.layout.invoice_activity_transaction_price);
        setTitleBack(getResources().getColor(R.color.carmodel_c_3377FF), false);
        unbinder = ButterKnife.bind(this);
        initViews();
        // The listener is attached only after initViews has added the tabs, so the automatic
        // selection of the first added tab does not fire a second load next to the one below.
        initTabs();
        loadPriceList();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Assumes mPresenter is a TransactionPricePresenter; the request always carries the current
     * path and pageIndex.
     */
    private void loadPriceList() {
        ((TransactionPricePresenter) mPresenter).loadInfoList(PRICE_LIST_TAG, currentRequestUrl, pageIndex);
    }

    private void initTabs() {
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets bold text at 24, an unselected one normal text at 16.
                setTabStyle(tab, true, 24);
                // Resetting to page 1 makes showPriceList replace the list instead of appending,
                // and clearing isLoadingMore lets the full-screen loading state show for the new
                // tab.
                isLoadingMore = false;
                currentRequestUrl = tab.getPosition() == 0 ? HOT_CAR_URL : SALES_LIST_CAR_URL;
                pageIndex = 1;
                loadPriceList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabStyle(tab, false, 16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        mTabTl.addOnTabSelectedListener(tabSelectedListener);
    }

    private void setTabStyle(TabLayout.Tab tab, boolean selected, int textSize) {
        if (tab == null) {
            return;
        }
        View view = tab.getCustomView();
        // A tab whose custom view root is not a TextView is left unstyled.
        if (view == null || !(view instanceof TextView)) {
            return;
        }

        TextView tabITxtTv = (TextView) view;
        TextPaint tp = tabITxtTv.getPaint();
        tp.setFakeBoldText(selected);
        tabITxtTv.setTextSize(textSize);
    }

    private void initViews() {
        // initTab
        for (int i = 0; i < TAB_TITLE_RES_IDS.length; i++) {
            mTabTl.addTab(mTabTl.newTab().setCustomView(createTabView(i)));
        }
        // The first tab is styled by hand because the selection listener is not attached yet.
        setTabStyle(mTabTl.getTabAt(0), true, 24);
        // set list view
        mTpListRv.setLayoutManager(new LinearLayoutManager(this));
        // init refresh view
        mRefreshView.init();
        // Only load-more is enabled; pull-down refresh is off, and onRefresh is empty.
        mRefreshView.setEnableLoadmore(true);
        mRefreshView.setEnableRefresh(false);
        mRefreshView.setOnRefreshLoadmoreListener(this);

        // On reload the view retries the current path and pageIndex as a full-screen load.
        if (loading == null) {
            loading = Loading.create(this, mLoadingContainer);
            loading.setLoadingListener(new Loading.LoadingListener() {
                @Override
                public void reload(Loading.Status status) {
                    isLoadingMore = false;
                    loadPriceList();
                }
            });
        }
    }

    private View createTabView(int position) {
        // Inflated without attaching, because setCustomView adds it to the tab.
        View tabItemView = LayoutInflater.from(this).inflate(R.layout.invoice_item_home_tab, mTabTl, false);
        TextView tabITxtTv = tabItemView.findViewById(R.id.carmodel_tv_tab_item);
        tabITxtTv.setText(TAB_TITLE_RES_IDS[position]);
        return tabItemView;
    }

    public TransactionPricePresenter createPresenter() {
        return new TransactionPricePresenter(this);
    }

    @Override
    public void onRequestStart(String requestTag) {
        // mClick stays visible from the start of any request until success or failure hides it.
        mClick.setVisibility(View.VISIBLE);
        if (PRICE_LIST_TAG.equals(requestTag)) {
            if (!isLoadingMore) {
                loading.setStatus(Loading.Status.START);
            }
        }
    }

    @Override
    public void onRequestSuccess(String requestTag, Object data) {
        // The success status is set for every tag, before the tag check.
        loading.setStatus(Loading.Status.SUCCESS);
        mClick.setVisibility(View.GONE);
        if (PRICE_LIST_TAG.equals(requestTag)) {
            mRefreshView.finishLoadmore();
            // The presenter must deliver an ArrayList of TransactionPriceHomeBean for this tag, or
            // the cast fails.
            showPriceList((ArrayList<TransactionPriceHomeBean>) data);
        }
    }

    private void showPriceList(List<TransactionPriceHomeBean> priceList) {
        // Page 1 takes over the incoming list reference, which may be null. Later pages append
        // only when non-null, so pages of 20 and then 7 rows give 27.
        if (pageIndex == 1) {
            this.priceList = priceList;
        } else {
            if (priceList != null) {
                this.priceList.addAll(priceList);
            }
        }
        // Runs even when the page is empty or null; an empty accumulated list resets pageIndex below.
        updatePagination(priceList);
        if (this.priceList == null || this.priceList.size() < 1) {
            // Resetting to 1 makes the next reload or tab request ask for the first page again.
            pageIndex = 1;
            loading.setStatus(Loading.Status.EMPTY);
            return;
        }

        // The adapter is created once; later pages pass the grown list through setData.
        if (adapter == null) {
            adapter = new TransactionPriceAdapter(this, this.priceList);
            mTpListRv.setAdapter(adapter);
        } else {
            adapter.setData(this.priceList);
        }

        // The listener is set again on each update and reads this.priceList when clicked, so
        // positions refer to the current gathered list.
        adapter.setItemClickListener(new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows with no price count only show a toast and open nothing.
                if (TransactionPriceActivity.this.priceList.get(position).carPriceCount <= 0) {
                    ToastUtils.show(getString(R.string.carmodel_tp_no_price));
                    return;
                }
                int serialId = TransactionPriceActivity.this.priceList.get(position).serialId;
                String showName = TransactionPriceActivity.this.priceList.get(position).showName;
                openTicketActivity(String.valueOf(serialId), showName);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    private void updatePagination(List<TransactionPriceHomeBean> priceList) {
        // Example: page 1 returns 20 rows, so pageIndex becomes 2 and load-more stays on; page 2
        // returns 7, so pageIndex becomes 3 and load-more is marked finished.
        pageIndex++;
        if (priceList == null || priceList.size() < PAGE_SIZE) {
            mRefreshView.setLoadmoreFinished(true);
        } else {
            mRefreshView.setLoadmoreFinished(false);
        }
    }

    @Override
    public void onRequestFail(String requestTag, Throwable throwable) {
        YLog.d("sss fail ",requestTag);
        // A failed load-more keeps the list on screen. pageIndex is not advanced, so the next
        // attempt asks for the same page.
        if (!isLoadingMore) {
            loading.setStatus(Loading.Status.FAILURE);
        }
        mRefreshView.finishLoadmore(true);
        mClick.setVisibility(View.GONE);
    }

    @OnClick({R2.id.carmodel_iv_tp_back, R2.id.carmodel_tv_tp_choice_car, R2.id.carmodel_iv_tp_add})
    public void onViewClick(final View view) {
        int id = view.getId();
        // Ids are compared against R, while the binding annotations use R2.
        if (id == R.id.carmodel_iv_tp_back) {
            finish();
        } else if (id == R.id.carmodel_tv_tp_choice_car) {
            // The routed call opens the car picker with fixed level, sale-state and source values.
            // The Observable it returns emits the result Intent.
            io.reactivex.Observable observable = (io.reactivex.Observable) Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openCarModel").addMethodParams("key_activity", this).addMethodParams("key_from", "").addMethodParams(
                    "key_paramKey", SELECT_CAR_PAR_KEY).addMethodParams("key_level", 2).addMethodParams("key_saleState", 1).addMethodParams("key_source", 1).execute();
            if (observable != null) {
                observable.subscribe(new Consumer() {
                    @Override
                    public void accept(Object intent) throws Exception {
                        // The emitted Intent goes through onActivityResult with this request code
                        // and RESULT_OK, so both result paths share the same parsing.
                        onActivityResult(REQUEST_CODE_SELECT_CAR, RESULT_OK, (Intent) intent);
                    }
                });
            }
        } else if (id == R.id.carmodel_iv_tp_add) {
            ToastUtils.show("该功能暂未开放");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that carry data are parsed.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_CAR && data != null) {
            String carParams = data.getStringExtra(SELECT_CAR_PAR_KEY);
            Gson gson = GsonProvider2.getGson();
            // When GsonProvider2 returns a Gson, parsing goes through the instrumentation wrapper;
            // otherwise it calls fromJson directly.
            ThreeLevelSerialBean threeLevelSerialBean = (ThreeLevelSerialBean) (!(gson instanceof Gson)
                    ? gson.fromJson(carParams, ThreeLevelSerialBean.class)
                    : NBSGsonInstrumentation.fromJson(gson, carParams, ThreeLevelSerialBean.class));
            // The numeric serial id becomes a string by concatenation with an empty string.
            openTicketActivity("" + threeLevelSerialBean.getSerialId(), threeLevelSerialBean.getSerialName());
        }
    }

    private void openTicketActivity(String carStyleId, String carStyleName) {
        // The last two ticket parameters are passed as empty strings.
        startActivity(TransactionPriceTicketActivity.createIntent(this, carStyleId, carStyleName, "", ""));
    }

    @Override protected void onDestroy() {
        // The listener is removed before unbind, because unbind sets mTabTl to null.
        if (tabSelectedListener != null && mTabTl != null) {
            mTabTl.removeOnTabSelectedListener(tabSelectedListener);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Setting this flag before the request keeps onRequestStart from showing the full-screen
        // loader. pageIndex already points at the next page.
        this.isLoadingMore = true;
        loadPriceList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only wrap the superclass call with tracing hooks,
        // placed before or after it.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
