package com.ralvadex.carmodel.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvadex.libcommon.BPBaseActivity;
import com.drarono.router.Router;

/**
 * Base activity of the car model screens: creates its presenter after the route parameters are
 * injected and releases it when destroyed.
 */
public abstract class BaseCarModelActivity<P extends BasePresenter2> extends BPBaseActivity implements BaseView {

    protected P presenter;
    /**
     * The same presenter, under the name that some screens use.
     */
    protected P mPresenter;

    @Override
    public Object getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before createPresenter so the presenter can read injected fields.
        Router.injectParams(this);
        presenter = createPresenter();
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    /**
     * False once the activity is finishing, so late request callbacks can be skipped.
     */
    @Override
    public boolean canReceive() {
        return !isFinishing();
    }

    public abstract P createPresenter();
}
