/*
 * ButterKnife binding for HomeUsedCarFragment. The constructor finds the required web view in the
 * source view and assigns it to the target's field, and unbind clears that field and drops the
 * target.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.webview.BpWebView;

/**
 * 二手车Fragment-ButterKnife
 */
public class HomeUsedCarFragment_ViewBinding<T extends HomeUsedCarFragment> implements Unbinder {
    protected T target;


    @UiThread
    public HomeUsedCarFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mUsedcarWebview = Utils.findRequiredViewAsType(source, R.id.carmdoel_usedcar_webview, "field 'mUsedcarWebview'", BpWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mUsedcarWebview = null;
            this.target = null;
        }
    }

}
