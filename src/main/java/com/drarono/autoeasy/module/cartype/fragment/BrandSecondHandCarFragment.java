/*
 * Shows a paged list of second-hand cars for one car series in the current city, filtered by car
 * type, year range and mileage range. On start it reads the series and optional car from its
 * arguments and the city from preferences, shows any list cached in the local database, then
 * starts a pull refresh. Each refresh or load-more calls requestCarList, and
 * SecondHandCarListCallback feeds the response through updateList into the adapter. Year and
 * mileage choices come from child list fragments and car type from a separate screen; both report
 * through onActivityResult into the single filterSelectedListener. That listener rewrites the
 * filter fields and reloads from page 1.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CarTypeController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.cartype.BrandSecondHandActivity;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.SecondHandCarIdFilterActivity;
import com.drarono.autoeasy.module.cartype.adapter.SecondHandCarAdapter;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.dao.SecondHandCarDbManager;
import com.drarono.ycbaselib.datebase.dao.CarBrowseRecorder;
import com.drarono.ycbaselib.datebase.model.BrandSecondHand;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车列表
 */
@NBSInstrumented
public class BrandSecondHandCarFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, BrandSecondHandActivity.OnCityChangedListener {
    /**
     * Argument keys read back in loadArguments; newInstanceWithCar also stores the car under the
     * literal keys "Car_ID" and "Car_Name".
     */
    public static final String SERIAL_ID_KEY = "serialid";

    public static final String SERIAL_NAME_KEY = "serialName";

    public static final String MODEL_KEY = "model";

    public static final String POSITION_KEY = "position";

    private static final String TAG = BrandSecondHandCarFragment.class.getSimpleName();

    /**
     * Request code given to the year and mileage child fragments as their target request code;
     * onActivityResult handles their picks under this value.
     */
    private static final int REQUEST_CODE_FILTER = 200;

    private EndLoadListView pullListView;

    private ListView listView;

    private SecondHandCarAdapter adapter;

    private CheckBox carTypeCheckBox;   //车型筛选

    private CheckBox yearCheckBox;      //年份筛选

    private CheckBox mileageCheckBox;   //里程筛选

    /**
     * Callback of the filter opened most recently; each checkbox handler or show*Filter call
     * replaces it, and onActivityResult invokes it.
     */
    private OnFilterSelectedListener filterSelectedListener;

    private String serialId, serialName; //车系Id，车系名称

    private String cityId, cityName;    //城市id，城市名称

    private List<BrandSecondHand> carList;  //二手车列表

    private String sortOrder;

    /**
     * A full page holds 20 items; a response of this size or more enables loading the next page.
     */
    private final int pageSize = 20;

    /**
     * Number of the page requestCarList asks for next; pull-down resets it to 1 and each non-empty
     * response advances it.
     */
    private int page;

    /**
     * Remembered so that reopening the year or mileage list preselects the previous choice; 0 is
     * the "no filter" entry.
     */
    private int yearSelectedIndex;      //年份选择的位置

    private int mileageSelectedIndex;   //里程选择的位置

    private final String defaultCityId = "201"; //默认城市ID

    private final String defaultCityName = "\u5317\u4eac";  //默认城市名称

    private final String yearFilterTag = "caryear_list_fragment";

    private final String mileageFilterTag = "carmileage_list_fragment";

    /**
     * Empty string means no car-type filter; it is sent as is in requestCarList.
     */
    private String carId = "", carName = "";

    private String brandFilterParamA = "", brandFilterParamB = "";

    /**
     * Bounds sent to the server; empty means that side of the range is open.
     */
    private String yearFrom = "", yearTo = "";

    private String priceFilterMin = "", priceFilterMax = "";

    private String mileageFrom = "", mileageTo = "";

