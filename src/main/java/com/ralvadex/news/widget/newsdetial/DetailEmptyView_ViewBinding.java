package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of DetailEmptyView, looking each id up by name.
 */
public class DetailEmptyView_ViewBinding<T extends DetailEmptyView> implements Unbinder {
    protected T target;

    @UiThread
    public DetailEmptyView_ViewBinding(T target, View source) {
        this.target = target;

        target.mBackView = Utils.findRequiredViewAsType(source, R.id.txt_yidongliebiao_yonghu_zuofanhui, "field 'mBackView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBackView = null;

        this.target = null;
    }
}
