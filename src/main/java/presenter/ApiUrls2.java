/*
 * Holds the endpoint addresses used by the login and account requests. Most are BASE_URL joined
 * with a path, FOLLOW_URL is built on MAPI_BASE_URL, and a few are complete literals. Every field
 * is a constant string in an interface, so it is implicitly public static final and gets inlined
 * into each class that reads it; any edit therefore needs those classes recompiled too.
 */
package presenter;

/**
 * API拼接地址
 */
public interface ApiUrls2 {
    String CREDIT_URL = "https://credit.cecdc.com/CX202003202035082100773.html";

    /**
     * baseUrl
     */
    String BASE_URL = "https://appapi-gw.autoportal.example/";
    /**
     * Written out in full rather than built from BASE_URL, so editing BASE_URL leaves this value
     * unchanged.
     */
    String USER_BASE_URL = "https://appapi-gw.autoportal.example/app-biz-svc/user/";

    /**
     * baseUrl
     */
    String MAPI_BASE_URL = "https://mapi.autoportal.example/";

    /**
     * A complete address on a different host, not under either base.
     */
    String WEIBO_TOKEN_INFO_URL = "https://api.weibo.com/oauth2/get_token_info";// 微博获取token信息url
    String LOGOUT_URL = BASE_URL + "app-biz-svc/user/logout";//登出
    String THIRD_PARTY_LOGIN_URL = BASE_URL + "app-biz-svc/user/thirdPartyLogin";// 第三方登录
    String ONE_KEY_LOGIN_URL = BASE_URL + "app-biz-svc/user/gt/v2/onekeyLogIn";// 一键登录
    String THIRD_PARTY_REGISTER_URL = BASE_URL + "app-biz-svc/user/v7/3rd/register";// 第三方注册
    /**
     * Differs in path from CHECK_MOBILE_URL below; the two are separate endpoints, not aliases.
     */
    String CHECK_MOBILE_GT_URL = BASE_URL + "app-biz-svc/user/gt/checkmobile";// 校验手机号
    /**
     * Also distinct from THIRD_PARTY_REGISTER_URL above, which uses a different versioned path.
     */
    String THIRD_PARTY_REGISTER_V4_URL = BASE_URL + "app-biz-svc/user/gt/v4/thirdPartyRegister";// 第三方注册
    String LOGIN_URL = BASE_URL + "app-biz-svc/user/login";// 登陆
    String RETRIEVE_PWD_URL = BASE_URL + "app-biz-svc/user/retrievepwd";// 找回密码
    String SEND_LOGIN_SMS_URL = BASE_URL + "app-biz-svc/user/sendLoginSMS";// 发送登陆短信
    String MOBILE_LOGIN_URL = BASE_URL + "app-biz-svc/user/v2/mobilelogin";// 手机号登陆
    String IMPROVE_INFO_URL = BASE_URL + "app-biz-svc/user/v5/info/improve";// 完善用户信息
    String SEND_RETRIEVE_PWD_SMS_URL = BASE_URL + "app-biz-svc/user/sendRetrievePwdSMS";// 发送找回密码短信
    String CHANGE_USER_TITLE_URL = BASE_URL + "app-biz-svc/user/changeusertitle";// 修改用户称呼
    String RESET_PWD_URL = BASE_URL + "app-biz-svc/user/resetpwd";// 重置密码
    String CHECK_USERNAME_URL = BASE_URL + "app-biz-svc/user/checkusername";// 检验用户名
    String UPLOAD_AVATAR_URL = BASE_URL + "app-biz-svc/user/uploadavatar";// 上传头像
    String SEND_THIRD_PARTY_SMS_URL = BASE_URL + "app-biz-svc/user/sendThirdPartySMS";// 发送第三方登陆短信
    String CHECK_MOBILE_URL = BASE_URL + "app-biz-svc/user/checkMobile";// 手机校验
    String REGISTER_PRE_CHECK_URL = BASE_URL + "app-biz-svc/user/registerPreCheck";// 注册前校验
    String BIND_MOBILE_URL = BASE_URL + "app-biz-svc/user/v2/bindMobile";// 绑定手机号
    String MERGE_ACCOUNT_URL = BASE_URL + "app-biz-svc/user/mergeAccount";// 合并账号
    /**
     * The only entry here built on MAPI_BASE_URL, so it changes with that base and not with
     * BASE_URL.
     */
    String FOLLOW_URL = MAPI_BASE_URL + "app_user/api/v1/app/usercenter/follow";// 关注用户
    String CANCEL_ATTENTION_URL = BASE_URL + "app-biz-svc/friend/cancelattention";// 取消关注的人
    String AUTO_RECOMMEND_URL = BASE_URL + "app-biz-svc/hao/v3/getAutoRecommend";// 自动推荐
    String SEND_THIRD_PARTY_BIND_SMS_URL = BASE_URL + "app-biz-svc/user/v2/sendThirdpartyBindSMS";// 发送第三方登陆绑定手机短信
    String CHECK_AND_BIND_URL = BASE_URL + "app-biz-svc/user/checkAndBind";
}
