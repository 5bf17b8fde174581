package com.drarono.autoeasy.module.user.datasource;

import android.support.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.api.ApiService;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.constant.ApiUrls;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.model.BannerSelectCarModel;
import com.drarono.autoeasy.model.BannerShequModle;
import com.drarono.autoeasy.model.CarOwnerListModel;
import com.drarono.autoeasy.model.MyCarServiceModel;
import com.drarono.autoeasy.model.MyCarUserCarStatus;
import com.drarono.autoeasy.model.MyCarWeather;
import com.drarono.autoeasy.module.usecar.ocr.OcrClient;
import com.drarono.autoeasy.module.user.model.DriveLicense;
import com.drarono.autoeasy.module.user.model.Invoice;
import com.drarono.autoeasy.module.user.model.MyCarsAddCarModel;
import com.drarono.autoeasy.module.user.model.MyCarsAddDriveLicenseModel;
import com.drarono.autoeasy.module.user.model.MyCarsDrivingLicenceModel;
import com.drarono.autoeasy.module.user.model.MyCarsInvoiceModel;
import com.drarono.autoeasy.module.user.model.MyCarsVerifyModel;
import com.drarono.autoeasy.module.user.model.OCRResult;
import com.drarono.autoeasy.module.user.model.VehicleLicense;
import com.drarono.autoeasy.module.user.model.parser.DriveLicenseParser;
import com.drarono.autoeasy.module.user.model.parser.InvoiceParser;
import com.drarono.autoeasy.module.user.model.parser.VehicleLicenseParser;
import com.drarono.autoeasy.module.user.presenter.MyCarsCarInfoPresenterImpl;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PresenterBinder;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Typed on ApiService; the base constructor receives ApiService.class, and the Observable methods
 * below call through the inherited mRetrofit field.
 */
public class MyCarsRepository extends BaseRepository<ApiService> {

    /**
     * Multipart form name for the compressed image sent by submitCarInfo and the upload methods,
     * except uploadCarVerify, which writes the same "file" literal directly.
     */
    public static final String FILE_KEY = "file";
    public static final String CAR_ID_KEY = "carId";
    public static final String OWNER_ID_KEY = "ownerid";

    public MyCarsRepository() {
        super(ApiService.class);
    }

    /**
     * 获取车主卡片
     */
    public Observable<HttpResult<CarOwnerListModel>> fetchOwnCarCard(int carId) {
        return mRetrofit.getOwnCarCard("http://api.app.example/UseCar/GetOwnCarCard", carId);
    }

    /**
     * 获取banner推荐车型
     */
    public Observable<HttpResult<List<BannerSelectCarModel>>> fetchBannerSelectCars() {
        // The screen width is read from the application instance on each call rather than cached.
        return mRetrofit.getUseCarByTagsType("http://api.app.example/usecar/GetUseCarByTagsType", "22", 1,
                ResourceUtils.getScreenWidth(AutoEasyApplication.getInstance()));
    }

    /**
     * 获取驾驶证信息
     */
    public Observable<HttpResult<MyCarsDrivingLicenceModel>> fetchDrivingLicence() {
        return mRetrofit.getUserDrivingLicence("https://api.app.example/usecar/GetUserDrivingLicence");
    }

    /**
     * 更新车辆信息
     */
    public Observable<HttpResult<MyCarsAddCarModel>> updateOwnCar(int usercarId, int rolecate, String pubDate, String buyDate, String buyPrice) {
        return mRetrofit.updateOwnCar("http://api.app.example/UseCar/UpdateOwnCar",
                usercarId, rolecate, pubDate, buyDate, buyPrice);
    }

    /**
     * 更新车辆信息
     *
     * @param usercarId 车辆id
     */
    public Observable<HttpResult<MyCarsAddCarModel>> selectOwnCar(int usercarId) {
        return mRetrofit.selectOwnCar("http://api.app.example/UseCar/UpdateOwnCar", usercarId);
    }

    /**
     * 载入本地数据库爱车
     */
    public Observable<CheckViolationInfo> loadLocalCarInfo() {
        // Observable.just takes a finished value, so the database read runs when this method is
        // called, not when the Observable is subscribed.
        return Observable.just(CarDbManager.getInstance().getLocalCar(false));
    }

