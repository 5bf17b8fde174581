/*
 * Assigns ProgramHeadView's seven view fields from views found under a root, and nulls them again
 * on unbind.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class ProgramHeadView_ViewBinding<T extends ProgramHeadView> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and typed: a missing id or a view of another class throws, naming
     * the field in the quoted description. The view for mHeadVideoView must therefore be a
     * ProgramHeadBigImageView in the layout.
     */
    @UiThread
    public ProgramHeadView_ViewBinding(T t, View view) {
        this.target = t;
        t.mColumImageBg = Utils.findRequiredViewAsType(view, R.id.head_bg, "field 'mColumImageBg'", ImageView.class);
        t.mColumImageSmall = Utils.findRequiredViewAsType(view, R.id.iv_cover_small, "field 'mColumImageSmall'", ImageView.class);
        t.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        t.mColumTxt = Utils.findRequiredViewAsType(view, R.id.colum_title, "field 'mColumTxt'", TextView.class);
        t.mTvCount = Utils.findRequiredViewAsType(view, R.id.tv_cloum_count, "field 'mTvCount'", TextView.class);
        t.mHeadVideoView = Utils.findRequiredViewAsType(view, R.id.video_view_program, "field 'mHeadVideoView'", ProgramHeadBigImageView.class);
        t.mPublishLable = Utils.findRequiredViewAsType(view, R.id.tv_publish_label, "field 'mPublishLable'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Only one unbind is allowed: target is nulled at the end, so a repeat throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this the target's view fields are null, so ProgramHeadView methods that read them
        // must not run after unbind.
        t.mColumImageBg = null;
        t.mColumImageSmall = null;
        t.mRecyclerView = null;
        t.mColumTxt = null;
        t.mTvCount = null;
        t.mHeadVideoView = null;
        t.mPublishLable = null;
        this.target = null;
    }
}
