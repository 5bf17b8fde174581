package presenter;

import io.reactivex.disposables.Disposable;

/**
 * An ApiCallback of the short-video presenters: given the presenter, it hands the subscription to
 * it, so that the presenter's detachView cancels the request.
 */
public abstract class HttpObserver<T> extends ApiCallback<T> {

    private BasePresenter owner;

    public HttpObserver() {
    }

    public HttpObserver(BasePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (owner != null) {
            owner.addDisposable(d);
        }
    }
}