    /**
     * 删除驾驶证信息
     */
    public Observable<NetResult<String>> deleteDrivingLicence() {
        return mRetrofit.deleteDrivingLicence("http://api.app.example/usecar/DeleteDrivingLicence");
    }

    /**
     * 删除购车发票
     *
     * @param id 购车发票id
     */
    public Observable<NetResult<String>> deleteBuyBill(int id) {
        return mRetrofit.deleteBuyBill("http://api.app.example/usecar/DeleteBuyBill", id);
    }

    /**
     * 获取天气
     */
    public Observable<NetResult<MyCarWeather>> fetchCarWeather(String cityId) {
        return mRetrofit.getCarWeather(ApiUrls.ApiConstants.SHEQU_ORDER_WEATHER, cityId);
    }

    public Observable<NetResult<MyCarUserCarStatus>> fetchCarUserStatus() {
        return mRetrofit.getUserCarStatus("http://api.app.example/UseCar/GetUserCarStatus");
    }

    /**
     * Sends one optional image part and eleven optional text parts. The text parts go to
     * ApiService.uploadCarVerify in that method's own order, with othersImg and purchaseInvoice
     * right after usercarId, which differs from this method's parameter order.
     */
    public Observable<NetResult<MyCarsVerifyModel>> uploadCarVerify(String usercarId, String rolecate, String extdata1, String extdata2, String extdata3, String extdata4, String extdata5, String carImgFront, String dirvingCardImg, String purchaseInvoice, String filePath, String othersImg) {
        File file = null;
        String imagePath = filePath;
        if (imagePath.startsWith("file://")) {
            imagePath = imagePath.replaceFirst("file://", "");
        }
        // compressImage returns the path that is then uploaded. If it throws, file stays null and
        // the request is sent with no image part.
        try {
            imagePath = BitmapLoader.compressImage(imagePath);
            file = new File(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MultipartBody.Part body = null;
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }
        return mRetrofit.uploadCarVerify(ApiUrls.CAR_VERIFY_URL, toStringBody(usercarId), toStringBody(othersImg), toStringBody(purchaseInvoice), toStringBody(rolecate), toStringBody(extdata1), toStringBody(extdata2), toStringBody(extdata3), toStringBody(extdata4), toStringBody(extdata5), toStringBody(carImgFront), toStringBody(dirvingCardImg), body);
    }

    /**
     * 上传驾驶证信息
     *
     * @param usercarId   车辆id
     * @param rolecate    身份
     * @param name        姓名
     * @param idCardType  证件类型
     * @param licenseType 证件类别，为 -1 时不上传
     * @param validFrom   起始日期
     * @param validTo     结束日期
     * @param filePath    图片路径
     */

    public Observable<HttpResult<MyCarsAddDriveLicenseModel>> uploadDriveCard(String usercarId,
            String rolecate, String name, String idCardType,
            int licenseType, String validFrom, String validTo, String filePath) {

        // Uses the same strip, compress and part-building steps as uploadCarVerify, under
        // FILE_KEY.
        File file = null;
        String imagePath = filePath;
        if (imagePath.startsWith("file://")) {
            imagePath = imagePath.replaceFirst("file://", "");
        }
        try {
            imagePath = BitmapLoader.compressImage(imagePath);
            file = new File(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MultipartBody.Part body = null;
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData(FILE_KEY, file.getName(), requestFile);
        }
        // licenseType -1 leaves this part null, so no license type is sent. Example: licenseType 2
        // becomes the text "2"; 0 is sent as "0", because this does not go through toIntBody.
        RequestBody typeBody = licenseType != -1 ? RequestBody.create(MediaType.parse("text/plain"), "" + licenseType) : null;
        return mRetrofit.uploadDriveCard("https://api.app.example/usecar/DriveCardV90", toStringBody(usercarId), toStringBody(rolecate), toStringBody(name), toStringBody(idCardType), typeBody, toStringBody(validFrom), toStringBody(validTo), body);

    }

    /**
     * carId, ownerId and idType go through toIntBody, so a value of 0 becomes a null part, as an
     * empty string does for the string fields.
     */
    public Observable<NetResult<MyCarsVerifyModel>> uploadOwnCarIdentity(int carId, int ownerId, String useName, int idType, String idCardNo,
            String varLabelNo, String engineNo, String enrollDate, String madeInPlace, String ownerAddress, String filePath) {
        String imagePath = filePath;

        File file = null;
        if (imagePath.startsWith("file://")) {
            imagePath = imagePath.replaceFirst("file://", "");
        }
        try {
            imagePath = BitmapLoader.compressImage(imagePath);
            file = new File(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MultipartBody.Part body = null;
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData(FILE_KEY, file.getName(), requestFile);
        }

        return mRetrofit.uploadOwnCarIdentity("https://userapi.app.example/user/OwnCarIdentityV90",
                toIntBody(carId),
                toIntBody(ownerId),
                toStringBody(useName),
                toIntBody(idType),
                toStringBody(idCardNo),
                toStringBody(varLabelNo),
                toStringBody(engineNo),
                toStringBody(enrollDate),
                toStringBody(madeInPlace),
                toStringBody(ownerAddress),
                body);
    }

    /**
     * Image handling matches the other uploads. issuingOrganization and caruserid are int fields,
     * so 0 is turned into a null part.
     */
    public Observable<NetResult<MyCarsInvoiceModel>> uploadBuyCarBill(String usercarId, String invoiceNum, String invoiceCode, String invoiceDate, int issuingOrganization, String issuingOrganizationName, String issuingOrganizationCode, String fileName, int caruserid, String filePath) {
        File file = null;
        String imagePath = filePath;
        if (imagePath.startsWith("file://")) {
            imagePath = imagePath.replaceFirst("file://", "");
        }
        try {
            imagePath = BitmapLoader.compressImage(imagePath);
            file = new File(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MultipartBody.Part body = null;
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData(FILE_KEY, file.getName(), requestFile);
        }

        return mRetrofit.uploadBuyCarBill("https://api.app.example/usecar/BuyCarBillV90", toStringBody(usercarId), toStringBody(invoiceNum), toStringBody(invoiceCode), toStringBody(invoiceDate), toIntBody(issuingOrganization), toStringBody(issuingOrganizationName), toStringBody(issuingOrganizationCode), toStringBody(fileName), toIntBody(caruserid), body);
    }

    /**
     * Returns null for 0 and a text/plain body otherwise. Example: 0 → null; 15 → body "15". A
     * valid value of 0 therefore cannot be sent through this helper.
     */
    public static RequestBody toIntBody(int value) {
        return value != 0 ? RequestBody.create(MediaType.parse("text/plain"), value + "") : null;
    }

    /**
     * Returns null for any value StringUtils.isEmpty reports as empty, and a text/plain body
     * holding the string otherwise.
     */
    public static RequestBody toStringBody(String value) {
        return !StringUtils.isEmpty(value) ? RequestBody.create(MediaType.parse("text/plain"), value) : null;
    }

    /**
     * Callback-based submission to the same CAR_VERIFY_URL that uploadCarVerify uses, posting
     * NetParams instead of multipart parts built here. The result is delivered to l as
     * MyCarsVerifyModel.
     */
    public void submitCarInfo(String cityid, String buytime, String buyprice,
            String plate, int cartype, String vin, String engine, String regdate,
            String pubdate, String carId, String filePath, int ownerid,
            NetCallback<MyCarsVerifyModel> l) {
        // Checks the listener before any work; this runs first in every callback-based method
        // except deleteCarOwner.
        PresenterBinder.checkNotNull(l);

        NetParams params = new NetParams();
        params.put("cityid", cityid);
        params.put("buytime", buytime);
        params.put("buyprice", buyprice);
        params.put("plate", plate);
        params.put("cartype", cartype);
        params.put("vin", vin);
        params.put("engine", engine);
        params.put("regdate", regdate);
        params.put("pubdate", pubdate);
        params.put("carId", carId);

        // An ownerid of 0 is left out of the request entirely.
        if (ownerid != 0) {
            params.put("ownerid", ownerid);
        }

        // A null filePath or a failed compression is caught here, so the request still goes out,
        // without the file parameter.
        try {
            filePath = filePath.startsWith("file://")
                    ? filePath.replaceFirst("file://", "") : filePath;
            params.put(FILE_KEY, new File(BitmapLoader.compressImage(filePath)),
                    "image/*");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBuilder builder = RequestBuilder.post()
                .url(ApiUrls.CAR_VERIFY_URL)
                .params(params);

        // The type must be set before execute so the response can be parsed into
        // MyCarsVerifyModel.
        l.setType(new TypeReference<MyCarsVerifyModel>() {
        });
        HttpClient.execute(builder, l);
    }

    /**
     * 转换车型到违章车辆
     */
    public static CheckViolationInfo toViolationInfo(CarSummary car, CheckViolationInfo violationInfo) {
        // Returns null only when car is null. Otherwise it fills violationInfo, or a new instance
        // when violationInfo is null, and returns it.
        if (car == null) {
            return null;
        }

        String bcode = "";
        String bname = "";
        String sid = car.getmSerierId();
        String sname = car.getmSeriesName();
        // A serial found in the local database overrides the brand, series name and cover image.
        // Without one, bcode stays empty and the master id is not set.
        Serial serial = SerialDao.getInstance().getSerial(sid);
        String carImgUrl = "";
        if (serial != null) {
            bcode = serial.masterID;
            bname = serial.BrandName;
            sname = serial.serialName;
            carImgUrl = serial.coverImageUrl;
        }

        String cid = car.getCar_ID();
        String carModel = car.getCar_YearType();
        String carName = car.getCar_Name();

        // The car's own image is used only for a new instance, and a serial cover image replaces
        // it just below. An existing violationInfo keeps its image unless the serial supplies one.
        if (violationInfo == null) {
            violationInfo = new CheckViolationInfo();
            violationInfo.setCoverImg(car.getCarImg());
        }

        if (!StringUtils.isEmpty(carImgUrl)) {
            violationInfo.setCoverImg(carImgUrl);
        }
        if (!StringUtils.isEmpty(bname)) {
            violationInfo.setMasterName(bname);
        }
        if (!StringUtils.isEmpty(sname)) {
            violationInfo.setSerialName(sname);
        }

        // Example: carModel "2018" and carName "1.5T" give "2018款 1.5T"; an empty carModel gives
        // "1.5T". An empty carName leaves the old name unchanged.
        if (!StringUtils.isEmpty(carName)) {
            if (!StringUtils.isEmpty(carModel)) {
                violationInfo.setCarName(carModel + "款 " + carName);
            } else {
                violationInfo.setCarName(carName);
            }
        }

        // All three parses share one try block, so a non-numeric bcode stops the serial id and car
        // id from being set as well.
        try {
            if (!StringUtils.isEmpty(bcode)) {
                violationInfo.setMasterId(Integer.parseInt(bcode));
            }
            if (!StringUtils.isEmpty(sid)) {
                violationInfo.setSerialId(Integer.parseInt(sid));
            }
            if (!StringUtils.isEmpty(cid)) {
                violationInfo.setCarId(Integer.parseInt(cid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return violationInfo;
    }

    /**
     * 获取本地的车
     */
    public void loadLocalCarList(final OwnerSyncCallback callback) {
        // Fails fast on a null callback before scheduling. The callback is later invoked from the
        // thread that runs the Runnable, not from the caller's thread.
        PresenterBinder.checkNotNull(callback);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<CheckViolationInfo> localList = new ArrayList<>();
                    List<CheckViolationInfo> result = new ArrayList<>();
                    // When the user is not logged in, localList stays empty and onSuccess receives
                    // an empty list rather than onFailure being called.
                    if (LoginUtils.isLogin()) {
                        localList = UserAcountController.syncCarOwnerList(CarDbManager.getInstance().getCarList());
                    }

                    if (!CollectionUtils.isEmpty(localList)) {
                        int size = localList.size();
                        for (int i = 0; i < size; i++) {
                            CheckViolationInfo info = localList.get(i);
                            // Entries whose car id is 0 are dropped, for example those where
                            // toViolationInfo could not parse a car id.
                            if (info.getCarId() != 0) {
                                result.add(info);
                            }
                        }
                    }
                    callback.onSuccess(result);
                } catch (Exception e) {
                    callback.onFailure();
                }
            }
        });
    }

    public Observable<NetResult<MyCarServiceModel>> fetchCarService(String serialid) {
        return mRetrofit.getCarService(ApiUrls.ApiConstants.ONSALE_VEHICLE_SERVICE_ITEM_LIST,
                serialid, 1, ResourceUtils.getScreenWidth(AutoEasyApplication.getInstance()));
    }

    public Observable<NetResult<MyCarsCarInfoPresenterImpl.MyCarOwnerServiceWrapper>> fetchOwnerService(String ownerId, int type) {
        return mRetrofit.getOwnerService(ApiUrls.ApiConstants.GET_USER_PRIVILEGE, ownerId, type,
                ResourceUtils.getScreenWidth(AutoEasyApplication.getInstance()), 1);
    }

    public void fetchBannerList(NetCallback<List<BannerShequModle>> callback) {
        PresenterBinder.checkNotNull(callback);
        NetParams params = new NetParams();
        // The request carries fixed appver, plat and type values; unlike fetchBannerSelectCars, it
        // sends no screen width.
        params.put("appver", "9.3");
        params.put("plat", 1);
        params.put("type", 21);
        RequestBuilder builder = RequestBuilder.get()
                .url("http://api.app.example/usecar/GetUseCarByTagsType")
                .cache(5 * 60 * 1000L, CacheMethod.CUN_WITH_TIME, null);
        builder.params(params);

        callback.setType(new TypeReference<List<BannerShequModle>>() {
        });
        HttpClient.execute(builder, callback);
    }

    @Keep
    public static class NewOwnerCar {
        public int ownerId;
    }

    /**
     * Tells the server which owner card is the default, then mirrors that choice in the local
     * database and preferences.
     */
    public void setDefaultCarOwner(final int ownerId, NetCallback<String> callback) {
        PresenterBinder.checkNotNull(callback);
        NetParams params = new NetParams();
        params.put("OwnerId", ownerId);
        RequestBuilder builder = RequestBuilder.post()
                .url("http://api.app.example/UseCar/SetDefaultCarOwnerCard");
        builder.params(params);

        callback.setType(new TypeReference<String>() {
        });
        // The adapter wraps the caller's callback; the override adds the local updates after
        // super.onAfterParseResponse runs.
        HttpClient.execute(builder, new NetCallbackAdapter<String>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<String> response) {
                super.onAfterParseResponse(response);
                // Runs on any non-null parsed response, without checking its content. The database
                // is updated before the preferences, which are read back from it.
                if (response != null) {
                    CarDbManager.getInstance().setDefaultCar(ownerId);
                    saveDefaultCarPrefs(ownerId);
                }
            }
        });
    }

    /**
     * The argument is looked up with getCarByOwnerId, so callers pass an owner id, as
     * setDefaultCarOwner does.
     */
    public void saveDefaultCarPrefs(int carId) {
        CheckViolationInfo carOwner = CarDbManager.getInstance().getCarByOwnerId(carId);

        // The keys carry differing suffixes (_v843 and, for the master id, _v89); readers of these
        // preferences must use exactly the same names.
        PreferenceUtil.put("default_carSerialId_v843", carOwner.getSerialId());
        PreferenceUtil.put("default_carSerialName_v843", carOwner.getSerialName());
        PreferenceUtil.put("default_carMasterId_v89", carOwner.getMasterId());
        PreferenceUtil.put("default_carMasterName_v843", carOwner.getMasterName());
        PreferenceUtil.put("default_carTypeId_v843", carOwner.getCarId());
        PreferenceUtil.put("default_carTypeName_v843", carOwner.getCarName());
        PreferenceUtil.put("default_plateCode_v843", carOwner.getPlateNumber());

        // The seven puts are written together by this single commit.
        PreferenceUtil.commit();
    }

    /**
     * Result channel for loadLocalCarList: a filtered list, possibly empty, on success, and a
     * cause-free failure otherwise.
     */
    public interface OwnerSyncCallback {
        void onSuccess(List<CheckViolationInfo> list);

        void onFailure();
    }

    public void fetchIdentifiedOwners(int serialId, NetCallback<IdentifiedCarOwners> callback) {
        PresenterBinder.checkNotNull(callback);
        NetParams params = new NetParams();
        params.put("serialid", serialId);
        // Asks the server for up to 20 identified owners of the given serial.
        params.put("length", 20);
        RequestBuilder builder = RequestBuilder.get()
                .url("http://api.app.example/UseCar/IdentifiedCarOwners");
        builder.params(params);

        callback.setType(new TypeReference<IdentifiedCarOwners>() {
        });
        HttpClient.execute(builder, callback);
    }

    @Keep
    public static class IdentifiedCarOwners {
        public ArrayList<UserMsg> users;
    }

    public void fetchSerialNews(int serialId, NetCallback<SerialNewsList> callback) {
        PresenterBinder.checkNotNull(callback);
        NetParams params = new NetParams();
        params.put("serialid", serialId);
        RequestBuilder builder = RequestBuilder.get()
                .url("http://api.app.example/UseCar/GetSerialNewsList");
        builder.params(params);

        callback.setType(new TypeReference<SerialNewsList>() {
        });
        HttpClient.execute(builder, callback);
    }

    @Keep
    public static class SerialNewsList {
        public int count;
        public List<HeadNews> list;
    }

    /**
     * Unlike the other callback methods, this does not check callback for null, so a null callback
     * fails at setType.
     */
    public void deleteCarOwner(int carId, NetCallback<NewOwnerCar> callback) {
        NetParams params = new NetParams();
        params.put("OwnerId", carId);
        RequestBuilder builder = RequestBuilder.post()
                .url("http://api.app.example/UseCar/DeleteCarOwnerCard");
        builder.params(params);

        callback.setType(new TypeReference<NewOwnerCar>() {
        });
        HttpClient.execute(builder, callback);
    }


    /**
     * 识别车辆行驶证
     */
    public void recognizeVehicleLicense(String filePath, final NetCallback<OCRResult<VehicleLicense>> callback) {
        // The raw OCR JSON is logged, then parsed by VehicleLicenseParser. The OCR error is passed
        // unchanged to the NetCallback's onError.
        OcrClient.recognizeVehicleLicense(filePath, new OcrClient.OcrCallback<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                LogUtil.debug("baidu_ocr", "车辆行驶证 识别结果：" + result.getJsonRes());
                VehicleLicenseParser parser = new VehicleLicenseParser();
                OCRResult<VehicleLicense> ocrResult = parser.parse(result.getJsonRes());
                callback.onSuccess(ocrResult);
            }

            @Override
            public void onError(OCRError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 识别驾驶证
     */
    public void recognizeDriveLicense(String filePath, final NetCallback<OCRResult<DriveLicense>> callback) {
        // Same flow as recognizeVehicleLicense, with DriveLicenseParser.
        OcrClient.recognizeDriveLicense(filePath, new OcrClient.OcrCallback<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                LogUtil.debug("baidu_ocr", "驾照 识别结果：" + result.getJsonRes());
                DriveLicenseParser parser = new DriveLicenseParser();
                OCRResult<DriveLicense> ocrResult = parser.parse(result.getJsonRes());
                callback.onSuccess(ocrResult);
            }

            @Override
            public void onError(OCRError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 识别发票
     */
    public void recognizeInvoice(String filePath, final NetCallback<OCRResult<Invoice>> callback) {
        // Same flow as recognizeVehicleLicense, with InvoiceParser.
        OcrClient.recognizeInvoice(filePath, new OcrClient.OcrCallback<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                LogUtil.debug("baidu_ocr", "购车发票 识别结果：" + result.getJsonRes());
                InvoiceParser parser = new InvoiceParser();
                OCRResult<Invoice> ocrResult = parser.parse(result.getJsonRes());
                callback.onSuccess(ocrResult);
            }

            @Override
            public void onError(OCRError error) {
                callback.onError(error);
            }
        });
    }
}
