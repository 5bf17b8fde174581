/*
 * Static wrappers around Router.callMethod that reach the app's login, interaction and personal
 * services by service path and method name. Each call builds the request, adds named parameters
 * and executes it, then casts the untyped result to the expected type.
 */
package com.ralvadex.msgcenter.utils;

import io.reactivex.functions.Consumer;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.drarono.router.Router;

import io.reactivex.Observable;

public class MsgRouterHelper {

    public static boolean isLoggedIn() {
        // The Object result is unboxed to a primitive boolean, so a null result throws
        // NullPointerException.
        return (boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("checkLogin").execute();
    }

    @SuppressLint("CheckResult")
    public static void publishReply(Activity activity,String outId, int type, int classId, final ReplyCallback<Intent> callback) {
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("publishReplyPost")
                .addMethodParams("activity", activity)
                .addMethodParams("postId", outId)
                .addMethodParams("forumId", type)
                .addMethodParams("parentId", classId).execute();

        // The callback fires only if the router returns an Observable and it emits. A null result
        // means no subscription and no callback, and an error is only printed. The returned
        // Disposable is not kept, which is why CheckResult is suppressed.
        if (object != null) {
            ((Observable<Intent>) object).subscribe((Consumer<Intent>) data -> callback.onResult(data)
                    , (Consumer<Throwable>) Throwable::printStackTrace);
        }
    }

    /**
     * Receives each Intent emitted by the reply Observable.
     */
    public interface ReplyCallback<T> {
        void onResult(T result);
    }

    public static boolean isPushEnabled(Activity activity) {
        return ((boolean)Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("isPushEnable")
                .addMethodParams("context",activity)
                .execute());
    }

    public static void openPushSettings(Activity activity) {
        // Executed for its effect only; the result is ignored.
        Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core").setMethodValue("openPushAll")
                .addMethodParams("activity", activity).execute();
    }
}
