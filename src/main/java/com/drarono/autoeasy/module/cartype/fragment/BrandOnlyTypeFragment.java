/*
 * Shows the car models of one brand or series as a list that can be filtered by model year, and
 * decides what a tapped model does. On start, models cached in the local database are shown first,
 * and a network fetch runs when that cache has expired; pull-down also triggers the fetch. A
 * successful fetch flattens the server groups into the shared carList, redraws the list and year
 * tabs, and writes the result back to the database. getYearList must run before buildYearTabs,
 * because it sets selectedYearIndex, which the tabs and updateCarAdapter then read. The launch
 * code passed in the arguments selects both an extra header row and the item click behaviour.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SerialController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.db.model.CarGroupBean;
import com.drarono.autoeasy.db.model.CarGroupModel;
import com.drarono.autoeasy.model.CarCalculatorModel;
import com.drarono.autoeasy.module.cartype.CarCarCalculatorFragmentActivity;
import com.drarono.autoeasy.module.cartype.CarCompareActivity;
import com.drarono.autoeasy.module.cartype.CarCompareResultActivity;
import com.drarono.autoeasy.module.cartype.adapter.CarListAdapter2;
import com.drarono.autoeasy.module.cartype.loan.LoanActivity;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.utils.accounts.CarDataNotifier;
import com.drarono.autoeasy.widget.MRadioButton;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.pull.PullToRefreshPinnedHeaderListView;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
* 仅显示品牌/车系 的车款列表
*/
public class BrandOnlyTypeFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2> {
    /**
     * Launch code read from the arguments; onItemClick branches on it, and the value 90 also adds
     * a header row that returns an empty selection.
     */
    private int launchedFrom;
    /**
     * Car id passed in by the caller; only the 30 branch uses it, to clear that car's compare
     * selection.
     */
    private String carId;
    /**
     * Image passed in by the caller; it is stored with the cars when a network result is cached.
     */
    private String carImage;
    /**
     * Extra key used only by the 110 branch of onItemClick.
     */
    public static final String CAR_ID = "carId";
    private String serialId;
    private String serialName;
    private PinnedHeaderListView2 listView;
    /**
     * Full, unfiltered model list for the series; the adapter only ever receives the subset for
     * one year tab.
     */
    private ArrayList<CarSummary> carList;
    private PullToRefreshPinnedHeaderListView pullToRefreshListView;
    private View emptyView;
    private TextView emptyTextView;
    private String cityId;
    private HorizontalScrollView yearScrollView;
    private ViewGroup yearContainer;
    /**
     * Holds the tab buttons in the same order as the views in yearContainer, so a tab's index is
     * also its position in the years list.
     */
    private List<MRadioButton> yearButtons;
    private CarListAdapter2 carAdapter;
    private View headerView;
    /**
     * Index of the tab to preselect, within the list getYearList last returned; getYearList
     * rewrites it on every call.
     */
    private int selectedYearIndex;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; all
     * inputs come from getArguments instead.
     */
    public BrandOnlyTypeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bland_only_type, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header must be inflated before initViews, because initViews adds headerView to the
        // list.
        initArguments();
        initHeaderView();
        initViews();
        // 1.先读取数据库
        if (!NetworkUtils.isNetworkAvailable(mActivity) && CollectionUtils.isEmpty(CarDao.getInstance().getCarsBySerial(serialId))) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setText(ResourceUtils.getString(R.string.tips_network_exception));
        } else {
            emptyView.setVisibility(View.GONE);
            loadCarsFromDb();
        }
    }

    /**
     * 次方法用于初始化传递进来的参数
     */
    private void initArguments() {
        // 传入的是品牌/车系id
        serialId = getArguments().getString("serialid");
        // 传入的是品牌/车系名
        serialName = getArguments().getString("serialName");
        // 传入的是品牌/车系图片
        carImage = getArguments().getString("carimage");
        launchedFrom = getArguments().getInt("launched_from");
        carId = getArguments().getString("carid");
        // The city id sent with the car list request; a fixed default is used when no value is
        // stored.
        cityId = PreferenceUtil.getString("cityid", "201");
        yearButtons = new ArrayList<>();
    }

    public void initViews() {
        emptyView = findViewById(R.id.loadingview);
        emptyTextView = (TextView) emptyView.findViewById(R.id.loadingtextview);
        pullToRefreshListView = (PullToRefreshPinnedHeaderListView) findViewById(R.id.pull_refresh_list);
        pullToRefreshListView.setOnRefreshListener(this);
        // Only pull from the top is enabled, so onPullUpToRefresh is never reached in normal use.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = (PinnedHeaderListView2) pullToRefreshListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        listView.setFastScrollEnabled(false);
// 添加
        if (launchedFrom == 90) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.car_compare_select_header_text, listView, false);
            //默认车款
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("carid", "");
                    intent.putExtra("carname", "");
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            });
            // Both headers are added before setAdapter, which older ListView implementations
            // require.
            listView.addHeaderView(view);
        }
        listView.addHeaderView(headerView);
        carAdapter = new CarListAdapter2(getContext());
        listView.setAdapter(carAdapter);
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_car_year, listView, false);
        yearScrollView = (HorizontalScrollView) headerView.findViewById(R.id.scroll_view);
        yearContainer = (ViewGroup) headerView.findViewById(R.id.container);
    }

    /**
     * Cached models are drawn only when the list is non-empty; the network fetch is passed false,
     * so that reload does not touch the loading layout.
     */
    private void updateCarListViews(final boolean isNeedRefresh) {
        if (!CollectionUtils.isEmpty(carList)) {

            updateCarAdapter(carList);
            buildYearTabs(getYearList(carList));
            pullToRefreshListView.getLoadingLayoutProxy(/* start = */true, /* end = */false);
        }
        if (isNeedRefresh) {
            // 网络获取数据
            loadCarListFromNetwork(false);
        }
    }

    /**
     * 高亮选中的年份按钮
     */
    public void highlightYearButton(int position) {
        if (yearButtons != null) {
            for (int i = 0; i < yearButtons.size(); i++) {
                MRadioButton button = yearButtons.get(i);
                button.setChecked(i == position);
                button.getPaint().setFakeBoldText(i == position);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getActivity(), "car-model-click");
        // Going through the parent adapter accounts for the header rows; headers added without
        // data yield null here, so tapping a header does nothing.
        CarSummary item = (CarSummary) parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        // These four codes all return the full car description to the caller and close this
        // screen.
        if (launchedFrom == 60 ||
                launchedFrom == 100 ||
                launchedFrom == 200 || launchedFrom == 150) {
            Intent intent = new Intent();
            intent.putExtra("carid", item.getCar_ID());
            intent.putExtra("serialid", serialId);
            intent.putExtra("name", item.getmSeriesName());
            intent.putExtra("carname", item.getCar_Name());
            intent.putExtra("carimage", item.getCarImg());
            intent.putExtra("caryear", item.getCar_YearType());
            intent.putExtra("price", item.getReferPrice());
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else if (launchedFrom == 110) {
            Intent intent = new Intent();
            intent.putExtra(CAR_ID, item.getCar_ID());
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else if (launchedFrom == 40) {
            // 添加对比车型的页面
            CarDao.getInstance().addCompareCar(item.getCar_ID(), CarDao.getInstance().getCompareCount(true) < 10);
            Intent intent = new Intent(getActivity(), CarCompareActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (launchedFrom == 30) {
            // 车型对比页面进入本页面
            PreferenceUtil.put("compare_carid", item.getCar_ID());
            PreferenceUtil.commit();
            CarDao.getInstance().addCompareCar(item.getCar_ID(), true);// 用于同一品牌车型搜索
            CarDao.getInstance().setCompareSelected(carId, false);
            Intent intent = new Intent(mActivity, CarCompareResultActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (launchedFrom == 90) {
            // 按品牌/车型添加对比车型
            Intent intent = new Intent();
            intent.putExtra("carid", item.getCar_ID());
            intent.putExtra("carname", item.getCar_Name());
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else if (launchedFrom == 50) {
            // Stays 0 when the price is "无" or cannot be parsed, since the exception is swallowed.
            int iCarPrice = 0;
            // 购车计算器
            if (!TextUtils.equals("无", item.getReferPrice())) {
                String referPrice = item.getReferPrice().replace(",", "");
                try {
                    // Commas and the "万" unit are stripped and the number is scaled by 10000; for
                    // example "10.5万" becomes 10.5 and then 105000.
                    iCarPrice = (int) (Float.valueOf(referPrice.replace("万", "")) * 10000);
                } catch (Exception ex) {
                }
            }
            // Database cars may have no series name, so the name passed to this fragment fills the
            // gap before notifying listeners.
            if (TextUtils.isEmpty(item.getmSeriesName()))
                item.setmSeriesName(serialName);
            CarDataNotifier.notifyCarSelected(
                    item.getmSeriesName(), item.getmSerierId(), item.getCar_Name(), item.getCarImg(),
                    iCarPrice, item.getCar_ID());
            CarCarCalculatorFragmentActivity.open(mActivity, new CarCalculatorModel.CarMessage(item).setCarPrice(iCarPrice));
        } else if (launchedFrom == 140) {
            LoanActivity.openActivity(mActivity, serialId, item.getCar_ID(), null);
        }
    }


    private void loadCarsFromDb() {
        carList = CarDao.getInstance().getCarsBySerial(serialId);
        // A cached list judged expired by TimeFormatter makes updateCarListViews fetch from the
        // network as well.
        boolean isNeedRefresh = TimeFormatter.isExpired(carList) || TimeFormatter.isExpired(carList);
        updateCarListViews(isNeedRefresh);
    }

    /**
     * isNeedRefresh is true only for a pull-down refresh; it controls the loading layout call
     * after success.
     */
    private void loadCarListFromNetwork(final boolean isNeedRefresh) {
        SerialController.getCarListNew(serialId, false, cityId, new NetCallback(this) {
            @Override
            public void onSuccess(Object result) {
                handleCarGroups((CarGroupModel) result);
            }

            // Errors while updating views are caught and printed, so onRefreshComplete below still
            // runs and the pull indicator stops.
            public void handleCarGroups(CarGroupModel param) {
                try {
                    if (param != null && !CollectionUtils.isEmpty(param.carGroupList)) {
                        emptyView.setVisibility(View.GONE);
                        yearScrollView.setVisibility(View.VISIBLE);
                        carList = convertToCarSummaries(param.carGroupList, serialId, serialName);
                        // 更新列表
                        updateCarAdapter(carList);
                        // 填充年款
                        buildYearTabs(getYearList(carList));
                        // 缓存到数据库
                        CarDao.getInstance().saveCars(carList, serialId, serialName, carImage);
                    } else if (CollectionUtils.isEmpty(carList)) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyTextView.setText("暂无数据");
                        yearScrollView.setVisibility(View.GONE);
                    }
                    if (isNeedRefresh) {
                        pullToRefreshListView.getLoadingLayoutProxy(/* start = */true, /* end = */false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs after both the success and failure paths of the try block.
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                pullToRefreshListView.onRefreshComplete();
                // With nothing on screen, the empty view explains the failure; if data is already
                // showing, a toast is used instead, and the offline check decides which message.
                if (CollectionUtils.isEmpty(carList)) {
                    // 更新无车型
                    if (mActivity != null) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyTextView.setText(!NetworkUtils.isNetworkAvailable(mActivity) ? ResourceUtils.getString(R.string.tips_network_exception) : ResourceUtils.getString(R.string.data_error_tips));
                        yearScrollView.setVisibility(View.GONE);
                    }
                } else {
                    // 更新toast信息
                    if (!NetworkUtils.isNetworkAvailable(AutoEasyApplication.getInstance().getApplicationContext())) {
                        ToastUtil.show(R.string.tips_network_exception);
                    } else {
                        ToastUtil.show(R.string.data_error_tips);
                    }
                }
            }
        });
    }

    /**
     * Flattens server groups into one list: each car keeps its group name, while the series id and
     * name come from the parameters rather than the server. Groups with empty car lists are
     * skipped, and empty input yields an empty list.
     */
    public static ArrayList<CarSummary> convertToCarSummaries(List<CarGroupBean> carGroupList, String serialId, String serialName) {
        ArrayList<CarSummary> carList = new ArrayList<CarSummary>();
        if (!CollectionUtils.isEmpty(carGroupList)) {
            for (CarGroupBean group : carGroupList) {
                String groupName = group.name;
                if (!CollectionUtils.isEmpty(group.carList)) {
                    for (CarGroupBean.CarInfo info : group.carList) {
                        CarSummary item = new CarSummary();
                        item.setmGroupName(groupName);
                        item.setCar_Name(info.name);
                        item.setmSerierId(serialId);
                        item.setmSeriesName(serialName);
                        item.setCar_YearType(info.year);
                        item.setCar_ID(info.carId);
                        item.setReferPrice(info.referPrice);
                        item.setMinPrice(info.minPrice);
                        item.setmIsSupport(info.isSupport);
                        item.setUnderPan_TransmissionType(info.trans);
                        item.setCarImg(info.carImg);
                        item.setmSaleState(info.saleState);
                        item.setmCarLink(info.carLink);
                        // Concatenating with "" turns supportType into the String the setter
                        // expects.
                        item.setmSupportType(info.supportType + "");
                        item.setmImportType(info.importType);
                        item.setNewSaleStatus(info.newSaleStatus);
                        carList.add(item);
                    }
                }
            }
        }
        return carList;
    }

    /**
     * 该方法从车款年份列表中筛选出展示在界面上的年款;
     */
    private ArrayList<String> getYearList(ArrayList<CarSummary> carList) {
        int i = 0;
        ArrayList<String> yearList = new ArrayList<String>();
        String year = "";// 最新在售年款
        boolean isHasStopSale = false;// 是否有车款停售
        for (CarSummary item : carList) {
            String currentYear = item.getCar_YearType();
            boolean isHasOnSale = false;
            // 如果在售的车款年款中有最新的，则以此为准
            if ("在销".equals(item.getmSaleState())) {
                isHasOnSale = true;
                // Keeps the greatest on-sale year by case-insensitive string order; starting from
                // "", the first on-sale year always wins.
                year = year.compareToIgnoreCase(currentYear) < 0 ? currentYear : year;
            } else if ("待销".equals(item.getmSaleState())) {
                isHasStopSale = true;
            }
            // 剔除只有待销年款
            if (!yearList.contains(currentYear) && isHasOnSale) {
                yearList.add(currentYear);
            }
        }
        // 计算出选中索引
        Collections.sort(yearList, new DescendingStringComparator());
        // Falls back to the first tab if the newest on-sale year is not found after sorting.
        selectedYearIndex = 0;
        for (; i < yearList.size(); i++) {
            if (yearList.get(i).equals(year)) {
                selectedYearIndex = i;
                break;
            }
        }
        // The stop-sell tab is always added last, after sorting and after the index is chosen, so
        // it never becomes the default.
        if (isHasStopSale) {
            yearList.add(ResourceUtils.getString(R.string.stop_sell));
        }
        return yearList;
    }

    private void buildYearTabs(final ArrayList<String> years) {
        final int count = years.size();
        yearButtons.clear();
        yearContainer.removeAllViews();
        for (int index = 0; index < count; index++) {
            MRadioButton button = (MRadioButton) LayoutInflater.from(mActivity).inflate(R.layout.year_radio_button, yearContainer, false);
            yearButtons.add(button);
            // A year of "0" is labelled as an unknown year, the stop-sell entry uses its own text,
            // and any other year gets the "款" suffix.
            if (TextUtils.equals("0", years.get(index))) {
                button.setText("未知年款");
            } else {
                if (TextUtils.equals(ResourceUtils.getString(R.string.stop_sell), years.get(index))) {
                    button.setText(R.string.stop_sell);
                } else {
                    button.setText(years.get(index) + "款");
                }
            }

            // The preselected tab triggers an adapter refresh so the list matches the tab that
            // starts out checked.
            if (index == selectedYearIndex) {
                button.setChecked(true);
                button.getPaint().setFakeBoldText(true);
                carAdapter.notifyDataSetChanged();
            } else {
                button.setChecked(false);
                button.getPaint().setFakeBoldText(false);
            }
            // Copied into a final local so each click listener keeps its own tab index.
            final int position = index;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mActivity, "car-model-year-click");
                    highlightYearButton(position);
                    String year = years.get(position);
                    // 筛选数据
                    ArrayList<CarSummary> cars = filterCarsByYear(year);
                    carAdapter.setList(cars);
                    carAdapter.notifyDataSetChanged();
                }

            });
            yearContainer.addView(button);
        }
    }

    /**
     * The stop-sell tab collects only "待销" models; a year tab collects models of that year in any
     * other state, so one model never appears under both.
     */
    private ArrayList<CarSummary> filterCarsByYear(String year) {
        ArrayList<CarSummary> cars = new ArrayList<CarSummary>();
        for (CarSummary item : carList) {
            if (TextUtils.equals(year, ResourceUtils.getString(R.string.stop_sell)) && TextUtils.equals(item.getmSaleState(), "待销")) {
                cars.add(item);
            } else if (TextUtils.equals(year, item.getCar_YearType()) && !TextUtils.equals(item.getmSaleState(), "待销")) {
                cars.add(item);
            }
        }
        return cars;
    }

    private void updateCarAdapter(ArrayList<CarSummary> carList) {
        if (CollectionUtils.isEmpty(carList)) {
            // 更新无车型
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setText("没有相关车型信息~");
        } else {
            // Only reached if no adapter was created in initViews; then it starts with the first
            // tab's models.
            if (carAdapter == null) {
                ArrayList<String> years = getYearList(carList);
                carAdapter = new CarListAdapter2(getContext(), filterCarsByYear(years.get(0)));
            }
            //　防止下标越界
            try {
                // Recomputing the years also resets selectedYearIndex, so after every data update
                // the list shows the newest on-sale year again.
                ArrayList<String> years = getYearList(carList);
                ArrayList<CarSummary> cars = filterCarsByYear(years.get(selectedYearIndex));
                carAdapter.setList(cars);
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        loadCarListFromNetwork(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        // 不做操作
    }

    //用于年款排序
    public static class DescendingStringComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            String sLength1 = (String) o1;
            String sLength2 = (String) o2;
            return sLength2.compareTo(sLength1);
        }
    }

}
