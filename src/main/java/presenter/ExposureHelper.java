/*
 * Static exposure hooks keyed by item position; both dispatch methods have empty bodies, and
 * canExpose returns true for any listener.
 */
package presenter;

public abstract class ExposureHelper {
    public static void dispatchExposure(ItemExposureListener listener, int position) {
    }

    public static void dispatchUnexposure(ItemExposureListener listener, int position) {
    }

    public static boolean canExpose(ItemExposureListener listener) {
        return true;
    }
}
