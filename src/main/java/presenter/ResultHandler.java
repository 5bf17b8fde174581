/*
 * The three callbacks through which BaseObserver and CacheCallback pass success, error and
 * completion.
 */
package presenter;

public interface ResultHandler<T> {
    void handleSuccess(T result);

    void handleError(Throwable throwable);

    void handleComplete();
}
