/*
 * Exposes the login module's operations to other modules as a routed service. Each @ServiceMethod
 * method is reachable by its MethodKeys name, with arguments filled from ParamKeys entries. The
 * methods read the current user from LoginConfig and open the guide, login, dialog, bind-phone and
 * reset-password screens; the Result variants return an Observable of the screen's result Intent
 * through ActivityLauncher. Logout posts the user name, id and device token with HttpClient, then
 * reports through LoginManager's logout callback and an optional ServiceOpListener. The class
 * holds no fields, and most launchers return quietly, with null or nothing, on a null activity.
 */
package com.drarono;

import presenter.NetCallback;
import presenter.LoadingDialogHelper;
import presenter.LogUtils;
import presenter.LoginConfig;
import presenter.LoginManager;
import presenter.SpUtils;
import presenter.UserAgreementHelper;
import presenter.UserApi2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.LoginModuleService;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;
import com.drarono.LoginKeys.MethodKeys;
import com.drarono.LoginKeys.ParamKeys;
import com.drarono.autoeasy.module.login.LoginFlow;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.activity.BindPhoneActivity;
import com.drarono.autoeasy.module.login.activity.ForgetPwdActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.login.activity.LoginDialog;
import com.drarono.autoeasy.module.login.activity.LoginGuideActivity;
import com.drarono.autoeasy.module.login.elogin.ELoginManager;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * The route address in this annotation identifies the service; a caller combines it with a
 * MethodKeys name to reach one of the methods below.
 */
@ModuleService(value = "ralvadex://draronoApp/login.core")
public class LoginService implements LoginModuleService {

    @ServiceMethod(value = MethodKeys.CHECK_LOGIN)
    public boolean isLoggedIn() {
        // A stored user id above zero counts as logged in: an id of 42 gives true, while 0 or -1
        // gives false.
        return LoginConfig.getUserId() > 0;
    }

    @ServiceMethod(value = MethodKeys.GO_LOGIN_GUIDE)
    public void startLoginGuide(@Parameter(value = ParamKeys.PARAM_CONTEXT)
                                        Context context) {
        if (context == null) {
            return;
        }
        Intent intent = LoginGuideActivity.createIntent(context);
        context.startActivity(intent);
    }

    @ServiceMethod(value = MethodKeys.GO_LOGIN_GUIDE_RESULT_FRAGMENT)
    public Observable<Intent> startLoginGuideResultFromFragment(
            @Parameter(value = ParamKeys.PARAM_FRAGMENT) Fragment fragment) {
        // A null fragment and a fragment not attached to an activity both yield a null activity,
        // and so a null return rather than an empty Observable. Callers must check for null.
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (activity == null) {
            return null;
        }
        return startLoginGuideResult(activity);
    }

    @ServiceMethod(value = MethodKeys.GO_LOGIN_GUIDE_RESULT)
    public Observable<Intent> startLoginGuideResult(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity) {
        if (activity == null) {
            return null;
        }
        Intent intent = LoginGuideActivity.createIntent(activity);
        // ActivityLauncher starts the guide and hands back an Observable for the Intent the guide
        // returns as its result.
        return ActivityLauncher.startForResult(activity, intent);
    }

    @ServiceMethod(value = MethodKeys.SHOW_GO_LOGIN_DIALOG)
    public void showLoginDialog(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity) {
        if (activity == null) {
            return;
        }
        // Delegates to the result variant and discards the returned Observable, for callers that
        // need no result.
        showLoginDialogResult(activity);
    }

    @ServiceMethod(value = MethodKeys.SHOW_GO_LOGIN_DIALOG_RESULT)
    public Observable<Intent> showLoginDialogResult(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity) {
        if (activity == null) {
            return null;
        }
        Intent intent = LoginDialog.createIntent(activity);
        return ActivityLauncher.startForResult(activity, intent);
    }

    @ServiceMethod(value = MethodKeys.SHOW_GO_LOGIN_DIALOG_WITH_INTENT)
    public void showLoginDialogWithIntent(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity, @Parameter(value = ParamKeys.PARAM_REQUEST_CODE) int requestCode) {
        // Also skips a finishing activity. The result arrives in the activity's onActivityResult
        // under the given request code, not through an Observable.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivityForResult(LoginDialog.createIntent(activity), requestCode);
    }

    @ServiceMethod(value = MethodKeys.GO_BIND_PHONE)
    public void startBindPhone(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity) {
        if (activity == null) {
            return;
        }
        // Opens the bind-phone screen only when no mobile number is stored; with a number present,
        // the call does nothing.
        if (TextUtils.isEmpty(LoginConfig.getMobileNum())) {
            BindPhoneActivity.start(activity);
        }
    }

