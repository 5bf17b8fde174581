/*
 * Lets the user pick dealers for a car model from two lists in a pager, and hands the picks back
 * to the caller as a JSON result. Callers build the launch intent with createIntent or
 * createIntentWithClueType. onCreate reads those extras, then initPages builds both
 * DealerSelectListView pages, the tab titles and the confirm button. Tabs and pager are kept in
 * step through onTabSelected and onPageSelected, with tabIndex holding the shown tab; the second
 * tab loads only once AppSettingsUtils.isAvailable() is true. Leaving by back or the title bar
 * returns the current page's selection, while the confirm button also sets autoCommit.
 */
package com.ralvadex.clues.view.activity;

import presenter.CityHelper;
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
public class DealerSelectActivity extends BaseCluesActivity implements ViewPager.OnPageChangeListener, OnTabSelectedListener {

    private BpTabIndicator tabIndicator;
    private CarModelNotDragViewPager viewPager;
    public NBSTraceUnit traceUnit;

    String serialId;
    String key;
    String carId;
    String cityId;
    String serialName;
    private String from;

    /**
     * clueTypeId, isOpenClue and from default to 0, 0 and null when the activity was started
     * through createIntent, which does not set them.
     */
    private int clueTypeId;
    //当前页签
    private int tabIndex = 0;
    /**
     * pagerInitialized makes initPages run at most once; otherListLoaded records whether the
     * second list has had its vendor load, so onTabSelected loads it only the first time.
     */
    private boolean pagerInitialized = false;
    private boolean otherListLoaded = false;
    private int isOpenClue;

