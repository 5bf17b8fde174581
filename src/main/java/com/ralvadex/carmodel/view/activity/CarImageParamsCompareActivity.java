/*
 * Shows a picture-by-picture comparison of two car series named by ids from the intent, using a
 * RecyclerView whose adapter and data belong to the presenter and a tab row kept in step with the
 * list. onCreate sets up the list, loading view and listeners first, then reads the ids and starts
 * the request. The request callbacks drive the loading view; on success the presenter fills the
 * adapter and a scroll listener is attached. Tapping a tab scrolls the list through the presenter,
 * and when a list scroll settles, the tab whose title matches the first fully visible item's type
 * is restyled. The skipNextScroll flag stops the scroll caused by a tab tap from restyling tabs a
 * second time.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarImageParamsComparePresenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageCompareParamsBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageCompareParamsVRBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.FirstItemSpaceItemDecoration;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.library.ylog.YLog;

@NBSInstrumented
public class CarImageParamsCompareActivity
        extends BaseCarModelActivity<CarImageParamsComparePresenter>
        implements TabLayout.OnTabSelectedListener, View.OnClickListener, Loading.LoadingListener {
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.car_back)
    public ImageView mBack;
    @BindView(R2.id.car_compare_car_type_name)
    public TextView mOriginText;
    @BindView(R2.id.car_compare_car_locked_name)
    public TextView mTargetText;
    @BindView(R2.id.car_compare_car_vs_img)
    public TextView mCarVsText;
    @BindView(R2.id.car_compare_detail_tab_layout)
    public TabLayout mTabLayout;
    @BindView(R2.id.car_compare_list)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.carmodel_cl_container)
    CoordinatorLayout mContainer;
    /**
     * Shared with the scroll listener, which asks it for the first fully visible position.
     */
    public LinearLayoutManager layoutManager;

    private Unbinder unbinder;
    private Loading loading;

    private String originId;
    private String targetId;

    /**
     * Request tag passed to the presenter and matched in the three request callbacks; callbacks
     * with other tags do nothing.
     */
    public static final String TAG_CAT_IMAGE_CONTRAST = "S_TAG_GET_CAT_IMAGE_CONTRAST";
    /**
     * Set by tab selection and reselection. The next idle scroll state clears it instead of
     * restyling tabs, so the scroll started by scrollToItem cannot highlight a different tab when
     * it settles.
     */
    private boolean skipNextScroll = false;
    /**
     * Position of the tab last styled as selected by applyTabSelectedStyle. The scroll listener
     * compares against it before re-highlighting tab 0.
     */
    private int selectedTabIndex = 0;


    public static Intent createIntent(Context context, String originId, String targetId) {
        Intent intent = new Intent(context, CarImageParamsCompareActivity.class);
        intent.putExtra("originId", originId);
        intent.putExtra("targetId", targetId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_image_compare);
        unbinder = ButterKnife.bind(this);
        // Runs before readIntentExtras because that method can start the request, whose start
        // callback uses loading, and the presenter's adapter must already be on the list.
        initRecyclerView();
        readIntentExtras();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adds extra space before the first item, sized from a dimension resource.
        FirstItemSpaceItemDecoration itemDecoration = new FirstItemSpaceItemDecoration((int)getResources().getDimension(R.dimen.x114));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mPresenter.getAdapter());
        loading = Loading.create(this, mContainer);
        loading.setLoadingListener(this);
        mTabLayout.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) this);
        mBack.setOnClickListener(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        originId = intent.getStringExtra("originId");
        targetId = intent.getStringExtra("targetId");
        // Both ids are required, and TextUtils.isEmpty treats null and zero-length alike, so a
        // missing extra also ends here.
        if (TextUtils.isEmpty(originId) || TextUtils.isEmpty(targetId)) {
            ToastUtils.show("对比车系Id为空");
            finish();
            // The return is needed because finish() does not stop this method. Without it, the
            // request would go out with a missing id.
            return;
        }
        requestContrastData();
    }

    private void requestContrastData() {
        // The presenter builds the parameters from both ids. reload makes the same call after an
        // error.
        mPresenter.requestContrast(TAG_CAT_IMAGE_CONTRAST, mPresenter.buildRequestParams(originId, targetId));
    }

    @Override
    public CarImageParamsComparePresenter createPresenter() {
        return new CarImageParamsComparePresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        switch (tag) {
            case TAG_CAT_IMAGE_CONTRAST: {
                loading.setStatus(Loading.Status.START);
                break;
            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object bean) {
        switch (tag) {
            case TAG_CAT_IMAGE_CONTRAST: {
                loading.setStatus(Loading.Status.SUCCESS);
                mPresenter.showData(bean);
                // showData fills the presenter's adapter. If it ends up with zero items, the
                // loading view switches to its empty state and no scroll listener is attached.
                if (mPresenter.getAdapter().getItems().size() > 0) {
                    try {
                        addScrollListener();
                    } catch (Exception e) {
                    }
                } else {
                    // The empty state's button leads to reload with a non-ERROR status, and reload
                    // then finishes the activity.
                    loading.setStatus(Loading.Status.EMPTY, "暂无对比信息", "退出");
                }
                break;
            }
        }
    }

    private void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only settled scrolls are handled, so tabs are restyled once per scroll rather
                // than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (skipNextScroll) {
                        skipNextScroll = false;
                        return;
                    }
                    // Returns -1 when no item is fully visible, for example when a single item is
                    // taller than the list. That case is ignored.
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisibleItemPosition < 0) return;
                    Object item = mPresenter.getAdapter().getItems().get(firstVisibleItemPosition);
                    if (mTabLayout != null) {
                        // VR items map to tab 0. If tab 0 is already recorded as selected, nothing
                        // is restyled.
                        if (item instanceof MultiTypeImageCompareParamsVRBean) {
                            if (selectedTabIndex != 0) highlightTab(0);
                        } else {
                            // Every non-VR item is cast to MultiTypeImageCompareParamsBean and its
                            // item type is matched against the tab titles. An item of type 外观
                            // highlights the tab titled 外观, and a type with no matching tab leaves
                            // the styling unchanged.
                            String itemType = ((MultiTypeImageCompareParamsBean) item).getItemType();
                            int tabIndex = findTabIndex(itemType);
                            if (tabIndex != -1) highlightTab(tabIndex);
                        }
                    }
                }
            }
        });
    }

    /**
     * Linear search over tab titles read from each tab's custom view, so every tab needs a custom
     * view containing carmodel_tab_title. Returns the first exact, case-sensitive match, or -1 if
     * none matches.
     */
    private int findTabIndex(String text) {
        int tabCount = mTabLayout.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            if (text.equals(((TextView) mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.carmodel_tab_title)).getText().toString())) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Changes only text styling and selectedTabIndex. The TabLayout's own selected tab stays as it
     * is, so no tab callbacks fire and the list does not scroll.
     */
    private void highlightTab(int selectedIndex) {
        int tabCount = mTabLayout.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            if (selectedIndex == index) {
                applyTabSelectedStyle(mTabLayout.getTabAt(index));
            } else {
                applyTabUnselectedStyle(mTabLayout.getTabAt(index));
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case TAG_CAT_IMAGE_CONTRAST: {
                loading.setStatus(Loading.Status.ERROR);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Set before scrollToItem so the scroll it starts is skipped when it goes idle.
        skipNextScroll = true;
        // The tab's title text is also the item type passed to the presenter.
        String itemType = applyTabSelectedStyle(tab).getText().toString();
        mPresenter.scrollToItem(itemType);
        resetOtherTabs();
        // Only these four titles send tracking events; any other title sends none.
        if ("VR".equals(itemType)) {
            EventTracker.track("vrduibi");
        } else if ("外观".equals(itemType)) {
            EventTracker.track("tabwaiguan");
        } else if ("前排".equals(itemType)) {
            EventTracker.track("tabqianpai");
        } else if ("后排".equals(itemType)) {
            EventTracker.track("tabhoupai");
        }
    }

    private void resetOtherTabs() {
        // getSelectedTabPosition already returns the tapped tab here, so every other tab gets the
        // 14sp style.
        int selectedTabPosition = mTabLayout.getSelectedTabPosition();
        for (int index = 0; index < mTabLayout.getTabCount(); index++) {
            if (selectedTabPosition != index) {
                applyTabUnselectedStyle(mTabLayout.getTabAt(index));
            }
        }
    }

    public TextView applyTabSelectedStyle(TabLayout.Tab tab) {
        // Records this tab as current for the scroll listener's check on tab 0.
        selectedTabIndex = tab.getPosition();
        TextView carmodel_tab_title = (TextView) tab.getCustomView().findViewById(R.id.carmodel_tab_title);
        // Selected tabs use 24sp and unselected tabs 14sp. Both keep the default typeface, so only
        // the size marks the selection.
        carmodel_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        carmodel_tab_title.setTypeface(Typeface.DEFAULT);
        return carmodel_tab_title;
    }

    public void applyTabUnselectedStyle(TabLayout.Tab tab) {
        TextView carmodel_tab_title = (TextView) tab.getCustomView().findViewById(R.id.carmodel_tab_title);
        carmodel_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        carmodel_tab_title.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        YLog.d("onTabUnselectedTest", "未选择的position:" + tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A reselected tab scrolls the list to its section again, for example after the list has
        // moved away from it. No tracking event is sent in this case.
        skipNextScroll = true;
        String itemType = applyTabSelectedStyle(tab).getText().toString();
        mPresenter.scrollToItem(itemType);
        resetOtherTabs();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.car_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void reload(Loading.Status loadStatus) {
        // ERROR repeats the same request; any other status, such as the empty state, closes the
        // screen.
        if (loadStatus == Loading.Status.ERROR) {
            requestContrastData();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
