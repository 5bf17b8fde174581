/*
 * Base screen that, on create, injects router parameters, binds views with Butter Knife and then
 * asks the subclass for its presenter; on destroy it detaches the presenter's view and releases
 * the bindings.
 */
package com.ralvadex.rongyun.activity;

import presenter.BasePresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.BPBaseActivity;
import com.drarono.router.Router;

abstract class PresenterActivity<P extends BasePresenter> extends BPBaseActivity {
    protected P presenter;
    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
        this.unbinder = ButterKnife.bind(this);
        // createPresenter runs before the subclass's own onCreate body, so it must not depend on
        // views or extras the subclass sets up later.
        this.presenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter must be non-null here, so createPresenter must never return null.
        this.presenter.detachView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    public abstract P createPresenter();
}
