/*
 * System overlay window that floats one child view above other apps, lets the user drag it, and
 * snaps it to the nearer side edge on release. setFloatView must be called first: it wraps the
 * child and adds this container to the WindowManager, and after that show and hide only toggle
 * visibility. onInterceptTouchEvent takes a gesture away from the children once it passes the
 * touch slop. onTouchEvent then moves the window on each move and animates it to an edge on
 * release. Both methods share the down and move coordinate fields.
 */
package com.ralvadex.news.widget.live.floatwindow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.lang.reflect.Method;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.library.ylog.LogUtils;

public class FloatWindowLayoutContainer extends FrameLayout {

    public static final int DEFAULT_SIZE = 100;
    private static final String TAG = "FloatWindowView";
    private Interpolator interpolator = new DecelerateInterpolator();
    private ValueAnimator slideAnimator;
    private int edgeMargin = DensityUtils2.dp2px(20);
    private int bottomMargin = DensityUtils2.dp2px(92);

    /**
     * Shared params object. Every position change writes into it and pushes it to the
     * WindowManager.
     */
    private WindowManager.LayoutParams windowParams;
    private WindowManager windowManager;

    private boolean attached;
    private float rawMoveX;
    private float rawMoveY;
    private float rawDownX;
    private float rawDownY;
    private float touchDownX;
    private float touchDownY;
    private int touchSlop;
    private boolean dragged;

    public FloatWindowLayoutContainer(Context context) {
        this(context, null);
    }

    public FloatWindowLayoutContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FloatWindowLayoutContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ObsoleteSdkInt")
    private void initView() {
        LogUtils.d("devlog1234").d((Object) "initView");
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_PHONE.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Touches outside the window go to the apps beneath it, and the window never takes key
        // focus, so key input keeps going to the screen below.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        updateLayoutParams();
    }

    public void setFloatView(View view) {
        try {
            // Only the first successful call adds the window; later calls are ignored, even with a
            // different view. If adding fails, attached stays false and a toast reports it, so a
            // later call tries again.
            if (!attached) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
                setVisibility(GONE);
                windowManager.addView(this, windowParams);
                attached = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "悬浮View失败", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isAttached() {
        return attached;
    }

    public void hide(){
        setVisibility(GONE);
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    private void updateLayoutParams() {
        // Fixed 126x224 dp window placed at the bottom-right. Example in portrait: screen width
        // 1080 px, window width 378 px and a 60 px margin give x = 1080 - 378 - 60 = 642. In
        // landscape, the screen height is used as the horizontal extent and the width as the
        // vertical one.
        windowParams.width = DensityUtils2.dp2px(126);
        windowParams.height = DensityUtils2.dp2px(224);
        if (DensityUtils2.isLandscape()) {
            windowParams.x = DensityUtils2.getScreenHeight() - windowParams.width - edgeMargin;
            windowParams.y = DensityUtils2.getScreenWidth() - windowParams.height - bottomMargin;
        } else {
            windowParams.x = DensityUtils2.getScreenWidth() - windowParams.width - edgeMargin;
            windowParams.y = DensityUtils2.getScreenHeight() - windowParams.height - bottomMargin;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                rawDownX = ev.getRawX();
                rawDownY = ev.getRawY();
                rawMoveX = ev.getRawX();
                rawMoveY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                rawMoveX = ev.getRawX();
                rawMoveY = ev.getRawY();
                // Children keep the gesture until the finger moves more than touchSlop on either
                // axis from the down point. Then this view intercepts it and the children receive
                // a cancel.
                intercept = (Math.abs(rawMoveX - rawDownX) > touchSlop) ||
                        (Math.abs(rawMoveY - rawDownY) > touchSlop);
                if (intercept) {
                    // The local touch point is sampled again at interception, so later window
                    // positions are computed from this offset.
                    touchDownX = ev.getX();
                    touchDownY = ev.getY();
                }
                break;
            default:
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                rawMoveX = event.getRawX();
                rawMoveY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                rawMoveX = event.getRawX();
                rawMoveY = event.getRawY();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                rawMoveX = event.getRawX();
                rawMoveY = event.getRawY();
                // dragged is recomputed only here, so ACTION_DOWN and ACTION_MOVE return the value
                // left by the previous release.
                dragged = (Math.abs(rawMoveX - rawDownX) > touchSlop) ||
                        (Math.abs(rawMoveY - rawDownY) > touchSlop);
                // This runs on every release, so even a tap snaps the window to the nearer edge.
                // rawMoveX - touchDownX is the window's current left.
                animateToEdge(rawMoveX - touchDownX);
                break;
            default:
                break;
        }
        return dragged;
    }

    private void animateToEdge(float x){
        int maxX;
        if (DensityUtils2.isLandscape()) {
            maxX = DensityUtils2.getScreenHeight();
        } else {
            maxX = DensityUtils2.getScreenWidth();
        }
        int toX;
        // The window's centre decides the side. Example: with screen 1080 px, width 378 px and
        // left 400, 189 + 400 = 589 > 540, so the window goes right to 1080 - 378 - 60 = 642. With
        // left 100, it goes to edgeMargin.
        if (getWidth() / 2 + x > maxX / 2) {
            //aim to right
            toX = maxX - getWidth() - edgeMargin;
        } else {
            //aim to left
            toX = edgeMargin;
        }
        // Only x is animated, over 150 ms with deceleration; y stays where the drag left it.
        ValueAnimator valueAnimator = ObjectAnimator.ofInt((int)x, toX);
        valueAnimator.setDuration(150);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (windowManager != null && windowParams != null) {
                    int currentX  = (int)animation.getAnimatedValue();
                    windowParams.x = currentX;
                    windowManager.updateViewLayout(FloatWindowLayoutContainer.this, windowParams);
                }
            }
        });
        valueAnimator.start();
    }

    private void updatePosition() {
        int left = (int) (rawMoveX - touchDownX);
        // getRawY is measured from the top of the screen, status bar included, and the status bar
        // height is subtracted from it. Example: raw y 800, touch offset 50 and a 72 px status bar
        // give y = 678.
        int top = (int) (rawMoveY - touchDownY) - DensityUtils2.getStatusBarHeight();

        windowParams.x = left;
        windowParams.y = top;
        windowManager.updateViewLayout(FloatWindowLayoutContainer.this, windowParams);
    }

    private boolean checkAppOp(final Context context, int op) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // Calls checkOp through reflection with the op code, the calling uid and the
                // package name, and returns true only when the result is MODE_ALLOWED. Below API
                // 19, or if reflection fails, the method returns true.
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                Object invoke = method.invoke(appOpsManager, op, Binder.getCallingUid(), context.getPackageName());
                return ((Integer) invoke).intValue() == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return true;
    }

    public boolean isShowing(){
        boolean isShow = false;
        // Counts as showing only when the container has been added to the window manager and is
        // visible.
        if(isAttached()){
            isShow = getVisibility() == View.VISIBLE;
        }
        return isShow;
    }
}
