/*
 * An AppBarLayout behavior that stops a running fling as soon as a new touch begins. On
 * ACTION_DOWN it reads the private mScroller field by reflection and aborts the OverScroller's
 * animation. Interception is then left to the inherited behavior. If the field cannot be read, the
 * touch is handled normally and the fling continues.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {
    private static final String TAG = "AppBarLayoutBehavior";

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleInterceptTouch(parent, child, ev);
    }

    public boolean handleInterceptTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            //stop fling when you touch the screen
            Object scroller = readSuperField(this, "mScroller");
            // A failed lookup returns null and skips the abort, so the gesture still goes to the
            // superclass below.
            if (scroller != null && scroller instanceof OverScroller) {
                OverScroller overScroller = (OverScroller) scroller;
                overScroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * Reads a field declared two levels up the instance's class hierarchy; returns null on failure.
     */
    private Object readSuperField(Object instance, String field) {
        Object result = null;
        try {
            // The walk starts at the runtime class, so in a subclass of FlingBehavior the lookup
            // starts one level lower.
            Field f = instance.getClass()
                    .getSuperclass()
                    .getSuperclass()
                    .getDeclaredField(field);
            f.setAccessible(true);
            result = f.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
