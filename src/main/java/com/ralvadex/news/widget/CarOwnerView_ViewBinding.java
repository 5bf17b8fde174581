package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarono.viewmodel.user.model.IdentifyCar;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.UserInfo;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of CarOwnerView, looking each id up by name.
 */
public class CarOwnerView_ViewBinding<T extends CarOwnerView> implements Unbinder {
    protected T target;

    @UiThread
    public CarOwnerView_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvCarIco = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'mIvCarIco'", ImageView.class);
        target.mTvCarUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvCarUser'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvCarIco = null;
        target.mTvCarUser = null;

        this.target = null;
    }
}
