package com.ralvadex.news.widget.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import presenter.ConfigManager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of LiveRoomGuideView, looking each id up by name.
 */
public class LiveRoomGuideView_ViewBinding<T extends LiveRoomGuideView> implements Unbinder {
    protected T target;

    @UiThread
    public LiveRoomGuideView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvSlideTips = Utils.findRequiredViewAsType(source, R.id.tv_slide_tips, "field 'mTvSlideTips'", TextView.class);
        target.mLottieSlide = Utils.findRequiredViewAsType(source, R.id.lotHelpTip, "field 'mLottieSlide'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvSlideTips = null;
        target.mLottieSlide = null;

        this.target = null;
    }
}
