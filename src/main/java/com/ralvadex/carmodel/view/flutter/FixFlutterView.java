/*
 * A FlutterView whose touch and generic motion handlers catch any Exception thrown by the
 * superclass dispatch and print its stack trace. In that case the handler returns true instead of
 * letting the exception leave the view. The two shorter constructors chain down to the
 * three-argument one, passing null for the missing attributes and native view.
 */
package com.ralvadex.carmodel.view.flutter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

/**
 * FlutterView that swallows exceptions thrown while dispatching motion events.
 */
public class FixFlutterView extends FlutterView {
    public FixFlutterView(Context context) {
        this(context, null);
    }

    public FixFlutterView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public FixFlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs, nativeView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the superclass threw; returning true reports the event as consumed, so
        // it is not handed on to parent views.
        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        try {
            return super.onGenericMotionEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same fallback as onTouchEvent: a failed dispatch still reports the event as handled.
        return true;
    }
}
