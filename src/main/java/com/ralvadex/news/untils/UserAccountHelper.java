/*
 * Wraps calls to the account, login and personal services reached through the Router by service
 * path and method name. Each result comes back as an Object and is cast here. isLoggedIn,
 * getAvatar and getUserId catch failures and return a default. The other routed getters and
 * isMoCardVip let exceptions reach the caller. getUserRoleType works only on a passed UserInfo and
 * makes no routed call.
 */
package com.ralvadex.news.untils;

import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.model.UserInfo;
import com.drarono.router.Router;

public class UserAccountHelper {

    private static class InstanceHolder {
        private static UserAccountHelper instance = new UserAccountHelper();
    }

    public static UserAccountHelper getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isLoggedIn() {
        try {
            // A failed route or a result that cannot be cast counts as logged out.
            return (boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("checkLogin").execute();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 用户昵称
     *
     * @return
     */
    public String getNickname() {
        // There is no catch here, so a routing failure or wrong result type throws to the caller.
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserNickname").execute();
    }


    /**
     * 用户姓氏
     *
     * @return
     */
    public String getSurname() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserSurname").execute();
    }

    /**
     * 用户头像
     *
     * @return
     */
    public String getAvatar() {
        try {
            // On failure the stack trace is printed and an empty string is returned instead.
            return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserAvatar").execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 手机号码
     *
     * @return
     */
    public String getMobileNum() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getMobileNum").execute();
    }

    /**
     * 用户Id
     *
     * @return
     */
    public int getUserId() {
        try {
            // Returns -1 when the call fails, which is the marker for an unknown user.
            return (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserId").execute();
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * 用户名
     *
     * @return
     */
    public String getUserName() {
        return (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserName").execute();
    }


    /**
     * 获取大v标志
     *
     * @return
     */
    public int getBigVType() {
        // The enum's position is returned as the type code. A null result gives 0.
        UserAccountService.BigVip bigVip = (UserAccountService.BigVip) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getBigV").execute();
        if (bigVip != null) {
            return bigVip.ordinal();
        }
        return 0;
    }


    public boolean isMoCardVip() {
        return (boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core").setMethodValue("isMoCardVip").execute();
    }

    public boolean isCurrentUser(int pid) {
        // Short-circuit: when the user is logged out, the id is not fetched. This avoids comparing
        // pid with the -1 failure value.
        return isLoggedIn() && getUserId() == pid;
    }

    public void logout(ServiceOpListener listener) {
        // The logout route is called only when a login service is registered. Otherwise a toast is
        // shown and the listener is never called.
        if (UserService.getLoginService() != null) {
            Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("goLogout").addMethodParams("serviceOpListener", listener).execute();
        } else {
            ToastUtils.show("未获取到LoginModuleService");
        }
    }


    public int getUserRoleType(UserInfo userInfo) {
        if (userInfo != null && userInfo.roles != null) {
            // Roles are checked in a fixed order and the first one with state 1 wins. For example,
            // when both yicheauthor and organization have state 1, the result is 1. A null info,
            // null roles or no active role gives 0.
            if (userInfo.roles.yicheauthor != null && userInfo.roles.yicheauthor.state == 1)// 易车号 认证
            {
                return 1;
            } else if (userInfo.roles.organization != null && userInfo.roles.organization.state == 1)// 企业认证
            {
                return 2;
            } else if (userInfo.roles.yicheaccount != null && userInfo.roles.yicheaccount.state == 1)// 易车号未认证
            {
                return 3;
            } else {
                return 0;
            }
        }
        return 0;
    }


}
