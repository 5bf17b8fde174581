/*
 * Shows the configuration differences for one car as tabbed, swipeable pages. onCreate inflates
 * the layout, binds the views, asks the presenter to load the detail for carId under initTag, and
 * hands serialId and bottomType to the bottom view. The presenter answers through onRequestStart
 * and onRequestSuccess. On success, each entry of the response's config-type list becomes one tab
 * title and one page, and every page forwards its scroll events to the bottom view. The Loading
 * widget switches between start, success and empty states, and its reload callback either closes
 * the screen or repeats the request. The lifecycle and input overrides wrap their superclass calls
 * with tracing hooks.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarDifferenceConfigPresenter2;
import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarDiffConfigPagerAdapter;
import com.ralvadex.carmodel.bean.DifferenceConfigDetailResponseBean;
import com.ralvadex.carmodel.bean.DifferenceConfigTypeDTOList;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.widget.CarDifferenceConfigBottomView;
import com.ralvadex.carmodel.widget.CarDifferenceConfigDetailView;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabPreSelectedListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@NBSInstrumented
public class CarDifferenceConfigDetailActivity extends BaseCarModelActivity implements View.OnClickListener, Loading.LoadingListener, OnTabPreSelectedListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * Filled from the "serialId" extra. It is passed to the bottom view and to every page, and is
     * sent as refid with tab click events.
     */
    @IntentParam(value = "serialId")
    public String serialId;

    @IntentParam(value = "carId")
    public String carId;

    /**
     * Returns a CarDifferenceConfigPresenter2, which is the type requestDetail casts the inherited
     * presenter field to.
     */
    @Override
    public BasePresenter2 createPresenter() {

        return newPresenter();
    }

    /**
     * A value of 1 opens the second tab when more than one page loads; any other value opens the
     * first tab.
     */
    @IntentParam(value = "configType")
    public int configType;
    /**
     * Only forwarded to the bottom view together with serialId.
     */
    @IntentParam(value = "bottomType")
    public int bottomType;
    private LinearLayout container;
    private BpTabIndicator tabIndicator;
    private ViewPager viewPager;
    private Loading loading;
    /**
     * Holds one page per config type, in response order, and is the list handed to the pager
     * adapter.
     */
    List<View> pageViews = new ArrayList<>();
    private CarDifferenceConfigBottomView bottomView;
    private TextView titleView;
    /**
     * Stays null until a successful load, which is why onTabPreSelected checks it before reading
     * titles.
     */
    private List<String> tabNames;

    /**
     * Builds the intent whose four extras the parameter injector reads back. The two ints are
     * stored as int extras, so the injector takes its non-string branch for them.
     */
    public static Intent newIntent(Activity context, String serialId, String carId, int configType, int bottomType) {
        Intent intent = new Intent(context, CarDifferenceConfigDetailActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("configType", configType);
        intent.putExtra("bottomType", bottomType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and ends only after the request is sent and the
        // bottom view is bound.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_difference_config_detail);
        // Views are bound first, because bindBottomView uses bottomView and the request callbacks
        // use loading, tabIndicator and viewPager.
        initViews();
        requestDetail();
        bindBottomView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindBottomView() {
        bottomView.setSerialInfo(serialId,bottomType);
    }

    /**
     * Tags the detail request so that the callbacks act only on its results. The comparisons
     * ignore case.
     */
    private final String initTag = "S_TAG_INIT";

    /**
     * Also called from reload when the status is ERROR, which retries the same carId.
     */
    private void requestDetail() {
        ((CarDifferenceConfigPresenter2)presenter).loadDifferenceConfigDetail(initTag,carId);
    }
    public CarDifferenceConfigPresenter2 newPresenter() {
        return new CarDifferenceConfigPresenter2(this);
    }

    private void initViews() {
        findViewById(R.id.carmodel_back).setOnClickListener(this);
        container  = (LinearLayout) findViewById(R.id.carmodel_container);
        tabIndicator = (BpTabIndicator) findViewById(R.id.carmodel_indictor);
        tabIndicator.setOnTabPreSelectedListener(this);
        viewPager = (ViewPager) findViewById(R.id.carmodel_view_pager);
        titleView = (TextView) findViewById(R.id.carmodel_title);
        bottomView = (CarDifferenceConfigBottomView) findViewById(R.id.carmodel_bottom_float_view);
        // The Loading widget is created over container and reports retry taps back through reload.
        loading = Loading.create(this, container);
        loading.setLoadingListener(this);

    }

    @Override
    public void onRequestStart(String tag) {
        // Only the detail request shows the loading state; start events with other tags are
        // ignored.
        if (initTag.equalsIgnoreCase(tag)) {
            showLoading();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Runs for every tag before any check. An initTag result that is empty or of the wrong
        // type then switches the widget to EMPTY further down.
        showSuccess();
        if (initTag.equalsIgnoreCase(tag)) {
            if (result != null && result instanceof DifferenceConfigDetailResponseBean) {
                DifferenceConfigDetailResponseBean differenceConfigDetailResponseBean = (DifferenceConfigDetailResponseBean) result;
                // A null result, a result of another type, or an empty config-type list all fall
                // through to showEmpty.
                if(!CollectionUtils.isEmpty((Collection) differenceConfigDetailResponseBean.diffCarConfigTypeDTOList)){
                    String title = StringUtils2.safeString(differenceConfigDetailResponseBean.carName);
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                    List<DifferenceConfigTypeDTOList> diffCarConfigTypeDTOList = differenceConfigDetailResponseBean.diffCarConfigTypeDTOList;
                    // The array is sized to the list so that toArray fills it in place instead of
                    // allocating a new one.
                    String[] temp = new String[diffCarConfigTypeDTOList.size()];
                    tabNames = new ArrayList<>();
                    tabIndicator.setViewPager(viewPager);
                    for (int i = 0; i < diffCarConfigTypeDTOList.size(); i++) {
                        DifferenceConfigTypeDTOList dto = diffCarConfigTypeDTOList.get(i);
                        tabNames.add(StringUtils2.safeString(dto.configTypeName));
                        CarDifferenceConfigDetailView carDifferenceConfigDetailView = new CarDifferenceConfigDetailView(this);
                        carDifferenceConfigDetailView.setData(dto, serialId,differenceConfigDetailResponseBean.preCarName,differenceConfigDetailResponseBean.insertConfigSum,dto.configType);
                        // Every page shares the bottom view's single scroll listener, so scrolling
                        // on any page reaches the bottom view.
                        carDifferenceConfigDetailView.addScrollListener(bottomView.scrollListener);
                        pageViews.add(carDifferenceConfigDetailView);
                    }
                    tabIndicator.setTabs(tabNames.toArray(temp));
                    viewPager.setAdapter(new CarDiffConfigPagerAdapter(pageViews));
                    // The offscreen limit equals the page count, so with 3 pages all 3 stay
                    // attached while switching tabs.
                    viewPager.setOffscreenPageLimit(pageViews.size());
                    // configType 1 opens on the second tab when there is one
                    if (configType == 1 && pageViews.size() > 1) {
                        // The indicator and the pager are set to the same index so that the
                        // highlighted tab matches the page shown.
                        tabIndicator.setSelection(1);
                        viewPager.setCurrentItem(1);
                    }else{
                        tabIndicator.setSelection(0);
                        viewPager.setCurrentItem(0);
                    }
                    // Returning here skips showEmpty after pages are built.
                    return;
                }

            }
            showEmpty();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
    }

   private void showEmpty(){
       if(loading != null){
           loading.setStatus(Loading.Status.EMPTY);
       }
   }
    private void showLoading(){
        if(loading != null){
            loading.setStatus(Loading.Status.START);
        }
    }

    private void showSuccess(){
        if(loading != null){
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // Only the back button registers this listener. The tracing exit call runs whichever view
        // was clicked.
        if(R.id.carmodel_back == id){
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void reload(Loading.Status status) {
        // EMPTY means there is nothing to show, so the screen closes. ERROR repeats the detail
        // request. Any other status does nothing.
        if(status == Loading.Status.EMPTY){
            finish();
        }else if(status == Loading.Status.ERROR){
            requestDetail();
        }
    }

    @Override
    public void onTabPreSelected(int position) {
        // Skips the event when no tabs have loaded yet or when the position lies past the last
        // title.
        if(tabNames!=null && tabNames.size() > position){
            String ctitle = tabNames.get(position);
            // Only two specific tab titles send a click event, each with its own ctitle, serialId
            // as refid and "car_model" as reftype. Any other title sends nothing.
            if("基础配置".equalsIgnoreCase(ctitle)){
                EventBuilder
                        .create()
                        .setCtitle("jichupeizhitab")
                        .setRefid(serialId)
                        .setReftype("car_model")
                        .sendClick();
            }else if("新增配置".equalsIgnoreCase(ctitle)){
                EventBuilder
                        .create()
                        .setCtitle("xinzengpeizhitab")
                        .setRefid(serialId)
                        .setReftype("car_model")
                        .sendClick();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then leaves handling to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Brackets the superclass call with begin and end tracing markers; onResume below follows
        // the same pattern.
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
        // Reports the start to the app-state monitor before the superclass runs, and only records
        // an end marker afterwards.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the app-state monitor before the superclass call; no end marker
        // follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
