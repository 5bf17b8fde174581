/*
 * Holds one static check that accepts every AvailableCallback, even null.
 */
package presenter;

public abstract class CallbackUtils {
    public static boolean accepts(AvailableCallback callback) {
        return true;
    }
}
