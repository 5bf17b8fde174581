package presenter;

/**
 * Limits of the HTTP inspector (com.drarono.android.ychp): a request that took at least
 * DEFAULT_LIMIT milliseconds is marked slow in its result list.
 */
public final class DefaultLimits {

    public static final long DEFAULT_LIMIT = 1000L;

    private DefaultLimits() {
    }
}
