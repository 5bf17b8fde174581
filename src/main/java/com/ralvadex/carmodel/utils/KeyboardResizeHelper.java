/*
 * Keeps an activity's content view sized to the part of the window left visible when the soft
 * keyboard opens. attach takes the first child of the content frame and registers a global layout
 * listener on it. On each layout pass the listener measures the visible frame and sets the child's
 * height to the visible height or back to the full root height. detach removes the listener and
 * drops every reference, so it must be the last call on an instance.
 */
package com.ralvadex.carmodel.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {

    private View childOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Holds the instance most recently created by assistActivity; each call replaces it.
     */
    private static KeyboardResizeHelper instance;
    private Activity activity;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardResizeHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only builds the helper; attach must still be called before any resizing happens.
     */
    public static KeyboardResizeHelper assistActivity (Activity activity) {
        instance = new KeyboardResizeHelper(activity);
        return instance;
    }

    public void attach(){
        // The content frame must already hold a child view, so this needs the layout to have been
        // set; with no child, childOfContent is null and the next call on it throws.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);

        layoutListener =  new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        };

        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The params object is kept and later changed in place, so it must be the child's own
        // FrameLayout params.
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    public void detach(){
        if(childOfContent != null && childOfContent.getViewTreeObserver() != null && layoutListener!= null){
            childOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = null;
        activity = null;
        childOfContent = null;
        frameLayoutParams = null;
    }

    /**
     * usableHeightPrevious starts at 0, so the first layout pass always resizes. Later passes act
     * only when the visible height changes, which avoids a requestLayout loop from the listener's
     * own layout.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = childOfContent.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            // A gap over a quarter of the root height is treated as a keyboard. With root 2000 and
            // visible 1200 the gap is 800 > 500, so the height becomes 1200; with visible 1900 the
            // gap is 100, so the height is restored to 2000.
            if (heightDifference > (rootViewHeight/4)) {
                frameLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                frameLayoutParams.height = rootViewHeight;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // Only the visible frame's height is used, not its position on screen.
        return (r.bottom - r.top);
    }
}
