/*
 * Handles the user's driving licence through a lazily created singleton: fetch it, delete it, or
 * add one with an optional photo. Each call wraps a CarServiceApi observable in HttpClient.request
 * with a fixed tag and the caller's callback, and returns the Disposable from execute().
 */
package com.ralvadex.carservice.model;

import presenter.ApiUrls3;
import presenter.CarServiceApi;
import presenter.HttpResultCallback;
import presenter.ImageUtils;
import presenter.RequestBodyUtils;

import com.ralvadex.carservice.bean.AddDriveLicenseBean;
import com.ralvadex.carservice.bean.GetUserDrivingLicenceBean;
import com.ralvadex.carservice.contract.model.CarServiceBaseModel;
import com.ralvadex.carservice.widget.StringUtils;
import com.ralvadex.libcommon.net.HttpClient;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CarServiceDriverLicenseModel extends CarServiceBaseModel<CarServiceApi> {
    private static volatile CarServiceDriverLicenseModel sInstance;

    private CarServiceDriverLicenseModel() {
        super();
        initialize();
    }

    /**
     * synchronized, so concurrent first calls share one instance.
     */
    public static synchronized CarServiceDriverLicenseModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarServiceDriverLicenseModel();
        }
        return sInstance;
    }



    /**
     * 获取驾驶证
     */
    public Disposable getUserDrivingLicence(HttpResultCallback<GetUserDrivingLicenceBean> callback) {
        // Takes no parameters; the request goes to DRIVING_LICENCE_URL as it stands.
        return HttpClient.request(mApiService.getUserDrivingLicence(ApiUrls3.DRIVING_LICENCE_URL))
                .tag("0003")
                .callback(callback)
                .execute();
    }


    /**
     * 删除驾驶证
     */
    public Disposable deleteDriverLicense(HttpResultCallback<String> callback) {
        // Deletes by posting to the delete URL with no parameters.
        return HttpClient.request(mApiService.postUrl(ApiUrls3.DELETE_DRIVING_LICENCE_URL))
                .tag("0004")
                .callback(callback)
                .execute();
    }


    /**
     * 添加驾驶证
     */
    public Disposable addDriverLicense(final HttpResultCallback<AddDriveLicenseBean> result
            , String credentialNo, String name
            , String licenceDate, String validDate, int appId, String gender, String address, String pathName) {

        if (!StringUtils.isEmpty(pathName) && pathName.startsWith("file://")) {
            pathName = pathName.replaceFirst("file://", "");
        }

        File file = null;
        // A failure in ImageUtils.toFilePath is printed and leaves file null, which leads to the
        // text-only request.
        try {
            file = new File(ImageUtils.toFilePath(pathName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MultipartBody.Part part = null;
        if (file != null && file.exists()) {

            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }

        // appId -1 means no app id: body stays null and is passed as is in the app id position.
        // Any other value is sent as plain text, for example 7 becomes "7".
        RequestBody body = null;
        if (appId != -1) {
            body = RequestBody.create(MediaType.parse("text/plain"), "" + appId);
        }

        // With a readable photo the WithImage variant is used; both variants share the URL, the
        // field order and tag "0005".
        if (part != null) {
            return HttpClient.request(mApiService.addDriveLicenseWithImage(
                    ApiUrls3.DRIVE_CARD_URL,
                    RequestBodyUtils.createTextRequestBody(credentialNo),
                    RequestBodyUtils.createTextRequestBody(name),
                    RequestBodyUtils.createTextRequestBody(licenceDate),
                    RequestBodyUtils.createTextRequestBody(validDate),
                    body,
                    RequestBodyUtils.createTextRequestBody(gender),
                    RequestBodyUtils.createTextRequestBody(address),
                    part))
                    .callback(result)
                    .tag("0005")
                    .execute();
        }
        // Same fields as the image variant, without the file part.
        return HttpClient.request(mApiService.addDriveLicense(
                ApiUrls3.DRIVE_CARD_URL,
                RequestBodyUtils.createTextRequestBody(credentialNo),
                RequestBodyUtils.createTextRequestBody(name),
                RequestBodyUtils.createTextRequestBody(licenceDate),
                RequestBodyUtils.createTextRequestBody(validDate),
                body,
                RequestBodyUtils.createTextRequestBody(gender),
                RequestBodyUtils.createTextRequestBody(address)))
                .callback(result)
                .tag("0005")
                .execute();
    }


    @Override
    protected Class<CarServiceApi> setService() {
        // Supplies CarServiceApi as the service type for this model.
        return CarServiceApi.class;
    }



}
