package com.ralvadex.news.newstruct.contentitemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Copies views into the target's fields by id. A missing view or a wrong type makes
 * findRequiredViewAsType throw, which stops construction.
 */
public class RelevantImageCarView_ViewBinding<T extends RelevantImageCarView> implements Unbinder {
    protected T target;

    @UiThread
    public RelevantImageCarView_ViewBinding(T target, View source) {
        this.target = target;

        target.mCarName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'mCarName'", TextView.class);
        target.mCarTxt = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'mCarTxt'", TextView.class);
        target.mCarPrice = Utils.findRequiredViewAsType(source, R.id.car_guiding_price, "field 'mCarPrice'", TextView.class);
        target.mCarImage = Utils.findRequiredViewAsType(source, R.id.car_image, "field 'mCarImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCarName = null;
        target.mCarTxt = null;
        target.mCarPrice = null;
        target.mCarImage = null;

        this.target = null;
    }
}
