/*
 * Fragment shown with the carmodel_fragment_pick_car_task layout, which the base class gets from
 * getLayoutId; callers create it through newInstance, which carries a serial id and a city id.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.PickCarTaskPresenter;

import android.os.Bundle;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.BaseWrapperFragment;

public class PickCarTaskFragment extends BaseWrapperFragment {
    /**
     * Use this factory rather than the constructor so the ids travel in the argument Bundle under
     * the keys "serialId" and "cityId", which Android keeps when it recreates the fragment.
     */
    public static PickCarTaskFragment newInstance(String serialId, String cityId) {
        PickCarTaskFragment fragment = new PickCarTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putString("cityId", cityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_pick_car_task;
    }

    @Override
    protected void initViews() {

    }

    public PickCarTaskPresenter newPresenter() {
        return null;
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object object) {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }
}
