/*
 * Keeps one shared controller for a floating overlay that shows the name of the current screen,
 * and opens the database session that recorded HTTP transactions are stored in. init must run once
 * before the other members are useful: it registers the shake listener, inflates and shows the
 * overlay, and opens the database. Screen callbacks then update the overlay text and the time of
 * the last screen change, while a shake clears the highlight or hides the window.
 */
package com.drarono.android.ychp;

import presenter.DensityUtil2;
import presenter.ServiceChecker;
import presenter.ShakeDetector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.android.ychp.floatwindow.FloatWindowManager;
import com.drarono.android.ychp.green.HttpTransactionDaoMaster;
import com.drarono.android.ychp.green.HttpTransactionDaoSession;
import com.drarono.android.ychp.view.DetailResultListActivity;
import com.drarono.android.ychp.view.FilterActivity;
import com.drarono.android.ychp.view.SimpleResultListActivity;

import java.util.Date;

public class SuspendWindowManager {
    private HttpTransactionDaoSession daoSession;

    private static SuspendWindowManager instance;

    private View suspendView;

    /**
     * Stays null until onActivityChanged first sees a screen other than the tool's own result and
     * filter screens.
     */
    private Date lastActivityTime;

    private String currentActivityName;

    private SQLiteDatabase database;

    /**
     * The lock is taken only while no instance exists yet, so later calls return the stored
     * instance without locking.
     */
    public static SuspendWindowManager getInstance() {
        if (instance == null) {
            synchronized (SuspendWindowManager.class) {
                if (instance == null) {
                    instance = new SuspendWindowManager();
                }
            }
        }

        return instance;
    }

    /**
     * The view is set up before the database, so the float window is already configured if opening
     * the database throws.
     */
    public void init(Context context) {
        setupSuspendView(context);
        initDatabase(context);
    }

    private void checkServiceEnabled(Context context) {
        if (!ServiceChecker.isServiceEnabled(context)) {
            Toast.makeText(context, "辅助功能服务已经关闭，请打开！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The tool's own list and filter screens are skipped, so opening them does not move the stored
     * time away from the last screen of the app being watched.
     */
    public void onActivityChanged(Activity activity) {
        if (activity instanceof SimpleResultListActivity
                || activity instanceof DetailResultListActivity
                || activity instanceof FilterActivity) {
            return;
        }

        lastActivityTime = new Date();
    }

    public Date getLastActivityTime() {
        return lastActivityTime;
    }

    /**
     * Does nothing until init has created the overlay view, and it skips the same three screens so
     * the overlay keeps naming the watched screen.
     */
    public void showActivityName(Activity activity) {
        if (activity instanceof SimpleResultListActivity
                || activity instanceof DetailResultListActivity
                || activity instanceof FilterActivity) {
            return;
        }

        if (suspendView != null) {
            TextView textView = (TextView) suspendView.findViewById(R.id.suspend_view);
            currentActivityName = activity.getLocalClassName();
            textView.setText(currentActivityName);
            // Each new screen name resets the overlay to the plain green style.
            setHighlight(false);
        }
    }

    public void setHighlight(final boolean highlight) {
        if (suspendView != null) {
            // The change is posted to the view's queue, so callers on any thread can use this
            // method while the view itself is only touched on the UI thread.
            suspendView.post(new Runnable() {
                @Override
                public void run() {
                    TextView textView = (TextView) suspendView.findViewById(R.id.suspend_view);

                    if (highlight) {
                        // Highlighted means white text on translucent red, and plain means black
                        // text on translucent green.
                        textView.setTextColor(Color.WHITE);
                        suspendView.setBackgroundColor(Color.parseColor("#66ff0000"));
                    } else {
                        textView.setTextColor(Color.BLACK);
                        suspendView.setBackgroundColor(Color.parseColor("#6600ff00"));
                    }
                }
            });
        }
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    private void setupSuspendView(final Context context) {
        ShakeDetector.getInstance().register(context);
        ShakeDetector.getInstance().setListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                // A shake first clears an active highlight, and only a shake with no highlight
                // hides the window, so hiding a highlighted overlay takes two shakes.
                if (suspendView != null) {
                    /**
                     * 如果已高亮
                     */
                    if (FloatWindowManager.getInstance().isHighlighted()) {
                        FloatWindowManager.getInstance().setHighlight(false);
                    } else {
                        FloatWindowManager.getInstance().setVisible(false);
                    }
                }
            }
        });

        // The layout is inflated with no parent, because the float window takes it as a
        // free-standing view.
        suspendView = LayoutInflater.from(context).inflate(R.layout.ychp_layout_supend, null);
        suspendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(context, SimpleResultListActivity.class);
                // The context passed to init may not be an Activity, and starting an activity from
                // a context that is not an Activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        configureFloatWindow(context);
    }

    private void configureFloatWindow(final Context context) {
        // The window starts 100 dp from the left and has its width set to the screen width minus
        // 100 dp, so it reaches the right edge: if 100 dp is 300 px on a 1080 px screen, the width
        // is 780 px and the window ends at 1080 px.
        FloatWindowManager.builder(context)
                .setView(suspendView)
                .setX((int) DensityUtil2.dpToPx(100.0F))
                .setY((int) DensityUtil2.dpToPx(60.0F))
                .setWidth((int) (DensityUtil2.getScreenWidth(context) - DensityUtil2.dpToPx(100.0F)))
                .setDelay(300)
                .setDraggable(false)
                .show();
    }

    private void initDatabase(Context context) {
        // Opens or creates the database named "pi-db" through the generated helper, then starts a
        // session over its writable connection, which getDatabase and getDaoSession return as null
        // until init has run.
        HttpTransactionDaoMaster.DevOpenHelper helper = new HttpTransactionDaoMaster.DevOpenHelper(context, "pi-db", null);
        database = helper.getWritableDatabase();
        daoSession = new HttpTransactionDaoMaster(database).newSession();
    }

    public HttpTransactionDaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Only the shake listener is released here, so the overlay and the database connection stay as
     * they are.
     */
    public void destroy() {
        ShakeDetector.getInstance().unregister();
    }
}
