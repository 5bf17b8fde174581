/*
 * Lazily created single model that sends photo-related requests through the CarModelApi service,
 * covering photo groups, photos, price range, likes, shares and sale consulting. Each request goes
 * to ApiClient.request with a tag and callback, and the returned Disposable lets the caller cancel
 * it. getImageRequestParams builds the query for an image listing in three steps: fixed ids and
 * the app version, then a type chosen by the request name, then optional filter ids.
 */
package com.ralvadex.carmodel.model;

import io.reactivex.android.schedulers.AndroidSchedulers;

import presenter.CarModelApi;
import presenter.ParamKeys3;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CarPhotoGroupModel extends BaseModel<CarModelApi> {

    private CarPhotoGroupModel() {
        initialize();
    }

    private static CarPhotoGroupModel sInstance;

    /**
     * synchronized makes the null check and construction atomic, so concurrent first calls still
     * produce one instance, which every later call returns.
     */
    public static synchronized CarPhotoGroupModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarPhotoGroupModel();
        }
        return sInstance;
    }

    @Override
    protected Class setService() {
        return CarModelApi.class;
    }

    public Disposable getCarPhotoGroupList(String tag, String serialId, Map<String, String> params, RequestCallback jsonRequestCallback) {
        return ApiClient.request(tag, apiService.getPhotoGroups(serialId, params), jsonRequestCallback);
    }

    public Disposable getCarPhotoList(String tag, String serialId, Map<String, String> params, RequestCallback jsonRequestCallback) {
        return ApiClient.request(tag, apiService.getPhotos(serialId, params), jsonRequestCallback);
    }

    /**
     * serialId is stored under ParamKeys3.CAR_ID and carId under "photoId". Names are matched
     * case-insensitively, except "IMAGE_WALL_PAGER", which must match exactly. A null or unmatched
     * name sets no type and keeps all three filter ids as passed.
     */
    public StringParams getImageRequestParams(String serialId, String carId, String groupId, String naturalGroupId, String sourceId, String requestName) {
        StringParams params = new StringParams();
        params.put(ParamKeys3.CAR_ID, serialId);
        params.put("photoId", carId);
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        // The image category sets the type; categories other than the on-site shots ignore the passed filters
        if ("img_shipaiwaiguan".equalsIgnoreCase(requestName)) {
            params.put(ParamKeys3.TYPE, 1);
            params.put("groupId", 6);
        } else if ("img_shipaiqianpai".equalsIgnoreCase(requestName)) {
            params.put(ParamKeys3.TYPE, 1);
            params.put("groupId", 7);
        } else if ("img_shipaihoupai".equalsIgnoreCase(requestName)) {
            params.put(ParamKeys3.TYPE, 1);
            params.put("groupId", 8);
        } else if ("img_guanfang".equalsIgnoreCase(requestName)) {
            params.put(ParamKeys3.TYPE, 2);
            // Blanking the local copies here is what sends the checks below to their defaults:
            // SERIAL_ID becomes 0 and no color or car-type id is added.
            naturalGroupId = "";
            groupId = "";
            sourceId = "";
        } else if ("img_tujie".equalsIgnoreCase(requestName)) {
            params.put(ParamKeys3.TYPE, 4);
            naturalGroupId = "";
            groupId = "";
            sourceId = "";
        } else if ("img_chezhan".equalsIgnoreCase(requestName)) {
            params.put(ParamKeys3.TYPE, 5);
            naturalGroupId = "";
            groupId = "";
            sourceId = "";
        } else if ("IMAGE_WALL_PAGER".equals(requestName)) {
            params.put(ParamKeys3.TYPE, 6);
            naturalGroupId = "";
            groupId = "";
            sourceId = "";
        }
        // An empty groupId sends 0 instead of dropping the key, so SERIAL_ID is always present.
        // For example, "img_tujie" with groupId "12" still sends 0.
        if (StringUtils.isEmpty(groupId)) {
            params.put(ParamKeys3.SERIAL_ID, 0);
        } else {
            params.put(ParamKeys3.SERIAL_ID, groupId);
        }
        // "0" counts as no filter, like an empty string. naturalGroupId "0" adds nothing, while
        // "3" adds COLOR_ID 3.
        if (!StringUtils.isEmpty(naturalGroupId) && !"0".equals(naturalGroupId)) {
            params.put(ParamKeys3.COLOR_ID, naturalGroupId);
        }
        if (!StringUtils.isEmpty(sourceId) && !"0".equals(sourceId)) {
            params.put(ParamKeys3.CAR_TYPE_ID, sourceId);
        }
        return params;
    }

    public Disposable getSerialPriceRange(String tag, String serialId, Map<String, String> params, RequestCallback jsonRequestCallback) {
        return ApiClient.request(tag, apiService.getSerialPriceRange(serialId, params), jsonRequestCallback);
    }

    public Disposable getPictureLikeInfo(String tag, String carId, Map<String, String> params, RequestCallback jsonRequestCallback) {
        return ApiClient.request(tag, apiService.getPictureLikeInfo(carId, params), jsonRequestCallback);
    }

    public Disposable getShareGraph(String tag, String carId, Map<String, String> params, RequestCallback jsonRequestCallback) {
        return ApiClient.request(tag, apiService.submitImageDetailShare(carId, params), jsonRequestCallback);
    }

    /**
     * The stream fails with a TimeoutException if the share info has not arrived within 1 second,
     * timed on the main-thread scheduler.
     */
    public Disposable getShareImageInfo(String tag, String url, Map<String, String> params, RequestCallback jsonRequestCallback) {
        return ApiClient.request(tag, apiService.getImageDetailShareInfo(url, params)
                .timeout(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()), jsonRequestCallback);
    }

    public Disposable getSerialSaleConsult(String tag, String url, Map<String, String> params, RequestCallback jsonRequestCallback) {
        return ApiClient.request(tag, apiService.getSaleConsult(url, params), jsonRequestCallback);
    }
}
