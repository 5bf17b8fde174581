package presenter;

/**
 * How a request uses the stored copy of its last answer: read first and then ask the server, read
 * only one of them, or fall back from one to the other. The request builders keep it with the
 * request.
 */
public class CachePolicy implements CacheStrategy {

    public enum Mode {
        /** The stored copy first, then the server's answer. */
        CACHE_THEN_REMOTE,
        /** The stored copy when there is one, else the server. */
        CACHE_FIRST,
        /** The server, and the stored copy when the server fails. */
        REMOTE_FIRST,
        CACHE_ONLY,
        REMOTE_ONLY
    }

    private static final CachePolicy CACHE_THEN_REMOTE = new CachePolicy(Mode.CACHE_THEN_REMOTE);
    private static final CachePolicy CACHE_FIRST = new CachePolicy(Mode.CACHE_FIRST);
    private static final CachePolicy REMOTE_FIRST = new CachePolicy(Mode.REMOTE_FIRST);
    private static final CachePolicy CACHE_ONLY = new CachePolicy(Mode.CACHE_ONLY);
    private static final CachePolicy REMOTE_ONLY = new CachePolicy(Mode.REMOTE_ONLY);

    private final Mode mode;

    public CachePolicy(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** The app's usual rule: show the stored copy, then replace it with the server's answer. */
    public static CachePolicy getDefault() {
        return CACHE_THEN_REMOTE;
    }

    public static CachePolicy defaultPolicy() {
        return CACHE_THEN_REMOTE;
    }

    public static CachePolicy cacheAndRemote() {
        return CACHE_THEN_REMOTE;
    }

    public static CachePolicy cacheAndNetwork() {
        return CACHE_THEN_REMOTE;
    }

    public static CachePolicy cacheThenNetwork() {
        return CACHE_THEN_REMOTE;
    }

    public static CachePolicy firstCacheThenRemote() {
        return CACHE_THEN_REMOTE;
    }

    public static CachePolicy cacheFirst() {
        return CACHE_FIRST;
    }

    public static CachePolicy networkFirst() {
        return REMOTE_FIRST;
    }

    public static CachePolicy remoteFirst() {
        return REMOTE_FIRST;
    }

    public static CachePolicy cacheOnly() {
        return CACHE_ONLY;
    }

    public static CachePolicy networkOnly() {
        return REMOTE_ONLY;
    }

    public static CachePolicy onlyNetwork() {
        return REMOTE_ONLY;
    }

    public static CachePolicy remoteOnly() {
        return REMOTE_ONLY;
    }

    /** A list's first load shows the stored first page at once. */
    public static CachePolicy forInit() {
        return CACHE_THEN_REMOTE;
    }

    public static CachePolicy forFirstPage() {
        return CACHE_THEN_REMOTE;
    }

    public static CachePolicy firstPage() {
        return CACHE_THEN_REMOTE;
    }

    /** A pull to refresh asks the server, keeping the stored copy for when it fails. */
    public static CachePolicy forRefresh() {
        return REMOTE_FIRST;
    }

    /** Later pages are never stored. */
    public static CachePolicy forNextPage() {
        return REMOTE_ONLY;
    }

    public static CachePolicy nextPage() {
        return REMOTE_ONLY;
    }

    public static CachePolicy pagingPolicy() {
        return REMOTE_ONLY;
    }
}
