package presenter;

/**
 * Result of one request made through HttpClient: onSuccess with the parsed answer, or onFail with
 * the cause. The first argument names the request (its url or tag).
 */
public interface NetCallback<T> extends ResultCallback<T> {

    void onSuccess(String tag, T result);

    default void onFail(String tag, Throwable throwable) {
    }

    /**
     * Whether the result is still wanted (HttpClient asks before delivering it).
     */
    default boolean isAvailable() {
        return true;
    }
}
