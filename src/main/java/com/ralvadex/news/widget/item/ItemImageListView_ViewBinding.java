/*
 * Holds the view references for an ItemImageListView, and ButterKnife.bind constructs it for that
 * view. The constructor fills the target's car-name text, both image-list views and the video item
 * from the inflated layout. Each view is required, and the description string names the field in
 * the error raised when it is missing or of another type.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.ImageListMoreImageView;
import com.ralvadex.news.widget.view.ImageListOneImageView;

public class ItemImageListView_ViewBinding<T extends ItemImageListView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemImageListView_ViewBinding(T t, View view) {
        this.target = t;
        t.tvCarName = Utils.findRequiredViewAsType(view, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        t.stylelistmore = Utils.findRequiredViewAsType(view, R.id.stylelistmore, "field 'stylelistmore'", ImageListMoreImageView.class);
        t.stylelistone = Utils.findRequiredViewAsType(view, R.id.stylelistone, "field 'stylelistone'", ImageListOneImageView.class);
        t.mItemVideo = Utils.findRequiredViewAsType(view, R.id.item_video, "field 'mItemVideo'", ItemDynamicVideo.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Guards against a second unbind, since the first sets target to null. Because of
        // @CallSuper, a subclass override must still reach this clearing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tvCarName = null;
        t.stylelistmore = null;
        t.stylelistone = null;
        t.mItemVideo = null;
        this.target = null;
    }
}
