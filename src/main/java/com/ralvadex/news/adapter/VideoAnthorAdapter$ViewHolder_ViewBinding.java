/*
 * Puts the view with id personal_recommend into a VideoAnthorAdapter.ViewHolder's author-view
 * field, and clears that field again on unbind.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.video.VideoInfoAuthorView;

public class VideoAnthorAdapter$ViewHolder_ViewBinding<T extends VideoAnthorAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public VideoAnthorAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws with a message naming the field if the id is absent from source or the view found
        // is not a VideoInfoAuthorView.
        target.mVideoInfoAuthorView = Utils.findRequiredViewAsType(source, R.id.personal_recommend, "field 'mVideoInfoAuthorView'", VideoInfoAuthorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVideoInfoAuthorView = null;

        this.target = null;
    }
}
