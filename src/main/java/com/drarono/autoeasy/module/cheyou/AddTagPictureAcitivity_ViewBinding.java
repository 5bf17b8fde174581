/*
 * Binds an AddTagPictureAcitivity to its layout by looking up its EasyTitleView and MyViewPager by
 * id and storing them in the activity's fields. A missing or mistyped view makes the constructor
 * throw.
 */
package com.drarono.autoeasy.module.cheyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cheyou.view.EasyTitleView;
import com.drarono.autoeasy.widget.MyViewPager;

public class AddTagPictureAcitivity_ViewBinding<T extends AddTagPictureAcitivity> implements Unbinder {
    protected T target;

    @UiThread
    public AddTagPictureAcitivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mEasyTitleView = Utils.findRequiredViewAsType(source,R.id.titleView, "field 'mEasyTitleView'", EasyTitleView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,R.id.view_pager, "field 'mViewPager'", MyViewPager.class);
    }

    /**
     * Clears both view fields before target, so a second call to unbind throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEasyTitleView = null;
        target.mViewPager = null;

        this.target = null;
    }
}
