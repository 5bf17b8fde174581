/*
 * Binds the four views of HomeNewEnergyBrandFragment to its fields and clears them again, holding
 * the fragment only between construction and unbind.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class HomeNewEnergyBrandFragment_ViewBinding<T extends HomeNewEnergyBrandFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeNewEnergyBrandFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, and puts the quoted field description in the message.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.carmodel_home_newcar_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.carmodel_container_smart, "field 'mRefreshView'", BPRefreshLayout.class);
        target.mQuickindex = Utils.findRequiredViewAsType(source, R.id.carmodel_newcar_quickindex, "field 'mQuickindex'", QuickIndexBar.class);
        target.mTvFloatTip = Utils.findRequiredViewAsType(source, R.id.carmodel_newcar_tv_float_tip, "field 'mTvFloatTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one set target to null.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecyclerview = null;
        target.mRefreshView = null;
        target.mQuickindex = null;
        target.mTvFloatTip = null;

        this.target = null;
    }
}
