package com.ralvadex.carservice.model;

import presenter.ApiUrls3;
import com.ralvadex.libcommon.tools.AppInfo2;
import presenter.CarServiceApi;
import presenter.ImageUtils;
import presenter.LoadingCallback;
import presenter.ParamsBuilder;
import presenter.RequestBodyUtils;
import presenter.ResultCallback;
import presenter.ViolationInfoConverter;

import com.ralvadex.carservice.bean.CarnumberRules;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.ralvadex.carservice.bean.EditCarBean;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.contract.model.CarServiceBaseModel;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Model of the add/edit-car form: the owner card, licence OCR, the plate prefix rules, deleting a
 * card, saving a car and the service banner ("sugar") of a page.
 */
public class CarServiceViolationModel extends CarServiceBaseModel<CarServiceApi> {

    private static volatile CarServiceViolationModel sInstance;

    private CarServiceViolationModel() {
        initialize();
    }

    public static synchronized CarServiceViolationModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarServiceViolationModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarServiceApi> setService() {
        return CarServiceApi.class;
    }

    /**
     * The owner card, turned into the car of the violation screens (null data when no owner).
     */
    public Disposable getOwnerCar(int ownerId, LoadingCallback<HttpResult<CheckViolationInfo>> callback) {
        ParamsBuilder params = new ParamsBuilder();
        params.putInt("ownerid", ownerId);
        return HttpClient.request(mApiService.getOwnCarCard(ApiUrls3.OWN_CAR_CARD_URL, params.getParams())
                .map(new Function<HttpResult<GetOwnCarCardBean>, HttpResult<CheckViolationInfo>>() {
                    @Override
                    public HttpResult<CheckViolationInfo> apply(HttpResult<GetOwnCarCardBean> card) {
                        HttpResult<CheckViolationInfo> result = new HttpResult<>();
                        result.status = card.status;
                        result.message = card.message;
                        result.data = ViolationInfoConverter.toCheckViolationInfo(card.data);
                        return result;
                    }
                }))
                .callback(callback)
                .execute();
    }

    /**
     * OCR of a licence photo; a missing file gives an empty Observable.
     */
    public Observable<HttpResult<RecognizeVehicleBean>> recognizeVehicle(String pathName) {
        MultipartBody.Part part = filePart(pathName);
        if (part == null) {
            return Observable.empty();
        }
        return mApiService.recognizeVehicle(ApiUrls3.VEHICLE_OCR_URL, part);
    }

    public Disposable recognizePreCarNum(String preCarNum, ResultCallback<HttpResult<CarnumberRules>> callback) {
        return HttpClient.request(mApiService.getCarNumberRules(ApiUrls3.CAR_NUMBER_RULES_URL, preCarNum))
                .callback(callback)
                .execute();
    }

    public Observable<HttpResult<String>> deleteCar(int ownerId) {
        ParamsBuilder params = new ParamsBuilder();
        params.putString("ownerId", String.valueOf(ownerId));
        return mApiService.postFormText(ApiUrls3.DELETE_CAR_OWNER_CARD_URL, params.getParams());
    }

    /**
     * Saves the car (ownerId 0 adds it); entrance 2 certifies the owner with the licence photo.
     */
    public Observable<HttpResult<EditCarBean>> addCar(int ownerId, int carId, String engineCode, String vinCode,
                                                      String plateNumber, String imagePath, int entrance,
                                                      String requestId, String regDate, String carName) {
        Map<String, RequestBody> body = new HashMap<>();
        body.put("ownerid", RequestBodyUtils.createIntRequestBody(ownerId));
        body.put("carid", RequestBodyUtils.createIntRequestBody(carId));
        body.put("plate", RequestBodyUtils.createTextRequestBody(plateNumber));
        body.put("engine", RequestBodyUtils.createTextRequestBody(engineCode));
        body.put("vin", RequestBodyUtils.createTextRequestBody(vinCode));
        body.put("regdate", RequestBodyUtils.createTextRequestBody(regDate));
        body.put("requestid", RequestBodyUtils.createTextRequestBody(requestId));
        body.put("carname", RequestBodyUtils.createTextRequestBody(carName));
        body.put("entrance", RequestBodyUtils.createIntRequestBody(entrance));
        String url = entrance == 2 ? ApiUrls3.OWN_CAR_IDENTITY_V1011_URL : ApiUrls3.UPDATE_OWN_CAR_URL;
        return mApiService.updateCar(url, body, filePart(imagePath));
    }

    public Disposable getSugarBean(String type, ResultCallback<HttpResult<List<FullServiceBean>>> callback) {
        ParamsBuilder params = new ParamsBuilder();
        params.putString("type", type);
        params.putInt("plat", 1);
        params.putString("appver", AppInfo2.getInstance().getAppVersion());
        return HttpClient.request(mApiService.getFullServiceList(ApiUrls3.USE_CAR_BY_TAGS_URL, params.getParams()))
                .callback(callback)
                .execute();
    }

    private static MultipartBody.Part filePart(String pathName) {
        if (pathName == null || pathName.isEmpty()) {
            return null;
        }
        File file = new File(ImageUtils.toFilePath(pathName.replaceFirst("^file://", "")));
        if (!file.exists()) {
            return null;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }
}
