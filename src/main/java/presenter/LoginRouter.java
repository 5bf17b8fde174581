/*
 * Bridges to login, account, car-model, city, question and feedback features through the
 * string-addressed Router: each method names a service path and a method, adds named parameters
 * and calls execute. Flows that return a result give back an RxJava Observable, which is
 * subscribed and relayed to an IntentCallback: onSubscribe2 gets the Disposable, onNext2 the
 * emitted Intent, and onError2 is called without the Throwable. The three login-gated flows first
 * ask isLoggedIn and, when already logged in, call onNext2(null) at once instead of starting the
 * flow.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.drarono.router.Router;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginRouter {
    private static final String TAG = "hl";

    /**
     * The result is unboxed, so a null or non-Boolean return from the service throws instead of
     * reading as false.
     */
    public static boolean isLoggedIn() {
        return (boolean) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("checkLogin")
                .execute();
    }

    public static void checkBindPhone(final Activity activity, final IntentCallback<Intent> callback) {
        // When already logged in, the callback is used without a null check and receives null
        // rather than an Intent, so callers must pass a callback and treat null as "no flow run".
        if (LoginRouter.isLoggedIn()) {
            callback.onNext2(null);
            return;
        }
        // The activity goes to the bind-phone result flow under the key activity.
        Observable obs = (Observable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("gonBindPhoneResult")
                .addMethodParams("activity", activity)
                .execute();
        // A null Observable ends the call silently, and the callback hears nothing in that case.
        if (obs == null) {
            return;
        }
        obs.subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onSubscribe2(d);
                }
            }

            @Override
            public void onNext(Object value) {
                // The cast throws ClassCastException if the service emits anything other than an
                // Intent.
                deliver((Intent) value);
            }

            // A plain helper, not an Observer method: it null-checks the callback before onNext2.
            public void deliver(Intent result) {
                if (callback != null) {
                    callback.onNext2(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    // The Throwable is dropped, so callers learn only that an error happened.
                    callback.onError2();
                }
            }

            // Completion is not forwarded, so a flow that completes without emitting leaves the
            // callback with only onSubscribe2.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same pattern as checkBindPhone, but for the login-guide result flow.
     */
    public static void checkLoginGuide(final Activity activity, final IntentCallback<Intent> callback) {
        if (LoginRouter.isLoggedIn()) {
            callback.onNext2(null);
            return;
        }
        Observable obs = (Observable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("goLoginGuideResult")
                .addMethodParams("activity", activity)
                .execute();
        if (obs == null) {
            return;
        }
        obs.subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onSubscribe2(d);
                }
            }

            @Override
            public void onNext(Object value) {
                deliver((Intent) value);
            }

            public void deliver(Intent result) {
                if (callback != null) {
                    callback.onNext2(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError2();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns without waiting for or reading any result, and passes the activity under the key
     * context, unlike the result flows.
     */
    public static void showLoginGuide(Activity activity) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("goLoginGuide")
                .addMethodParams("context", activity)
                .execute();
    }


    /**
     * Same pattern as checkBindPhone, for the go-login dialog result flow.
     */
    public static void showGoLoginDialog(final Activity activity, final IntentCallback<Intent> callback) {
        if (LoginRouter.isLoggedIn()) {
            callback.onNext2(null);
            return;
        }
        Observable obs = (Observable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("showGoLoginDialogResult")
                .addMethodParams("activity", activity)
                .execute();
        if (obs == null) {
            return;
        }
        obs.subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onSubscribe2(d);
                }
            }

            @Override
            public void onNext(Object value) {
                deliver((Intent) value);
            }

            public void deliver(Intent result) {
                if (callback != null) {
                    callback.onNext2(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError2();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Not gated on login; key_source is always sent as 1, and state goes under key_saleState.
     */
    public static void openCarModel(Activity activity, String from, String paramKey, int level, int state, final IntentCallback<Intent> callback) {
        Observable obs = (Observable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarModel")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", from)
                .addMethodParams("key_paramKey", paramKey)
                .addMethodParams("key_level", level)
                .addMethodParams("key_saleState", state)
                .addMethodParams("key_source", 1)
                .execute();
        // As in the login flows, a null Observable returns without calling back.
        if (obs == null) {
            return;
        }
        obs.subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onSubscribe2(d);
                }
            }

            @Override
            public void onNext(Object value) {
                deliver((Intent) value);
            }

            public void deliver(Intent result) {
                if (callback != null) {
                    callback.onNext2(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError2();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Not gated on login, and it relays results the same way as openCarModel.
     */
    public static void openCity(Activity activity, String from, String paramKey, int type, final IntentCallback<Intent> callback) {
        Observable obs = (Observable) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", from)
                .addMethodParams("key_paramKey", paramKey)
                .addMethodParams("key_type", type)
                .execute();
        if (obs == null) {
            return;
        }
        obs.subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onSubscribe2(d);
                }
            }

            @Override
            public void onNext(Object value) {
                deliver((Intent) value);
            }

            public void deliver(Intent result) {
                if (callback != null) {
                    callback.onNext2(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError2();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Receives the results of the Router flows; onNext2 may get null from the login-gated methods,
     * and onError2 carries no cause.
     */
    public interface IntentCallback<T> {
        void onNext2(T value);

        void onSubscribe2(Disposable d);

        void onError2();
    }

    /**
     * The cast unboxes the service's result, so a null return throws NullPointerException; the
     * same holds for getUserGender.
     */
    public static int getUserId() {
        return (int) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserId")
                .execute();
    }

    /**
     * The String getters only cast, so a null from the service comes back as null.
     */
    public static String getUserNickname() {
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserNickname")
                .execute();
    }

    public static String getMobileNum() {
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getMobileNum")
                .execute();
    }

    public static String getUserSurname() {
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserSurname")
                .execute();
    }

    public static int getUserGender() {
        return (int) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getUserGender")
                .execute();
    }

    /**
     * The listener goes to the login service as serviceOpListener, and nothing in this class
     * invokes it.
     */
    public static void logout(ServiceOpListener listener) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("goLogout")
                .addMethodParams("serviceOpListener", listener)
                .execute();
    }

    public static void openQuestionActivity(Activity activity, int qaType) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openQActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_qaType", qaType)
                .execute();
    }


    /**
     * The Context goes under the key activity, next to imgPaths as defaultImgPaths.
     */
    public static void openFeedbackSubmit(Context context, String[] imgPaths) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("startFeedBackSubmitActivity")
                .addMethodParams("activity", context)
                .addMethodParams("defaultImgPaths", imgPaths)
                .execute();
    }
}
