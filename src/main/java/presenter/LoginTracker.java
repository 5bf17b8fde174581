package presenter;

import com.ralvadex.data.Eventor;
import com.drarono.autoeasy.module.login.data.UserModel;

import java.util.HashMap;

/**
 * Click events of the login screens. Each event is sent to Eventor as a click whose ctitle names
 * it; flags and login types go along as crgn.
 */
public class LoginTracker {

    public static void trackEvent(String name) {
        send(name, null);
    }

    private static void send(String name, Object region) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", name);
        if (region != null) {
            params.put("crgn", String.valueOf(region));
        }
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    private static String typeName(UserModel.LoginType type) {
        return type == null ? "" : String.valueOf(type.getValue());
    }

    // region login page
    public static void trackLogin(UserModel.LoginType type, boolean hideThird) {
        send("denglu", typeName(type) + (hideThird ? "_nothird" : ""));
    }

    public static void trackLoginTap() {
        trackEvent("disanfangdenglu");
    }

    public static void trackWeixin() {
        trackEvent("weixindenglu");
    }

    public static void trackQq() {
        trackEvent("qqdenglu");
    }

    public static void trackWeibo() {
        trackEvent("weibodenglu");
    }

    public static void trackSafe() {
        trackEvent("anquanbaozhang");
    }

    public static void trackBack(UserModel.LoginType type) {
        send("denglufanhui", typeName(type));
    }

    public static void trackBackClick() {
        trackEvent("wangjimimafanhui");
    }

    public static void trackLoginSubmit() {
        trackEvent("shezhimimatijiao");
    }
    // endregion

    // region guide page
    public static void trackGuideLayout(boolean styleB) {
        send("dengluyindao", styleB ? "b" : "a");
    }

    public static void trackJumpClick() {
        trackEvent("dengluyindaotiaoguo");
    }

    public static void trackWechatLoginClick() {
        trackEvent("dengluyindaoweixin");
    }

    public static void trackOtherLoginClick() {
        trackEvent("dengluyindaoqita");
    }
    // endregion

    // region one-tap login
    public static void trackNewOneLogin(boolean enabled) {
        send("yijiandenglu", enabled);
    }

    public static void trackAuthPageShown(boolean diffStyle) {
        send("yijiandengluzhanshi", diffStyle);
    }

    public static void trackEloginResult(boolean fastLogin) {
        send("yijiandenglujieguo", fastLogin);
    }

    public static void trackEloginFallback() {
        trackEvent("yijiandengluqiehuan");
    }

    public static void trackSourceThird(boolean eloginFailed) {
        send("laiyuan3", eloginFailed);
    }

    public static void trackSourceFourth(boolean eloginFailed) {
        send("laiyuan4", eloginFailed);
    }
    // endregion

    // region improve info and binding
    public static void trackImproveAccount(boolean elogin) {
        send("wanshanzhanghao", elogin);
    }

    public static void trackImproveInfo(boolean elogin) {
        send("wanshanziliao", elogin);
    }

    public static void trackSubmitImproveInfo() {
        trackEvent("wanshanziliaotijiao");
    }

    public static void trackAbandonImproveInfo() {
        trackEvent("fangqiwanshanziliao");
    }

    public static void trackSubmitPhone() {
        trackEvent("bangdingshoujitijiao");
    }

    public static void trackVerifyCodeInput() {
        trackEvent("shuruyanzhengma");
    }

    public static void trackNextStep() {
        trackEvent("xiayibu");
    }

    public static void trackMergeDialog() {
        trackEvent("hebingzhanghaotanchuang");
    }

    public static void trackMergeConfirm() {
        trackEvent("hebingzhanghaoqueren");
    }
    // endregion
}
