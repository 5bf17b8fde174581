/*
 * Binds the four views of TaocheCarConfigDetailActivity (bottom bar, compare button, back button,
 * title) into its fields by id, and clears them again on unbind. A lookup fails if an id is
 * missing or has the wrong type.
 */
package com.ralvadex.taoche.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.widget.TaoCheConfigDetailBottomContent;

public class TaocheCarConfigDetailActivity_ViewBinding<T extends TaocheCarConfigDetailActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public TaocheCarConfigDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBottomContent = Utils.findRequiredViewAsType(source, R.id.config_bottom_content, "field 'mBottomContent'", TaoCheConfigDetailBottomContent.class);
        target.mConfigPkImg = Utils.findRequiredViewAsType(source, R.id.config_pk, "field 'mConfigPkImg'", ImageView.class);
        target.mBackImage = Utils.findRequiredViewAsType(source, R.id.config_back, "field 'mBackImage'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.config_title, "field 'mTitleView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fields drops the activity's references to the destroyed layout's views.
        target.mBottomContent = null;
        target.mConfigPkImg = null;
        target.mBackImage = null;
        target.mTitleView = null;

        this.target = null;
    }
}
