/*
 * Fills the three view fields of VideoListActivity from its layout and clears them again on
 * unbind; the one-argument constructor looks them up in the window's decor view.
 */
package com.drarono.elita_lib.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;

public class VideoListActivity_ViewBinding implements Unbinder {
    private VideoListActivity target;

    @UiThread
    public VideoListActivity_ViewBinding(VideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type, naming the field in
        // the message.
        target.mElitaVideoListRv = Utils.findRequiredViewAsType(source, R.id.elita_video_list_rv, "field 'mElitaVideoListRv'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.elita_video_list_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.elita_video_list_swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListActivity target = this.target;
        // A second unbind throws because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mElitaVideoListRv = null;
        target.mTitleBar = null;
        target.mSwipeLayout = null;
    }
}
