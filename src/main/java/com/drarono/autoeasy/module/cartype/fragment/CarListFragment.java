/*
 * Lists the cars of one serial, split into year tabs, from a local database cache refreshed over
 * the network. refreshList reads cached CarSummary rows from CarDao and keeps only those whose ids
 * appear in carIds, copying them into the shared cars list. It then shows the selected year and
 * builds the year tabs, and requests fresh data when the cache is reported expired. A successful
 * response is saved to CarDao, re-queried and passed through the same filtering, so the list
 * always comes from the database and the id filter. extractYearTypes sets selectedYearIndex, which
 * showSelectedYear and buildYearButtons then read. Tapping a car opens CarDealerNewActivity and
 * sends an analytics event.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SerialController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.db.model.CarGroupModel;
import com.drarono.autoeasy.module.cartype.CarDealerNewActivity;
import com.drarono.autoeasy.module.cartype.adapter.CarListAdapter2;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.pull.PullToRefreshPinnedHeaderListView;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CarListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2> {
    private String serialId;
    private String serialName;
    private String serialImage;
    private String cityId;
    /**
     * Acts as an allow-list. When it is null or empty, filterExcludedCars leaves cars empty and
     * nothing is listed.
     */
    private String[] carIds;
    /**
     * The single working list of allowed cars. filterExcludedCars clears and refills it, and
     * filterCarsByYear and the tab listeners read whatever it holds at the time.
     */
    private ArrayList<CarSummary> cars = new ArrayList<CarSummary>();

    private HorizontalScrollView tabScrollView;
    private ViewGroup tabContainer;
    private PullToRefreshPinnedHeaderListView refreshListView;
    private PinnedHeaderListView2 listView;
    private View emptyView;
    private TextView emptyText;

    /**
     * List of year buttons
     */
    private List<RadioButton> yearButtons;
    /**
     * Created in initViews; showSelectedYear and the tab listeners replace its list with one
     * year's cars.
     */
    private CarListAdapter2 carAdapter;

    /**
     * 当前选中的年款下标
     */
    private int selectedYearIndex;

    /**
     * 入口参数serialId, serialName, serialImage, 以及要显示的车款id
     */
    public static CarListFragment newInstance(String serialId, String serialName, String serialImage, String[] carIds) {
        // The keys written here must match the ones readArguments reads back.
        CarListFragment fragment = new CarListFragment();
        Bundle args = new Bundle();
        args.putString("serial_id", serialId);
        args.putString("serial_name", serialName);
        args.putString("serial_image", serialImage);
        args.putStringArray("car_ids", carIds);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // readArguments must run first: it creates yearButtons and sets serialId. refreshList also
        // needs the views found by initViews.
        readArguments();
        initViews();
        refreshList();
    }

    private void readArguments() {
        serialId = getArguments().getString("serial_id");
        serialName = getArguments().getString("serial_name");
        serialImage = getArguments().getString("serial_image");
        carIds = getArguments().getStringArray("car_ids");
        // Falls back to the literal "201" when no city preference is stored; updateSerial rereads
        // it the same way.
        cityId = PreferenceUtil.getString("cityid", "201");
        yearButtons = new ArrayList<RadioButton>();
    }

    public void initViews() {
        // The year tabs live in a list header, so they scroll with the cars.
        View topView = LayoutInflater.from(mActivity).inflate(R.layout.activity_serial_list_new_top, listView, false);
        tabScrollView = (HorizontalScrollView) topView.findViewById(R.id.lly_scroll);
        tabContainer = (LinearLayout) topView.findViewById(R.id.ll_scolltab_container);

        emptyView = findViewById(R.id.view_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.failText);

        refreshListView = (PullToRefreshPinnedHeaderListView) findViewById(R.id.lv_car_list);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        listView = refreshListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        listView.setFastScrollEnabled(false);
        // The header is added before setAdapter and takes list position 0. Tapping it yields null
        // from getItemAtPosition, which onItemClick ignores.
        listView.addHeaderView(topView);
        carAdapter = new CarListAdapter2(mActivity);
        listView.setAdapter(carAdapter);
    }

    /**
     * Exactly the button at index is checked and drawn bold; every other button is cleared. An
     * index outside the list clears them all.
     */
    private void highlightYearButton(int index) {
        if (yearButtons != null) {
            for (int i = 0; i < yearButtons.size(); i++) {
                RadioButton yearButton = yearButtons.get(i);
                yearButton.setChecked(i == index);
                yearButton.getPaint().setFakeBoldText(i == index);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows return null item data, so only real car rows launch the dealer screen.
        final CarSummary car = (CarSummary) parent.getItemAtPosition(position);
        if (car == null) {
            return;
        }
        CarDealerNewActivity.launch(mActivity, car.getCar_ID());
        trackCarSelected(car.getCar_ID());
    }

    private void refreshList() {
        // The empty view shows a loading text until a non-empty cached list hides it.
        emptyView.setVisibility(View.VISIBLE);

        emptyText.setText(R.string.ycbase_loading_alert);

        // The return value is not needed: filterExcludedCars writes its result into the cars
        // field.
        ArrayList<CarSummary> getData = CarDao.getInstance().queryCars(serialId, null, null);
        filterExcludedCars(getData, carIds);


        if (!CollectionUtils.isEmpty(cars)) {
            emptyView.setVisibility(View.GONE);
            // showSelectedYear runs first so the adapter holds the selected year's cars.
            // buildYearButtons then marks the same selectedYearIndex as checked.
            showSelectedYear(cars);
            buildYearButtons(extractYearTypes(cars));
            refreshListView.getLoadingLayoutProxy(true, false);
            listView.setSelection(0);
        }

        // The network request is made only when TimeFormatter.isExpired reports the list expired;
        // otherwise the cached rows stand as shown.
        if (TimeFormatter.isExpired(cars) || TimeFormatter.isExpired(cars)) {
            requestCarList(false);
        }
    }

    /**
     * 请求车款列表数据
     *
     * @param fromPullToRefresh 是否下拉刷新
     */
    private void requestCarList(final boolean fromPullToRefresh) {
        SerialController.getCarListNew(serialId, false, cityId, new NetCallback(this) {
            @Override
            public void onSuccess(Object response) {
                handleCarGroups((CarGroupModel) response);
            }

            public void handleCarGroups(final CarGroupModel response) {
                try {
                    // Only a response with at least one group is stored. The list shown is then
                    // rebuilt from the database and the id filter, not from the response directly.
                    if (response != null && !CollectionUtils.isEmpty(response.carGroupList)) {
                        ArrayList<CarSummary> summaries = BrandOnlyTypeFragment.convertToCarSummaries(response.carGroupList, serialId, serialName);
                        CarDao.getInstance().saveCars(summaries, serialId, serialName, serialImage);

                        ArrayList<CarSummary> getData = CarDao.getInstance().queryCars(serialId, null, null);
                        filterExcludedCars(getData, carIds);
                        if (!CollectionUtils.isEmpty(cars)) {
                            emptyView.setVisibility(View.GONE);
                            tabScrollView.setVisibility(View.VISIBLE);
                            showSelectedYear(cars);
                            buildYearButtons(extractYearTypes(cars));
                            listView.setSelection(0);
                        }
                    }

                    // Whether the response was empty or the filter removed every car, an empty
                    // result shows the network message and hides the year tabs.
                    if (CollectionUtils.isEmpty(cars)) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.car_list_activity_text_disconnect_network);
                        tabScrollView.setVisibility(View.GONE);
                    }

                    if (fromPullToRefresh) {
                        refreshListView.getLoadingLayoutProxy(true, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the pull indicator stops even when handling throws.
                refreshListView.onRefreshComplete();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);

                // On failure the refresh indicator always stops. The error state replaces the
                // screen only when no cars are already shown, so a cached list stays visible.
                refreshListView.onRefreshComplete();

                if (CollectionUtils.isEmpty(cars)) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.car_list_activity_text_disconnect_network);
                    tabScrollView.setVisibility(View.GONE);
                }
            }
        });

    }


    @SuppressWarnings("unchecked")
    public static class ReverseStringComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            String left = (String) lhs;
            String right = (String) rhs;
            return right.compareTo(left);
        }
    }

    /**
     * 提取出所有的年款类型
     *
     * @param carSummaryList 车列表
     * @return 年款类型列表
     */
    private ArrayList<String> extractYearTypes(ArrayList<CarSummary> carSummaryList) {
        // 如果有在销的 就显示在销里最大的年款 如果全是待销的 就显示待销
        ArrayList<String> arrayList = new ArrayList<String>();
        String newYearType = "";
        boolean isWaiting = false;
        // Example: on-sale cars of 2020 and 2021 plus a pending car of 2022 give the years
        // ["2020", "2021"], with newYearType ending as "2021". Sorting gives ["2021", "2020"], so
        // the index is 0, and the pending label is appended as a third tab. A year with only
        // pending cars gets no tab of its own.
        for (CarSummary carSummary : carSummaryList) {
            boolean isYearTypeSale = false;
            final String yearType = carSummary.getCar_YearType();
            if ("在销".equals(carSummary.getmSaleState())) {
                isYearTypeSale = true;
                // Starting from the empty string, any non-empty year replaces it. Comparison is by
                // text, not by number.
                if (newYearType.compareToIgnoreCase(yearType) < 0) {
                    newYearType = yearType;
                }
            } else if ("待销".equals(carSummary.getmSaleState())) {
                isWaiting = true;
            }
            if (!arrayList.contains(yearType) && isYearTypeSale) {
                arrayList.add(yearType);
            }
        }

        Collections.sort(arrayList, new ReverseStringComparator());
        // If there are no on-sale cars, newYearType stays empty and matches nothing, so the index
        // stays 0. With pending cars that selects the lone pending label.
        selectedYearIndex = 0;
        for (int index = 0; index < arrayList.size(); index++) {
            if (arrayList.get(index).equals(newYearType)) {
                selectedYearIndex = index;
                break;
            }
        }

        // Appended after sorting, so the pending label is always the last tab.
        if (isWaiting) {
            arrayList.add(ResourceUtils.getString(R.string.car_list_activity_text_expectation));
        }
        return arrayList;
    }

    /**
     * 创建年款的tab
     */
    private void buildYearButtons(ArrayList<String> arrayList) {
        RadioButton tab;
        final int size = arrayList.size();

        // Old buttons and views are dropped so repeated refreshes do not stack duplicate tabs.
        yearButtons.clear();
        tabContainer.removeAllViews();

        for (int index = 0; index < size; index++) {
            tab = (RadioButton) LayoutInflater.from(mActivity).inflate(R.layout.item_rb_car_type, tabContainer, false);
            yearButtons.add(tab);

            // 如果是年款为0修改显示为未知年款
            if (TextUtils.equals("0", arrayList.get(index))) {
                tab.setText("未知年款");

            } else if (TextUtils.equals(ResourceUtils.getString(R.string.car_list_activity_text_expectation), arrayList.get(index))) {
                tab.setText(R.string.car_list_activity_text_expectation);

            } else {
                tab.setText(arrayList.get(index) + "款");
            }

            // Uses the index set by the most recent extractYearTypes call.
            if (index == selectedYearIndex) {
                tab.setChecked(true);
                tab.getPaint().setFakeBoldText(true);
                carAdapter.notifyDataSetChanged();
            } else {
                tab.setChecked(false);
                tab.getPaint().setFakeBoldText(false);
            }

            final int position = index;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mActivity, "car-model-year-click");
                    highlightYearButton(position);
                    // Filters cars at click time, so a tab reflects the list as it stands after
                    // any later refresh.
                    carAdapter.setList(filterCarsByYear(arrayList.get(position)));
                    carAdapter.notifyDataSetChanged();
                }
            });

            tabContainer.addView(tab);
        }
    }

    /**
     * The pending label selects every pending car regardless of year. Any other value selects cars
     * of exactly that year that are not pending, so a pending car never appears under a year tab.
     * A car with neither state still appears under its year when that year has a tab.
     */
    private ArrayList<CarSummary> filterCarsByYear(String yearType) {
        ArrayList<CarSummary> filterCars = new ArrayList<CarSummary>();
        for (CarSummary carSummary : cars) {
            final String year = carSummary.getCar_YearType();

            if (TextUtils.equals(yearType, ResourceUtils.getString(R.string.car_list_activity_text_expectation))) {
                if (TextUtils.equals(carSummary.getmSaleState(), "待销")) {
                    filterCars.add(carSummary);
                }
            } else if (TextUtils.equals(yearType, year)) {
                if (!TextUtils.equals(carSummary.getmSaleState(), "待销")) {
                    filterCars.add(carSummary);
                }
            }
        }

        return filterCars;
    }

    /**
     * 按年款显示车
     */
    private void showSelectedYear(ArrayList<CarSummary> car) {
        // extractYearTypes is recomputed on each call here, and each call resets selectedYearIndex
        // to the same value. No on-sale or pending cars means an empty adapter list.
        if (extractYearTypes(car).isEmpty()) {
            carAdapter.setList(new ArrayList<CarSummary>());
            return;
        }
        if (carIds != null && carAdapter == null) {
            carAdapter = new CarListAdapter2(mActivity, filterCarsByYear(extractYearTypes(car).get(0)));
        }
        // Shows the tab that extractYearTypes picked: the newest on-sale year, or the pending
        // label when nothing is on sale.
        carAdapter.setList(filterCarsByYear(extractYearTypes(car).get(selectedYearIndex)));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        // A pull from the top always goes to the network, regardless of cache age.
        requestCarList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
    }

    /**
     * Swaps in a new serial and allow-list and reruns refreshList; serialImage keeps its previous
     * value.
     */
    public void updateSerial(String serialId, String serialName, String[] carIds) {
        this.serialId = serialId;
        this.serialName = serialName;
        this.carIds = carIds;
        cityId = PreferenceUtil.getString("cityid", "201");
        refreshList();
    }

    private ArrayList<CarSummary> filterExcludedCars(ArrayList<CarSummary> input, String[] carIds) {
        // cars is cleared before the early returns, so empty input or an empty allow-list always
        // leaves it empty.
        cars.clear();
        if (CollectionUtils.isEmpty(input)) {
            return cars;
        }

        if (carIds == null || carIds.length == 0) {
            return cars;
        }

        // Removes disallowed rows from input in place, keeping its order. For example, input ids
        // a, b, c with carIds b, c, d leave b and c, which are then copied into cars.
        Iterator<CarSummary> carIte = input.iterator();

        while (carIte.hasNext()) {
            CarSummary carSummary = carIte.next();
            boolean checkFlag = false;
            for (int i = 0; i < carIds.length; i++) {
                if (TextUtils.equals(carSummary.getCar_ID(), carIds[i])) {
                    checkFlag = true;
                    break;
                }
            }
            if (!checkFlag) {
                carIte.remove();
            }
        }

        cars.addAll(input);
        return cars;
    }

    private void trackCarSelected(String carId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carstyleid", carId);
        // Sends the selected car id under the "carstyleid" key with the event name used here.
        AnalyticsTracker.trackEvent("car_selected_carstyles", params);
    }

}
