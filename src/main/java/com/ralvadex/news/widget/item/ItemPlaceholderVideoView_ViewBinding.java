package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.IContinuousPlayData;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemPlaceholderVideoView, looking each id up by name.
 */
public class ItemPlaceholderVideoView_ViewBinding<T extends ItemPlaceholderVideoView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemPlaceholderVideoView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.placeholder_video, "field 'mRootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRootLayout = null;

        this.target = null;
    }
}
