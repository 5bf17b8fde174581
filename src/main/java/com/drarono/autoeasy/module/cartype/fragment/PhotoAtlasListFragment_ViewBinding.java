/*
 * ButterKnife binding for PhotoAtlasListFragment: the constructor fills its four view fields from
 * the inflated layout, and unbind sets them back to null.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class PhotoAtlasListFragment_ViewBinding<T extends PhotoAtlasListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PhotoAtlasListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the layout or its view has another
        // type, so the layout must contain all four ids.
        target.mContainerRv = Utils.findRequiredViewAsType(source, R.id.content_recycler, "field 'mContainerRv'", RecyclerView.class);
        target.mContainerSmart = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContainerSmart'", YCRefreshLayout.class);

        target.mEmptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg_btn, "field 'mEmptyMsg'", TextView.class);
        target.mEmptyRootView = Utils.findRequiredViewAsType(source, R.id.empty_root_view, "field 'mEmptyRootView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once; a second call finds target cleared and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainerRv = null;
        target.mContainerSmart = null;
        target.mEmptyMsg = null;
        target.mEmptyRootView = null;

        this.target = null;
    }
}
