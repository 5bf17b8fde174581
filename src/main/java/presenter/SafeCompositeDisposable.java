/*
 * Passes each disposable in a varargs batch to the inherited addDisposable, and returns at once
 * when the array is null or empty.
 */
package presenter;

/**
 * 忽略为空的参数，其余交给父类处理
 */
public class SafeCompositeDisposable extends BasePresenter {

    public void addDisposables(io.reactivex.disposables.Disposable... disposables) {
        if (disposables == null || disposables.length < 1) {
            return;
        }
        for (io.reactivex.disposables.Disposable disposable : disposables) {
            addDisposable(disposable);
        }
    }
}
