package presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Installs the process-wide handler for RxJava errors that no subscriber receives (without one
 * RxJava rethrows them and the app crashes).
 */
public class RxErrorHandler {

    public static void register(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
