/*
 * Base for the library's activities: it locks portrait, adds a swipe-back layout, binds views and
 * registers each instance with the app-wide navigator. onCreate runs in a fixed order: set the
 * layout, bind views, call the subclass's initView, then optionally call restartWithDelay. The
 * swipe layout is created in onCreate and attached in onPostCreate. onResume and onPause keep a
 * shared foreground flag and reconnect the service locator. onDestroy undoes both the registration
 * and the binding.
 */
package com.drarono.elita_lib.ui.base.activity;

import share.AiHomeNavigator;
import share.ActivityNavigator;
import share.AppState;
import share.LogUtils;
import share.ResourceReleaser;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarono.elita_lib.common.service.ServiceLocator;
import com.drarono.elita_lib.ui.base.mvp.BaseView;
import com.drarono.elita_lib.ui.swipe.SwipeBackCallback;
import com.drarono.elita_lib.ui.swipe.SwipeBackLayout;
import com.drarono.elita_lib.ui.swipe.SwipeBackManager;

import java.util.List;

public abstract class ElitaBaseActivity extends AppCompatActivity implements BaseView, SwipeBackCallback {
    private static final String TAG = "ElitaBaseActivity";
    private SwipeBackLayout swipeBackLayout;
    private Unbinder unbinder;
    /**
     * This is read only after initView returns, so a subclass can set it to false in initView to
     * skip restartWithDelay.
     */
    public boolean statusBarEnabled = true;
    /**
     * Set to this in onCreate and passed to ActivityNavigator.restartDelayed.
     */
    public ElitaBaseActivity currentActivity;

    @Nullable
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar binds views, and initView depends on those
        // bound fields, so this order must hold.
        setContentView(getLayoutId());
        //锁定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // This returns true here, so unless a subclass overrides it, both the window and decor
        // backgrounds are made transparent.
        if(isTranslucentStatusBar()){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        // Only created here and attached in onPostCreate. setGestureEnabled and getSwipeBackLayout
        // depend on onCreate having run first.
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setLayoutParams(lp);

        //注册activity
        AiHomeNavigator.getInstance().addActivity(this);

        //当前的activity引用
        currentActivity= this;

        initTitleBar();
        initView();

        LogUtils.d("zxz","状态栏状态是："+statusBarEnabled);

        if(statusBarEnabled) {
            restartWithDelay();
        }


    }

    private void initTitleBar() {
        setUnbinder(ButterKnife.bind(this));
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }


    @Override
    protected void onDestroy() {
        // Unbinding nulls the subclass's bound view fields, so no code after this point should use
        // them.
        AiHomeNavigator.getInstance().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Falls back to the swipe layout when the normal lookup finds nothing. It returns null
        // when both miss, or before onCreate has created the layout.
        if (v == null && swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return v;
    }

    protected abstract void initView();
    public abstract int getLayoutId();

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public SwipeBackCallback getSwipeBackCallback() {
        Activity preActivity = SwipeBackManager.getInstance().getPreviousActivity();
        // The previous activity must implement SwipeBackCallback or be null; a null value passes
        // through the cast unchanged.
        return (SwipeBackCallback) preActivity;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isAtRootFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // A null list or one fragment counts as the root. With two fragments added, this returns
        // false.
        if (fragments == null || fragments.size() <= 1) {
            return true;
        }
        return false;
    }

    @Override
    public void setGestureEnabled(boolean enabled) {
        swipeBackLayout.setEnableGesture(enabled);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessages(String... messages) {

    }

    public void restartWithDelay() {
        ActivityNavigator.restartDelayed(currentActivity, 50);
    }

    protected void releaseResources() {
        // When a locator instance exists, its client is closed before the locator shuts down. The
        // releaser then runs either way.
        if(ServiceLocator.getInstance() != null){
            if(ServiceLocator.getInstance().getClient() != null){
                ServiceLocator.getInstance().getClient().close();
            }
            ServiceLocator.getInstance().shutdown();
        }
        ResourceReleaser.release();
    }
    @Override
    protected void onPause() {
        super.onPause();
        AppState.setForeground(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The foreground flag is set before reconnecting. Reconnect is called only when a
        // ServiceLocator instance exists.
        AppState.setForeground(true);

        if(ServiceLocator.getInstance() != null){
            ServiceLocator.getInstance().reconnect();
            LogUtils.i(TAG, "重连了");
        }
    }

    /**
     * 判断屏幕是否亮着
     */
    public boolean isScreenOn2() {
        // Asks PowerManager on every call; the result is not cached.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean screenOn=pm.isScreenOn();
        return  screenOn;
    }

}
