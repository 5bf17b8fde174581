/*
 * Binds four views of the car series test screen into the activity's fields by layout id and
 * clears them again on unbind. Each lookup throws if its id is missing or the view has another
 * type. unbind can run only once per instance, because it nulls the target that it checks first.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.seriallist.HotSerialView;
import com.ralvadex.carmodel.widget.seriallist.SerialLevelView;

public class CarmodelTestActivity_ViewBinding<T extends CarmodelTestActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CarmodelTestActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Example: if the found view is not a RecyclerView, the cast check fails with an error
        // naming the field mRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.carmodel_recycler_veiw, "field 'mRecyclerView'", RecyclerView.class);
        target.mHotSerialView = Utils.findRequiredViewAsType(source, R.id.carmodel_hot_brands, "field 'mHotSerialView'", HotSerialView.class);
        target.mSerialLevelView = Utils.findRequiredViewAsType(source, R.id.carmodel_slv, "field 'mSerialLevelView'", SerialLevelView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws when unbind runs twice, since the first call cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // No listeners were installed, so clearing the fields and the target is all the cleanup
        // needed.
        target.mRecyclerView = null;
        target.mHotSerialView = null;
        target.mSerialLevelView = null;
        target.mAppBarLayout = null;

        this.target = null;
    }
}
