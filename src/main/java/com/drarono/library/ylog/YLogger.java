package com.drarono.library.ylog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger: to logcat and, when enabled, to a daily file in the app's files folder.
 * Levels are android.util.Log's; messages below the minimum level are dropped, and errors at or
 * above the report level go to the ReportListener. Messages may be formats with arguments.
 */
public final class YLogger {

    private static final Settings SETTINGS = new Settings("YLogger");

    private YLogger() {
    }

    /** Starts the settings, with the default tag. */
    public static Settings init(String tag) {
        if (tag != null && tag.length() > 0) {
            SETTINGS.tag = tag;
        }
        return SETTINGS;
    }

    public static final class Settings {
        String tag;
        boolean debug;
        Context context;
        boolean consoleEnabled = true;
        boolean fileEnabled;
        Class<?> loggerClass;
        int minLevel = Log.VERBOSE;
        int reportLevel = Log.ERROR;
        ReportListener reportListener;

        Settings(String tag) {
            this.tag = tag;
        }

        public Settings setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Settings setContext(Context context) {
            this.context = context.getApplicationContext();
            return this;
        }

        public Settings setConsoleEnabled(boolean enabled) {
            this.consoleEnabled = enabled;
            return this;
        }

        public Settings setFileEnabled(boolean enabled) {
            this.fileEnabled = enabled;
            return this;
        }

        /** The app's own logging class (its name is written with file lines). */
        public Settings setLoggerClass(Class<?> loggerClass) {
            this.loggerClass = loggerClass;
            return this;
        }

        public Settings setMinLevel(int level) {
            this.minLevel = level;
            return this;
        }

        public Settings setReportLevel(int level) {
            this.reportLevel = level;
            return this;
        }

        public Settings setReportListener(ReportListener listener) {
            this.reportListener = listener;
            return this;
        }
    }

    /** Logs under one tag. */
    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public Printer log(Object msg, Object... args) {
            write(Log.DEBUG, tag, msg, args, null);
            return this;
        }

        public Printer info(Object msg, Object... args) {
            write(Log.INFO, tag, msg, args, null);
            return this;
        }

        public Printer e(Object msg, Throwable t) {
            write(Log.ERROR, tag, msg, null, t);
            return this;
        }
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static Printer getLogger(String tag) {
        return new Printer(tag);
    }

    // ------------------------------------------------------------------ default tag

    public static void log(Object msg, Object... args) {
        write(Log.DEBUG, SETTINGS.tag, msg, args, null);
    }

    public static void d(String msg) {
        write(Log.DEBUG, SETTINGS.tag, msg, null, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null, null);
    }

    public static void info(Object msg, Object... args) {
        write(Log.INFO, SETTINGS.tag, msg, args, null);
    }

    public static void print(String msg) {
        write(Log.INFO, SETTINGS.tag, msg, null, null);
    }

    public static void e(Object msg) {
        write(Log.ERROR, SETTINGS.tag, msg, null, msg instanceof Throwable ? (Throwable) msg : null);
    }

    public static void e(Object msg, Throwable t) {
        write(Log.ERROR, SETTINGS.tag, msg, null, t);
    }

    // ------------------------------------------------------------------ writing

    private static String format(Object msg, Object[] args) {
        String text = String.valueOf(msg);
        if (args != null && args.length > 0) {
            try {
                text = String.format(text, args);
            } catch (Exception ignored) {
            }
        }
        return text;
    }

    private static void write(int level, String tag, Object msg, Object[] args, Throwable t) {
        Settings s = SETTINGS;
        if (level < s.minLevel) {
            return;
        }
        String text = format(msg, args);
        if (s.consoleEnabled) {
            Log.println(level, tag, t == null ? text : text + '\n' + Log.getStackTraceString(t));
        }
        if (s.fileEnabled && s.context != null) {
            writeFile(s, level, tag, text, t);
        }
        if (t != null && level >= s.reportLevel && s.reportListener != null) {
            s.reportListener.onReport(level, t);
        }
    }

    private static synchronized void writeFile(Settings s, int level, String tag, String text, Throwable t) {
        File dir = new File(s.context.getFilesDir(), "ylog");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + tag + ": " + text + '\n');
            if (t != null) {
                writer.write(Log.getStackTraceString(t) + '\n');
            }
        } catch (IOException ignored) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
