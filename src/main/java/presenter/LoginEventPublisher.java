/*
 * Reports login and logout outcomes on the shared BundleEventBus as a small JSON result flag.
 * Login outcomes go on appEvent1001 and logout outcomes on appEvent1002, each with {"result":true}
 * or {"result":false}. onLoginSuccess persists the user before it sends the success event.
 */
package presenter;

import android.text.TextUtils;

import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.autoeasy.module.login.AppHelper;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.utils.accounts.UserInfo2;

public class LoginEventPublisher {

    public static void postLoginSuccess() {
        BundleEventBus.getInstance().send(EventConstans.appEvent1001, "{\"result\":true}");
    }

    public static void postLoginFailure() {
        BundleEventBus.getInstance().send(EventConstans.appEvent1001, "{\"result\":false}");
    }

    public static void postLogout() {
        // Logs whether a login state is still held at the moment the event goes out, where a state
        // above zero counts as held.
        LoginLogger.logLoginRequest("cancel", "发送登出事件 登录态: " + (LoginConfig.getLoginState() > 0));
        BundleEventBus.getInstance().send(EventConstans.appEvent1002, "{\"result\":true}");
    }

    public static void postLogoutFailure() {
        BundleEventBus.getInstance().send(EventConstans.appEvent1002, "{\"result\":false}");
    }

    public static void jumpToHome() {
        AppHelper.UriHandler.handleUri(LoginUris.HOME);
    }

    public static void onLoginSuccess(UserModel userModel, UserModel.LoginType loginType) {
        // Fills an empty or null nickname from ShowName before saving, so the stored record
        // carries a display name whenever ShowName has one.
        if (TextUtils.isEmpty(userModel.NickName)) {
            userModel.NickName = userModel.ShowName;
        }

        // With a null loginType nothing is stored and no event is sent, and only the nickname fill
        // above has taken effect.
        if (loginType != null) {
            LoginConfig.saveUserInfo(userModel, loginType.getValue());
            LoginUserInfo.saveLoginInfo(userModel, loginType.getValue());
            UserInfo2.setLoggedIn(true);
            LoginEventPublisher.postLoginSuccess();
        }
    }
}
