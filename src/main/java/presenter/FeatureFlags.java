/*
 * Static front for a FeatureFlagStore. init keeps the instance and opens the store named
 * STORE_NAME. Every other method forwards to that instance, so init must run before any of them.
 * The Observable getters may return null.
 */
package presenter;

import android.content.Context;

import javax.annotation.Nullable;

import io.reactivex.Observable;

public class FeatureFlags {
    public static final String STORE_NAME = "newTest";

    public static void init(Context context) {
        store = FeatureFlagStore.getInstance(context);
        store.open(STORE_NAME);
    }

    private static FeatureFlagStore store;

    @Nullable
    public static Observable<Boolean> getFlagStatus(String flagName) {
        return store.getStatus(flagName);
    }

    public static void observeFlag(String flagName, final FlagListener listener) {
        store.observeStatus(flagName, listener);
    }

    @Nullable
    public static Observable<Boolean> getFlagStatusCached(String flagName) {
        return store.getCachedStatus(flagName);
    }

    public static void observeFlagCached(String flagName, final FlagListener callback) {
        store.observeCachedStatus(flagName,callback);
    }

    /**
     * Answers synchronously, unlike the Observable and listener forms.
     */
    public static boolean isFlagEnabled(String flagName) {
        return store.isEnabled(flagName);
    }

    /**
     * Callback for the observe methods; it receives the flag's boolean status.
     */
    public interface FlagListener {
        void onResult(boolean result);
    }
}
