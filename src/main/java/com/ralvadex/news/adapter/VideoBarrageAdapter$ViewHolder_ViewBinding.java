/*
 * Puts the colour image and root layout of a VideoBarrageAdapter.ViewHolder into its fields from
 * the views with ids iv_color and rl_root, and nulls both fields again on unbind.
 */
package com.ralvadex.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

public class VideoBarrageAdapter$ViewHolder_ViewBinding<T extends VideoBarrageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public VideoBarrageAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the field name if its id is missing or the view has the wrong
        // type.
        target.mIvColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'mIvColor'", ImageView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRelativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvColor = null;
        target.mRelativeLayout = null;

        this.target = null;
    }
}
