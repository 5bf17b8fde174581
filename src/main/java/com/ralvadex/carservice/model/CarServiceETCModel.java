package com.ralvadex.carservice.model;

import presenter.LoadingCallback;
import presenter.ApiUrls3;
import presenter.CarServiceApi;
import presenter.HttpResultCallback;
import presenter.ImageUtils;
import presenter.RequestBodyUtils;
import presenter.OwnCarCardCrypto;

import android.support.annotation.Nullable;

import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.contract.model.CarServiceBaseModel;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CarServiceETCModel extends CarServiceBaseModel<CarServiceApi> {

    private CarServiceETCModel() {
        super();
        initialize();
    }

    @Override
    protected Class<CarServiceApi> setService() {
        return CarServiceApi.class;
    }

    /**
     * The JVM initialises the holder class on the first getInstance call, which creates exactly
     * one instance without explicit locking.
     */
    private static class SingletonHolder {
        private static final CarServiceETCModel instance = new CarServiceETCModel();
    }

    public static CarServiceETCModel getInstance() {
        return CarServiceETCModel.SingletonHolder.instance;
    }

    /**
     * Emits the count returned for ETC applications as an Integer through the callback, under tag
     * "0028".
     */
    public Disposable obtainETCApplyInfo(HttpResultCallback<Integer> callback) {
        return HttpClient.request(mApiService.getCount(ApiUrls3.ETC_APPLY_INFO_URL))
                .callback(callback)
                .tag("0028")
                .execute();
    }

    /**
     * Unlike the OCR call in CarServiceCarsVerifyModel, this one takes a LoadingCallback and sets
     * no tag.
     */
    public Disposable recognizeVehicle(final LoadingCallback<HttpResult<RecognizeVehicleBean>> result,
                                       String pathName) {
        File file = compressPhotoFile(pathName);

        Observable<HttpResult<RecognizeVehicleBean>> observableHttpResult;
        if (file != null && file.exists()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            observableHttpResult = mApiService.recognizeVehicle(ApiUrls3.VEHICLE_OCR_URL, part);
        } else {
            // A missing or unresolvable file gives an error Observable carrying that message, so
            // the chain fails with it instead of completing empty.
            observableHttpResult = Observable.error(new Throwable("请上传驾驶证"));
        }

        return HttpClient.request(observableHttpResult)
                .callback(result)
                .execute();
    }

    /**
     * Returns the request Observable unsubscribed; nothing is sent until the caller subscribes,
     * and the caller also chooses the schedulers and owns the subscription.
     */
    public Observable<HttpResult<Object>> addETCApply(String phone, String name, String idCard, String addr,
                                                      String carNOType, String carPlateType, String carPlateNumber,
                                                      String carEngineNumber, String vinCode, String photoPath) {

        Map<String, RequestBody> body = new HashMap<>();
        // Only mobile, IDCard, plateNumber, carEngineNumber and vinCode are encrypted. The name,
        // address, carId (from carNOType) and plateColor (from carPlateType) are sent as plain
        // text.
        body.put("mobile", RequestBodyUtils.createTextRequestBody(OwnCarCardCrypto.encrypt(phone)));
        body.put("userName", RequestBodyUtils.createTextRequestBody(name));
        body.put("IDCard", RequestBodyUtils.createTextRequestBody(OwnCarCardCrypto.encrypt(idCard)));
        body.put("shippingAddress", RequestBodyUtils.createTextRequestBody(addr));
        body.put("carId", RequestBodyUtils.createTextRequestBody(carNOType));
        body.put("plateColor", RequestBodyUtils.createTextRequestBody(carPlateType));
        body.put("plateNumber", RequestBodyUtils.createTextRequestBody(OwnCarCardCrypto.encrypt(carPlateNumber)));
        body.put("carEngineNumber", RequestBodyUtils.createTextRequestBody(OwnCarCardCrypto.encrypt(carEngineNumber)));
        body.put("vinCode", RequestBodyUtils.createTextRequestBody(OwnCarCardCrypto.encrypt(vinCode)));

        Observable<HttpResult<Object>> observableHttpResult;

        // The photo is required: without an existing file the encrypted field map is discarded and
        // an error Observable is returned instead.
        File file = compressPhotoFile(photoPath);
        if (file != null && file.exists()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            observableHttpResult =  mApiService.submitCarImage(ApiUrls3.ETC_APPLY_URL, body, part);
        } else {
            observableHttpResult = Observable.error(new Throwable("请上传驾驶证"));
        }

        return observableHttpResult;
    }

    @Nullable
    private File compressPhotoFile(String pathName) {
        // A null path returns null, which both callers treat the same as a file that does not
        // exist.
        if (pathName == null) {
            return null;
        }
        if (pathName.startsWith("file://")) {
            pathName = pathName.replaceFirst("file://", "");
        }

        File file = null;
        // An exception from ImageUtils.toFilePath is printed and leaves the result null.
        try {
            String s = pathName;
            file = new File(ImageUtils.toFilePath(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
