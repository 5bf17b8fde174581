package presenter;

/**
 * Whether touches on the ask-seller dialog are held back. Nothing in the app takes the lock, so
 * it stays open.
 */
public class ScreenLockUtils {

    private static volatile boolean locked;

    public static boolean isLocked() {
        return locked;
    }
}
