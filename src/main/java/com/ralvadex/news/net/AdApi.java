package com.ralvadex.news.net;

import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * The ads of an AdRequest as a stream: on subscribe the positions are posted to the ad SDK, and
 * the ads it returns arrive as one list (an empty list when the SDK answers with no ads or an
 * error, or gives no answer within WAIT_SECONDS, so a page never waits on ads). T is
 * List&lt;AdBean&gt;.
 */
public class AdApi<T> extends Observable<T> {

    private static final int WAIT_SECONDS = 3;

    private final AdRequest request;

    public AdApi(AdRequest request) {
        this.request = request;
    }

    public static Observable<List<AdBean>> requestAds(AdRequest request) {
        return new AdApi<>(request);
    }

    public static Observable<List<AdBean>> create(AdRequest request) {
        return new AdApi<>(request);
    }

    public static Observable<List<AdBean>> getAds(AdRequest request) {
        return new AdApi<>(request);
    }

    /**
     * The same stream, delivered on the scheduler.
     */
    public Observable<T> toObservable(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(final Observer<? super T> observer) {
        final Disposable disposable = Disposables.empty();
        observer.onSubscribe(disposable);
        List<com.drarono.ssp.ad.bean.AdRequest> positions = request == null ? null : request.getPositions();
        if (positions == null || positions.isEmpty()) {
            observer.onNext((T) new ArrayList<AdBean>());
            observer.onComplete();
            return;
        }
        final AtomicBoolean delivered = new AtomicBoolean();
        Schedulers.computation().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (!disposable.isDisposed() && delivered.compareAndSet(false, true)) {
                    observer.onNext((T) new ArrayList<AdBean>());
                    observer.onComplete();
                }
            }
        }, WAIT_SECONDS, TimeUnit.SECONDS);
        AdManager.getInstance().postAds(positions, new AdCallback() {
            @Override
            public void onResult(int code, List<AdBean> ads) {
                deliver(ads);
            }

            @Override
            public void onResult(int code, String reason) {
                deliver(null);
            }

            private void deliver(List<AdBean> ads) {
                if (disposable.isDisposed() || !delivered.compareAndSet(false, true)) {
                    return;
                }
                observer.onNext((T) (ads == null ? new ArrayList<AdBean>() : ads));
                observer.onComplete();
            }
        });
    }
}
