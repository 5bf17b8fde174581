/*
 * Holds one static check that accepts every AvailableListener, even null.
 */
package presenter;

public abstract class ListenerUtils {
    public static boolean accepts(AvailableListener listener) {
        return true;
    }
}
