package com.ralvadex.libcommon.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvadex.libcommon.rxresult.ActivityResult;
import com.ralvadex.libcommon.rxresult.RxActivityResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Opens a page for its result: the Observable gives the result intent when the page ends with
 * RESULT_OK (an empty intent when it set none) and completes without a value otherwise.
 */
public class ActivityLauncher {

    public static Observable<Intent> startForResult(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            if (context != null) {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return Observable.empty();
        }
        return RxActivityResult.on((Activity) context).startIntent(intent)
                .filter(new Predicate<ActivityResult<Activity>>() {
                    @Override
                    public boolean test(ActivityResult<Activity> result) {
                        return result.getResultCode() == Activity.RESULT_OK;
                    }
                })
                .map(new Function<ActivityResult<Activity>, Intent>() {
                    @Override
                    public Intent apply(ActivityResult<Activity> result) {
                        return result.getData() == null ? new Intent() : result.getData();
                    }
                });
    }

    public static Observable<Intent> launch(Context context, Intent intent) {
        return startForResult(context, intent);
    }

    public static Observable<Intent> startActivityForResult(Context context, Intent intent) {
        return startForResult(context, intent);
    }

    public static Observable<Intent> launchForResult(Context context, Intent intent) {
        return startForResult(context, intent);
    }

    public static Observable<Intent> start(Context context, Intent intent) {
        return startForResult(context, intent);
    }
}
