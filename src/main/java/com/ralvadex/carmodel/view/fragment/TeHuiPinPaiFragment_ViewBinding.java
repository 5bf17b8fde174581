/*
 * Binds three views of a TeHuiPinPaiFragment into its fields and later clears them. The
 * constructor finds each required view in the source view by id and checks its type. unbind sets
 * those fields and the stored target to null, so the bindings are released once and a second call
 * fails.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.home.HomeWebView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class TeHuiPinPaiFragment_ViewBinding<T extends TeHuiPinPaiFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TeHuiPinPaiFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.carmodel_refresh_view, "field 'mRefreshView'", BPRefreshLayout.class);
        target.mBpWebView = Utils.findRequiredViewAsType(source, R.id.carmdoel_usedcar_webview, "field 'mBpWebView'", HomeWebView.class);
        target.mLoadConent = Utils.findRequiredViewAsType(source, R.id.carmodel_home_web_loadcontent, "field 'mLoadConent'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of the first unbind, so this check makes any later
        // unbind throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRefreshView = null;
        target.mBpWebView = null;
        target.mLoadConent = null;

        this.target = null;
    }
}
