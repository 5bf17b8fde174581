package presenter;

import android.util.Log;

/**
 * Named logger of the ad SDK over android.util.Log; the tag is the simple class name.
 */
public class Logger {

    private final String tag;

    private Logger(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String simple = name == null ? "AdSdk" : name.substring(dot + 1);
        tag = simple.length() > 23 ? simple.substring(0, 23) : simple;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public void log(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void log(String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public void debug(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
