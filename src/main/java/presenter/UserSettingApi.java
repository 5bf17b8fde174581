/*
 * Groups the account-settings requests: changing the mobile number with SMS codes, names, titles,
 * area, contact data, third-party bind and unbind, account cancellation, avatar upload, upgrade
 * checks, the location alert and user search. Most methods pass one fixed URL and their arguments
 * straight to the inherited mRetrofit. Only bindThirdParty transforms its input, turning a bind
 * model into JSON and encrypting it before sending. Multi-step flows, such as send code, verify
 * code, change number, or check, send message, cancel, are separate calls, and no state is kept
 * here between them.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.personalcenter.model.AllowCancel;
import com.ralvadex.personalcenter.model.AppUpgradeInfo;
import com.ralvadex.personalcenter.model.BindThirdModel;
import com.ralvadex.personalcenter.model.InviteFriendInfo;
import com.ralvadex.personalcenter.model.LocationAreaBean;
import com.ralvadex.personalcenter.model.UserAvatarModel;
import com.ralvadex.personalcenter.model.DraroNoHaoBean;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.viewmodel.user.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * @description: 用户中心设置模块接口
 */
@NBSInstrumented
public class UserSettingApi extends ApiHolder<AccountApi> {


    public UserSettingApi() {
        super(AccountApi.class);
    }

    /**
     * 更换手机号
     */
    public Observable<HttpResult<Object>> updateSettings(Map<String, String> map) {
        // The caller's string map is forwarded unchanged; its keys define the new number and proof
        // expected by the change-mobile endpoint.
        return mRetrofit.updateSettings("https://appapi-gw.carapp.example/app-biz-svc/setting/changemobile", map);
    }

    /**
     * 发送更换手机号验证码
     */
    public Observable<HttpResult<Object>> sendChangeMobileSms() {
        return mRetrofit.sendChangeMobileSms("https://appapi-gw.carapp.example/app-biz-svc/setting/sendchangemobilesms");
    }

    /**
     * 校验更换手机号验证码
     */
    public Observable<HttpResult<AllowCancel>> verifyChangeMobileSms(String code) {
        // Verification returns AllowCancel, the same model used by the account-cancellation calls.
        return mRetrofit.verifyChangeMobileSms("https://appapi-gw.carapp.example/app-biz-svc/setting/verifychangemobilesms", code);
    }

    /**
     * 发送绑定手机号验证码
     */
    public Observable<HttpResult<Object>> sendBindMobileSms(String mobile) {
        // Unlike the change-mobile SMS, which takes no arguments, the bind SMS carries the target
        // mobile number.
        return mRetrofit.sendBindMobileSms("https://appapi-gw.carapp.example/app-biz-svc/setting/sendbindmobilesms", mobile);
    }

    /**
     * @param name 名称
     * @return 更新简称信息
     */
    public Observable<HttpResult<Object>> updateShowName(String name) {
        return mRetrofit.updateShowName("https://appapi-gw.carapp.example/app-biz-svc/user/changeshowname", name);
    }

    /**
     * @return 解绑第三方账号
     */
    public Observable<HttpResult<Object>> unbindThirdParty(int verifyCode) {
        // Unbinding passes the int unchanged through the service's reportSource call.
        return mRetrofit.reportSource("https://appapi-gw.carapp.example/app-biz-svc/user/thirdpartyunbind", verifyCode);
    }

    /**
     * @return 更新用户称号
     */
    public Observable<HttpResult<Object>> updateProfile(String signature, int position) {
        // signature and position are positional arguments and must stay in this order.
        return mRetrofit.updateProfile("https://appapi-gw.carapp.example/app-biz-svc/user/changeusertitle", signature, position);
    }

    /**
     * @param name      姓名
     * @return 设置实名
     */
    public Observable<HttpResult<Object>> updateName(String name) {
        // Real-name and contact updates go to the userapi host rather than the app gateway used by
        // most other methods.
        return mRetrofit.updateName("https://userapi.mobile.carapp.example/user/SetRealName", name);
    }

    /**
     * @param areaName     区域名称
     * @param provinceName 省份
     * @return 更新地区信息
     */
    public Observable<HttpResult<Object>> updateCity(String areaName, String provinceName) {
        return mRetrofit.updateCity("https://appapi-gw.carapp.example/app-biz-svc/user/changearea", areaName, provinceName);
    }

    /**
     * @return 设置联系方式
     */
    public Observable<HttpResult<Object>> updateContactAddress(String tagListStringInfo, String equipmentNumber, String us) {
        // The three strings are forwarded positionally in the order tagListStringInfo,
        // equipmentNumber, us; swapping them sends values under the wrong parameters.
        return mRetrofit.updateContactAddress("https://userapi.mobile.carapp.example/user/SetContact", tagListStringInfo, equipmentNumber, us);
    }

    /**
     * @return 获取用户信息
     */
    public Observable<HttpResult<User>> getBaseData() {
        return mRetrofit.getUserInfo("https://appapi-gw.carapp.example/app-biz-svc/usercenter/getbasedata");
    }

