package com.ralvadex.libcommon.tools;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.libcommon.services.LoginService;
import com.ralvadex.libcommon.services.UserService;

import java.lang.reflect.Method;

import io.reactivex.Observable;

/**
 * Sign-in helpers for web pages, going through the login module's service.
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    private static Object service() {
        try {
            return UserService.getLoginService();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isLogin() {
        Object service = service();
        return service instanceof LoginService && ((LoginService) service).isLogin();
    }

    /**
     * Opens the sign-in page. The returned Observable completes without an item: the login
     * module does not hand back the result page's Intent.
     */
    public static Observable<Intent> login(Activity activity) {
        Object service = service();
        if (service instanceof LoginService && activity != null) {
            ((LoginService) service).login(activity);
        }
        return Observable.empty();
    }

    /**
     * Signs out through the service's logout() method when it has one; reports failure otherwise.
     */
    public static void logout(LoginCallback callback) {
        if (callback != null) callback.onStart();
        Object service = service();
        boolean done = false;
        if (service != null) {
            try {
                Method method = service.getClass().getMethod("logout");
                method.invoke(service);
                done = true;
            } catch (Exception ignored) {
                done = false;
            }
        }
        if (callback != null) {
            if (done) callback.onSuccess();
            else callback.onFailure();
        }
    }
}
