/*
 * Callback that receives a selected page index and two behaviour flags.
 */
package presenter;

public interface DataCallback2 {
    void onPageSelected(int pageIndex, boolean viewPageSwipe, boolean scrollToFirstPage);
}
