/*
 * Base activity that puts each subclass layout inside a shared frame and adds an optional title
 * bar, status bar styling, a reusable progress dialog and screen-timing statistics. onCreate
 * installs common_activity_base through the base class. The overridden setContentView methods then
 * bind ButterKnife views and add the layout into root_container, so subclasses must call them
 * after super.onCreate. Timing runs through posted runnables: onCreate stores the time to first
 * layout in timeParams. onResume stamps the resume time. The first startStatisticUiTime call adds
 * the resume-to-layout time and page details and sends one COSTTIME event. onDestroy releases the
 * share manager, the title and the binder.
 */
package com.ralvadex.libcommon;

import presenter.ResultDispatcher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.StatusBarUtils;
import com.ralvadex.libcommon.widgets.loading.YCDialog;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TitleBarFactory;
import com.ralvadex.libshare.ShareManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.drarono.library.ylog.YLog;

import java.util.HashMap;

public class BPBaseActivity extends RxAppCompatActivity {
    /**
     * Replaced on each content-view call, so only the binder from the last layout added is unbound
     * in onDestroy.
     */
    protected Unbinder bind;

    private ViewGroup rootView;
    private com.ralvadex.libcommon.widgets.navigation.TabTitleStyle mTitle;
    private FrameLayout mLayout;

