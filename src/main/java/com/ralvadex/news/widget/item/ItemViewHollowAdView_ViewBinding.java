package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarono.root.image.ImageCallback;
import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.view.HollowAdImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewHollowAdView, looking each id up by name.
 */
public class ItemViewHollowAdView_ViewBinding<T extends ItemViewHollowAdView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewHollowAdView_ViewBinding(T target, View source) {
        this.target = target;

        target.mAdCoverImageView = Utils.findRequiredViewAsType(source, R.id.news_advertisement_cover, "field 'mAdCoverImageView'", ImageView.class);
        target.mAdImageView = Utils.findRequiredViewAsType(source, R.id.news_advertisement_iv, "field 'mAdImageView'", HollowAdImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.news_advertisement_title, "field 'mTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mAdCoverImageView = null;
        target.mAdImageView = null;
        target.mTitleView = null;

        this.target = null;
    }
}
