/*
 * Behavior that makes CoordinatorLayout treat any ViewPager sibling as a dependency of the child
 * and report a change whenever that ViewPager changes, without moving the child.
 */
package com.ralvadex.interaction.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class SampleTabBehavior extends CoordinatorLayout.Behavior<View> {

    private float offset;

    public SampleTabBehavior() {
    }

    /**
     * The (Context, AttributeSet) constructor lets the behavior be declared in layout XML.
     */
    public SampleTabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof ViewPager;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return true;
    }

}