    @Override
    public CluesPresenter getPresenter() {
        // Each call builds a new VendorPresenter; neither this method nor getPresenterObject
        // caches one.
        return createPresenter();
    }

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    /**
     * Extra names here must match the keys read in readIntentExtras; selectDealer is parsed there
     * as a JSON list of GetVendorListBean, and key names the result extra that will carry the
     * chosen dealers back.
     */
    public static Intent createIntent(Context context, String serialId, @NonNull String serialName, @NonNull String carId, @NonNull String cityId, @NonNull String key,
                                      @NonNull String selectDealer, int tabIndex) {
        Intent intent = new Intent(context, DealerSelectActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("key", key);
        intent.putExtra("selectDealer", selectDealer);
        intent.putExtra("tabIndex", tabIndex);
        return intent;
    }

    /**
     * Same as createIntent plus clueTypeId, isOpenClue and from; isOpenClue 2 adds the extra
     * fields to the page-view and confirm-click tracking.
     */
    public static Intent createIntentWithClueType(Context context, String serialId, @NonNull String serialName, @NonNull String carId, @NonNull String cityId, @NonNull
            String key, @NonNull String selectDealer, int tabIndex, int clueTypeId, int isOpenClue, String from) {
        Intent intent = new Intent(context, DealerSelectActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("carId", carId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("key", key);
        intent.putExtra("selectDealer", selectDealer);
        intent.putExtra("tabIndex", tabIndex);
        intent.putExtra("clueTypeId", clueTypeId);
        intent.putExtra("isOpenClue", isOpenClue);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_dealer_select);
        ButterKnife.bind(this);

        // Extras are read before initContent because initPages passes cityId, carId, from,
        // clueTypeId, tabIndex and selectedDealers on to the list views.
        readIntentExtras();
        initTitleBar();
        initContent();

        // Page-view tracking: refid is the series id; an extra page title is added only when
        // isOpenClue is 2.
        HashMap<String, Object> params = new HashMap();
        params.put("refid", serialId);
        params.put("reftype", "car_model");
        if (2 == isOpenClue) {
            params.put("ptitle", "changshangxunjiajingxiaoshangliebiaoye");
        }
        Eventor.trackPageView(params);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestListener is removed on destroy so the CityHelper singleton keeps no reference to
        // the finished activity.
        CityHelper.getInstance().removeListener(requestListener);
    }

    private void initTitleBar() {
        // The title-bar back button returns the selection the same way as the system back key in
        // onBackPressed.
        titleStyle().showLeft().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                returnSelectedDealers();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Puts the current page's selection, as JSON, under the extra name the caller passed as key,
     * along with tabIndex, and sets RESULT_OK; callers then finish the activity.
     */
    private void returnSelectedDealers() {

        Intent intent = new Intent();
        Gson gson = GsonHolder.getGson();
        List<GetVendorListBean> selected = getSelectedDealers();
        String value = !(gson instanceof Gson) ? gson.toJson(selected) : NBSGsonInstrumentation.toJson(gson, selected);
        intent.putExtra(key, value);
        intent.putExtra("tabIndex", tabIndex);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Sends the click event, adding page-from position 1 only when isOpenClue is 2. It then sets
     * the same result as returnSelectedDealers plus autoCommit=true, which lets the caller tell a
     * confirm from a plain back.
     */
    private void confirmSelection() {
        if (2 == isOpenClue) {
            new EventorUtils2.Builder().setPageFromPosition("1")
                    .setPageId("car_model").setRefId(ClueParams.formatId(serialId))
                    .setContentTitle("lijixunjia").setEventType(Eventor.Type.CLICK).build().send();
        } else {
            new EventorUtils2.Builder().setPageId("car_model").setRefId(ClueParams.formatId(serialId))
                    .setContentTitle("lijixunjia").setEventType(Eventor.Type.CLICK).build().send();
        }
        Intent intent = new Intent();
        Gson gson = GsonHolder.getGson();
        List<GetVendorListBean> selected = getSelectedDealers();
        String value = !(gson instanceof Gson) ? gson.toJson(selected) : NBSGsonInstrumentation.toJson(gson, selected);
        intent.putExtra(key, value);
        intent.putExtra("tabIndex", tabIndex);
        intent.putExtra("autoCommit", true);
        setResult(Activity.RESULT_OK, intent);
    }

    private List<GetVendorListBean> getSelectedDealers() {
        // The selection comes from the page the pager shows, not from the tabIndex field; once
        // both lists are added, item 0 or 1 maps to the list at that index.
        int tabIndex = getViewPager().getCurrentItem();
        List<GetVendorListBean> selectedDealers = null;
        // Returns null if the pager item has no list, for example before initPages has filled
        // listViews.
        if (listViews.size() > tabIndex) {
            DealerSelectListView dealerSelectListView = listViews.get(tabIndex);
            selectedDealers = dealerSelectListView.getSelectedList();
        }
        return selectedDealers;
    }

    @Override
    public void onBackPressed() {
        returnSelectedDealers();
        finish();
    }

    private void readIntentExtras() {
        serialId = getIntent().getStringExtra("serialId");
        serialName = getIntent().getStringExtra("serialName");
        key = getIntent().getStringExtra("key");
        carId = getIntent().getStringExtra("carId");
        cityId = getIntent().getStringExtra("cityId");
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        clueTypeId = getIntent().getIntExtra("clueTypeId", 0);
        isOpenClue = getIntent().getIntExtra("isOpenClue", 0);
        from = getIntent().getStringExtra("from");

        // selectDealer holds the previously chosen dealers as JSON; parsing it replaces the empty
        // list the field starts with, since field initializers run before onCreate.
        String selectDealer = getIntent().getStringExtra("selectDealer");
        Gson gson = GsonHolder.getGson();
        Type type = new TypeToken<List<GetVendorListBean>>() {
        }.getType();
        selectedDealers = (List) (!(gson instanceof Gson) ? gson.fromJson(selectDealer, type)
                : NBSGsonInstrumentation.fromJson(gson, selectDealer, type));
    }

    List<GetVendorListBean> selectedDealers = new ArrayList<>();

    private List<DealerSelectListView> listViews = new ArrayList<>();

    /**
     * Looks the indicator up on first use and registers this activity as its tab listener once.
     */
    public BpTabIndicator getTabIndicator() {
        if (null == tabIndicator) {
            tabIndicator = (BpTabIndicator) findViewById(R.id.clues_tablayout);
            tabIndicator.setOnTabSelectedListener(this);
        }
        return tabIndicator;
    }

    /**
     * Created on first use; an offscreen limit of 3 covers both pages, so neither list view is
     * destroyed and rebuilt while switching.
     */
    public CarModelNotDragViewPager getViewPager() {
        if (null == viewPager) {
            viewPager = (CarModelNotDragViewPager) findViewById(R.id.clues_viewpager);
            viewPager.setNoScroll(false);
            viewPager.addOnPageChangeListener(this);
            viewPager.setOffscreenPageLimit(3);
        }
        return viewPager;
    }

    private void initPages() {
        if (pagerInitialized) {
            return;
        }
        pagerInitialized = true;
        // Page 0 is always loaded, with type 0.
        final DealerSelectListView currDealerListView = new DealerSelectListView(this, from, clueTypeId);
        loadListView(currDealerListView, 0);
        final DealerSelectListView otherListView = new DealerSelectListView(this, from, clueTypeId);
        // Page 1 (type 1) loads now only if AppSettingsUtils is available. Otherwise tabIndex
        // drops to 0 so a start on tab 1 shows the loaded page, and the load waits for
        // onTabSelected or onLocated.
        if (AppSettingsUtils.isAvailable()) {
            loadListView(otherListView, 1);
            otherListLoaded = true;
        } else {
            tabIndex = 0;
        }
        // Both views are added whatever the availability, so the adapter always has two pages and
        // indexes 0 and 1 are valid in getSelectedDealers and onTabSelected.
        listViews.add(currDealerListView);
        listViews.add(otherListView);
        getTabIndicator().setTabTitles("默认", "距离最近");

        DealerPagerAdapter adapter = new DealerPagerAdapter();
        getViewPager().setAdapter(adapter);
        // Indicator and pager are set to the same tabIndex; for example, an intent with tabIndex 1
        // and settings available opens on page 1.
        getTabIndicator().setSelection(tabIndex);
        getViewPager().setCurrentItem(tabIndex);

        findViewById(R.id.clues_textview_confrim);
        // The confirm button is hidden when from is "YiPaiDaikuan"; then the only way out is back,
        // which returns the selection without autoCommit.
        if ("YiPaiDaikuan".equals(from)) {
            findViewById(R.id.clues_textview_confrim).setVisibility(View.GONE);
        } else {
            findViewById(R.id.clues_textview_confrim).setVisibility(View.VISIBLE);
            findViewById(R.id.clues_textview_confrim).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // confirmSelection sets the result before finish so the caller receives it.
                    confirmSelection();
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void loadListView(DealerSelectListView dealerSelectListView, int type) {
        // type picks which list the view loads: 0 for the first tab and 1 for the second.
        if (dealerSelectListView != null) {
            dealerSelectListView.loadVendors(cityId, carId, type, serialName, serialId, selectedDealers);
        }
    }

    /**
     * Pages are the list views themselves, so instantiateItem returns the view and
     * isViewFromObject compares by identity.
     */
    class DealerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return null == listViews ? 0 : listViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so any parent left from an earlier attach is
            // emptied first; this removes all of that parent's children, not just this list.
            ViewGroup vp = (ViewGroup) listViews.get(position).getParent();
            if (vp != null) {
                vp.removeAllViews();
            }
            container.addView(listViews.get(position));
            return listViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * On a failed location the pager falls back to page 0; on success the second list reloads with
     * type 1 and the pager moves to it. Either way the listener removes itself first, so it fires
     * once per registration.
     */
    LocationListener requestListener = new LocationListener() {
        @Override
        public void onLocateFailed(String errorMsg) {
            CityHelper.getInstance().removeListener(requestListener);
            if (canReceive()) {
                if (getViewPager() != null) {
                    getViewPager().setCurrentItem(0);
                }
            }
        }

        @Override
        public void onLocated(float longitude, float latitude, String addr, String city) {
            CityHelper.getInstance().removeListener(requestListener);
            if (canReceive()) {
                // Guards the get(1) call: runs only once initPages has added both lists.
                if (listViews != null && listViews.size() == 2) {
                    if (getViewPager() != null) {
                        listViews.get(1).loadVendorsAndRefresh(cityId, carId, 1, serialName, serialId, selectedDealers);
                        getViewPager().setCurrentItem(1);
                    }
                }
            }

        }
    };

    private void initContent() {
        initPager();
    }

    private void initPager() {
        initPages();
    }

    public VendorPresenter createPresenter() {
        return new VendorPresenter(this);
    }

    @Override
    public void onTabSelected(int pos) {
        // Tapping the tab already shown does nothing.
        if (tabIndex == pos) {
            return;
        }
        tabIndex = pos;
        // pos must be a page the adapter has; with two pages, only 0 and 1 get past here.
        if (getViewPager().getAdapter() != null && getViewPager().getAdapter().getCount() > pos) {
            if (pos == 0) {
                listViews.get(pos).refreshSelection(pos);
                getViewPager().setCurrentItem(pos);
                tabIndex = 0;
            } else if (pos == 1) {
                // Tab 1 needs AppSettingsUtils to be available. Otherwise a request is started and
                // the indicator and tabIndex go back to the shown page, so the tab can be tapped
                // again once it is granted.
                if (!AppSettingsUtils.isAvailable()) {
                    AppSettingsUtils.request(this, new AppSettingsUtils.LoginCallback() {
                        @Override
                        public void onCancel() {
                            getTabIndicator().setSelection(0);
                            getViewPager().setCurrentItem(0);
                            tabIndex = 0;
                        }
                    });
                    // Example: on page 0, tapping tab 1 first set tabIndex to 1; with settings
                    // unavailable it is reset here to 0 and the indicator is reselected to tab 0.
                    tabIndex = getViewPager().getCurrentItem();
                    getTabIndicator().setSelection(tabIndex);
                    return;
                }
                // First visit to tab 1 when initPages did not load it: load it now, once.
                if (!otherListLoaded) {
                    otherListLoaded = true;
                    listViews.get(pos).loadVendorsAndRefresh(cityId, carId, 1, serialName, serialId, selectedDealers);
                }
                listViews.get(pos).refreshSelection(pos);
                getViewPager().setCurrentItem(1);
                tabIndex = 1;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the indicator on the page after a swipe; tabIndex is not changed here.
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

    /**
     * Request callbacks from the base class are left empty in this activity.
     */
    @Override
    public void onRequestSuccess(String url, Object result) {

    }

    @Override
    public void onRequestFail(String url, Throwable throwable) {

    }

    @Override
    public void onRequestStart(String url) {

    }

    @Override
    protected void onResume() {
        // The lifecycle and key methods wrap the super call in instrumentation begin and end hooks
        // and otherwise keep the default behaviour.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
