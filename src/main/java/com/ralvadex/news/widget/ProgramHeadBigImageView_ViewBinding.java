/*
 * Assigns ProgramHeadBigImageView's four view fields from views found under a root, and clears
 * them again on unbind.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.LiveStatusTextBar;

public class ProgramHeadBigImageView_ViewBinding<T extends ProgramHeadBigImageView> implements Unbinder {
    protected T target;

    @UiThread
    public ProgramHeadBigImageView_ViewBinding(T t, View view) {
        this.target = t;
        // Every lookup is required: a missing id or a view of the wrong class throws here, with
        // the quoted field description in the message.
        t.mIvNewsSingle = Utils.findRequiredViewAsType(view, R.id.iv_news_single, "field 'mIvNewsSingle'", ImageView.class);
        t.mIvVideoPlay = Utils.findRequiredViewAsType(view, R.id.iv_video_play, "field 'mIvVideoPlay'", ImageView.class);
        t.mTvVideoTitle = Utils.findRequiredViewAsType(view, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
        t.mLiveStatusTextBar = Utils.findRequiredViewAsType(view, R.id.status_bar, "field 'mLiveStatusTextBar'", LiveStatusTextBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields lets the target drop its references to the inflated views.
        t.mIvNewsSingle = null;
        t.mIvVideoPlay = null;
        t.mTvVideoTitle = null;
        t.mLiveStatusTextBar = null;
        this.target = null;
    }
}