    /**
     * Builds the fragment for a series with no preselected car type.
     */
    public static BrandSecondHandCarFragment newInstance(String serialId, String serialName) {
        BrandSecondHandCarFragment newFragment = new BrandSecondHandCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SERIAL_ID_KEY, serialId);
        bundle.putString(SERIAL_NAME_KEY, serialName);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Same as newInstance but also preselects a car type, which loadArguments shows on the
     * car-type checkbox.
     */
    public static BrandSecondHandCarFragment newInstanceWithCar(String serialId,
                                                                String serialName,
                                                                String carId,
                                                                String carName) {
        BrandSecondHandCarFragment newFragment = new BrandSecondHandCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SERIAL_ID_KEY, serialId);
        bundle.putString(SERIAL_NAME_KEY, serialName);
        bundle.putString("Car_ID", carId);
        bundle.putString("Car_Name", carName);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_secondhand_car_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because loadArguments writes to carTypeCheckBox and
        // pullListView.
        initViews();
        loadArguments();
        ((BrandSecondHandActivity) mActivity).setOnCityChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restores series, optional car and city, shows cached cars, then refreshes. carId defaults to
     * "" so requests never carry null, while carName may be null; the checkbox label changes only
     * when both are non-empty.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        serialId = arguments.getString(SERIAL_ID_KEY);
        serialName = arguments.getString(SERIAL_NAME_KEY);
        carId = arguments.getString("Car_ID", "");
        carName = arguments.getString("Car_Name");
        if (!TextUtils.isEmpty(carId) && !TextUtils.isEmpty(carName)) {
            carTypeCheckBox.setText(carName);
        }

        cityId = PreferenceUtil.getString("cityid", defaultCityId);
        cityName = PreferenceUtil.getString("cityname", defaultCityName);
        sortOrder = "0";

