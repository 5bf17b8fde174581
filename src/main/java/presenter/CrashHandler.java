/*
 * Process-wide crash handler that installs itself as the default uncaught-exception handler and
 * chains to the one it replaced. An optional filter can pass a crash straight to the previous
 * handler. Otherwise, in debug builds the throwable is wrapped with a report built from the time,
 * process, thread, tracked activities and their fragments, activities still reachable but
 * untracked, and heap figures. The listener then gets the crash, then the previous handler, then
 * the tracker is unregistered and the app exits. The registered ActivityTracker also backs
 * getTopActivity.
 */
package presenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Holds the single instance; getTopActivity reads it, so it returns null until getInstance has
     * run.
     */
    private static CrashHandler instance;
    private final Application application;
    private final boolean debug;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private ExceptionListener listener;
    private ExceptionFilter filter;
    private final ActivityTracker activityTracker;

    /**
     * Only the first call creates and installs the handler; later calls return that instance and
     * ignore their arguments.
     */
    public static CrashHandler getInstance( Application application, boolean debug ) {
        if( instance == null )
            instance = new CrashHandler( application, debug );
        return instance;
    }

    private CrashHandler( Application application, boolean debug ) {
        this.application = application;
        this.debug = debug;
        // The current default handler is captured before this object replaces it, so crashes can
        // still be passed on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler( this );
        activityTracker = new ActivityTracker();
        application.registerActivityLifecycleCallbacks( activityTracker );
    }

    public void setListener( ExceptionListener listener ) {
        this.listener = listener;
    }

    public void setFilter( ExceptionFilter filter ) {
        this.filter = filter;
    }

    @Override
    public void uncaughtException( Thread t, Throwable e ) {
        // A filter that rejects the crash sends it only to the previous handler; the listener, the
        // report, the tracker release and exitApp are all skipped.
        if( filter != null && !filter.shouldHandle( t, e ) ) {
            if( defaultHandler != null ) {
                defaultHandler.uncaughtException( t, e );
            }
            return;
        }
        // Reads AppGlobals.isDebug(), not the debug field, which is only printed inside the
        // report.
        if( AppGlobals.isDebug() ) {
            StringBuilder reason = new StringBuilder();
            appendTime( reason );
            appendProcess( reason );
            appendActivities( reason );
            appendLeakedActivities( reason );
            appendMemory( reason );
            reason.append( "\n" + e.getMessage() );
            // The original throwable becomes the cause, so the listener and the previous handler
            // both see the report message with the full original trace below it.
            e = new Throwable( reason.toString(), e );
        }
        if( listener != null ) {
            listener.onException( t, e );
        }
        // Order matters: the listener sees the crash first, then the previous handler; only after
        // both return is the tracker unregistered and exitApp called.
        if( defaultHandler != null ) {
            defaultHandler.uncaughtException( t, e );
        }
        if( activityTracker != null ) {
            activityTracker.release( application );
        }
        AppGlobals.exitApp();
    }

    private void appendTime( StringBuilder reason ) {
        reason.append( "\n" );
        // Produces text such as "2020-01-05 Sun PM 14:03:09", using the default locale for the day
        // and AM/PM names.
        String style = "yyyy-MM-dd E a HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat( style );
        String time = format.format( new Date() );
        reason.append( "time: " ).append( time ).append( "\n" );
        reason.append( "debug: " ).append( debug );
    }

    private void appendProcess( StringBuilder reason ) {
        reason.append( "\n" );
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) application.getSystemService( Context.ACTIVITY_SERVICE );
        // Looks up this process's name by matching its pid; if no entry matches, only the thread
        // name is appended.
        for( ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses() ) {
            if( process.pid == pid ) {
                reason.append( "process: " ).append( process.processName ).append( ", " );
                break;
            }
        }
        reason.append( "thread: " ).append( Thread.currentThread().getName() );
    }

    /**
     * Lists tracked activities separated by commas, each followed by its fragment tree.
     */
    private void appendActivities( StringBuilder reason ) {
        reason.append( "\n" );
        List<Activity> activities = activityTracker.activities;
        boolean first = true;
        reason.append( "activities: " );
        for( Activity activity : activities ) {
            if( first ) {
                first = false;
            } else {
                reason.append( "," );
            }
            reason.append( activity.getClass().getSimpleName() );
            appendFragments( reason, activity );
        }
    }


    //fragments of activities

    private void appendFragments( StringBuilder reason, Activity activity ) {
        if( activity instanceof FragmentActivity ) {
            FragmentActivity fa = (FragmentActivity) activity;
            List<Fragment> fragments = fa.getSupportFragmentManager().getFragments();
            if( !ListUtils.isEmpty( fragments ) ) {
                reason.append( "(" );
                boolean first = true;
                for( Fragment fragment : fragments ) {
                    if( first ) {
                        first = false;
                    } else {
                        reason.append( "," );
                    }
                    reason.append( fragment.getClass().getSimpleName() );
                    appendChildFragments( reason, fragment );
                }
                reason.append( ")" );
            }
        }
    }

    /**
     * Recurses into child fragment managers, nesting each level in angle brackets, so a grandchild
     * shows as "A<B<C>>".
     */
    private void appendChildFragments( StringBuilder reason, Fragment fragment ) {
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if( !ListUtils.isEmpty( childFragments ) ) {
            reason.append( "<" );
            boolean first = true;
            for( Fragment f : childFragments ) {
                if( first ) {
                    first = false;
                } else {
                    reason.append( "," );
                }
                reason.append( f.getClass().getSimpleName() );
                appendChildFragments( reason, f );
            }
            reason.append( ">" );
        }
    }

    /**
     * An activity still reachable through a tracker weak reference but missing from the tracker's
     * activities list is reported as leaked; cleared references are skipped.
     */
    private void appendLeakedActivities( StringBuilder reason ) {
        reason.append( "\n" );
        List<String> leaked = new ArrayList<>();
        List<WeakReference<Activity>> references = activityTracker.activityReferences;
        for( WeakReference<Activity> reference : references ) {
            Activity activity = reference.get();
            if( activity == null )
                continue;
            if( activityTracker.activities.contains( activity ) )
                continue;
            leaked.add( activity.getClass().getSimpleName() );
        }
        reason.append( "leaked activities: " ).append( TextUtils.join( ",", leaked ) );
    }

    private void appendMemory( StringBuilder reason ) {
        reason.append( "\n" );
        Runtime runtime = Runtime.getRuntime();
        // Bytes are divided by 1024 as integers, then by 1024.0f as floats; e.g. 268435456 bytes
        // gives 262144 KB and then 256.0MB, and any fraction of a KB is dropped.
        float maxMem = runtime.maxMemory() / 1024 / 1024.0f;
        float totalMem = runtime.totalMemory() / 1024 / 1024.0f;
        float freeMem = runtime.freeMemory() / 1024 / 1024.0f;
        reason.append( "maxMemory: " ).append( maxMem ).append( "MB" );
        reason.append( "," );
        reason.append( "totalMemory: " ).append( totalMem ).append( "MB" );
        reason.append( "," );
        reason.append( "freeMemory: " ).append( freeMem ).append( "MB" );

    }

    /**
     * The last element of the tracker's activities list is returned; with no instance or an empty
     * list the result is null.
     */
    public static Activity getTopActivity() {
        if( instance != null && instance.activityTracker != null && !CollectionUtils.isEmpty( instance.activityTracker.activities ) ) {
            return instance.activityTracker.activities.get( instance.activityTracker.activities.size() - 1 );
        }
        return null;
    }

    /**
     * Receives the crash before the previous handler does, with the wrapped throwable in debug
     * builds.
     */
    public interface ExceptionListener {
        void onException( Thread t, Throwable e );
    }

    /**
     * Returning false hands the crash directly to the previous handler and bypasses all other
     * handling.
     */
    public interface ExceptionFilter {
        boolean shouldHandle( Thread t, Throwable e );
    }
}
