/*
 * Receives exposure and unexposure events for an item position and reports whether the item is
 * exposed.
 */
package presenter;

public interface ItemExposureListener {
    void onExposure(int position);

    void onUnexposure(int position);

    boolean isExposed();
}
