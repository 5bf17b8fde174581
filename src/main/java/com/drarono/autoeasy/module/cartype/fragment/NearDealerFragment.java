/*
 * Shows a paged list of nearby dealers and passes the same rows to the sibling map fragment.
 * Location arrives from outside through updateLocation, which stores the coordinates and a range
 * built from province and city, then requests the current page through DealerController. Pull-down
 * resets pageIndex to 1 and reloads, while pull-up requests pageIndex as it stands. Every response
 * goes through DealerListCallback, whose onModelLoaded hides the locating bar, ends the refresh
 * and hands the rows to showDealers, which replaces or appends adapter rows and advances
 * pageIndex. After each non-null response, the map fragment of the parent NearTabFragment receives
 * the adapter's whole list.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.DealerController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.module.cartype.DealerHomePageActivity;
import com.drarono.autoeasy.module.cartype.adapter.DealerListAdapter2;
import com.drarono.autoeasy.tool.ClickStatUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LocationHelper;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.model.NearDealer;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻找经销商
 */
@NBSInstrumented
public class NearDealerFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    public final static String TAG = NearDealerFragment.class.getSimpleName();

    /**
     * Static, so it is shared by all instances. Each non-null response overwrites it with that
     * response's page only, not with the rows gathered in the adapter.
     */
    public static List<NearDealer> nearDealers;

    private EndLoadListView pullToRefreshList;
    private ListView listView;
    private DealerListAdapter2 dealerAdapter;
    private TextView locationText;
    private ImageView mapSwitchButton;
    private RelativeLayout locatingLayout;
    /**
     * Kept as strings and passed unchanged to DealerController. They stay null until the first
     * successful updateLocation.
     */
    private String longitude;
    private String latitude;
    /**
     * Supplied by the last successful updateLocation and written into locationText after every
     * response. locate shows a fixed failure message when this is empty.
     */
    private String locationFailText;

    /**
     * Built by LocationHelper.buildRange from province and city. It is sent with every request
     * except the one after a failed location, which sends an empty string.
     */
    private String range;
    private String filterKey; //筛选的key
    private String filterValue; //筛选的名称（暂时不用）

    /**
     * Requested page size. A response with exactly this many rows means another page may follow.
     */
    private final int PAGE_SIZE = 20;
    /**
     * 1-based index of the next page to request. It is reset to 1 by pull-down and by the map
     * switch, and incremented only after a non-empty page is shown.
     */
    private int pageIndex = 1;
    /**
     * Set at the end of initViews. updateLocation ignores calls until then, because it touches
     * locatingLayout and locationText.
     */
    private boolean hasInitialized;


    public static Fragment newInstance() {
        return new NearDealerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_near_dealer_layout_new, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Never returns null: if the adapter or its list is missing, the caller gets a new empty list.
     * Otherwise it returns the adapter's list.
     */
    public List<NearDealer> getAdapterData() {
        List<NearDealer> dealers;
        if (dealerAdapter == null || dealerAdapter.getList() == null) {
            dealers = new ArrayList<>();
        } else {
            LogUtil.debug(TAG, this.getClass().getSimpleName() + ".getAdapterData===" + dealerAdapter.getList().size());
            dealers = dealerAdapter.getList();
        }
        return dealers;
    }

    /**
     * Assumes the parent is a NearTabFragment. The map fragment is null until the map mode is
     * first shown; in that case nothing is sent, and switchTab passes the list when it creates the
     * map.
     */
    private void notifyMapFragment() {
        NearTabFragment parentFragment = (NearTabFragment) getParentFragment();
        NearDealerMapNewFragment fragment = (NearDealerMapNewFragment) parentFragment.getMapFragment();
        if (fragment != null) {
            fragment.updateDealers(getAdapterData());
        }
    }

    /**
     * Applies one page. Example: 20 rows on page 1 replace the list, pageIndex becomes 2 and
     * end-load stays on. Then 7 rows on page 2 are appended, pageIndex becomes 3 and end-load goes
     * off. An empty page 3 would only turn end-load off.
     */
    private void showDealers(List<NearDealer> dealers) {
        boolean hasNextPage = hasFullPage(dealers);
        if (CollectionUtils.isEmpty(dealers)) {
            // An empty first page clears the rows and shows the empty view. An empty later page
            // only stops further loading and leaves pageIndex unchanged.
            if (pageIndex == 1) {
                List<NearDealer> nearDealers = new ArrayList<>();
                dealerAdapter.setList(nearDealers);
                ResourceUtils.showEmptyView(listView, "附近未搜到经销商");
            } else {
                pullToRefreshList.setEndLoadEnable(false);
            }
        } else {
            if (pageIndex == 1) {
                dealerAdapter.setList(dealers);
                // Records the time of the last non-empty first page under the fragment's name and
                // commits it at once.
                PreferenceUtil.put("NearDealerFragment", System.currentTimeMillis());
                PreferenceUtil.commit();
            } else {
                dealerAdapter.updateMoreDataList(dealers);
            }
            pageIndex++;
            pullToRefreshList.setEndLoadEnable(hasNextPage);
        }
    }

    /**
     * True only for exactly PAGE_SIZE rows: 20 gives true, while 19 or 0 gives false. A full last
     * page therefore allows one more request, which returns empty.
     */
    private boolean hasFullPage(List<NearDealer> dealers) {
        return !CollectionUtils.isEmpty(dealers) && dealers.size() == PAGE_SIZE;
    }

    /**
     * Binds the views and listeners and installs an empty adapter. No request is sent here; rows
     * arrive only after updateLocation, a refresh or a filter change.
     */
    private void initViews() {
        pullToRefreshList = (EndLoadListView) findViewById(R.id.listview);
        listView = pullToRefreshList.getRefreshableView();
        listView.setOnItemClickListener(this);
        pullToRefreshList.setOnRefreshListener(this);
        listView.setDividerHeight(0);
        locationText = (TextView) findViewById(R.id.tv_location);
        mapSwitchButton = (ImageView) findViewById(R.id.map_switch_btn);
        mapSwitchButton.setOnClickListener(this);
        locatingLayout = (RelativeLayout) findViewById(R.id.layout_location);
        dealerAdapter = new DealerListAdapter2(mActivity);
        listView.setAdapter(dealerAdapter);
        hasInitialized = true;
        // With no network, the locating bar is hidden and the empty view is shown straight away.
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            locatingLayout.setVisibility(View.GONE);
            ResourceUtils.showEmptyView(listView, "暂无数据");
        }
    }

    /**
     * Requests a new fix by posting RefreshLocationEvent on the default EventBus; the result is
     * not handled in this method. If the fragment is not added, or there is no network, the bar is
     * hidden instead.
     */
    private void locate() {
        if (!isAdded()) {
            locatingLayout.setVisibility(View.GONE);
        } else {
            if (NetworkUtils.isNetworkAvailable(mActivity)) {
                locationText.setText("");
                locatingLayout.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CarTypeEvent.RefreshLocationEvent(2));
            } else {
                locatingLayout.setVisibility(View.GONE);
                locationText.setText(TextUtils.isEmpty(locationFailText) ? "定位失败" : locationFailText);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadFirstPage();
    }

    /**
     * Page 1 goes to showDealers, so the adapter list is replaced rather than appended to.
     */
    private void loadFirstPage() {
        pageIndex = 1;
        DealerController.getNearDealerList(latitude, longitude, "30000", pageIndex, PAGE_SIZE, range,
                filterKey, new DealerListCallback());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses pageIndex as left by the last non-empty page, so the request asks for the page
        // after the rows already shown.
        DealerController.getNearDealerList(latitude, longitude, "30000", pageIndex, PAGE_SIZE, range,
                filterKey, new DealerListCallback());
    }

    /**
     * Each request gets its own instance, but all instances share the fragment's pageIndex,
     * adapter and views.
     */
    private class DealerListCallback extends NetCallback<DealerController.NearDealerModel> {

        @Override
        public void onSuccess(DealerController.NearDealerModel data) {
            onModelLoaded(data);
        }

        @Override
        public void onError(Throwable ex) {
            // The refresh indicator stops even when the fragment is detached. The error handling
            // and the empty view run only while it is added.
            pullToRefreshList.onRefreshComplete();
            if (isAdded()) {
                onHandException(ex);
                if (dealerAdapter.isEmpty()) {
                    ResourceUtils.showEmptyView(listView, "附近未搜到经销商");
                }
            }
        }

        /**
         * The locating bar, refresh state and location text are reset before the isAdded check, so
         * they are reset whether or not the fragment is still added.
         */
        public void onModelLoaded(DealerController.NearDealerModel data) {
            locatingLayout.setVisibility(View.GONE);
            pullToRefreshList.onRefreshComplete();
            locationText.setText(locationFailText);
            if (isAdded()) {
                // A null model on page 1 clears the list. On a later page it is ignored, so
                // pageIndex and end-load keep their values.
                if (data == null) {
                    if (pageIndex == 1) {
                        List<NearDealer> nearDealers = new ArrayList<>();
                        dealerAdapter.setList(nearDealers);
                        ResourceUtils.showEmptyView(listView, "附近未搜到经销商");
                    }
                } else {
                    nearDealers = data.getList();
                    showDealers(data.getList());
                    notifyMapFragment();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every return path must pair this enter call with onItemClickExit.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        EventTracker.onEvent(mActivity, "car-model-neardealerclass-click");
        // The item is read through parent.getAdapter(), so position indexes the adapter the list
        // view actually uses. A null item returns early.
        NearDealer nearDealer = (NearDealer) parent.getAdapter().getItem(position);
        if (nearDealer == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        DealerHomePageActivity.start(mActivity, "" + nearDealer.getVendorID());
        ClickStatUtil.recordClick(nearDealer.getVendorID() + "");
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            // Empties the list and resets to page 1 before locating. Rows come back only when a
            // new response arrives.
            case R.id.map_switch_btn:
                EventTracker.onEvent(mActivity, "car-model-neardealermap-click");
                locatingLayout.setVisibility(View.VISIBLE);
                dealerAdapter.setList(new ArrayList<NearDealer>());
                pageIndex = 1;
                locate();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Stores the key sent with later requests and starts a refresh on the pull list. This needs
     * initViews to have run, because pullToRefreshList must already exist.
     */
    public void setFilter(String filterKey, String filterValue) {
        this.filterKey = filterKey;
        this.filterValue = filterValue;
        pullToRefreshList.autoRefresh();
    }


    /**
     * Both branches request the current pageIndex, not page 1.
     */
    public void updateLocation(boolean locateSuccess, String myLongitude, String myLatitude, String province, String city, String locationFailText) {
        if (hasInitialized) {
            // On failure, the request is sent without coordinates or range, and the stored
            // location fields and locationFailText keep their old values.
            if (!locateSuccess) {
                locatingLayout.setVisibility(View.GONE);
                locationText.setText("定位失败");
                DealerController.getNearDealerList("", "", "30000", pageIndex, PAGE_SIZE, "", filterKey, new DealerListCallback());
            } else {
                // On success, the stored location and range are replaced before the request, so
                // later pull refreshes reuse them.
                this.locationFailText = locationFailText;
                this.longitude = myLongitude;
                this.latitude = myLatitude;
                this.range = LocationHelper.buildRange(province, city);
                DealerController.getNearDealerList(latitude, longitude, "30000", pageIndex, PAGE_SIZE, range,
                        filterKey, new DealerListCallback());
            }
        }
    }
}
