package presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: each value goes to handleSuccess, the failure to handleError. Given a
 * presenter, it hands the subscription to it, so that the presenter's detachView cancels it.
 */
public abstract class PresenterObserver<T> implements Observer<T> {

    private BasePresenter disposalOwner;
    private BasePresenter5 disposalOwner5;

    public PresenterObserver() {
    }

    public PresenterObserver(BasePresenter presenter) {
        this.disposalOwner = presenter;
    }

    public PresenterObserver(BasePresenter5 presenter) {
        this.disposalOwner5 = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposalOwner != null) {
            disposalOwner.addDisposable(d);
        }
        if (disposalOwner5 != null) {
            disposalOwner5.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        handleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void handleSuccess(T t);

    public void handleError(Throwable e) {
    }
}
