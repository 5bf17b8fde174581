package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The near-dealer map page's bottom sheet: a BottomSheetBehavior that tells any number of
 * callbacks about its state and slide, that can be kept from dragging, and that holds an expanded
 * offset for a sheet that does not fit its contents.
 */
public class NearDealerBehavior<V extends View> extends BottomSheetBehavior<V> {

    private final List<BottomSheetCallback> callbacks = new ArrayList<>();
    private boolean draggable = true;
    private int expandedOffset;

    public NearDealerBehavior() {
        super();
        init();
    }

    public NearDealerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setBottomSheetCallback(new BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                    callback.onStateChanged(bottomSheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                    callback.onSlide(bottomSheet, slideOffset);
                }
            }
        });
    }

    /**
     * The behavior of view, which must be a child of a CoordinatorLayout; a view that has none of
     * this kind yet gets one.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> NearDealerBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior<?> behavior = coordinatorParams.getBehavior();
        if (behavior instanceof NearDealerBehavior) {
            return (NearDealerBehavior<V>) behavior;
        }
        NearDealerBehavior<V> created = new NearDealerBehavior<>();
        coordinatorParams.setBehavior(created);
        view.requestLayout();
        return created;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Replaces every callback added before with this one.
     */
    @Override
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.clear();
        addBottomSheetCallback(callback);
    }

    /**
     * When false, touches and nested scrolls no longer move the sheet; setState still does.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    /**
     * The top of the expanded sheet, in pixels, when the sheet does not fit its contents; a
     * sheet that fits its contents expands to its own height.
     */
    public void setExpandedOffset(int offset) {
        this.expandedOffset = Math.max(0, offset);
    }

    public int getExpandedOffset() {
        return expandedOffset;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        if (!isFitToContents() && getState() == STATE_EXPANDED && child.getTop() != expandedOffset) {
            ViewCompat.offsetTopAndBottom(child, expandedOffset - child.getTop());
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return draggable && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return draggable && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int axes, int type) {
        return draggable && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
