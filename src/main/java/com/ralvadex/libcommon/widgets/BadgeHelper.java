package com.ralvadex.libcommon.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red badge on a view: a number (type 0) or a dot (type 1, or dot mode). attachTo puts the
 * target in a frame together with the badge at its top right; a number of 0 or less hides the
 * badge.
 */
public class BadgeHelper extends TextView {

    public static final int TYPE_NUMBER = 0;
    public static final int TYPE_DOT = 1;

    private int type = TYPE_NUMBER;
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;
    private int width;
    private int height;
    private int number;

    private boolean overlap = true;

    public BadgeHelper(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        width = height = (int) (16 * density);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xFFFF4B3B);
        setBackground(background);
        setVisibility(GONE);
    }

    public BadgeHelper setType(int type) {
        this.type = type;
        if (type == TYPE_DOT) {
            width = height = (int) (8 * getResources().getDisplayMetrics().density);
        }
        applyNumber();
        return this;
    }

    public BadgeHelper setBadgeType(int type) {
        return setType(type);
    }

    public BadgeHelper setDot(boolean dot) {
        return setType(dot ? TYPE_DOT : TYPE_NUMBER);
    }

    public BadgeHelper setDotMode(boolean dot) {
        return setDot(dot);
    }

    public BadgeHelper setBadgeMode(boolean dot) {
        return setDot(dot);
    }

    public BadgeHelper setMargins(int left, int top, int right, int bottom) {
        leftMargin = left;
        topMargin = top;
        rightMargin = right;
        bottomMargin = bottom;
        applyLayout();
        return this;
    }

    public BadgeHelper setBadgeMargins(int left, int top, int right, int bottom) {
        return setMargins(left, top, right, bottom);
    }

    public BadgeHelper setSize(int width, int height) {
        this.width = width;
        this.height = height;
        applyLayout();
        return this;
    }

    public BadgeHelper setBadgeSize(int width, int height) {
        return setSize(width, height);
    }

    public BadgeHelper build() {
        return this;
    }

    public BadgeHelper create() {
        return this;
    }

    /**
     * Whether the badge sits over the target's top-right corner (the default) or next to it.
     */
    public BadgeHelper setOverlap(boolean overlap) {
        this.overlap = overlap;
        return this;
    }

    public BadgeHelper setBadgeOverlap(boolean overlap) {
        return setOverlap(overlap);
    }

    public void setBadgeNumber(int number) {
        this.number = number;
        applyNumber();
    }

    private void applyNumber() {
        setVisibility(number > 0 ? VISIBLE : GONE);
        setText(type == TYPE_DOT ? "" : (number > 99 ? "99+" : String.valueOf(number)));
        applyLayout();
    }

    private void applyLayout() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            flp.width = type == TYPE_DOT ? width : Math.max(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            flp.height = height;
            flp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            setLayoutParams(flp);
        }
    }

    /**
     * Puts target and this badge in a frame that takes the target's place in its parent.
     */
    public void attachTo(View target) {
        if (target == null || !(target.getParent() instanceof ViewGroup) || getParent() != null) return;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        FrameLayout.LayoutParams targetInFrame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (!overlap) {
            targetInFrame.setMargins(0, height / 2, width, 0);
        }
        frame.addView(target, targetInFrame);
        frame.addView(this, new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.END));
        parent.addView(frame, index, targetParams);
        applyLayout();
    }

    public void bindToTargetView(View target) {
        attachTo(target);
    }

    public void bindTo(View target) {
        attachTo(target);
    }
}
