package com.drarono.autoeasy.tool;

import android.app.Activity;
import android.content.Intent;

import com.drarono.autoeasy.tools.AppServiceRouter;
import com.drarono.autoeasy.utils.accounts.UserInfo2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Runs an action that needs a signed-in user: at once when someone is signed in, else after the
 * sign-in guide has signed the user in (nothing happens when the user backs out).
 */
public class LoginHelper {

    public interface LoginCallback {
        void onSuccessLoginListener();
    }

    private static final LoginHelper INSTANCE = new LoginHelper();

    private LoginHelper() {
    }

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return UserInfo2.isLoggedIn();
    }

    public void checkLogin(Activity activity, LoginCallback callback) {
        if (isLoggedIn()) {
            if (callback != null) {
                callback.onSuccessLoginListener();
            }
        } else {
            login(activity, callback);
        }
    }

    public void doAfterLogin(Activity activity, LoginCallback callback) {
        checkLogin(activity, callback);
    }

    /**
     * Opens the sign-in guide; the callback runs when it comes back with a user signed in.
     */
    public void login(Activity activity, final LoginCallback callback) {
        if (activity == null) {
            return;
        }
        Observable<Intent> result = AppServiceRouter.loginGuideResult(activity);
        if (result == null) {
            return;
        }
        result.subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) throws Exception {
                if (isLoggedIn() && callback != null) {
                    callback.onSuccessLoginListener();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
}
