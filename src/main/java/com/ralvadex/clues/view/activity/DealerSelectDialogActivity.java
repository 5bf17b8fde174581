/*
 * Lets the user pick dealers for one car series from one or two DealerSelectListView pages in a
 * ViewPager, with a tab indicator above them. onCreate reads the launch extras first and then
 * builds the pages, so each page load can use the city, car, series and preselected vendors. The
 * tab count, button text and analytics event depend on source, and the nearest-dealer page loads
 * only for a logged-in user. Tab taps go through onTabSelected and swipes through onPageSelected,
 * which keeps the indicator and the pager in step. Leaving by back or by the confirm button
 * returns the shown page's selection as JSON under the caller's key, together with the tab index.
 */
package com.ralvadex.clues.view.activity;

import presenter.CityLocator;
import presenter.LocationListener;
import presenter.VendorPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
public class DealerSelectDialogActivity extends BaseCluesActivity implements ViewPager.OnPageChangeListener, OnTabSelectedListener {
    public NBSTraceUnit _nbs_trace;
    String serialId, serialName;
    String cityId;
    /**
     * Extra name chosen by the caller. The selection JSON is returned under this name.
     */
    String key;
    String carId;
    /**
     * Preselected vendors decoded from the "selectDealer" extra. The same list is passed to every
     * page load, so both pages start with the same selection.
     */
    List<GetVendorListBean> selectedVendors = new ArrayList<>();

    private CarModelNotDragViewPager viewPager;
    private BpTabIndicator tabIndicator;
    private TextView confirmButton;
    /**
     * Pages in tab order: index 0 is the default list and index 1, when present, is the nearest
     * list. DealerPagerAdapter reads this list directly, so it must be filled before the adapter
     * is set.
     */
    private List<DealerSelectListView> pages = new ArrayList<>();
    /**
     * Set from the "tabIndex" extra and defaults to 0. setupPages forces it to 0 for a logged-out
     * user, and it is sent back with every result.
     */
    private int tabIndex = 0;
    /**
     * Makes setupPages build the pages and the adapter only once.
     */
    private boolean pagesAdded = false;
    /**
     * True once the nearest page has requested its vendors. onTabSelected loads that page only
     * while this is false, which prevents a second request.
     */
    private boolean nearbyLoaded = false;
    /**
     * Picks the layout and the analytics event. 100 gives one tab and a custom button, 2 gives two
     * tabs with an enquiry button, and any other value gives two tabs with the button hidden. It
     * is 0 when the extra is absent.
     */
    private int source;
    private String from;
    private String testDriveText;
    private String buttonText;

    /**
     * Each call builds a new VendorPresenter through createTitleStyle, so calls never share one
     * instance.
     */
    @Override
    public CluesPresenter getPresenter() {
        return createTitleStyle();
    }

