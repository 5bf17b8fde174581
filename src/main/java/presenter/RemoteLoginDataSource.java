/*
 * Implements LoginDataSource against a remote HTTP gateway. Most operations build a parameter map,
 * serialize it to JSON, pass it through CipherUtils.desEncrypt and hand the resulting UserApi2
 * call to HttpClient.request, with an observer that turns the outcome into the caller's Callback
 * or Callback1. APIRuntimeError failures are usually rewrapped as LoginFailureException by
 * ResultCallback, handleError or an inline observer; other throwables pass through unchanged.
 * checkMobile, mergeAccount and registerPreCheck return the API Observable for the caller to
 * subscribe instead of taking a callback. The single apiService object, created with each
 * instance, carries every call, and instances come from the static create factory.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.module.login.data.BindPhoneMsg;
import com.drarono.autoeasy.module.login.data.CheckMobileModel;
import com.drarono.autoeasy.module.login.data.EloginType;
import com.drarono.autoeasy.module.login.data.ErrorUser;
import com.drarono.autoeasy.module.login.data.MsgCodeModel;
import com.drarono.autoeasy.module.login.data.SinaCheckModel;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.VerifyMsgResult;
import com.drarono.autoeasy.module.login.data.source.LoginDataSource;
import com.drarono.autoeasy.module.login.exception.LoginFailureException;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MultipartBody;
import retrofit2.http.Part;

/**
 * Apart from apiService, no field holds request state: every call builds its own maps and
 * observer, so separate requests share no mutable data in this class.
 */
@NBSInstrumented
public class RemoteLoginDataSource implements LoginDataSource {

    /**
     * Adapts ApiObserver to a one-argument Callback. On success it unwraps HttpResult.data; on
     * failure it turns server errors into LoginFailureException, so callers get a login-specific
     * exception type.
     */
    static class ResultCallback<T> implements ApiObserver {
        /**
         * May be null: both the success and failure paths check it first, so a null callback turns
         * the request into fire-and-forget.
         */
        private final Callback<T> callback;

        public ResultCallback(Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String tag, Object result) {
            // The observer receives an untyped Object, and the raw cast to HttpResult lets
            // onResult read data. The request must therefore yield an HttpResult, or this line
            // throws ClassCastException.
            onResult(tag, (HttpResult) result);
        }

        public void onResult(String tag, HttpResult<T> t) {
            if (callback != null) {
                // Only the payload is delivered. The HttpResult's status and message are dropped,
                // which is why the methods that need the server message use Callback1 with their
                // own observers.
                callback.onSuccess(t.data);
            }
        }

        @Override
        public boolean isAvailable() {
            // Always true; this adapter has no state that could make it report otherwise.
            return true;
        }

        @Override
        public void onFail(String tag, Throwable e) {
            if (callback != null) {
                // An APIRuntimeError from the call adapter is wrapped whole in
                // LoginFailureException. Any other throwable reaches the callback as it is.
                if (e instanceof YCCallAdapter.APIRuntimeError) {
                    YCCallAdapter.APIRuntimeError apiException = (YCCallAdapter.APIRuntimeError) e;
                    callback.onFailure(new LoginFailureException(apiException));
                } else {
                    callback.onFailure(e);
                }
            }
        }
    }

