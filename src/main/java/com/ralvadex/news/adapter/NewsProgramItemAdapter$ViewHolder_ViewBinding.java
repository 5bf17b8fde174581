/*
 * Binds the four views of a program item holder by id when constructed and clears them again in
 * unbind, keeping the holder as target between the two calls.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class NewsProgramItemAdapter$ViewHolder_ViewBinding<T extends NewsProgramItemAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NewsProgramItemAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name appears in that error.
        target.mIvVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'mIvVideoBg'", ImageView.class);
        target.mTvProgrmaCount = Utils.findRequiredViewAsType(source, R.id.tv_program_count, "field 'mTvProgrmaCount'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mNewTag = Utils.findRequiredViewAsType(source, R.id.txt_new, "field 'mNewTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target at the end makes a second unbind throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvVideoBg = null;
        target.mTvProgrmaCount = null;
        target.mTvTitle = null;
        target.mNewTag = null;

        this.target = null;
    }
}
