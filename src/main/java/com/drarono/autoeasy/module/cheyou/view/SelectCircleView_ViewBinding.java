/*
 * Binds SelectCircleView's three annotated fields to views in its inflated layout and sends
 * select_circle clicks to onCelectCircleClick. The constructor uses ButterKnife's required-view
 * lookups, which throw when a view is missing or of the wrong type. unbind clears the fields and
 * the click listener, and it may run only once, since it nulls target and a second call throws
 * IllegalStateException.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.tagcloud.TagCloudLayout;


public class SelectCircleView_ViewBinding<T extends SelectCircleView> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View selectCircleClickView;

    @UiThread
    public SelectCircleView_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.select_circle, "field 'mSelectCircle' and method 'onCelectCircleClick'");
        target.mSelectCircle = Utils.castView(view, R.id.select_circle, "field 'mSelectCircle'", RelativeLayout.class);
        selectCircleClickView = view;
        // ButterKnife's debouncing listener ignores further clicks for a short moment after
        // handling one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCelectCircleClick();
            }
        });

        target.mCircleContainer = Utils.findRequiredViewAsType(source, R.id.circle_container, "field 'mCircleContainer'", TagCloudLayout.class);
        target.mRecommendCircle = Utils.findRequiredViewAsType(source, R.id.recommend_circle, "field 'mRecommendCircle'", TagCloudLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSelectCircle = null;
        target.mCircleContainer = null;
        target.mRecommendCircle = null;

        selectCircleClickView.setOnClickListener(null);
        selectCircleClickView = null;

        this.target = null;
    }
}
