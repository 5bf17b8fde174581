/*
 * Shows a paged list of parallel-import cars for one series, filtered by a chosen car trim and an
 * exterior color. Requests go through ImportCarListPresenter with a tag, and the tag brings each
 * reply back to onRequestSuccess or onRequestFail, where it picks refresh or load-more handling.
 * handleCacheResult unwraps the cached HTTP reply, and renderCarList then fills the shared carList
 * and the adapter. The filters selectedCarId and exteriorColor and the paging cursor pageRowId are
 * shared state that every request reads. Changing a filter clears the cursor and reloads from the
 * first page, and the first car shown supplies the details the ask-price dialog opens with.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.ImportCarListPresenter;
import presenter.GsonProvider2;
import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.ImportCarListAdapter;
import com.ralvadex.carmodel.adapter.ImportConditionsColorAdapter;
import com.ralvadex.carmodel.bean.ImportCarBean;
import com.ralvadex.carmodel.bean.ImportCarGroupBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.dialog.ImportCarAskPriceDialog;
import com.ralvadex.carmodel.widget.popupwindow.ImportConditionsColorPopupWindow;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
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
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 平行进口车车源列表
 */
@NBSInstrumented
public class ImportCarListActivity extends BaseCarModelActivity implements Loading.LoadingListener, OnRefreshLoadmoreListener {
    /**
     * The bound views below are set when ButterKnife.bind runs in onCreate and set back to null by
     * unbind in onDestroy, so no code may touch them before binding or after destruction.
     */
    @BindView(R2.id.carmodel_loading_content)
    FrameLayout mLoadingContent;
    @BindView(R2.id.carmodel_refresh_view)
    BPRefreshLayout mRefreshView;
    @BindView(R2.id.carmodel_recycler_veiw)
    RecyclerView mRecyclerView;
    @BindView(R2.id.carmodel_ll_conditions)
    LinearLayout mLlConditions;
    @BindView(R2.id.carmodel_tv_car)
    TextView mTvCar;
    @BindView(R2.id.carmodel_tv_color)
    TextView mTvColor;
    @BindView(R2.id.carmodel_fl_ask_price)
    FrameLayout mFlAskPrice;
    @BindView(R2.id.carmodel_shade)
    View mViewShade;

    /**
     * Filled by name from the extras that newIntent writes under the same keys.
     */
    @IntentParam(name = "serialId")
    String serialId;
    @IntentParam(name = "serialName")
    String serialName;

    /**
     * These tags must stay compile-time constants, because onRequestSuccess and onRequestFail use
     * them as switch case labels to tell a refresh reply from a load-more reply.
     */
    private final String carListTag = "TAG_CAR_LIST";
    private final String carListMoreTag = "TAG_CAR_LIST_MORE";
    /**
     * Tells onActivityResult that a result came from the car-filter screen opened in
     * onViewClicked.
     */
    private final int carRequestCode = 100;
    private Loading loading;
    private Unbinder unbinder;
    /**
     * 车型ID（车款）
     * 全部车款，传空
     */
    String selectedCarId = "";
    /**
     * 选中的外观颜色
     * 全部颜色，传空
     */
    String exteriorColor = "";

    /**
     * Paging cursor: empty asks for the first page, and onLoadmore sets it to the row id of the
     * last loaded car.
     */
    String pageRowId = "";
    final int pageSize = 20;

    private List<ImportCarBean> carList = new ArrayList<>();
    private ImportCarListAdapter carListAdapter;
    /**
     * Copied from the first car in carList after each render and handed to the ask-price dialog.
     */
    private String firstCarId, carTitle, goodsType; // 列表里车的信息 询低价用
    private ImportConditionsColorPopupWindow colorPopupWindow;
    private ImportCarAskPriceDialog askPriceDialog;

