package com.drarono.autoeasy.module.login.data.source;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.drarono.autoeasy.module.login.data.BindPhoneMsg;
import com.drarono.autoeasy.module.login.data.CheckMobileModel;
import com.drarono.autoeasy.module.login.data.EloginType;
import com.drarono.autoeasy.module.login.data.MsgCodeModel;
import com.drarono.autoeasy.module.login.data.SinaCheckModel;
import com.drarono.autoeasy.module.login.data.UserModel;

import io.reactivex.Observable;

/**
 * <p>
 * 用户登录的数据层接口
 * </p>
 */
public interface LoginDataSource {

    /**
     * 网络请求失败的回调
     */
    interface CallbackBase {
        /**
         * This is the shared failure path. Both callback types below report errors only through
         * onFailure.
         */
        void onFailure(Throwable throwable);
    }

    /**
     * 网络请求的回调
     */
    interface Callback<T> extends CallbackBase {
        void onSuccess(T response);
    }

    /**
     * 网络请求的回调
     */
    interface Callback1<T, M> extends CallbackBase {
        /**
         * Success carries two values. M is String for getMsgCode and getNewBindPhoneMsg, so
         * callers read both values from onSuccess(response, t).
         */
        void onSuccess(T response, M t);
    }

    /**
     * checkMobile接口,校验手机号
     *
     * @param mobile    手机号
     * @param areaCode  区号
     * @param loginType 登录类型
     * @return Observable实例
     */
    Observable<HttpResult<CheckMobileModel>> checkMobile(String mobile, String areaCode, EloginType loginType);

    /**
     * 第三方登录接口
     *
     * @param openId   第三方登录id
     * @param token    第三方登录token
     * @param unionId  第三方union_Id
     * @param realType 第三方登录平台
     * @param callback 数据返回
     */
    void newLoginByThird(String openId, String token, String unionId,
                         UserModel.LoginType realType, Callback<UserModel> callback);

    /**
     * Unlike checkMobile, this and the calls below return nothing and deliver their result only
     * through the callback.
     */
    void checkWeibo(String url, Callback<SinaCheckModel> callback);

    /**
     * 发送登录验证码
     *
     * @param mobile   手机号码
     * @param callback 数据返回
     */
    void getMsgAuthCode(String mobile, Callback<MsgCodeModel> callback);

    /**
     * 获取短信登录服务
     *
     * @param mobile   手机号
     * @param callback 数据返回
     */
    void getLoginMsgCode(String mobile, Callback<MsgCodeModel> callback);

    /**
     * 手机号+验证码登录接口
     *
     * @param mobile      手机号
     * @param msgAuthCode 短信验证码
     * @param callback    数据返回
     */
    void loginByPhone(String mobile, String msgAuthCode, Callback<UserModel> callback);

    /**
     * 用户名+密码登录接口
     *
     * @param username 手机号或邮箱
     * @param password 密码
     * @param callback callback
     */
    void loginByUserName(String username, String password, Callback<UserModel> callback);
    /**
     * 设置新密码
     *
     * @param mobile      手机号
     * @param msgAuthCode 短信验证码
     * @param newPwd      密码
     * @param callback    返回结果的透传
     */
    void setNewPwd(String mobile, String msgAuthCode, String newPwd, Callback<UserModel> callback);

    /**
     * 设置昵称和性别
     *
     * @param nickname nickname
     * @param gender   性别
     */
    void setUserSurname(String nickname, int gender);

    /**
     * The success callback gets a String together with the MsgCodeModel.
     */
    void getMsgCode(String mobile, Callback1<MsgCodeModel, String> callback);

    /**
     * 一键登录绑定手机
     */
    void registerElogin(EloginType eloginType, String token, String openId, UserModel.LoginType realType, String mobile, String msgCode, String password, int sex, Callback<UserModel> callback);

    /**
     * 第三方登录绑定手机
     */
    void registerThird(String openId, String
            accesstoken, UserModel.LoginType realType, String mobile, String msgCode, String nickname, String password, int sex, Callback<UserModel> callback);

    /**
     * 一键登录
     */
    void loginByThirdElogin(String token, String openId, EloginType eloginType, Callback<UserModel> callback);

    /**
     * The mobile number, bindScene and phoneToken are sent together. Success delivers a
     * BindPhoneMsg plus a String through Callback1.
     */
    void getNewBindPhoneMsg(String mobile, int bindScene, String phoneToken, Callback1<BindPhoneMsg, String> callback);

    /**
     * The result arrives as a MsgCodeModel, the same type as the other code requests.
     */
    void getPhoneToken(String phone, String phoneToken, Callback<MsgCodeModel> callback);
}
