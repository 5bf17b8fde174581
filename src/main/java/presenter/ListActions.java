/*
 * Declares the four paging and reload actions a list screen can trigger.
 */
package presenter;

public interface ListActions {

    void onFirstPage();

    void onNextPage();

    void onRetry();

    void onRefresh();
}
