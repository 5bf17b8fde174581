package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.comm.TitleUserInfoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of TitleSettingView, looking each id up by name.
 */
public class TitleSettingView_ViewBinding<T extends TitleSettingView> implements Unbinder {
    protected T target;

    @UiThread
    public TitleSettingView_ViewBinding(T target, View source) {
        this.target = target;

        target.mShareView = Utils.findRequiredViewAsType(source, R.id.no_scale_share_view, "field 'mShareView'", ImageView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.no_scale_search_view, "field 'mSearchView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mShareView = null;
        target.mSearchView = null;

        this.target = null;
    }
}
