/*
 * Rotates its first child by 0, 90, 180 or 270 degrees. setRotationDegrees stores the angle and
 * requests a layout. onMeasure swaps the specs for 90 and 270, translates the child so the rotated
 * content lands inside this view, and applies the negative angle. onLayout then gives the child
 * the matching unrotated size. The child is taken in onFinishInflate, so this must come from XML
 * with a child.
 */
package com.drarono.autoeasy.module.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout which handles the rotation of the children.
 */
public class RotateLayout extends ViewGroup implements Rotatable {

    @SuppressWarnings("unused")
    private static final String TAG = "RotateLayout";
    protected View child;

    private int rotation;

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(android.R.color.transparent);
    }

    @TargetApi(11)
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        child = getChildAt(0);
        // The pivot sits at the top-left corner, so the child turns about its origin, and the
        // translations in onMeasure make up for that.
        child.setPivotX(0);
        child.setPivotY(0);
    }

    @Override
    protected void onLayout(boolean change, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        switch (rotation) {
            case 0:
            case 180:
                child.layout(0, 0, width, height);
                break;
            case 90:
            case 270:
                child.layout(0, 0, height, width);
                break;
        }
    }

    @TargetApi(11)
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        switch (rotation) {
            case 0:
            case 180:
                measureChild(child, widthSpec, heightSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
                break;
            case 90:
            case 270:
                // The specs are swapped: a 300x100 space measures the child with a width of up to
                // 100 and a height of up to 300, and the sizes are swapped back for this view.
                measureChild(child, heightSpec, widthSpec);
                width = child.getMeasuredHeight();
                height = child.getMeasuredWidth();
                break;
        }
        setMeasuredDimension(width, height);

        switch (rotation) {
            case 0:
                child.setTranslationX(0);
                child.setTranslationY(0);
                break;
            case 90:
                child.setTranslationX(0);
                // At 90 the -90 turn about the top-left corner moves the child above the origin,
                // so shifting it down by height brings it back into view.
                child.setTranslationY(height);
                break;
            case 180:
                child.setTranslationX(width);
                child.setTranslationY(height);
                break;
            case 270:
                child.setTranslationX(width);
                child.setTranslationY(0);
                break;
        }
        child.setRotation(-rotation);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public void setRotationDegrees(int degrees, boolean animation) {
        // The angle is reduced modulo 360, so 450 becomes 90, and an unchanged angle skips the
        // relayout.
        degrees = degrees % 360;
        if (rotation != degrees) {
            rotation = degrees;
            requestLayout();
        }
    }
}
