/*
 * Shows the car types of one series for a city, loaded by a network call and split into one tab
 * per model year, and returns the tapped type to the calling activity. Once the activity exists,
 * the fragment reads the series and city ids, builds a header of year tabs and a pull-to-refresh
 * list, then requests data if the network is up. A successful load groups types by year, sorts
 * years newest first and types by group name, rebuilds the tabs and fills the adapter with the
 * selected year. The fields carTypes, years, carTypesByYear and tvs are shared state that every
 * reload rewrites.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SerialController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.model.HuiCarTypeModel;
import com.drarono.autoeasy.module.cartype.adapter.CarTypeListAdapter;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.pull.PullToRefreshPinnedHeaderListView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class BrandOnlyTypeHuiFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2> {
    private String cityId, serialId;
    private PullToRefreshPinnedHeaderListView refreshLayout;
    private PinnedHeaderListView2 listView;
    private TextView emptyTextView;
    private View emptyView;

    private CarTypeListAdapter adapter;

    /**
     * Last non-empty list from the server; the error and empty-result paths check it to decide
     * between the empty view and a toast.
     */
    private List<HuiCarTypeModel> carTypes;
    private HashMap<Integer, List<HuiCarTypeModel>> carTypesByYear = new HashMap<Integer, List<HuiCarTypeModel>>();
    /**
     * Distinct years in descending order; tvs holds one tab per entry at the same index.
     */
    private List<Integer> years = new ArrayList<Integer>();
    /**
     * Never reassigned in this class, so after each load the first and newest year is the one
     * highlighted and listed.
     */
    private int selectedYearIndex = 0;
    private View headerView;

    private HorizontalScrollView sw_brand;
    private LinearLayout linearLayout_scrollView;
    private List<TextView> tvs;
    private View layout_category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130969662, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadArguments();
        initHeaderViews();
        initListView();
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            emptyView.setVisibility(View.GONE);
            startLoading();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setText(ResourceUtils.getString(2131363050));
        }
    }

    private void loadArguments() {
        // Both ids are passed unchanged to the request; getArguments() must not be null here.
        serialId = getArguments().getString("serialid");
        cityId = getArguments().getString("launched_city_id");
    }


    private void initHeaderViews() {
        // Inflated without a parent, because the list view attaches it as a header.
        headerView = LayoutInflater.from(mActivity).inflate(2130968991, null);
        sw_brand = (HorizontalScrollView) headerView.findViewById(R.id.hsv_root);
        linearLayout_scrollView = (LinearLayout) headerView.findViewById(R.id.ll_root);
        layout_category = headerView.findViewById(R.id.layout_category);
        tvs = new ArrayList<TextView>();

    }

    /**
     * Looks up views in the fragment layout, so it runs after onCreateView. Pull mode
     * PULL_FROM_START enables only the pull-down gesture, which triggers a reload.
     */
    private void initListView() {
        emptyView = findViewById(R.id.empty);
        emptyTextView = (TextView) emptyView.findViewById(R.id.empty_txt);
        emptyTextView.setTextColor(SkinManager.getInstance().getColor(2131624685));
        ((ImageView) emptyView.findViewById(R.id.ll_empty_icon)).setImageDrawable(SkinManager.getInstance().getDrawable(2130841003));


        refreshLayout = (PullToRefreshPinnedHeaderListView) findViewById(R.id.pull_refresh_pinned_list);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = refreshLayout.getRefreshableView();
        listView.setOnItemClickListener(this);
        listView.setFastScrollEnabled(false);
        listView.addHeaderView(headerView);

        adapter = new CarTypeListAdapter(mActivity);
        listView.setAdapter(adapter);

    }

    private void startLoading() {
        requestCarTypes();
    }

    private void requestCarTypes() {
        // The callback is bound to this fragment; the server result arrives as an untyped object
        // and is cast to a list of HuiCarTypeModel.
        SerialController.getHuiCarTypeList(new NetCallback(BrandOnlyTypeHuiFragment.this) {
            @Override
            public void onSuccess(Object carTypes) {
               handleCarTypes((List<HuiCarTypeModel>) carTypes);
            }

            @Override
            public void onError(Throwable error) {
                // Stops the spinner, then shows the empty view with an offline or failure message
                // if no types are held, otherwise only a toast so the old list stays visible.
                super.onError(error);
                refreshLayout.onRefreshComplete();
                if (CollectionUtils.isEmpty(carTypes)) {
                    if (mActivity != null) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyTextView.setText(!NetworkUtils.isNetworkAvailable(mActivity) ? ResourceUtils.getString(2131363050) : ResourceUtils.getString(2131363040));
                        sw_brand.setVisibility(View.GONE);
                    }
                } else {
                    if (!NetworkUtils.isNetworkAvailable(AutoEasyApplication.getInstance()
                            .getApplicationContext())) {
                        ToastUtil.show(2131363050);
                    } else {
                        ToastUtil.show(2131362438);
                    }
                }
            }

            // Exits early if the activity is gone or finishing, so no view is touched after the
            // screen closes. Any exception is logged and reported, not rethrown.
            public void handleCarTypes(List<HuiCarTypeModel> carTypes) {
                try {
                    refreshLayout.onRefreshComplete();
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    if (!CollectionUtils.isEmpty(carTypes)) {//若返回的数据不为空
                        emptyView.setVisibility(View.GONE);
                        sw_brand.setVisibility(View.VISIBLE);
                        // Grouping appends to the map and year list, so they are cleared before a
                        // reload when earlier data was held.
                        if (!CollectionUtils.isEmpty(BrandOnlyTypeHuiFragment.this.carTypes)) {
                            BrandOnlyTypeHuiFragment.this.carTypesByYear.clear();
                            BrandOnlyTypeHuiFragment.this.years.clear();
                        }
                        BrandOnlyTypeHuiFragment.this.carTypes = carTypes;
                        // Order is required: tabs and the adapter read years and carTypesByYear,
                        // which grouping and sorting fill first.
                        groupTypesByYear();
                        sortTypesByGroup();
                        buildYearTabs();
                        refreshAdapterForYear();
                    } else {
                        // An empty result keeps any list already shown; only with nothing held
                        // does the no-data text appear and the tab bar hide.
                        if (CollectionUtils.isEmpty(BrandOnlyTypeHuiFragment.this.carTypes)) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyTextView.setText("暂无数据");
                            sw_brand.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventTracker.reportException(e);
                }
            }
        }, cityId, serialId);
    }


    /**
     * Precondition: years must be non-empty, because it reads index selectedYearIndex; it is only
     * called after a non-empty load.
     */
    private void refreshAdapterForYear() {
        if (adapter == null) {
            adapter = new CarTypeListAdapter(mActivity);
        }
        adapter.setList(carTypesByYear.get(years.get(selectedYearIndex)));
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab from scratch. Each tab is 65x44 dp with a 40 px right margin and text
     * such as "2017款". The selected index gets the highlighted background and color. The tab row
     * becomes visible only when at least one year exists.
     */
    private void buildYearTabs() {
        if (years.size() > 0) {
            tvs.clear();
            linearLayout_scrollView.removeAllViews();
            ImageView viewBline;
            int size = years.size();
            for (int i = 0; i < size; i++) {
                tvs.add(new TextView(mActivity));
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ResourceUtils.dip2px(mActivity, 65), ResourceUtils.dip2px(mActivity, 44));
                layoutParam.rightMargin = 40;
                tvs.get(i).setLayoutParams(layoutParam);
                tvs.get(i).setGravity(Gravity.CENTER);
                tvs.get(i).setPadding(0, 0, 0, 0);
                tvs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvs.get(i).setText(years.get(i) + "款");
                if (i == selectedYearIndex) {
                    tvs.get(i).setBackgroundResource(2130841073);
                    tvs.get(i).setSelected(true);
                    adapter.notifyDataSetChanged();
                    tvs.get(i).setTextColor(SkinManager.getInstance().getColor(2131624699));
                } else {
                    tvs.get(i).setBackgroundResource(2130841282);
                    tvs.get(i).setSelected(false);
                    tvs.get(i).setTextColor(SkinManager.getInstance().getColor(2131624681));
                }
                // Captures the loop index so each listener switches to its own year; clicking tab
                // 1 of [2017, 2016] shows the 2016 list.
                final int p_Index = i;
                tvs.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        selectTab(p_Index);// 改变控制tab的背景
                        adapter.setList(carTypesByYear.get(years.get(p_Index)));
                        adapter.notifyDataSetChanged();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                viewBline = new ImageView(mActivity);
                viewBline.setImageResource(2130837821);
                linearLayout_scrollView.addView(tvs.get(i));
            }
            layout_category.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds years without duplicates and a list per year in server order. Example: types with
     * years 2016, 2017, 2016 give years [2017, 2016] after sorting, 2016 mapped to the first and
     * third types, and 2017 to the second.
     */
    private void groupTypesByYear() {
        for (HuiCarTypeModel carType : carTypes) {
            if (!years.contains(carType.yearType)) {
                years.add(carType.yearType);
                ArrayList<HuiCarTypeModel> typesThisYear = new ArrayList<HuiCarTypeModel>();
                carTypesByYear.put(carType.yearType, typesThisYear);
            }
            carTypesByYear.get(carType.yearType).add(carType);
        }
        Collections.sort(years, new DescendingYearComparator());
    }

    /**
     * Sorts each year's list in place by group name with String.compareTo, so order is
     * lexicographic and case-sensitive; getGroupName() must not return null.
     */
    private void sortTypesByGroup() {
        for (Map.Entry<Integer, List<HuiCarTypeModel>> types : carTypesByYear.entrySet()) {
            Collections.sort(types.getValue(), new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareByGroup((HuiCarTypeModel) lhs, (HuiCarTypeModel) rhs);
                }

                public int compareByGroup(HuiCarTypeModel carType1, HuiCarTypeModel carType2) {
                    return carType1.getGroupName().compareTo(carType2.getGroupName());
                }
            });
        }
    }

    /**
     * 选中某个tab
     */
    private void selectTab(int index) {
        // 控制tab背景
        if (!CollectionUtils.isEmpty(tvs)) {
            // Changes only tab appearance; the click listener swaps the adapter data separately.
            int size = tvs.size();
            for (int i = 0; i < size; i++) {
                if (i == index) {
                    tvs.get(i).setBackgroundResource(2130841073);
                    tvs.get(i).setSelected(true);
                    tvs.get(i).setTextColor(SkinManager.getInstance().getColor(2131624699));
                } else {
                    tvs.get(i).setBackgroundResource(2130841282);
                    tvs.get(i).setSelected(false);
                    tvs.get(i).setTextColor(SkinManager.getInstance().getColor(2131624681));
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Uses the parent's adapter, which accounts for the header view added in initListView. A
        // null item, such as the header row, is ignored.
        HuiCarTypeModel carType = (HuiCarTypeModel) parent.getAdapter().getItem(position);
        if (carType == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        Intent intentSerial = new Intent();
        // The chosen type id is sent back as a string under "serialid", then the activity closes
        // with RESULT_OK.
        intentSerial.putExtra("serialid", carType.carId + "");
        mActivity.setResult(Activity.RESULT_OK, intentSerial);
        mActivity.finish();
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        // Refetches with the same city and series ids; handleCarTypes then replaces the grouped
        // data.
        requestCarTypes();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {

    }

    /**
     * Orders years descending: for 2016 and 2017 it returns 1 when 2017 is the right-hand
     * argument, so 2017 sorts first.
     */
    public static class DescendingYearComparator implements Comparator<Object> {
        @Override
        public int compare(Object lhs, Object rhs) {
            return (Integer) rhs > (Integer) lhs ? 1 : -1;
        }

    }

}
