/*
 * Collects Rx subscriptions in one CompositeDisposable so clear disposes them all at once; the
 * composite still accepts new ones afterwards.
 */
package presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager {
    private CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable... disposableArr) {
        disposables.addAll(disposableArr);
    }

    public void clear(){
        disposables.clear();
    }
}
