/*
 * Base activity that, on creation, inflates the layout a subclass names, binds its views with
 * ButterKnife and passes itself to Router.injectParams. On destruction it detaches the presenter
 * and releases the bindings before the superclass teardown.
 */
package com.ralvadex.interactionbase.activity;

import presenter.BasePresenter5;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.BPBaseActivity;
import com.drarono.router.Router;

public abstract class BaseInteractionActivity<T extends BasePresenter5> extends BPBaseActivity {
    /**
     * Not assigned in this class; onDestroy detaches it only if a subclass has set it.
     */
    public T presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        Router.injectParams(this);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
