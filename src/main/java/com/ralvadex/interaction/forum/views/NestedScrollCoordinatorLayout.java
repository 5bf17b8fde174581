/*
 * Relays nested scrolling from views inside this CoordinatorLayout to its own nested-scrolling
 * ancestor. Inside, it acts as a parent whose full-size hidden child carries PassModeBehavior, so
 * CoordinatorLayout hands that behavior the nested-scroll callbacks of descendants. Outside, it
 * acts as a NestedScrollingChild whose calls all go through nestedScrollHelper. The behavior
 * forwards start, stop, pre-scroll and pre-fling upward, but not post-scroll or fling callbacks,
 * and the pass mode decides whether what the ancestor consumes is reported back to the scrolling
 * descendant.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 在原有{@link CoordinatorLayout}的基础上添加嵌套滑动支持：
 * 子View的嵌套滑动事件被dummy view的Behavior接收后，由当前{@link NestedScrollCoordinatorLayout}继续向上层传递
 * 可通过{@link #setPassMode(int)}指定向上层传递嵌套滑动事件的方式（direct or buffer)
 * 因为CoordinatorLayout本身没有Behavior，所以营造dummy view 以支持Behavior
 */

public class NestedScrollCoordinatorLayout extends CoordinatorLayout
        implements android.support.v4.view.NestedScrollingChild {
    private static final String TAG = "NestedScrollCoordinatorLayout";
    /**
     * Values for setPassMode: buffered hides the ancestor's consumption from the descendant, and
     * direct reports it.
     */
    public static final int PASS_MODE_BUFFERED = 0;
    public static final int PASS_MODE_DIRECT = 1;

    /**
     * Marker annotation kept only in source; the mode values are the two constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PassMode {
    }

    /**
     * Tracks the ancestor that accepted the current nested scroll and performs the dispatch calls.
     */
    private android.support.v4.view.NestedScrollingChildHelper nestedScrollHelper;

    private static class PassModeBehavior<DummyView extends View>
            extends CoordinatorLayout.Behavior<DummyView> {
        /**
         * Direct unless setPassMode changes it.
         */
        private int passMode = PASS_MODE_DIRECT;
        /**
         * Scratch pair that the ancestor writes into in buffered mode, reused on every pre-scroll.
         */
        private final int scrollingChildValues[] = new int[2];

        PassModeBehavior() {
        }

        //指定传递嵌套滚动consumed数值方式：直接修改（direct）或缓存变量（buffer）
        void setPassMode(@PassMode int mode) {
            passMode = mode;
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                           @NonNull DummyView child,
                                           @NonNull View directTargetChild,
                                           @NonNull View target,
                                           int axes,
                                           int type) {
            // The descendant's nested scroll is accepted here only when some ancestor of this
            // layout accepts it too; the type argument is not passed on.
            return ((NestedScrollCoordinatorLayout) coordinatorLayout).startNestedScroll(axes);
        }

        @Override
        public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull DummyView child,
                                       @NonNull View target,
                                       int type) {
            ((NestedScrollCoordinatorLayout) coordinatorLayout).stopNestedScroll();
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                      @NonNull DummyView child,
                                      @NonNull View target,
                                      int dx,
                                      int dy,
                                      @NonNull int[] consumed,
                                      int type) {
            NestedScrollCoordinatorLayout nsCoordinatorLayout =
                    (NestedScrollCoordinatorLayout) coordinatorLayout;
            // Direct mode passes the given consumed array, so with dy=30 of which the ancestor
            // takes 20, consumed[1] becomes 20 and the descendant scrolls 10. Buffered mode has
            // the ancestor write into scrollingChildValues instead and leaves consumed as
            // received, so the descendant still scrolls all 30 while the ancestor moves too.
            if (passMode == PASS_MODE_DIRECT) {
                nsCoordinatorLayout.dispatchNestedPreScroll(dx, dy, consumed, null);
            } else if (passMode == PASS_MODE_BUFFERED) {
                scrollingChildValues[0] = consumed[0];
                scrollingChildValues[1] = consumed[1];
                nsCoordinatorLayout.dispatchNestedPreScroll(dx, dy, scrollingChildValues, null);
            }
        }

        @Override
        public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout,
                                        @NonNull DummyView child,
                                        @NonNull View target,
                                        float velocityX,
                                        float velocityY) {
            // Pre-fling always goes to the ancestor; only in direct mode can the ancestor's answer
            // claim the fling, and in buffered mode this returns false.
            boolean handled = ((NestedScrollCoordinatorLayout) coordinatorLayout)
                    .dispatchNestedPreFling(velocityX, velocityY);
            return passMode == PASS_MODE_DIRECT && handled;
        }
    }

    public NestedScrollCoordinatorLayout(Context context) {
        super(context);
        initView();
    }

    public NestedScrollCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NestedScrollCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private PassModeBehavior passModeBehavior;

    private void initView() {
        // The helper must exist before setNestedScrollingEnabled is called, because this class
        // overrides that method to delegate to it.
        nestedScrollHelper = new android.support.v4.view.NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        View dummyView = new View(getContext());
        //将dummy view 填满CoordinatorLayout，让子View的嵌套滑动事件都被拦截
        passModeBehavior = new PassModeBehavior();
        ViewCompat.setElevation(dummyView, ViewCompat.getElevation(this));
        dummyView.setFitsSystemWindows(false);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        lp.setBehavior(passModeBehavior);
        // Added during construction, so children inflated from XML come after it in child order.
        addView(dummyView, lp);
    }

    /**
     * Takes effect from the next callback on the shared behavior.
     */
    public void setPassMode(@PassMode int mode) {
        if (passModeBehavior != null) {
            passModeBehavior.setPassMode(mode);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // The helper walks up the ancestors looking for one that accepts; the dispatch calls below
        // do nothing and return false when none has.
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed,
                                        @Nullable @Size(value = 2) int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy,
                                           @Nullable @Size(value = 2) int[] consumed,
                                           @Nullable @Size(value = 2) int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
