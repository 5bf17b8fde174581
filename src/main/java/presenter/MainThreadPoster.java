/*
 * Lazily creates one process-wide poster whose CallbackHandler is bound to the main Looper, and
 * offers static methods that queue MainThreadTasks on it. The postTo* helpers route a task through
 * a UI component's Activity or View instead, and drop it silently when the target is null or going
 * away. release() empties the queue and clears the singleton, so the next call builds a new
 * poster.
 */
package presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

/**
 * posts Runnable to main thread
 */
public class MainThreadPoster {

    private transient CallbackHandler handler;

    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed poster to
     * other threads.
     */
    private static volatile MainThreadPoster instance;

    private MainThreadPoster() {
        // The no-argument CallbackHandler binds to the main Looper, so the poster can be created
        // from any thread.
        handler = new CallbackHandler();
    }

    public static MainThreadPoster getInstance() {
        if(instance == null) {
            synchronized (MainThreadPoster.class) {
                if(instance == null) {
                    instance = new MainThreadPoster();
                }
            }
        }
        return instance;
    }

    public static void post(MainThreadTask mainThreadTask) {
        getInstance().handler.post(mainThreadTask);
    }

    public static void postDelayed(MainThreadTask mainThreadTask, long timeInMills) {
        getInstance().handler.postDelayed(mainThreadTask, timeInMills);
    }

    public static void postAtFrontOfQueue(MainThreadTask mainThreadTask) {
        getInstance().handler.postAtFrontOfQueue(mainThreadTask);
    }

    /**
     * atTime uses the SystemClock.uptimeMillis() time base, as Handler.postAtTime expects.
     */
    public static void postAtTime(MainThreadTask mainThreadTask, long atTime) {
        getInstance().handler.postAtTime(mainThreadTask, atTime);
    }



    /**
     *
     * Runs the specified task on the UI thread. If the current thread is the UI
     * thread, then the action is executed immediately. If the current thread is
     * not the UI thread, the action is posted to the event queue of the UI
     * thread.
     */
    public static void postToActivity(Activity activity, MainThreadTask mainThreadTask) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(mainThreadTask);
    }

    public static void postToView(View view, MainThreadTask mainThreadTask) {
        if(view == null) {
            return;
        }

        // getHandler() is null while the view is not attached to a window; the task then falls
        // back to the shared main-thread handler.
        Handler handler = view.getHandler();
        if(handler != null) {
            handler.post(mainThreadTask);
        } else {
            post(mainThreadTask);
        }
    }

    public static void postToFragment(Fragment fragment, MainThreadTask mainThreadTask) {
        // getActivity() may still be null at this point, in which case postToActivity drops the
        // task.
        if(fragment == null || fragment.isRemoving() || fragment.isDetached()) {
            return;
        }

        postToActivity(fragment.getActivity(), mainThreadTask);
    }

    public static void postToDialog(Dialog dialog, MainThreadTask mainThreadTask) {
        if(dialog == null) {
            return;
        }
        // A dialog with no owner Activity yields null here, and the task is then dropped.
        Activity activity = dialog.getOwnerActivity();
        postToActivity(activity, mainThreadTask);
    }

    public static void postToPopup(PopupWindow popupWindow, MainThreadTask mainThreadTask) {
        if(popupWindow == null) {
            return;
        }
        View contentView = popupWindow.getContentView();
        // Requires the content view's Context to be an Activity; any other Context makes this cast
        // throw ClassCastException.
        Activity activity = (Activity) contentView.getContext();
        postToActivity(activity, mainThreadTask);
    }

    public void release() {
        // quit() drops every pending task but leaves the main Looper running; later calls to the
        // static methods build a fresh poster.
        this.handler.quit();
        instance = null;
    }
}