    @Override
    public void getLoginMsgCode(String phone, final Callback<MsgCodeModel> callback) {
        // The try covers serialization, desEncrypt and building the request, and an exception
        // there goes straight to callback.onFailure. Failures reported after execute() arrive
        // through ResultCallback.onFail instead.
        try {
            Map<String, String> map = new HashMap<>();
            // The payload is just {"mobile": phone}. The desEncrypt output becomes the single data
            // argument of the API call, together with the full endpoint URL.
            map.put("mobile", phone);
            String json = GsonHelper.toJson(map);
            String data = CipherUtils.desEncrypt(json);
            HttpClient.request(apiService.sendLoginSms("https://gateway.example/app-biz-svc/user/sendLoginSMS", data))
                    .callback(new ResultCallback<MsgCodeModel>(callback))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    @Override
    public void loginByPhone(String mobile, String authCode, final Callback<UserModel> callback) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", authCode);
            // The same getDeviceId value fills both deviceId and imei, so the server receives one
            // identifier under two keys.
            map.put("deviceId", AppInfo2.getInstance().getDeviceId());
            map.put("mac", AppInfo2.getInstance().getMacAddress());
            map.put("imei", AppInfo2.getInstance().getDeviceId());
            // cityId is sent as a number. If getLocationCityId returns null or a non-numeric
            // string, Integer.parseInt throws NumberFormatException, which is logged, and the key
            // is left out while login still proceeds. For example, "310100" is sent as 310100.
            try {
                map.put("cityId", Integer.parseInt(CityLocator.getLocationCityId()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // cityName is added whether or not cityId parsed, so a request can carry the name
            // without the id.
            map.put("cityName", CityLocator.getLocationCityName());

            String json = GsonHelper.toJson(map);
            String data = CipherUtils.desEncrypt(json);

            // A map with both String and Integer values is serialized into one JSON object before
            // desEncrypt, so cityId appears there as a JSON number.
            HttpClient.request(apiService.mobileLogin("https://gateway.example/app-biz-svc/user/v2/mobilelogin", data))
                .callback(new ResultCallback<UserModel>(callback))
                .execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    /**
     * Java runs this field initializer before the constructor body, whatever its position in the
     * source. Every method of this instance sends its calls through this one service object.
     */
    private UserApi2 apiService = com.ralvadex.libcommon.net.HttpClient.create(UserApi2.class);

    /**
     * The private constructor makes this the only way to get an instance. Each call builds a new
     * object and so calls HttpClient.create again.
     */
    public static RemoteLoginDataSource create() {
        return new RemoteLoginDataSource();
    }

    private RemoteLoginDataSource() {
    }

    @Override
    public void loginByUserName(String username, String password, final Callback<UserModel> callback) {
        try {
            Map<String, Object> map = new HashMap<>();
            // The credentials sit in the JSON as given, next to the device fields, and the whole
            // JSON then goes through desEncrypt.
            map.put("loginName", username);
            map.put("userPwd", password);
            map.put("deviceId", AppInfo2.getInstance().getDeviceId());
            map.put("mac", AppInfo2.getInstance().getMacAddress());
            map.put("imei", AppInfo2.getInstance().getDeviceId());
            String json = GsonHelper.toJson(map);
            String data = CipherUtils.desEncrypt(json);
            HttpClient.request(apiService.login("https://gateway.example/app-biz-svc/user/login", data))
                    .callback(new ResultCallback<UserModel>(callback))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    @Override
    public void checkWeibo(String accessToken, Callback<SinaCheckModel> callback) {
        try {
            // Unlike the gateway calls, this subscribes to the Observable directly:
            // applySchedulers is composed in, and RawObserver delivers the emitted object without
            // HttpResult unwrapping.
            apiService.getWeiboTokenInfo("https://api.weibo.com/oauth2/get_token_info", accessToken)
                    .compose(SchedulerUtils.applySchedulers())
                    .subscribe(new RawObserver(callback));
        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions thrown while building or subscribing reach this catch. Errors
            // emitted by the stream go through RawObserver.onError.
            callback.onFailure(e);
        }
    }


    @Override
    public void getMsgCode(String phone, final Callback1<MsgCodeModel, String> callback) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            String json = GsonHelper.toJson(map);
            String data = CipherUtils.desEncrypt(json);
            HttpClient.request(apiService.sendRetrievePwdSms("https://gateway.example/app-biz-svc/user/sendRetrievePwdSMS", data))
                    .callback(new ApiObserver() {
                        @Override
                        public void onSuccess(String tag, Object result) {
                            onResult(tag, (HttpResult) result);
                        }

                        public void onResult(String tag, HttpResult<MsgCodeModel> result) {
                            // result.message goes along with the data, so the caller receives the
                            // server's text for this SMS request. No null check guards callback
                            // here.
                            callback.onSuccess(result.data,result.message);
                        }

                        @Override
                        public void onFail(String tag, Throwable e) {
                            // Routed through handleError, so an APIRuntimeError becomes
                            // LoginFailureException, as it does in ResultCallback.
                            handleError(e,callback);
                        }
                    }).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    @Override
    public void getMsgAuthCode(String phone, final Callback<MsgCodeModel> callback) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            String json = GsonHelper.toJson(map);
            String data = CipherUtils.desEncrypt(json);
            // The diamond on ResultCallback<> infers MsgCodeModel from the callback parameter, so
            // it behaves like the explicit form in getLoginMsgCode.
            HttpClient.request(apiService.sendThirdPartySms("https://gateway.example/app-biz-svc/user/sendThirdPartySMS", data))
                    .callback(new ResultCallback<>(callback))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    @Override
    public void getPhoneToken(String phone, String authCode, final Callback<MsgCodeModel> callback) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            // The phone number and verification code go out together in one encrypted payload, and
            // the result is delivered as MsgCodeModel through ResultCallback.
            map.put("code", authCode);
            String json = GsonHelper.toJson(map);
            String data = CipherUtils.desEncrypt(json);
            HttpClient.request(apiService.retrievePwd("https://gateway.example/app-biz-svc/user/retrievepwd", data))
                    .callback(new ResultCallback<>(callback))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    @Override
    public void setNewPwd(String mobile, String newPwd, String accessToken, final Callback<UserModel> callback) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("newPwd", newPwd);
            // accessToken travels inside the encrypted JSON. By contrast, openId in the bind
            // methods is passed as a separate API argument.
            map.put("accessToken", accessToken);
            String json = GsonHelper.toJson(map);
            String data = CipherUtils.desEncrypt(json);
            HttpClient.request(apiService.resetPwd("https://gateway.example/app-biz-svc/user/resetpwd", data))
                    .callback(new ResultCallback<UserModel>(callback))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    @Override
    public void getNewBindPhoneMsg(String mobile, int source, String openId, final Callback1<BindPhoneMsg, String> callback) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            // source is boxed as an Integer, so the JSON holds a number. openId is not put into
            // this map: it goes to the API call as its own argument, outside the encrypted data.
            map.put("source", source);
            String json = GsonHelper.toJson(map);
            String data = CipherUtils.desEncrypt(json);
            HttpClient.request(apiService.sendThirdpartyBindSms("https://gateway.example/app-biz-svc/user/v2/sendThirdpartyBindSMS", openId, data))
                    .callback(new ApiObserver() {
                        @Override
                        public void onSuccess(String tag, Object result) {
                            onResult(tag, (HttpResult) result);
                        }

                        public void onResult(String tag, HttpResult<BindPhoneMsg> result) {
                            callback.onSuccess(result.data,result.message);
                        }

                        @Override
                        public void onFail(String tag, Throwable e) {
                            // Unlike getMsgCode, this failure path skips handleError, so an
                            // APIRuntimeError reaches the caller unwrapped, not as
                            // LoginFailureException.
                            callback.onFailure(e);
                        }
                    }).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    public void checkAndBind(int source, String mobile, String code, String openId, final Callback1<UserModel, String> callback) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            // source is sent only when it is positive. With 0 or -1, for example, the key is left
            // out and the payload holds only mobile and code.
            if (source > 0) {
                map.put("source", source);
            }
            String json = GsonHelper.toJson(map);
            String data = CipherUtils.desEncrypt(json);
            HttpClient.request(apiService.checkAndBind("https://gateway.example/app-biz-svc/user/checkAndBind", openId, data))
                    .callback(new ApiObserver() {
                        @Override
                        public void onSuccess(String tag, Object result) {
                            onResult(tag, (HttpResult) result);
                        }

                        public void onResult(String tag, HttpResult<UserModel> t) {
                            callback.onSuccess(t.data,t.message);
                        }

                        @Override
                        public void onFail(String tag, Throwable e) {
                            // Failures are forwarded as they are, as in getNewBindPhoneMsg, with
                            // no LoginFailureException wrapping.
                            callback.onFailure(e);
                        }
                    }).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    public void improveUserInfo(String avatar, String nickName, int sex, final Callback<UserModel> callback) {
        try {
            Map<String, Object> map = new HashMap<>();
            // nickName is sent under the realName key, and sex as its decimal string, so 1 becomes
            // "1". This map goes to the API as it is, without the JSON and desEncrypt step most
            // other calls use.
            map.put("realName", nickName);
            map.put("gender", String.valueOf(sex));
            // TextUtils.isEmpty is true for null and for an empty string, so without an avatar the
            // key is left out and no blank value is sent.
            if (!TextUtils.isEmpty(avatar))
                map.put("avatar", avatar);
            HttpClient.request(apiService.improveUserInfo("https://gateway.example/app-biz-svc/user/v5/info/improve", map))
                    .callback(new ResultCallback<UserModel>(callback))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    /**
     * 第三方登录
     */
    @Override
    public void registerThird(String avatar, String openId,
                              UserModel.LoginType type, String userName,
                              String mobile, String code,
                              String realName, int sex,
                              final Callback<UserModel> callback) {
        // Builds the request in two layers. The registration and device fields in map3 are
        // serialized and passed through desEncrypt into one token; the outer map carries that
        // token with location and avatar, and is not itself passed through desEncrypt. There is no
        // outer try, so an exception from toJson or request building propagates to the caller and
        // never reaches callback.onFailure.
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("openId", openId);
        // Concatenation turns source into a string, so a value of 3 is sent as "3". bindMobile, by
        // contrast, sends source as a number.
        map3.put("source", type.getValue() + "");
        map3.put("showName", userName);
        map3.put("mobile", mobile);
        map3.put("code", code);
        map3.put("realName", realName);
        map3.put("gender", String.valueOf(sex));
        map3.put("ip", NetworkUtils.getIpAddress());
        map3.put("deviceId", AppInfo2.getInstance().getDeviceId());
        map3.put("mac", AppInfo2.getInstance().getMacAddress());
        map3.put("imei", AppInfo2.getInstance().getDeviceId());

        String json = GsonHelper.toJson(map3);
        // If desEncrypt throws, the exception is only logged and token stays null. The outer
        // request is built and sent either way.
        String token = null;
        try {
            token = CipherUtils.desEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        // Same cityId rule as loginByPhone: a non-numeric or null id is logged and the key left
        // out.
        try {
            map.put("cityId", Integer.parseInt(CityLocator.getLocationCityId()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        map.put("cityName", CityLocator.getLocationCityName());
        map.put("token", token);
        if (!TextUtils.isEmpty(avatar))
            map.put("avatar", avatar);
        HttpClient.request(apiService.register3rd("https://gateway.example/app-biz-svc/user/v7/3rd/register", map))
                .callback(new ApiObserver() {
                    @Override
                    public void onSuccess(String tag, Object result) {
                        onResult(tag, (HttpResult) result);
                    }

                    public void onResult(String tag, HttpResult<UserModel> t) {
                        callback.onSuccess(t.data);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        // For server errors with a message, the original response JSON is parsed
                        // again as ErrorUser. Its data goes into LoginFailureException with the
                        // status and the message. An error with an empty message gets the plain
                        // wrapper, and other throwables pass through.
                        if (e instanceof YCCallAdapter.APIRuntimeError) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                YCCallAdapter.APIRuntimeError apiException = (YCCallAdapter.APIRuntimeError) e;
                                ErrorUser errorUser = GsonHelper.fromJson(apiException.getOriginJsonString(), ErrorUser.class);
                                LoginFailureException loginFailure = new LoginFailureException(apiException.getStatus(), e.getMessage(), errorUser.data);
                                callback.onFailure(loginFailure);
                            } else {
                                callback.onFailure(new LoginFailureException((YCCallAdapter.APIRuntimeError) e));
                            }
                        } else {
                            callback.onFailure(e);
                        }
                    }
                }).execute();
    }

    /**
     * 一键登录
     */
    @Override
    public void registerElogin(EloginType type, String avatar, String openId,
                               UserModel.LoginType loginType, String userName,
                               String mobile,
                               String realName, int sex,
                               final Callback<UserModel> callback) {
        // Same two-layer structure as registerThird but without the SMS code field; the request
        // goes to the thirdPartyRegister endpoint.
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("openId", openId);
        map3.put("source", loginType.getValue() + "");
        map3.put("showName", userName);
        map3.put("mobile", mobile);
        map3.put("realName", realName);

        map3.put("gender", String.valueOf(sex));
        map3.put("ip", NetworkUtils.getIpAddress());
        map3.put("deviceId", AppInfo2.getInstance().getDeviceId());
        map3.put("mac", AppInfo2.getInstance().getMacAddress());
        map3.put("imei", AppInfo2.getInstance().getDeviceId());

        String json = GsonHelper.toJson(map3);
        String token = null;
        // If encryption fails, token stays null, exactly as in registerThird.
        try {
            token = CipherUtils.desEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        try {
            map.put("cityId", Integer.parseInt(CityLocator.getLocationCityId()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        map.put("cityName", CityLocator.getLocationCityName());

        map.put("token", token);
        if (!TextUtils.isEmpty(avatar))
            map.put("avatar", avatar);
        HttpClient.request(apiService.thirdPartyRegister("https://gateway.example/app-biz-svc/user/gt/v4/thirdPartyRegister", map))
                .callback(new ApiObserver() {
                    @Override
                    public void onSuccess(String tag, Object result) {
                        onResult(tag, (HttpResult) result);
                    }

                    public void onResult(String tag, HttpResult<UserModel> t) {
                        callback.onSuccess(t.data);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        // Same error mapping as registerThird: the ErrorUser payload is attached
                        // only when the error has a non-empty message.
                        if (e instanceof YCCallAdapter.APIRuntimeError) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                YCCallAdapter.APIRuntimeError apiException = (YCCallAdapter.APIRuntimeError) e;
                                ErrorUser errorUser = GsonHelper.fromJson(apiException.getOriginJsonString(), ErrorUser.class);
                                LoginFailureException loginFailure = new LoginFailureException(apiException.getStatus(), e.getMessage(), errorUser.data);
                                callback.onFailure(loginFailure);
                            } else {
                                callback.onFailure(new LoginFailureException((YCCallAdapter.APIRuntimeError) e));
                            }
                        } else {
                            callback.onFailure(e);
                        }
                    }
                }).execute();
    }


    /**
     * Sends the multipart part as it is, with no JSON or desEncrypt step and no try around
     * building the request.
     */
    public void uploadAvatar(@Part MultipartBody.Part body, final Callback1<UserModel, String> callback) {
        HttpClient.request(apiService.uploadAvatar("https://gateway.example/app-biz-svc/user/uploadavatar",body))
                .callback(new ApiObserver() {
                    @Override
                    public void onSuccess(String tag, Object result) {
                        onResult(tag, (HttpResult) result);
                    }

                    public void onResult(String tag, HttpResult<UserModel> result) {
                        // A response that arrives at onSuccess but whose HttpResult reports
                        // failure becomes a plain Throwable with a fixed message. That is not an
                        // APIRuntimeError, so handleError passes it on unwrapped.
                        if (result.isSuccess()) {
                            callback.onSuccess(result.data,result.message);
                        } else {
                            handleError(new Throwable("上传失败,请重试"), callback);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        handleError(e, callback);
                    }

                }).execute();
    }

    @Override
    public void newLoginByThird(String openId, String userName, String accessToken, UserModel.LoginType loginType, final Callback<UserModel> callback) {
        // The display name goes under userName here, while the registration methods use showName.
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("openId", openId);
        map3.put("source", loginType.getValue() + "");
        map3.put("userName", userName);
        map3.put("deviceId", AppInfo2.getInstance().getDeviceId());
        map3.put("mac", AppInfo2.getInstance().getMacAddress());
        map3.put("imei", AppInfo2.getInstance().getDeviceId());
        String json = GsonHelper.toJson(map3);
        // data keeps its initial value if desEncrypt throws, and the request is sent anyway. With
        // no outer try, exceptions from building the request reach the caller directly.
        String data = "";
        try {
            data = CipherUtils.desEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request(apiService.thirdPartyLogin("https://gateway.example/app-biz-svc/user/thirdPartyLogin", data))
                .callback(new ResultCallback<UserModel>(callback))
                .execute();
    }

    @Override
    public void loginByThirdElogin(String geTuiToken, String gyUid, EloginType type, Callback<UserModel> callback) {
        // Only GY_ELOGIN and TD_ELOGIN pass. Any other type, null included, shows a toast and
        // returns without touching the callback, so the caller gets neither success nor failure.
        if (type != EloginType.GY_ELOGIN && type != EloginType.TD_ELOGIN) {
            ToastUtils.show("非一键登录");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // gyUid and geTuiToken are sent only for GY_ELOGIN; a TD_ELOGIN request carries just the
        // device and location fields. Unlike the SMS logins, params is passed directly and does
        // not go through desEncrypt.
        if (type == EloginType.GY_ELOGIN) {
            params.put("gyUid", gyUid);
            params.put("geTuiToken", geTuiToken);
        }
        params.put("mac", AppInfo2.getInstance().getMacAddress());
        params.put("imei", AppInfo2.getInstance().getDeviceId());
        try {
            params.put("cityId", Integer.parseInt(CityLocator.getLocationCityId()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        params.put("cityName", CityLocator.getLocationCityName());

        HttpClient.request(apiService.oneKeyLogin("https://gateway.example/app-biz-svc/user/gt/v2/onekeyLogIn", params))
                .callback(new ResultCallback<UserModel>(callback))
                .execute();
    }

    public void bindMobile(String mobile, int source, String openId, String code, Callback<UserModel> callback) {
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("openId", openId);
        // source is stored as an Integer, so it is serialized as a JSON number, unlike the string
        // source in registerThird and registerElogin.
        map3.put("source", source);
        map3.put("mobile", mobile);
        map3.put("code", code);
        String json = GsonHelper.toJson(map3);
        String data = "";
        try {
            data = CipherUtils.desEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request(apiService.bindMobile("https://gateway.example/app-biz-svc/user/v2/bindMobile", data))
                .callback(new ResultCallback<UserModel>(callback))
                .execute();
    }

    @Override
    public void setUserSurname(String username, int genter) {
        // No callback is attached, so neither the response nor a failure is reported to the
        // caller. The arguments go straight to the API, with no JSON or desEncrypt step.
        HttpClient.request(apiService.changeUserTitle("https://gateway.example/app-biz-svc/user/changeusertitle", username, genter)).execute();
    }

    @Override
    public Observable<HttpResult<CheckMobileModel>> checkMobile(String geTuiToken, String gyUid, EloginType type) {
        String url = null;
        HttpResult<CheckMobileModel> result = new HttpResult<>();
        result.status = 0;
        Map<String, Object> params = new HashMap<>();
        // GY_ELOGIN supplies both the gyUid and geTuiToken pair and the check-mobile endpoint
        // passed to checkGtMobile.
        if (type == EloginType.GY_ELOGIN) {
            params.put("gyUid", gyUid);
            params.put("geTuiToken", geTuiToken);
            url = "https://gateway.example/app-biz-svc/user/gt/checkmobile";
        }
        return apiService.checkGtMobile(url, params);
    }

    /**
     * Observer for a one-argument callback. onNext unwraps HttpResult.data, onError goes through
     * handleError, and the Disposable from onSubscribe is stored in a field.
     */
    final class ResultObserver implements Observer {
        Disposable disposable;
        Callback callback;

        public ResultObserver(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(Object result) {
            // Raw cast: the stream this observes must emit HttpResult values, or onNext throws
            // ClassCastException.
            deliver((HttpResult) result);
        }

        public void deliver(HttpResult result) {
            callback.onSuccess(result.data);
        }

        @Override
        public void onError(Throwable e) {
            handleError(e, callback);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Passes each emitted item to the callback unchanged. checkWeibo uses it so the token-info
     * response reaches its SinaCheckModel callback without HttpResult unwrapping.
     */
    final class RawObserver implements Observer {
        Disposable disposable;
        Callback callback;

        public RawObserver(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onNext(Object o) {
            callback.onSuccess(o);
        }

        @Override
        public void onError(Throwable e) {
            handleError(e, callback);
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Shared failure mapping for observers that hold either callback kind through CallbackBase. An
     * APIRuntimeError is wrapped whole in LoginFailureException, and anything else is forwarded
     * unchanged.
     */
    private <T> void handleError(Throwable e, CallbackBase callback) {
        if (e instanceof YCCallAdapter.APIRuntimeError) {
            YCCallAdapter.APIRuntimeError apiException = (YCCallAdapter.APIRuntimeError) e;
            LoginFailureException loginFailure = new LoginFailureException(apiException);
            callback.onFailure(loginFailure);
        } else {
            callback.onFailure(e);
        }
    }

    /**
     * 合并账号
     */
    public Observable<HttpResult<UserModel>> mergeAccount(int source, int selectedUserId, int anotherUserId, int selectedType) {
        // All four values are ints, so they are serialized as JSON numbers before desEncrypt. The
        // returned Observable is not subscribed here.
        Map<String, Object> map = new HashMap<>();
        map.put("selectedUserId", selectedUserId);
        map.put("anotherUserId", anotherUserId);
        map.put("selectedType", selectedType);
        map.put("source", source);
        // If serialization or encryption throws, the exception is logged, data keeps its initial
        // value, and the Observable is still built and returned.
        String data = "";
        try {
            String json = GsonHelper.toJson(map);
            data = CipherUtils.desEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.mergeAccount("https://gateway.example/app-biz-svc/user/mergeAccount", data);
    }
    /**
     * 校验绑定手机号
     *
     * @param source     渠道id
     * @param mobile     手机号
     * @param msgCode    验证码
     */
    public Observable<HttpResult<VerifyMsgResult>> registerPreCheck(int source, String mobile, int msgCode) {
        // msgCode is an int, so the code enters the JSON as a number, while the other methods send
        // their codes as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", msgCode);
        map.put("source", source);
        String data = "";
        try {
            Gson gson = new Gson();
            // gson is a freshly created, non-null Gson, so the instanceof test holds and the map
            // is serialized by NBSGsonInstrumentation.toJson rather than GsonHelper.
            data = CipherUtils.desEncrypt(!(gson instanceof Gson) ? gson.toJson(map)
                    : NBSGsonInstrumentation.toJson(gson, map));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.registerPreCheck("https://gateway.example/app-biz-svc/user/registerPreCheck", data);
    }
}
