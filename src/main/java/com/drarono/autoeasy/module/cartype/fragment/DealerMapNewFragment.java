/*
 * Shows the dealers that sell one car model on a map, with one marker per dealer that has nonzero
 * coordinates and a detail popup when a marker is tapped. Once the activity exists, it reads the
 * series and car ids from the arguments and centres the map on the saved city. It then queries the
 * local database on a background task. If that finds nothing, it tries vendor queries, then a
 * network request whose callback saves the reply, queries again and redraws. markedDealers is kept
 * in marker order, and onMarkerTap reads a marker's z-index as its position in that list. So
 * markers must be added in the same order the list is refilled. Tapping the map hides the popup.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.ActivityCallback;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.DealerController;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.db.model.DealerWrapper;
import com.drarono.autoeasy.module.cartype.DealerHomePageActivity;
import com.drarono.autoeasy.task.CancelableTask;
import com.drarono.autoeasy.thread.BackgroundJobAsynTask;
import com.drarono.autoeasy.tool.BaiduMapHelper;
import com.drarono.autoeasy.tool.ClickStatUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.datebase.dao.DealerDao;
import com.drarono.ycbaselib.datebase.model.Dealer;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DealerMapNewFragment extends SupportMapFragment implements
        ActivityCallback, BaiduMapHelper.OnMarkerTapListener, BaiduMapHelper.OnMapClickListener {
    private static final String TAG = DealerMapNewFragment.class.getSimpleName();
    private Activity activity;
    private BaiduMapHelper mapHelper;
    private DealerDao dealerDao;
    private String cityId;
    private String serialId;//调用地址的车系Id
    private String carId;//调用地址的车款Id
    /**
     * Created on the first addTask call and set back to null by cancel, so it is null both before
     * any task is added and after cancel.
     */
    private List<CancelableTask> runningTasks;
    private LatLng selectedLatLng;
    /**
     * Every dealer found for the car in the current city. An empty result here is what sends
     * loading down the vendor and network path.
     */
    private ArrayList<Dealer> dealers;
    private ArrayList<Dealer> vendorDealers;
    private ArrayList<Dealer> dealers4S;
    private ArrayList<Dealer> dealersZs;
    private ArrayList<Dealer> dealers4SNow;
    private ArrayList<Dealer> dealersZsNow;
    private TitleView titleView;
    /**
     * Dealers in the order their markers were added, so the position of a dealer in this list
     * equals the index given to its marker.
     */
    private ArrayList<Dealer> markedDealers;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapHelper = new BaiduMapHelper(getMapView());
        mapHelper.setOnMarkerTapListener(this);
        mapHelper.setOnMapClickListener(this);
        // Must run before loadDealersAsync, because the dealer queries use carId and the marker
        // code writes into markedDealers.
        initArgs();
        mapHelper.setLocationEnabled(true);
        // Centres on the saved city first, so the map shows something sensible before any dealer
        // arrives.
        moveToCity();
        loadDealersAsync();
        reportPageView();
    }

    private void initArgs() {
        markedDealers = new ArrayList<Dealer>();
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle.
        serialId = getArguments().getString("serialid");
        carId = getArguments().getString("carid");
        dealerDao = DealerDao.getInstance();
    }

    private void reportPageView() {
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns a null carId into the text "null" instead of
        // throwing.
        map.put("id", carId + "");
        AnalyticsTracker.track(26, 12, map);
    }

    /**
     * Cancels every registered task, then drops the list. A later addTask starts a fresh list.
     */
    @Override
    public void cancel() {
        if (runningTasks != null) {
            for (CancelableTask task : runningTasks) {
                task.cancel();
            }
            runningTasks = null;
        }
    }

    @Override
    public void addTask(CancelableTask task) {
        if (runningTasks == null)
            runningTasks = new ArrayList<CancelableTask>();
        runningTasks.add(task);
    }

    @Override
    public void removeTask(CancelableTask task) {
        if (runningTasks != null)
            runningTasks.remove(task);
    }



    /**
     * 异步加载经销商数据
     */
    private void loadDealersAsync() {
        try {
            // The database queries run in doInBackground. onPostExecute then decides between
            // drawing markers and starting the fallback chain.
            new BackgroundJobAsynTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    loadDealersFromDb();
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // With no dealers in the database for this car and city, the vendor lists and
                    // finally the network are tried.
                    if (CollectionUtils.isEmpty(dealers)) {
                        requestVendorPriceList();
                    } else {
                        refreshMarkers();
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从数据库查询经销商
     */
    public void loadDealersFromDb() {
        // Uses the city id stored in preferences, or "201" when none is stored. The same
        // preference and default are read on every load path.
        String currentCityId = PreferenceUtil.getString("cityid", "201");
        // All five lists are filtered by the same car and city. addMarkers later walks four of
        // them in a fixed order.
        dealers = dealerDao.queryAllDealers(carId, currentCityId);
        dealers4S = dealerDao.query4SDealers(carId, currentCityId);
        dealers4SNow = dealerDao.query4SNowDealers(carId, currentCityId);
        dealersZs = dealerDao.queryZsDealers(carId, currentCityId);
        dealersZsNow = dealerDao.queryZsNowDealers(carId, currentCityId);
        // Calls size() on each list, so every DAO query here must return a list, not null.
        LogUtil.debug("jdoe", " query=" + dealers.size() + " list4S=" + dealers4S.size() + "  4sNow=" + dealers4SNow.size() + " listZS=" + dealersZs.size() + "  listZSNow=" + dealersZsNow.size());
    }

    /**
     * Three steps in order: the vendor dealer query, then the fallback query, then a network
     * request, each tried only if the previous one left vendorDealers empty.
     */
    public void requestVendorPriceList() {
        cityId = PreferenceUtil.getString("cityid", "201");
        vendorDealers = DealerDao.getInstance().queryVendorDealers(carId, cityId);
        if (CollectionUtils.isEmpty(vendorDealers)) {
            try {
                // An exception from the fallback query is only printed. vendorDealers keeps the
                // empty vendor result, and the network request below then runs.
                vendorDealers = DealerDao.getInstance().queryFallbackDealers(carId, cityId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (CollectionUtils.isEmpty(vendorDealers)) {
            LogUtil.debug("jdoe", "List++1111111111111++");
            // The reply is handled by DealerListCallback, which saves the dealers and redraws from
            // the database.
            DealerController.getVendorPriceAllList(cityId, carId, 1, new DealerListCallback());
        } else {
            addVendorMarkers();
        }
    }

    /**
     * Draws the vendor dealers. A dealer whose mode name equals the 4S string gets the 4S icon,
     * and every other dealer gets the other icon.
     */
    private void addVendorMarkers() {
        markedDealers.clear();
        for (Dealer info : vendorDealers) {
            // A zero latitude or longitude is treated as having no location, so that dealer gets
            // neither a marker nor a list entry.
            if (info.getBaiduMapLng() == 0 || info.getBaiduMapLat() == 0) {
                continue;
            }
            markedDealers.add(info);
            int icon = StringUtils.isEqual(ResourceUtils.getString(R.string.dealer_4s), info.getDealerBizModeName())
                    ? R.drawable.trim_tab_dealer4s : R.drawable.trim_tab_dealerzs;
            // The index is taken after the add, so indices stay contiguous. For example, with
            // dealers A (zero coordinates), B and C, B gets 0 and C gets 1.
            mapHelper.addMarker(new LatLng(info.getBaiduMapLat(), info.getBaiduMapLng()), markedDealers.size() - 1, icon);
        }
        if (markedDealers.size() > 0) {
            // Centres on the first dealer that received a marker.
            mapHelper.moveTo(new LatLng(markedDealers.get(0).getBaiduMapLat(), markedDealers.get(0).getBaiduMapLng()));
        }
    }

    /**
     * 供应商报价接口返回结果的回调
     */
    private class DealerListCallback extends NetCallback {
        /**
         * The result is expected to be a DealerWrapper. Any other type fails the cast.
         */
        @Override
        public void onSuccess(Object result) {
            handleDealerWrapper((DealerWrapper) result);

        }

        public void handleDealerWrapper(DealerWrapper result) {
            // Skips the reply when the fragment is no longer added, so a late response does not
            // touch a detached map.
            if (result != null && isAdded()) {
                // 保存经销商
                if (!CollectionUtils.isEmpty(result.List)) {
                    List<Dealer> dealerList = result.List;
                    for (Dealer dealer : dealerList) {
                        // Copies the reply's province id onto each dealer. When the reply's
                        // isShowTag is anything but 1, each dealer's IsShowSaleTag is set to 2.
                        dealer.setIsProvince(result.provinceId);
                        if (result.isShowTag != 1) {
                            dealer.IsShowSaleTag = 2;
                        }
                    }
                    // Saved before the queries below, so those queries can return the dealers that
                    // just arrived.
                    DealerDao.getInstance().saveDealers(dealerList);
                }
                // 查询数据
                String currentCityId = PreferenceUtil.getString("cityid", "201");
                // Repeats the five queries of loadDealersFromDb, which rebuilds every list from
                // the database instead of from the reply.
                dealers = dealerDao.queryAllDealers(carId, currentCityId);
                dealers4S = dealerDao.query4SDealers(carId, currentCityId);
                dealers4SNow = dealerDao.query4SNowDealers(carId, currentCityId);
                dealersZs = dealerDao.queryZsDealers(carId, currentCityId);
                dealersZsNow = dealerDao.queryZsNowDealers(carId, currentCityId);
                // 刷新数据
                if (CollectionUtils.isEmpty(dealers)) {
                    LogUtil.info(TAG, "DataListCallBack-onReceive-empty");
                    moveToCity();
                } else {//经销商不为空
                    refreshMarkers();
                }
            }
        }

        @Override
        public void onError(Throwable ex) {
            // On a network error the map is recentred only when no dealers were loaded before.
            // Existing markers are left as they are.
            if (CollectionUtils.isEmpty(dealers)) {
                LogUtil.info(TAG, "DataListCallBack-onReceive-empty-Exception");
                moveToCity();
            }
        }


    }

    /**
     * Does nothing when dealers is null or empty. Otherwise it clears markedDealers so that marker
     * indices restart at 0.
     */
    public void refreshMarkers() {
        if (dealers != null) {
            if (dealers.size() > 0) {
                markedDealers.clear();
                addMarkers();
            }
        }
    }

    /**
     * 在地图上添加经销商标记，标记序号对应markedDealers中的位置
     */
    private void addMarkers() {
        // Adds dealers in the order 4S, 4S now, Zs, Zs now, all numbered in one sequence. With two
        // valid 4S dealers and one valid Zs dealer, the Zs marker gets index 2.
        if (mapHelper != null) {
            // 添加4S
            for (int index = 0; index < dealers4S.size(); index++) {
                Dealer info = dealers4S.get(index);
                // 去除经纬度为0的点
                if (info.getBaiduMapLng() == 0
                        || info.getBaiduMapLat() == 0) {
                    continue;
                }
                markedDealers.add(info);
                LatLng point = new LatLng(info.getBaiduMapLat(), info.getBaiduMapLng());
                mapHelper.addMarker(point, markedDealers.size() - 1, R.drawable.trim_tab_dealer4s);
            }
            for (int index = 0; index < dealers4SNow.size(); index++) {
                Dealer info = dealers4SNow.get(index);
                // 去除经纬度为0的点
                if (info.getBaiduMapLng() == 0
                        || info.getBaiduMapLat() == 0) {
                    continue;
                }
                markedDealers.add(info);
                LatLng point = new LatLng(info.getBaiduMapLat(), info.getBaiduMapLng());
                // Dealers from the 4S-now list use the same icon as the 4S list.
                mapHelper.addMarker(point, markedDealers.size() - 1, R.drawable.trim_tab_dealer4s);
            }
            // 添加Zs
            for (int index = 0; index < dealersZs.size(); index++) {
                Dealer info = dealersZs.get(index);
                // 去除经纬度为0的点
                if (info.getBaiduMapLng() == 0
                        || info.getBaiduMapLat() == 0) {
                    continue;
                }
                markedDealers.add(info);
                LatLng point = new LatLng(info.getBaiduMapLat(), info.getBaiduMapLng());
                mapHelper.addMarker(point, markedDealers.size() - 1, R.drawable.trim_tab_dealerzs);
            }
            // 添加ZsNow
            for (int index = 0; index < dealersZsNow.size(); index++) {
                Dealer info = dealersZsNow.get(index);
                // 去除经纬度为0的点
                if (info.getBaiduMapLng() == 0
                        || info.getBaiduMapLat() == 0) {
                    continue;
                }
                markedDealers.add(info);
                LatLng point = new LatLng(info.getBaiduMapLat(), info.getBaiduMapLng());
                // Only the Zs-now list uses its own icon.
                mapHelper.addMarker(point, markedDealers.size() - 1, R.drawable.trim_tab_dealerzs_now);
            }
            // 移动到第一个经销商
            if (markedDealers.size() > 0) {
                // The first entry comes from the first non-empty list in that order, so the map
                // centres on a 4S dealer whenever one has coordinates.
                double lat = (markedDealers.get(0).getBaiduMapLat());
                double lon = (markedDealers.get(0).getBaiduMapLng());
                if (lat != 0 && lon != 0) {
                    LatLng latLng = new LatLng(lat, lon);
                    mapHelper.moveTo(latLng);
                }
            }
        }


    }

    @Override
    public void onMarkerTap(Marker marker) {
        // Hides any open popup first, so only one is shown at a time.
        mapHelper.hideInfoWindow();
        View popView = ResourceUtils.getInflater().inflate(R.layout.pop_dealer_newmap, null);
        LogUtil.debug(TAG, "-------onTap---------");
        if (markedDealers != null && popView != null && marker != null && markedDealers.size() > 0) {
            Dealer clickedDealer = null;
            try {
                LogUtil.debug(TAG, "-------2---------");
                // The marker's z-index is used as its position in markedDealers. An index out of
                // range throws, is caught, and leaves clickedDealer null, so no popup is shown.
                clickedDealer = markedDealers.get(marker.getZIndex());
                selectedLatLng = new LatLng(clickedDealer.getBaiduMapLat(), clickedDealer.getBaiduMapLng());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.debug(TAG, "-------3---------");
            // selectedLatLng may still hold a point from an earlier tap, so clickedDealer is the
            // check that matters.
            if (clickedDealer != null && selectedLatLng != null) {
                String modeOfBiz = clickedDealer.getDealerBizModeName();
                String modeicon;
                // Prefixes the name with a coloured label chosen by business mode: 4S,
                // comprehensive, or a third label for every other mode.
                if (StringUtils.isEqual(ResourceUtils.getString(R.string.dealer_4s), modeOfBiz)) {
                    modeicon = "<font color=\"#FF4F53\">4S-</font>";
                } else if (StringUtils.isEqual(ResourceUtils.getString(R.string.mu_dealer_zhonghe), modeOfBiz)) {
                    modeicon = "<font color=\"#478fe9\">综合-</font>";
                } else {
                    modeicon = "<font color=\"#478fe9\">特许-</font>";
                }
                TextView tv_name = (TextView) popView.findViewById(R.id.dealername);
                tv_name.setText(Html.fromHtml(modeicon + clickedDealer.getDealerName()));
                TextView tv_price = (TextView) popView.findViewById(R.id.bx_price);
                // The pattern gives two decimals and drops a leading zero, so 12.5 becomes "12.50"
                // and 0.5 becomes ".50".
                DecimalFormat df = new DecimalFormat("#.00");
                TextView tv_distance = (TextView) popView.findViewById(R.id.distance);
                try {
                    // If the price cannot be formatted, the catch shows the raw value instead.
                    tv_price.setText("报价:" + df.format(clickedDealer.getCarVendorPrice()) + "万");
                } catch (Exception e) {
                    tv_price.setText("报价:" + clickedDealer.getCarVendorPrice() + "万");
                }
                LatLng dealerLatLng = new LatLng(clickedDealer.getBaiduMapLat(), clickedDealer.getBaiduMapLng());
                // The distance is measured from the dealer to the city centre stored in
                // preferences, not to the user's position.
                String distanceString = mapHelper.formatDistance(dealerLatLng, getCityLatLng());
                tv_distance.setText(String.format(getString(R.string.away_city_center), distanceString));
                ImageButton imgbtn = (ImageButton) popView.findViewById(R.id.navi);
                // A final copy, so the click listener can capture the tapped dealer.
                final Dealer dealer = clickedDealer;
                // The whole popup is clickable and opens the dealer's home page.
                popView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        MobclickAgent.onEvent(activity, "TrimPage_Map_DealerItem_Clicked");
                        ClickStatUtil.recordClick(dealer.getDealerID() + "");
                        // 进入车商首页
                        if (isAdded() && !activity.isFinishing()) {
                            DealerHomePageActivity.open(activity, dealer, carId, serialId);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mapHelper.showInfoWindow(popView, selectedLatLng, -75);
            } else {
                LogUtil.debug(TAG, "-------4---------");
            }

        } else {
            LogUtil.debug(TAG, "-------1---------");
        }

    }


    @Override
    public void onEasyMapClick(LatLng latLng) {
        // A tap anywhere on the map closes the popup.
        mapHelper.hideInfoWindow();
    }

    public void moveToCity() {
        // Both coordinates come from preference strings with a default of "0". A stored value that
        // is not a number makes Double.valueOf throw NumberFormatException.
        double latitude_city = Double.valueOf(PreferenceUtil.getString("latitude_city", "0"));
        double longitude_city = Double.valueOf(PreferenceUtil.getString("longitude_city", "0"));
        mapHelper.moveTo(latitude_city, longitude_city);
    }

    /**
     * Gives the same stored city point as moveToCity. The popup uses it as the origin for its
     * distance.
     */
    private LatLng getCityLatLng() {
        double latitude_city = Double.valueOf(PreferenceUtil.getString("latitude_city", "0"));
        double longitude_city = Double.valueOf(PreferenceUtil.getString("longitude_city", "0"));
        return new LatLng(latitude_city, longitude_city);
    }

    /**
     * Both load paths read the city id from preferences again, so a changed city takes effect on
     * this reload.
     */
    public void reloadDealers() {
        this.cityId = PreferenceUtil.getString("cityid", "201");

        loadDealersAsync();
    }


}
