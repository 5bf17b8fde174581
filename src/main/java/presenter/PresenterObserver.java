package presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: each value goes to handleSuccess, the failure to handleError. Given a
 * presenter, it hands the subscription to it, so that the presenter's detachView cancels it.
 */
public abstract class PresenterObserver<T> implements Observer<T> {

    private BasePresenter presenter;
    private BasePresenter5 presenter5;

    public PresenterObserver() {
    }

    public PresenterObserver(BasePresenter presenter) {
        this.presenter = presenter;
    }

    public PresenterObserver(BasePresenter5 presenter) {
        this.presenter5 = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (presenter != null) {
            presenter.addDisposable(d);
        }
        if (presenter5 != null) {
            presenter5.add(d);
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
