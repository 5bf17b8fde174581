package com.drarono.autoeasy.widget.ptrloadmore;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The layout casts its footer view to this type.
 */
public interface PtrLoadMoreUIHandler {
    /**
     * when the content view request to load more or reach the bottom
     */
    public void onUILoading(PtrFrameLayout frame);

    /**
     * Not load more. show click button
     */
    public void onUIClick(PtrFrameLayout frame, View.OnClickListener clickListener);
}
