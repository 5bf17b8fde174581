package com.ralvadex.taoche.common;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.carmodel.common.base.BasePresenter;

/**
 * The used-car module's base fragment: the car-model base with the host's context (mContext) and
 * activity (hostActivity) kept from onAttach.
 */
public abstract class BaseCarModelFragment<P extends BasePresenter>
        extends com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment<P> {
    protected Context mContext;
    protected Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        hostActivity = context instanceof Activity ? (Activity) context : null;
    }
}
