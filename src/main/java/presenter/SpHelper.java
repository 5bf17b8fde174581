package presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarono.activestastic.ActiveStatistics;

/**
 * The preferences of the activation statistics: which reports were already sent. Writes are
 * collected in an editor and saved by commit2.
 */
public final class SpHelper {

    private static final String NAME = "active_statistics";
    private static volatile SpHelper instance;

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private SpHelper(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Needs ActiveStatistics.init to have stored the application.
     */
    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper(ActiveStatistics.getApplication());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public synchronized SpHelper putBoolean2(String key, boolean value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putBoolean(key, value);
        return this;
    }

    public synchronized boolean commit2() {
        if (editor == null) {
            return true;
        }
        boolean saved = editor.commit();
        editor = null;
        return saved;
    }
}
