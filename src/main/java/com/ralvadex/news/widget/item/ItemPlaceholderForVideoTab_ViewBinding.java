package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.VideoPlaceHolderModel;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemPlaceholderForVideoTab, looking each id up by name.
 */
public class ItemPlaceholderForVideoTab_ViewBinding<T extends ItemPlaceholderForVideoTab> implements Unbinder {
    protected T target;

    @UiThread
    public ItemPlaceholderForVideoTab_ViewBinding(T target, View source) {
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
