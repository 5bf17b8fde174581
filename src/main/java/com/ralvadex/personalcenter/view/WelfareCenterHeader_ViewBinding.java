/*
 * Connects WelfareCenterHeader's two annotated fields to views in the given source view, and
 * clears them again on unbind. The constructor fails if a required view is missing or has the
 * wrong type. unbind may be called only once, because a second call throws.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

public class WelfareCenterHeader_ViewBinding<T extends WelfareCenterHeader> implements Unbinder {
    protected T target;

    @UiThread
    public WelfareCenterHeader_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of another class throws instead of
        // leaving the field null.
        target.mCoinNumView = Utils.findRequiredViewAsType(source,
                R.id.coin_num_view, "field 'mCoinNumView'", CoinNumView.class);
        target.mSignPrizeView = Utils.findRequiredViewAsType(source,
                R.id.sing_prize_view, "field 'mSignPrizeView'", SignPrizeViewNew.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting the fields back to null is what makes WelfareCenterHeader.setSignViewData return
        // early after unbinding.
        target.mCoinNumView = null;
        target.mSignPrizeView = null;
        this.target = null;
    }
}
