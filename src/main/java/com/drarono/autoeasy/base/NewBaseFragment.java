/*
 * Hands lazy loading to a LazyInitHelper. Lifecycle calls and visibility hints are forwarded to
 * the helper, which calls back into lazyToInit or lazyToRestore. Subclasses supply createView,
 * initView and initData; onActivityCreated runs initView and initData before the helper is told
 * that the activity exists.
 */
package com.drarono.autoeasy.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.user.domain.LazyInitHelper;

public abstract class NewBaseFragment extends BaseFragment {


    /**
     * Adapts the helper's callback interface onto this fragment's overridable hooks; the sumArea
     * argument is not passed on.
     */
    private LazyInitHelper.LazyInitCallback mILazyCallBack = new LazyInitHelper.LazyInitCallback() {
        @Override
        public void lazyInitData() {
            lazyToInit();
        }

        @Override
        public void restoreData(int sumArea) {
            lazyToRestore();
        }
    };

    /**
     * Built during field initialization after the callback field above it, so the helper receives
     * a non-null callback.
     */
    private LazyInitHelper mLazyInitHelper = new LazyInitHelper(mILazyCallBack);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLazyInitHelper.setUserVisible(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper learns of view creation before the subclass builds the view.
        mLazyInitHelper.onCreateView();
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        initView();
        initData();
        mLazyInitHelper.onActivityCreated(saveInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitHelper.onDestroyView();

    }

    public void lazyToInit() {

    }

    public void lazyToRestore() {

    }

    /**
     * Resolves the colour through the application's resources, so it works even when the fragment
     * is detached; an unknown id yields Color.BLACK instead of throwing.
     */
    public int getColor(@ColorRes int id) {
        int colorInt = Color.BLACK;
        try {
            colorInt = AutoEasyApplication.getInstance().getResources().getColor(id);
        } catch (Resources.NotFoundException e) {
            ;
        }
        return colorInt;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 数据是否是当前用户的内容
     */
    @Deprecated
    public boolean isMyTopic() {
        return false;
    }

    @Deprecated
    public void doShare() {

    }

    @Deprecated
    public CheyouList getmCheyouList() {
        return null;
    }
}
