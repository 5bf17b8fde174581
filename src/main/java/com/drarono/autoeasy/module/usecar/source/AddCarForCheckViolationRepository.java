/*
 * Keeps car-owner violation records in the local database through CarDbManager and sends car and
 * owner data to the backend, either through HttpClient with a NetCallback or as an Observable from
 * the inherited mRetrofit service. For callback requests, each method builds a RequestBuilder with
 * NetParams and sets the callback's response type with a fastjson TypeReference before calling
 * HttpClient.execute. It also reads a vehicle license through OcrClient and turns the JSON into an
 * OCRResult with VehicleLicenseParser. The multipart uploads use textBody and intTextBody, which
 * return null for empty text or zero numbers, and attach an image part only when a File could be
 * built from the image path.
 */
package com.drarono.autoeasy.module.usecar.source;

import android.os.Build;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.drarono.autoeasy.api.ApiService;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.module.usecar.model.AddCarCityModel;
import com.drarono.autoeasy.module.usecar.model.AddCarForCheckTipModel;
import com.drarono.autoeasy.module.usecar.ocr.OcrClient;
import com.drarono.autoeasy.module.user.model.MyCarsVerifyModel;
import com.drarono.autoeasy.module.user.model.OCRResult;
import com.drarono.autoeasy.module.user.model.VehicleLicense;
import com.drarono.autoeasy.module.user.model.parser.VehicleLicenseParser;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.CryptoKeys;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.QueryConfigBuilder;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.StringUtils;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Passes ApiService.class to BaseRepository, which provides the mRetrofit field used by the
 * Observable-returning methods.
 */
public class AddCarForCheckViolationRepository extends BaseRepository<ApiService> {

