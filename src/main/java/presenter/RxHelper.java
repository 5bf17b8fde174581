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

    public static <T> void subscribeResult(Observable<T> observable, Observer<? super T> observer) {
        observable.compose(SchedulerUtils.<T>applySchedulers()).subscribe(observer);
    }
}
