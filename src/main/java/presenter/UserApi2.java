package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.drarono.autoeasy.module.login.data.BindPhoneMsg;
import com.drarono.autoeasy.module.login.data.CheckMobileModel;
import com.drarono.autoeasy.module.login.data.MsgCodeModel;
import com.drarono.autoeasy.module.login.data.SinaCheckModel;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.VerifyMsgResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Sign-in and account requests of RemoteLoginDataSource. Most take the parameters as one
 * encrypted string, sent as "token".
 */
public interface UserApi2 {

    /**
     * 发送登录验证码
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<MsgCodeModel>> sendLoginSms(@Url String url, @Field("token") String data);

    /**
     * 手机号+验证码登录
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> mobileLogin(@Url String url, @Field("token") String data);

    /**
     * 用户名+密码登录
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> login(@Url String url, @Field("token") String data);

    /**
     * 微博 access token 的信息 (Weibo's own API, answered without the HttpResult wrapper)
     */
    @FormUrlEncoded
    @POST
    Observable<SinaCheckModel> getWeiboTokenInfo(@Url String url, @Field("access_token") String accessToken);

    /**
     * 找回密码验证码
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<MsgCodeModel>> sendRetrievePwdSms(@Url String url, @Field("token") String data);

    /**
     * 第三方登录验证码
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<MsgCodeModel>> sendThirdPartySms(@Url String url, @Field("token") String data);

    /**
     * 校验找回密码验证码
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<MsgCodeModel>> retrievePwd(@Url String url, @Field("token") String data);

    /**
     * 设置新密码
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> resetPwd(@Url String url, @Field("token") String data);

    /**
     * 第三方账号绑定手机的验证码
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<BindPhoneMsg>> sendThirdpartyBindSms(@Url String url, @Field("openId") String openId, @Field("token") String data);

    /**
     * 校验验证码并绑定
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> checkAndBind(@Url String url, @Field("openId") String openId, @Field("token") String data);

    /**
     * 完善资料
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> improveUserInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 第三方注册
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> register3rd(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 一键登录注册
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> thirdPartyRegister(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 上传头像
     */
    @Multipart
    @POST
    Observable<HttpResult<UserModel>> uploadAvatar(@Url String url, @Part MultipartBody.Part avatar);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> thirdPartyLogin(@Url String url, @Field("token") String data);

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> oneKeyLogin(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> bindMobile(@Url String url, @Field("token") String data);

    /**
     * 设置昵称和性别
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> changeUserTitle(@Url String url, @Field("realName") String realName, @Field("gender") int gender);

    /**
     * 一键登录的手机号
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<CheckMobileModel>> checkGtMobile(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 合并账号
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserModel>> mergeAccount(@Url String url, @Field("token") String data);

    /**
     * 校验绑定手机号
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<VerifyMsgResult>> registerPreCheck(@Url String url, @Field("token") String data);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Boolean>> logout(@Url String url, @FieldMap Map<String, Object> params);
}
