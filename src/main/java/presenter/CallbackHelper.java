package presenter;

/**
 * The common answer of a request callback's isAvailable(): a callback takes every result, and
 * its own handlers check whether their view is still there.
 */
public final class CallbackHelper {

    private CallbackHelper() {
    }

    public static boolean accepts(Object callback) {
        return callback != null;
    }
}
