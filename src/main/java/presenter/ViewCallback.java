/*
 * Item-exposure listener that also has a detach hook for view holders.
 */
package presenter;

public interface ViewCallback extends ItemExposureListener {
    void detach();
}
