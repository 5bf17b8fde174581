package presenter;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A web view that WebViewJsBridge serves: its activity, the view itself, page loading
 * (loadPage loads a url, showLoading releases the bridge), the page's url and close events,
 * and the custom meta of the page (the RalvadexCustom meta tag), which a host that shows it
 * applies.
 */
public interface WebViewHost {

    boolean isActivityAlive();

    Activity getActivity();

    WebView getView();

    /**
     * Releases the bridge; the host loads no more pages.
     */
    void showLoading();

    /**
     * Loads the url.
     */
    void loadPage(String url);

    void notifyUrlResult(String url);

    void notifyClose();

    void setProgressBar(ProgressBar progressBar);

    /**
     * Whether the host can still take results (its activity is alive).
     */
    default boolean isActive() {
        return isActivityAlive();
    }

    default void applyCustomMeta(String meta) {
    }

    default void clearCustomMeta() {
    }
}