    /**
     * @return 获取绑定信息
     */
    public Observable<HttpResult<List<String>>> getBindInfo() {
        return mRetrofit.getTagList("https://appapi-gw.carapp.example/app-biz-svc/user/getbindinfo");
    }

    /**
     * 是否允许注销
     */
    public Observable<HttpResult<AllowCancel>> getAllowCancel() {
        // Cancellation runs as three independent calls: this check, sendCancelMsg with a mobile
        // number, then cancelAccount with the received code.
        return mRetrofit.checkCancelAllowed("https://appapi-gw.carapp.example/app-biz-svc/user/allowcancel");
    }

    /**
     * 发送注销验证消息
     */
    public Observable<HttpResult<Object>> sendCancelMsg(String mobile) {
        return mRetrofit.sendCancelMsg("https://appapi-gw.carapp.example/app-biz-svc/user/sendCancelMsg", mobile);
    }

    /**
     * 注销账号
     */
    public Observable<HttpResult<AllowCancel>> cancelAccount(String code) {
        return mRetrofit.cancelAccount("https://appapi-gw.carapp.example/app-biz-svc/user/cancel", code);
    }

    /**
     * @param map   参数
     * @param image 头像文件
     * @return 上传头像图片
     */
    public Observable<HttpResult<UserAvatarModel>> changeAvatar(@PartMap Map<String, Object> map, @Part MultipartBody.Part image) {
        // Avatar parts are forwarded unchanged as a multipart upload; the response carries a
        // UserAvatarModel.
        return mRetrofit.uploadAvatar("https://appapi-gw.carapp.example/app-biz-svc/user/changeavatar", map, image);
    }

    /**
     * 绑定第三方登录
     */
    public Observable<HttpResult<BindThirdModel.BindBackModel>> bindThirdParty(final int type, final String openId) {
        final BindThirdModel.BindModel bindModel = new BindThirdModel.BindModel();
        // The login type is stored as text, so type 2 becomes "2" before serialization.
        bindModel.loginType = String.valueOf(type);
        bindModel.openId = openId;
        // A new Gson instance serializes the model's fields into a JSON string on each call.
        String jsonStr = new Gson().toJson(bindModel);
        String base64En = "";
        try {
            // CipherUtils.desEncrypt encrypts that JSON, and its output becomes the single payload
            // sent to bind3rd.
            base64En = CipherUtils.desEncrypt(jsonStr);
        } catch (Exception e) {
            // On failure the stack trace is only printed; base64En keeps its initial value, and
            // the Observable is still returned and sends that value once subscribed.
            e.printStackTrace();
        }
        return mRetrofit.bindThirdAccount("https://appapi-gw.carapp.example/app-biz-svc/user/bind3rd", base64En);
    }

    /**
     * 获取最新版本信息
     *
     * @return 最新版本信息
     */
    public Observable<HttpResult<AppUpgradeInfo>> checkAppUpgrade() {
        // As with the coupon count, the current time in milliseconds is sent as a string, so each
        // upgrade check carries a fresh value.
        return mRetrofit.getLastVersion("https://mapi.carapp.example/app_config/api/v1/grayscale/get_last_version", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 邀请好友信息
     */
    public Observable<HttpResult<InviteFriendInfo>> getInviteInfo() {
        return mRetrofit.getInviteInfo("https://userapi.mobile.carapp.example/user/InviteUser/");
    }

    /**
     * 保存升级信息
     *
     * @param upgradeType 升级类型
     * @param operateType 操作类型
     * @return 保存升级信息
     */
    public Observable<HttpResult<Object>> saveUpgradeInfo(int upgradeType, int operateType) {
        Map<String, Object> map = new HashMap<>();
        map.put("operateType", operateType);
        map.put("upgradeType", upgradeType);
        // Both codes go in as boxed Integers; the map is keyed, so the put order does not matter.
        return mRetrofit.updateOptions("https://mapi.carapp.example/app_config/api/v1/grayscale/save_upgrade_info", map);
    }

    /**
     * @return 获取地区信息
     */
    public Observable<HttpResult<LocationAreaBean>> getLocationInfo() {
        return mRetrofit.getLocationArea("https://appapi-gw.carapp.example/app-biz-svc/setting/location/info");
    }

    /**
     * 设置标志
     *
     * @param flag 标志
     * @return 设置标志
     */
    public Observable<HttpResult<Object>> setLocationAlert(boolean flag) {
        // The boolean becomes an int: true sends 1 and false sends 0.
        return mRetrofit.setFlag("https://appapi-gw.carapp.example/app-biz-svc/setting/location/show/alter", flag ? 1 : 0);
    }

    /**
     * 搜索用户列表
     *
     * @param keyword  关键词
     * @param page 页码
     * @return 用户列表
     */
    public Observable<HttpResult<List<DraroNoHaoBean>>> setFlag(String keyword, int page) {

        // A user search: the keyword, the signed-in user id from AppRouter, a fixed page size of
        // twenty and the caller's page index go into one map.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("userId", AppRouter.getUserId());
        map.put("pageSize", 20);
        map.put("pageIndex", page);
        return mRetrofit.searchMediaUsers("https://mapi.carapp.example/app_search/api/v1/mediaSearchUserList", map);
    }
}
