/*
 * Passes disposables on to DisposableManager only when the array is non-null and holds at least
 * one.
 */
package presenter;

import io.reactivex.disposables.Disposable;

public class DisposableGroup extends DisposableManager {

    @Override
    public void add(Disposable... disposables) {
        if (disposables != null && disposables.length > 0) {
            super.add(disposables);
        }
    }
}
