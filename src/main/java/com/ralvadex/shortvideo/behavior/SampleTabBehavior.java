/*
 * Coordinator behavior that makes the child depend on any ViewPager sibling and reports the child
 * as changed whenever that pager changes, without moving or resizing the child itself.
 */
package com.ralvadex.shortvideo.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class SampleTabBehavior extends CoordinatorLayout.Behavior<View> {
    private float dependencyOffset;

    public SampleTabBehavior() {
    }

    public SampleTabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof ViewPager;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Returns true on every change while leaving the child as it is.
        return true;
    }


}
