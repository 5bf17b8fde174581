/*
 * Empty presenter type that only inherits SafeCompositeDisposable's behavior.
 */
package presenter;

public class SimpleBasePresenter extends SafeCompositeDisposable {
}
