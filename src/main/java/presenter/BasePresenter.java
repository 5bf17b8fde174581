package presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the personal centre's simple presenters: keeps their requests so that detachView, called
 * when the screen goes away, can cancel them.
 */
public abstract class BasePresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void detachView() {
        disposables.clear();
    }
}
