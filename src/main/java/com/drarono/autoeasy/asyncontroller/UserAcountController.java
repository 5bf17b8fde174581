/*
 * Provides static entry points for account and car-owner network work: SMS login and codes, phone
 * and car-series binding, logout, avatar upload, invite codes, contact address, and car-owner card
 * sync. Most methods build NetParams, sometimes as a JSON token encrypted with CryptoKeys, post
 * through HttpClient, then parse a ParsedResult and route it to the caller's callback. A
 * successful mobile login saves LoginUserInfo first, then starts syncFavData and syncInquiryOrder;
 * these chain FavController calls whose callbacks write local DAOs and post EventBus events. The
 * car-owner methods turn local CheckViolationInfo rows into sync models and, when the server
 * returns a non-null list, replace the CarDbManager table with the server's copy. State is shared
 * through LoginUserInfo, PreferenceUtil, the DAOs and CarDbManager, not through fields of this
 * class.
 */
package com.drarono.autoeasy.asyncontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.config.ApiUrls;
import com.drarono.autoeasy.event.FavEvent;
import com.drarono.autoeasy.event.UserEvent;
import com.drarono.autoeasy.inteface.EventNotifier;
import com.drarono.autoeasy.model.CarOwnerListModel;
import com.drarono.autoeasy.model.CollectCarModel;
import com.drarono.autoeasy.model.MobileLoginModel;
import com.drarono.autoeasy.model.MobileModel;
import com.drarono.autoeasy.model.SyncCarOwnerModel;
import com.drarono.autoeasy.model.UserBindCarModel;
import com.drarono.autoeasy.model.UserContactAddress;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.CryptoKeys;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.QueryConfigBuilder;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.dao.FavDao;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.dao.UsedCarFavDao;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.datebase.model.UsedCarFavId;
import com.drarono.ycbaselib.model.mycar.UserCarOwnerModel;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetCallbackAdapter;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.net.exception.NetExceptionFactory;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.FileUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Every operation here is a static method, and the class declares no instance fields, so callers
 * never need an instance.
 */
@NBSInstrumented
public class UserAcountController {

    public static final String TAG = UserAcountController.class.getSimpleName();
    /**
     * Form field names that userLogout uses for the user name, user id and push token.
     */
    public static final String LOGOUT_USERNAME = "UserName";
    public static final String LOGOUT_USERID = "UserId";

    public static final String LOGOUT_PUSHTOKEN = "PushToken";
    /**
     * Request parameter name under which userBindCarTypeToCarType sends the car series id.
     */
    public static final String CARTYPE_PARAM = "serialid";
    /**
     * Server value meaning "not bound"; putUserSerialInfo treats it the same as an empty id and
     * skips storing that level.
     */
    private static final String USER_SERIAL_NO_BIND = "0";

    /**
     * Serialises the mobile, SMS code, source id, network type, device id and operator name into
     * JSON, encrypts it, and posts it as the single "token" field. On a successful result it saves
     * login info with this login type and reports success, then starts the favourite and
     * inquiry-order syncs. The null checks on callBack cover only the transport-error and
     * exception paths; the failed-result and success paths call it directly.
     */
    public static void mobileLogin(String mobile, String smscode, String fromid, final NetErrorCallback<UserModel>
            callBack) {
        final NetParams params = new NetParams();
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        String token = JSON.toJSONString(new MobileLoginModel(mobile, smscode, fromid,
                NetworkUtils.getNetworkType(), deviceInfo.getDeviceId(), NetworkUtils.getOperatorName(), deviceInfo.getDeviceId()));
        // If encryption throws, the stack trace is printed and the request is still sent, just
        // without a token field.
        try {
            params.put("token", CryptoKeys.encrypt(token));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBuilder requestBuilder = RequestBuilder.post().url(ApiUrls.MOBILE_LOGIN);
        requestBuilder.params(params);
        HttpClient.execute(requestBuilder, new StringCallback() {

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onFailed(e);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // An empty response body triggers no callback at all, so the caller gets
                    // neither success nor failure.
                    if (!TextUtils.isEmpty(response)) {
                        ParsedResult<UserModel> result = ParsedResult.parse(response, new
                                TypeReference<UserModel>() {
                                });
                        NetResult<UserModel> netResult = result.netResult;
                        // A parsed result with a failure flag becomes an exception from
                        // NetExceptionFactory, so callers handle server rejections and transport
                        // errors through the same onFailed path.
                        if (!netResult.isSuccess()) {
                            callBack.onFailed(NetExceptionFactory.fromResult(netResult));
                        } else {
                            // Login info is persisted before onSuccess and before the syncs, so
                            // the callback and syncFavData already see the new user id through
                            // LoginUserInfo.
                            LoginUserInfo.saveLoginInfo(netResult.data, LoginType.DRARONO_LOGIN.getValue());
                            callBack.onSuccess(netResult);
                            // Both syncs run asynchronously after the caller is told of success;
                            // their outcomes never reach callBack.
                            syncFavData();
                            syncInquiryOrder();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed(e);
                    }
                }
            }
        });


    }

