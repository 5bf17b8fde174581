/*
 * Connects an X5WebViewActivity to its layout. The constructor looks up eight views by id and
 * writes them into the activity's fields, and unbind writes null back into the same fields. Each
 * lookup uses findRequiredViewAsType, which throws when an id is absent or the view has another
 * type. So once the constructor returns, every view field is set. The activity stays in target
 * until unbind.
 */
package com.drarono.autoeasy.module.cartype.x5web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;

public class X5WebViewActivity_ViewBinding<T extends X5WebViewActivity> implements Unbinder {
    protected T target;

    /**
     * The field names in the message strings only appear in the exception thrown when a lookup
     * fails.
     */
    @UiThread
    public X5WebViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mX5Webview = Utils.findRequiredViewAsType(source,R.id.x5_webview, "field 'mX5Webview'", X5WebView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source,R.id.titleView, "field 'mTitleView'", TitleView.class);
        target.mLoadingProgress = Utils.findRequiredViewAsType(source,R.id.pb_loading, "field 'mLoadingProgress'", ProgressBar.class);
        target.mNeterrorTv = Utils.findRequiredViewAsType(source,R.id.x5_neterror_tv, "field 'mNeterrorTv'", TextView.class);
        target.mLoadingLl = Utils.findRequiredViewAsType(source,R.id.x5_loading_ll, "field 'mLoadingLl'", LinearLayout.class);
        target.mContainerFl = Utils.findRequiredViewAsType(source,R.id.container_fl, "field 'mContainerFl'", FrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source,R.id.global_loading_iv, "field 'mLoading'", ImageView.class);
        target.mRootRl = Utils.findRequiredViewAsType(source,R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
    }

    /**
     * target is cleared last, so a repeated call finds it null and throws IllegalStateException
     * instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mX5Webview = null;
        target.mTitleView = null;
        target.mLoadingProgress = null;
        target.mNeterrorTv = null;
        target.mLoadingLl = null;
        target.mContainerFl = null;
        target.mLoading = null;
        target.mRootRl = null;


        this.target = null;
    }
}
