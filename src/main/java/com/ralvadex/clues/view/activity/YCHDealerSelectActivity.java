/*
 * Lets the user pick dealers for a car serial on two pages, a default list and a nearest-first
 * list, shown in a ViewPager under a tab indicator. The launch extras carry the serial, car, city,
 * the result key and the dealers already selected as JSON. readIntentExtras decodes these, and
 * initPages hands them to each DealerSelectListView page. The nearest page loads only when
 * AppSettingsUtils reports permission granted, either at start or on the first selection of its
 * tab. On back or confirm, the shown page's selection is turned into JSON and returned under the
 * caller's key, together with the tab index.
 */
package com.ralvadex.clues.view.activity;

import presenter.CityLocator;
import presenter.LocationListener;
import presenter.VendorPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.utils.AppSettingsUtils;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.clues.widget.DealerSelectListView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class YCHDealerSelectActivity extends BaseCluesActivity implements ViewPager.OnPageChangeListener, OnTabSelectedListener {

    /**
     * These fields are filled from launch extras in readIntentExtras and passed on to each page's
     * load calls.
     */
    String carId;
    String cityId;
    String serialName;
    String serialId;
    /**
     * Extra key under which putResult and submitAndReturn store the selection JSON, so the caller
     * reads the result with the name it passed in.
     */
    String selectionKey;
    /**
     * Previously selected dealers, decoded from the launch JSON and given to each page as its
     * starting selection.
     */
    List<GetVendorListBean> vendorList = new ArrayList<>();

    /**
     * Set only through buildIntentFrom's "from" extra and passed to each page; the value
     * "YiPaiDaikuan" hides the confirm button.
     */
    private String source;

    private BpTabIndicator tabIndicator;
    private CarModelNotDragViewPager viewPager;

    private List<DealerSelectListView> listViews = new ArrayList<>();

    /**
     * Shown tab, 0 for default and 1 for nearest; it is read from the launch extra and returned
     * with the result, so the caller can reopen on the same tab.
     */
    private int currentTab = 0;

    /**
     * pagesInitialized limits initPages to one run. nearestLoaded records that the nearest page
     * has already been loaded, so onTabSelected does not load it again.
     */
    private boolean pagesInitialized = false;
    private boolean nearestLoaded = false;

    @Override
    public CluesPresenter createPresenter() {
        return newPresenter();
    }


    /**
     * existingVendors must be JSON for a list of GetVendorListBean, because readIntentExtras
     * decodes it as one; buildIntentFrom below builds the same intent plus the "from" extra.
     */
    public static Intent buildIntent(Context context, String serialId, @NonNull String serialName,
                                     @NonNull String carId, @NonNull String cityId, @NonNull String vendorListName, @NonNull String existingVendors,
                                     int currentTab) {
        Intent intent = new Intent(context, YCHDealerSelectActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("key", vendorListName);
        intent.putExtra("selectDealer", existingVendors);
        intent.putExtra("tabIndex", currentTab);
        return intent;
    }

    public static Intent buildIntentFrom(Context context, String serialId, @NonNull String serialName,
                                         @NonNull String carId, @NonNull String cityId, @NonNull String vendorListName, @NonNull String existingVendors,
                                         int currentTab, String from) {
        Intent intent = new Intent(context, YCHDealerSelectActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("key", vendorListName);
        intent.putExtra("selectDealer", existingVendors);
        intent.putExtra("tabIndex", currentTab);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_dealer_select);
        // readIntentExtras must run before initContent because the pages are loaded with the
        // fields it sets.
        ButterKnife.bind(this);
        readIntentExtras();
        bindTitleBar();
        initContent();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("refid", serialId);
        hashMap.put("reftype", "car_model");
        Eventor.onPageView(hashMap);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes dealerCallback from the shared CityLocator, so the locator no longer calls back
        // into this finished activity.
        CityLocator.getInstance().removeListener(dealerCallback);
    }

    private void bindTitleBar() {
        titleStyle().showLeft().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                putResult();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Returns the shown page's selection as JSON under selectionKey, with the tab index but
     * without autoCommit; the caller can use this to tell going back from confirming.
     */
    private void putResult() {
        Intent intent = new Intent();
        Gson gson = GsonHolder.getGson();
        List<GetVendorListBean> vendorList = getCurrentVendorList();
        String s = !(gson instanceof Gson) ? gson.toJson(vendorList) : NBSGsonInstrumentation.toJson(gson, vendorList);

        intent.putExtra(selectionKey, s);
        intent.putExtra("tabIndex", currentTab);
        setResult(RESULT_OK, intent);
    }

    /**
     * Sends the confirm click event, then sets the same result as putResult plus autoCommit set to
     * true; the click handler finishes the activity afterwards.
     */
    private void submitAndReturn() {
        new EventorUtils2.Builder()
                .setPageId("car_model")
                .setContentRegion("dibu")
                .setRefId(ClueParams.safeText(serialId))
                .setContentTitle("lijixunjia")
                .setEventType(Eventor.Type.CLICK)
                .build().send();

        Intent intent = new Intent();
        Gson gson = GsonHolder.getGson();
        List<GetVendorListBean> vendorList = getCurrentVendorList();
        String s = !(gson instanceof Gson) ? gson.toJson(vendorList) : NBSGsonInstrumentation.toJson(gson, vendorList);

        intent.putExtra(selectionKey, s);
        intent.putExtra("tabIndex", currentTab);
        intent.putExtra("autoCommit", true);
        setResult(RESULT_OK, intent);
    }

    /**
     * Uses the pager's current item rather than currentTab. Returns null when listViews has no
     * page at that index.
     */
    private List<GetVendorListBean> getCurrentVendorList() {
        int currentItem = getViewPager().getCurrentItem();
        if (listViews.size() > currentItem) {
            return listViews.get(currentItem).getSelectedList();
        }
        return null;
    }

    /**
     * Hardware back returns the selection in the same way as the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        putResult();
        finish();
    }

    private void readIntentExtras() {
        serialId = getIntent().getStringExtra("serialId");
        serialName = getIntent().getStringExtra("serialName");
        selectionKey = getIntent().getStringExtra("key"); // 用于指定返回时结束的key
        carId = getIntent().getStringExtra("carId");
        cityId = getIntent().getStringExtra("cityId");
        currentTab = getIntent().getIntExtra("tabIndex", 0);
        source = getIntent().getStringExtra("from");

        String vendorItemsJson = getIntent().getStringExtra("selectDealer");
        Gson gson = GsonHolder.getGson();
        Type type = new TypeToken<List<GetVendorListBean>>() {
        }.getType();
        // The TypeToken gives Gson the generic element type, so the list holds GetVendorListBean
        // items.
        vendorList = (List) (!(gson instanceof Gson) ? gson.fromJson(vendorItemsJson, type)
                : NBSGsonInstrumentation.fromJson(gson, vendorItemsJson, type));
    }

    /**
     * Finds the tab indicator on first use and registers this activity as its listener, so every
     * caller gets a wired instance.
     */
    public BpTabIndicator getTabIndicator() {
        if (tabIndicator == null) {
            tabIndicator = (BpTabIndicator) findViewById(R.id.clues_tablayout);
            tabIndicator.setOnTabSelectedListener(this);
        }
        return tabIndicator;
    }

    /**
     * Finds the pager on first use, turns swiping on, registers the page listener and keeps up to
     * three pages off screen, which covers both pages.
     */
    public CarModelNotDragViewPager getViewPager() {
        if (viewPager == null) {
            viewPager = (CarModelNotDragViewPager) findViewById(R.id.clues_viewpager);
            viewPager.setNoScroll(false);
            viewPager.addOnPageChangeListener(this);
            viewPager.setOffscreenPageLimit(3);
        }
        return viewPager;
    }

    private void initPages() {
        if (pagesInitialized) {
            return;
        }

        pagesInitialized = true;

        // Both pages are built with the same arguments; the tab id later given to configurePage, 0
        // or 1, chooses default or nearest loading.
        DealerSelectListView page1 = new DealerSelectListView(this, source, 1);
        configurePage(page1, 0);

        DealerSelectListView page2 = new DealerSelectListView(this, source, 1);
        // Without permission the nearest page is still added but not loaded, and the start tab is
        // forced to 0, so the pager opens on the default page even when tabIndex was 1.
        if (AppSettingsUtils.isGranted()) {
            configurePage(page2, 1);
            nearestLoaded = true;
        } else {
            currentTab = 0;
        }

        listViews.add(page1);
        listViews.add(page2);

        // Titles are in the same order as listViews: default first, nearest second.
        getTabIndicator().setTitles("默认", "距离最近");

        DealerPagerAdapter adapter = new DealerPagerAdapter();
        getViewPager().setAdapter(adapter);

        // The selection is applied after the adapter is set, so setCurrentItem has pages to move
        // to.
        getTabIndicator().setSelection(currentTab);
        getViewPager().setCurrentItem(currentTab);
        findViewById(R.id.clues_textview_confrim);
        // With this source the confirm button is hidden, and the selection can only be returned by
        // going back.
        if ("YiPaiDaikuan".equals(source)){
            findViewById(R.id.clues_textview_confrim).setVisibility(View.GONE);
        }else {
            findViewById(R.id.clues_textview_confrim).setVisibility(View.VISIBLE);
            findViewById(R.id.clues_textview_confrim).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    submitAndReturn();
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Null pages are skipped; each page loads with the preselected vendorList.
     */
    private void configurePage(DealerSelectListView view, int tabId) {
        if (view != null) {
            view.loadVendors(cityId, carId, tabId, serialName, serialId, vendorList);
        }
    }

    /**
     * initContent and prepare only forward to initPages.
     */
    private void initContent() {
        prepare();
    }

    private void prepare() {
        initPages();
    }

    public VendorPresenter newPresenter() {
        return new VendorPresenter(this);
    }

    /**
     * Selecting the tab already shown does nothing. Tab 0 refreshes and shows the default page.
     * Tab 1 loads the nearest page once, then refreshes and shows it. For example, the first tap
     * on tab 1 after permission was granted late runs loadVendorsAndRefresh, because nearestLoaded
     * is still false.
     */
    @Override
    public void onTabSelected(int index) {
        if (currentTab == index) {
            return;
        }

        currentTab = index;

        // The index is acted on only when the adapter has a page for it.
        if (getViewPager().getAdapter() != null
                && getViewPager().getAdapter().getCount() > index) {
            if (index == 0) {
                listViews.get(index).refreshSelection(index);
                getViewPager().setCurrentItem(index);
                currentTab = 0;
            } else if (index == 1) {
                // Without permission the pager is not moved and the shown page's tab is
                // re-selected, so the tab can be tapped again once permission is granted.
                if (!AppSettingsUtils.isGranted()) {
                    // If the user cancels the request, the tab, the page and currentTab all go
                    // back to the default page.
                    AppSettingsUtils.request(this, new AppSettingsUtils.LoginCallback() {
                        @Override
                        public void onCancel() {
                            getTabIndicator().setSelection(0);
                            getViewPager().setCurrentItem(0);
                            currentTab = 0;
                        }
                    });
                    currentTab = getViewPager().getCurrentItem();
                    getTabIndicator().setSelection(currentTab);
                    return;
                }
                if (!nearestLoaded) {
                    nearestLoaded = true;
                    listViews.get(index).loadVendorsAndRefresh(cityId, carId, 1, serialName, serialId, vendorList);
                }
                listViews.get(index).refreshSelection(index);
                getViewPager().setCurrentItem(1);
                currentTab = 1;
            }
        }
    }

    /**
     * Keeps the tab indicator in step when the page changes, whether by swipe or by
     * setCurrentItem.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        getTabIndicator().setSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * Handles a single location result by removing itself first. On success, if the activity can
     * still take results and both pages exist, the nearest page is reloaded and shown. On failure
     * the default page is shown.
     */
    LocationListener dealerCallback = new LocationListener() {
        @Override
        public void onLocated(float latitude, float longitude, String province, String city) {
            CityLocator.getInstance().removeListener(dealerCallback);
            if (canReceive()) {
                if (listViews == null || listViews.size() != 2) {
                    return;
                }
                if (getViewPager() == null) {
                    return;
                }

                DealerSelectListView view = listViews.get(1);
                view.loadVendorsAndRefresh(cityId, carId, 1, serialName, serialId, vendorList);
                getViewPager().setCurrentItem(1);
            }
        }

        @Override
        public void onLocateFailed(String cancseOrFail) {
            CityLocator.getInstance().removeListener(dealerCallback);
            if (canReceive()) {
                if (getViewPager() == null) {
                    return;
                }
                getViewPager().setCurrentItem(0);
            }
        }
    };

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Required by OnPageChangeListener; only page selection is acted on.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * No request results are handled here.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object result) {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }

    /**
     * Serves the two prebuilt page views as the page objects themselves, which is why
     * isViewFromObject compares by identity.
     */
    class DealerPagerAdapter extends android.support.v4.view.PagerAdapter {

        @Override
        public int getCount() {
            return listViews == null ? 0 : listViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page view may still sit in a parent from an earlier instantiateItem. Clearing that
            // parent detaches it, since addView does not accept a child that already has a parent.
            ViewGroup vp = ((ViewGroup) listViews.get(position).getParent());
            if (vp != null) {
                vp.removeAllViews();
            }
            container.addView(listViews.get(position));
            return listViews.get(position);
        }
    }

    /**
     * Not assigned or read anywhere in this class.
     */
    public NBSTraceUnit traceUnit;

    /**
     * This and the lifecycle overrides below only wrap the framework call with tracing hooks.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