    @Override
    public Object getPresenterAsObject() {
        return createTitleStyle();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_dealer_select);
        ButterKnife.bind(this);
        readIntentExtras();
        initTitleBar();
        setupContent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * value is the JSON list of preselected vendors, stored as "selectDealer" and decoded in
     * readIntentExtras. tab is the tab to open first.
     */
    public static Intent createIntent(Context context, String serialId, @NonNull String serialName, @NonNull String carId,
                                      @NonNull String cityId, @NonNull String key, @NonNull String value, int tab) {
        Intent intent = new Intent(context, DealerSelectDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("key", key);
        intent.putExtra("selectDealer", value);
        intent.putExtra("tabIndex", tab);
        return intent;
    }
    /**
     * Same extras as the base overload, plus from, which is passed into each DealerSelectListView.
     */
    public static Intent createIntent(Context context, String serialId, @NonNull String serialName, @NonNull String carId,
                                      @NonNull String cityId, @NonNull String key, @NonNull String value, int tab, String from) {
        Intent intent = new Intent(context, DealerSelectDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("key", key);
        intent.putExtra("selectDealer", value);
        intent.putExtra("tabIndex", tab);
        intent.putExtra("from", from);
        return intent;
    }
    /**
     * Adds buttonText and source. Passing 100 gives the one-tab layout with buttonText on the
     * confirm button.
     */
    public static Intent createIntent(Context context, String serialId, @NonNull String serialName, @NonNull String carId,
                                      @NonNull String cityId, @NonNull String key, @NonNull String value, int tab, String buttonText,int source) {
        Intent intent = new Intent(context, DealerSelectDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("key", key);
        intent.putExtra("selectDealer", value);
        intent.putExtra("tabIndex", tab);
        intent.putExtra("buttonText",buttonText);
        intent.putExtra("source", source);
        return intent;
    }
    /**
     * Adds testDriveText beside buttonText and source.
     */
    public static Intent createIntent(Context context, String serialId, @NonNull String serialName, @NonNull String carId,
                                      @NonNull String cityId, @NonNull String key, @NonNull String value, int tab, String buttonText,String testDriveText,int source) {
        Intent intent = new Intent(context, DealerSelectDialogActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("key", key);
        intent.putExtra("selectDealer", value);
        intent.putExtra("tabIndex", tab);
        intent.putExtra("buttonText",buttonText);
        intent.putExtra("testDriveText",testDriveText);
        intent.putExtra("source", source);
        return intent;
    }

    /**
     * The back arrow stores the result before finishing, as onBackPressed does. The caller gets
     * RESULT_OK and the current selection even when the user does not confirm.
     */
    private void initTitleBar() {
        this.titleStyle().showLeft().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                returnResult();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Serialises only the selection of the page the pager shows, not the one tabIndex names, and
     * leaves out the autoCommit flag.
     */
    private void returnResult() {
        Intent intent = new Intent();
        Gson gson = GsonHolder.getGson();
        List<GetVendorListBean> result = getCurrentSelection();
        // gson is declared as Gson, so for any non-null instance the instanceof test holds and
        // serialisation goes through NBSGsonInstrumentation.
        String jsonStr = !(gson instanceof Gson) ? gson.toJson(result) : NBSGsonInstrumentation.toJson(gson, result);
        intent.putExtra(key, jsonStr);
        intent.putExtra("tabIndex", tabIndex);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Sends the analytics click that matches source and then builds the same result as
     * returnResult. The click listener calls finish afterwards.
     */
    private void submitSelection() {
        // Source 100 and the fallback case log through trackPageClick with the current and
        // previous page ids, under different content titles. Source 2 builds a click event with
        // the fixed page id "car_model".
        if(100 == source){
            EventorUtils2.trackPageClick(ClueParams.of(Eventor.getPageId()), ClueParams.of(Eventor.getPreviousPageId()),"shijialijishenqing", ClueParams.of(""), ClueParams.of(serialId),"car_model");
        }else if(2 == source){
            new EventorUtils2.Builder()
                    .setPageId("car_model")
                    .setRefId(ClueParams.of(serialId))
                    .setContentTitle("lijixunjia")
                    .setEventType(Eventor.Type.CLICK)
                    .build().send();
        }else {
            EventorUtils2.trackPageClick(ClueParams.of(Eventor.getPageId()), ClueParams.of(Eventor.getPreviousPageId()),"yipaishenqingdaikuan", ClueParams.of(""), ClueParams.of(serialId),"car_model");
        }
        Intent intent = new Intent();
        Gson gson = GsonHolder.getGson();
        List<GetVendorListBean> result = getCurrentSelection();
        String jsonStr = !(gson instanceof Gson) ? gson.toJson(result) : NBSGsonInstrumentation.toJson(gson, result);
        intent.putExtra(key, jsonStr);
        intent.putExtra("tabIndex", tabIndex);
        // Only this path adds autoCommit=true, which lets the caller tell a confirm apart from a
        // plain back.
        intent.putExtra("autoCommit", true);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Uses the pager's current item rather than tabIndex. It returns null when no page exists at
     * that index, for example before setupPages has run.
     */
    private List<GetVendorListBean> getCurrentSelection() {
        final int currentPage = getViewPager().getCurrentItem();
        if(pages.size() > currentPage) {
            return pages.get(currentPage).getSelectedList();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        returnResult();
        finish();
    }

    /**
     * Must run before setupPages, because the page loads read cityId, carId, serialName, serialId
     * and selectedVendors. Missing int extras become 0.
     */
    private void readIntentExtras() {
        serialId = getIntent().getStringExtra("serialId");
        serialName = getIntent().getStringExtra("serialName");
        key = getIntent().getStringExtra("key");
        carId = getIntent().getStringExtra("carId");
        cityId = getIntent().getStringExtra("cityId");
        buttonText = getIntent().getStringExtra("buttonText");
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        source = getIntent().getIntExtra("source",0);
        from = getIntent().getStringExtra("from");
        testDriveText = getIntent().getStringExtra("testDriveText");

        String selectedDealerJson = getIntent().getStringExtra("selectDealer");
        Gson gson = GsonHolder.getGson();
        Type listType = new TypeToken<List<GetVendorListBean>>() {
        }.getType();
        // The TypeToken keeps the element type, so Gson builds GetVendorListBean objects rather
        // than generic maps.
        selectedVendors = (List) (!(gson instanceof Gson) ? gson.fromJson(selectedDealerJson, listType)
                : NBSGsonInstrumentation.fromJson(gson, selectedDealerJson, listType));
        // Tags later analytics events with this series as the reference id and "car_model" as the
        // reference type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", serialId);
        params.put("reftype", "car_model");
        Eventor.setPageParams(params);
    }

    /**
     * Looks up the view once and registers this activity as the tab listener. Callers should
     * always use this getter instead of the field.
     */
    public BpTabIndicator getTabIndicator() {
        if (tabIndicator == null) {
            tabIndicator = (BpTabIndicator) findViewById(R.id.clues_tablayout);
            tabIndicator.setOnTabSelectedListener(this);
        }
        return tabIndicator;
    }

    /**
     * Lazy lookup that also registers this activity for page changes. An offscreen limit of 3
     * covers both pages, so neither page is destroyed and rebuilt on switch.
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

    /**
     * Both pages are constructed every time, but source decides how many are added to pages.
     */
    private void setupPages() {
        if (pagesAdded) return;
        pagesAdded = true;
        // The default page (mode 0) always loads at once.
        DealerSelectListView defaultTab = new DealerSelectListView(this, from, 0);
        defaultTab.loadVendors(cityId, carId, 0, serialName, serialId, selectedVendors);
        DealerSelectListView nearbyTab = new DealerSelectListView(this, from, 0);
        // For a logged-out user the nearest page stays unloaded and tabIndex drops to 0. A
        // requested tab 1 therefore opens on the default page, and the page loads later in
        // onTabSelected.
        if (AppSettingsUtils.isLoggedIn()) {
            nearbyTab.loadVendors(cityId, carId, 1, serialName, serialId, selectedVendors);
            nearbyLoaded = true;
        } else {
            this.tabIndex = 0;
        }
        confirmButton = (TextView) findViewById(R.id.clues_textview_confrim);
        // Source 100 shows only the default page and hides the indicator. The button text set here
        // is set again below, with a fallback.
        if (100 == source) {
            confirmButton.setText(buttonText);
            pages.add(defaultTab);
            getTabIndicator().setTabs(new String[]{"默认"});
            getTabIndicator().setVisibility(View.GONE);
        }else if(2 == source){
            pages.add(defaultTab);
            pages.add(nearbyTab);
            getTabIndicator().setTabs("默认", "距离最近");
            getTabIndicator().setVisibility(View.VISIBLE);
        }else{
            pages.add(defaultTab);
            pages.add(nearbyTab);
            getTabIndicator().setTabs("默认", "距离最近");
            getTabIndicator().setVisibility(View.VISIBLE);
        }

        // Set only after pages is filled, because getCount reads its size.
        DealerPagerAdapter dealerPagerAdapter = new DealerPagerAdapter();
        getViewPager().setAdapter(dealerPagerAdapter);
        // Moves the indicator and the pager to the same index so they agree from the start.
        getTabIndicator().setSelection(tabIndex);
        getViewPager().setCurrentItem(tabIndex);

        // With source 100 the button shows buttonText, or "立即申请" when that is null. Source 2 shows
        // "立即询价", and any other source hides the button.
        if (100 == source) {
            confirmButton.setText(buttonText != null ? buttonText : "立即申请");
            confirmButton.setVisibility(View.VISIBLE);
        }else if(2 == source){
            confirmButton.setText("立即询价");
            confirmButton.setVisibility(View.VISIBLE);
        }else{
            confirmButton.setText("申请贷款");
            confirmButton.setVisibility(View.GONE);
        }
        // Confirming stores the result with autoCommit and then closes the screen.
        findViewById(R.id.clues_textview_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                submitSelection();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * setupContent calls initPages, which calls setupPages. The pagesAdded flag keeps repeated
     * calls harmless.
     */
    private void setupContent() {
        initPages();
    }

    private void initPages() {
        setupPages();
    }

    public VendorPresenter createTitleStyle() {
        return new VendorPresenter(this);
    }

    /**
     * Re-selecting the current tab returns early, so the page is not refreshed again. The new
     * index is stored before the login check and put back to the shown page when login is
     * required.
     */
    @Override
    public void onTabSelected(int position) {
        if (this.tabIndex == position) {
            return;
        }
        this.tabIndex = position;

        // Ignores positions past the adapter's count, such as tab 1 when source 100 added only one
        // page.
        if (getViewPager().getAdapter() != null && getViewPager().getAdapter().getCount() > position) {
            // Refreshes the default page's selection before showing it.
            if (position == 0) {
                pages.get(position).refreshSelection(position);
                getViewPager().setCurrentItem(position);
            } else if (position == 1) {
                //点击了选中 为距离最近
                if (!AppSettingsUtils.isLoggedIn()) {
                    // The nearest tab requires a logged-in user. The pager stays where it is, and
                    // its tab is reselected before login starts.
                    tabIndex = getViewPager().getCurrentItem();
                    getTabIndicator().setSelection(tabIndex);
                    // Cancelling login moves the indicator, the pager and tabIndex back to the
                    // default tab.
                    AppSettingsUtils.requireLogin(this, new AppSettingsUtils.LoginCallback() {
                        @Override
                        public void onCancel() {
                            getTabIndicator().setSelection(0);
                            getViewPager().setCurrentItem(0);
                            tabIndex = 0;
                        }
                    });
                    return;
                }

                // Handles a user who logged in after setupPages skipped this load. The first visit
                // to the nearest page requests its vendors once.
                if (!nearbyLoaded) {
                    nearbyLoaded = true;
                    pages.get(position).loadVendorsAndRefresh(cityId, carId, 1, serialName, serialId, selectedVendors);
                }
                pages.get(position).refreshSelection(position);
                getViewPager().setCurrentItem(position);
            }
        }
    }


    // ViewPager delegate
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Copies a swiped position to the indicator. tabIndex is not changed here.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        getTabIndicator().setSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // pages list
    class DealerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports 0 pages when the list is null.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Page views are reused rather than inflated again. A page still attached to an old
         * container is detached by clearing that container first, because a view cannot be added
         * to a second parent.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup parent = (ViewGroup) pages.get(position).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so identity is the match.
            return view == object;
        }
    }

    @Override
    public void onRequestStart(String url) {

    }

    @Override
    public void onRequestSuccess(String url, Object successObject) {

    }

    @Override
    public void onRequestFail(String url, Throwable errorObject) {

    }

    /**
     * Unregisters itself before anything else, so each location result is handled once. canReceive
     * is checked before any UI work.
     */
    LocationListener resultListener = new LocationListener() {
        @Override
        public void onLocated(float lat, float lng, String location, String ralvaDexCityId) {
            CityLocator.getInstance().removeListener(resultListener);
            if (!canReceive()) return;
            // Acts only when both pages exist. It reloads the nearest page and shows it.
            if (pages == null || pages.size() != 2 || getViewPager() == null) return;
            DealerSelectListView nearbyTab = pages.get(1);
            nearbyTab.loadVendorsAndRefresh(cityId, carId, 1, serialName, serialId, selectedVendors);
            getViewPager().setCurrentItem(1);
        }

        @Override
        public void onLocateFailed(String err) {
            // On failure the pager returns to the default page.
            CityLocator.getInstance().removeListener(resultListener);
            if (!canReceive()) return;
            if (getViewPager() == null) return;
            getViewPager().setCurrentItem(0);
        }
    };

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
