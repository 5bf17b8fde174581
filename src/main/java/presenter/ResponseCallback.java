package presenter;

/**
 * Result of a NetworkObservable request, tagged with the key the request was made with.
 */
public interface ResponseCallback<T> {

    void onResponse(String key, T response);

    void onFailure(String key, Throwable throwable);
}
