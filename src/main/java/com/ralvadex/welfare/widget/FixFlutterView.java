/*
 * Extends FlutterView so that touch and generic motion handling catches exceptions from the base
 * dispatch instead of letting them propagate. The shorter constructors pass null down to the
 * three-argument one.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public class FixFlutterView extends FlutterView {

    public FixFlutterView(Context context) {
        this(context, null);
    }

    public FixFlutterView(Context context, AttributeSet attrs) {
        // The cast selects the constructor overload that takes a FlutterNativeView.
        this(context, attrs, (FlutterNativeView) null);
    }

    public FixFlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs, nativeView);
    }

    // Exceptions thrown while dispatching the event are logged and the event is treated as consumed.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        try {
            return super.onGenericMotionEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the event is reported as consumed, as in
        // onTouchEvent.
        return true;
    }

}