    public YCDialog progressDialog;
    private long mStartTime;
    private long mResumeTime;
    private boolean mCostInit;
    /**
     * Shared by the onCreate runnable and startStatisticUiTime, so ui_itime travels in the
     * COSTTIME event when it was stored first.
     */
    private HashMap timeParams = new HashMap();
    public boolean needAlerm = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stamped before the base layout is set, so the measured time includes inflating it.
        mStartTime = System.currentTimeMillis();
        super.setContentView(R.layout.common_activity_base);
        rootView = (ViewGroup) findViewById(R.id.rootView);
        // Default: white status bar with dark icons; subclasses can call setTitleBack again with
        // other values.
        setTitleBack(Color.WHITE,true);
        // A posted runnable runs on the main thread after the root view is attached and laid out,
        // so itime approximates creation to first draw.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                timeParams.put("ttype", 1);
                long itime = System.currentTimeMillis() - mStartTime;
                timeParams.put("ui_itime", itime);
                Logger.log("costtime", BPBaseActivity.this.getClass().getName() + " draw----> " + itime + "ms");
            }
        });
    }

    /**
     * Empty pid and dtype are dropped by the isEmpty checks, so the event carries neither key.
     */
    protected void startStatisticUiTime(final ApiStatus status) {
        startStatisticUiTime(status, "", "");
    }

    protected void startStatisticUiTime(final ApiStatus status, final String pid, final String dtype) {
        // rootView is null until onCreate has run; calls before that send nothing.
        if (rootView == null) {
            return;
        }
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // mCostInit lets only the first call per activity instance send an event; calls
                // after later resumes are ignored.
                if (!mCostInit) {
                    mCostInit = true;
                    // Measured from the most recent onResume, not from onCreate.
                    long rtime = System.currentTimeMillis() - mResumeTime;
                    timeParams.put("ui_rtime", rtime);
                    if (status != null) {
                        timeParams.put("api_status", status.getStatus());
                    }
                    timeParams.put("clazz_name", BPBaseActivity.this.getClass().getName());
                    if (!StringUtils.isEmpty(pid)) {
                        timeParams.put("pid", pid);
                    }
                    if (!StringUtils.isEmpty(dtype)) {
                        timeParams.put("dtype", dtype);
                    }
                    Eventor.send(Eventor.Type.COSTTIME, timeParams);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumeTime = System.currentTimeMillis();
        // Paired with MobclickAgent.onPause in onPause so the analytics session matches the
        // foreground period.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public View getRootView() {
        return rootView;
    }

    public void setTitleBack(int colorRes,boolean lightMode) {
        // Only API 21 exactly is skipped; every other version, older or newer, goes through
        // StatusBarUtils.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setColor(BPBaseActivity.this,colorRes);
            if (lightMode){
                StatusBarUtils.setLightMode(BPBaseActivity.this);
            }else{
                StatusBarUtils.setDarkMode(BPBaseActivity.this);
            }
        }
    }
    /**
     * Returns 0 on API 21 or when the system has no status_bar_height dimension.
     */
    public int getStatusBarHeightNoL() {
        int statusHeight = 0;
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
            try {
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                        "android");
                if (resourceId > 0) {
                    statusHeight = getResources().getDimensionPixelSize(resourceId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

    /**
     * Below KitKat the view gets neither layout params nor a colour and is returned bare.
     */
    public View getStatusView(int color) {
        View statusView;
        statusView = new View(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeightNoL()));
            statusView.setBackgroundColor(color);
        }
        return statusView;
    }

    public View getStatusView(boolean whiteBg) {
        return whiteBg ? getStatusView(Color.WHITE) : getStatusView(Color.BLACK);
    }

    public View getStatusView() {
        return getStatusView(true);
    }

    public void setTransparent(boolean light) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setTransparent(this, light);
        }
    }

    public void setFullScreen() {
        StatusBarUtils.setFullScreen(this);
    }

    /**
     * Creates the title bar once; later calls return the existing one and add no view. Adding at
     * index 0 and then bringing it to the front leaves it drawn above the content.
     */
    public com.ralvadex.libcommon.widgets.navigation.TabTitleStyle titleStyle() {
        if (!hasTitle()) {
            mTitle = TitleBarFactory.styles.titleStyle();
            View View = mTitle.createView(this);
            rootView.addView(View, 0);
            rootView.bringChildToFront(View);
            setTitle(mTitle.getTitle());
        }
        return mTitle;
    }

    public TabTitleStyle getTitlebar(){
        return mTitle;
    }

    /**
     * Unlike titleStyle, this adds a newly created view on every call, and reuses whatever style
     * mTitle already holds.
     */
    public com.ralvadex.libcommon.widgets.navigation.TabTitleStyle tabStyle() {
        if (!hasTitle()) {
            mTitle = TitleBarFactory.styles.tabStyle();
        }
        View view = mTitle.createView(this);
        rootView.addView(view, 0);
        rootView.bringChildToFront(view);
        return mTitle;
    }

    public com.ralvadex.libcommon.widgets.navigation.TabTitleStyle tabTitleStyle() {
        if (!hasTitle()) {
            mTitle = TitleBarFactory.styles.tabTitleStyle();
        }
        View view = mTitle.createView(this);
        rootView.addView(view, 0);
        rootView.bringChildToFront(view);
        return mTitle;
    }

    public void showTitleShadow() {
        if (!hasTitle()) return;
        mTitle.setShadowVisible(true);
    }

    public void hideTitleShadow() {
        if (!hasTitle()) return;
        mTitle.setShadowVisible(false);
    }

    /**
     * Logs a warning whenever a title exists, including when called only to guard the shadow
     * setters.
     */
    private boolean hasTitle() {
        if (mTitle != null) {
            YLog.warn("u have been set a title style");
            return true;
        }
        return false;
    }

    @Override
    public void setContentView(View contentView) {
        // Adds the view into root_container instead of replacing the base layout.
        addContentView(contentView);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied.
        addContentView(LayoutInflater.from(BPBaseActivity.this).inflate(layoutResID, null));
    }

    /**
     * Views are bound before they are added; if root_container is missing they are still bound but
     * never shown.
     */
    private void addContentView(View contentView) {
        if (mLayout == null) {
            mLayout = (FrameLayout) findViewById(R.id.root_container);
        }
        bind = ButterKnife.bind(this,contentView);
        if (mLayout != null) {
            mLayout.addView(contentView);
        }
    }

    public FrameLayout getLayout() {
        return mLayout;
    }

    /**
     * Skipped while finishing; the dialog is created once and reused, and errors from show are
     * printed, not thrown.
     */
    public void showDialog(String content) {
        if (isFinishing()) {
            return;
        }
        progressDialog = getProgressDialog();
        try {
            progressDialog.show(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private YCDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new YCDialog(BPBaseActivity.this);
        }
        return progressDialog;
    }

    public void dismissDialog() {
        if (isFinishing() || progressDialog == null) return;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ShareManager singleton whenever any activity built on this class is
        // destroyed.
        ShareManager.getInstance().release();
        if (mTitle != null) {
            mTitle.release();
        }
        if (bind != null){
            bind.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to ResultDispatcher after the framework's handling.
        ResultDispatcher.onActivityResult(this, requestCode, resultCode, data);
    }
}
