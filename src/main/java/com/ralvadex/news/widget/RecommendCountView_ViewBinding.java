package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.widget.view.ToastSpokesManView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of RecommendCountView, looking each id up by name.
 */
public class RecommendCountView_ViewBinding<T extends RecommendCountView> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendCountView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecommendCountTv = Utils.findRequiredViewAsType(source, R.id.rate_count_tv, "field 'mRecommendCountTv'", ToastSpokesManView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecommendCountTv = null;

        this.target = null;
    }
}
