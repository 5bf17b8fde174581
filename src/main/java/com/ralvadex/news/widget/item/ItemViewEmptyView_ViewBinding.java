package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewEmptyView, looking each id up by name.
 */
public class ItemViewEmptyView_ViewBinding<T extends ItemViewEmptyView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewEmptyView_ViewBinding(T target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.news_img_view, "field 'mImageView'", ImageView.class);
        target.mMessageTxt = Utils.findRequiredViewAsType(source, R.id.news_empty_message_tv, "field 'mMessageTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mImageView = null;
        target.mMessageTxt = null;

        this.target = null;
    }
}
