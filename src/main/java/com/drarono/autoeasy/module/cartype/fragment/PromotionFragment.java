/*
 * Lists promotion rankings for one car series in the user's city, twenty rows per page, with a car
 * filter and a sort picker. Loading starts with an auto refresh once the views exist and, the
 * first time the page is visible to the user, through startFirstLoad. onPullDownToRefresh and
 * onPullUpToRefresh both call CarTypeController with the current city, series, car filter, sort
 * type and page. PromotionListCallback advances pageIndex on each non-empty result, and
 * onRankLoaded then either replaces or extends the adapter's list. Changing the city, the car
 * filter or the sort order each end in another auto refresh.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CarTypeController;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.model.PromotionRank;
import com.drarono.autoeasy.module.cartype.BrandOnlyTypeFragmentActivity;
import com.drarono.autoeasy.module.cartype.PromotionRankDetailActivity;
import com.drarono.autoeasy.module.cartype.adapter.PromotionRankAdapter;
import com.drarono.autoeasy.tool.PromotionRankType;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class PromotionFragment extends BaseViewPagerFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Request code for the car picker started when the car filter box is checked; onActivityResult
     * matches on it.
     */
    public static final int REQUEST_BRAND_FILTER = 2006;
    public static final String KEY_SERIAL_ID = "serialid";
    public static final String KEY_DEALER_PRICE = "dealerprice";
    public static final String KEY_CAR_NAME = "carname";
    public static final String KEY_CAR_ID = "carid";
    /**
     * Same string as KEY_CAR_NAME, so either constant names the same extra.
     */
    public static final String KEY_CAR_NAME_LABEL = "carname";
    public static final String KEY_FRAGMENT_SEQUENCE = "fragment_sequence";

    private String serialId;
    private PromotionRankAdapter rankAdapter;

    private TextView sortTextView;
    private CheckBox carFilterCheck;
    private CheckBox sortCheck;
    private EndLoadListView pullListView;
    private ListView listView;
    /**
     * Last visibility hint. viewsReady turns true at the end of initViews, and together they guard
     * startFirstLoad so that it runs only after the list view exists.
     */
    private boolean userVisible;
    private boolean viewsReady;

    private String cityId;
    private String cityName;
    private List<PromotionRank> rankList;

    //region sort =>
    public static final String KEY_SEQUENCE = "sequence";
    /**
     * Next page to request, starting at 1; PromotionListCallback increments it after each
     * non-empty page, so a value of 2 means page one has just been loaded.
     */
    private int pageIndex;
    private final int pageSize = 20;
    /**
     * Sort code sent with each request, set from the picker's position in onEvent; it starts at 0.
     */
    private int sortType = 0;
    /**
     * Car id to filter on; empty means all cars of the series.
     */
    private String carFilterId = "";
    //endregion

    public PromotionRankType rankType = PromotionRankType.BIGGEST_DECLINE;

    private static final String TAG4 = PromotionFragment.class.getSimpleName();

    /**
     * Set once startFirstLoad has run, so the visibility hint does not start the first load a
     * second time.
     */
    private boolean dataRequested = false;

    public static PromotionFragment newInstance(String serialId, String price, String carName) {
        Bundle args = new Bundle();
        args.putString(PromotionFragment.KEY_DEALER_PRICE, price);
        args.putString(PromotionFragment.KEY_SERIAL_ID, serialId);
        args.putString(PromotionFragment.KEY_CAR_NAME_LABEL, carName);
        PromotionFragment fragment = new PromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment with ResourceUtils, paired with unregister in onDestroy.
        ResourceUtils.register(this);
        return inflater.inflate(R.layout.fragment_vehicle_contrast_entry, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtils.unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments and views must exist before autoRefresh, because requests read serialId and
        // cityId and the list view is found in initViews. startFirstLoad runs here only when the
        // page was already marked visible before the views were ready.
        readArguments();
        initViews();
        pullListView.autoRefresh();
        if (userVisible) {
            if (!dataRequested) {
                startFirstLoad();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BRAND_FILTER:
                if (resultCode == Activity.RESULT_OK) {
                    // A picker result without a car name resets the filter to all cars in
                    // setCarFilter.
                    setCarFilter(data.getStringExtra(KEY_CAR_ID), data.getStringExtra(KEY_CAR_NAME));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both boxes are unchecked on every resume; the car box opens the picker only when it
        // becomes checked, so leaving it checked would make the next tap do nothing.
        this.carFilterCheck.setChecked(false);
        this.sortCheck.setChecked(false);
    }

    private void readArguments() {
        this.serialId = getArguments().getString(KEY_SERIAL_ID);
        // City id and name come from preferences, with fixed defaults when none is stored.
        cityId = PreferenceUtil.getString("cityid", "201");
        cityName = PreferenceUtil.getString("cityname", "北京");
    }

    private void initViews() {
        pullListView = (EndLoadListView) findViewById(R.id.listview_promotion);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = pullListView.getRefreshableView();
        this.sortTextView = (TextView) findViewById(R.id.sort_textview);
        this.sortTextView.setOnClickListener(this);
        this.sortTextView.setVisibility(View.GONE);
        this.pullListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // The adapter is built with the city read in readArguments, so readArguments has to run
        // first.
        rankAdapter = new PromotionRankAdapter(cityName, 0, this.cityId, mActivity);
        listView.setAdapter(rankAdapter);
        this.carFilterCheck = (CheckBox) findViewById(R.id.car_filter);
        this.carFilterCheck.setOnCheckedChangeListener(this);
        this.sortCheck = (CheckBox) findViewById(R.id.sort_filter);
        this.sortCheck.setOnCheckedChangeListener(this);

        viewsReady = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!dataRequested && viewsReady) {
                startFirstLoad();
            }
        }
    }

    /**
     * Marks the data as requested so that neither path starts the first load twice.
     */
    private void startFirstLoad() {
        pullListView.autoRefresh();
        dataRequested = true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The trace enter and exit calls bracket the handler; any failure while building or
        // starting the intent is printed and swallowed, so the exit call still runs.
        NBSEventTraceEngine.onItemClickEnter(view, index, this);
        com.drarono.autoeasy.tool.EventTracker.onEvent(getActivity(), "car-model-jiangjiaclass-click");
        PromotionRank item = (PromotionRank) adapterView.getAdapter().getItem(index);
        if (null != item) {
            try {
                // Opens the detail screen for the tapped promotion with the current city, news id,
                // car id and dealer id, then records two analytics events for the series and the
                // car.
                Intent intent = new Intent(getActivity(), PromotionRankDetailActivity.class);
                intent.putExtra("cityid", this.cityId);

                intent.putExtra("id", item.getNewsID());
                intent.putExtra("carid", item.getCarID());
                intent.putExtra("dealerid", item.getDealerID());
                startActivity(intent);

                HashMap statMap = new HashMap<>();
                statMap.put("id", item.getSerialID() + "");
                AnalyticsTracker.track(17, 12, statMap);

                trackCarStyleClick(item.getCarID());
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.car_filter:
                // Checking the car box clears the sort box and opens the car picker for this
                // series; its answer arrives in onActivityResult.
                if (isChecked) {
                    this.sortCheck.setChecked(false);
                    this.sortCheck.setTypeface(Typeface.DEFAULT);
                    BrandOnlyTypeFragmentActivity.startForResult(this, this.serialId, "", "", "", "", 90, REQUEST_BRAND_FILTER);
                }
                break;
            case R.id.sort_filter:
                if (isChecked) {
                    // Checking the sort box bolds it and shows the overlay text view that closes
                    // the picker when tapped. It adds the sequence picker to the
                    // promotion_sequence container only if none is there yet, passing the current
                    // sort label and the source tag serial that onEvent checks.
                    this.sortCheck.setTypeface(Typeface.DEFAULT_BOLD);
                    this.sortTextView.setVisibility(View.VISIBLE);
                    PromotionSequenceFragment fragment = (PromotionSequenceFragment) this.getChildFragmentManager().findFragmentByTag(KEY_FRAGMENT_SEQUENCE);
                    if (null == fragment || !fragment.isVisible()) {
                        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.pull_down_in, R.anim.pull_up_out);
                        if (null == fragment) {
                            fragment = new PromotionSequenceFragment();
                            Bundle args = new Bundle();
                            args.putString(KEY_SEQUENCE, this.sortCheck.getText().toString());
                            args.putString("from", "serial");
                            fragment.setArguments(args);
                            if (!fragment.isAdded()) {
                                ft.add(R.id.promotion_sequence, fragment, KEY_FRAGMENT_SEQUENCE);
                            } else if (fragment.isDetached()) {
                                ft.attach(fragment);
                            }
                            ft.commitAllowingStateLoss();
                        }
                    }
                } else {
                    // Unchecking closes the picker; resetSortFilter unchecks the box again, which
                    // changes nothing now, so the listener is not fired again.
                    resetSortFilter();
                }
                break;
        }
    }


    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.sort_textview:
                resetSortFilter();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Handles a choice from the sequence picker and ignores events from any other source. Picker
     * positions 0 to 3 map to sort codes 0, 1, 2 and 4, and any other position keeps the previous
     * code. Example: position 3 sets sortType to 4, then the picker closes and the list reloads.
     */
    public void onEvent(CarTypeEvent.UpadatePromotionSequence event) {
        if (null == event) {
            return;
        }
        if (!TextUtils.equals(event.mFrom, "serial")) {
            return;
        }
        this.sortCheck.setText(event.mSequence);
        switch (event.mPosition) {
            case 0:
                sortType = 0;
                break;
            case 1:
                sortType = 1;
                break;
            case 2:
                sortType = 2;
                break;
            case 3:
                sortType = 4;
                break;
        }
        resetSortFilter();
        pullListView.autoRefresh();
    }

    /**
     * Re-reads the city from preferences and reloads; the adapter receives only the new city id,
     * while the empty-list toast uses the updated cityName.
     */
    public void onCityChanged() {
        cityId = PreferenceUtil.getString("cityid", "201");
        cityName = PreferenceUtil.getString("cityname", "北京");
        if (null != rankAdapter) {
            rankAdapter.setCityId(cityId);
        }
        pullListView.autoRefresh();
    }

    /**
     * An empty car name means all cars, giving the default label, plain type and an empty filter
     * id; otherwise the name is shown in bold and carId becomes the filter. Either way the list
     * reloads.
     */
    public void setCarFilter(String carId, String carName) {
        if (TextUtils.isEmpty(carName)) {
            this.carFilterCheck.setText("全部车款");
            this.carFilterCheck.setSelected(false);
            this.carFilterCheck.setTypeface(Typeface.DEFAULT);
            this.carFilterId = "";
        } else {
            this.carFilterCheck.setText(carName);
            this.carFilterId = carId;
            this.carFilterCheck.setSelected(true);
            this.carFilterCheck.setTypeface(Typeface.DEFAULT_BOLD);
            this.carFilterCheck.requestLayout();
        }
        pullListView.autoRefresh();
    }

    /**
     * Closes the sort picker and sets the sort box's look from its label: the default-sort label
     * stays plain and unselected, and any other label is shown selected and bold.
     */
    private void resetSortFilter() {
        this.sortTextView.setVisibility(View.GONE);
        // When the box was checked, this fires onCheckedChanged with false, which calls
        // resetSortFilter once more; the nested call finds the box already unchecked, so the
        // recursion stops there.
        this.sortCheck.setChecked(false);
        this.sortCheck.setTypeface(Typeface.DEFAULT);
        PromotionSequenceFragment fragment = (PromotionSequenceFragment) this.getChildFragmentManager().findFragmentByTag(KEY_FRAGMENT_SEQUENCE);
        if (null != fragment) {
            FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
        if (TextUtils.equals(this.sortCheck.getText().toString(), "默认排序")) {
            this.sortCheck.setSelected(false);
            this.sortCheck.setTypeface(Typeface.DEFAULT);
        } else {
            this.sortCheck.setSelected(true);
            this.sortCheck.setTypeface(Typeface.DEFAULT_BOLD);
        }
        this.sortCheck.requestLayout();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the top restarts at page 1 with the current city, filter and sort.
        pageIndex = 1;
        CarTypeController.getPromotionRank(false, mActivity, new PromotionListCallback(), cityId, serialId, carFilterId, sortType, pageIndex, pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Loads the page in pageIndex, which the callback has already moved past the last page
        // received.
        CarTypeController.getPromotionRank(false, mActivity, new PromotionListCallback(), cityId, serialId, carFilterId, sortType, pageIndex, pageSize);
    }

    /**
     * Example: a refresh sets pageIndex to 1 and the callback raises it to 2, so the rows replace
     * the list. The next load asks for page 2, the callback raises it to 3, and the rows are
     * appended. Further loading is enabled only after a full page.
     */
    private void onRankLoaded(final boolean hasLoadDivider) {
        if (!hasLoadDivider) {
            if (pageIndex == 2) {
                rankAdapter.setList(rankList);
            } else {
                rankAdapter.addList(rankList);
            }
        }
        pullListView.onRefreshComplete();
        pullListView.setEndLoadEnable(hasFullPage(rankList));
    }

    private boolean hasFullPage(List<PromotionRank> list) {
        // True only for exactly pageSize rows; for example, 20 rows allow another load and 13 rows
        // end it, and a null or empty list gives false.
        return !CollectionUtils.isEmpty(list) && list.size() == pageSize;
    }

    private void showToast(String message) {
        ResourceUtils.showToast(mActivity, listView, message);
    }

    private void trackCarStyleClick(String styleId) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("carmodelid", serialId);
        eventMap.put("carstyleid", styleId);
        AnalyticsTracker.trackEvent("car_models_discount_carstyle", eventMap);
    }

    private class PromotionListCallback extends NetErrorCallback<CarTypeController.PromotionModleList> {
        @Override
        public void onSuccess(NetResult<CarTypeController.PromotionModleList> result) {
            // A result without data just stops the spinner and leaves the list, the page and the
            // end-load state unchanged.
            if (null == result.data) {
                pullListView.onRefreshComplete();
                return;
            }
            if (CollectionUtils.isEmpty(result.data.list)) {
                // An empty list on page 1, or while nothing is shown, clears the adapter and shows
                // the empty-city toast; an empty later page only stops the spinner.
                if (rankAdapter.isEmpty() || pageIndex == 1) {
                    rankAdapter.clear();
                    showToast(ResourceUtils.getString(R.string.promotion_empty_city, new Object[]{cityName}));
                }
                pullListView.onRefreshComplete();
            } else {
                // Stores the page for onRankLoaded and moves pageIndex on before the adapter is
                // updated, so onRankLoaded sees 2 for the first page.
                rankList = result.data.list;
                pageIndex++;
                onRankLoaded(false);
            }
        }

        @Override
        public void onFailed(Throwable e) {
            // A failure keeps any rows already shown and shows the empty-city toast only when the
            // list is empty.
            pullListView.onRefreshComplete();
            if (rankAdapter.isEmpty()) {
                showToast(ResourceUtils.getString(R.string.promotion_empty_city, new Object[]{cityName}));
            }
        }
    }
}
