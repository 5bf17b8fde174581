package com.ralvadex.news.widget.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.widget.item.ItemSubViewNewBottom;
import com.ralvadex.news.widget.view.MarkReadTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemVideoView, looking each id up by name.
 */
public class ItemVideoView_ViewBinding<T extends ItemVideoView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemVideoView_ViewBinding(T target, View source) {
        this.target = target;

        target.mPicRootView = Utils.findRequiredViewAsType(source, R.id.rootPicView, "field 'mPicRootView'", CardView.class);
        target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.item_pic_cover, "field 'mPicCoverView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.itemTitleMarkedView, "field 'mTitleView'", MarkReadTextView.class);
        target.mIvPublishModel = Utils.findRequiredViewAsType(source, R.id.item_publish_model, "field 'mIvPublishModel'", ImageView.class);
        target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mPicRootView = null;
        target.mPicCoverView = null;
        target.mTitleView = null;
        target.mIvPublishModel = null;
        target.mBarBottom = null;
        target.mTimeView = null;

        this.target = null;
    }
}
