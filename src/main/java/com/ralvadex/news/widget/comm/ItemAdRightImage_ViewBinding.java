package com.ralvadex.news.widget.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralvadex.libcommon.tools.DensityUtils2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemAdRightImage, looking each id up by name.
 */
public class ItemAdRightImage_ViewBinding<T extends ItemAdRightImage> implements Unbinder {
    protected T target;

    @UiThread
    public ItemAdRightImage_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.item_ad_title, "field 'mTitleView'", TextView.class);
        target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.owner_car_said_image_count_tv, "field 'mPicCoverView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleView = null;
        target.mPicCoverView = null;

        this.target = null;
    }
}