    /**
     * Private, so the instance held by SingletonHolder is the only one.
     */
    private AddCarForCheckViolationRepository() {
        super(ApiService.class);
    }

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM's
     * class-initialisation rules ensure INSTANCE is built once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final AddCarForCheckViolationRepository INSTANCE = new AddCarForCheckViolationRepository();
    }

    public static AddCarForCheckViolationRepository getInstance() {
        return AddCarForCheckViolationRepository.SingletonHolder.INSTANCE;
    }

    public void saveViolationInfo(CheckViolationInfo info) {
        CarDbManager.getInstance().insert(info);
    }

    /**
     * Concatenating with "" turns the numeric id into text, for example 42 becomes "42".
     */
    public String saveViolationInfoAndGetId(CheckViolationInfo info) {
        return "" + CarDbManager.getInstance().insertAndGetId(info);
    }

    /**
     * Sends a GET with a fixed group name, app version and platform plus the device's OS release
     * string, and the callback parses the reply as AddCarForCheckTipModel.
     */
    public void loadCheckTip(NetCallback<AddCarForCheckTipModel> callback) {
        NetParams params = new NetParams();
        params.put("groupname", "servicetip");
        params.put("appver", "9.3");
        params.put("sysver", Build.VERSION.RELEASE);
        params.put("platform", "1");

        RequestBuilder builder = RequestBuilder.get().params(params).url("http://api.vehicleservice.example/yicheapp/getresourcebygroup");
        // The anonymous TypeReference subclass keeps the generic type at runtime so fastjson can
        // deserialise into it, and it must be set before execute runs the request.
        callback.setType(new TypeReference<AddCarForCheckTipModel>() {
        });

        HttpClient.execute(builder, callback);
    }

    /**
     * Posts only OwnerId and hands the reply to the callback typed as NewOwnerCar.
     */
    public void deleteOwnerCar(int ownerId, NetCallback<NewOwnerCar> callback) {
        NetParams param = new NetParams();
        param.put("OwnerId", ownerId);

        RequestBuilder request = RequestBuilder.post().url("http://api.vehicleservice.example/UseCar/DeleteCarOwnerCard");
        request.params(param);
        callback.setType(new TypeReference<NewOwnerCar>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Hits the same delete endpoint as deleteOwnerCar but returns the service Observable instead
     * of using a callback.
     */
    public Observable<HttpResult<NewOwnerCar>> deleteOwnerCarObservable(int ownerId) {
        return mRetrofit.deleteCarOwner("http://api.vehicleservice.example/UseCar/DeleteCarOwnerCard", ownerId);
    }

    public void deleteViolationInfo(int id) {
        CarDbManager.getInstance().delete(id);
    }

    /**
     * A null info returns early without calling netCallback, so the caller gets neither success
     * nor error.
     */
    public void updateOwnerCar(CheckViolationInfo info, NetCallback<AddOrUpdateOwnerCar> netCallback) {
        if (info == null)
            return;

        RequestBuilder requestBuilder = RequestBuilder.post().url("https://api.vehicleservice.example/UseCar/UpdateCarOwnerCard");
        NetParams params = new NetParams();
        // Ids are sent only when positive; the text fields below are sent whenever they are
        // non-null, because TextUtils.equals(null, x) is true only for a null x, so an empty
        // string is still sent.
        if (info.getOwner_id() > 0) //汽车车主ID
            params.put("OwnerId", info.getOwner_id());
        if (info.getCarId() > 0) //汽车ID
            params.put("CarId", info.getCarId());
        if (!TextUtils.equals(null, info.getRealName())) //姓名
            params.put("OwnerName", info.getRealName());
        if (!TextUtils.equals(null, info.getIdNumber())) //证件号码
            params.put("IDCard", info.getIdNumber());
        if (!TextUtils.equals(null, info.getPlateNumber())) //车牌号
            params.put("PlateCode", info.getPlateNumber());
        if (!TextUtils.equals(null, info.getEngineNumber())) //发动机号
            params.put("EngineCode", info.getEngineNumber());
        if (!TextUtils.equals(null, info.getFrameNumber())) //车架号
            params.put("VinCode", info.getFrameNumber());
        if (!TextUtils.equals(null, info.getCertificate())) //车辆登记证书号
            params.put("RegCertCode", info.getCertificate());
        if (!TextUtils.equals(null, info.getGabpwd())) { //交通违法平台密码
            // If encryption throws, the stack trace is printed and the password field is left out,
            // but the request still goes ahead.
            try {
                params.put("TrafficPlatePassword", CryptoKeys.encrypt(info.getGabpwd()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.equals(null, info.getRegphone())) //行驶证绑定的联系电话
            params.put("DMVRegMobile", info.getRegphone());
        // Only "01" maps to CarType "1"; "02", any other code, or a null plate type all send "2".
        if (!TextUtils.equals(null, info.getPlateType())) {//号牌类型
            String carTypeName = "2";
            if (TextUtils.equals(info.getPlateType(), "01")) {
                carTypeName = "1";
            } else if (TextUtils.equals(info.getPlateType(), "02")) {
                carTypeName = "2";
            }
            params.put("CarType", carTypeName);
        } else {
            params.put("CarType", "2");
        }
        // Put without a null check, unlike the optional fields above.
        params.put("ContactMobile", info.getContactmobile());
        // queryConfig is built only when othersMap has entries or cityList is non-empty.
        if (!info.othersMap.isEmpty() || !CollectionUtils.isEmpty(info.cityList)) {
            params.put("queryConfig", QueryConfigBuilder.build(info));
        }
        // payConfig is added only when UserAcountController returns non-empty text for this car.
        String payConfig = UserAcountController.getPayConfig(info);
        if (!TextUtils.isEmpty(payConfig)) {
            params.put("payConfig", payConfig);
        }
        requestBuilder.params(params);
        netCallback.setType(new TypeReference<AddOrUpdateOwnerCar>() {
        });
        HttpClient.execute(requestBuilder, netCallback);
    }

    /**
     * The city list is cached for 24 * 60 * 60 * 1000 = 86,400,000 ms using
     * CacheMethod.CUN_WITH_TIME.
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
     * On success the raw OCR JSON is logged and then parsed into a VehicleLicense result; on
     * failure the OCRError goes straight to the callback with no parsing.
     */
    public void recognizeVehicleLicense(String fileName, final NetCallback<OCRResult<VehicleLicense>> callback) {
        OcrClient.recognize(fileName, new OcrClient.OcrCallback<OcrResponseResult>() {
            @Override
            public void onSuccess(OcrResponseResult result) {
                LogUtil.debug("baidu_ocr", "车辆行驶证 识别结果：" + result.getJsonRes());
                OCRResult<VehicleLicense> ocrResult = new VehicleLicenseParser().parse(result.getJsonRes());
                callback.onSuccess(ocrResult);
            }

            @Override
            public void onError(OCRError e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Returns the raw response body of any URL through mRetrofit, leaving parsing to the caller.
     */
    public Observable<ResponseBody> fetchUrlBody(String url) {
        return mRetrofit.getUrlBody(url);
    }

    /**
     * The image is optional here: a null or empty imageUrl, or a path that fails to resolve, sends
     * the request without a file part.
     */
    public Observable<NetResult<MyCarsVerifyModel>> updateOwnCar(int carId, int ownerId, String plateNumber, String engineNumber, String vincode, String regCertCode, String imageUrl) {

        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("file://")) {
            imageUrl = imageUrl.replaceFirst("file://", "");
        }

        File imageFile = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                imageFile = new File(BitmapLoader.resolvePath(imageUrl));
            } catch (Exception e) {
                // An exception here leaves imageFile null, which later selects the request without
                // an image.
                e.printStackTrace();
            }
        }
        MultipartBody.Part filePart = null;
        // A File object is non-null even if nothing exists at the path, so this checks only that a
        // path was resolved, not that the file exists.
        if (imageFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
            filePart = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        }
        // Both branches post to the same URL; only the service method differs, one with the extra
        // file part and one without.
        if (filePart != null)
            return mRetrofit.updateOwnCarWithImage("https://api.vehicleservice.example/UseCar/UpdateOwnCarV91",
                    intTextBody(carId),
                    intTextBody(ownerId),
                    textBody(plateNumber),
                    textBody(engineNumber),
                    textBody(vincode),
                    textBody(regCertCode),
                    filePart);
        else
            return mRetrofit.updateOwnCar("https://api.vehicleservice.example/UseCar/UpdateOwnCarV91",
                    intTextBody(carId),
                    intTextBody(ownerId),
                    textBody(plateNumber),
                    textBody(engineNumber),
                    textBody(vincode),
                    textBody(regCertCode));
    }

    /**
     * imageUrl must be non-null, because startsWith is called on it with no empty check, unlike
     * updateOwnCar.
     */
    public Observable<NetResult<MyCarsVerifyModel>> submitOwnerIdentity(int carId,
                                                                        int ownerId,
                                                                        String name,
                                                                        int idType,
                                                                        String idNo,
                                                                        String address,
                                                                        String issueAuthority,
                                                                        String expiredDate,
                                                                        String nation,
                                                                        String sex,
                                                                        String imageUrl) {

        if (imageUrl.startsWith("file://")) {
            imageUrl = imageUrl.replaceFirst("file://", "");
        }

        // If resolvePath throws, filePart stays null and the identity request is still sent, with
        // a null file part.
        File imageFile = null;
        try {
            imageFile = new File(BitmapLoader.resolvePath(imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MultipartBody.Part filePart = null;
        if (imageFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
            filePart = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        }
        return mRetrofit.submitOwnerIdentity(
                "https://userapi.vehicleservice.example/user/OwnCarIdentityV90",
                intTextBody(carId),
                intTextBody(ownerId),
                textBody(name),
                intTextBody(idType),
                textBody(idNo),
                textBody(address),
                textBody(issueAuthority),
                textBody(expiredDate),
                textBody(nation),
                textBody(sex),
                filePart);
    }

    /**
     * Returns null when StringUtils.isEmpty reports the source empty; otherwise it wraps the text
     * as a text/plain body.
     */
    public static RequestBody textBody(String source) {
        if (StringUtils.isEmpty(source)) {
            return null;
        } else {
            return RequestBody.create(MediaType.parse("text/plain"), source);
        }
    }

    /**
     * Zero maps to null, so an id or idType of 0 is not sent as a value; for example 15 becomes
     * the text body "15".
     */
    public static RequestBody intTextBody(int source) {
        if (source == 0) {
            return null;
        } else {
            return RequestBody.create(MediaType.parse("text/plain"), "" + source);
        }
    }

    @Keep
    public static class AddOrUpdateOwnerCar {
        public int ownerId;//车主ID
        public String dbCarId;//车辆ID
    }

    /**
     * Reply of the delete call, carrying only the owner id.
     */
    @Keep
    public static class NewOwnerCar {
        public int ownerId;
    }
}
