package presenter;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralvadex.libcommon.webview.WebViewJsBridge;

/**
 * The object a web page sees as window.ThirdWebViewJS: the page posts values back through
 * onPostValue(value, tag), which reach WebViewJsBridge.onReceiveJsData. Also builds the scripts
 * that call the page.
 */
public class JsBridge {

    private static final String JS_CALL = "javascript:%s(%s)";

    private WebViewJsBridge bridge;

    public JsBridge(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public void onPostValue(String msg, String tag) {
        WebViewJsBridge target = bridge;
        if (target != null) {
            target.onReceiveJsData(msg, tag);
        }
    }

    /**
     * "javascript:fn(argument)"; the argument is put in as it is (JSON or a literal).
     */
    public String buildJsCall(String function, String argument) {
        return String.format(JS_CALL, function, argument == null ? "" : argument);
    }

    /**
     * A script that evaluates the expression in the page and posts its value back under the tag.
     */
    public String buildOnPostValueScript(String expression, String tag) {
        return "javascript:window.ThirdWebViewJS.onPostValue(" + expression + ",'" + tag + "')";
    }

    public void clearCallback() {
        bridge = null;
    }

    /**
     * Calls module.method(argument) in the page when the page defines it.
     */
    public static void invokeJsMethod(WebView webView, String module, String method, String argument) {
        if (webView == null) {
            return;
        }
        String target = "window." + module + "." + method;
        webView.loadUrl("javascript:if(window." + module + "&&" + target + "){" + target + "("
                + (argument == null ? "" : argument) + ")}");
    }
}