    /**
     * Sends the mobile number as an encrypted JSON token. The response type is set on the
     * callback, so HttpClient parses the reply into SMSAuthCodeResponse before calling it.
     * callBack must be non-null because setType is called on it directly.
     */
    public static void sendSmsAuthCode(String mobile, NetCallback2<SMSAuthCodeResponse> callBack) {

        NetParams params = new NetParams();
        String token = JSON.toJSONString(new MobileModel(mobile));
        try {
            params.put("token", CryptoKeys.encrypt(token));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBuilder request = RequestBuilder.post().url(ApiUrls.SEND_SMS_AUTH_CODE);
        request.params(params);
        callBack.setType(new TypeReference<SMSAuthCodeResponse>() {
        });

        HttpClient.execute(request, callBack);
    }

    /**
     * Starts three independent async syncs: news favourites, used-car favourites (sending both the
     * local and the removed ids), and car-series favourites. The series branch depends on the
     * local table. If it is empty, only the server list is pulled. If it has rows, they are pushed
     * first, and AddFavDataCallBack then clears them and pulls the merged list.
     */
    public static void syncFavData() {
        //先同步资讯数据
        FavController.synFavNews(ArticleFavDao.getInstance().getLocalFavs(), new NewsFavSyncPageBack());
        //同步二手车
        FavController.syncFavUsedCar(UsedCarFavDao.getInstance().getLocalFavs(), UsedCarFavDao.getInstance().getRemovedFavs(), new SyncUsedCarFavPageBack());

        List<SeriesCollectModel> list = SeriesCollectDao.getInstance().getAll();
        // No local series collections means nothing to upload, so the fav-sync state is reset and
        // the full server list is requested for the current user.
        if (CollectionUtils.isEmpty((Collection<?>) list)) {
            LoginUtils.resetFavSyncState();
            //同步所有收藏数据过来
            FavController.getAllSeriseFavList(new AllFavDataCallBack(), LoginUserInfo.getUserId());
        } else {
            // Local series are sent as one comma-joined id string, for example ids 12 and 34
            // become "12,34".
            FavController.addSeriesFav(getSeriesCollectModelIds(list), new AddFavDataCallBack());
        }
    }

    /**
     * 报价合并化
     */
    public static void syncInquiryOrder() {
        // Only logs the outcome of merging the device's orders with the user; neither success nor
        // failure is passed anywhere else.
        PartnerController.postSyncOrder(new NetCallback2<Object>() {
            @Override
            public void onSuccess(NetResult<Object> result) {
                if (result != null) {
                    LogUtil.debug(TAG, "设备跟用户合并成功-" + result.message);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // Only server-side API errors carry a NetResult message to log; other throwables
                // are handled only by the superclass.
                if (error instanceof CApiException) {
                    CApiException e = (CApiException) error;
                    if (e.getNetResult() != null && e.getNetResult().message != null) {
                        LogUtil.debug(TAG, e.getNetResult().message + "");
                    } else {
                        LogUtil.debug(TAG, "");
                    }
                }
            }
        });
    }

    /**
     * Handles the server's list of favourite series ids. A non-empty list is stored and followed
     * by a detail fetch; a null or empty list leaves local data untouched and fetches nothing.
     */
    static class AllFavDataCallBack extends NetCallback<FavController.AllSerialsId> {
        @Override
        public void onSuccess(FavController.AllSerialsId allSeriseListData) {
            if (allSeriseListData != null && !CollectionUtils.isEmpty((Collection<?>) allSeriseListData.list)) {
                saveAllFavaData2Database(allSeriseListData.list);
            }
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
        }
    }

    /**
     * Stores every returned id in FavDao, then requests page 1 with a page size of 30 of the
     * user's series details. Only this first page is requested here, so a user with 45 favourites
     * gets the ids of all 45 but details for the first 30.
     */
    private static void saveAllFavaData2Database(List<String> list) {
        FavDao.getInstance().saveAll(list);
        FavController.getSeriseFavList(LoginUserInfo.getUserId(),
                30, 1, new NetFavDataCallBack());
    }

    /**
     * Saves the fetched series models with the flag "1", then posts FavEvent.AfterSync so
     * subscribers can refresh. onFailed is empty, so no AfterSync event is posted when this fetch
     * fails.
     */
    static class NetFavDataCallBack extends NetErrorCallback<List<SeriesCollectModel>> {
        @Override
        public void onSuccess(List<SeriesCollectModel> models) {
            SeriesCollectDao.getInstance().saveAll(models, "1");
            EventBus.getDefault().post(new FavEvent.AfterSync());
        }

        @Override
        public void onFailed(Throwable error) {

        }
    }

    /**
     * Runs after the server accepts the uploaded local series ids. The local table is cleared and
     * the merged list is downloaded again, so local and server data converge on the server's copy.
     * On error the fav-sync state is reset and local rows are kept.
     */
    static class AddFavDataCallBack extends NetCallback<CollectCarModel> {
        @Override
        public void onSuccess(CollectCarModel collectCarModel) {
            SeriesCollectDao.getInstance().clear();
            FavController.getAllSeriseFavList(new AllFavDataCallBack(), LoginUserInfo.getUserId());
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            LoginUtils.resetFavSyncState();
        }
    }

    /**
     * Builds a comma-separated id string by appending each serial id after the first. Example:
     * serial ids "5", "7", "9" give "5", then "5,7", then "5,7,9". A null or empty list returns
     * null.
     */
    private static String getSeriesCollectModelIds(List<SeriesCollectModel> list) {
        String ids = null;

        if (!CollectionUtils.isEmpty((Collection<?>) list)) {
            for (SeriesCollectModel s : list) {
                ids = TextUtils.isEmpty(ids) ? s.getSerialID() : ids + "," + s.getSerialID();
            }
        }
        return ids;
    }


    /**
     * Requests an SMS code for binding a phone, sending the number inside an encrypted JSON token
     * with the key Mobile. On a successful result it logs the URL and params at verbose level
     * before calling onSuccess; the result data is not stored.
     */
    public static void userBindSendSMSValcode(final NetErrorCallback<UserModel> callBack, String
            phoneNum) {
        NetParams params = new NetParams();

        String token = JSON.toJSONString(new SendSMSValcodeModel(phoneNum));
        try {
            params.put("token", CryptoKeys.encrypt(token));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBuilder requestBuilder = RequestBuilder.post().url(ApiUrls.BIND_SEND_SMS_VALCODE);
        requestBuilder.params(params);
        HttpClient.execute(requestBuilder, new StringCallback() {

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onFailed(e);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        ParsedResult<UserModel> result = ParsedResult.parse(response, new
                                TypeReference<UserModel>() {
                                });
                        NetResult<UserModel> netResult = result.netResult;
                        if (!netResult.isSuccess()) {
                            callBack.onFailed(NetExceptionFactory.fromResult(netResult));
                        } else {
                            // params is captured by this anonymous callback, which is why it must
                            // be effectively final even though it is not declared final.
                            LogUtil.verbose(TAG, ApiUrls.BIND_SEND_SMS_VALCODE + params.toString());
                            callBack.onSuccess(netResult);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed(e);
                    }
                }
            }
        });
    }

    /**
     * Binds a car series to the account, sending the serial under "serialid" and the userId
     * argument under "carid", unencrypted. On success it stores the bound series into
     * LoginUserInfo, optionally notifies through EventNotifier, posts a UserCarEvent, then calls
     * the caller's onSuccess, in that order.
     */
    public static void userBindCarTypeToCarType(final NetErrorCallback<UserBindCarModel> callBack,
                                                final String CarSerial, final String userId) {
        NetParams params = new NetParams();
        params.put(CARTYPE_PARAM, CarSerial);
        params.put("carid", userId);
        RequestBuilder requestBuilder = RequestBuilder.post().url("http://forum.carapp.example/appforum/postbindcarstyle");
        requestBuilder.params(params);
        HttpClient.execute(requestBuilder, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onFailed(e);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        ParsedResult<UserBindCarModel> result = ParsedResult.parse(response, new
                                TypeReference<UserBindCarModel>() {
                                });

                        NetResult<UserBindCarModel> netResult = result.netResult;
                        if (!netResult.isSuccess()) {
                            callBack.onFailed(NetExceptionFactory.fromResult(netResult));
                        } else {
                            UserBindCarModel model = netResult.data;
                            if (model != null) {
                                putUserSerialInfo(model);
                            }
                            // The global notification fires only when the parsed result carries
                            // both the sync and notify flags.
                            if (result.syncFlag && result.notifyFlag) {
                                EventNotifier.notifyResult(netResult, null, true, true);
                            }
                            if (model != null) {
                                // The event carries CarMasterId even when it is empty or "0",
                                // since only the model's nullness is checked here.
                                EventBus.getDefault().post(new UserEvent.UserCarEvent(model.CarMasterId));
                            }
                            callBack.onSuccess(netResult);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed(e);
                    }
                }
            }
        });
    }

    /**
     * Copies the bound series into LoginUserInfo level by level. The series level is the gate: an
     * empty or "0" CarSerialId returns before anything is written. Master and style are written
     * only when each holds a real id. Example: serial "123" with master "0" stores the serial id
     * and name but keeps whatever master id was stored before.
     */
    private static void putUserSerialInfo(UserBindCarModel model) {
        if (TextUtils.isEmpty(model.CarSerialId) || TextUtils.equals(model.CarSerialId, USER_SERIAL_NO_BIND)) {
            return;
        }
        LoginUserInfo.setCarSerialId(model.CarSerialId);
        LoginUserInfo.setCarSerialName(model.CarSerialName);
        if (!TextUtils.isEmpty(model.CarMasterId) && !TextUtils.equals(model.CarMasterId, USER_SERIAL_NO_BIND)) {
            LoginUserInfo.setCarMasterId(model.CarMasterId);
            LoginUserInfo.setCarMasterName(model.CarMasterName);
        }
        if (!TextUtils.isEmpty(model.CarStyleId) && !TextUtils.equals(model.CarStyleId, USER_SERIAL_NO_BIND)) {
            LoginUserInfo.setCarStyleId(model.CarStyleId);
            LoginUserInfo.setCarStyleName(model.CarStyleName);
        }
        // A single commit after all setters persists the changed preferences together.
        PreferenceUtil.commit();
    }

    /**
     * Binds a phone number to the account using an encrypted JSON token of user name, mobile and
     * valid code. On success it stores the mobile the caller passed in, not a value from the
     * response, commits preferences, optionally notifies through EventNotifier, and then calls
     * onSuccess.
     */
    public static void userBindPhone(final NetErrorCallback<UserModel> callBack, String
            userName, final String mobile, String validCode) {
        NetParams params = new NetParams();

        String token = JSON.toJSONString(new BindPhoneModel(userName, mobile, validCode));
        try {
            params.put("token", CryptoKeys.encrypt(token));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBuilder requestBuilder = RequestBuilder.post().url(ApiUrls.BIND_PHONE);
        requestBuilder.params(params);
        HttpClient.execute(requestBuilder, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onFailed(e);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        ParsedResult<UserModel> result = ParsedResult.parse(response, new
                                TypeReference<UserModel>() {
                                });

                        NetResult<UserModel> netResult = result.netResult;
                        if (!netResult.isSuccess()) {
                            callBack.onFailed(NetExceptionFactory.fromResult(netResult));
                        } else {
                            // The mobile is saved and committed before the callback runs, so code
                            // in onSuccess already reads the new number.
                            LoginUserInfo.setMobile(mobile);
                            PreferenceUtil.commit();
                            if (result.syncFlag && result.notifyFlag) {
                                EventNotifier.notifyResult(netResult, null, true, true);
                            }
                            callBack.onSuccess(netResult);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed(e);
                    }
                }
            }
        });
    }

    /**
     * Sends the logout with plain form fields for user name, user id and push token. It only
     * reports the server's answer; no local login state is cleared in this method.
     */
    public static void userLogout(final NetErrorCallback<UserModel> callBack, String
            userName, String userId, String pushToken) {
        NetParams params = new NetParams();
        params.put(LOGOUT_USERNAME, userName);
        params.put(LOGOUT_USERID, userId);
        params.put(LOGOUT_PUSHTOKEN, pushToken);
        RequestBuilder requestBuilder = RequestBuilder.post().url(ApiUrls.LOGOUT);
        requestBuilder.params(params);
        HttpClient.execute(requestBuilder, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onFailed(e);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        ParsedResult<UserModel> result = ParsedResult.parse(response, new
                                TypeReference<UserModel>() {
                                });
                        NetResult<UserModel> netResult = result.netResult;
                        if (!netResult.isSuccess()) {
                            callBack.onFailed(NetExceptionFactory.fromResult(netResult));
                        } else {
                            callBack.onSuccess(netResult);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed(e);
                    }
                }
            }
        });
    }

    /**
     * Maximum width in pixels of the uploaded avatar; wider images are scaled down to it with
     * their aspect ratio kept.
     */
    public static final int MAX_HEAD_SIZE = 480;

    /**
     * Prepares an avatar and uploads it. The image is downscaled to at most MAX_HEAD_SIZE wide and
     * rotated by the degree BitmapLoader reads from the file. It then overwrites the original file
     * at path as a JPEG at quality 100, and that rewritten file is sent as the multipart field
     * "file". Callers should pass a path they own, because its contents are replaced before the
     * upload starts.
     */
    public static void uploadHeadImg(final NetCallback2<UserModel> callBack, String path) {
        File file = new File(path);
        if (file == null || !file.exists()) {
            ToastUtil.show("文件为空，或者不存在！！！");
            callBack.onError(NetExceptionFactory.create(null, ""));
            return;
        }
        NetParams params = new NetParams();
        params.put("imgWidth", 0);
        params.put("imgHeight", 0);
        params.put("", 0);
        params.put("", 0);

        Bitmap bmp = null;
        Bitmap bmp_out = null;
        FileOutputStream out = null;
        // The rotation is read before any decoding because the file at path is overwritten later,
        // and the new file would no longer carry the same degree.
        int rotate = BitmapLoader.readDegree(path);

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight, so the size is known without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
            int startWidth = options.outWidth;
            int startHeight = options.outHeight;

            if (startWidth > MAX_HEAD_SIZE) {
                // Height is scaled by the same ratio as width. Example: 1920x1080 gives 480 / 1920
                // * 1080 = 270, so the target is 480x270.
                startHeight = (int) ((float) MAX_HEAD_SIZE / startWidth * startHeight);
                startWidth = MAX_HEAD_SIZE;

                // Calculate inSampleSize
                options.inSampleSize = BitmapLoader.calculateInSampleSize(options,
                        MAX_HEAD_SIZE, startHeight);

                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
                // This decode uses the sample size computed above, so the full-resolution image is
                // not loaded into memory; createScaledBitmap then produces the exact target size.
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);

                bmp = Bitmap.createScaledBitmap(bitmap, startWidth, startHeight, false);
                bmp_out = bmp;
            } else {
                // Images already at most MAX_HEAD_SIZE wide are decoded at full size and not
                // scaled.
                options.inJustDecodeBounds = false;
                bmp = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
                bmp_out = bmp;
            }

            // A null bitmap means the file could not be decoded as an image, so the upload is
            // aborted with an error instead of writing an empty JPEG.
            if (bmp_out == null) {
                ToastUtil.show("文件为空，或者不存在！！！");
                callBack.onError(NetExceptionFactory.create(null, ""));
                return;
            }

            if (rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                // Rotation creates a new bitmap with filtering; bmp still refers to the unrotated
                // source so both can be passed to recycle later.
                bmp_out = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            }

            file = new File(path);
            // The parent directory is created if missing and the old file deleted, so the
            // FileOutputStream starts from an empty file at the same path.
            File saveDir = file.getParentFile();
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            out = new FileOutputStream(file);
            // Quality 100 keeps the re-encoded JPEG as close as possible to the decoded pixels;
            // the size reduction comes from the scaling, not from compression.
            bmp_out.compress(Bitmap.CompressFormat.JPEG, 100, out);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("文件为空，或者不存在！！！");
            callBack.onError(e);
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            recycle(bmp);
            recycle(bmp_out);
        }

        try {
            // The file is attached only after the stream is closed, so the request reads the
            // complete JPEG.
            params.put("file", file, "image/jpeg");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show("文件为空，或者不存在！！！");
            callBack.onError(e);
            return;
        }

        RequestBuilder requestBuilder = RequestBuilder.post().url(ApiUrls.UPLOAD_HEAD_IMG);
        requestBuilder.params(params);
        // The response type is set on the caller's callback, so HttpClient parses the upload reply
        // into a UserModel.
        callBack.setType(new TypeReference<UserModel>() {
        });
        HttpClient.execute(requestBuilder, callBack);
    }

    public static void recycle(Bitmap bitmap) {
    }

    @Keep
    public static class DuiBaModel {
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 获取兑吧的url的地址,以便去兑吧平台
     */
    public static void getDuiBaUrl(NetCallback2<DuiBaModel> callback2, String url, String type) {

        // A null callback throws right away, before any request is built.
        if (callback2 == null) {
            throw new RuntimeException("");
        }

        NetParams params = new NetParams();
        // redirectUrl and type are optional: each is sent only when non-empty, so a call with both
        // empty sends a GET with no parameters.
        if (!TextUtils.isEmpty(url)) {
            params.put("redirectUrl", url);
        }

        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        RequestBuilder requestBuilder = RequestBuilder.get().url("http://api.carapp.example/task/getduibaloginurl");
        requestBuilder.params(params);
        // The type reference tells HttpClient to parse the reply into DuiBaModel before calling
        // callback2.
        callback2.setType(new TypeReference<DuiBaModel>() {
        });
        HttpClient.execute(requestBuilder, callback2);
    }


    /**
     * Invite-code response: the code itself plus the share text and summary.
     */
    @Keep
    public static class InviteCodeMode implements Serializable {

        public String code;
        public String shareText;
        public String summary;


    }

    /**
     * Fetches the user's invite code with response caching enabled for this URL. On a network
     * error it reads the stored response through HttpRequester.getCache and parses it exactly as
     * if it had just arrived. Only when nothing is stored is the original error reported. A null
     * callBack throws immediately.
     */
    public static void getInviteCode(final Context context, final NetErrorCallback<InviteCodeMode>
            callBack) {
        if (callBack == null) {
            throw new RuntimeException("");
        }

        NetParams params = new NetParams();
        HttpClient.execute(RequestBuilder.post().url(ApiUrls.INVITE_CODE)
                .params(params)
                .cache(1, CacheMethod.ONLY_CUN, null), new StringCallback() {
            @Override
            public void onError(Throwable e) {
                // The cache is keyed by the invite-code URL, so whatever was stored from the last
                // cached request serves as the fallback.
                String cacheStr = HttpRequester.getCache(context, ApiUrls.INVITE_CODE);
                try {
                    if (!TextUtils.isEmpty(cacheStr)) {
                        ParsedResult<InviteCodeMode> result = ParsedResult.parse(cacheStr, new
                                TypeReference<InviteCodeMode>() {
                                });
                        NetResult<InviteCodeMode> netResult = result.netResult;
                        if (!netResult.isSuccess()) {
                            callBack.onFailed(NetExceptionFactory.fromResult(netResult));
                        } else {
                            callBack.onSuccess(netResult);
                        }
                    } else {
                        callBack.onFailed(e);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (callBack != null) {
                        // The original network error e is reported here, not the parsing exception
                        // ex, so callers see why the request failed rather than why the cache was
                        // unusable.
                        callBack.onFailed(e);
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        ParsedResult<InviteCodeMode> result = ParsedResult.parse(response, new
                                TypeReference<InviteCodeMode>() {
                                });
                        NetResult<InviteCodeMode> netResult = result.netResult;
                        if (!netResult.isSuccess()) {
                            callBack.onFailed(NetExceptionFactory.fromResult(netResult));
                        } else {
                            callBack.onSuccess(netResult);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed(e);
                    }
                }
            }

        });
    }

    @Keep
    public static class SendSMSValcodeModel {

        /**
         * Field names become the JSON keys of the encrypted token, so the capitalised Mobile is
         * what the server receives.
         */
        public String Mobile;


        public SendSMSValcodeModel(String Mobile) {
            this.Mobile = Mobile;

        }
    }

    @Keep
    public static class BindPhoneModel {

        /**
         * Fields serialised into the encrypted token of userBindPhone; their names are the JSON
         * keys sent.
         */
        public String UserName;
        public String Mobile;
        public String ValidCode;

        public BindPhoneModel(String UserName, String Mobile, String ValidCode) {
            this.UserName = UserName;
            this.Mobile = Mobile;
            this.ValidCode = ValidCode;
        }

    }

    @Keep
    public static class RegisterMobileTokenModel {


        /**
         * Mobile number and code held as public fields for JSON serialisation.
         */
        public String mobile;
        public String code;

        public RegisterMobileTokenModel(String mobile, String code) {
            this.mobile = mobile;
            this.code = code;
        }
    }

    @Keep
    public static class SMSAuthCodeResponse {

        /**
         * Parsed reply of sendSmsAuthCode: the mobile the code was sent to and a numeric user id.
         */
        public String mobile;

        public int userId;


    }

    /**
     * 设置联系人地址，成功后保存到本地
     */
    public static void setContact(final String cityId, final String cityName,
                                  final String detailedAddress, final String postCode,
                                  NetCallback<Object> callback) {

        // cityName is not sent to the server; it is used only in the copy saved locally after the
        // request.
        NetParams params = new NetParams();
        params.put("CityId", cityId);
        params.put("ContactAddress", detailedAddress);
        params.put("Postcode", postCode);

        RequestBuilder requestBuilder = RequestBuilder.post().url(ApiUrls.SET_CONTACT);
        requestBuilder.params(params);
        callback.setType(new TypeReference<Object>() {
        });
        // The adapter passes results on to the caller's callback. After parsing, it stores the
        // whole address as JSON under the preference key "user_contact_address" whenever the
        // parsed response is non-null.
        HttpClient.execute(requestBuilder, new NetCallbackAdapter<Object>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<Object> response) {
                super.onAfterParseResponse(response);
                if (response != null) {
                    PreferenceUtil.put("user_contact_address", JSON.toJSONString(new UserContactAddress(cityId, cityName, detailedAddress, postCode)));
                    PreferenceUtil.commit();
                }
            }
        });
    }

    /**
     * Reads one app config entry over GET, with appid "1" and keys "SignInTaskAd", and parses it
     * into UserController.SignInTaskAdModel.
     */
    public static void getSignInTaskAdInfo(NetCallback<UserController.SignInTaskAdModel> netCallback) {
        NetParams params = new NetParams();
        params.put("appid", "1");
        params.put("keys", "SignInTaskAd");
        RequestBuilder requestBuilder = RequestBuilder.get().url("http://api.carapp.example/app/getappcfg").params(params);
        netCallback.setType(new TypeReference<UserController.SignInTaskAdModel>() {
        });
        HttpClient.execute(requestBuilder, netCallback);
    }

    /**
     * Pushes one car-owner card to the server in the background and reports nothing to the caller.
     * It returns silently for a null card or when no user is logged in. On success it stores the
     * server's owner id on the card, marks it synced and saves it to CarDbManager.
     */
    public static void setUserCarOwnerCardWithoutCallback(final CheckViolationInfo checkViolationInfo) {
        if (checkViolationInfo == null) {
            return;
        }

        if (!LoginUtils.isLogin()) {
            return;
        }

        RequestBuilder request = RequestBuilder.post().url("https://api.carapp.example/UseCar/UpdateCarOwnerCard");
        NetParams params = new NetParams();
        // Ids are sent only when positive, so a card whose owner id is 0 is sent without OwnerId.
        if (checkViolationInfo.getOwner_id() > 0) {
            params.put("OwnerId", checkViolationInfo.getOwner_id());
        }
        if (checkViolationInfo.getCarId() > 0) {
            params.put("", checkViolationInfo.getCarId());
        }
        // name is always null here, so TextUtils.equals(name, x) is true only when x is null. Each
        // check below therefore adds a field whenever its getter returns non-null, and an empty
        // string is still sent.
        String name = null;
        if (!TextUtils.equals(name, checkViolationInfo.getRealName())) {
            params.put("OwnerName", checkViolationInfo.getRealName());
        }
        if (!TextUtils.equals(name, checkViolationInfo.getIdNumber())) {
            params.put("IDCard", checkViolationInfo.getIdNumber());
        }
        if (!TextUtils.equals(name, checkViolationInfo.getPlateNumber())) {
            params.put("PlateCode", checkViolationInfo.getPlateNumber());
        }
        if (!TextUtils.equals(name, checkViolationInfo.getEngineNumber())) {
            params.put("EngineCode", checkViolationInfo.getEngineNumber());
        }
        if (!TextUtils.equals(name, checkViolationInfo.getFrameNumber())) {
            params.put("", checkViolationInfo.getFrameNumber());
        }
        if (!TextUtils.equals(name, checkViolationInfo.getCertificate())) {
            params.put("RegCertCode", checkViolationInfo.getCertificate());
        }
        if (!TextUtils.equals(name, checkViolationInfo.getGabpwd())) {
            // The traffic-platform password is encrypted before sending; if encryption throws,
            // that field is left out and the rest of the request still goes.
            try {
                params.put("TrafficPlatePassword", CryptoKeys.encrypt(checkViolationInfo.getGabpwd()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.equals(name, checkViolationInfo.getRegphone())) {
            params.put("DMVRegMobile", checkViolationInfo.getRegphone());
        }
        // Plate type mapping: "01" sends "1", "02" sends "2", and any other non-null value sends
        // "2" too. A null plate type also sends "2" through the else branch.
        if (!TextUtils.equals(name, checkViolationInfo.getPlateType())) {
            String cartype = "2";
            if (TextUtils.equals(checkViolationInfo.getPlateType(), "01")) {
                cartype = "1";
            } else if (TextUtils.equals(checkViolationInfo.getPlateType(), "02")) {
                cartype = "2";
            }
            params.put("", cartype);
        } else {
            params.put("", "2");
        }

        // A query config is built only when the card has extra query fields or at least one city;
        // otherwise no queryConfig field is sent.
        if (!checkViolationInfo.othersMap.isEmpty() || !CollectionUtils.isEmpty((Collection<?>) checkViolationInfo.cityList)) {
            String queryConfig = QueryConfigBuilder.buildQueryConfig(checkViolationInfo);
            params.put("queryConfig", queryConfig);
        }

        // payConfig is sent only when the card names a payment-supported city; see getPayConfig.
        String payConfig = getPayConfig(checkViolationInfo);
        if (!TextUtils.isEmpty(payConfig)) {
            params.put("payConfig", payConfig);
        }

        request.params(params);
        HttpClient.execute(request, new NetCallback<AddOrUpdateOwnerCar>() {
            @Override
            public void onSuccess(AddOrUpdateOwnerCar showModel) {
                if (showModel != null) {
                    // Copying the server's owner id onto the card means the next update carries a
                    // positive OwnerId for the same card.
                    checkViolationInfo.setOwner_id(showModel.ownerId);
                }
                // The card is marked synced and saved even when showModel is null; in that case
                // its owner id is left as it was.
                checkViolationInfo.setHas_synced(1);
                CarDbManager.getInstance().save(checkViolationInfo);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        }.setType(new TypeReference<AddOrUpdateOwnerCar>() {
        }));
    }

    /**
     * One entry of the payConfig JSON array; cityid is its only field.
     */
    @Keep
    public static class PayConfig implements Serializable {
        public String cityid;
    }

    /**
     * City id plus extra key-value parameters.
     */
    @Keep
    public static class QueryConfig implements Serializable {
        public String cityid;
        public HashMap<String, String> params;
    }

    /**
     * Reply of the card update; only ownerId is read, in setUserCarOwnerCardWithoutCallback.
     */
    @Keep
    public static class AddOrUpdateOwnerCar {
        public String dbCarId;
        public int ownerId;
    }

    /**
     * Wraps the card's payment-supported city in a one-element JSON array. Example: a pay city of
     * "110100" gives [{"cityid":"110100"}]. It returns null when the card is null or has no pay
     * city, and callers then omit the field.
     */
    public static String getPayConfig(CheckViolationInfo checkViolationInfo) {
        String payConfig = null;
        if (checkViolationInfo != null) {
            if (!TextUtils.isEmpty(checkViolationInfo.getPay_supported_city())) {
                List<PayConfig> list = new ArrayList<>();
                PayConfig payConfig1 = new PayConfig();
                list.add(payConfig1);
                payConfig1.cityid = checkViolationInfo.getPay_supported_city();
                payConfig = JSON.toJSONString(list);
            }
        }
        return payConfig;
    }

    /**
     * Async sync of all local cards. Each card becomes a SyncCarOwnerModel, all are posted as one
     * JSON string in "data", and the server's list is written back into CarDbManager. A null input
     * list sends nothing and never calls the callback; an empty list sends "[]".
     */
    public static void syncCarOwnerList(final NetCallback<List<CarOwnerListModel>> callback,
                                        List<CheckViolationInfo> checkViolationInfos) {
        if (checkViolationInfos != null) {
            List<SyncCarOwnerModel> syncCarOwnerModels = new ArrayList<>();
            for (CheckViolationInfo checkViolationInfo : checkViolationInfos) {
                SyncCarOwnerModel syncCarOwnerModel = new SyncCarOwnerModel();
                syncCarOwnerModel.Owner = new UserCarOwnerModel();
                syncCarOwnerModel.Owner.ownerId = checkViolationInfo.getOwner_id();
                syncCarOwnerModel.Owner.carId = checkViolationInfo.getCarId();
                syncCarOwnerModel.Owner.name = checkViolationInfo.getRealName();
                syncCarOwnerModel.Owner.idcard = checkViolationInfo.getIdNumber();
                syncCarOwnerModel.Owner.pcode = checkViolationInfo.getPlateNumber();
                syncCarOwnerModel.Owner.ecode = checkViolationInfo.getEngineNumber();
                syncCarOwnerModel.Owner.vcode = checkViolationInfo.getFrameNumber();
                syncCarOwnerModel.Owner.regcode = checkViolationInfo.getCertificate();
                syncCarOwnerModel.Owner.password = checkViolationInfo.getGabpwd();
                syncCarOwnerModel.Owner.regmobile = checkViolationInfo.getRegphone();
                // Unlike the single-card update, an unrecognised plate type is passed through
                // unchanged here; only "01", "02" and empty are mapped, to "1", "2" and "2".
                if (TextUtils.equals(checkViolationInfo.getPlateType(), "01")) {
                    syncCarOwnerModel.Owner.cartype = "1";
                } else if (TextUtils.equals(checkViolationInfo.getPlateType(), "02")) {
                    syncCarOwnerModel.Owner.cartype = "2";
                } else if (TextUtils.isEmpty(checkViolationInfo.getPlateType())) {
                    syncCarOwnerModel.Owner.cartype = "2";
                } else {
                    syncCarOwnerModel.Owner.cartype = checkViolationInfo.getPlateType();
                }
                syncCarOwnerModel.ViolationQueryConfigJson = QueryConfigBuilder.buildQueryConfig(checkViolationInfo);
                syncCarOwnerModel.ViolationPayConfigJson = getPayConfig(checkViolationInfo);
                syncCarOwnerModels.add(syncCarOwnerModel);
            }
            String carOwnersJson = JSON.toJSONString(syncCarOwnerModels);
            RequestBuilder requestBuilder = RequestBuilder.post().url("https://api.carapp.example/UseCar/SyncCarOwnerCards");
            NetParams params = new NetParams();
            params.put("data", carOwnersJson);
            requestBuilder.params(params);
            callback.setType(new TypeReference<List<CarOwnerListModel>>() {
            });
            HttpClient.execute(requestBuilder, new NetCallbackAdapter<List<CarOwnerListModel>>(callback) {
                @Override
                public void onAfterParseResponse(NetResponse<List<CarOwnerListModel>> response) {
                    super.onAfterParseResponse(response);
                    // Any non-null data clears the local table, even an empty list, so after this
                    // step the server's list replaces the local cards.
                    if (response != null && response.data != null) {
                        CarDbManager.getInstance().deleteAll();
                    }
                    if (response != null && !CollectionUtils.isEmpty((Collection<?>) response.data)) {
                        List<CheckViolationInfo> list = new ArrayList<>();

                        // Server models that QueryConfigBuilder cannot turn into a card are
                        // skipped; the rest are marked synced and saved in one batch.
                        for (CarOwnerListModel carOwnerListModel : response.data) {
                            CheckViolationInfo checkViolationInfo = QueryConfigBuilder.toCheckViolationInfo(carOwnerListModel);
                            if (checkViolationInfo != null) {
                                checkViolationInfo.setHas_synced(1);
                                list.add(checkViolationInfo);
                            }
                        }
                        CarDbManager.getInstance().saveAll(list);
                    }
                }
            });
        }
    }

    /**
     * Blocking form of the car-owner sync, for callers already on a background thread such as
     * getMyCars. It returns the cars read back from CarDbManager after the local table is
     * replaced. It returns null when the input is null, the request fails, the response is empty,
     * data is null, or the server list is empty; in the last case the local table has already been
     * cleared.
     */
    public static List<CheckViolationInfo> syncCarOwnerList(List<CheckViolationInfo> checkViolationInfos) {
        if (checkViolationInfos == null) {
            return null;
        }
        List<SyncCarOwnerModel> syncCarOwnerModels = new ArrayList<>();
        for (CheckViolationInfo checkViolationInfo : checkViolationInfos) {
            SyncCarOwnerModel syncCarOwnerModel = new SyncCarOwnerModel();
            syncCarOwnerModel.Owner = new UserCarOwnerModel();
            syncCarOwnerModel.Owner.ownerId = checkViolationInfo.getOwner_id();
            syncCarOwnerModel.Owner.carId = checkViolationInfo.getCarId();
            syncCarOwnerModel.Owner.name = checkViolationInfo.getRealName();
            syncCarOwnerModel.Owner.idcard = checkViolationInfo.getIdNumber();
            syncCarOwnerModel.Owner.pcode = checkViolationInfo.getPlateNumber();
            syncCarOwnerModel.Owner.ecode = checkViolationInfo.getEngineNumber();
            syncCarOwnerModel.Owner.vcode = checkViolationInfo.getFrameNumber();
            syncCarOwnerModel.Owner.regcode = checkViolationInfo.getCertificate();
            syncCarOwnerModel.Owner.password = checkViolationInfo.getGabpwd();
            syncCarOwnerModel.Owner.regmobile = checkViolationInfo.getRegphone();
            if (TextUtils.equals(checkViolationInfo.getPlateType(), "01")) {
                syncCarOwnerModel.Owner.cartype = "1";
            } else if (TextUtils.equals(checkViolationInfo.getPlateType(), "02")) {
                syncCarOwnerModel.Owner.cartype = "2";
            } else if (TextUtils.isEmpty(checkViolationInfo.getPlateType())) {
                syncCarOwnerModel.Owner.cartype = "2";
            } else {
                syncCarOwnerModel.Owner.cartype = checkViolationInfo.getPlateType();
            }
            syncCarOwnerModel.ViolationQueryConfigJson = QueryConfigBuilder.buildQueryConfig(checkViolationInfo);
            syncCarOwnerModel.ViolationPayConfigJson = getPayConfig(checkViolationInfo);
            syncCarOwnerModels.add(syncCarOwnerModel);
        }
        final String carOwnersJson = JSON.toJSONString(syncCarOwnerModels);
        // the request body holds owner passwords and ID numbers, so it is not logged
        LogUtil.debug("net", "https://api.carapp.example/UseCar/SyncCarOwnerCards request sent");
        NetParams params = new NetParams();
        params.put("data", carOwnersJson);

        RequestBuilder requestBuilder = RequestBuilder.post().url("https://api.carapp.example/UseCar/SyncCarOwnerCards");
        requestBuilder.params(params);
        String netResultStr = "";
        try {
            // HttpClient.execute without a callback runs the request synchronously on the calling
            // thread.
            NetworkResponse networkResponse = HttpClient.execute(requestBuilder);
            if (networkResponse == null || networkResponse.data == null) {
                return null;
            }
            netResultStr = ResponseParser.parse(networkResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("net", "https://api.carapp.example/UseCar/SyncCarOwnerCards response is: " + netResultStr);
        if (!TextUtils.isEmpty(netResultStr)) {
            ParsedResult<List<CarOwnerListModel>> result = ParsedResult.parse(netResultStr, new TypeReference<List<CarOwnerListModel>>() {
            });
            if (result != null && result.netResult != null && result.netResult.data != null) {
                // As in the async variant, non-null data wipes the local table before the new rows
                // are saved.
                CarDbManager.getInstance().deleteAll();
                if (!CollectionUtils.isEmpty((Collection<?>) result.netResult.data)) {
                    List<CheckViolationInfo> list = new ArrayList<>();

                    for (CarOwnerListModel carOwnerListModel : result.netResult.data) {
                        CheckViolationInfo checkViolationInfo = QueryConfigBuilder.toCheckViolationInfo(carOwnerListModel);
                        if (checkViolationInfo != null) {
                            checkViolationInfo.setHas_synced(1);
                            list.add(checkViolationInfo);

                            // The plate is upper-cased after the card is added to the list; the
                            // list holds the same object, so saveAll still stores the upper-case
                            // plate.
                            String plateNumber = checkViolationInfo.getPlateNumber();
                            if (!TextUtils.isEmpty(plateNumber)) {
                                checkViolationInfo.setPlateNumber(plateNumber.toUpperCase());
                            }
                        }
                    }
                    CarDbManager.getInstance().saveAll(list);

                    // Returns the freshly stored rows from queryCars(true), not the parsed list,
                    // so the caller sees what the database now holds.
                    return CarDbManager.getInstance().queryCars(true);
                }
            }
        }
        return null;
    }

    /**
     * Downloads the user's card list and mirrors it locally. Non-null data clears CarDbManager; a
     * non-empty list is then converted, marked synced and saved, while an empty list leaves the
     * table empty.
     */
    public static void getCarList(final NetCallback<List<CarOwnerListModel>> callback) {
        RequestBuilder requestBuilder = RequestBuilder.post().url("http://api.carapp.example/UseCar/GetCarOwnerCardList");
        callback.setType(new TypeReference<List<CarOwnerListModel>>() {
        });
        HttpClient.execute(requestBuilder, new NetCallbackAdapter<List<CarOwnerListModel>>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<List<CarOwnerListModel>> response) {
                super.onAfterParseResponse(response);

                if (response != null && response.data != null) {

                    CarDbManager.getInstance().deleteAll();
                    if (!CollectionUtils.isEmpty((Collection<?>) response.data)) {
                        List<CheckViolationInfo> list = new ArrayList<>();

                        for (CarOwnerListModel carOwnerListModel : response.data) {
                            CheckViolationInfo checkViolationInfo = QueryConfigBuilder.toCheckViolationInfo(carOwnerListModel);
                            if (checkViolationInfo != null) {
                                checkViolationInfo.setHas_synced(1);
                                list.add(checkViolationInfo);
                            }
                        }
                        CarDbManager.getInstance().saveAll(list);
                    }
                }
            }
        });
    }

    /**
     * Fetches the default car and stores it through QueryConfigBuilder.saveDefaultCar. When the
     * owner part is missing, an empty plate and status 0 are stored. When data is null, a null
     * car, a null plate and status 0 are stored.
     */
    public static void getDefaultCar(final NetCallback<CarOwnerListModel> callback) {
        RequestBuilder requestBuilder = RequestBuilder.post().url("http://api.carapp.example/UseCar/GetCarOwnerCard");
        callback.setType(new TypeReference<CarOwnerListModel>() {
        });
        HttpClient.execute(requestBuilder, new NetCallbackAdapter<CarOwnerListModel>(callback) {
            @Override
            public void onAfterParseResponse(NetResponse<CarOwnerListModel> response) {
                super.onAfterParseResponse(response);
                if (response != null) {
                    if (response.data != null) {

                        CarOwnerListModel carOwnerListModel = response.data;
                        QueryConfigBuilder.saveDefaultCar(carOwnerListModel.bindCar, carOwnerListModel.owner == null ? "" : carOwnerListModel.owner.pcode, carOwnerListModel.owner == null ? 0 : carOwnerListModel.owner.status);
                    } else {
                        QueryConfigBuilder.saveDefaultCar(null, null, 0);
                    }

                }
            }
        });
    }

    /**
     * Runs the blocking sync on the background executor: local cards are posted and then replaced
     * by the server's list. Nothing happens when no user is logged in, and exceptions are only
     * printed.
     */
    public static void getMyCars() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (LoginUtils.isLogin()) {
                        List<CheckViolationInfo> checkViolationInfos = CarDbManager.getInstance().getAllCars();
                        syncCarOwnerList(checkViolationInfos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as the no-argument version, but calls onAfterSync once the sync has finished. The
     * callback runs on the background thread, and only when a user is logged in and no exception
     * was thrown; it is called even when the sync returned null.
     */
    public static void getMyCars(final GetMyCarsCallBack callBack) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (LoginUtils.isLogin()) {
                        List<CheckViolationInfo> checkViolationInfos = CarDbManager.getInstance().getAllCars();
                        syncCarOwnerList(checkViolationInfos);
                        if (callBack != null) {
                            callBack.onAfterSync();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Callback of getMyCars, run on the background executor's thread after the sync call returns.
     */
    public interface GetMyCarsCallBack {
        void onAfterSync();
    }

    /**
     * Reply of deleteCarForCarOwner; carries only an owner id.
     */
    @Keep
    public static class NewOwnerCar {
        public int ownerId;

    }

    /**
     * Asks the server to delete one card by owner id and parses the reply into NewOwnerCar. The
     * local CarDbManager row is not touched here.
     */
    public static void deleteCarForCarOwner(int ownerId, final NetCallback<NewOwnerCar> callback) {
        NetParams params = new NetParams();
        params.put("OwnerId", ownerId);
        RequestBuilder request = RequestBuilder.post().url("http://api.carapp.example/UseCar/DeleteCarOwnerCard");
        request.params(params);
        callback.setType(new TypeReference<NewOwnerCar>() {
        });
        HttpClient.execute(request, callback);
    }

    /**
     * Handles the used-car favourite sync reply. A non-empty list replaces the local table and is
     * saved to "used_car_fav_time_stamp.txt"; a null or empty list leaves local data as it was. A
     * failure to write the file is only printed and does not undo the database update.
     */
    private static class SyncUsedCarFavPageBack extends NetCallback<List<UsedCarFavId>> {
        @Override
        public void onSuccess(List<UsedCarFavId> favIds) {
            super.onSuccess(favIds);
            if (!CollectionUtils.isEmpty((Collection<?>) favIds)) {
                UsedCarFavDao.getInstance().clear();
                UsedCarFavDao.getInstance().insertAll(favIds);

                try {
                    FileUtil.saveList("used_car_fav_time_stamp.txt", favIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the news favourite sync reply in the same way: a non-empty list replaces
     * ArticleFavDao's rows and is saved to "article_fav_time_stamp.txt", and an empty or missing
     * list changes nothing locally.
     */
    static class NewsFavSyncPageBack extends NetCallback<FavController.NewsFavIdModel> {
        @Override
        public void onSuccess(FavController.NewsFavIdModel model) {
            super.onSuccess(model);
            if (model != null && !CollectionUtils.isEmpty((Collection<?>) model.list)) {
                ArticleFavDao.getInstance().clear();
                ArticleFavDao.getInstance().insertAll(model.list);
                try {
                    FileUtil.saveList("article_fav_time_stamp.txt", model.list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each constant carries the integer that getValue returns. mobileLogin stores the value of
     * DRARONO_LOGIN, which is -1, with the saved login info; NO_LOGIN holds -2.
     */
    public enum LoginType {
        NO_LOGIN(-2),
        DRARONO_LOGIN(-1),
        RENREN_LOGIN(0),
        XINLANG_LOGIN(1),
        TECENT_LOGIN(2),
        KAIXIN_LOGIN(3),
        TAOBAO_LOGIN(4),
        BAIDU_LOGIN(5),
        WEIXIN_lOGIN(6);

        private int mLoginType;

        LoginType(int loginType) {
            mLoginType = loginType;
        }

        public int getValue() {
            return mLoginType;
        }
    }

}
