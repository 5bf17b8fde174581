package presenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The threads that requests run and answer on, and the cache policies that the models hand to
 * their requests.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    /** Where answers are delivered: the main thread. */
    public static Scheduler provide() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler provideScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler defaultScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler ioThread() {
        return Schedulers.io();
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    public static CachePolicy getDefault() {
        return CachePolicy.getDefault();
    }

    public static CachePolicy cachePolicy() {
        return CachePolicy.getDefault();
    }

    public static CachePolicy getCacheRule() {
        return CachePolicy.getDefault();
    }

    public static CachePolicy cacheAndRemote() {
        return CachePolicy.cacheAndRemote();
    }

    public static CachePolicy remoteOnly() {
        return CachePolicy.remoteOnly();
    }

    /** Fresh data only (FootPrintsModel passes it when it wants network data alone). */
    public static CachePolicy defaultMode() {
        return CachePolicy.remoteOnly();
    }

    /** The stored copy first, then the server. */
    public static CachePolicy alternateMode() {
        return CachePolicy.cacheAndRemote();
    }
}
