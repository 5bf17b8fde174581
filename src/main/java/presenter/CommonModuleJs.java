package presenter;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The page's CommonModule: what the app tells it. Back presses go to the page when it asked to
 * handle them; calls made while the page was not shown wait until it shows again.
 */
public class CommonModuleJs {

    private static final String MODULE = "CommonModule";
    private static final Map<WebView, List<String[]>> PENDING = new WeakHashMap<>();

    /**
     * Tells the page that back was pressed (the page asked to handle it itself).
     */
    public static void notifyBackIntercept(WebView webView) {
        JsBridge.invokeJsMethod(webView, MODULE, "onBackPressed", "");
    }

    /**
     * Keeps a call to the page until flushPendingCallbacks.
     */
    public static synchronized void postCallback(WebView webView, String method, String argument) {
        List<String[]> calls = PENDING.get(webView);
        if (calls == null) {
            calls = new ArrayList<>();
            PENDING.put(webView, calls);
        }
        calls.add(new String[]{method, argument});
    }

    /**
     * Makes the calls kept for the page, in order.
     */
    public static void flushPendingCallbacks(WebView webView) {
        List<String[]> calls;
        synchronized (CommonModuleJs.class) {
            calls = PENDING.remove(webView);
        }
        if (calls == null) {
            return;
        }
        for (String[] call : calls) {
            JsBridge.invokeJsMethod(webView, MODULE, call[0], call[1]);
        }
    }
}
