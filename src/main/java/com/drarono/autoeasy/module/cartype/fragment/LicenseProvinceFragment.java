/*
 * Lets the user pick a license-plate city, building on ProvinceFragment. readIntent takes the car,
 * series and purchase city from the launching intent and shows a tip when a purchase city name is
 * known. loadCities fetches license cities and splits them three ways: top-level provinces for the
 * main list, four fixed ids for the hot row, and the remaining children, which onCityItemClick
 * filters by province into a sliding side list. When a purchase city is set, a second request
 * marks unsupported ids. Picking one of those opens a confirm dialog and a second
 * ProvinceActivity, and onActivityResult returns both cities to the caller and finishes.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.drarono.autoeasy.asyncontroller.CityListController;
import com.drarono.autoeasy.module.cartype.ProvinceActivity;
import com.drarono.autoeasy.module.cartype.adapter.CityListAdapter;
import com.drarono.autoeasy.module.cartype.adapter.LicenseCityAdapter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LocationHelper;
import com.drarono.autoeasy.widget.SlidingLayer;
import com.drarono.autoeasy.widget.pull.PullToRefreshListViewNew;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the license plate city; the purchase city is read from the intent.
 */
public class LicenseProvinceFragment extends ProvinceFragment {

    /**
     * Every non-top-level entry from the license city response except the four hot ids.
     * onCityItemClick filters it by parent id to fill the side list, so it stays empty until that
     * response arrives.
     */
    private List<CityItem> childCities = new ArrayList<>();

    /**
     * Ids that cannot be chosen as license city for the current car and purchase city. It starts
     * empty so that selectCity's contains check works before or without the second request, and it
     * is only replaced by a non-empty response.
     */
    private List<String> unsupportedCityIds = new ArrayList<>();

    /**
     * carId goes into the unsupported-city request and the dialog's bundle; seriesName fills the
     * tip, the dialog text and the bundle.
     */
    private String carId;
    private String seriesName;
    /**
     * Purchase city from the intent. The id decides whether the unsupported-city request is made;
     * the name fills the tip and the dialog text.
     */
    private String purchaseCityId2;
    private String purchaseCityName2;

    public static LicenseProvinceFragment newInstance() {
        return new LicenseProvinceFragment();
    }


    @Override
    protected void initListView() {
        super.initListView();
        emptyView = findViewById(R.id.view_empty_logo);
        tipView = (TextView) findViewById(R.id.tv_no_city);
        slidingLayer = (SlidingLayer) findViewById(R.id.slide_layer);
        ViewGroup.LayoutParams layoutParams = slidingLayer.getLayoutParams();
        // The side layer takes three quarters of the screen width; on a 1080 px wide display that
        // is (int)(1080 * 0.75) = 810 px.
        layoutParams.width = (int) (AutoEasyApplication.getDisplayMetrics().widthPixels * 0.75f);
        slidingLayer.setLayoutParams(layoutParams);
        slidingLayer.setStickTo(-1);
        slidingLayer.setOffsetWidth(0);
        refreshListView = (PullToRefreshListViewNew) slidingLayer.findViewById(R.id.refresh_list_view);
        // Pulling is turned off, so the side list only shows what showCityList gives it.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        initRefreshList();
    }

    @Override
    protected void readIntent() {
        carId = mActivity.getIntent().getStringExtra("car_id");
        seriesName = mActivity.getIntent().getStringExtra("series_name");
        purchaseCityId2 = mActivity.getIntent().getStringExtra("purchase_city_id");
        purchaseCityName2 = mActivity.getIntent().getStringExtra("purchase_city_name");
        // When only the id was passed, the name is looked up from it. With neither, the name stays
        // empty and the tip is hidden.
        if (TextUtils.isEmpty(purchaseCityName2)) {
            if (!TextUtils.isEmpty(purchaseCityId2)) {
                purchaseCityName2 = LocationHelper.getCityName(purchaseCityId2);
            }
        }
        // emptyView and tipView are assigned in initListView, which must therefore have run before
        // this. The tip is formatted with the purchase city name, then the series name.
        if (TextUtils.isEmpty(purchaseCityName2)) {
            emptyView.setVisibility(View.GONE);
        } else {
            tipView.setText(String.format(ResourceUtils.getString(R.string.license_province_tip),
                    purchaseCityName2, seriesName));
            emptyView.setVisibility(View.VISIBLE);
        }
        super.readIntent();
    }

