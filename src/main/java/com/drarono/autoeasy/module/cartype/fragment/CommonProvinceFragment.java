/*
 * Lists cities for picking: the saved current city, a hot-city row and all cities, sorted by
 * initial, with a right-side letter index and a sliding side panel for second-level cities.
 * loadCities adds the two fixed entries at once, then reads hot cities and all cities from CityDao
 * on an RxJava io thread and builds the adapter on the main thread. Position 0 selects the current
 * city, position 1 is ignored, and any other position opens the side panel and fills it with a
 * CityDao search on that city id. Tapping a side-panel entry selects that city.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.adapter.CityListAdapter;
import com.drarono.autoeasy.module.cartype.adapter.LicenseCityAdapter;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.SlidingLayer;
import com.drarono.autoeasy.widget.pull.PullToRefreshListViewNew;
import com.drarono.ycbaselib.datebase.dao.CityDao;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.tools.ResourceUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class CommonProvinceFragment extends ProvinceFragment {
    public static CommonProvinceFragment newInstance() {
        return new CommonProvinceFragment();
    }

    @Override
    protected void initListView() {
        super.initListView();
        slidingLayer = (SlidingLayer) findViewById(R.id.mSlidingLayer);
        ViewGroup.LayoutParams lp = slidingLayer.getLayoutParams();
        // The layer is 75% of the screen width: on a 1080-pixel-wide display, lp.width is
        // (int)(1080 × 0.75) = 810.
        lp.width = (int) (AutoEasyApplication.getDisplayMetrics2().widthPixels * 0.75f);
        slidingLayer.setLayoutParams(lp);
        slidingLayer.setStickTo(-1);
        slidingLayer.setOffsetWidth(0);
        refreshListView = (PullToRefreshListViewNew) slidingLayer
                .findViewById(2131756781);
        // Pull-to-refresh is turned off on the side list, which only shows search results.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        initRefreshList();
    }

    @Override
    protected void loadCities() {
        // The current city's id and name come from saved preferences, with the defaults given here
        // used when nothing is saved.
        CityItem curCity = new CityItem();
        curCity.setInitial("#");
        curCity.setCityID(PreferenceUtil.getString("currentcityid", "201"));
        curCity.setCityName(PreferenceUtil.getString("currentcity", "北京"));
        cityList.add(curCity);
        CityItem hotCity = new CityItem();
        // The initials # and * belong to the two fixed entries, and InitialComparator sorts on
        // them together with all other cities.
        hotCity.setInitial("*");
        hotCity.setCityID("");
        hotCity.setCityName("北京");
        cityList.add(hotCity);

        // The database reads run on the io scheduler; the adapter is built on the main thread once
        // the combined list is ready.
        Flowable.fromCallable(new Callable<List<CityItem>>() {
            @Override
            public List<CityItem> call() throws Exception {
                return queryCities();
            }

            private List<CityItem> queryCities() throws Exception {
                // Hot cities go into cityItems for the adapter. All cities are appended to
                // cityList after the two fixed entries, and the whole list is then sorted.
                cityItems = CityDao.getInstance().getHotCities();
                List<CityItem> sortedList = CityDao.getInstance().getAllCities();
                cityList.addAll(sortedList);
                Collections.sort(cityList, new InitialComparator());
                return cityList;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CityItem>>() {
                    @Override
                    public void accept(List<CityItem> value) throws Exception {
                        onCitiesLoaded(value);
                    }

                    // The argument is the same cityList object that queryCities returned, so
                    // setupCityList reads the field directly.
                    private void onCitiesLoaded(List<CityItem> cityItems) throws Exception {
                        setupCityList();
                    }
                });
    }

    private void setupCityList(){
        cityAdapter = new CityListAdapter(mActivity, cityList);
        cityAdapter.setDefaultCityId(PreferenceUtil.getString("cityid"));
        cityAdapter.setHotCities(cityItems);//hot city
        cityAdapter.setOnTagClickListener(this);

        View header = ResourceUtils.inflate(mActivity, R.layout.car_item_header_hot_city, null);
        ((TextView) header.findViewById(R.id.mTxtHotCity)).setText(R.string.common_city);
        // isSelectable is false, so the header is not reported as a selectable item; it is added
        // before setAdapter.
        listView.addHeaderView(header, null, false);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(sectionItemClickListener);
        // 设置右侧索引的A-Z
        letterListView.fillPrefixes(cityAdapter.getSections());//右侧的快速导航栏(字母)
        letterListView.setVisibility(View.VISIBLE);
        letterListView.setOnTouchingLetterChangedListener(this);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean showsSearch() {
        return true;
    }

    @Override
    protected void onCityItemClick(@NonNull CityItem city, int position) {
        // Position 1 is the hot-city row, which has an empty id, and a tap on it does nothing.
        if (city == null) return;
        String cityId = city.getCityID();
        if (position == 0) {//当前城市
            selectCity(city.getCityID(), city.getCityName());
        } else if (position != 1) {
            if (!slidingLayer.isOpened()) {
                slidingLayer.openLayer(true);
            }
            // The old side adapter is removed and cancel() is called before the new search, so an
            // earlier result is not left on screen.
            refreshListView.setAdapter(null);
            cancel();
            if (!TextUtils.isEmpty(cityId)) {
                // The lookup runs on the calling thread.
                List<CityItem> citys = CityDao.getInstance().searchCities(cityId);//二级列表
                showSearchResult(citys);
            }
        }
    }

    @Override
    protected void onCityClick(@NonNull CityItem city) {
        // 处理二级菜单的点击事件
        if (city == null) {
            return;
        }
        selectCity(city.getCityID(), city.getCityName());
    }
    /**
     * On a null or empty result, the side list stays without an adapter, since the caller already
     * removed it, and a tip toast is shown.
     */
    private void showSearchResult(List<CityItem> result) {
        if (!CollectionUtils.isEmpty(result)) {
            sideAdapter = new LicenseCityAdapter(result);
            refreshListView.setAdapter(sideAdapter);
            sideAdapter.notifyDataSetChanged();
            refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Each return path calls onItemClickExit, so it is always paired with this
                    // enter call.
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    CityItem city = (CityItem) adapterView.getItemAtPosition(position);
                    if (city == null) {
                        NBSEventTraceEngine.onItemClickExit();
                        return;
                    }
                    onCityClick(city);

                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        } else {
            ToastUtil.show(ResourceUtils.getString(R.string.click_empty_city_tip));
        }
    }
}
