package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The city (province) picker list, in sections by initial. Section "#" holds the current
 * (located) city, section "*" one row that shows the hot cities as tags, tapped through
 * OnTagClickListener (each tag's tag is its CityItem); the other sections list the provinces and
 * cities by initial. The chosen city is highlighted; unsupported cities are greyed and restricted
 * ones marked.
 */
public class CityListAdapter extends BaseSectionAdapter<CityItem> {

    public static final String SECTION_CURRENT = "#";
    public static final String SECTION_HOT = "*";
    private static final int TAGS_PER_LINE = 4;

    /** A tap on one of the hot-city tags. */
    public interface OnTagClickListener {
        void onTagClick(View view);
    }

    private List<CityItem> hotCities = new ArrayList<>();
    private List<String> unsupportedCityIds = new ArrayList<>();
    private List<String> restrictedCityIds = new ArrayList<>();
    private String defaultCityId;
    private OnTagClickListener tagClickListener;

    public CityListAdapter(Context context, List<CityItem> cities) {
        super(context, cities);
    }

    public void setHotCities(List<CityItem> cities) {
        hotCities = cities == null ? new ArrayList<CityItem>() : cities;
    }

    public void setDefaultCityId(String cityId) {
        defaultCityId = cityId;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setUnsupportedCityIds(List<String> cityIds) {
        unsupportedCityIds = cityIds == null ? new ArrayList<String>() : cityIds;
    }

    public void setRestrictedCityIds(List<String> cityIds) {
        restrictedCityIds = cityIds == null ? new ArrayList<String>() : cityIds;
    }

    @Override
    public int getItemViewType(int section, int position) {
        return TextUtils.equals(getSections()[section], SECTION_HOT) ? 1 : 0;
    }

    @Override
    public int getItemViewTypeCount() {
        return 2;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (TextUtils.equals(getSections()[section], SECTION_HOT)) {
            return getHotCitiesView();
        }
        TextView name;
        if (convertView instanceof TextView) {
            name = (TextView) convertView;
        } else {
            name = new TextView(mContext);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setGravity(Gravity.CENTER_VERTICAL);
            name.setPadding(ResourceUtils.dp2px(15), 0, ResourceUtils.dp2px(15), 0);
            name.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(48)));
        }
        CityItem city = getItem(section, position);
        String id = city == null ? null : city.getCityID();
        String text = city == null ? "" : city.getCityName();
        if (id != null && restrictedCityIds.contains(id)) {
            text = text + "（限购）";
        }
        name.setText(text);
        if (id != null && unsupportedCityIds.contains(id)) {
            name.setTextColor(Color.parseColor("#CCCCCC"));
        } else if (id != null && TextUtils.equals(id, defaultCityId)) {
            name.setTextColor(Color.parseColor("#3377FF"));
        } else {
            name.setTextColor(Color.parseColor("#222222"));
        }
        return name;
    }

    /** The hot cities as rows of tags; rebuilt each time, as the set is small. */
    private View getHotCitiesView() {
        int padding = ResourceUtils.dp2px(15);
        LinearLayout lines = new LinearLayout(mContext);
        lines.setOrientation(LinearLayout.VERTICAL);
        lines.setPadding(padding, padding / 2, padding, padding / 2);
        lines.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout line = null;
        for (int i = 0; i < hotCities.size(); i++) {
            if (i % TAGS_PER_LINE == 0) {
                line = new LinearLayout(mContext);
                line.setOrientation(LinearLayout.HORIZONTAL);
                lines.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            CityItem city = hotCities.get(i);
            TextView tag = new TextView(mContext);
            tag.setText(city.getCityName());
            tag.setTag(city);
            tag.setGravity(Gravity.CENTER);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tag.setTextColor(Color.parseColor(TextUtils.equals(city.getCityID(), defaultCityId) ? "#3377FF" : "#222222"));
            tag.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(v);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ResourceUtils.dp2px(32), 1);
            params.setMargins(padding / 3, padding / 3, padding / 3, padding / 3);
            line.addView(tag, params);
        }
        // Fills the last line so every tag keeps the same width.
        while (line != null && line.getChildCount() < TAGS_PER_LINE) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ResourceUtils.dp2px(32), 1);
            params.setMargins(padding / 3, padding / 3, padding / 3, padding / 3);
            line.addView(new View(mContext), params);
        }
        return lines;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        TextView header;
        if (convertView instanceof TextView) {
            header = (TextView) convertView;
        } else {
            header = new TextView(mContext);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            header.setTextColor(Color.parseColor("#888888"));
            header.setBackgroundColor(Color.parseColor("#f5f5f5"));
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(ResourceUtils.dp2px(15), 0, 0, 0);
            header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(28)));
        }
        String name = getSections()[section];
        if (TextUtils.equals(name, SECTION_CURRENT)) {
            header.setText("当前定位城市");
        } else if (TextUtils.equals(name, SECTION_HOT)) {
            header.setText("热门城市");
        } else {
            header.setText(name);
        }
        return header;
    }
}
