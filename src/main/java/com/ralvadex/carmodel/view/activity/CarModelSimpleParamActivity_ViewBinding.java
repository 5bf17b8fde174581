/*
 * Wires a CarModelSimpleParamActivity to its layout: the constructor looks up the view pager and
 * the search view by id in the given root view and stores them, typed, in the target's fields,
 * failing if either view is missing. unbind() nulls those fields and drops the target, so a second
 * unbind() throws instead of silently succeeding.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.params.widget.ParamSearchView;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;

public class CarModelSimpleParamActivity_ViewBinding<T extends CarModelSimpleParamActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CarModelSimpleParamActivity_ViewBinding(T t, View view) {
        this.target = t;
        t.mViewpager = Utils.findRequiredViewAsType(view, R.id.car_view_pager, "field 'mViewpager'", CarModelNotDragViewPager.class);
        t.mSearchView = Utils.findRequiredViewAsType(view, R.id.carmodel_param_search_view, "field 'mSearchView'", ParamSearchView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mViewpager = null;
        t.mSearchView = null;
        this.target = null;
    }
}
