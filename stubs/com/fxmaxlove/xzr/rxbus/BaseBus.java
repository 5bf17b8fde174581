/* Stand-in for the xzr RxBus library (not served): holds the scheduler of the main thread. */
package com.fxmaxlove.xzr.rxbus;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BaseBus {

    private static Scheduler mainScheduler;

    public static void config(Scheduler mainThreadScheduler) {
        mainScheduler = mainThreadScheduler;
    }

    static Scheduler mainScheduler() {
        return mainScheduler != null ? mainScheduler : AndroidSchedulers.mainThread();
    }
}
