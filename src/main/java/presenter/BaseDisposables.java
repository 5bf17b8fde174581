/*
 * Passes a batch of disposables to the inherited add, ignoring a null or empty array.
 */
package presenter;

import io.reactivex.disposables.Disposable;

public class BaseDisposables extends DisposableManager {


    public void addDisposables(Disposable... disposables) {
        if (disposables==null) return;
        if (disposables.length>0){
            super.add(disposables);
        }
    }
}
