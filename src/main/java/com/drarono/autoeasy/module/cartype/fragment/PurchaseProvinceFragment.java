/*
 * Purchase-city picker built on ProvinceFragment. It seeds the list with one placeholder entry,
 * then fetches purchase cities and splits them into a hot group of four fixed IDs and an
 * alphabetical list of the rest. When the intent carries a license city, a second request keeps
 * only cities listed in its salingcityIds and records restricted city IDs. Choosing a restricted
 * city asks for confirmation and opens another picker for a result, whose answer is repackaged
 * with both cities and returned to this activity's caller.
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
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CityListController;
import com.drarono.autoeasy.module.cartype.ProvinceActivity;
import com.drarono.autoeasy.module.cartype.adapter.CityListAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LocationHelper;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchaseProvinceFragment extends ProvinceFragment {
    /**
     * Fetched cities outside the four fixed IDs; they feed the alphabetical list, not the hot
     * group.
     */
    private List<CityItem> hotCities = new ArrayList<>();
    /**
     * The fixed-ID cities that also appear in salingcityIds; they become the hot group when a
     * license city is known.
     */
    private List<CityItem> availableCities = new ArrayList<>();
    /**
     * Starts empty, so until the second request returns non-empty cityIds, no selection triggers
     * the dialog.
     */
    private List<String> restrictedCityIds = new ArrayList<>();
    private String licenseCityId;
    private String licenseCityName;
    private String carId;
    private String seriesName;

    public static PurchaseProvinceFragment newInstance() {
        PurchaseProvinceFragment fragment = new PurchaseProvinceFragment();
        return fragment;
    }

    @Override
    protected void onCityItemClick(@NonNull CityItem item, int section) {
        selectCity(item.getCityID(), item.getCityName());
    }

    @Override
    protected void readIntent() {
        carId = mActivity.getIntent().getStringExtra("car_id");
        seriesName = mActivity.getIntent().getStringExtra("series_name");
        licenseCityId = mActivity.getIntent().getStringExtra("license_city_id");
        licenseCityName = mActivity.getIntent().getStringExtra("license_city_name");

        // A missing name is looked up from the ID; a missing ID leaves both values as given.
        if (TextUtils.isEmpty(licenseCityName) && !TextUtils.isEmpty(licenseCityId)) {
            licenseCityName = LocationHelper.getCityName(licenseCityId);
        }

        // These fields are read first because super.readIntent ends in loadCities, which needs
        // licenseCityId and carId.
        super.readIntent();
    }

    @Override
    protected void loadCities() {
        // Placeholder row with initial "*" and an empty ID. onLocationReceived overwrites element
        // 0 with the located city, and the "*" initial keeps it ahead of lettered cities after
        // sorting.
        CityItem cityItem = new CityItem();
        cityItem.setInitial("*");
        cityItem.setCityID("");
        cityItem.setCityName("北京");
        cityList.add(cityItem);

        cityItems = new ArrayList<>(4);
        cityAdapter = new CityListAdapter(mActivity, cityList);
        cityAdapter.setDefaultCityId(defaultCityId);
        cityAdapter.setOnTagClickListener(this);

        View header = ResourceUtils.inflate(mActivity, R.layout.car_purchase_header, null);
        ((TextView)header.findViewById(R.id.tv_section)).setText(R.string.cur_online_city);
        // The header is not selectable and counts toward getHeaderViewsCount, which the scroll and
        // letter handlers use to offset positions.
        listView.addHeaderView(header, null, false);

        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(sectionItemClickListener);

        // The index is filled now from the placeholder alone and refilled after each load below.
        letterListView.fillPrefixes(cityAdapter.getSections());
        letterListView.setVisibility(View.VISIBLE);
        letterListView.setOnTouchingLetterChangedListener(this);

        CityListController.getPurchaseCities(new NetCallback<List<CityItem>>() {
            @Override
            public void onSuccess(List<CityItem> data) {
                super.onSuccess(data);
                // Null or empty data leaves only the placeholder on screen, and no second request
                // is made.
                if (!CollectionUtils.isEmpty(data)) {
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        CityItem city = data.get(i);
                        // Cities with the four fixed IDs go to the hot group; all others go to
                        // hotCities, which feeds the alphabetical list.
                        if (TextUtils.equals("201", city.getCityID()) || TextUtils.equals("2601", city.getCityID()) ||
                                TextUtils.equals("2401", city.getCityID()) || TextUtils.equals("3101", city.getCityID())) {
                            cityItems.add(city);
                        } else {
                            hotCities.add(city);
                        }
                    }

                    // With no license city, every fetched city is shown without filtering.
                    if (TextUtils.isEmpty(licenseCityId)) {
                        cityAdapter.setHotCities(cityItems);
                        if (!CollectionUtils.isEmpty(hotCities)) {
                            cityList.addAll(hotCities);
                        }
                        Collections.sort(cityList, new InitialComparator());
                        cityAdapter.setList(cityList);
                        letterListView.fillPrefixes(cityAdapter.getSections());
                        cityAdapter.notifyDataSetChanged();
                    } else {
                        // With a license city, what is shown depends on a second request keyed by
                        // carId and licenseCityId.
                        CityListController.getPurchaseCityIds(carId, licenseCityId, new NetCallback<CityListController.PurchaseCityIds>() {
                            @Override
                            public void onSuccess(CityListController.PurchaseCityIds pair) {
                                super.onSuccess(pair);
                                // Only cities whose non-empty ID appears in salingcityIds are
                                // kept. Example: if the list holds two of the four fixed IDs, only
                                // those two appear in the hot group.
                                if (pair != null && !CollectionUtils.isEmpty(pair.salingcityIds)) {
                                    for (CityItem item : cityItems) {
                                        if (!TextUtils.isEmpty(item.getCityID()) && pair.salingcityIds.contains(item.getCityID())) {
                                            availableCities.add(item);
                                        }
                                    }

                                    for (CityItem item : hotCities) {
                                        if (!TextUtils.isEmpty(item.getCityID()) && pair.salingcityIds.contains(item.getCityID())) {
                                            cityList.add(item);
                                        }
                                    }

                                    // The restricted IDs are replaced only when the response has
                                    // some; otherwise the empty list stays.
                                    if (!CollectionUtils.isEmpty(pair.cityIds)) {
                                        restrictedCityIds = pair.cityIds;
                                    }
                                    cityAdapter.setRestrictedCityIds(restrictedCityIds);
                                    cityAdapter.setHotCities(availableCities);
                                    Collections.sort(cityList, new InitialComparator());
                                    cityAdapter.setList(cityList);
                                    letterListView.fillPrefixes(cityAdapter.getSections());
                                    cityAdapter.notifyDataSetChanged();
                                } else {
                                    Collections.sort(cityList, new InitialComparator());
                                    cityAdapter.setList(cityList);
                                    letterListView.fillPrefixes(cityAdapter.getSections());
                                    cityAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Collections.sort(cityList, new InitialComparator());
                                cityAdapter.setList(cityList);
                                letterListView.fillPrefixes(cityAdapter.getSections());
                                cityAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected boolean showsSearch() {
        return false;
    }

    @Override
    protected void onCityClick(@NonNull CityItem cityItem) {

    }

    @Override
    protected void selectCity(final String cityId, final String cityName) {
        // A restricted city asks the user instead of returning. Declining does nothing and leaves
        // the picker open.
        if (restrictedCityIds.contains(cityId)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(R.string.prompt);

            String format = ResourceUtils.getString(R.string.purchase_priority_city_tip);
            // The format receives the license city, the series, then the chosen city name twice.
            String tip = String.format(format, licenseCityName, seriesName, cityName, cityName);
            builder.setMessage(tip);

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    // Opens another picker in result mode with the car, series and chosen purchase
                    // city, and keeps the purchase city in fields for onActivityResult.
                    bundle.putInt("type", REQUEST_MODE_RESULT);
                    bundle.putInt("type_page", 1);
                    bundle.putString("car_id", carId);
                    bundle.putString("series_name", seriesName);
                    bundle.putString("purchase_city_id", cityId);
                    bundle.putString("purchase_city_name", cityName);
                    purchaseCityId = cityId;
                    purchaseCityName = cityName;
                    ProvinceActivity.startForResult(PurchaseProvinceFragment.this, REQUEST_MODE_RESULT, bundle);
                }
            });

            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog dialog = builder.create();
            ResourceUtils.showDialog(dialog);
        } else {
            super.selectCity(cityId, cityName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_MODE_RESULT with RESULT_OK is acted on; any other result is ignored.
        switch (requestCode) {
            case REQUEST_MODE_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    String licenseCityId = data.getStringExtra("license_city_id");
                    // If the nested picker returned a plain city without "license_city_id", that
                    // city becomes the license city and is paired with the remembered purchase
                    // city. Otherwise all four returned values are passed on unchanged.
                    if (TextUtils.isEmpty(licenseCityId)) {
                        String cityID = data.getStringExtra("cityid");
                        String cityName = data.getStringExtra("cityname");
                        intent.putExtra("purchase_city_id", purchaseCityId);
                        intent.putExtra("purchase_city_name", purchaseCityName);
                        intent.putExtra("license_city_id", cityID);
                        intent.putExtra("license_city_name", cityName);
                    } else {
                        String licenseCityName = data.getStringExtra("license_city_name");
                        String purchaseCityId = data.getStringExtra("purchase_city_id");
                        String purchaseCityName = data.getStringExtra("purchase_city_name");
                        intent.putExtra("license_city_id", licenseCityId);
                        intent.putExtra("license_city_name", licenseCityName);
                        intent.putExtra("purchase_city_id", purchaseCityId);
                        intent.putExtra("purchase_city_name", purchaseCityName);
                    }
                    intent.putExtra("double", true);
                    // Setting the result and finishing closes this picker as well, so both cities
                    // reach the original caller.
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
                break;
        }
    }
}
