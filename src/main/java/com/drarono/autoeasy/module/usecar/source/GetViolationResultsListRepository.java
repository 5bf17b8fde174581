/*
 * Collects the user's cars that have a car id and fetches violation data, tips, city lists and ads
 * for them. loadViolations runs on BackgroundExecutor: when the user is logged in it reads every
 * local record, replaces them with the list returned by UserAcountController.syncCarOwnerList, and
 * reports only records with a non-zero carId. loadCarViolationsFromDb applies the same carId
 * filter to a local query at once on the caller's thread and emits the kept records. The other
 * methods send HTTP requests, either through HttpClient with a callback whose type is set by
 * TypeReference, or as Observables from the inherited mRetrofit service.
 */
package com.drarono.autoeasy.module.usecar.source;

import android.content.Context;
import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.umeng.message.PushAgent;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.api.ApiService;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.model.GetViolationErrorDataModel;
import com.drarono.autoeasy.model.GetViolationModel;
import com.drarono.autoeasy.model.MyCarUserCarStatus;
import com.drarono.autoeasy.model.NoViolationAdModel;
import com.drarono.autoeasy.model.UseCarTipConfigModel;
import com.drarono.autoeasy.module.usecar.model.AddCarCityModel;
import com.drarono.autoeasy.module.user.datasource.MyCarsRepository;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PresenterBinder;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.model.network.NRI;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GetViolationResultsListRepository extends BaseRepository<ApiService> {
    /**
     * Public, so unlike the singleton add-car repository, each caller can create its own instance.
     */
    public GetViolationResultsListRepository() {
        super(ApiService.class);
    }

    /**
     * Both onSuccess and onError are called from inside the Runnable, so they run on whatever
     * thread BackgroundExecutor uses, not the caller's.
     */
    public void loadViolations(final ViolationCallback callback) {
        PresenterBinder.checkNotNull(callback);

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<CheckViolationInfo> carOwners = new ArrayList<>();
                    List<CheckViolationInfo> showCars = new ArrayList<>();
                    // When the user is not logged in, carOwners stays empty and onSuccess receives
                    // an empty list.
                    if (LoginUtils.isLogin()) {
                        carOwners = CarDbManager.getInstance().queryAll();
                        // The synced list replaces the database list, and a null or empty result
                        // is handled by the CollectionUtils.isEmpty check below.
                        List<CheckViolationInfo> infoList = UserAcountController.syncCarOwnerList(carOwners);
                        carOwners = infoList;
                    }
                    //筛选出全部已添加为我的车的违章信息
                    if (!CollectionUtils.isEmpty(carOwners)) {
                        int length = carOwners.size();
                        for (int i = 0; i < length; i++) {
                            CheckViolationInfo carOwner = carOwners.get(i);
                            // A carId of 0 means the record is left out; for example, records with
                            // car ids 0, 12 and 0 give a list holding only the one with 12.
                            if (carOwner.getCarId() != 0)
                                showCars.add(carOwner);
                        }
                    }

                    // onSuccess is inside the try, so an exception thrown by the callback itself
                    // also leads to onError being called.
                    callback.onSuccess(showCars);
                } catch (Exception e) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * The database query and filtering run when this method is called, not on subscribe, and an
     * empty result gives an Observable that completes without emitting.
     */
    public Observable<CheckViolationInfo> loadCarViolationsFromDb() {
        List<CheckViolationInfo> checkViolationInfoList = CarDbManager.getInstance().query(false);
        List<CheckViolationInfo> showCars = new ArrayList<>();

        //筛选出全部已添加为我的车的违章信息
        if (!CollectionUtils.isEmpty(checkViolationInfoList)) {
            int length = checkViolationInfoList.size();
            for (int i = 0; i < length; i++) {
                CheckViolationInfo carOwner = checkViolationInfoList.get(i);
                if (carOwner.getCarId() != 0)
                    showCars.add(carOwner);
            }
        }

        return Observable.fromIterable(showCars);
    }

    /**
     * Same delete request as in the add-car repository, but the reply is typed as
     * MyCarsRepository.NewOwnerCar.
     */
    public void deleteOwnerCar(int ownerId, NetCallback<MyCarsRepository.NewOwnerCar> callback) {
        NetParams param = new NetParams();
        param.put("OwnerId", ownerId);

        RequestBuilder request = RequestBuilder.post().url("http://api.vehicleservice.example/UseCar/DeleteCarOwnerCard");
        request.params(param);
        callback.setType(new TypeReference<MyCarsRepository.NewOwnerCar>() {
        });
        HttpClient.execute(request, callback);
    }

    public Observable<NetResult<MyCarUserCarStatus>> getUserCarStatus() {
        return mRetrofit.getUserCarStatus("http://api.vehicleservice.example/UseCar/GetUserCarStatus");
    }

    /**
     * Asks the resource-group endpoint for the fixed "weizhang" group, passing the app version
     * read from the application.
     */
    public Observable<HttpResult<NoViolationAdModel>> getNoViolationAd() {
        return mRetrofit.getResourceByGroup("http://api.vehicleservice.example/yicheapp/getresourcebygroup", "weizhang", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
    }

    /**
     * The city list is cached for 86,400,000 ms, one day, using CacheMethod.CUN_WITH_TIME.
     */
    public void loadCityList(NetCallback<AddCarCityModel> callback) {
        NetParams params = new NetParams();
        params.put("appVer", "9.3");
        params.put("plat", 1);

        RequestBuilder builder = RequestBuilder.get().url("http://extapi.vehicleservice.example/chexing/getcitylist")
                .cache(24 * 60 * 60 * 1000L, CacheMethod.CUN_WITH_TIME, null);
        builder.params(params);
        callback.setType(new TypeReference<AddCarCityModel>() {
        });

        HttpClient.execute(builder, callback);
    }

    /**
     * carOwner and context must be non-null, since their getters are called without checks.
     */
    public void loadViolationList(final Context context,
                                  final CheckViolationInfo carOwner,
                                  final boolean engineCodeVisible,
                                  final boolean vinVisible,
                                  final NetCallback<GetViolationListModel> callback) {
        NetParams params = new NetParams();
        params.put("carno", carOwner.getPlateNumber());
        params.put("cartype", carOwner.getPlateType());

        // The engine and frame numbers are sent only when the caller's visibility flags say those
        // fields apply.
        if (engineCodeVisible)
            params.put("ecode", carOwner.getEngineNumber());
        if (vinVisible)
            params.put("vcode", carOwner.getFrameNumber());
        params.put("mobile", carOwner.getContactmobile());
        // carstyleid is left out when carId is 0, the same marker the filters above use.
        if (carOwner.getCarId() != 0)
            params.put("carstyleid", carOwner.getCarId());

        // Sends the push registration id from the application context, not the passed-in context.
        params.put("umengtoken", PushAgent.getInstance(context.getApplicationContext()).getRegistrationId());

        RequestBuilder builder = RequestBuilder.get().url("https://extapi.vehicleservice.example/chexing/getunhandledviolations");
        builder.params(params);
        callback.setType(new TypeReference<GetViolationListModel>() {
        });

        HttpClient.execute(builder, callback);
    }

    /**
     * Builds its parameters by chaining param calls rather than using NetParams, and caches the
     * reply for one day.
     */
    public void loadTipConfig(NetCallback<TipConfigModel> callback) {
        RequestBuilder builder = RequestBuilder.get().url("http://api.vehicleservice.example/yicheapp/getresourcebygroup")
                .param("groupname", "UseCarTipConfig").param("sysver", DeviceInfo.getSystemVersion()).param("platform", 1)
                .param("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance())).cache(24 * 60 * 60 * 1000L, CacheMethod.CUN_WITH_TIME, null);

        callback.setType(new TypeReference<TipConfigModel>() {
        });

        HttpClient.execute(builder, callback);
    }

    /**
     * Called by loadViolations with either the filtered list or a bare error, and never with both.
     */
    public interface ViolationCallback {
        void onError();

        void onSuccess(List<CheckViolationInfo> carsWithId);
    }

    @Keep
    public static class TipConfigModel {
        public List<UseCarTipConfigModel> carviolation;
    }

    /**
     * Adds to the fields inherited from NRI; count and list hold the violations returned for the
     * plate in plateNumber.
     */
    @Keep
    public static class GetViolationListModel extends NRI {
        public String plateNumber;
        public String canprocessurl;
        public GetViolationErrorDataModel errorData;
        public int count;
        public List<GetViolationModel> list;
        public int queryCount;//查询次数
    }
}
