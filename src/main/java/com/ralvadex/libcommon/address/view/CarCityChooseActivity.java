package com.ralvadex.libcommon.address.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.bundleforbundle.event.BundleEventBus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.address.adapter.CityChooseAdapter;
import com.ralvadex.libcommon.address.adapter.CitySearchAdapter;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.CacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import presenter.CityCache;
import presenter.CityHelper;
import presenter.CityLocator;
import presenter.LocationListener;

/**
 * Picks a city from the city list: the located city, the recently picked ones, a search by name
 * or pinyin, and every city by its initial. The picked city goes back to the caller as JSON under
 * the key the caller gave (extra_param_key). Type 0 (the car model pages) also makes it the
 * app's city and tells the modules the city changed.
 */
public class CarCityChooseActivity extends BPBaseActivity implements View.OnClickListener,
        CitySearchAdapter.ItemClickListener, LocationListener {

    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_PARAM_KEY = "extra_param_key";
    public static final String EXTRA_TYPE = "type";
    /** Type 0: the pick becomes the app's city. */
    public static final int TYPE_APP_CITY = 0;

    private static final String RECENT_KEY = "car_city_choose_recent";
    private static final int RECENT_MAX = 6;

    private String resultKey;
    private int type;
    private List<CommonCityBean> cities = new ArrayList<>();
    private CityChooseAdapter chooseAdapter;
    private CitySearchAdapter searchAdapter;
    private RecyclerView listView;
    private RecyclerView searchListView;
    private EditText searchInput;
    private View refreshIcon;

    public static Intent createIntent(Context context, String from, String resultKey) {
        return createIntent(context, from, resultKey, 1);
    }

    public static Intent createIntent(Context context, String from, String resultKey, int type) {
        Intent intent = new Intent(context, CarCityChooseActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_PARAM_KEY, resultKey);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libcommon_activity_car_city_choose);
        titleStyle().setTitle("选择城市").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resultKey = getIntent().getStringExtra(EXTRA_PARAM_KEY);
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);

        cities = CityCache.getInstance().getCities();
        if (cities == null) {
            cities = new ArrayList<>();
        }

        listView = (RecyclerView) findViewById(R.id.city_choose_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        chooseAdapter = new CityChooseAdapter(this, this);
        chooseAdapter.setItemClickListener(this);
        chooseAdapter.setCities(cities);
        chooseAdapter.setHotCities(currentCity());
        chooseAdapter.setRecentCities(loadRecent());
        listView.setAdapter(chooseAdapter);

        searchListView = (RecyclerView) findViewById(R.id.city_choose_search_list);
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new CitySearchAdapter(this);
        searchAdapter.setItemClickListener(this);
        searchListView.setAdapter(searchAdapter);

        searchInput = (EditText) findViewById(R.id.city_choose_search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        buildLetterBar((LinearLayout) findViewById(R.id.city_choose_letters));
    }

    /** The located city, as the header's current city tag. */
    private List<CommonCityBean> currentCity() {
        List<CommonCityBean> list = new ArrayList<>();
        CommonCityBean city = null;
        String id = CityHelper.getLocationCityId();
        if (!TextUtils.isEmpty(id)) {
            city = CityCache.getInstance().getCityById(id);
        }
        if (city == null && !TextUtils.isEmpty(CityHelper.getLocationCityName())) {
            city = CityCache.getInstance().getCityByName(CityHelper.getLocationCityName());
        }
        if (city != null) {
            list.add(city);
        }
        return list;
    }

    private List<CommonCityBean> loadRecent() {
        String json = CacheManager.getInstance().getString(RECENT_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<CommonCityBean> list = new Gson().fromJson(json, new TypeToken<List<CommonCityBean>>() {
            }.getType());
            return list == null ? new ArrayList<CommonCityBean>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    private void saveRecent(CommonCityBean city) {
        List<CommonCityBean> recent = loadRecent();
        for (int i = recent.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(recent.get(i).getCityId(), city.getCityId())) {
                recent.remove(i);
            }
        }
        recent.add(0, city);
        while (recent.size() > RECENT_MAX) {
            recent.remove(recent.size() - 1);
        }
        CacheManager.getInstance().putString(RECENT_KEY, new Gson().toJson(recent));
    }

    /** One entry per initial in the list; a tap scrolls the list to that initial. */
    private void buildLetterBar(LinearLayout bar) {
        List<Character> letters = new ArrayList<>();
        for (CommonCityBean city : cities) {
            String pinyin = city.getCityPinyin();
            if (TextUtils.isEmpty(pinyin)) {
                continue;
            }
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (!letters.contains(c)) {
                letters.add(c);
            }
        }
        for (final Character letter : letters) {
            TextView view = new TextView(this);
            view.setText(String.valueOf(letter));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(11);
            view.setTextColor(0xFF3377FF);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = chooseAdapter.findPositionByLetter(letter);
                    if (position >= 0) {
                        ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    }
                }
            });
            bar.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Cities whose name or pinyin contains the keyword; an empty keyword closes the results. */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            searchAdapter.updateCities(null, keyword);
            searchListView.setVisibility(View.GONE);
            return;
        }
        String lower = keyword.toLowerCase(Locale.ROOT);
        List<CommonCityBean> found = new ArrayList<>();
        for (CommonCityBean city : cities) {
            String name = city.getShortName();
            String pinyin = city.getCityPinyin();
            if ((name != null && name.contains(keyword))
                    || (pinyin != null && pinyin.toLowerCase(Locale.ROOT).startsWith(lower))) {
                found.add(city);
            }
        }
        // The adapter marks the keyword inside the name, so a pinyin match marks nothing.
        searchAdapter.updateCities(found, keyword);
        searchListView.setVisibility(View.VISIBLE);
    }

    /** The header's search box opens the search input; its reset control locates again. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cv_search_content) {
            searchInput.setVisibility(View.VISIBLE);
            searchInput.requestFocus();
        } else if (v.getId() == R.id.tv_carmodel_reset_city) {
            refreshIcon = v.getTag() instanceof View ? (View) v.getTag() : null;
            if (refreshIcon != null) {
                refreshIcon.animate().rotationBy(360).setDuration(600).start();
            }
            CityLocator.getInstance().addListener(this);
            CityLocator.getInstance().startLocating();
        }
    }

    @Override
    public void onLocated(float latitude, float longitude, String city, String cityId) {
        CityLocator.getInstance().removeListener(this);
        if (isFinishing()) {
            return;
        }
        chooseAdapter.setHotCities(currentCity());
    }

    @Override
    public void onLocateFailed(String message) {
        CityLocator.getInstance().removeListener(this);
    }

    /** A city row, tag or search result: its view's tag is the city. */
    @Override
    public void onItemClickListener(View view) {
        if (!(view.getTag() instanceof CommonCityBean)) {
            return;
        }
        CommonCityBean city = (CommonCityBean) view.getTag();
        saveRecent(city);
        if (type == TYPE_APP_CITY) {
            CityHelper.saveCityChoice(city.getShortName(), city.getCityId());
            BundleEventBus.getInstance().post(1004, "");
        }
        Intent data = new Intent();
        if (!TextUtils.isEmpty(resultKey)) {
            data.putExtra(resultKey, new Gson().toJson(city));
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        CityLocator.getInstance().removeListener(this);
        super.onDestroy();
    }
}
