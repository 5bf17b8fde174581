/*
 * Binds the four views that VrListFragment marks with BindView: the constructor looks each id up
 * under the source view and assigns the typed view to the fragment's field, failing if a view is
 * missing or of another type. unbind nulls those fields and drops the target.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class VrListFragment_ViewBinding<T extends VrListFragment> implements Unbinder {

    protected T target;

    @UiThread
    public VrListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mEndLoadListView = Utils.findRequiredViewAsType(source, R.id.endload_listview, "field 'mEndLoadListView'", EndLoadListView.class);
        target.mImgNetError = Utils.findRequiredViewAsType(source, R.id.img_btn_net_error, "field 'mImgNetError'", ImageView.class);
        target.mTxtNetError = Utils.findRequiredViewAsType(source, R.id.txt_net_error_msg, "field 'mTxtNetError'", TextView.class);
        target.mLayoutNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'mLayoutNetError'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mEndLoadListView = null;
        target.mImgNetError = null;
        target.mTxtNetError = null;
        target.mLayoutNetError = null;

        this.target = null;
    }

}
