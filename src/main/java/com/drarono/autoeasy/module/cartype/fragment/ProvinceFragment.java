/*
 * Base for city pickers. It sets up a pinned-header city list with a letter index and registers
 * for a location fix, and it leaves loading cities and handling ordinary item taps to subclasses.
 * onActivityCreated runs initListView and then readIntent, which reads the launch intent, starts
 * location and calls loadCities, so the list views exist when a subclass loads. A chosen city ends
 * in selectCity, which either returns it as an activity result or stores it in preferences, then
 * posts a CityChangeEvent unless the source is the web view, and finishes. Each received location
 * overwrites the first entry of cityList.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.CityEvent;
import com.drarono.autoeasy.module.cartype.adapter.CityListAdapter;
import com.drarono.autoeasy.module.cartype.adapter.LicenseCityAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LocationHelper;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.widget.LetterListView;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.SlidingLayer;
import com.drarono.autoeasy.widget.pull.PullToRefreshListViewNew;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 省列表
 */
public abstract class ProvinceFragment extends BaseFragment implements AutoEasyApplication.LocationCallback,
        CityListAdapter.OnTagClickListener, LetterListView.OnTouchingLetterChangedListener {

    /**
     * Compared with typeSource in selectCity to route the choice to separate preference keys and
     * to suppress the change event.
     */
    protected static final String SOURCE_WEBVIEW = "11";//type_source = 11 表示H5跳转

    /**
     * When the intent's "type" equals this value, selectCity hands the city back as an activity
     * result instead of saving it.
     */
    protected static final int REQUEST_MODE_RESULT = 1;
    protected List<CityItem> cityItems;
    protected String defaultCityId;
    /**
     * Backing list shared with the adapter; onLocationReceived rewrites its first element in
     * place.
     */
    protected ArrayList<CityItem> cityList = new ArrayList<>();
    protected CityListAdapter cityAdapter;
    protected int type;
    protected PinnedHeaderListView2 listView;
    protected LetterListView letterListView;
    protected TextView overlayText;
    protected SlidingLayer slidingLayer;
    protected LicenseCityAdapter sideAdapter;
    protected View emptyView;
    protected TextView tipView;
    /**
     * Must be set through setHeaderListener before the list scrolls, since onScroll calls it
     * directly.
     */
    protected HeaderScrollListener headerListener;
    protected Toast toast;
    protected PullToRefreshListViewNew refreshListView;
    protected String purchaseCityId;
    protected String purchaseCityName;
    protected String typeSource;

    protected PinnedHeaderListView2.OnItemClickListener sectionItemClickListener = new PinnedHeaderListView2.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, int id, long viewType) {
            CityItem item = cityAdapter.getItem(section, position);
            if (item != null) {
                // Three fixed city IDs bypass the subclass hook and are selected at once; every
                // other item goes to onCityItemClick with its section.
                if (TextUtils.equals(item.getCityID(), "810000") || TextUtils.equals(item.getCityID(), "820000") || TextUtils.equals(item.getCityID(), "710000")) {
                    selectCity(item.getCityID(), item.getCityName());
                } else {
                    onCityItemClick(item, section);
                }
            }
        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int position, long id ) {
        }

    };

    /**
     * Receives a non-null item that is not one of the three fixed IDs, along with its section
     * index.
     */
    protected abstract void onCityItemClick(@NonNull CityItem item, int section);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_type_fragment_province, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initListView must run first, because readIntent ends in loadCities, which uses listView
        // and letterListView.
        initListView();
        readIntent();
    }

    protected void initListView() {
        listView = (PinnedHeaderListView2) findViewById(R.id.lv_list_view);

        listView.setFastScrollEnabled(false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starting a touch scroll closes an open sliding layer and then clears focus from
                // whichever view holds it.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL && slidingLayer != null && slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                }
                clearFocusOnScroll(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header is shown when the first visible row is the first adapter row just
                // past the list's header views. It is hidden while a header view is still at the
                // top, and rows further down change nothing. Example: with one header view, 1
                // shows it, 0 hides it, and 5 leaves it as it is.
                if (firstVisibleItem == listView.getHeaderViewsCount()) {
                    headerListener.setHeaderVisible(true);
                } else if (firstVisibleItem < listView.getHeaderViewsCount()) {
                    headerListener.setHeaderVisible(false);
                }
            }
        });

        letterListView = (LetterListView) findViewById(R.id.lv_letter);
        // The index stays hidden until a subclass fills it with prefixes.
        letterListView.setVisibility(View.GONE);
    }

    protected void readIntent() {
        // type defaults to 0 when absent, which is not REQUEST_MODE_RESULT, so the choice is saved
        // rather than returned.
        type = mActivity.getIntent().getIntExtra("type", 0);
        defaultCityId = mActivity.getIntent().getStringExtra("default_city_id");
        typeSource = mActivity.getIntent().getStringExtra("type_source");

        // Location starts before the list loads. A fix that arrives while cityList is still empty
        // only updates preferences.
        initLocation();
        loadCities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the callback registration made in initLocation.
        AutoEasyApplication.getInstance().clearLocationCallback(this);
    }

    private void initLocation() {
        PreferenceUtil.put("sp_display_location_dialog", true);
        PreferenceUtil.commit();
        AutoEasyApplication.getInstance().setLocationCallback(this);
        // Without a network the callback is still registered, but no location request is started.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            requestLocation();
        }
    }

    /**
     * 加载城市列表数据
     */
    protected abstract void loadCities();

    private void requestLocation() {
        AutoEasyApplication.getInstance().startLocation();
    }

    @Override
    public void onLocationReceived(float latitude, float longitude, String detailName, String city, BDLocation location) {
        // The resolved ID and name are saved as the current city, then copied into the first list
        // entry so that the top row shows the located city.
        String cityId = LocationHelper.getCityId(detailName, city);
        String cityName = LocationHelper.getCityName(cityId);
        PreferenceUtil.put("currentcityid", cityId);
        PreferenceUtil.put("currentcity", cityName);
        PreferenceUtil.commit();

        if (!CollectionUtils.isEmpty(cityList)) {
            CityItem item = cityList.get(0);
            item.setCityID(cityId);
            item.setCityName(cityName);
            if (cityAdapter != null) {
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLocationFailed() {
    }

    @Override
    public void onTagClick(View view) {
        if (view.getTag() instanceof CityItem) {
            CityItem cityItem = (CityItem) view.getTag();
            selectCity(cityItem.getCityID(), cityItem.getCityName());
        }
    }

    protected void selectCity(String cityID, String cityName) {
        // In result mode the city goes back as "cityid" and "cityname" extras, and nothing is
        // written to preferences.
        if (type == REQUEST_MODE_RESULT) {
            Intent intent = new Intent();
            intent.putExtra("cityid", cityID);
            intent.putExtra("cityname", cityName);
            mActivity.setResult(Activity.RESULT_OK, intent);
        } else {
            // This result intent carries no extras, so the caller learns the city only from
            // preferences or the event.
            Intent intent = new Intent();
            // SOURCE_WEBVIEW writes to separate webview keys and skips the change timestamp,
            // leaving the "cityid" and "cityname" keys untouched.
            if (TextUtils.equals(typeSource, SOURCE_WEBVIEW)) {
                PreferenceUtil.put("webview_cityid", cityID);
                PreferenceUtil.put("webview_cityname", cityName);
            } else {
                PreferenceUtil.put("cityid", cityID);
                PreferenceUtil.put("cityname", cityName);
                PreferenceUtil.put("city_change_time", System.currentTimeMillis());
            }
            PreferenceUtil.commit();
            mActivity.setResult(Activity.RESULT_OK, intent);
        }

        // The event is posted in both modes unless the source is the web view.
        if (!TextUtils.equals(typeSource, SOURCE_WEBVIEW)) {
            EventBus.getDefault().post(new CityEvent.CityChangeEvent(cityID, cityName));
        }

        finish();
    }

    @Override
    public void onTouchingLetterChanged(String touchedLetter) {
        // The toast and overlay view are built on the first touch and then reused; each letter
        // change updates the text and shows the toast again.
        if (overlayText == null) {
            toast = new Toast(mActivity);
            overlayText = (TextView) ResourceUtils.inflate(R.layout.overlay_index_text);
            toast.setView(overlayText);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        overlayText.setText(touchedLetter);
        toast.show();

        // A value of -1 means no section matches the letter, and the list stays put. Otherwise the
        // header views are added, because adapter positions do not count them. Example: position
        // 12 with one header view selects row 13.
        int position = cityAdapter.getPositionForIndex(touchedLetter);
        if (position != -1) {
            listView.setSelection(position + listView.getHeaderViewsCount());
        }
    }

    public void setHeaderListener(HeaderScrollListener headerListener) {
        this.headerListener = headerListener;
    }

    protected abstract boolean showsSearch();

    protected abstract void onCityClick(@NonNull CityItem cityItem);

    public interface HeaderScrollListener {
        void setHeaderVisible(boolean visible);
    }

    private void clearFocusOnScroll(int scrollState) {
        if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            View currentFocus = mActivity.getCurrentFocus();
            if (null != currentFocus) {
                currentFocus.clearFocus();
            }
        }
    }

    /**
     * refreshListView must be assigned before this is called, because nothing in this class
     * assigns it.
     */
    protected void initRefreshList() {
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    View currentFocus = mActivity.getCurrentFocus();
                    if (null != currentFocus) {
                        currentFocus.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Orders cities by their initial using String.compareTo, that is, by character code. Every
     * element must be a CityItem with a non-null initial, or the cast or the call throws. Example:
     * "*" (code 42) sorts before "A" (code 65).
     */
    public static class InitialComparator implements Comparator<Object> {

        @Override
        public int compare(Object o1, Object o2) {
            return compareInitials((CityItem)o1, (CityItem) o2);
        }

        public int compareInitials(CityItem o1, CityItem o2) {
            return o1.getInitial().compareTo(o2.getInitial());
        }
    }
}
