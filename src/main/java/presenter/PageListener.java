/*
 * Declares two no-argument callbacks for when a page starts and when it ends.
 */
package presenter;

public interface PageListener {

    void onPageStart();

    void onPageEnd();
}
