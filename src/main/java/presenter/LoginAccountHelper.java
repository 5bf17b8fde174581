/*
 * Answers questions about the logged-in user by calling login and account services through Router,
 * by service path and method name, and casting each result to the expected type. One shared
 * instance is created lazily by a holder class.
 */
package presenter;

import com.ralvadex.libcommon.services.UserAccountService;
import com.drarono.router.Router;

public class LoginAccountHelper {
    public static LoginAccountHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isLoggedIn() {
        // The result is unboxed, so a null from the router throws NullPointerException; the same
        // holds for getUserId.
        return (boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("checkLogin")
                .execute();
    }

    public String getNickname() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserNickname")
                .execute();
    }

    public String getAvatar() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserAvatar")
                .execute();
    }

    public int getUserId() {
        return (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserId")
                .execute();
    }

    public String getUserName() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserName")
                .execute();
    }

    public int getBigVType() {
        UserAccountService.BigVip bigVip = (UserAccountService.BigVip) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getBigV")
                .execute();
        // Defaults to 0 when no BigVip object comes back.
        int bigVType = 0;
        if (bigVip != null) {
            bigVType = bigVip.getType();
        }

        return bigVType;
    }

    /**
     * Makes two router calls; returns false when no user is logged in, whatever authId is.
     */
    public boolean isCurrentUser(int authId) {
        if (isLoggedIn()) {
            int currentId = getUserId();
            return currentId == authId;
        }
        return false;
    }

    /**
     * Initialising this holder class on the first getInstance call creates the single instance.
     */
    private static class InstanceHolder {
        private static LoginAccountHelper INSTANCE = new LoginAccountHelper();
    }
}