    @Override
    protected void loadCities() {
        // A fixed entry with initial "*" and an empty id is added before anything is fetched, so
        // the list and the letter index have content while the request is pending.
        CityItem item = new CityItem();
        item.setInitial("*");
        item.setCityID("");
        item.setCityName("北京");
        cityList.add(item);
        // Holds the hot-row entries; the capacity of 4 matches the four ids picked out in the
        // callback.
        cityItems = new ArrayList<>(4);
        cityAdapter = new CityListAdapter(mActivity, cityList);
        cityAdapter.setDefaultCityId(defaultCityId);
        cityAdapter.setOnTagClickListener(this);

        View defaultView = ResourceUtils.inflate(mActivity, R.layout.list_item_default, null);
        TextView tv = (TextView) defaultView.findViewById(R.id.tv_default);
        tv.setText(R.string.business_choose_license_city);
        // Passing false makes the header unselectable, so it only labels the list.
        listView.addHeaderView(defaultView, null, false);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(sectionItemClickListener);
        // The index bar is filled now from the fixed entry alone, and again after the response
        // once provinces are added.
        letterListView.fillPrefixes(cityAdapter.getSections());
        letterListView.setVisibility(View.VISIBLE);
        letterListView.setOnTouchingLetterChangedListener(this);
        CityListController.getLicenseCities(new NetCallback<List<CityItem>>() {
            @Override
            public void onSuccess(final List<CityItem> cityItems1) {
                super.onSuccess(cityItems1);
                // On a null or empty response nothing more happens, and the list keeps only the
                // fixed entry.
                if (CollectionUtils.isEmpty(cityItems1)) {
                    return;
                }
                final List<CityItem> provinces = new ArrayList<>();
                int size = cityItems1.size();
                for (int i = 0; i < size; i++) {
                    CityItem item = cityItems1.get(i);
                    if (TextUtils.equals(item.getParentID(), "0")) {
                        // top level entry, a few ids are left out
                        if (!TextUtils.equals("2", item.getCityID()) && !TextUtils.equals("24", item.getCityID())
                                && !TextUtils.equals("26", item.getCityID()) && !TextUtils.equals("31", item.getCityID())) {
                            provinces.add(item);
                        }
                        continue;
                    }
                    // These four child ids form the hot row and are kept out of childCities, so
                    // the side list never shows them. Any other child, for example parent "5" with
                    // id "501", goes to childCities.
                    if (TextUtils.equals("201", item.getCityID()) || TextUtils.equals("2601", item.getCityID())
                            || TextUtils.equals("2401", item.getCityID()) || TextUtils.equals("3101", item.getCityID())) {
                        cityItems.add(item);
                        continue;
                    }
                    childCities.add(item);
                }

                // Without a purchase city there is nothing to check, so the list is shown at once;
                // otherwise it waits for the unsupported-id request. Every path appends the
                // provinces after the fixed entry, sorts the whole list by initial, and rebuilds
                // the index bar from the adapter's new sections.
                if (TextUtils.isEmpty(purchaseCityId2)) {
                    cityAdapter.setHotCities(cityItems);
                    cityList.addAll(provinces);
                    Collections.sort(cityList, new InitialComparator());
                    cityAdapter.setList(cityList);
                    letterListView.fillPrefixes(cityAdapter.getSections());
                    cityAdapter.notifyDataSetChanged();
                } else {
                    CityListController.getUnsupportedLicenseCityIds(carId, purchaseCityId2, new NetCallback<CityListController.UnsupportedCityIds>() {
                        @Override
                        public void onSuccess(CityListController.UnsupportedCityIds unsupportedCityIds2) {
                            super.onSuccess(unsupportedCityIds2);
                            // A null or empty answer keeps the current list of ids, which starts
                            // out empty.
                            if (unsupportedCityIds2 != null && !CollectionUtils.isEmpty(unsupportedCityIds2.cityIds)) {
                                unsupportedCityIds = unsupportedCityIds2.cityIds;
                                cityAdapter.setUnsupportedCityIds(unsupportedCityIds);
                            }
                            cityAdapter.setHotCities(cityItems);
                            cityList.addAll(provinces);
                            Collections.sort(cityList, new InitialComparator());
                            cityAdapter.setList(cityList);
                            letterListView.fillPrefixes(cityAdapter.getSections());
                            cityAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            cityAdapter.setHotCities(cityItems);
                            cityList.addAll(provinces);
                            Collections.sort(cityList, new InitialComparator());
                            cityAdapter.setList(cityList);
                            letterListView.fillPrefixes(cityAdapter.getSections());
                            cityAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });
    }

    @Override
    protected boolean showsSearch() {
        return false;
    }

    @Override
    protected void onCityItemClick(@NonNull final CityItem cityItem, int position) {
        if (cityItem != null) {
            String pid = cityItem.getCityID();
            // Taps at position 0 are ignored. Otherwise the side layer opens, its adapter is
            // cleared and cancel() runs before the children are gathered, so the previous
            // province's cities are not left showing. An empty id leaves the opened layer empty;
            // for id "5", every childCities entry with parent "5" is shown.
            if (position != 0) {
                if (!slidingLayer.isOpened()) {
                    slidingLayer.openLayer(true);
                }

                refreshListView.setAdapter(null);
                cancel();
                if (!TextUtils.isEmpty(pid)) {
                    List<CityItem> temp = new ArrayList<>();
                    for (CityItem item2 : childCities) {
                        if (TextUtils.equals(item2.getParentID(), pid)) {
                            temp.add(item2);
                        }
                    }
                    showCityList(temp);
                }
            }
        }
    }

    private void showCityList(List<CityItem> cities) {
        // An empty province shows a toast and leaves the side list without an adapter, since
        // onCityItemClick already cleared it.
        if (CollectionUtils.isEmpty(cities)) {
            ToastUtil.show(ResourceUtils.getString(R.string.business_choose_city_empty));
            return;
        }
        sideAdapter = new LicenseCityAdapter(cities, 1);
        sideAdapter.setDefaultCityId(defaultCityId);
        // Uses the same unsupported ids as the main list, so blocked cities are marked in the side
        // list too.
        sideAdapter.setUnsupportedCityIds(unsupportedCityIds);
        refreshListView.setAdapter(sideAdapter);
        sideAdapter.notifyDataSetChanged();
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // The trace enter and exit calls wrap every path, including the early return for a
                // null item.
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                CityItem cityItem = (CityItem) adapterView.getItemAtPosition(position);
                if (cityItem == null) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                onCityClick(cityItem);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    protected void onCityClick(@NonNull final CityItem cityItem) {
        if (cityItem != null) {
            selectCity(cityItem.getCityID(), cityItem.getCityName());
        }
    }

    @Override
    protected void selectCity(final String cityId, final String cityName) {
        // An unsupported id opens a confirm dialog; any other id goes straight to the base
        // selection.
        if (unsupportedCityIds.contains(cityId)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(R.string.dialog_default_title_cn);
            builder.setMessage(String.format(ResourceUtils.getString(R.string.no_license_in_city),
                    purchaseCityName2, seriesName, cityName, cityName));
            builder.setPositiveButton(R.string.dialog_ensure_cn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming opens another ProvinceActivity with request code 1 and the chosen
                    // city as license city. The chosen city is also kept in purchaseCityId and
                    // purchaseCityName, which onActivityResult later sends back as the license
                    // city.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("type_page", 2);
                    bundle.putString("car_id", carId);
                    bundle.putString("series_name", seriesName);
                    bundle.putString("license_city_id", cityId);
                    bundle.putString("license_city_name", cityName);
                    purchaseCityId = cityId;
                    purchaseCityName = cityName;
                    ProvinceActivity.startForResult(LicenseProvinceFragment.this, 1, bundle);
                }
            });

            // Cancel only closes the dialog; nothing is stored.
            builder.setNegativeButton(R.string.dialog_cancel_cn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            ResourceUtils.showDialog(builder.create());
        } else {
            super.selectCity(cityId, cityName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK is handled, and data is then expected to be present.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    // This local shadows the field. If the returned data has no license city, its
                    // cityid and cityname become the purchase city, and the license city comes
                    // from the fields set when the dialog was confirmed. Otherwise the returned
                    // license and purchase values are passed on unchanged.
                    String purchaseCityId2 = data.getStringExtra("license_city_id");
                    if (TextUtils.isEmpty(purchaseCityId2)) {
                        String licenseCityId = data.getStringExtra("cityid");
                        String licenseCityName = data.getStringExtra("cityname");
                        intent.putExtra("license_city_id", LicenseProvinceFragment.this.purchaseCityId);
                        intent.putExtra("license_city_name", LicenseProvinceFragment.this.purchaseCityName);
                        intent.putExtra("purchase_city_id", licenseCityId);
                        intent.putExtra("purchase_city_name", licenseCityName);
                    } else {
                        String purchaseCityName2 = data.getStringExtra("license_city_name");
                        String licenseCityId = data.getStringExtra("purchase_city_id");
                        String licenseCityName = data.getStringExtra("purchase_city_name");
                        intent.putExtra("license_city_id", purchaseCityId2);
                        intent.putExtra("license_city_name", purchaseCityName2);
                        intent.putExtra("purchase_city_id", licenseCityId);
                        intent.putExtra("purchase_city_name", licenseCityName);
                    }
                    // The extra "double" is set on every result from this path, which then closes
                    // the activity.
                    intent.putExtra("double", true);
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
                break;

            default:
                break;
        }
    }
}
