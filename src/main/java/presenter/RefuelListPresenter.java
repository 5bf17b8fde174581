/*
 * Presenter for a fuel-station list screen. On start it loads extra page content (banner, popups,
 * notice, today's prices, coupon popup), then picks a path from the location state: an empty
 * state, content without a list, or a list request. List and detail requests first wait for one
 * CityHelper location callback, success or failure, and only then call the model. For the list,
 * the response and whether a cache entry exists decide whether the view gets data, an error, or a
 * finish signal. The fields locationPermitted and locationAvailable hold the last seen location
 * state, so onLocationStateChanged acts only on transitions.
 */
package presenter;

import android.Manifest;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.ralvadex.carservice.bean.RefuelDetailResponseBean;
import com.ralvadex.carservice.bean.RefuelExtraBean;
import com.ralvadex.carservice.model.FullServiceModel;
import com.ralvadex.carservice.view.RefuelListView;
import com.ralvadex.libcommon.commentsystem.util.TimeUtil;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class RefuelListPresenter extends BasePresenter4<RefuelListView> {
    private final FullServiceModel model = FullServiceModel.getInstance();
    /**
     * Assigned only by loadRefuelDetail, so cancelRequest can stop the pending detail request; the
     * other requests go through addDisposable or are not kept.
     */
    protected Disposable disposable;
    /**
     * Null until loadRefuelExtra succeeds, and may stay null if the response has no detain popup;
     * showDetainPopupIfNeeded returns false while it is null.
     */
    private RefuelExtraBean.DetainPopup detainPopup;
    /**
     * Written by loadInitialData and onLocationStateChanged and compared against fresh checks to
     * detect changes.
     */
    private boolean locationPermitted;
    private boolean locationAvailable;

    public RefuelListPresenter(RefuelListView view) {
        super(view);
    }

    protected boolean hasLocationPermission() {
        PermissionRequester requester = PermissionRequester.from(view.getContext());
        return requester.check(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Checks permission first, so coordinates are only parsed when it is granted. The CityHelper
     * strings must be non-empty, parse as doubles and be non-zero; for example a latitude of "0"
     * or "abc" gives false.
     */
    protected boolean hasValidCoordinates() {
        if (!hasLocationPermission()) {
            return false;
        }
        String latitude = CityHelper.getLatitudeCity();
        String longitude = CityHelper.getLongitudeCity();
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return false;
        }
        try {
            Double lat = Double.valueOf(latitude);
            Double lng = Double.valueOf(longitude);
            return lat != 0d && lng != 0d;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 定位权限和经纬度都必需
     */
    private boolean isLocationReady() {
        // Gives the same result as hasValidCoordinates, but always runs the permission check and
        // applies it only after the coordinates pass.
        PermissionRequester requester = PermissionRequester.from(view.getContext());
        boolean hasPermission = requester.check(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        String latitude = CityHelper.getLatitudeCity();
        String longitude = CityHelper.getLongitudeCity();
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return false;
        }
        try {
            Double lat = Double.valueOf(latitude);
            Double lng = Double.valueOf(longitude);
            // A zero in either axis gives false; otherwise the permission result decides.
            return lat == 0d || lng == 0d ? false : hasPermission;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Extra content is requested whatever the location state is. Then: no permission shows the
     * empty state; permission without usable coordinates shows the content with no list; only when
     * both hold is the list requested and the list area shown.
     */
    public void loadInitialData() {
        loadRefuelExtra();
        locationPermitted = hasLocationPermission();
        locationAvailable = hasValidCoordinates();
        if (!locationPermitted) {
            view.onEmptyData();
            return;
        }
        if (!locationAvailable) {
            view.showContent();
            return;
        }
        // requestRefuelList shows loading now and defers the actual load until a location callback
        // arrives.
        requestRefuelList("S_TAG_REQUEST_LIST", true);
        view.onListAvailable();
    }

    /**
     * A change in coordinate availability is handled first. When coordinates become usable, the
     * list is shown and requested; when they are lost, only the stored flags change.
     */
    public void onLocationStateChanged() {
        boolean permitted = hasLocationPermission();
        boolean available = hasValidCoordinates();
        if (available != locationAvailable) {
            if (available) {
                view.onListAvailable();
                requestRefuelList("S_TAG_REQUEST_LIST", true);
            }
            locationAvailable = available;
            locationPermitted = permitted;
        } else if (permitted != locationPermitted && permitted) {
            view.showContent();
            // The listener does nothing but remove itself on its first callback, whether location
            // succeeded or failed.
            CityHelper.getInstance().addListener(new LocationListener() {
                @Override
                public void onLocateFailed(String cityName) {
                    CityHelper.getInstance().removeListener(this);
                }

                @Override
                public void onLocated(float latitude, float longitude, String lat, String lng) {
                    CityHelper.getInstance().removeListener(this);
                }
            });
            locationPermitted = permitted;
        }
    }

    /**
     * Sends a request only when isLocationReady holds; otherwise the view gets the empty state.
     */
    public void loadRefuelList(final String tag, boolean isRefresh) {
        final ParamsBuilder params = new ParamsBuilder();
        if (isLocationReady()) {
            Log.e("PageRenderResult:time", "---------2:" + SystemClock.currentThreadTimeMillis());
            if (!isLocationReady()) {
                view.onEmptyData();
            } else {
                // Request parameters carry the current coordinates, a fixed page size of 20, an
                // empty province, scene "1" and the located city name with "市" appended.
                params.putString("longitude", CityHelper.getLongitudeCity());
                params.putString("latitude", CityHelper.getLatitudeCity());
                params.putString("oilCode", view.getOilCode());
                params.putInt("sortType", view.getSortType());
                params.putInt("page", view.getPageIndex());
                params.putInt("pageSize", 20);
                params.putString("province", "");
                params.putString("scene", "1");
                params.putString("city", CityHelper.getLocationCityName() + "市");

                // Cache parameters repeat the request parameters without longitude and latitude.
                // The cache key therefore depends on oil code, sort, page, city and scene, not on
                // the exact position.
                final ParamsBuilder cacheParams = new ParamsBuilder();
                cacheParams.putString("oilCode", view.getOilCode());
                cacheParams.putInt("sortType", view.getSortType());
                cacheParams.putInt("page", view.getPageIndex());
                cacheParams.putInt("pageSize", 20);
                cacheParams.putString("province", "");
                cacheParams.putString("city", CityHelper.getLocationCityName() + "市");
                cacheParams.putString("scene", "1");
                Log.e("PageRenderResult:time", "---------3:" + SystemClock.currentThreadTimeMillis());

                model.getRefuelList(tag, params, new LoadingCallback<HttpResult<RefueListResponseBean>>() {
                    @Override
                    public void onLoading(String tag) {
                        view.showLoading(tag);
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<RefueListResponseBean> response) {
                        // A null response, null data or empty list counts as no result. Without a
                        // cache entry for this key, the initial-list tag reports an error and any
                        // other tag ends load-more. With a cache entry, only the refresh is
                        // finished, so what the view already shows stays.
                        if (response == null || response.data == null || CollectionUtils.isEmpty(response.data.getList())) {
                            if (!RxCacheManager.getInstance().hasCache(CacheKeys.build(ApiUrls3.OIL_STATIONS_URL, cacheParams))) {
                                if (TextUtils.equals(tag, "S_TAG_REQUEST_LIST")) {
                                    view.onRequestError(tag, new Throwable("数据为空"));
                                } else {
                                    view.finishLoadMore();
                                }
                            } else {
                                view.finishRefresh();
                            }
                            return;
                        }
                        view.onListLoaded(tag, response.data);
                    }

                    @Override
                    public void deliver(String tag, HttpResult<RefueListResponseBean> response) {
                        // Unlike onSuccess, this forwards any successful response with data, even
                        // when its list is empty.
                        if (response.isSuccess() && response.data != null) {
                            view.onListLoaded(tag, response.data);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        // A failure takes the same cache-based branches as an empty success.
                        if (!RxCacheManager.getInstance().hasCache(CacheKeys.build(ApiUrls3.OIL_STATIONS_URL, cacheParams))) {
                            if (TextUtils.equals(tag, "S_TAG_REQUEST_LIST")) {
                                view.onRequestError(tag, new Throwable("数据为空"));
                            } else {
                                view.finishLoadMore();
                            }
                        } else {
                            view.finishRefresh();
                        }

                    }

                    @Override
                    public boolean isAvailable() {
                        return view != null && view.canReceive();
                    }
                }, cacheParams, isRefresh);
            }
        } else {
            view.onEmptyData();
        }
    }

    private void loadRefuelExtra() {
        addDisposable(model.fetchRefuelExtra(new ResultCallback<HttpResult<RefuelExtraBean>>() {
            @Override
            public void onSuccess(String tag, HttpResult<RefuelExtraBean> response) {
                // Without a successful response with data, the banner is cleared with null and
                // nothing else is shown.
                if (!response.isSuccess() || response.data == null) {
                    view.onBannerLoaded(null);
                    return;
                }
                RefuelExtraBean refuelExtraBean = response.data;
                // The first popup is shown only when isView is set and no flag is stored under its
                // popupId. The flag is stored before showing, so each popupId appears once for as
                // long as CacheManager keeps the flag.
                if (refuelExtraBean.oilListPopupRes != null && !CacheManager.getInstance().getBoolean(refuelExtraBean.oilListPopupRes.popupId, false) && refuelExtraBean.oilListPopupRes != null && refuelExtraBean.oilListPopupRes.isView) {//同一弹窗只展示一次
                    CacheManager.getInstance().putBoolean(refuelExtraBean.oilListPopupRes.popupId, true);//缓存记录
                    view.showFirstPopup(refuelExtraBean.oilListPopupRes);
                }
                // Stored even when null, which clears any detain popup from an earlier response.
                detainPopup = refuelExtraBean.oilListDetainRes;
                view.onBannerLoaded(refuelExtraBean.bannerList);
                view.showMarquee(refuelExtraBean.oilListNoticeRes);
                // Today's prices need isView and a non-empty price list.
                if (refuelExtraBean.oilListToDayPriceRes != null && refuelExtraBean.oilListToDayPriceRes.isView && !CollectionUtils.isEmpty(refuelExtraBean.oilListToDayPriceRes.oilPriceList)) {
                    view.showTodayPrice(refuelExtraBean.oilListToDayPriceRes);
                }
                if (refuelExtraBean.oilListCouponPopupRes != null) {
                    view.showCouponPopup(refuelExtraBean.oilListCouponPopupRes);
                }
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                // On failure the banner is cleared the same way as for an unsuccessful response.
                view.onBannerLoaded(null);
                Log.i("hhh", "RefuelListPresenter  : onFail: " + throwable.toString());
            }

            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }

        }));
    }


    /**
     * Limits the detain popup to once per day using the date string stored under
     * "refuel_detain_popup_time". Returns true only when the popup is actually shown, so a caller
     * can tell whether the popup took over.
     */
    public boolean showDetainPopupIfNeeded() {
        String timeDate = CacheManager.getInstance().getString("refuel_detain_popup_time");
        // An empty or missing stored date lets the check continue, so the popup can show on first
        // use.
        if (!TextUtils.isEmpty(timeDate) && TimeUtil.isToady(timeDate)) {
            return false;
        }
        if (detainPopup == null) {
            return false;
        }
        // The date is recorded only when the popup is shown, so a null or hidden popup does not
        // use up the day.
        if (detainPopup.isView) {
            CacheManager.getInstance().putString("refuel_detain_popup_time", TimeUtil.DateToStr(new Date()));
            // Sends a tracking event before the popup is displayed.
            EventParamsBuilder2.create().withDtype("lanjietanchuang").sendContent();
            view.showDetainPopup(detainPopup);
            return true;
        }
        return false;

    }

    /**
     * The reminder notice needs a successful response with non-null data; a failed call shows the
     * error message as a toast instead.
     */
    public void subscribeDetain(final String detainId) {
        addDisposable(model.detainSubscribe(detainId, new ResultCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String tag, HttpResult<Object> response) {
                // An unsuccessful response or null data ends the call quietly, with no toast.
                if (!response.isSuccess() || response.data == null) {
                    return;
                }
                view.showReminderNotice(detainId);
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }


            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }
        }));
    }

    /**
     * Affects only the detail request held in disposable; list, extra and coupon requests are not
     * touched.
     */
    public void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Waits for the next location callback before loading the detail; a failed location still
     * loads it.
     */
    public void onStationClick(final RefueListResponseBean.ListBean bean) {
        CityHelper.getInstance().addListener(new LocationListener() {
            @Override
            public void onLocateFailed(String cityName) {
                CityHelper.getInstance().removeListener(this);
                loadRefuelDetail(bean);
            }

            @Override
            public void onLocated(float latitude, float longitude, String lat, String lng) {
                CityHelper.getInstance().removeListener(this);
                loadRefuelDetail(bean);
            }
        });
    }

    /**
     * The station's supplier id, station id and oil code from the list item pick the detail
     * record. The returned disposable replaces any earlier one, so cancelRequest only reaches the
     * most recent call.
     */
    protected void loadRefuelDetail(final RefueListResponseBean.ListBean bean) {
        disposable = FullServiceModel.getInstance().getRefuelDetail("yc_fuel_list_xiaoju", bean.getSupplierId(), bean.getStationId(), bean.getOilCode(), new LoadingCallback<HttpResult<RefuelDetailResponseBean>>() {
            @Override
            public void onSuccess(String tag, HttpResult<RefuelDetailResponseBean> response) {
                // A null response or null data is reported as a network error, the same path as a
                // failed call.
                if (response == null || response.data == null) {
                    view.onNetworkError(new RuntimeException("response or data is empty"));
                    return;
                }
                view.onDetailLoaded(tag, response.data);
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                view.onNetworkError(throwable);
            }

            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }

            // The loading and deliver hooks are left empty, so only the final result reaches the
            // view.
            @Override
            public void onLoading(String tag) {
            }

            @Override
            public void deliver(String tag, HttpResult<RefuelDetailResponseBean> response) {
            }
        });
    }

    /**
     * Loading shows at once. The listener removes itself on its first callback, so each call leads
     * to exactly one loadRefuelList, whether location succeeds or fails.
     */
    public void requestRefuelList(final String tag, final boolean isRefresh) {
        view.showLoading(tag);
        CityHelper.getInstance().addListener(new LocationListener() {

            @Override
            public void onLocateFailed(String cityName) {
                // A failed location still loads; loadRefuelList then decides from the stored
                // coordinates whether to request or show the empty state.
                CityHelper.getInstance().removeListener(this);
                loadRefuelList(tag, isRefresh);

            }

            @Override
            public void onLocated(float latitude, float longitude, String lat, String lng) {
                CityHelper.getInstance().removeListener(this);
                loadRefuelList(tag, isRefresh);
            }
        });
    }

    /**
     * Coupons show only when the response and its data are non-null; a null result is dropped
     * without notice, and a failure is logged and shown as a toast.
     */
    public void loadCoupons(int supplierId, int userId, int stationId, List<Integer> couponIds) {
        model.getCoupon(supplierId, userId, stationId, couponIds, new LoadingCallback<HttpResult<CouponInfo>>() {

            @Override
            public void onSuccess(String tag, HttpResult<CouponInfo> response) {
                if (response == null || response.data == null) {
                    return;
                }
                view.showCoupons(response.data);
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                Log.i("hhh", "RefuelDetailPresenter  : onFail: " + throwable.toString());
                ToastUtils.show(throwable.getMessage());
            }


            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }

            // The loading and deliver hooks are left empty, so only onSuccess and onFail affect
            // the view.
            @Override
            public void onLoading(String tag) {
            }

            @Override
            public void deliver(String tag, HttpResult<CouponInfo> response) {
            }
        });
    }
}
