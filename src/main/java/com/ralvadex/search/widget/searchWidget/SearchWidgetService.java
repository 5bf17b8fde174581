/*
 * A short-lived service, started only below Android 8.0, that calls
 * SearchRouter.showServiceOnGoingNotification on each start and stops that start request five
 * seconds later. An RxJava delay carries the start id to a Handler created in onCreate, and that
 * Handler's handleMessage passes the id to stopSelf.
 */
package com.ralvadex.search.widget.searchWidget;

import io.reactivex.functions.Consumer;


import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;

import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class SearchWidgetService extends Service {
    private static final String TAG = "WidgetManager";
    private StopSelfHandler handler;

    public static void startWidgetService(Context context) {
        Intent intent = new Intent(context, SearchWidgetService.class);
        // From Android 8.0 on the call is skipped, so the service runs only on older releases.
        if (!isOreoOrLater()) {
            context.startService(intent);
        }
    }

    private static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "SearchWidgetService::onCreate: ");
        SearchEventTracker.trackToolServiceStart();
        handler = new StopSelfHandler();
        super.onCreate();
    }

    @SuppressLint("CheckResult")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SearchRouter.showServiceOnGoingNotification(this);

        // Stop this start request after a 5 second delay
        Observable.just(startId).delay(5L, TimeUnit.SECONDS)
                .subscribe((Consumer<Integer>) integer -> {
                    handler.sendEmptyMessage(integer);
                }, (Consumer<Throwable>) throwable -> {
                    Logger.info(TAG, throwable.getMessage());
                });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With false, stopForeground leaves any posted notification in place.
        stopForeground(false);
        Logger.info(TAG, "SearchWidgetService::onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class StopSelfHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // stopSelf with a start id stops the service only if no newer start has arrived; each
            // start schedules its own stop, so the last one ends the service.
            SearchWidgetService.this.stopSelf(msg.what);
            Logger.info(TAG, "stopSelf");
        }
    }

}
