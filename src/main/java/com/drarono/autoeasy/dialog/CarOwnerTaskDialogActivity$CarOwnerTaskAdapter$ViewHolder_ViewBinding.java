/*
 * Binds one task row's views into the ViewHolder's fields. The constructor looks up four required
 * views by id in the row view and casts them, and unbind clears them so the holder no longer
 * references them. Unbind may run only once; a second call throws.
 */
package com.drarono.autoeasy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class CarOwnerTaskDialogActivity$CarOwnerTaskAdapter$ViewHolder_ViewBinding<T extends CarOwnerTaskDialogActivity.CarOwnerTaskAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CarOwnerTaskDialogActivity$CarOwnerTaskAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has a different type.
        target.mCoinTv = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mCoinTv'", TextView.class);
        target.mTaskNameTv = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTaskNameTv'", TextView.class);
        target.mTaskBtn = Utils.findRequiredViewAsType(source, R.id.btn_task, "field 'mTaskBtn'", Button.class);
        target.mTaskIv = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'mTaskIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCoinTv = null;
        target.mTaskNameTv = null;
        target.mTaskBtn = null;
        target.mTaskIv = null;

        this.target = null;
    }
}