    @ServiceMethod(value = MethodKeys.GO_BIND_PHONE_RESULT)
    public Observable<Intent> startBindPhoneResult(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity) {
        if (activity == null) {
            return null;
        }
        Intent intent = BindPhoneActivity.createIntent(activity);
        return ActivityLauncher.startForResult(activity, intent);
    }

    @ServiceMethod(value = MethodKeys.GO_RESET_PWD)
    public void resetPassword(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity) {
        if (activity == null) {
            return;
        }
        // Without a stored mobile number, the user sees a message dialog asking them to bind a
        // phone instead of the reset screen. With a number, ForgetPwdActivity is opened with that
        // number.
        if (TextUtils.isEmpty(LoginConfig.getMobileNum())) {
            String msg = DensityUtils2.getString(R.string.login_please_bind_phone);
            String btnLabel = DensityUtils2.getString(R.string.login_i_know);
            LoadingDialogHelper.show(activity, msg, btnLabel);
        } else {
            ForgetPwdActivity.start(activity, LoginConfig.getMobileNum(), true);
        }
    }

    @ServiceMethod(value = MethodKeys.GO_LOGOUT)
    public void logout(@Parameter(value = ParamKeys.PARAM_SERVICE_OP_LISTENER) final ServiceOpListener listener) {
        // With no network the method returns before onStart, so the listener receives no callback
        // at all.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }

        String url = "https://appapi-gw.example/app-biz-svc/user/logout";

        HashMap params = new HashMap<>();
        params.put("userName", LoginConfig.getUserName());
        // The numeric id is sent as a string, so 42 becomes "42".
        params.put("userId", LoginConfig.getUserId() + "");
        // The device token is read from SpUtils under a fixed key and sent along with the user
        // name and id.
        params.put("token", SpUtils.get("umeng_device_token"));

        HttpClient.request(HttpClient.create(UserApi2.class).logout(url, params))
                .callback(new NetCallback<HttpResult<Boolean>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<Boolean> result) {
                        LogUtils.log("cancel", "logoutAccount 登出成功 登录态: " + isLoggedIn());

                        // The LoginManager logout callback runs before the listener's onSuccess,
                        // so listener code sees whatever that callback has changed.
                        LoginManager.getInstance().getLogoutCallback().onLogout();

                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        // Failures go to the same LoginManager callback through onLogoutError,
                        // then to the listener's onFail.
                        LoginManager.getInstance().getLogoutCallback().onLogoutError(e);

                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                })
                .execute();
    }

    @Override
    public void init(Application application) {

    }

    /**
     * Reports the service as available unconditionally.
     */
    @Override
    public boolean isAvailiable() {
        return true;
    }

    @Override
    public void release() {

    }

    @ServiceMethod(value = MethodKeys.START_LOGIN_ACTIVITY)
    public void startLoginActivity(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity,
                                   @Parameter(value = ParamKeys.PARAM_FROM) int from) {
        if (activity == null) {
            return;
        }
        LoginActivity.startLogin(activity);
    }

    @ServiceMethod(value = MethodKeys.WEI_CHAT_LOGIN)
    public void weiChatLogin(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity) {
        if (activity == null) {
            return;
        }
        LoginFlow.create(activity).startWeixinLogin();

    }

    @ServiceMethod(value = MethodKeys.OTHER_LOGIN)
    public void otherLogin(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity) {
        if (activity == null) {
            return;
        }
        // Each call builds a new LoginFlow bound to the given activity before starting the flow.
        LoginFlow.create(activity).startEloginFlow();
    }

    @ServiceMethod(value = MethodKeys.INIT_ELOGIN_CONFIG)
    public void initEloginConfig() {
        // Only triggers ELoginManager.checkOneTapAb; no activity or result is involved.
        ELoginManager.checkOneTapAb();
    }


    @ServiceMethod(value = MethodKeys.SHOW_PROTOCOL_DIALOG)
    public void showProtocolDialog(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity) {
        UserAgreementHelper.showAgreementWithCallback(activity);
    }

    @ServiceMethod(value = MethodKeys.GET_ELOGIN_STATUS)
    public void getEloginStatus(@Parameter(value = ParamKeys.PARAM_ACTIVITY) Activity activity, @Parameter(value = ParamKeys.PARAM_SERVICE_OP_LISTENER) ServiceOpListener listener) {
        // Reports failure to a non-null listener without using the activity, so callers always
        // receive onFail from this method.
        if (listener != null) {
            listener.onFail();
        }
    }

}
