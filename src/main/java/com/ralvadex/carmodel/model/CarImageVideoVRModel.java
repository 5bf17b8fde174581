/*
 * Singleton model for a car series' image, VR, video, color and share requests. The list methods
 * take a URL and params from the caller, and getBaseRequestParams plus three builders on top of it
 * help assemble those params. Color and car-style lists are read through requestWithCache, keyed
 * by URL and params. The album and share methods build their own params and use fixed ApiUrls5
 * addresses. Every request method returns the Disposable from ApiClient.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.ParamKeys3;
import presenter.RequestCallback;
import presenter.SchedulerProvider;

import com.ralvadex.carmodel.bean.ImageCarStylePickListBean;
import com.ralvadex.carmodel.bean.ImageColorListBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CarImageVideoVRModel extends BaseModel<CarModelApi> {

    /**
     * Stays null until the first getsInstance call creates it.
     */
    private static CarImageVideoVRModel sInstance;

    private CarImageVideoVRModel() {
        initialize();
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized CarImageVideoVRModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarImageVideoVRModel();
        }
        return sInstance;
    }

    @Override
    protected Class setService() {
        return CarModelApi.class;
    }

    /**
     * 获取车款图片列表
     *
     * @param tag      msgkey
     * @param apiUrl   url地址
     * @param params   请求参数
     * @param callback 回调
     */
    public Disposable getCarRelatedImageList(String tag, String apiUrl, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getRelatedImageResponse(apiUrl, params), callback);
    }

    /**
     * 获取车款VR列表
     *
     * @param tag      msgkey
     * @param apiUrl   url地址
     * @param params   请求参数
     * @param callback 回调
     */
    public Disposable getCarRelatedVRList(String tag, String apiUrl, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getRelatedVR(apiUrl, params), callback);
    }

    /**
     * 获取车款视频列表
     *
     * @param tag      msgkey
     * @param apiUrl   url地址
     * @param params   请求参数
     * @param callback 回调
     */
    public Disposable getCarRelatedVideoList(String tag, String apiUrl, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getRelatedVideos(apiUrl, params), callback);
    }

    /**
     * 获取车款大图列表
     *
     * @param tag      msgkey
     * @param apiUrl   url地址
     * @param params   请求参数
     * @param callback 回调
     */
    public Disposable getCarRelatedBigImageList(String tag, String apiUrl, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getRelatedBigImages(apiUrl, params), callback);
    }

    /**
     * Each of the image, VR and video builders starts from these two entries: the serial id under
     * ParamKeys3.SERIAL_ID and the current app version.
     */
    public StringParams getBaseRequestParams(String key){
        StringParams stringParams = new StringParams();
        stringParams.put(ParamKeys3.SERIAL_ID, key);
        stringParams.put("app_ver", AppInfo2.getInstance().getAppVersion());
        return stringParams;
    }

    /**
     * type picks the image category, and case is ignored. For example, "image_outward" adds
     * IMAGE_TYPE 1 and groupId 6, while "IMAGE_GRAPHIC" adds IMAGE_TYPE 4 and no groupId. A null
     * or unmatched type adds no IMAGE_TYPE at all.
     */
    public StringParams getImageRequestParams(String key, int pageIndex, String type){
        StringParams stringParams = getBaseRequestParams(key);
        // pageSize, LIMIT and version are fixed on every image request; only pageIndex comes from
        // the caller.
        stringParams.put("pageSize", 2);
        stringParams.put(ParamKeys3.LIMIT, 9999);
        stringParams.put("pageIndex", pageIndex);
        stringParams.put("version", "1.1");

        // The literal comes first, so a null type just fails each test instead of throwing.
        if ("IMAGE_OUTWARD".equalsIgnoreCase(type)) {// 车身外观
            stringParams.put(ParamKeys3.IMAGE_TYPE, 1);
            stringParams.put("groupId", 6);
        } else if ("IMAGE_INNER_FRONT".equalsIgnoreCase(type)) {
            stringParams.put(ParamKeys3.IMAGE_TYPE, 1);
            stringParams.put("groupId", 7);
        } else if ("IMAGE_INNER_BEHIND".equalsIgnoreCase(type)) {
            stringParams.put(ParamKeys3.IMAGE_TYPE, 1);
            stringParams.put("groupId", 8);
        } else if ("IMAGE_GRAPHIC".equalsIgnoreCase(type)) {
            stringParams.put(ParamKeys3.IMAGE_TYPE, 4);
        } else if ("IMAGE_OFFICIAL".equalsIgnoreCase(type)) {// 官方图
            stringParams.put(ParamKeys3.IMAGE_TYPE, 2);
        } else if ("IMAGE_CHE_ZHAN".equalsIgnoreCase(type)) {// 车展
            stringParams.put(ParamKeys3.IMAGE_TYPE, 5);
        } else if ("IMAGE_WALL_PAGER".equalsIgnoreCase(type)){
            stringParams.put(ParamKeys3.IMAGE_TYPE, 6);
        }
        return stringParams;
    }

    /**
     * Only pageIndex varies; the page size is fixed at 20, and type has no effect on the result.
     */
    public StringParams getVrRequestParams(String key, int pageIndex, String type){
        StringParams stringParams = getBaseRequestParams(key);
        stringParams.put("pageIndex", pageIndex);
        stringParams.put("pageSize", 20);
        return stringParams;
    }

    /**
     * The serial id is also put under the literal key "serialId", and TYPE is fixed at 0;
     * pageIndex is not added.
     */
    public StringParams getVideoRequestParams(String key, int pageIndex, String type){
        StringParams stringParams = getBaseRequestParams(key);
        stringParams.put("serialId", key);
        stringParams.put(ParamKeys3.TYPE,0);
        return stringParams;
    }

    /**
     * 取车型下的颜色列表，带缓存
     * @param msgKey   请求标识
     * @param apiUrl   url地址
     * @param params   请求参数
     * @param callback 回调
     */
    public Disposable getColorListOfCar(String msgKey, String apiUrl, Map<String, String> params, RequestCallback callback) {
        // The cache key comes from the same URL and params that are sent, so each filter
        // combination is cached separately.
        String cacheKey = CacheKeyBuilder.build(apiUrl, params);
        // The anonymous subclass keeps the generic type HttpResult<ImageColorListBean> for reading
        // the cached response back.
        TypeToken<HttpResult<ImageColorListBean>> type = new TypeToken<HttpResult<ImageColorListBean>>() {
        };
        return ApiClient.requestWithCache(msgKey, apiService.getImageColors(apiUrl, params), callback, cacheKey, type.getType(), SchedulerProvider.ioScheduler());
    }

    /**
     * 取某种颜色或车型下的车款列表，带缓存
     * @param msgKey   请求标识
     * @param apiUrl   url地址
     * @param params   请求参数
     * @param callback 回调
     */
    public Disposable getCarListOfColorOrSerial(String msgKey, String apiUrl, Map<String, String> params, RequestCallback callback) {
        String cacheKey = CacheKeyBuilder.build(apiUrl, params);
        // Same caching pattern as getColorListOfCar, but typed for
        // HttpResult<ImageCarStylePickListBean>.
        TypeToken<HttpResult<ImageCarStylePickListBean>> type = new TypeToken<HttpResult<ImageCarStylePickListBean>>() {
        };
        return ApiClient.requestWithCache(msgKey, apiService.getImageCarStylePicks(apiUrl, params), callback, cacheKey, type.getType(), SchedulerProvider.ioScheduler());
    }

    /**
     * 根据图册id取图。
     * @param msgKey         请求标识
     * @param senderId       拼接在请求标识后的编号
     * @param albumId        图册Id
     * @param groupId        分组Id
     * @param keepExpModules 透传给接口的参数
     * @param cb             回调
     */
    public Disposable getImgOfAlbumId(String msgKey,int senderId, String albumId, String groupId, String keepExpModules, RequestCallback cb) {
        StringParams stringParams = new StringParams();
        stringParams.put("albumId", albumId);
        stringParams.put("groupId", groupId);
        // The service takes albumId, groupId and keepExpModules as direct arguments.
        Observable observableNormal =
                apiService.getRelatedImages(ApiUrls5.photoListByAlbumUrl, albumId, groupId, keepExpModules);
        // senderId is appended to msgKey, so "album" with 3 becomes "album3" and each sender gets
        // its own request key.
        return ApiClient.request(msgKey+senderId, observableNormal, cb);

    }

    /**
     * Sends serialId, carId, share type and image id to the image-list share-info URL.
     */
    public Disposable getListShareInfo(String tag, String serialId, String carId, String imageId, String shareType, RequestCallback callback){
        StringParams stringParams = new StringParams();
        stringParams.put("serialId",serialId);
        stringParams.put("carId",carId);
        stringParams.put(ParamKeys3.SHARE_TYPE, shareType);
        stringParams.put(ParamKeys3.IMAGE_ID,imageId);
        return ApiClient.request(tag, apiService.getImageShareDetail(ApiUrls5.imageListShareInfoUrl, stringParams.getParams()), callback);
    }


    /**
     * Same as getListShareInfo but without an image id, and sent to the share-graph URL.
     */
    public Disposable getShareGraph(String tag, String serialId, String carId, String shareType, RequestCallback callback){
        StringParams stringParams = new StringParams();
        stringParams.put("serialId",serialId);
        stringParams.put("carId",carId);
        stringParams.put(ParamKeys3.SHARE_TYPE, shareType);
        return ApiClient.request(tag, apiService.submitImageDetailShare(ApiUrls5.imageShareGraphUrl, stringParams.getParams()), callback);
    }

    /**
     * Sends only serialId, to the instruction share-info URL.
     */
    public Disposable getInstructionShareInfo(String tag, String serialId, RequestCallback callback){
        StringParams stringParams = new StringParams();
        stringParams.put("serialId",serialId);
        return ApiClient.request(tag, apiService.submitImageShareInfo(ApiUrls5.instructionShareInfoUrl, stringParams.getParams()), callback);
    }

    /**
     * Same params as getInstructionShareInfo, but sent to the instruction share-graph URL.
     */
    public Disposable getInstructionShareGraph(String tag, String serialId, RequestCallback callback){
        StringParams stringParams = new StringParams();
        stringParams.put("serialId",serialId);
        return ApiClient.request(tag, apiService.submitInstructionShareGraph(ApiUrls5.instructionShareGraphUrl, stringParams.getParams()), callback);
    }
}