        // Reads the list saved by an earlier first-page response for this series and city, so the
        // screen has content before the network answers.
        carList = SecondHandCarDbManager.getInstance().queryCarList(serialId, cityId);
        if (adapter != null && adapter.isEmpty()) {
            showCachedData();
        }
        pullListView.autoRefresh();
    }

    private void showCachedData() {
        if (!CollectionUtils.isEmpty(carList)) {
            updateList(true);
        }
    }

    /**
     * Moves carList into the adapter. With isReset the list replaces the adapter content and page
     * goes back to 1. Otherwise page 2 means the first page has just arrived and replaces the
     * list, and any later page is appended. Example: a first response of 20 cars moves page from 1
     * to 2, replaces the list and enables load-more. A second response of 12 moves page to 3,
     * appends, and disables load-more because 12 < 20.
     */
    private void updateList(boolean isReset) {
        final boolean hasMoreData = hasMorePages(carList);
        if (!isReset) {
            if (page == 2) {
                if (!CollectionUtils.isEmpty(carList))
                    adapter.setList(carList);
            } else {
                adapter.updateMoreDataList(carList);
            }
        } else {
            page = 1;
            adapter.setList(carList);
            // The refresh time shown comes from the first cached car, or "0" when there is none.
            pullListView.setRefreshTime(CollectionUtils.isEmpty(carList) ? "0" : carList.get(0).getUpdateTime());
        }
        pullListView.setEndLoadEnable(hasMoreData);
    }

    /**
     * Null, empty or short lists all count as the last page.
     */
    private boolean hasMorePages(List list) {
        return !CollectionUtils.isEmpty(list) && list.size() >= pageSize;
    }

    public void initViews() {
        pullListView = (EndLoadListView) findViewById(R.id.lv_secondhandcar);
        listView = pullListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setFastScrollEnabled(false);
        listView.setOnItemClickListener(this);
        pullListView.setOnRefreshListener(this);
        // The adapter is created here, so loadArguments' adapter check only passes once this has
        // run.
        adapter = new SecondHandCarAdapter(mActivity);
        listView.setAdapter(adapter);

        //筛选条件复选框
        carTypeCheckBox = (CheckBox) findViewById(R.id.check_cartype);
        yearCheckBox = (CheckBox) findViewById(R.id.check_year);
        mileageCheckBox = (CheckBox) findViewById(R.id.check_mileage);

        carTypeCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        yearCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        mileageCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    //复选框监听事件
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The same listener serves all three checkboxes. Unchecking a box through
            // resetCheckBoxes also comes here, which is how an open year or mileage list gets
            // hidden.
            switch (buttonView.getId()) {
                case R.id.check_cartype:
                    if (isChecked) {
                        // Car type is picked on a separate screen. Its result comes back under
                        // request code 100, the last argument passed to start.
                        resetCheckBoxes(carTypeCheckBox);
                        EventTracker.onEvent(mActivity, "car-model-secondhand-cartype-click");
                        SecondHandCarIdFilterActivity.start(mActivity, serialId, serialName, 17, 100);
                        // Invoked from onActivityResult with position 0 after the car-type screen
                        // returns. Position is ignored because carId and carName are already
                        // updated there.
                        filterSelectedListener = new OnFilterSelectedListener() {
                            @Override
                            public void onSelected(int selectedPosition) {
                                carTypeCheckBox.setText(!TextUtils.isEmpty(carName) ? carName : ResourceUtils.getString(R.string.find_cartype));
                                // Posted through mHandler, so the reload starts 500 ms after this
                                // callback returns, not inside it.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        pullListView.setRefreshingFromStart();
                                    }
                                }, 500L);
                            }
                        };
                    }
                    break;

                case R.id.check_year:
                    // Bold marks the filter whose list is open; resetCheckBoxes puts the others
                    // back to the default face.
                    yearCheckBox.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                    if (isChecked)
                        showYearFilter();
                    else
                        hideFilterFragment(yearFilterTag);
                    break;

                case R.id.check_mileage:
                    mileageCheckBox.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                    if (isChecked)
                        showMileageFilter();
                    else
                        hideFilterFragment(mileageFilterTag);
                    break;
            }
        }
    };

    /**
     * 年份筛选
     */
    private void showYearFilter() {
        resetCheckBoxes(yearCheckBox);
        // Display labels. selectedPosition indexes both this array and secondhandcar_year_code, so
        // the two must line up entry for entry.
        final String[] yearItems = ResourceUtils.getStringArray(R.array.secondhandcar_year_desc);
        showFilterFragment(yearFilterTag, yearItems, 0, yearSelectedIndex);
        filterSelectedListener = new OnFilterSelectedListener() {
            @Override
            public void onSelected(int selectedPosition) {
                // Index 0 restores the plain "year" label instead of showing an item text.
                yearSelectedIndex = selectedPosition;
                yearCheckBox.setText(selectedPosition == 0 ? ResourceUtils.getString(R.string.find_year) :
                        yearItems[selectedPosition]);
                // A code is empty, a single value, or "from-to". For "3-5", yearFrom is "3" and
                // yearTo "5". For "8", yearFrom is "8" and yearTo is empty. An empty code clears
                // both.
                String year = ResourceUtils.getStringArray(R.array.secondhandcar_year_code)[selectedPosition];
                if (TextUtils.isEmpty(year)) {
                    yearFrom = "";
                    yearTo = "";
                } else {
                    String[] years = year.split("-");
                    if (years.length == 1) {
                        yearFrom = years[0];
                        yearTo = "";
                    } else {
                        yearFrom = years[0];
                        yearTo = years[1];
                    }
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullListView.setRefreshingFromStart();
                    }
                }, 500L);
            }
        };
    }

    /**
     * 里程筛选
     */
    private void showMileageFilter() {
        resetCheckBoxes(mileageCheckBox);
        final String[] mileageItems = ResourceUtils.getStringArray(R.array.secondhandcar_mileage_desc);
        showFilterFragment(mileageFilterTag, mileageItems, 0, mileageSelectedIndex);
        filterSelectedListener = new OnFilterSelectedListener() {
            @Override
            public void onSelected(int selectedPosition) {
                // Positions past the label array are ignored, leaving the mileage filter and the
                // list unchanged.
                if (selectedPosition < mileageItems.length) {
                    mileageSelectedIndex = selectedPosition;
                    mileageCheckBox.setText(selectedPosition == 0 ? ResourceUtils.getString(R.string.find_mileage) :
                            mileageItems[selectedPosition]);
                    // Parsed like the year code: "a-b" sets both bounds, a single value sets only
                    // mileageFrom, and an empty code clears both.
                    String mileage = ResourceUtils.getStringArray(R.array.secondhandcar_mileage_num)[selectedPosition];
                    if (TextUtils.isEmpty(mileage)) {
                        mileageFrom = "";
                        mileageTo = "";
                    } else {
                        String[] mileages = mileage.split("-");
                        if (mileages.length == 1) {
                            mileageFrom = mileages[0];
                            mileageTo = "";
                        } else {
                            mileageFrom = mileages[0];
                            mileageTo = mileages[1];
                        }
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullListView.setRefreshingFromStart();
                        }
                    }, 500L);
                }
            }
        };
    }

    /**
     * 显示筛选条件
     */
    private void showFilterFragment(String tag, String[] items, int images, int selectedPosition) {
        LogUtil.i(TAG, "secondhand_car_showCondition   " + tag);
        // A new list fragment is created only when none with this tag is visible, so a second
        // check on an already open list does nothing.
        SecondHandSelectCarConditionListFragment fragment = (SecondHandSelectCarConditionListFragment) getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null || !fragment.isVisible()) {
            fragment = SecondHandSelectCarConditionListFragment.newInstance(items, images, selectedPosition);
            // Registers this fragment as target with REQUEST_CODE_FILTER, the code
            // onActivityResult treats as a year or mileage pick.
            fragment.setTargetFragment(BrandSecondHandCarFragment.this, REQUEST_CODE_FILTER);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out);
            if (!fragment.isAdded()) {
                transaction.add(R.id.second_hand_car_type_frame_layout, fragment, tag);
            } else if (fragment.isDetached()) {
                transaction.attach(fragment);
            }
            // commitAllowingStateLoss avoids the exception a plain commit throws when the activity
            // state has already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏筛选条件
     */
    private void hideFilterFragment(String tag) {
        // Removes the list fragment with this tag, using the same slide animations as showing it.
        // If none exists, nothing happens.
        SecondHandSelectCarConditionListFragment fragment = (SecondHandSelectCarConditionListFragment) getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out);
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 取消其他复选框的选中状态
     */
    private void resetCheckBoxes(View but) {
        // Unchecks every filter box except but; passing null unchecks all three. Each uncheck goes
        // through checkedChangeListener, so an open year or mileage list is removed as a side
        // effect.
        List<CheckBox> checkViewList = new ArrayList<>(4);
        checkViewList.add(carTypeCheckBox);
        checkViewList.add(yearCheckBox);
        checkViewList.add(mileageCheckBox);
        for (CheckBox view : checkViewList) {
            if (view != but) {
                view.setChecked(false);
                view.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Drops open filter lists before state is saved, so they are not restored over the list
        // later.
        removeFilterFragment(yearFilterTag);
        removeFilterFragment(mileageFilterTag);
        super.onSaveInstanceState(outState);
    }

    private void removeFilterFragment(String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // Unlike hideFilterFragment, this runs without animation.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the car-type screen started with request code 100. An empty carId clears
            // the car-type filter, and the label falls back to the generic text when carName is
            // empty.
            case 100:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    carId = data.getStringExtra("carid");
                    carName = data.getStringExtra("carname");
                    if (TextUtils.isEmpty(carId)) {
                        carId = "";
                        carTypeCheckBox.setText(!TextUtils.isEmpty(carName) ? carName : ResourceUtils.getString(R.string.find_cartype));
                    } else {
                        carTypeCheckBox.setText(!TextUtils.isEmpty(carName) ? carName : ResourceUtils.getString(R.string.find_cartype));
                    }
                    // filterSelectedListener reloads the list. The boxes are unchecked whether or
                    // not a result was returned.
                    if (filterSelectedListener != null)
                        filterSelectedListener.onSelected(0);
                }
                resetCheckBoxes(null);
                break;

            case REQUEST_CODE_FILTER://处理年份筛选、里程筛选的反馈
                if (resultCode == Activity.RESULT_OK) {
                    // The picked index arrives under POSITION_KEY and falls back to 0, the "no
                    // filter" entry, when absent.
                    int selectedPosition = data.getIntExtra(POSITION_KEY, 0);
                    if (filterSelectedListener != null)
                        filterSelectedListener.onSelected(selectedPosition);
                }
                resetCheckBoxes(null);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts from page 1, which handleResult treats as a fresh list and
        // caches.
        page = 1;
        requestCarList(serialId, page, cityId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Load-more requests the current page, which handleResult already advanced past the last
        // page received.
        requestCarList(serialId, page, cityId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Opens the car's detail page, passing the URL and a prefilled share text built from the
        // series and car names.
        BrandSecondHand ucarInfo = (BrandSecondHand) parent.getItemAtPosition(position);
        if (ucarInfo != null) {
            EventTracker.onEvent(mActivity, "car-model-ershoucheclass-click");
            Bundle bundle = new Bundle();
            // Records the car as browsed before opening it. notifyDataSetChanged then redraws the
            // rows against the updated record.
            CarBrowseRecorder.getInstance().markBrowsed(ucarInfo.getUcarID(), ucarInfo.getBrandId());
            bundle.putString("url", ucarInfo.getCarDetailUrl());
            bundle.putString("sms_body", String.format(ResourceUtils.getString(R.string.sms_secondhand_car),
                    serialName + " " + ucarInfo.getCarName()));
            MobileSiteActivity.open(mActivity, bundle);
            adapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private void requestCarList(String serialId, int page, String cityId) {
        // Every request carries the current car, year and mileage filters, so changing a filter
        // only needs a reload from page 1.
        CarTypeController.getSecondHandCarList(
                serialId,
                page,
                pageSize + "",
                cityId,
                carId,
                yearFrom,
                yearTo,
                mileageFrom,
                mileageTo,
                new SecondHandCarListCallback());
    }

    private void showEmptyView() {
        View noDataView;
        // The empty view is inflated once and reused. Only its text is rewritten, so it names the
        // city current at the time.
        if (listView.getEmptyView() != null) {
            noDataView = listView.getEmptyView();
        } else {
            noDataView = ResourceUtils.getInflater(mActivity).inflate(R.layout.view_no_data, null);
            listView.setEmptyView(noDataView);
        }
        ((TextView) noDataView.findViewById(R.id.value_tv)).setText(
                cityName + ResourceUtils.getString(R.string.secondhandcar_not) + ResourceUtils.getString(R.string.secondhandcar_link_chance));
    }

    /**
     * Turns network responses into list updates and page bookkeeping, and shows the empty view on
     * failure or no data.
     */
    private class SecondHandCarListCallback extends NetCallback {

        @Override
        public void onSuccess(Object model) {
            handleResult((CarTypeController.SecondHandCarModel) model);
        }

        public void handleResult(CarTypeController.SecondHandCarModel task) {
            pullListView.setRefreshTime(System.currentTimeMillis());
            pullListView.onRefreshComplete();
            if (task != null) {
                carList = task.carListData;
                // Page 1 responses are saved as the cache for this series, so loadArguments can
                // show them next time.
                if (page == 1) {
                    pullListView.setRefreshTime(System.currentTimeMillis());
                    SecondHandCarDbManager.getInstance().saveCarList(carList, serialId);
                    // An empty first page clears the adapter (when the list is not null) and shows
                    // the empty view. It returns early, so page stays 1.
                    if (CollectionUtils.isEmpty(carList)) {
                        if (carList != null)
                            adapter.setList(carList);
                        showEmptyView();
                        return;
                    }
                }
                // page is advanced before updateList, so a value of 2 there identifies the first
                // page.
                page++;
                updateList(false);
            } else {    //无数据，显示空界面
                showEmptyView();
            }
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            pullListView.onRefreshComplete();
            // The empty view appears only when nothing is displayed and the failed request was for
            // page 1; a failed load-more keeps the rows already shown.
            if ((adapter != null) && (adapter.getCount() == 0) && page == 1) {
                showEmptyView();
            }
        }
    }

    @Override
    public void onCityChanged() {
        // City is reread from preferences, the same source loadArguments uses, falling back to the
        // defaults.
        cityId = PreferenceUtil.getString("cityid", defaultCityId);
        cityName = PreferenceUtil.getString("cityname", defaultCityName);
        refreshOnCityChange();
    }

    private void refreshOnCityChange() {
        // A reload is scheduled only when none is running, and only after switching to
        // pull-from-start mode.
        if (!pullListView.isRefreshing()) {
            pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullListView.setRefreshingFromStart();
                }
            }, 500L);
        }
    }

    public interface OnFilterSelectedListener {
        void onSelected(int position);
    }
}
