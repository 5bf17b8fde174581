package presenter;

/**
 * Untyped listener of one HttpClient request: the parsed answer, or the cause of the failure.
 */
public interface ApiObserver {

    void onSuccess(String tag, Object result);

    void onFail(String tag, Throwable throwable);

    /**
     * Whether the result is still wanted.
     */
    default boolean isAvailable() {
        return true;
    }
}
