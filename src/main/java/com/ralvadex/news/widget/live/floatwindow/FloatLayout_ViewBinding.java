/*
 * ButterKnife binding for FloatLayout. The constructor finds the three required views in source by
 * id and casts them into the target's fields. unbind clears those fields and the target reference.
 */
package com.ralvadex.news.widget.live.floatwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.lib.player.detail.BpVideoView;
import com.ralvadex.news.R;

public class FloatLayout_ViewBinding<T extends FloatLayout> implements Unbinder {
    protected T target;

    @UiThread
    public FloatLayout_ViewBinding(T target, View source) {
        this.target = target;

        // A missing view, or a view of another type, makes findRequiredViewAsType throw with the
        // field name in the message.
        target.mBpVideoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mBpVideoView'", BpVideoView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mBpCoverView = Utils.findRequiredViewAsType(source, R.id.video_player_cover, "field 'mBpCoverView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBpVideoView = null;
        target.mIvClose = null;
        target.mBpCoverView = null;

        this.target = null;
    }
}