    /**
     * Every cast of mPresenter in this class depends on this returning an ImportCarListPresenter.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createCarListPresenter();
    }

    /**
     * The extra keys must match the IntentParam names of serialId and serialName.
     */
    public static Intent newIntent(Context context, String serialId, String serialName) {
        Intent intent = new Intent(context, ImportCarListActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        return intent;
    }

    /**
     * Views must be bound before initViews uses them, and initViews must create loading before
     * requestCarList sets its status.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_import_car_car_list);
        unbinder = ButterKnife.bind(this);
        initViews();
        requestCarList();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // A missing series name gives an empty title instead of passing null.
        titleStyle().defaultStyle().setTitle(serialName == null ? "" : serialName);
        loading = Loading.create(this, mLoadingContent);
        loading.setLoadingListener(this);
        mRefreshView.init();
        // Pull-to-refresh and scroll-to-bottom events from this layout arrive in onRefresh and
        // onLoadmore.
        mRefreshView.setOnRefreshLoadmoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Loads the first page with the current filters and shows the full loading state; onRefresh
     * sends the same request without that state.
     */
    private void requestCarList() {
        pageRowId = "";
        loading.setStatus(Loading.Status.START);
        ((ImportCarListPresenter) mPresenter).getCarList(carListTag, serialId, selectedCarId, exteriorColor, pageRowId, pageSize, true);
    }

    public ImportCarListPresenter createCarListPresenter() {
        return new ImportCarListPresenter(this);
    }

    /**
     * The loading view is first set to success so the list shows. The tag then chooses whether the
     * refresh or the load-more indicator is closed and whether the data replaces the list or is
     * added to it.
     */
    @Override
    public void onRequestSuccess(String tag, Object object) {
        loading.setStatus(Loading.Status.SUCCESS);
        switch (tag) {
            case carListTag:// 刷新
                mRefreshView.finishRefresh();
                if (object instanceof CacheResult) {
                    handleCacheResult((CacheResult) object, false);
                } else {
                    // A reply that is not a CacheResult shows the retry page only while the
                    // presenter flag is false, so a list already shown is not replaced.
                    if (!((ImportCarListPresenter) mPresenter).loading) {
                        loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                    }
                }
                break;
            case carListMoreTag:// 加载更多
                mRefreshView.finishLoadmore();
                if (object instanceof CacheResult) {
                    handleCacheResult((CacheResult) object, true);
                } else {
                    if (!((ImportCarListPresenter) mPresenter).loading) {
                        loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                    }
                }
                break;
        }

    }

    /**
     * Walks the chain CacheResult, then non-null data, then an HttpResult with SUCC_STATE, then an
     * ImportCarGroupBean. Any failed step returns early and shows the retry page only for a
     * first-page reply while the presenter flag is false; a load-more failure here leaves the list
     * unchanged.
     */
    private void handleCacheResult(CacheResult cacheResult, boolean loadMore) {
        Object dataO = cacheResult.getData();
        if (dataO == null) {
            if (!((ImportCarListPresenter) mPresenter).loading && !loadMore) {
                loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
            }
            return;
        }
        if (!(dataO instanceof HttpResult)) {
            if (!((ImportCarListPresenter) mPresenter).loading && !loadMore) {
                loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
            }
            return;
        }
        HttpResult result = (HttpResult) dataO;
        if (result.status != HttpResult.SUCC_STATE) {
            if (!((ImportCarListPresenter) mPresenter).loading && !loadMore) {
                loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
            }
            return;
        }
        Object data = result.data;
        if (!(data instanceof ImportCarGroupBean)) {
            if (!((ImportCarListPresenter) mPresenter).loading && !loadMore) {
                loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
            }
            return;
        }
        ((ImportCarListPresenter) mPresenter).loading = true;
        ImportCarGroupBean importCarGroupBean = (ImportCarGroupBean) data;
        renderCarList(importCarGroupBean, loadMore);
    }

    private void renderCarList(ImportCarGroupBean importCarGroupBean, boolean loadMore) {
        if (importCarGroupBean == null) {
            if (loadMore) {
                ToastUtils.show("网络错误");
            } else {
                loading.setStatus(Loading.Status.EMPTY, "暂无车辆", "");
            }
            return;
        }
        // Load-more stays enabled only while the server reports more cars, so the last page turns
        // off further paging.
        mRefreshView.setEnableLoadmore(importCarGroupBean.isIsMore());
        List<ImportCarBean> importCarBeanList = importCarGroupBean.getList();
        // An empty first page hides the ask-price bar and shows the empty state, while an empty
        // load-more page only shows a toast.
        if (importCarBeanList == null || importCarBeanList.isEmpty()) {
            if (loadMore) {
                ToastUtils.show("网络错误");
            } else {
                mFlAskPrice.setVisibility(View.GONE);
                loading.setStatus(Loading.Status.EMPTY, "暂无车辆", "");
            }
            return;
        }
        mFlAskPrice.setVisibility(View.VISIBLE);
        // A refresh replaces the list and a load-more appends to it; either way the adapter keeps
        // reading this same carList.
        if (!loadMore) {
            carList.clear();
        }
        carList.addAll(importCarBeanList);
        // The adapter and its click listener are created once; later renders only pass the list
        // again and redraw.
        if (carListAdapter == null) {
            carListAdapter = new ImportCarListAdapter(this, carList);
            carListAdapter.setOnCarClickListener(new ImportCarListAdapter.OnCarClickListener() {
                @Override
                public void onClick(ImportCarBean carBean) {
                    if (carBean == null) {
                        return;
                    }
                    String carId = carBean.getId();
                    // The tapped car goes to the detail screen as JSON together with its id and
                    // the series id.
                    Gson gson = GsonProvider2.get();
                    startActivity(ImportCarDetailActivity.buildIntentWithCarInfo(ImportCarListActivity.this, carId,
                            serialId, !(gson instanceof Gson) ? gson.toJson(carBean)
                                    : NBSGsonInstrumentation.toJson(gson, carBean)));
                }
            });
            mRecyclerView.setAdapter(carListAdapter);
        } else {
            carListAdapter.setCars(carList);
            carListAdapter.notifyDataSetChanged();
        }
        // carList cannot be empty here, because the non-empty page was just added to it.
        ImportCarBean firstCarBean = carList.get(0); // 找出询低价的车源信息
        if (firstCarBean == null) {
            firstCarId = "";
            goodsType = "";
        } else {
            goodsType = String.valueOf(firstCarBean.getGoodsType());
            ImportCarBean.CarInfoBean carInfoBean = firstCarBean.getCarInfo();
            if (carInfoBean == null) {
                firstCarId = "";
                carTitle = "";
            } else {
                String carYear = carInfoBean.getYear();
                String typeName = carInfoBean.getCarName();
                // For example, year "2020" and name "3.5L 标准版" give "2020款 3.5L 标准版"; an empty
                // year leaves just "3.5L 标准版".
                carTitle = (StringUtils.isEmpty(carYear) ? "" : carYear + "款 ") + (StringUtils.isEmpty(typeName) ? "" : typeName);
                firstCarId = String.valueOf(firstCarBean.getCarInfo().getCarId());
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        // The overlay is reset before the tag is checked, so a refresh failure shows the retry
        // page only while the presenter flag is false.
        loading.setStatus(Loading.Status.SUCCESS);
        switch (tag) {
            case carListTag:// 刷新
                mRefreshView.finishRefresh();
                if (!((ImportCarListPresenter) mPresenter).loading) {
                    loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                }
            case carListMoreTag:// 加载更多
                mRefreshView.finishLoadmore();
                ToastUtils.show("网络错误");
                break;
        }
    }

    @Override
    public void onRequestStart(String tag) {
    }

    /**
     * The retry button on the loading view reloads the first page with the current filters.
     */
    @Override
    public void reload(Loading.Status status) {
        requestCarList();
    }

    @OnClick({R2.id.carmodel_tv_car, R2.id.carmodel_tv_color, R2.id.carmodel_tv_ask_price})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.carmodel_tv_car) {// 车款
            // Opens the car filter with the current filters; the choice returns through
            // onActivityResult under carRequestCode.
            Intent intent = ImportConditionsCarActivity.createIntent(this, serialId, selectedCarId, exteriorColor, true);
            startActivityForResult(intent, carRequestCode);
        } else if (i == R.id.carmodel_tv_color) {// 颜色
            // The popup and its select listener are built only once and reused on later taps.
            if (colorPopupWindow == null) {
                colorPopupWindow = new ImportConditionsColorPopupWindow(this);
                colorPopupWindow.setColorSelectListener(new ImportConditionsColorAdapter.ColorSelectListener() {
                    @Override
                    public void onSelect(String color) {
                        // The "全部颜色" label sends an empty color filter, meaning all colors, while
                        // the label itself is still shown on the button.
                        if (color != null && color.equals("全部颜色")) {
                            exteriorColor = "";
                        } else {
                            exteriorColor = color;
                        }
                        mTvColor.setText(color);
                        EventTracker.trackEvent("pingxingjinkoucheshaixuanqueren",
                                "carId=" + selectedCarId + "&exteriorColor=" + exteriorColor);
                        // A new color restarts paging from the first page.
                        requestCarList();
                    }
                });
                colorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mTvColor.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable
                                        .invoice_xuanche_ico_shaixuan_nor_red),
                                null);
                    }
                });
            }
            // The current filters are passed again on each open, so the popup reflects the latest
            // trim and color.
            colorPopupWindow.setConditions(serialId, selectedCarId, exteriorColor);
            colorPopupWindow.showAsDropDown(mLlConditions);
            // Set on every open, so a dismiss always hides the shade and restores the unpressed
            // arrow icon.
            colorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mViewShade.setVisibility(View.GONE);
                    mTvColor.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.invoice_xuanche_ico_shaixuan_nor_red), null);
                }
            });
            // The shade and the pressed icon stay until the dismiss listener above undoes them.
            mViewShade.setVisibility(View.VISIBLE);
            mTvColor.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable
                            .invoice_xuanche_ico_shaixuan_press_red),
                    null);
        } else if (i == R.id.carmodel_tv_ask_price) {// 询低价
            EventTracker.trackClick("pingxingjinkouchexundijia", serialId, "car_model");
            // A new dialog is built on each tap from the first-car fields that renderCarList
            // stored.
            askPriceDialog = new ImportCarAskPriceDialog(this, firstCarId, carTitle, serialId,
                    goodsType, "", "pingxingjinkouchexundijia",
                    "pingxingjinkouchecheyuanliebiaoye",
                    "", StringUtils2.valueOf(Eventor.getPageTitle())
            );
            askPriceDialog.show();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the cursor so the refresh asks for the first page; the refresh layout shows its
        // own indicator instead of the loading view.
        pageRowId = "";
        ((ImportCarListPresenter) mPresenter).getCarList(carListTag, serialId, selectedCarId, exteriorColor, pageRowId, pageSize, true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With 20 cars loaded, the cursor becomes the row id of the 20th; if the list is empty or
        // that car is null, the cursor keeps its last value.
        if (carList.size() != 0) {
            ImportCarBean lastCarBean = carList.get(carList.size() - 1);
            if (lastCarBean != null)
                pageRowId = lastCarBean.getRowId();
        }
        ((ImportCarListPresenter) mPresenter).getCarList(carListMoreTag, serialId, selectedCarId, exteriorColor, pageRowId, pageSize, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == carRequestCode && resultCode == RESULT_OK) {
            selectedCarId = data.getStringExtra("carId");
            String carName = data.getStringExtra("carName");
            // An empty car id means all trims, so the label reads "全部车款" whatever name came back.
            if (StringUtils.isEmpty(selectedCarId)) {
                carName = "全部车款";
            }
            mTvCar.setText(carName);
            EventTracker.trackEvent("pingxingjinkoucheshaixuanqueren",
                    "carId=" + selectedCarId + "&exteriorColor=" + exteriorColor);
            // Like a color change, a new trim reloads from the first page after the filter event
            // is recorded.
            requestCarList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; the popup and dialog are then
        // dismissed so no window outlives the activity.
        unbinder.unbind();
        if (colorPopupWindow != null) {
            if (colorPopupWindow.isShowing()) {
                colorPopupWindow.dismiss();
            }
            colorPopupWindow = null;
        }
        if (askPriceDialog != null) {
            if (askPriceDialog.isShowing()) {
                askPriceDialog.dismiss();
            }
            askPriceDialog = null;
        }
    }

    /**
     * This override and the lifecycle overrides below only report to the tracing agent around the
     * superclass calls.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    public NBSTraceUnit traceUnit;
}
