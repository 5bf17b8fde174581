/*
 * Wires the detail screen's views into a DynamicDetialFragment and releases them again, following
 * Butter Knife's binding contract. The constructor finds each id under the given root view, casts
 * it to the field's declared type and stores it on the target. The quoted field name only appears
 * in the error Butter Knife raises when a required view is absent or has another type. unbind must
 * come after construction and run at most once, because it nulls the same nine fields and then
 * drops the target reference.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

public class DynamicDetialFragment_ViewBinding<T extends DynamicDetialFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DynamicDetialFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.container_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mBPRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mBPRefreshLayout'", BPRefreshLayout.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeadLayout'", LinearLayout.class);
        target.mHeadTxt = Utils.findRequiredViewAsType(source, R.id.header_txt, "field 'mHeadTxt'", TextView.class);
        target.mCommenTxt = Utils.findRequiredViewAsType(source, R.id.comment_count_txt, "field 'mCommenTxt'", TextView.class);
        target.mShareTxt = Utils.findRequiredViewAsType(source, R.id.comment_share_txt, "field 'mShareTxt'", TextView.class);
        target.mPraiseTxt = Utils.findRequiredViewAsType(source, R.id.comment_agree_txt, "field 'mPraiseTxt'", TextView.class);
        target.mContainerStick = Utils.findRequiredViewAsType(source, R.id.container_stick, "field 'mContainerStick'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRootLayout = null;
        target.mRecyclerView = null;
        target.mBPRefreshLayout = null;
        target.mHeadLayout = null;
        target.mHeadTxt = null;
        target.mCommenTxt = null;
        target.mShareTxt = null;
        target.mPraiseTxt = null;
        target.mContainerStick = null;

        // Clearing target last is what lets the guard above detect repeated unbinds.
        this.target = null;
    }
}
