package com.ralvadex.news.newstruct.contentitemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Copies views into the target's fields by id. A missing view or a wrong type makes
 * findRequiredViewAsType throw, which stops construction.
 */
public class AlbumNewsView_ViewBinding<T extends AlbumNewsView> implements Unbinder {
    protected T target;

    @UiThread
    public AlbumNewsView_ViewBinding(T target, View source) {
        this.target = target;

        target.mAlbumCoverIv = Utils.findRequiredViewAsType(source, R.id.album_cover_iv, "field 'mAlbumCoverIv'", ImageView.class);
        target.mImageCountTv = Utils.findRequiredViewAsType(source, R.id.album_image_count, "field 'mImageCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAlbumCoverIv = null;
        target.mImageCountTv = null;

        this.target = null;
    }
}
