/*
 * A ViewGroup that lays its children out in one horizontal row, left to right. onMeasure measures
 * the children with the parent's specs, adds their widths together and takes the tallest height,
 * then fits both values to the spec modes. onLayout then places each child that is not GONE at a
 * running x offset. Each placed child is stretched to the group's full height.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FakeLinearLayout extends ViewGroup {
    public FakeLinearLayout(Context context) {
        super(context);
    }

    public FakeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int mAllWidth;
    private int mMostHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size that super.onMeasure records is always replaced by a later setMeasuredDimension
        // call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();

        // Must run before getAllWidth and getMostHeight, because both read the children's measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        if (count == 0) {
            setMeasuredDimension(0, 0);
        } else {
            // Sum of all child widths. For example, children 100, 80 and 120 px wide give 300;
            // under AT_MOST 250 the width becomes 250, and under UNSPECIFIED it stays 300.
            mAllWidth = getAllWidth(count);

            // The smaller of the content width and the offered size is taken, so the result
            // never exceeds widthSize.
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(mAllWidth, widthSize);
            } else if (widthMode == MeasureSpec.EXACTLY) {
                width = widthSize;
            } else if (widthMode == MeasureSpec.UNSPECIFIED) {
                width = mAllWidth;
            }

            // Height of the tallest child. For example, children 40 and 60 px tall give 60; under
            // EXACTLY 50 the height is 50 whatever the children need.
            mMostHeight = getMostHeight(count);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(mMostHeight, heightSize);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                height = heightSize;
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                height = mMostHeight;
            }

            setMeasuredDimension(width, height);
        }
    }

    /**
     * Loops over the first count children and keeps the largest measured height; returns 0 if
     * count is 0.
     */
    private int getMostHeight(int count) {
        int height = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int measuredHeight = view.getMeasuredHeight();
            if (measuredHeight > height) {
                height = measuredHeight;
            }
        }

        return height;
    }

    /**
     * Adds the measured width of each of the first count children, with no spacing between them.
     */
    private int getAllWidth(int count) {
        int width = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int measuredWidth = view.getMeasuredWidth();
            width += measuredWidth;
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int allWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != View.GONE) {
                int currentViewWidth = child.getMeasuredWidth();
                // Coordinates are relative to this group. The height spans the whole group, not
                // the child's measured height, and a child past the right edge is still laid out.
                child.layout(allWidth, 0, allWidth + currentViewWidth, getHeight());
                allWidth += currentViewWidth;
            }
        }

    }

    public void setPos(int pos) {
        this.mPos = pos;
    }

    private int mPos;


}
