package presenter;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observable;

/**
 * On/off feature flags of one named store, kept in SharedPreferences. A flag that was never stored
 * reads as off. Nothing here fetches flags from a server, so the "status" and the "cached status"
 * are the same stored value.
 */
public class FeatureFlagStore {
    private static volatile FeatureFlagStore instance;

    private final Context context;
    private SharedPreferences preferences;

    private FeatureFlagStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FeatureFlagStore getInstance(Context context) {
        if (instance == null) {
            synchronized (FeatureFlagStore.class) {
                if (instance == null) {
                    instance = new FeatureFlagStore(context);
                }
            }
        }
        return instance;
    }

    public void open(String storeName) {
        preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    public boolean isEnabled(String flagName) {
        return preferences != null && preferences.getBoolean(flagName, false);
    }

    public Observable<Boolean> getStatus(String flagName) {
        return Observable.fromCallable(() -> isEnabled(flagName));
    }

    public Observable<Boolean> getCachedStatus(String flagName) {
        return Observable.just(isEnabled(flagName));
    }

    public void observeStatus(String flagName, FeatureFlags.FlagListener listener) {
        if (listener != null) {
            listener.onResult(isEnabled(flagName));
        }
    }

    public void observeCachedStatus(String flagName, FeatureFlags.FlagListener listener) {
        observeStatus(flagName, listener);
    }
}
