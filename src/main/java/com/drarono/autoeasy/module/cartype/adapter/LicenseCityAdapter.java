package com.drarono.autoeasy.module.cartype.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of one province in the picker's side layer: one name a row, the chosen city
 * highlighted and the unsupported ones greyed. level is the depth of the list in the city tree
 * (1 for a province's cities); each level indents the rows once more.
 */
public class LicenseCityAdapter extends BaseAdapter {

    private final List<CityItem> cities;
    private final int level;
    private String defaultCityId;
    private List<String> unsupportedCityIds = new ArrayList<>();

    public LicenseCityAdapter(List<CityItem> cities) {
        this(cities, 0);
    }

    public LicenseCityAdapter(List<CityItem> cities, int level) {
        this.cities = cities == null ? new ArrayList<CityItem>() : cities;
        this.level = level;
    }

    public void setDefaultCityId(String cityId) {
        defaultCityId = cityId;
    }

    public void setUnsupportedCityIds(List<String> cityIds) {
        unsupportedCityIds = cityIds == null ? new ArrayList<String>() : cityIds;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CityItem getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView instanceof TextView) {
            name = (TextView) convertView;
        } else {
            name = new TextView(parent.getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setGravity(Gravity.CENTER_VERTICAL);
            name.setPadding(ResourceUtils.dp2px(15) * (level + 1), 0, ResourceUtils.dp2px(15), 0);
            name.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(48)));
        }
        CityItem city = getItem(position);
        name.setText(city.getCityName());
        if (unsupportedCityIds.contains(city.getCityID())) {
            name.setTextColor(Color.parseColor("#CCCCCC"));
        } else if (TextUtils.equals(city.getCityID(), defaultCityId)) {
            name.setTextColor(Color.parseColor("#3377FF"));
        } else {
            name.setTextColor(Color.parseColor("#222222"));
        }
        return name;
    }
}
