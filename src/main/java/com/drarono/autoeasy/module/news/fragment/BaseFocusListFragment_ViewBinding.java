/*
 * Binds BaseFocusListFragment's mListView to the EndLoadListView with id pullToRefreshListView and
 * mEmptyView to the view with id tv_empty_view in the given root, and clears both on unbind. Each
 * lookup fails when its view is missing, and the list lookup also fails when the type differs. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class BaseFocusListFragment_ViewBinding<T extends BaseFocusListFragment> implements Unbinder {

    protected T target;
    @UiThread
    public BaseFocusListFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mListView'", EndLoadListView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.tv_empty_view, "field 'mEmptyView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mListView = null;
        target.mEmptyView = null;
        this.target = null;
    }
}
