package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealer page's bottom sheet: a BottomSheetBehavior that tells any number of callbacks about
 * its state and slide, and that keeps the sheet no taller than a maximum height.
 */
public class CarBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private final List<BottomSheetCallback> callbacks = new ArrayList<>();
    private int maxHeight;

    public CarBottomSheetBehavior() {
        super();
        init();
    }

    public CarBottomSheetBehavior(Context context, AttributeSet attrs) {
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
    public static <V extends View> CarBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior<?> behavior = coordinatorParams.getBehavior();
        if (behavior instanceof CarBottomSheetBehavior) {
            return (CarBottomSheetBehavior<V>) behavior;
        }
        CarBottomSheetBehavior<V> created = new CarBottomSheetBehavior<>();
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
     * The sheet is measured no taller than this (0: no limit).
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec, int heightUsed) {
        if (maxHeight <= 0) {
            return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }
        int size = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        int mode = View.MeasureSpec.getMode(parentHeightMeasureSpec);
        int limited = mode == View.MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                View.MeasureSpec.makeMeasureSpec(limited, mode == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.AT_MOST : mode),
                heightUsed);
        return true;
    }
}
