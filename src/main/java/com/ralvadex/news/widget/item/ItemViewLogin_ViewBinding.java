package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.INewsData;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewLogin, looking each id up by name.
 */
public class ItemViewLogin_ViewBinding<T extends ItemViewLogin> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewLogin_ViewBinding(T target, View source) {
        this.target = target;

        target.mLoginView = Utils.findRequiredViewAsType(source, R.id.tv_clockLogin, "field 'mLoginView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLoginView = null;

        this.target = null;
    }
}
