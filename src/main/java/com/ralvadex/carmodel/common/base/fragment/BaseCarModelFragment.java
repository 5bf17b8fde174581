/*
 * Base fragment that builds its presenter in onCreate through the subclass's createPresenter and
 * releases it in onDestroy. Router parameter injection runs before the presenter is created, and
 * the hosting activity is cached when the fragment attaches.
 */
package com.ralvadex.carmodel.common.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.BaseView;
import com.ralvadex.libcommon.BPMainTabFragment;
import com.drarono.router.Router;

public abstract class BaseCarModelFragment<P extends BasePresenter> extends BPMainTabFragment implements BaseView {

    protected P presenter;
    /**
     * The same presenter, under the name that some screens use.
     */
    protected P mPresenter;
    protected FragmentActivity activity;

    @Override
    public Object getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached at attach time; onDetach does not clear it.
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
        presenter = createPresenter();
        // Both fields point at the same presenter and are set only here.
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        // Guards against a createPresenter that returned null.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    /**
     * 判断当前fragment是否可以接受回调
     */
    @Override
    public boolean canReceive() {
        // isAdded alone is not enough, since the activity may be finishing while the fragment is
        // still added.
        return (getActivity() != null && !getActivity().isFinishing() && isAdded());
    }


    /**
     * 在onCreate()中执行，初始化presenter的变量
     */
    public abstract P createPresenter();
}
