package com.ralvadex.news.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import com.ralvadex.news.adapter.GifListAdapter;
import com.ralvadex.news.model.GIFPhotoBean;
import com.ralvadex.news.widget.item.ItemImageListView;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ImageListMoreImageView, looking each id up by name.
 */
public class ImageListMoreImageView_ViewBinding<T extends ImageListMoreImageView> implements Unbinder {
    protected T target;

    @UiThread
    public ImageListMoreImageView_ViewBinding(T target, View source) {
        this.target = target;

        target.mGridView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mGridView'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mGridView = null;

        this.target = null;
    }
}
