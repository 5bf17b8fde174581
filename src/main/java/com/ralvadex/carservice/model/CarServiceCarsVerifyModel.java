/*
 * Handles vehicle verification requests through a lazily created singleton: fetching an owner's
 * car card, submitting verification fields as multipart parts with an optional photo, and
 * uploading a licence photo for OCR. Each method builds an Observable from CarServiceApi, hands it
 * to HttpClient.request with a fixed tag and the caller's callback, and returns the Disposable
 * from execute() so the caller can dispose of the request.
 */
package com.ralvadex.carservice.model;

import presenter.ResultCallback;
import presenter.ApiUrls3;
import presenter.CarServiceApi;
import presenter.HttpResultCallback;
import presenter.ImageUtils;
import presenter.RequestBodyUtils;
import presenter.ParamsBuilder;

import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.carservice.bean.MyCarsVerifyModelNewBean;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.ralvadex.carservice.contract.model.CarServiceBaseModel;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CarServiceCarsVerifyModel extends CarServiceBaseModel<CarServiceApi> {

    private static volatile CarServiceCarsVerifyModel sInstance;

    private CarServiceCarsVerifyModel() {
        super();
        initialize();
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized CarServiceCarsVerifyModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarServiceCarsVerifyModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarServiceApi> setService() {
        return CarServiceApi.class;
    }


    /**
     * ownerid goes out as an int parameter under the same key name.
     */
    public Disposable getOwnCarCard(int ownerid, HttpResultCallback<GetOwnCarCardBean> callback) {
        ParamsBuilder requestParams = new ParamsBuilder();
        requestParams.putInt("ownerid", ownerid);
        return HttpClient.request(mApiService.getOwnCarCard(ApiUrls3.OWN_CAR_CARD_URL, requestParams.getParams()))
                .tag("0001")
                .callback(callback)
                .execute();
    }


    /**
     * 提交车辆认证信息，有图片时一并上传
     */
    public Disposable ownCarIdentityV90New(
            final ResultCallback<HttpResult<MyCarsVerifyModelNewBean>> result,
            int ownerid, int carid, String plate, int cartype,
            String vin, String engine, String regdate,
            String pubdate, String name, String stype, int appid, String pathName) {

        if (pathName.startsWith("file://")) {
            pathName = pathName.replaceFirst("file://", "");
        }

        File file = null;
        // Any exception from ImageUtils.toFilePath is printed and leaves file null, so the
        // submission goes out without an image.
        try {
            file = new File(ImageUtils.toFilePath(pathName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MultipartBody.Part part = null;
        // Only a file that exists becomes the "file" part; otherwise part stays null and picks the
        // text-only endpoint below.
        if (file != null && file.exists()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }

        // Each form field is its own RequestBody keyed by its field name, with int values built by
        // createIntRequestBody and strings by createTextRequestBody.
        Map<String, RequestBody> body = new HashMap<>();
        body.put("ownerid", RequestBodyUtils.createIntRequestBody(ownerid));
        body.put("carid", RequestBodyUtils.createIntRequestBody(carid));
        body.put("plate", RequestBodyUtils.createTextRequestBody(plate));
        body.put("cartype", RequestBodyUtils.createIntRequestBody(cartype));
        body.put("vin", RequestBodyUtils.createTextRequestBody(vin));
        body.put("engine", RequestBodyUtils.createTextRequestBody(engine));
        body.put("regdate", RequestBodyUtils.createTextRequestBody(regdate));
        body.put("pubdate", RequestBodyUtils.createTextRequestBody(pubdate));
        body.put("name", RequestBodyUtils.createTextRequestBody(name));
        body.put("stype", RequestBodyUtils.createTextRequestBody(stype));
        body.put("appid", RequestBodyUtils.createIntRequestBody(appid));

        // Both variants post to the same URL; only the presence of the photo part decides which
        // one is used.
        return HttpClient.request(part != null
                ? mApiService.uploadMyCarsVerifyWithImage(ApiUrls3.OWN_CAR_IDENTITY_URL, body, part)
                : mApiService.uploadMyCarsVerify(ApiUrls3.OWN_CAR_IDENTITY_URL, body))
                .tag("0002")
                .callback(result)
                .execute();
    }

    /**
     * 车辆行驶证 OCR - 上传图片并返回获取到的图片信息
     */
    public Disposable recognizeVehicle(final ResultCallback<HttpResult<RecognizeVehicleBean>> result,
                                       String pathName) {
        if (pathName.startsWith("file://")) {
            pathName = pathName.replaceFirst("file://", "");
        }

        File file = null;
        try {
            file = new File(ImageUtils.toFilePath(pathName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observable<HttpResult<RecognizeVehicleBean>> recognizeRequest;
        if (file != null && file.exists()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            // Only the image part is sent; the OCR endpoint gets no other fields.
            recognizeRequest = mApiService.recognizeVehicle(ApiUrls3.VEHICLE_OCR_URL, part);
        } else {
            // A missing file shows a toast, and the request is built from Observable.empty()
            // instead of the upload.
            ToastUtils.show("未找到该文件!");
            recognizeRequest = Observable.empty();
        }

        return HttpClient.request(recognizeRequest)
                .tag("0027")
                .callback(result)
                .execute();
    }

}
