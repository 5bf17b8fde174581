/*
 * Common base for the app's activities. It injects intent parameters, records a launch statistic
 * when the activity is opened from a notification, hides the framework action bar and routes
 * touches through a swipe detector whose rightward swipe finishes the activity. It also owns what
 * must end with the screen: cancelable tasks, Rx disposables, Retrofit calls, the progress dialog
 * and the event-bus registration, all released in onDestroy. Subclasses build their layout through
 * setContentViewWithTitleBar or bindContentView, and manage fragments through helpers that skip
 * work once the activity is finishing and that commit while allowing state loss.
 */
package com.drarono.autoeasy.base;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.drarono.autoeasy.ActivityCallback;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.HuoDongActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.disposable.DisposableHost;
import com.drarono.autoeasy.base.disposable.DisposablePresenter;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.gesture.WipeGestureListener;
import com.drarono.autoeasy.gesture.WipeListener;
import com.drarono.autoeasy.event.MissionRewardEvent;
import com.drarono.autoeasy.task.CancelableTask;
import com.drarono.autoeasy.module.cartype.adapter.CarTypeAdapter;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.StatisticsUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.RewardDialog;
import com.drarono.autoeasy.widget.YCPDialog;
import com.drarono.ycbaselib.model.network.MissionReward;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public abstract class BaseFragmentActivity extends HuoDongActivity implements DisposableHost, ActivityCallback,
        WipeListener {

    private static final String TAG = BaseFragmentActivity.class.getSimpleName();

    public static final String FROM = "from";

    protected Handler mHandler;

    protected GestureDetector detector;

    protected Context mSelf;

    protected TitleView mTitleView;

    /**
     * Lazily created list of tasks that cancel() stops together; it is null until the first
     * addTask and again after each cancel.
     */
    private List<CancelableTask> tasks;

    /**
     * Filled by Router.injectParams from the "raw_open_way" extra and stays 0 if that extra is
     * absent or unparsable; isOpenFromUri treats only the value 1 as a URI launch.
     */
    @IntentParam(key = "raw_open_way")
    protected int openWay;

    /**
     * Content frame inside base_main; it stays null until one of the setContentViewWithTitleBar
     * overloads runs.
     */
    private FrameLayout mBaseContainer;

    public WipeGestureListener wipeRightGestureListener;

    public YCPDialog progressDialog;

    public void addDisponsable(Disposable... disposables) {
        mDisposables.addAll(disposables);
    }

    /**
     * Holds Rx subscriptions added through addDisponsable and is disposed in onDestroy; after
     * that, RxJava's CompositeDisposable disposes anything added to it immediately.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Retrofit calls added through addCall; because this is a set, adding the same call twice
     * keeps one entry, and each entry is cancelled in onDestroy.
     */
    private HashSet<Call> mCalls = new HashSet<>();

    public void addCall(Call... calls) {
        mCalls.addAll(Arrays.asList(calls));
    }

    /**
     * Returns no presenter by default, so onDestroy skips presenter disposal unless a subclass
     * overrides this method.
     */
    @Override
    public DisposablePresenter getDisponsablePresenter() {
        return null;
    }

    public boolean isOpenFromUri() {
        return openWay == 1;
    }

    /**
     * Subclasses return false to keep the window background; by default, onCreate sets it to null.
     */
    protected boolean setBackGroundIsNull() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("TAG", "onCreate " + getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so openWay holds its default value until this point in the
        // lifecycle.
        Router.injectParams(this);

        // Runs before any subclass onCreate body and reads only the creating intent; intents
        // delivered later through onNewIntent are not counted.
        onAppLaunchEvent();
        if (setBackGroundIsNull()) {
            getWindow().setBackgroundDrawable(null);
        }

        // Shares the application's UI handler; onEvent posts its delayed reward dialog on it.
        mHandler = AutoEasyApplication.uiHandler;
        // Applies only on API levels above Honeycomb; any failure to get or hide the bar is
        // printed and ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            try {
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mSelf = this;
        wipeRightGestureListener = new WipeGestureListener(this);
        detector = new GestureDetector(this, wipeRightGestureListener);

        // Push start-up runs only while the "toggle_push" preference is true, which is also the
        // default when unset; an OutOfMemoryError here is reported instead of crashing the
        // activity.
        if (PreferenceUtil.getBoolean("toggle_push", true)) {
            try {
                PushAgent.getInstance(this).onAppStart();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                EventTracker.reportException(error);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the new one; openWay and the
        // launch statistic are not recomputed here.
        setIntent(intent);
    }

    /**
     * Counts a notification launch at most once per day. A VIEW action or a "key_message" push
     * payload marks the source as notification, overriding any "from" extra; a plain intent counts
     * only if its "from" extra is already "notification".
     */
    private void onAppLaunchEvent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String locationFrom = intent.getStringExtra(FROM);
        MiPushMessage miPushMessage = (MiPushMessage) intent.getSerializableExtra("key_message");
        //0. match uri
        if (Intent.ACTION_VIEW.equals(action)) {
            locationFrom = "notification";
            //1. match notificationakey
        } else if (miPushMessage != null) {
            locationFrom = "notification";
        }

        if (!StringUtils.isEmpty(locationFrom) && "notification".equals(locationFrom)) {
            // When nothing is stored, the default is returned. Any mismatch with today reports a
            // launch and saves today, so a second notification launch on the same day finds equal
            // values and reports nothing.
            int today = PreferenceUtil.getInt("today_day", -656);
            int nowday = TimeFormatter.getCurrentDay();
            //当天第一次启动APP
            if (nowday != today) {
                StatisticsUtil.reportAppLaunch();
                PreferenceUtil.put("today_day", nowday);
                PreferenceUtil.commit();
            }
        }
    }

    /**
     * Starts true and drops to false in onStop only when the whole app has left the foreground;
     * onStart uses it to detect a return from the background.
     */
    private boolean mIsActive = true;

    @Override
    protected void onStart() {
        // On the first onStart after the app returns from the background, this resumes
        // CarTypeAdapter, checks for data updates and sets the flag again, so further starts of
        // this activity skip this work until the app next goes to the background.
        if (!mIsActive) {
            mIsActive = true;
            CarTypeAdapter.isPaused = false;
            DataVersionUtils.checkUpdate();
        }
        super.onStart();

        // Cleared only after super.onStart returns, so code that runs inside super.onStart during
        // the first start still sees true.
        if (isFirstStart) {
            isFirstStart = false;
        }
    }

    public boolean isFirstStart = true;

    @Override
    protected void onResume() {
        super.onResume();

        // The check is needed because onResume runs many times; onStop unregisters, so this
        // activity receives events only between resume and stop.
        if (!AutoEasyApplication.getInstance().getEventBus().isRegistered(this)) {
            AutoEasyApplication.getInstance().getEventBus().register(this);
        }

        // Only logs a warning when the current process name differs from the main package;
        // analytics still run either way.
        String appProcessName = ResourceUtils.getProcessName(android.os.Process.myPid());
        if (!TextUtils.equals("com.drarono.autoeasy", appProcessName)) {
            LogUtil.w("EasyMobclickAgent", "APP打点数据异常了" + appProcessName + "++++++++onResume" + mSelf.getClass().getSimpleName());
        }

        MobclickAgent.onResume(this);
    }

    /**
     * Walks the running processes, returns the name of the one whose pid matches this process, or
     * returns null if none matches.
     */
    public static String getAppName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPause() {
        // Closes any progress dialog that EasyProgressDialog shows for this activity every time
        // the activity pauses.
        EasyProgressDialog.dismiss(this);

        String appProcessName = ResourceUtils.getProcessName(android.os.Process.myPid());
        if (!TextUtils.equals("com.drarono.autoeasy", appProcessName)) {
            LogUtil.w("EasyMobclickAgent", "APP打点数据异常了" + appProcessName + "++++++++onPause()" + mSelf.getClass().getSimpleName());
        }

        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Marks the activity inactive only when the app as a whole has left the foreground, so
        // moving between the app's own activities does not trigger the background-return work in
        // onStart.
        if (!ResourceUtils.isAppForeground(mSelf)) {
            mIsActive = false;
        }

        if (AutoEasyApplication.getInstance().getEventBus().isRegistered(this)) {
            AutoEasyApplication.getInstance().getEventBus().unregister(this);
        }

        super.onStop();
    }

    /**
     * Writes nothing and skips the superclass call, so the framework stores no view or fragment
     * state for restoration.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        // Teardown order is tasks, both dialogs, event-bus registration, Rx subscriptions,
        // Retrofit calls and then the optional presenter, all before super.onDestroy.
        cancel();
        EasyProgressDialog.dismiss(this);
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AutoEasyApplication.getInstance().getEventBus().unregister(this);

        mDisposables.dispose();
        for (Call call : mCalls) {
            call.cancel();
        }
        // Clearing the set drops the references to the cancelled calls.
        mCalls.clear();

        if (getDisponsablePresenter() != null) {
            getDisponsablePresenter().dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    /**
     * Inflates the layout and then binds ButterKnife, so annotated view fields are set only after
     * this call returns.
     */
    protected void bindContentView(@LayoutRes int layoutId) {
        setContentView(layoutId);
        ButterKnife.bind(this);
    }

    /**
     * Installs the shared base_main layout with its title bar and inflates the given layout into
     * its container; if the resource is missing, the error is printed and the container stays
     * empty.
     */
    public void setContentViewWithTitleBar(int layoutId) {
        super.setContentView(R.layout.base_main);
        mBaseContainer = (FrameLayout) findViewById(R.id.base_container);
        mTitleView = (TitleView) findViewById(R.id.base_title);
        try {
            LayoutInflater factory = LayoutInflater.from(this);
            factory.inflate(layoutId, mBaseContainer, true);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an existing view that fills the container; a null view leaves the container empty.
     */
    public void setContentViewWithTitleBar(View view) {
        super.setContentView(R.layout.base_main);
        mBaseContainer = (FrameLayout) findViewById(R.id.base_container);
        mTitleView = (TitleView) findViewById(R.id.base_title);
        if (view != null) {
            mBaseContainer.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Installs only the frame and title bar, leaving subclasses to add content through
     * getBaseContainer.
     */
    public void setContentViewWithTitleBar() {
        super.setContentView(R.layout.base_main);

        mBaseContainer = (FrameLayout) findViewById(R.id.base_container);
        mTitleView = (TitleView) findViewById(R.id.base_title);
    }

    public FrameLayout getBaseContainer() {
        return mBaseContainer;
    }

    @Override
    public void onWipeToRight() {
        finish();
    }

    @Override
    public void onWipeToLeft() {
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Toggled by disableWipe and setWipeable; when it is false, dispatchTouchEvent bypasses the
     * detector.
     */
    private boolean isWipeable = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean returnvalue = false;
        //1. 禁用右滑finish, 因为需要增加 window设Touch事件的捕获
        if (!isWipeable || detector == null) {
            try {
                returnvalue = super.dispatchTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (detector.onTouchEvent(ev) && ev.getAction() == MotionEvent.ACTION_UP) {
                returnvalue = true;
            } else {
                try {
                    returnvalue = super.dispatchTouchEvent(ev);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return returnvalue;
    }

    @Override
    public void cancel() {
        if (tasks != null) {
            for (CancelableTask task : tasks) {
                task.cancel();
            }

            tasks = null;
        }
    }

    @Override
    public void addTask(CancelableTask cancelableTask) {
        if (tasks == null) {
            tasks = new ArrayList<CancelableTask>();
        }

        tasks.add(cancelableTask);
    }

    @Override
    public void removeTask(CancelableTask cancelableTask) {
        if (tasks != null) {
            tasks.remove(cancelableTask);
        }
    }

    /**
     * 禁用右滑finish
     */
    protected void disableWipe() {
        isWipeable = false;
    }

    /**
     * 开启或者禁用右滑finish
     */
    public void setWipeable(boolean isWipeable) {
        this.isWipeable = isWipeable;
    }


    /**
     * Queues a hide for each non-null fragment on the caller's transaction; the caller must commit
     * it.
     */
    protected void hideFragment(FragmentTransaction transaction, Fragment[] fragments) {
        for (Fragment mf : fragments) {
            if (mf != null) {
                transaction.hide(mf);
            }

        }
    }

    @Override
    public AutoEasyApplication getApplicationContext() {
        return AutoEasyApplication.getInstance();
    }

    /**
     * Commits allowing state loss, so the change can go through after state saving but is not
     * restored with it.
     */
    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /**
     * Checks the passed activity, not this one, before using this activity's fragment manager.
     */
    protected void showFragment(AppCompatActivity activity, Fragment fragment) {
        if (activity != null && !activity.isFinishing()) {
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    protected void hideFragment(AppCompatActivity activity, Fragment fragment) {
        if (activity != null && !activity.isFinishing()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    protected void addFragment(int id, Fragment fragment, AppCompatActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            getSupportFragmentManager().beginTransaction().add(id, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * This and the following helpers do nothing once this activity is finishing.
     */
    protected void addFragment(int id, Fragment fragment) {
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().add(id, fragment).commitAllowingStateLoss();
        }
    }

    protected void addFragment(int id, Fragment fragment, String tag) {
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().add(id, fragment, tag).commitAllowingStateLoss();
        }
    }

    protected void removeFragment(Fragment fragment) {
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    protected void replaceFragment(int id, Fragment fragment) {
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(id, fragment).commitAllowingStateLoss();
        }
    }

    protected void replaceFragment(int id, Fragment fragment, String tag) {
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(id, fragment, tag).commitAllowingStateLoss();
        }
    }

    /**
     * Event-bus handler for mission rewards. Events that arrive while the activity is finishing
     * are dropped; otherwise the reward and its text are captured, and the reward dialog is shown
     * 200 ms later on the UI handler.
     */
    public void onEvent(final MissionRewardEvent event) {
        LogUtil.debug(TAG, "BaseFragmentActivity.onEvent--event-->" + event + "--isFinishing--" + isFinishing());
        if (isFinishing()) {
            return;
        }
        final MissionReward reward = event.mMissionReward;
        final String desc = event.desc;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RewardDialog.show(BaseFragmentActivity.this, reward, desc);
            }
        }, 200);
    }

    /**
     * Creates the dialog lazily and reuses it afterwards; onDestroy dismisses it.
     */
    protected YCPDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new YCPDialog(this);
        }
        return progressDialog;
    }

    /**
     * Does nothing once the activity is finishing; errors from showing the dialog are printed and
     * ignored.
     */
    public void showDialog(String msg, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        progressDialog = getProgressDialog();
        try {
            progressDialog.show(msg, cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while finishing; in that case onDestroy dismisses the dialog.
     */
    public void dismissDialog() {
        if (!isFinishing()) {
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
