package com.drarono.library.ylog;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger: to logcat and, when enabled, to a daily file in the app's files folder
 * (files older than the kept days are deleted). Levels are android.util.Log's; messages below
 * the minimum level are dropped, and errors at or above the report level go to the listeners.
 * A message with arguments is a format when it holds '%', else the arguments are appended
 * (YLog.d("tag", "text") writes "tag text").
 */
public final class YLog {

    private static final Settings SETTINGS = new Settings("YLog");

    private YLog() {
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
        int stackDepth;
        int keepDays;
        int minLevel = Log.VERBOSE;
        int reportLevel = Log.ERROR;
        LogCallback callback;

        Settings(String tag) {
            this.tag = tag;
        }

        public Settings setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Settings setApplication(Application application) {
            this.context = application.getApplicationContext();
            return this;
        }

        public Settings setLogToConsole(boolean enabled) {
            this.consoleEnabled = enabled;
            return this;
        }

        public Settings setLogToFile(boolean enabled) {
            this.fileEnabled = enabled;
            return this;
        }

        /** The app's own logging class: its frames are skipped when the caller is looked up. */
        public Settings setLoggerClass(Class<?> loggerClass) {
            this.loggerClass = loggerClass;
            return this;
        }

        /** How many frames of the caller are written after each message (0: none). */
        public Settings setStackDepth(int depth) {
            this.stackDepth = depth;
            return this;
        }

        /** How many days log files are kept (0: all). */
        public Settings setKeepDays(int days) {
            this.keepDays = days;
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

        public Settings setCallback(LogCallback callback) {
            this.callback = callback;
            return this;
        }

    }

    /** Logs under one tag. */
    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public Printer v(Object msg, Object... args) {
            write(Log.VERBOSE, tag, msg, args, null);
            return this;
        }

        public Printer d(Object msg, Object... args) {
            write(Log.DEBUG, tag, msg, args, null);
            return this;
        }

        public Printer i(Object msg, Object... args) {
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

    // ------------------------------------------------------------------ default tag

    public static void d(Object msg, Object... args) {
        write(Log.DEBUG, SETTINGS.tag, msg, args, msg instanceof Throwable ? (Throwable) msg : null);
    }

    public static void i(Object msg, Object... args) {
        write(Log.INFO, SETTINGS.tag, msg, args, null);
    }

    public static void warn(Object msg, Object... args) {
        write(Log.WARN, SETTINGS.tag, msg, args, null);
    }

    public static void e(Object msg, Object... args) {
        write(Log.ERROR, SETTINGS.tag, msg, args, msg instanceof Throwable ? (Throwable) msg : null);
    }

    public static void e(Object msg, Throwable t) {
        write(Log.ERROR, SETTINGS.tag, msg, null, t);
    }

    // ------------------------------------------------------------------ writing

    private static String format(Object msg, Object[] args) {
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return text;
        }
        if (text.indexOf('%') >= 0) {
            try {
                return String.format(text, args);
            } catch (Exception ignored) {
            }
        }
        StringBuilder sb = new StringBuilder(text);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    /** The caller's frames (outside this class and the app's logging class), up to the stack depth. */
    private static String caller(Settings s) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            String c = e.getClassName();
            if (c.equals(YLog.class.getName()) || c.startsWith(YLog.class.getName() + "$")
                    || (s.loggerClass != null && c.equals(s.loggerClass.getName()))) {
                continue;
            }
            sb.append("\n\tat ").append(e);
            if (++n >= s.stackDepth) {
                break;
            }
        }
        return sb.toString();
    }

    private static void write(int level, String tag, Object msg, Object[] args, Throwable t) {
        Settings s = SETTINGS;
        if (level < s.minLevel) {
            return;
        }
        String text = format(msg, args);
        if (s.stackDepth > 0) {
            text += caller(s);
        }
        if (s.consoleEnabled) {
            Log.println(level, tag, t == null ? text : text + '\n' + Log.getStackTraceString(t));
        }
        if (s.fileEnabled && s.context != null) {
            writeFile(s, level, tag, text, t);
        }
        if (t != null && level >= s.reportLevel) {
            if (s.callback != null) {
                s.callback.onLog(level, t);
            }
        }
    }

    private static synchronized void writeFile(Settings s, int level, String tag, String text, Throwable t) {
        File dir = new File(s.context.getFilesDir(), "ylog");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        if (!file.exists() && s.keepDays > 0) {
            deleteOld(dir, now.getTime() - s.keepDays * 24L * 3600 * 1000);
        }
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

    private static void deleteOld(File dir, long before) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.lastModified() < before) {
                f.delete();
            }
        }
    }
}
