package presenter;

/**
 * Told what a web page does: the url it hands back, its title, when it closes, and when the
 * page's own controls should show again (after going back).
 */
public interface WebActionListener {

    void onUrlResult(String url);

    void onTitleChanged(String title);

    void onClose();

    void onVisibilityChanged(boolean visible);
}
