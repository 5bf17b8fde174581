package presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter that keeps the requests added with addSubscription; unSubscribe cancels them.
 */
public abstract class DisposablePresenter {

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    protected void addSubscription(Disposable disposable) {
        if (disposable != null) {
            subscriptions.add(disposable);
        }
    }

    public void unSubscribe() {
        subscriptions.clear();
    }
}
