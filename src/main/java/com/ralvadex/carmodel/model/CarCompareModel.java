/*
 * Singleton that holds the car-compare state and its requests. The compared car ids live in
 * CarCompareManager and the detailed parameters in CompCarParamDao; this class wraps removing and
 * clearing them. It also keeps an in-memory copy of the id list set by callers and sends change
 * events to listeners registered by key. The network methods fetch related cars, compare photos
 * (cached by URL and params), cover images and photo counts, each returning the ApiClient
 * Disposable. onDestroy empties the listeners and the id list but keeps the singleton.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CachePolicy;
import presenter.CarCompareManager;
import presenter.CarModelApi;
import presenter.CompCarParamDao;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.CompareImageBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarCompareModel extends BaseModel<CarModelApi> {
    private static CarCompareModel sInstance;

    /**
     * Listeners stored under a key the caller chooses; registering the same key again replaces the
     * earlier listener.
     */
    private HashMap<String, DataObservable> mDataObservableMap = new HashMap<>();
    /**
     * In-memory id list filled by setQueryDataFromDataBase and read through
     * getQueryDataFromDataBae.
     */
    private List<String> mSourceDataList = new ArrayList<>();
    private boolean isDataObserverChange = false;

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    public static synchronized CarCompareModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarCompareModel();
        }
        return sInstance;
    }

    private CarCompareModel() {
        initialize();
    }

    /**
     * 获取对比列表
     *
     * @return 返回数据库中字符串id列表
     */
    public ArrayList<String> queryAllCompares(boolean bIsOnline) {
        // bIsOnline is passed through to CarCompareManager.getCarIds unchanged.
        return CarCompareManager.getInstance().getCarIds(bIsOnline);
    }

    /**
     * 注册监听
     *
     * @param key      listem key
     * @param listener 监听者
     */
    public void registerListener(String key, DataObservable listener) {
        mDataObservableMap.put(key, listener);
    }

    /**
     * 获取数据库中的数据字符串id列表
     *
     * @return 字符串列表
     */
    public List<String> getQueryDataFromDataBae() {
        // Returns the live list, not a copy, so it reflects later calls to
        // setQueryDataFromDataBase and onDestroy.
        return mSourceDataList;
    }

    /**
     * 删除数据库中所有车款
     */
    public void clearAllItemsFromDataBase() {
        CarCompareManager.getInstance().clearCars();
    }

    /**
     * 删除车款
     *
     * @param carId 车款id
     */
    public void removeBrandTypeCompare(String carId) {
        CarCompareManager.getInstance().removeCar(carId);
    }

    /**
     * 数据有变化，通知监听者
     */
    public void notifyDataChange() {
        // Calls notifyDataChange on every registered listener; with no listeners it does nothing.
        if (mDataObservableMap != null && mDataObservableMap.size() > 0) {
            for (String key : mDataObservableMap.keySet()) {
                mDataObservableMap.get(key).notifyDataChange();
            }
        }
    }

    public void notifyItemDataAdd(String key, CarSummary carSummary) {
        // Only the listener under the given key hears about the added car; an unknown key is
        // ignored.
        if (mDataObservableMap != null && mDataObservableMap.containsKey(key)) {
            mDataObservableMap.get(key).notifyItemDataAdd(carSummary);
        }
    }

    /**
     * 设置数据库车辆id列表
     *
     * @param alCompare 车辆id列表
     */
    public void setQueryDataFromDataBase(ArrayList<String> alCompare) {
        // Clearing first means a null or empty argument leaves the list empty instead of keeping
        // old ids. The ids are copied in, so later changes to alCompare do not reach this list.
        mSourceDataList.clear();
        if (alCompare != null && alCompare.size() > 0) {
            mSourceDataList.addAll(alCompare);
        }
    }

    /**
     * 删除数据库中车型，以及缓存数据库中车型详细数据
     *
     * @param carId 车型id
     */
    public void removeBrandTypeAndCompDao(String carId) {
        // Removes the id from the compare list first, then deletes the cached detail parameters
        // for the same car.
        removeBrandTypeCompare(carId);
        removeCompCarParamDao(carId);
    }

    /**
     * 删除数据库中车型详细信息
     *
     * @param carID
     */
    private void removeCompCarParamDao(String carID) {
        CompCarParamDao.getInstance().deleteParam(carID);
    }

    /**
     * 关联车型
     *
     * @param carId          车型id
     * @param requestCallback 回调
     */
    public Disposable getCompareRelate(String name, String carId, RequestCallback requestCallback) {
        StringParams params = new StringParams();
        params.put("carId", carId);
        return ApiClient.request(name, apiService.getCompareRelate(ApiUrls5.COMPARE_RELATE, params.getParams()), requestCallback);
    }

    /**
     * 图集
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable comparePhoto(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        Type type = new TypeToken<HttpResult<CompareImageBean>>() {
        }.getType();
        // The cache key is built from COMPARE_PHOTO and the param map, and the TypeToken above
        // lets a cached entry be parsed back as HttpResult<CompareImageBean>.
        return ApiClient.requestWithCache(name, apiService.getComparePhoto(ApiUrls5.COMPARE_PHOTO, paramsTemp),
                callback, CacheKeyBuilder.build(ApiUrls5.COMPARE_PHOTO, paramsTemp), type, CachePolicy.getDefault());
    }

    /**
     * 车型封面
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable getCarCoverImage(String name, String carId, Map<String, String> paramsTemp, RequestCallback callback) {
        // carId is passed as the URL argument of getCarCoverImage, not as a parameter, and the
        // response is not cached.
        return ApiClient.request(name, apiService.getCarCoverImage(carId, paramsTemp),
                callback);
    }

    public void onDestroy() {
        if (mDataObservableMap != null) {
            mDataObservableMap.clear();
        }
        if (mSourceDataList != null) {
            mSourceDataList.clear();
        }
    }

    /**
     * 图集/图片总数
     *
     * @param callback 回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable getPhotoCounts(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        return ApiClient.request(name, apiService.getPhotoCounts(ApiUrls5.PHOTO_COUNTS, paramsTemp),
                callback);
    }


    public interface DataObservable {
        void notifyDataChange();

        void notifyItemDataAdd(CarSummary carSummary);
    }
}
