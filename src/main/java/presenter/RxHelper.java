package presenter;

import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Subscribes a request's observer with the request on the io pool and its results on the main
 * thread.
 */
public final class RxHelper {

    private RxHelper() {
    }

    public static <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        observable.compose(SchedulerUtils.<T>applySchedulers()).subscribe(observer);
    }

    /**
     * For requests that answer with an HttpResult.
     */
    public static <T> void subscribeResult(Observable<T> observable, Observer<? super T> observer) {
        subscribe(observable, observer);
    }

    /**
     * For requests that answer first from the cache, then from the network.
     */
    public static <T> void subscribeCached(Observable<T> observable, Observer<? super T> observer) {
        subscribe(observable, observer);
    }

    /**
     * For observers written without a type argument.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void subscribeResultLegacy(Observable observable, Observer observer) {
        subscribe(observable, observer);
    }
}
