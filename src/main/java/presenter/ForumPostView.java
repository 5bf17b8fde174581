/*
 * View contract extending PageListener with refresh, loading and paging state, title, toast,
 * dismissal, scroll-to-top and a DataCallback2 setter.
 */
package presenter;

public interface ForumPostView extends PageListener {
    void refresh();

    void setCallback(DataCallback2 dataCallback2);

    void setTitle(String title);

    void setLoading(boolean loading);

    void showToast(String message);

    void dismiss();

    String getCurrentTag();

    boolean isLoading();

    boolean hasMore();

    boolean isEmpty();

    boolean canPost();

    void scrollToTop();
}
