/*
 * Binds the four views of KeepValueBottomDialog by ID into its fields, checking that each one is
 * present and has the right type, and uses the field name in the failure message. unbind sets
 * those fields and the target to null, and a second call throws because target is already null.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.chart.KeepValueChartView;

public class KeepValueBottomDialog_ViewBinding<T extends KeepValueBottomDialog> implements Unbinder {
    protected T target;

    @UiThread
    public KeepValueBottomDialog_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is not found under source or if the view is not
        // of the given class.
        target.mTvKeepValue = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_keep_value, "field 'mTvKeepValue'", TextView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.carmodel_chart, "field 'mChart'", KeepValueChartView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mIvCloseDialog = Utils.findRequiredViewAsType(source, R.id.carmodel_iv_close_dialog, "field 'mIvCloseDialog'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
                if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvKeepValue = null;
        target.mChart = null;
        target.mLlEmpty = null;
        target.mIvCloseDialog = null;

        // Clearing target is what makes a repeated unbind fail at the check above.
        this.target = null;
    }
}
